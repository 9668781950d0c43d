/*
 * Provides a static click-binding method whose empty body ignores the given listener.
 */
package app.play.click;

import com.sy.play.view.UIOnClickListener;

public abstract class PlayClickBinder {
    public static void bindClickListener(UIOnClickListener impl) {}
}
