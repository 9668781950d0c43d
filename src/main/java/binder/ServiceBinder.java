/*
 * Plain Binder subclass with no members or overrides of its own.
 */
package binder;

import android.os.Binder;

public class ServiceBinder extends Binder {
}
