/*
 * Static helpers for an Android video player: storage-permission prompts, brightness conversion
 * between window, system and 0–255 scales, initial orientation, status and navigation bar sizes, a
 * screen metrics summary, the picture-in-picture app op and hiding the keyboard. Methods taking a
 * Context reach the hosting Activity through scanForActivity, which unwraps ContextWrapper layers,
 * so getWindow, setBrightness and the API 29+ path of getStatusBarHeight need an Activity-backed
 * context. Static state is shared across calls: one permission prompt at a time, a cached initial
 * orientation and a system-info text that is built once. Parameterless methods use
 * ContextUtil.getsContext() as their context.
 */
package com.sy.play.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sy.play.SetFor;
import com.sy.util.ContextUtil;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * 系统工具库
 */
public class SysUtil {

    /**
     * Request code passed to requestPermissions, so the activity's onRequestPermissionsResult can
     * tell the storage request apart from others.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 109;

    public static boolean isDBUG = true;

    public static boolean isVip = true;

    /**
     * 键盘是否显示
     */
    private static final boolean keyboardDisplay = false;

    /**
     * 当前显示的权限提示框
     */
    private static AlertDialog dialog;
    // Clears the field once the prompt it holds is dismissed, so it keeps no finished activity.
    private static final DialogInterface.OnDismissListener CLEAR_DIALOG = d -> {
        // The identity check means a dismissal of a prompt that has already been replaced does not
        // clear the newer prompt stored in the field.
        if (dialog == d) {
            dialog = null;
        }
    };

    /**
     * Both are requested together on API 23–29 when the user confirms the prompt.
     */
    private static final String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * @return 是否显示键盘状态
     */
    public static boolean isKeyboardDisplay() {
        // keyboardDisplay is a final false, so this always returns false.
        return keyboardDisplay;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow();

        void keyBoardHide();
    }

    /**
     * 向集合添加数据
     */
    public static <E> void addCollection(Collection<E> collection, E element) {
        // Locking on the collection itself matches traversalFor, so an add waits for a traversal
        // in progress; null elements are skipped without error.
        synchronized (collection) {
            if (element != null) {
                collection.add(element);
            }
        }
    }

