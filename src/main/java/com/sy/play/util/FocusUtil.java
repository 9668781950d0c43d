/*
 * Turns D-pad presses inside a list into focus moves. dispatchKeyEvent maps the key to a direction
 * and asks FocusFinder for the next focusable view within the collection. It then reports either
 * that view or the edge to the callback. The callback decides whether the key counts as handled,
 * and its result is returned unchanged.
 */
package com.sy.play.util;

import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表内的方向键焦点分发
 */
public class FocusUtil {
    /** 方向 */
    public static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;

    /**
     * 方向键按下时找集合内的下一个焦点: 找到时回调(下一个视图, false, 方向, true), 到达边缘时回调
     * (当前焦点, true, 方向, false). 返回回调的结果(true为已处理); 其它按键返回false.
     */
    public static boolean dispatchKeyEvent(View collection, KeyEvent event, FocusDirectionCallback callback) {
        // Key-up events, a missing callback and a collection that is not a ViewGroup all return
        // false, leaving the event to default handling.
        if (callback == null || event.getAction() != KeyEvent.ACTION_DOWN || !(collection instanceof ViewGroup)) return false;
        int direction, focusDirection;
        // Only the four D-pad arrows are mapped. Each becomes both this class's direction code for
        // the callback and the View focus constant that FocusFinder expects.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = LEFT;
                focusDirection = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = RIGHT;
                focusDirection = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = UP;
                focusDirection = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = DOWN;
                focusDirection = View.FOCUS_DOWN;
                break;
            default:
                return false;
        }
        View focused = collection.findFocus();
        // The collection is the search root, so only views inside it are candidates. When nothing
        // inside has focus, the search is skipped and the callback is told of an edge with a null
        // view.
        View next = focused == null ? null : FocusFinder.getInstance().findNextFocus((ViewGroup) collection, focused, focusDirection);
        if (next != null) {
            return callback.onFocus(next, false, direction, true);
        }
        // For example, RIGHT on the last item finds no next view. The callback then gets the
        // still-focused item with isEnd true and isFocus false.
        return callback.onFocus(focused, true, direction, false);
    }

    public interface FocusDirectionCallback {
        boolean onFocus(View view, boolean isEnd, int direction, boolean isFocus);
    }
}
