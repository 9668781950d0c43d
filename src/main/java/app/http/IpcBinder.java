/*
 * Declares a Binder subclass that adds nothing to android.os.Binder's own behaviour.
 */
package app.http;

import android.os.Binder;

public class IpcBinder extends Binder {
}
