/*
 * Shows the player view in a draggable system overlay window. The constructor moves the player
 * into its own container and adds it to the WindowManager straight away. onTouch moves the window
 * by the finger's movement, and dismiss removes the window and frees the player view for reuse.
 */
package com.sy.play.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sy.play.SYplay;
import com.sy.play.util.PlayUtil;

/**
 * 系统悬浮小窗 可拖动
 */
public class FloatingWindow {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final FrameLayout container;
    private final Context context;
    private float downX, downY;
    private int startX, startY;

    /**
     * @param ratio 宽高比
     */
    public FloatingWindow(Context context, SYplay play, float ratio) {
        // The application context is used so the overlay is not tied to one activity's lifetime.
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // The window is half the screen width, with height set by the ratio. For example 1080 px
        // wide and ratio 16/9 gives 540x303.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        // TYPE_APPLICATION_OVERLAY is the overlay type required from Android O on. Not focusable,
        // so key input stays with the app behind.
        params = new WindowManager.LayoutParams(width, (int) (width / ratio),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // TOP | START makes params.x and y offsets from the top-left corner, which the drag math
        // in onTouch relies on.
        params.gravity = Gravity.TOP | Gravity.START;
        container = new FrameLayout(this.context);
        // A view can have only one parent, so the player is detached from its current parent
        // first.
        PlayUtil.removeView(play);
        container.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        windowManager.addView(container, params);
    }

    public boolean isShowing() {
        // The container has a parent only while it is attached to the window manager.
        return container.getParent() != null;
    }

    public void dismiss() {
        dismiss(null);
    }

    /**
     * 关闭小窗 toggle要求时把应用带回前台
     */
    public void dismiss(PlayUtil.Toggle toggle) {
        try {
            // Removal errors, for example dismissing twice, are swallowed so the cleanup below
            // still runs.
            windowManager.removeView(container);
        } catch (Exception ignored) {
        }
        // Detaches the player so the caller can put it back into a normal layout.
        container.removeAllViews();
        if (toggle != null && toggle.isGetBackToForeground()) {
            PlayUtil.setTopApp(context);
        }
    }

    /** 拖动小窗 */
    public void onTouch(View v, MotionEvent event) {
        // ACTION_DOWN records the raw touch point and the window origin. ACTION_MOVE adds the
        // finger's offset to that origin. For example down at (100,200) with the window at
        // (50,60), then move to (130,180), puts the window at (80,40).
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                break;
            case MotionEvent.ACTION_MOVE:
                params.x = startX + (int) (event.getRawX() - downX);
                params.y = startY + (int) (event.getRawY() - downY);
                // The layout is updated only while the window is attached.
                if (isShowing()) windowManager.updateViewLayout(container, params);
                break;
        }
    }
}
