/*
 * Application subclass that sets up shared app state at startup. It stores itself and its context
 * in static fields, initialises MMKV and removes one stored key from it. It then starts a
 * background thread that installs Conscrypt, sets up the proxy, checks the signature and
 * configures logging. Finally it installs CustomActivityOnCrash so that uncaught crashes open
 * CustomErrorActivity. The static getters depend on onCreate having run first.
 */
package com.tordaren.app;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.log.Logs;

import com.tordaren.app.activity.CustomErrorActivity;
import com.tordaren.app.utils.EncryUtil;
import com.sy.play.util.LogUtility;
import com.sy.proxy.ProxyTool;
import com.tencent.mmkv.MMKV;

import java.security.Security;

import me.jessyan.autosize.AutoSizeConfig;

import app.util3.StringDecoder;

import org.conscrypt.Conscrypt;

import p2p.P2PClass;

public class Application extends MultiDexApplication {

    /**
     * Both of these are null until onCreate assigns them, so static helpers that read them must
     * run after the application is created.
     */
    public static Application instance = null;
    public static Context appContext = null;

    /**
     * Created on first use by getP2PClass and reused after that.
     */
    public static P2PClass p2pClass;

    public static final String sharedKey =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isInitialized = false;
    public static boolean sign;
    public static String pendingValue = null;
    public static boolean enabled = true;

    static {
        LogUtility.bShowLog = true;
    }

    /**
     * Builds the P2PClass on the first call, rooted at the external cache directory's absolute
     * path. If instance is null, or there is no external cache directory, the call throws, the
     * exception is caught and null is returned, so callers must handle a null result.
     */
    public static P2PClass getP2PClass() {
        P2PClass p2PClass = p2pClass;
        try {
            if (p2PClass == null) {
                p2pClass = new P2PClass(instance.getExternalCacheDir().getAbsolutePath());
            }
            return p2pClass;
        } catch (Exception e) {
            return null;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex has to be installed on the base context before super.attachBaseContext, so
        // classes in secondary dex files can be loaded.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    /**
     * Removes one key from the default MMKV instance. Any exception is swallowed, so a failure
     * here never stops startup.
     */
    public final void clearStoredValue() {
        try {
            MMKV s = MMKV.defaultMMKV();
            s.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // MMKV must be initialised before clearStoredValue calls defaultMMKV.
        MMKV.initialize(this);
        clearStoredValue();

        AutoSizeConfig.getInstance().setCustomFragment(true);
        Application application = this;
        // The slower setup runs off the main thread. Until it finishes, sign keeps its default
        // false, and Conscrypt and the proxy are not yet in place.
        Thread t = new Thread((Runnable) () -> {
            try {
                // 注册 Conscrypt 提供商
                Security.insertProviderAt(
                        Conscrypt.newProvider(), 1);

                // 初始化代理
                ProxyTool.initProxy();

                // 获取签名校验结果
                sign = EncryUtil.getSign(application);

                // Turns on debug logging at level 1 and writes the logs to a file; the tag and
                // directory name come from StringDecoder.
                Logs.getConfig()
                        .setDebug(true)
                        .setTag(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .setDirName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .setWriteToFile(true)
                        .setLevel(1);

                StringDecoder.decode(new byte[]{}, new byte[]{});
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                e.getMessage();
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{}));
        t.start();

        // The error activity must be configured before install, so crashes are routed to
        // CustomErrorActivity.
        CaocConfig.Builder.create()
                .errorActivity(CustomErrorActivity.class)
                .apply();
        CustomActivityOnCrash.install(this);
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        // 低内存的时候执行
        super.onLowMemory();
    }
}
