/*
 * Listener contract for lifecycle events, two throwable-carrying error hooks, and element-tree
 * changes (replacement, child insertion at an index, removal).
 */
package app.callbacks;

import app.dom.Element;

public interface Callback2 {

    public void onError(Throwable e);

    public void onStart();

    public void onComplete();

    public void onCancel();

    public void onFailure(Throwable e);

    public void onReady();

    public void onNodeReplaced(Element oldn, Element newn);

    public void onRetry();

    /**
     * The int index gives the child's insertion position within the parent.
     */
    public void onChildInserted(Element parent, int index, Element child);

    public void onDismiss();

    public void onChildRemoved(Element child);
}
