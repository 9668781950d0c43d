/*
 * Throws ClassCastException for any non-null argument; null returns normally.
 */
package app.task;

public abstract class AssertUtil {
    public static void assertNull(Object file) {
        if(file != null){
            throw new ClassCastException();
        }
    }
}
