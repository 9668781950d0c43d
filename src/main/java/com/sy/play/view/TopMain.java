/*
 * Builds the player's top bar, showing or hiding its back button, title, resolution, right-side
 * group and three optional buttons by window type and UIConfigure flags. It also shows a battery
 * icon and the clock. Every visibility change and the clock text come from refresh, which
 * setUiConfigure, setWindowEnume, battery broadcasts and attaching all call, so the clock changes
 * only on those calls. Battery state sits in two fields that the receiver writes while the view is
 * attached. Button clicks go to the UIOnClickListener only when one is set.
 */
package com.sy.play.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.configure.UIConfigure;
import com.sy.play.enume.WindowEnume;
import com.sy.play.util.SysUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 顶栏: 返回 标题 分辨率 电量 时间 投屏 小窗 设置
 */
public class TopMain extends LinearLayout {
    private final ImageView back;
    private final TextView title;
    private final TextView videoResolution;
    private final View topRight;
    private final ImageView batteryLevel;
    private final TextView systemTime;
    private final ImageView screenProjection, smallWindow, setting;
    private UIOnClickListener uiOnClickListener;
    private UIConfigure uiConfigure = new UIConfigure();
    private WindowEnume windowEnume = WindowEnume.TYPE_ORDINARY;
    /**
     * -1 means the level is unknown; refresh hides the battery icon until a broadcast gives a
     * usable level.
     */
    private int batteryPercent = -1;
    private boolean charging;
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Scales the level to a percent with integer division, e.g. level 45 of scale 50 gives
            // 90. A missing level or a non-positive scale gives -1.
            batteryPercent = scale > 0 && level >= 0 ? level * 100 / scale : -1;
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so it shows the charging icon.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            refresh();
        }
    };

    public TopMain(Context context) {
        this(context, null);
    }

    public TopMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this layout, so every id looked up below must exist in that layout file.
        inflate(context, R.layout.sy_layout_std_top, this);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        videoResolution = findViewById(R.id.video_resolution);
        topRight = findViewById(R.id.top_right);
        batteryLevel = findViewById(R.id.battery_level);
        systemTime = findViewById(R.id.system_time);
        screenProjection = findViewById(R.id.screen_projection);
        smallWindow = findViewById(R.id.small_window);
        setting = findViewById(R.id.setting);
        back.setOnClickListener(v -> {
            if (uiOnClickListener == null) return;
            // In projection mode the back button sends a segment back instead of the normal back.
            if (windowEnume == WindowEnume.TYPE_SCREEN_PROJECTION) uiOnClickListener.onClickSegmentBack(back);
            else uiOnClickListener.onClickBack(back);
        });
        screenProjection.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickScreenProjection(screenProjection);
        });
        smallWindow.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickSmallWindow(smallWindow);
        });
        setting.setOnClickListener(v -> {
            if (uiOnClickListener != null) uiOnClickListener.onClickSetting(setting);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_BATTERY_CHANGED is sticky, so registering returns the last broadcast. Passing it
        // straight to onReceive fills the battery fields without waiting for the next change.
        Intent sticky = getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) batteryReceiver.onReceive(getContext(), sticky);
        // Also covers a null sticky intent, so visibility and the clock are set on every attach.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that is not registered throws; the exception is swallowed so
        // detach cannot fail.
        try {
            getContext().unregisterReceiver(batteryReceiver);
        } catch (Exception ignored) {
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public void setVideoResolution(String resolution) {
        videoResolution.setText(resolution);
    }

    public void setUiOnClickListener(UIOnClickListener listener) {
        this.uiOnClickListener = listener;
    }

    public void setUiConfigure(UIConfigure uiConfigure) {
        this.uiConfigure = uiConfigure;
        refresh();
    }

    /**
     * 按窗口类型显示元素; 全屏沉浸式时给状态栏留出位置
     */
    public void setWindowEnume(WindowEnume windowEnume, boolean immersive) {
        this.windowEnume = windowEnume;
        // Adds status-bar padding only for the two full-screen types with immersive on; every
        // other case sets the top padding back to 0.
        setAdaptToSize(immersive && (windowEnume == WindowEnume.TYPE_FULL_HORIZONTAL_SCREEN || windowEnume == WindowEnume.TYPE_FULL_VERTICAL_SCREEN));
        refresh();
    }

    /** 为状态栏留出顶部空间 */
    public void setAdaptToSize(boolean adapt) {
        // Changes only the top padding; left, right and bottom keep their values.
        setPadding(getPaddingLeft(), adapt ? SysUtil.getStatusBarHeight(getContext()) : 0, getPaddingRight(), getPaddingBottom());
    }

    public void setLeftRightMargin(int margin) {
        // Sets left and right to the same value and keeps the top padding, so space made by
        // setAdaptToSize survives.
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
    }

    public void refresh() {
        // Small window hides back, title, resolution and the right group. Projection shows back
        // and title only. Full screen shows all four. Any other type shows title and the right
        // group.
        boolean small = windowEnume == WindowEnume.TYPE_SMALL_WINDOW;
        boolean projection = windowEnume == WindowEnume.TYPE_SCREEN_PROJECTION;
        boolean full = windowEnume == WindowEnume.TYPE_FULL_HORIZONTAL_SCREEN || windowEnume == WindowEnume.TYPE_FULL_VERTICAL_SCREEN;
        back.setVisibility(full || projection ? VISIBLE : GONE);
        title.setVisibility(small ? GONE : VISIBLE);
        videoResolution.setVisibility(full ? VISIBLE : GONE);
        topRight.setVisibility(small || projection ? GONE : VISIBLE);
        // The three optional buttons depend only on uiConfigure, never on the window type.
        screenProjection.setVisibility(uiConfigure.screenProjection ? VISIBLE : GONE);
        smallWindow.setVisibility(uiConfigure.smallWindow ? VISIBLE : GONE);
        setting.setVisibility(uiConfigure.setting ? VISIBLE : GONE);
        // Uses a new formatter on each call; HH:mm gives 24-hour time such as 14:07.
        systemTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        if (batteryPercent < 0) {
            batteryLevel.setVisibility(GONE);
        } else {
            batteryLevel.setVisibility(VISIBLE);
            batteryLevel.setImageResource(batteryIcon());
        }
    }

    /**
     * Charging takes priority over the level. Otherwise the level is bucketed by upper bound: up
     * to 10, 30, 50, 70, 90, then above 90, e.g. 55 gives the 70 icon.
     */
    private int batteryIcon() {
        if (charging) return R.drawable.sy_battery_level_charging;
        if (batteryPercent <= 10) return R.drawable.sy_battery_level_10;
        if (batteryPercent <= 30) return R.drawable.sy_battery_level_30;
        if (batteryPercent <= 50) return R.drawable.sy_battery_level_50;
        if (batteryPercent <= 70) return R.drawable.sy_battery_level_70;
        if (batteryPercent <= 90) return R.drawable.sy_battery_level_90;
        return R.drawable.sy_battery_level_100;
    }
}
