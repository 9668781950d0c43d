/*
 * Checked exception that only wraps a cause; its detail message comes from that cause's toString
 * when the cause is not null.
 */
package app.audio.error;

public class WrappedException extends Exception {
  public WrappedException(Throwable cause) {
    super(cause);
  }
}
