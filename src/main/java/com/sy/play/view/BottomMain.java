/*
 * Bottom control bar of the player. It inflates its layout, forwards clicks on each button to one
 * UIOnClickListener, and keeps the seek bar's position and buffered range in milliseconds.
 * refresh() works out which buttons are visible from the window mode, the live flag, the xunlei
 * flag, the clarity text and the UIConfigure switches, and every setter that changes one of those
 * calls it. Segment-cache callbacks are passed to an optional CacheProgressBar.
 */
package com.sy.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.danmaku.DanmakuView;
import com.sy.play.configure.UIConfigure;
import com.sy.play.enume.DoubleSpeedEnume;
import com.sy.play.enume.WindowEnume;
import com.sy.play.util.ProgressDrawableUtil;
import com.sy.play.util.SysUtil;

import java.util.Map;

/**
 * 底栏: 播放键 进度 时间 选集 清晰度 倍速 迅雷 下一集 全屏 弹幕
 * The seek bar counts milliseconds: its max is the duration.
 */
public class BottomMain extends LinearLayout {
    private final ImageView btnPlay;
    private final TextView current, total;
    private final SeekBar seekBar;
    private final TextView anthology, clarity, multiple, xunlei, nextEpisode;
    private final ImageView fullScreen, windowsClose;
    private final DanmakuView danmakuView;
    private final View occupant;
    /**
     * Optional. Every use is null-checked, so the bar works without a cache strip.
     */
    private CacheProgressBar cacheProgressBar;
    private UIOnClickListener uiOnClickListener;
    /**
     * Default config until setUiConfigure replaces it. refresh() reads its flags, so it must not
     * be set to null.
     */
    private UIConfigure uiConfigure = new UIConfigure();
    private WindowEnume windowEnume = WindowEnume.TYPE_ORDINARY;
    private DoubleSpeedEnume doubleSpeed = DoubleSpeedEnume.SPEED_X1;
    /**
     * tracking is true while the user drags the seek bar. setProgress then does nothing, so
     * playback updates do not pull the thumb away from the finger.
     */
    private boolean live, xunleiOpen, tracking;
    /**
     * Kept so the buffered range can be recomputed when setProgress changes the seek bar's max.
     */
    private int bufferPercent;

    public BottomMain(Context context) {
        this(context, null);
    }

