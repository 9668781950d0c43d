package app.pip;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

/**
 * Provides a factory method for creating RemoteAction objects
 */
public abstract class PipRemoteActions {

    /**
     * Factory method to create a RemoteAction.
     *
     * @param icon The icon to be displayed on the remote action button
     * @param title The title/text for the remote action
     * @param contentDescription The content description for accessibility
     * @param intent The PendingIntent to be triggered when the action is selected
     * @return A new RemoteAction instance
     */
    public static RemoteAction createRemoteAction(
            Icon icon,
            CharSequence title,
            CharSequence contentDescription,
            PendingIntent intent) {
        // Arguments pass straight through in the same order, and each call builds a fresh
        // RemoteAction, so no instance is shared between callers.
        return new RemoteAction(icon, title, contentDescription, intent);
    }
}
