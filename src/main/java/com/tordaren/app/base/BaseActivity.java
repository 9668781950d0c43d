/*
 * Common base for screens. onCreate measures the screen's aspect ratio once per process, refuses
 * to start while a debugger is attached, applies immersive bars and the subclass layout, loads
 * config beans from KvStore into static fields, registers with AppManager and finally calls the
 * subclass's init(). AutoSize adapts density through getResources using getSizeInDp and
 * isBaseOnWidth, which depend on that ratio. The static fields are shared by all subclasses and
 * are overwritten by whichever activity was created or resumed last.
 */
package com.tordaren.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tordaren.app.R;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.bean.jsonbean.StartJsonBean;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.sy.play.util.SysUtil;

import java.lang.reflect.Method;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

import app.dialog.LoadingDialogManager;

import app.util3.KvStore;

import app.util3.StringDecoder;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * Static, so a new toast from any screen cancels the one still showing from another.
     */
    public static Toast sToast;
    protected static KvStore mmkv;
    protected static AppConfigJsonBean mAppConfigJsonBean;
    protected static StartJsonBean mStartJsonBean;
    protected static UpdateAppJsonBean mUpdateAppJsonBean;
    protected static NetUtils mNetUtils;
    /**
     * Reset in onCreate and onResume, so it points at the activity last created or resumed, not
     * necessarily the caller.
     */
    protected static Context mContext;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -100 means not yet measured: onCreate measures only while the value is negative, and until
     * then isBaseOnWidth returns true.
     */
    private static float screenRatio = -100f;

    /**
     * 是否已经被调试了
     *
     * @return 结果
     */
    public static boolean isBeingDebugged() {
        // 1.Debug  判断
        if (android.os.Debug.isDebuggerConnected() || // 判断是否有调试器连接
                android.os.Debug.waitingForDebugger()) { // 程序是否处于等待调试的状态
            return true;
        }
        return false;
    }

    public abstract int getLayoutResID();

    /**
     * 判断当前Activity的主题是否含有透明成分
     *
     * @return 结果
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // The class, field and method names come from decoded strings. A styleable array is
            // read from a static field, resolved against the theme, and passed to a static
            // ActivityInfo method through reflection; any exception leaves the result false.
            int[] styleableRes = (int[]) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null);
            TypedArray typedArray = obtainStyledAttributes(styleableRes);
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            isTranslucentOrFloating = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception ignored) {
        }
        return isTranslucentOrFloating;
    }

    public abstract void init();

    /**
     * 隐藏 progressDialog
     */
    public void dismissProgressDialog() {
        LoadingDialogManager.getInstance().dismissLoading();
    }

    @Override
    public Resources getResources() {
        // Density is converted only on the main thread; other threads get the resources
        // unadjusted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfCustomAdapt(super.getResources(), this);
        }
        return super.getResources();
    }

    @Override
    public float getSizeInDp() {
        // Design size in dp. For example, 1920x1080 gives a ratio of 1.78, which is width-based,
        // so 853; 2400x1080 gives 2.22, which is height-based, so 480.
        return isBaseOnWidth() ? 853f : 480f;
    }

    public void hideSysBar() {
        // ORs into the existing flags rather than replacing them; onResume reapplies this because
        // sticky immersive mode can be cleared while the screen is away.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public boolean isBaseOnWidth() {
        // Screens with a ratio of 2.0 or more switch to height-based sizing.
        boolean wideScreen = screenRatio >= 2.0f;
        boolean baseOnWidth = !wideScreen;
        return baseOnWidth;
    }

    /**
     * 跳转页面
     *
     * @param cls 目标class
     */
    public void jumpActivity(Class<? extends BaseActivity> cls) {
        // Starts from mContext, the last created or resumed activity, rather than from this.
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            if (screenRatio < 0) {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                // Max over min makes the ratio the same in either orientation: 1080x1920 and
                // 1920x1080 both give 1.78.
                screenRatio = (float) Math.max(screenWidth, screenHeight) / (float) Math.min(screenWidth, screenHeight);
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Checked before super.onCreate, so an attached debugger aborts creation with a
        // RuntimeException before any layout is set.
        if (isBeingDebugged()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(getLayoutResID());
        // Set before scanForActivity below, so that call resolves this activity.
        mContext = this;

        mmkv = KvStore.getInstance();
        mNetUtils = NetUtils.getInstance();
        // The three beans are read from KvStore under decoded keys and shared statically with
        // every subclass.
        mAppConfigJsonBean = (AppConfigJsonBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigJsonBean.class);
        mStartJsonBean = (StartJsonBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), StartJsonBean.class);
        mUpdateAppJsonBean = (UpdateAppJsonBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), UpdateAppJsonBean.class);
        Activity activity = SysUtil.scanForActivity(mContext);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Registered before init() so subclass setup already finds this screen in AppManager.
        AppManager.getInstance().addActivity(this);
        init();
    }


    @Override
    public void onDestroy() {
        // Only unregisters; the activity is already being destroyed.
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSysBar();
        mContext = this;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 a translucent or floating theme makes the orientation request return here,
        // never reaching the platform.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * 显示加载框 progressDialog
     */
    public void showProgressDialog() {
        // Uses mContext, so the dialog attaches to the most recently created or resumed activity.
        LoadingDialogManager.getInstance().showLoading(mContext, getString(R.string.string_loading));
    }

    public void showToast(final String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }


    public void showToastError() {
        // Posted to the UI thread so network callbacks on other threads can call it.
        runOnUiThread(() -> showToast(this.getString(R.string.string_request_failed)));
    }
}