    /**
     * @param setFor 循环接口
     */
    public static <E> void traversalFor(Collection<E> collection, SetFor<E> setFor) {
        synchronized (collection) {
            try {
                for (E e : collection) {
                    // A return of 1 from onNext stops the traversal early; any other value
                    // continues with the next element.
                    if (setFor.onNext(e) == 1) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Exceptions from iteration or from the callback are logged and not rethrown, so
                // complete still runs.
                LogUtility.e("集合异常", e);
            }
            // complete runs once per call, after a normal end, an early break or an exception,
            // while the lock is still held.
            setFor.complete();
        }
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static synchronized void init(Context context) {
    }

    /**
     * 是否已有文件访问权限，没有则弹框引导开启
     */
    public static boolean isFilePermission(Activity activity) {
        // Returns true when access is already granted; otherwise it shows a prompt and returns
        // false, and the new state is only seen by calling again after the user returns.
        return checkPermission(activity);
    }

    private static boolean checkPermission(Activity activity) {
        // On API 30+ the check is all-files access; the positive button opens its settings screen,
        // whose outcome is not reported back to this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // Only one prompt is kept: the previous one is closed before a new one is built
                // and stored.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new AlertDialog.Builder(activity).setTitle("提示")
                        .setMessage("请开启文件访问权限，否则无法正常播放本地视频源！")
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .setOnDismissListener(CLEAR_DIALOG)
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                            // 跳转到所有文件访问权限设置界面
                            activity.startActivity(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
                        }).create();
                dialog.show();
                return false;
            }
            return true;
        }
        // Below API 23 there are no runtime permissions, so this returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            // On API 23–29 the prompt offers only a confirm button, which asks for both storage
            // permissions; the answer arrives in the activity's onRequestPermissionsResult.
            dialog = new AlertDialog.Builder(activity).setTitle("提示")
                    .setMessage("请开启文件访问权限，否则无法正常本地视频源！")
                    .setOnDismissListener(CLEAR_DIALOG)
                    .setPositiveButton("确定", (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                    }).create();
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * 传入Activity上下文,解析出Activity实例
     */
    public static Activity scanForActivity(Context context) {
        // Recurses through getBaseContext until it finds an Activity or a context that is not a
        // wrapper; an application context ends in null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return scanForActivity(contextWrapper.getBaseContext());
        }
        return null;
    }

    /**
     * 设置当前亮度
     */
    public static void setBrightness(Context context, float value) {
        Activity activity = scanForActivity(context);
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        // Negative values pass through unchanged so the window follows the system setting; others
        // are scaled from 0–255 to 0–1, e.g. 128 becomes about 0.502.
        lpa.screenBrightness = value < 0 ? value : value / 255;
        activity.getWindow().setAttributes(lpa);
    }

    /**
     * 辅助方法，用来获取系统亮度
     */
    private static int getBrightness() {
        try {
            // Returns the raw system value in the device's own range, up to getBrightnessMax, or 0
            // if the setting is missing.
            return Settings.System.getInt(ContextUtil.getsContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前亮度
     */
    public static int getWindowBrightness(Window window) {
        float brightness = window.getAttributes().screenBrightness;
        // A negative window value means the system brightness is in use, so it is rescaled to
        // 0–255: raw 2047 with a maximum of 4095 gives 2047*255/4095, truncated to 127; a window
        // value of 0.5 gives 127.
        if (brightness < 0) {
            return (int) (getBrightness() * 255f / getBrightnessMax());
        } else {
            return (int) (brightness * 255);
        }
    }

    /**
     * 重新获取当前亮度
     */
    public static int getBrightness(Context context) {
        Window window = getWindow(context);
        // 获取当前窗口亮度
        float brightness = window.getAttributes().screenBrightness;
        // 合法的亮度值在0.0~1.0之间，否则返回系统亮度
        if (brightness >= 0 && brightness <= 1) {
            return (int) (brightness * 255);
        } else {
            return getDefaultBrightness(context);
        }
    }

    /**
     * 获取当前系统亮度
     */
    public static int getDefaultBrightness(Context context) {
        try {
            // 获取所有屏幕的整体亮度
            ContentResolver contentResolver = context.getContentResolver();
            // A value above the maximum, or any exception, falls through to 125; e.g. 100 with a
            // maximum of 255 returns 100.
            float value = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            float max = getBrightnessMax();
            if (value <= max) {
                return (int) ((value / max) * 255);
            }
        } catch (Exception ignored) {
        }
        return 125;
    }

    /**
     * 判断是否显示状态栏
     */
    public static boolean isStatusBarShown(Context context) {
        int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = getWindow(context);
        int flg = window.getAttributes().flags;
        // Clearing the FLAG_FULLSCREEN bit leaves the flags unchanged only when it was already
        // clear, so this returns true when the window is not fullscreen.
        return (flg & ~fullScreenFlag) == flg;
    }

    public static int getBrightnessMax() {
        int maximumValue = 255;
        try {
            Resources resources = Resources.getSystem();
            // Looks up the framework's maximum-brightness integer by name; an id of 0 means it was
            // not found, so 255 is kept.
            int id = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (id != 0) {
                maximumValue = resources.getInteger(id);
            }
        } catch (Exception ignored) {
        }
        return maximumValue;
    }

    /**
     * 初始化屏幕状态时候的屏幕属性
     */
    private static Boolean isLandscapeScreen = null;

    /**
     * @return 判断是否处于横屏状态
     */
    public static boolean isInitialLandscape() {
        // Computed once from the application configuration and cached; only landscape and portrait
        // are recognised, and later rotations do not change the cached value.
        if (isLandscapeScreen == null) {
            Resources resources = ContextUtil.getsContext().getResources();
            switch (resources.getConfiguration().orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    isLandscapeScreen = true;
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    isLandscapeScreen = false;
                    break;
            }
        }
        return isLandscapeScreen;
    }

    /**
     * 设置初始屏幕方向
     */
    public static void setIsLandscapeScreen(Boolean isLandscapeScreen) {
        // Passing null makes the next isInitialLandscape call read the configuration again.
        SysUtil.isLandscapeScreen = isLandscapeScreen;
    }

    /**
     * View转Bitmap，无透明背景
     */
    public static Bitmap getViewBitmapNoBg(View v) {
        Bitmap bmp;
        // The drawing cache is built at high quality and copied with createBitmap before caching
        // is switched off again.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        bmp = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * 画中画画开启权限
     */
    public static boolean therePIPPermissions(Context context) {
        // Checks the picture-in-picture app op for this app's uid and package; checkOpNoThrow
        // reports a mode instead of throwing, and only MODE_ALLOWED counts as permitted.
        String judge = "android:picture_in_picture";
        AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsMgr.checkOpNoThrow(judge,
                context.getApplicationInfo().uid, context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 启动 画中画 设置界面
     */
    public static void startPiPSettingsActivity(Context context) {
        // Opens the picture-in-picture settings page for this package; a failure, such as no
        // activity handling the action, is ignored.
        try {
            String ACTION_PICTURE_IN_PICTURE_SETTINGS = "android.settings.PICTURE_IN_PICTURE_SETTINGS";
            Intent intent = new Intent(ACTION_PICTURE_IN_PICTURE_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * 状态栏高度
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Below API 29 the internal dimension id is read by reflection and any failure leaves 0;
        // from API 29 the public identifier is resolved with the activity's resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                // The field holds the resource id as a boxed int, which is turned into an int
                // through its text.
                int id = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = ContextUtil.getsContext().getResources().getDimensionPixelSize(id);
            } catch (Exception ignored) {
            }
        } else {
            Activity activity = scanForActivity(context);
            Resources res = activity.getResources();
            statusBarHeight = res.getDimensionPixelSize(
                    res.getIdentifier("status_bar_height", "dimen", "android")
            );
        }

        return statusBarHeight;
    }

    /**
     * 导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means the resource does not exist, giving 0; the result is the configured
        // size, not whether a bar is visible.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        // 获取WindowManager对象
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 创建DisplayMetrics对象
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕信息
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics;
    }

    /**
     * Text cached by getSystemInformation after its first call.
     */
    private static StringBuilder stringBuilder = null;

    public static String getSystemInformation() {
        // Built only on the first call; later calls return the same text even after rotation or
        // resizing.
        if (stringBuilder == null) {
            int widthPixels, heightPixels;
            float density;
            int densityDpi, smallestScreenWidthDp;

            DisplayMetrics dm = SysUtil.getScreenMetrics(ContextUtil.getsContext());
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;

            density = dm.density;//0.75 / 1.0 / 1.5
            densityDpi = dm.densityDpi;//120 / 160 / 240

            smallestScreenWidthDp = ContextUtil.getsContext().getResources().getConfiguration().smallestScreenWidthDp;//最短宽

            stringBuilder = new StringBuilder();
            stringBuilder.append("屏幕宽度（像素）：").append(widthPixels).append("\n");
            stringBuilder.append("屏幕高度（像素）：").append(heightPixels).append("\n");

            stringBuilder.append("屏幕密度（0.75 / 1.0 / 1.5）：").append(density).append("\n");
            stringBuilder.append("屏幕密度dpi（120 / 160 / 240）：").append(densityDpi).append("\n");

            // Scale factor times 160 gives dpi, e.g. 1.5 gives 240.
            stringBuilder.append("dm.density * 160=").append((int) (dm.density * 160)).append("\n");

            // Pixels divided by density give dp, e.g. 1080 / 2.625 gives 411.
            stringBuilder.append("屏幕宽度（dp）：").append((int) (widthPixels / density)).append("\n");
            stringBuilder.append("屏幕高度（dp）：").append((int) (heightPixels / density)).append("\n");

            stringBuilder.append("最短宽（dp）：").append(smallestScreenWidthDp).append("\n");
        }

        return stringBuilder.toString();
    }

    /**
     * Needs an Activity-backed context, since the result of scanForActivity is used without a null
     * check.
     */
    public static Window getWindow(Context context) {
        Activity activity = scanForActivity(context);
        return activity.getWindow();
    }

    /**
     * 隐藏软键盘(可用于Activity，Fragment)
     */
    public static void hideKeyboard(Context context, EditText editText) {
        // Any failure, including a context without an activity, is ignored.
        try {
            // 拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) scanForActivity(context)
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示
            imm.hideSoftInputFromWindow(editText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Throwable ignored) {
        }
    }

}
