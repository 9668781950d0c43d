/*
 * Abstract FocusAdapter base that passes layout id 0 and null data to its superclass.
 */
package app.adapter2;

import app.adapter.FocusAdapter;

public abstract class AbstractTypeAdapter extends FocusAdapter {

    protected AbstractTypeAdapter() {
        super(0, null);
    }

}
