/*
 * Bottom-anchored dialog that wraps a caller-supplied view: it slides the view up with a fade-in
 * when shown, and slides it down with a fade-out before really closing. show() calls the platform
 * show and then starts the rise animation. dismiss() and a released back key start the fall
 * animation, whose end listener posts the real close onto the content view. onCreate sets the
 * window's position, size, focus, dim and soft-input options from the constructor arguments. The
 * mIsAnimating flag, driven by the fall animation's listener, makes repeat dismiss calls do
 * nothing while it runs.
 */
package com.sy.play.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.e4a.res.suiyuan_zhinengbofangqi.R;

import java.util.Objects;

public class ButtomDialogView extends Dialog {
    /**
     * View installed as the dialog content in onCreate and animated by both the show and the
     * dismiss animations.
     */
    final View mContentView;
    private final boolean iscancelable;
    private final boolean isBackCancelable;
    private final boolean penetrability;
    /**
     * Integer rather than int so that null means not given: the five-argument constructor leaves
     * both null, and onCreate then uses the shorter screen side for width and WRAP_CONTENT for
     * height.
     */
    private Integer height;
    private Integer width;
    private boolean transparent;
    private boolean openInputMode;

    /**
     * Applies the DialogTheme style; cancelable goes to setCancelable and isBackCancelable goes to
     * setCanceledOnTouchOutside in onCreate, so the latter governs taps outside the window.
     */
    public ButtomDialogView(@NonNull Context context, View view, boolean cancelable, boolean isBackCancelable, boolean penetrability) {
        super(context, R.style.DialogTheme);
        this.isBackCancelable = isBackCancelable;
        this.mContentView = view;
        this.iscancelable = cancelable;
        this.penetrability = penetrability;
    }
    /**
     * Width and height go straight into the window layout params in onCreate, so they are pixel
     * sizes or layout constants such as MATCH_PARENT.
     */
    public ButtomDialogView(@NonNull Context context, View view, boolean cancelable, boolean isBackCancelable, boolean penetrability, int width, int height, boolean transparent, boolean openInputMode) {
        this(context, view, cancelable, isBackCancelable, penetrability);
        this.height = height;
        this.width = width;
        this.transparent = transparent;
        this.openInputMode = openInputMode;
    }

    public boolean isIscancelable() {
        return iscancelable;
    }

    /*设置背景变暗*/
    public void backgroundBlur() {
        // requireNonNull throws NullPointerException if the dialog has no window, instead of
        // failing later.
        Objects.requireNonNull(getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    /*清除背景变暗与模糊*/
    public void clearBackgroundBlur() {
        // Both flags are OR-ed into one mask, so a single call removes dimming and blur together.
        Objects.requireNonNull(getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
    }
    /**
     * Fall animation: the view moves down by its own full height (toY 1.0 relative to self) while
     * alpha goes from 1 to 0, over 200 ms. AnimationSet(true) makes both parts share one
     * decelerating interpolator.
     */
    private void animateDown() {
        if (mContentView == null) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f); // 从上滑下状态
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Holds the end state (moved down, transparent) so the view does not jump back into place
        // before the window closes.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
                                              @Override
                                              public void onAnimationStart(Animation animation) {
                                                  // Raised here and lowered at the end, so dismiss()
                                                  // calls during the 200 ms run return at once.
                                                  mIsAnimating = true;
                                              }

                                              @Override
                                              public void onAnimationEnd(Animation animation) {
                                                  mIsAnimating = false;
                                                  // The close is posted rather than called inside the
                                                  // callback, so it runs after the animation callback
                                                  // has returned; any exception from the close is
                                                  // swallowed.
                                                  mContentView.post(() -> {
                                                      try {
                                                          // The qualified super call skips this class's
                                                          // dismiss override, which would otherwise start
                                                          // another fall animation and never close.
                                                          ButtomDialogView.super.dismiss();
                                                      } catch (Exception ignored) {
                                                      }
                                                  });
                                              }

                                              @Override
                                              public void onAnimationRepeat(Animation animation) {

                                              }
                                          }
        );

        mContentView.startAnimation(animationSet);
    }

    /**
     * 弹出动画
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }
        // Mirror of the fall: it starts one own height below (fromY 1) and fades from 0 to 1. It
        // sets no listener, so mIsAnimating stays false and dismiss can cut it short.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());//不断减速
        animationSet.setDuration(mAnimationDuration);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }
    /**
     * Duration in milliseconds, shared by both animations.
     */
    private static final int mAnimationDuration = 200;
    /*是否正在对话框播放动画*/
    boolean mIsAnimating = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(mContentView);
        super.setCancelable(iscancelable);
        super.setCanceledOnTouchOutside(isBackCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 获取设备屏幕 宽高
        int screenWidth, screenHeight;
        WindowManager windowManager = window.getWindowManager();//窗口管理器，可以获得屏幕信息
        // Above API 30, the size comes from the current window metrics. Older releases use the
        // real display metrics, which include system bar areas.
        if (Build.VERSION.SDK_INT > 30) {
            screenWidth = windowManager.getCurrentWindowMetrics().getBounds().width();
            screenHeight = windowManager.getCurrentWindowMetrics().getBounds().height();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            //获得窗口的宽高
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
        // Example: on a 1080×2400 screen the default width is 1080 px in both portrait and
        // landscape.
        int dialogDefWidth = Math.min(screenWidth, screenHeight);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 穿透状态下不阻止其他事件 阻止界面闪动
        if (penetrability) {
            // Plain assignment replaces every flag the theme set. In this branch the window takes
            // no focus and is not dimmed, so touches outside it reach the windows behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        // 设置透明度
        if (transparent) {
            // The dim flag stays set, but an amount of 0 darkens nothing.
            window.setDimAmount(0f);
        }
        if (openInputMode) {
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        }
        // Example: with width 600 the dialog is 600 px wide; with a null width it is
        // min(screenWidth, screenHeight).
        layoutParams.width = width != null ? width : dialogDefWidth;
        layoutParams.height = height != null ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }


    /**
     * 按下返回会触发
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // A released back key runs the animated dismiss and consumes the event, whatever
        // iscancelable holds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

    @Override
    public void show() {
        // The platform show runs first so the window exists and onCreate has set the content
        // before the rise starts.
        super.show();
        animateUp();
    }

    @SuppressLint("ObsoleteSdkInt")
    public void openImmerse(boolean infullscreen) {
        View decorView = getWindow().getDecorView();
        if (infullscreen) {
            int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

}