    public BottomMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.sy_layout_std_bottom, this);
        btnPlay = findViewById(R.id.btn_play);
        current = findViewById(R.id.current);
        total = findViewById(R.id.total);
        seekBar = findViewById(R.id.bottom_seek_progress);
        anthology = findViewById(R.id.anthology);
        clarity = findViewById(R.id.clarity);
        multiple = findViewById(R.id.multiple);
        xunlei = findViewById(R.id.xunlei);
        nextEpisode = findViewById(R.id.next_episode);
        fullScreen = findViewById(R.id.full_screen);
        windowsClose = findViewById(R.id.btn_windows_close);
        danmakuView = findViewById(R.id.custom_view);
        occupant = findViewById(R.id.occupant);
        // Clicks before setUiOnClickListener is called are ignored.
        btnPlay.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickBtnPlay(v);
        });
        anthology.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickAnthology(v);
        });
        clarity.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickClarity(v);
        });
        multiple.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickMultiple(v);
        });
        xunlei.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickXunLei(v);
        });
        nextEpisode.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickNextEpisode(v);
        });
        fullScreen.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickFullScreen(v);
        });
        windowsClose.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickWindowsClose(windowsClose);
        });
        // Sets the speed label to the default speed. refresh() then applies the initial visibility
        // rules.
        setMultiple(DoubleSpeedEnume.SPEED_X1);
        refresh();
    }

    public void setCacheProgressBar(CacheProgressBar cacheProgressBar) {
        this.cacheProgressBar = cacheProgressBar;
    }

    public void setUiConfigure(UIConfigure uiConfigure) {
        this.uiConfigure = uiConfigure;
        refresh();
    }

    public void setUiOnClickListener(UIOnClickListener listener) {
        this.uiOnClickListener = listener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // Wraps the given listener to track the drag state used by setProgress. The listener must
        // be non-null, because every callback calls it directly.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                listener.onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
                listener.onStartTrackingTouch(bar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                listener.onStopTrackingTouch(bar);
            }
        });
    }

    public void setDanmakuClickListener(DanmakuView.OnDanmakuClickListener listener) {
        danmakuView.setOnDanmakuClickListener(listener);
    }

    public DanmakuView getDanmakuView() {
        return danmakuView;
    }

    public DoubleSpeedEnume getMultiple() {
        return doubleSpeed;
    }

    public void setMultiple(DoubleSpeedEnume speed) {
        // A null speed falls back to SPEED_X1, so the label always has a name to show.
        this.doubleSpeed = speed == null ? DoubleSpeedEnume.SPEED_X1 : speed;
        multiple.setText(doubleSpeed.getName());
    }

    public void setClarity(CharSequence text) {
        clarity.setText(text);
        // Refresh is needed because the clarity button is shown only while its text is non-empty.
        refresh();
    }

    /** 显示或隐藏迅雷列表入口 */
    public void openXunlei(boolean open) {
        this.xunleiOpen = open;
        refresh();
    }

    public void setAnthologyText(String text) {
        anthology.setText(text);
    }

    public void setPlayStat(boolean playing) {
        btnPlay.setSelected(playing);
        btnPlay.setImageResource(playing ? R.drawable.sy_ic_pause_24dp : R.drawable.sy_ic_play_arrow_24dp);
    }

    /**
     * @param progress 百分比(未用 进度条按毫秒)
     */
    public void setProgress(int progress, long position, long duration) {
        // Ignored while the user is dragging. The next update after the drag ends sets the
        // position again.
        if (tracking) return;
        // The duration in milliseconds becomes the max, with negative values clamped to 0. For
        // example 125000 ms gives max 125000.
        int max = (int) Math.max(duration, 0);
        if (seekBar.getMax() != max) {
            seekBar.setMax(max);
            // The buffered range depends on max, so it is rebuilt from the stored percent whenever
            // max changes.
            setSecondaryProgress(bufferPercent);
        }
        // The position is clamped to 0..max. For example position 130000 with max 125000 gives
        // 125000.
        seekBar.setProgress((int) Math.max(Math.min(position, max), 0));
    }

    /** 缓冲百分比 */
    public void setSecondaryProgress(int percent) {
        bufferPercent = percent;
        // Converts a percent clamped to 0..100 into milliseconds. For example max 120000 and 50 %
        // gives 60000. The long cast keeps max * percent from overflowing int.
        seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * Math.max(0, Math.min(percent, 100)) / 100));
    }

    public void setTotal(String time) {
        total.setText(time);
    }

    public void setCurrent(String time) {
        current.setText(time);
    }

    public CharSequence getCurrent() {
        return current.getText();
    }

    /** 直播不显示进度 */
    public void setLive(boolean live) {
        // Skips the refresh when the value does not change.
        if (this.live == live) return;
        this.live = live;
        refresh();
    }

    public void releaseProgressBlock() {
        if (cacheProgressBar != null) cacheProgressBar.release();
    }

    public int getParProgress() {
        return seekBar.getProgress();
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void hideKeyboard() {
        danmakuView.hideKeyboard();
    }

    /** 代理解析出的分片数 */
    public void OnParsingIsComplete(int count) {
        // Sets the number of segments. Per-segment cached flags follow through OnPlannedSpeed.
        if (cacheProgressBar != null) cacheProgressBar.setCount(count);
    }

    public void OnPlannedSpeed(int index, boolean cached) {
        if (cacheProgressBar != null) cacheProgressBar.setCached(index, cached);
    }

    public void OnPlannedSpeed(Map<Integer, Boolean> map) {
        if (cacheProgressBar != null) cacheProgressBar.setCached(map);
    }

    public void setProgressColourStyle(int backgroundColor, int startColor, int endColor, int[] colors) {
        // The seek bar uses a two-colour gradient from start to end. Only the first entry of
        // colors reaches the cache strip.
        ProgressDrawableUtil.setProgressDrawable(seekBar, backgroundColor, startColor, endColor);
        if (cacheProgressBar != null && colors != null && colors.length > 0) cacheProgressBar.setColor(colors[0]);
    }

    /** 为导航栏留出底部空间 */
    public void startOccupant(boolean status) {
        // Adds a bottom spacer as tall as the navigation bar, or collapses it when status is
        // false.
        occupant.getLayoutParams().height = status ? SysUtil.getNavigationBarHeight(getContext()) : 0;
        occupant.setVisibility(status ? VISIBLE : GONE);
        occupant.requestLayout();
    }

    public void setWindowEnume(WindowEnume windowEnume) {
        this.windowEnume = windowEnume;
        refresh();
    }

    public void setLeftRightMargin(int margin) {
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
    }

    /**
     * Recomputes every button's visibility from the current state. Any setter that changes an
     * input calls it.
     */
    public void refresh() {
        boolean small = windowEnume == WindowEnume.TYPE_SMALL_WINDOW;
        boolean full = windowEnume == WindowEnume.TYPE_FULL_HORIZONTAL_SCREEN || windowEnume == WindowEnume.TYPE_FULL_VERTICAL_SCREEN;
        // INVISIBLE rather than GONE, so live streams keep the layout space of the progress row.
        int progressVisibility = live ? INVISIBLE : VISIBLE;
        seekBar.setVisibility(progressVisibility);
        current.setVisibility(progressVisibility);
        total.setVisibility(progressVisibility);
        // Anthology, next episode and danmaku appear only in the two full-screen modes, and only
        // if enabled in the config.
        anthology.setVisibility(full && uiConfigure.anthology ? VISIBLE : GONE);
        // Clarity needs a non-small window, the config switch and a non-empty label.
        clarity.setVisibility(!small && uiConfigure.clarity && clarity.getText().length() > 0 ? VISIBLE : GONE);
        multiple.setVisibility(!small && !live && uiConfigure.multiple ? VISIBLE : GONE);
        xunlei.setVisibility(!small && xunleiOpen ? VISIBLE : GONE);
        nextEpisode.setVisibility(full && uiConfigure.nextEpisode ? VISIBLE : GONE);
        danmakuView.setVisibility(full && uiConfigure.danmaku ? VISIBLE : GONE);
        // The small window swaps the full-screen button for a close button.
        fullScreen.setVisibility(small ? GONE : VISIBLE);
        windowsClose.setVisibility(small ? VISIBLE : GONE);
    }
}
