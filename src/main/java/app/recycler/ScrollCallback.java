/*
 * Receives one scroll step as a horizontal and a vertical distance.
 */
package app.recycler;

public interface ScrollCallback {
    void onScrolled(int dx, int dy);
}
