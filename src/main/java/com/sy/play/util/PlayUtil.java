/*
 * Static helpers around the player's host screen. Playback positions are kept in a private
 * SharedPreferences file under the caller's key. The class also checks or requests overlay
 * permission and maps player directions to activity orientations. A player can be parked in a
 * static map under a key so that another screen can take it once. The process and task helpers
 * query ActivityManager.
 */
package com.sy.play.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sy.play.SYplayStd;
import com.sy.play.enume.PlayDirectionEnume;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放进度记录 小窗权限 屏幕方向 画中画时的播放器交接
 */
public class PlayUtil {
    private static final String PROGRESS = "sy_play_progress";
    /**
     * Holds strong references until getSYplayStd removes them. It is guarded by the class lock
     * through the static synchronized methods.
     */
    private static final Map<String, SYplayStd> PLAYERS = new HashMap<>();

    /**
     * 保存播放进度 播放到结尾前5秒以后的进度记为0
     */
    public static void saveProgress(Context context, String key, long position, long duration) {
        if (key == null) return;
        // Positions within the last 5 seconds are saved as 0, so the next start begins at the top.
        // With duration 100000 ms, position 96000 saves 0 and position 90000 saves 90000. When the
        // duration is 0 or less, the position is saved as is.
        long value = duration > 0 && position >= duration - 5000 ? 0 : position;
        // apply writes to disk asynchronously, but the new value is readable right away.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getSavedProgress(Context context, String key) {
        // A null key, or a key never saved, reads as 0.
        if (key == null) return 0;
        return prefs(context).getLong(key, 0);
    }

    private static SharedPreferences prefs(Context context) {
        // Always the application context, so every caller reads and writes the same file.
        return context.getApplicationContext().getSharedPreferences(PROGRESS, Context.MODE_PRIVATE);
    }

    /**
     * 有悬浮窗权限时返回true 没有时打开授权界面
     */
    public static boolean haveSmallWindowPermission(Context context) {
        // Before Android M, overlay permission is granted at install, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) return true;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a non-activity context open the settings screen, and a failure to start it
        // is ignored. False is returned either way, so the caller has to check again once the user
        // returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
        return false;
    }

    /** 从父布局移除 */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 按方向设置界面方向; 横屏时优先使用传感器感知到的方向
     */
    public static void setRequestedOrientation(Context context, PlayDirectionEnume target, @Nullable PlayDirectionEnume sensed) {
        // The target decides the orientation. sensed only matters for a plain landscape target,
        // which turns into reverse landscape when the device is sensed that way.
        Activity activity = SysUtil.scanForActivity(context);
        if (activity == null || target == null) return;
        switch (target) {
            case SCREEN_FULLSCREEN_HORIZONTALSCREEN:
                activity.setRequestedOrientation(sensed == PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case SCREEN_FULLSCREEN_VERTICALSCREEN:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case SCREEN_FULLSCREEN_VERTICALSCREEN_REVERSE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            default:
                // Normal, unknown and small-window directions land here. The result is landscape
                // when SysUtil.isInitialLandscape() is true; otherwise the orientation is left
                // unspecified.
                activity.setRequestedOrientation(SysUtil.isInitialLandscape()
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }

    /**
     * 暂存播放器供画中画界面取用 返回取用的键
     */
    public static synchronized String saveSYplayStd(SYplayStd play) {
        // The key comes from the identity hash, so saving the same player twice gives the same key
        // and one entry.
        String key = String.valueOf(System.identityHashCode(play));
        PLAYERS.put(key, play);
        return key;
    }

    /** 取出暂存的播放器(只能取一次) */
    @Nullable
    public static synchronized SYplayStd getSYplayStd(String key) {
        // remove makes the hand-over single-use: a second lookup with the same key returns null.
        return key == null ? null : PLAYERS.remove(key);
    }

    /** 应用是否在后台 */
    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // No process list, or no entry for this package, counts as background. Only
        // IMPORTANCE_FOREGROUND counts as foreground, so a visible process of lower importance
        // also reports true.
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /** 把应用的任务移到前台 */
    public static void setTopApp(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return;
        // Only the first app task is moved, because the loop returns after one pass. With no
        // tasks, nothing happens.
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.moveToFront();
            return;
        }
    }

    /**
     * 关闭小窗时是否回到应用前台
     */
    public interface Toggle {
        boolean isGetBackToForeground();
    }
}
