/*
 * Reduced bottom bar used while casting. It inflates the same layout as BottomMain but hides
 * everything except the play button, the seek bar, the time labels and the nav-bar spacer. The
 * seek bar's max is set by the caller in the remote duration's units. The listener is attached
 * directly, with no drag tracking, so the caller must avoid overwriting progress during a drag.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.enume.WindowEnume;
import com.sy.play.util.ProgressDrawableUtil;
import com.sy.play.util.SysUtil;

/**
 * 投屏时的底栏: 播放键 进度 时间. The seek bar counts in the units of the remote duration.
 */
public class SegmentBottomMain extends LinearLayout {
    private final ImageView btnPlay;
    private final TextView current, total;
    private final SeekBar seekBar;
    private final android.view.View occupant;
    private UIOnClickListener uiOnClickListener;
    private WindowEnume windowEnume = WindowEnume.TYPE_SCREEN_PROJECTION;

    public SegmentBottomMain(Context context) {
        this(context, null);
    }

    public SegmentBottomMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Reuses BottomMain's layout, so the ids below must exist in it.
        inflate(context, R.layout.sy_layout_std_bottom, this);
        btnPlay = findViewById(R.id.btn_play);
        current = findViewById(R.id.current);
        total = findViewById(R.id.total);
        seekBar = findViewById(R.id.bottom_seek_progress);
        occupant = findViewById(R.id.occupant);
        // Extra buttons in the shared layout that have no role while casting.
        int[] extras = {R.id.anthology, R.id.clarity, R.id.multiple, R.id.xunlei, R.id.next_episode,
                R.id.full_screen, R.id.btn_windows_close, R.id.custom_view};
        for (int id : extras) findViewById(id).setVisibility(GONE);
        // Only the play button is wired to the click listener. Clicks before the listener is set
        // are ignored.
        btnPlay.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickBtnPlay(v);
        });
    }

    public void setWindowEnume(WindowEnume windowEnume) {
        this.windowEnume = windowEnume;
    }

    public void setUiOnClickListener(UIOnClickListener listener) {
        this.uiOnClickListener = listener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // The listener is attached directly. Unlike BottomMain, no drag state is recorded here.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setCurrent(String time) {
        current.setText(time);
    }

    public void setTotal(String time) {
        total.setText(time);
    }

    /**
     * Call this before setProgress with the remote duration. Progress values are in the same
     * units.
     */
    public void setMaxProgress(int max) {
        seekBar.setMax(max);
    }

    public int getMaxProgress() {
        return seekBar.getMax();
    }

    /**
     * SeekBar clamps the value into 0..max. Nothing here skips updates during a drag.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setPlayStat(boolean playing) {
        btnPlay.setImageResource(playing ? R.drawable.sy_ic_pause_24dp : R.drawable.sy_ic_play_arrow_24dp);
    }

    public void setProgressColourStyle(int backgroundColor, int startColor, int endColor, int[] colors) {
        // There is no cache strip here, so only the seek bar gets the start-to-end gradient.
        ProgressDrawableUtil.setProgressDrawable(seekBar, backgroundColor, startColor, endColor);
    }

    public void startOccupant(boolean status) {
        // Adds a bottom spacer as tall as the navigation bar, or collapses it when status is
        // false.
        occupant.getLayoutParams().height = status ? SysUtil.getNavigationBarHeight(getContext()) : 0;
        occupant.setVisibility(status ? VISIBLE : GONE);
        occupant.requestLayout();
    }

    public void setLeftRightMargin(int margin) {
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
    }
}
