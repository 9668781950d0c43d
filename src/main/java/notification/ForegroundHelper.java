package notification;

/**
 * Called before the foreground notification channel is made; nothing needs preparing.
 */
public class ForegroundHelper {
    public static void prepare() {
    }
}
