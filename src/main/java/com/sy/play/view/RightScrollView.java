/*
 * Side panel built on PlayScrollView that slides in from the left or right edge and passes focus
 * into its content. setBeLocatedDirection must run first, since it creates the in and out
 * animations that show and hide start. show places a content view, plays the slide-in and, 300 ms
 * later to match the animation length, centres an optional starting element. hide slides the panel
 * out and makes both the panel and its content invisible. When the panel itself gets focus, it
 * hands focus to its content, or calls the LoseFocus callback if the panel is hidden or empty.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.util.DimenUtil;
import com.sy.play.view.anthology.AnthologyGridView;

public class RightScrollView extends PlayScrollView implements Animation.AnimationListener, View.OnFocusChangeListener {
    private Animation animIn;
    private Animation animOut;

    public RightScrollView(Context context) {
        this(context, null);
    }

    public RightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnFocusChangeListener(this);
    }

    public void setBeLocatedDirection(boolean locatedLeft) {
        // 设置面板出现/消失动画属性
        animIn = AnimationUtils.loadAnimation(getContext(), locatedLeft ? R.anim.sy_panel_in_left : R.anim.sy_panel_in_right);
        animIn.setDuration(300);
        animIn.setFillAfter(true);
        animIn.setAnimationListener(this);

        animOut = AnimationUtils.loadAnimation(getContext(), locatedLeft ? R.anim.sy_panel_out_left : R.anim.sy_panel_out_right);
        animOut.setDuration(300);
        animOut.setFillAfter(true);
        animOut.setAnimationListener(this);
        // Padding is 10 dp at top and bottom, plus 10 dp on the right only when the panel sits on
        // the right side.
        genView.setPadding(0, DimenUtil.getPx(getContext(), R.dimen.s_dp_10), locatedLeft ? 0 : DimenUtil.getPx(getContext(), R.dimen.s_dp_10), DimenUtil.getPx(getContext(), R.dimen.s_dp_10));
    }

    private View childView;

    public void show(View subView) {
        show(subView, true, true);
    }

    /**
     * The centerFocus value persists for every later centring call.
     */
    public void show(View subView, boolean contentAdaptive, boolean centerFocus) {
        this.centerFocus = centerFocus;
        show(subView, null, contentAdaptive);
    }

    public void show(View subView, View focusOnStartingElements, boolean contentAdaptive) {
        childView = subView;
        // An AnthologyGridView with no data is not shown, but childView has already been updated,
        // so a later hide acts on it.
        if (subView instanceof AnthologyGridView && ((AnthologyGridView) subView).getDataSize() <= 0) {
            return;
        }
        // 展示面板
        subView.setVisibility(VISIBLE); // 视图可见
        this.setVisibility(VISIBLE); // 滚动视图可见
        startAnimation(animIn); // 执行动画
        setContentAdaptive(contentAdaptive);
        addView(subView);
        // With a null starting element, as passed by show(View) and the three-argument boolean
        // show, holdFocusInCenter returns at once and nothing scrolls.
        postDelayed(() -> holdFocusInCenter(focusOnStartingElements, false), 300);
    }

    /**
     * 隐去面板; 此面板将会在显出的时候再次填充
     */
    public void hide() {
        // 判断是否显示中
        if (getVisibility() == VISIBLE) { // 执行退出动画
            startAnimation(animOut);
            setVisibility(INVISIBLE);
            if (childView != null) {
                childView.setVisibility(INVISIBLE);
            }
        }
    }

    private LoseFocus loseFocus;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (genView.getChildCount() > 0 && getVisibility() == VISIBLE) { // 将焦点转移
                // Focus goes to the first child of genView, which is the content added by show.
                genView.getChildAt(0).requestFocus();
            } else { // 如果控件已消失, 则向客户开放焦点控制权
                if (loseFocus != null) {
                    loseFocus.onAnthologyLoseFocus();
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removes the finished animation; both animations use fill-after, so clearing them also
        // drops the held end transform.
        clearAnimation();
    }

    public void setLoseFocus(LoseFocus loseFocus) {
        this.loseFocus = loseFocus;
    }

    public void scrollSelection(View focusView) {
        // Centres focusView after 300 ms, whether or not it has focus.
        postDelayed(() -> holdFocusInCenter(focusView, false), 300);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
