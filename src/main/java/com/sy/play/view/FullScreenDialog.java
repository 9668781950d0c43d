/*
 * Full-screen black dialog that hosts the player. One shared static instance is returned per
 * activity. getInstance swaps in a new dialog when the context resolves to a different activity.
 * addView moves the player view into the dialog's root, isFullScreen checks that it is still
 * there, and dismiss empties the root and clears the shared instance so the next getInstance
 * builds a fresh dialog.
 */
package com.sy.play.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sy.play.util.PlayUtil;
import com.sy.play.util.SysUtil;

/**
 * 全屏播放的对话框 每个界面一个
 */
public class FullScreenDialog extends Dialog {
    /**
     * Shared across the process and guarded by the class lock in getInstance and dismiss.
     */
    private static FullScreenDialog instance;
    private final FrameLayout root;
    private View content;

    private FullScreenDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 同一界面返回同一个对话框
     */
    public static synchronized FullScreenDialog getInstance(Context context) {
        Activity activity = SysUtil.scanForActivity(context);
        Context owner = activity != null ? activity : context;
        // && binds tighter than ||. A new dialog is made when none exists, or when neither the
        // dialog's context nor its unwrapped activity equals the requested owner.
        if (instance == null || instance.getContext() != owner && unwrap(instance.getContext()) != owner) {
            // A dialog still showing for another activity is closed before it is replaced.
            if (instance != null && instance.isShowing()) instance.dismiss();
            instance = new FullScreenDialog(owner);
        }
        return instance;
    }

    private static Context unwrap(Context context) {
        Activity activity = SysUtil.scanForActivity(context);
        return activity != null ? activity : context;
    }

    /** 视图是否正在全屏对话框里 */
    public boolean isFullScreen(View view) {
        // The dialog must be showing, and the view must still be the current content and parented
        // to root.
        return isShowing() && content == view && view.getParent() == root;
    }

    /** 沉浸式: 隐藏系统栏 */
    public FullScreenDialog openImmerse(boolean immersive) {
        Window window = getWindow();
        if (window != null) {
            // LAYOUT_STABLE and FULLSCREEN always hide the status bar. Immersive mode also hides
            // the navigation bar, and it comes back only briefly after a swipe.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if (immersive) {
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
        return this;
    }

    /** 放入全屏的视图(从原父布局移出) */
    public FullScreenDialog addView(View view) {
        // Detaches the view from its old parent, as one view can have only one parent.
        PlayUtil.removeView(view);
        // Clears the root so it holds only one content view at a time.
        root.removeAllViews();
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content = view;
        return this;
    }

    @Override
    public void dismiss() {
        // Empties the root first, so the player view can be re-added elsewhere even if the dialog
        // was never shown.
        root.removeAllViews();
        content = null;
        synchronized (FullScreenDialog.class) {
            if (instance == this) instance = null;
        }
        // super.dismiss runs only while showing. The cleanup above runs either way.
        if (isShowing()) super.dismiss();
    }
}
