/*
 * Single-line TextView that scrolls its text sideways with a linear Scroller. startMarquee scrolls
 * from scrollX to the end of the text, waiting scrollFirstDelay ms first unless useDelay is false.
 * When the scroll ends, computeScroll either resets (repeatCount 101) or restarts from one view
 * width left of zero so the text re-enters from the right. stopped blocks a new start while a
 * scroll runs.
 */
package com.tordaren.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.tordaren.app.R;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
	public Scroller scroller;
	public int     scrollX   = 0;

	public boolean stopped  = true;
	/**
	 * 滚动一周的时间
	 */
	public int rndDuration;
	/**
	 * 重复模式（101：滚动结束后停止；其他值：循环滚动）
	 */
	public int repeatCount;
	/**
	 * 开始滚动之前，延时的时间
	 */
	public int scrollFirstDelay;

	/**
	 * 开始滚动之前是否延时；重复滚动时为 false
	 */
	public boolean useDelay  = true;

	public MarqueeTextView(Context context) {
		this(context, null);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
	} 

	public void resetScroller()
	{
		if (null == scroller)
		{
			return;
		}
		// A zero-length, zero-time scroll jumps back to position 0 and finishes at once; stopped
		// being true keeps computeScroll from restarting it.
		stopped = true;
		scroller.startScroll(0, 0, 0, 0, 0);
	}
	@Override 
	public void computeScroll() {
		super.computeScroll();
		if (null == scroller)
		{
			return;
		}
		if (scroller.isFinished() && !stopped)
		{
			if (repeatCount == 101) {
				resetScroller();
				return;
			} else {
				stopped = true;
				scrollX  = getWidth() * (-1);
				useDelay = false;
				startMarquee();
			}
		}
	}

	public final int measureTextWidth()
	{
		Paint     paint  = getPaint();
		Rect      bounds = new Rect();
		String    text   = getText().toString();
		paint.getTextBounds(text, 0, text.length(), bounds);
		return bounds.width();
	}

	public void resetMarquee()
	{
		scrollX  = 0;
		stopped  = true;
		useDelay = true;
		startMarquee();
	}
	public void startMarquee() {
		if (!stopped)
			return;
		this.setHorizontallyScrolling(true);
		if (null == scroller) {
			setScroller(scroller = new Scroller(getContext(), new LinearInterpolator()));
		}
		int textWidth = measureTextWidth();
		int dx        = textWidth - scrollX;
		// Time scales with the distance left: rndDuration 10000, text 400 wide, scrollX 0 gives dx
		// 400 and 10000 ms; a repeat from scrollX -200 on a 200-wide view gives dx 600 and 15000
		// ms.
		int duration  = Double.valueOf(rndDuration * dx * 1.0 / textWidth).intValue();
		if (useDelay) {
			new Handler(Looper.getMainLooper()) .postDelayed(()-> {
				scroller.startScroll(scrollX, 0, dx, 0, duration);
				invalidate();
				stopped = false;
			},scrollFirstDelay);
		}else {
			scroller.startScroll(scrollX, 0, dx, 0, duration);
			invalidate();
			stopped = false;
		}
	}

	public final void initAttrs(Context context, AttributeSet attrs) 
    { 
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
		// Styleable indices are read by position: 0 is the first delay (default 1000 ms), 1 the
		// round duration (10000 ms), 2 the repeat mode (100, which loops).
		rndDuration      = typedArray.getInt(1, 10000);
		repeatCount      = typedArray.getInt(2, 100);
		scrollFirstDelay = typedArray.getInt(0, 1000);
		typedArray.recycle();
		// One line with no ellipsis keeps the whole text laid out so it can scroll instead of
		// being cut.
		this.setSingleLine();
		this.setEllipsize(null);
    }

	/**
	 * Used from the next startMarquee; a scroll already running keeps its duration.
	 */
	public void setRndDuration(int duration)
	{
		this.rndDuration = duration;
	}
	public void setScrollFirstDelay(int delay)
	{
		this.scrollFirstDelay = delay;
	}
}
