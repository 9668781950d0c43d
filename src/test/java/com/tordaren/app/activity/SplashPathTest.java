package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.utils.Okhttp.DownloadUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.util3.KvStore;
import backend.StandInBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash path against the stand-in backend. The signature check refuses (as it must); each
 * test then begins behind it, calling what follows it: getStartConfig with the first server.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashPathTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /** First server down: the next one answers the start config; its update check offers a newer version, whose package is served. */
    @Test
    public void startConfigFallsBackAndANewerVersionOpensTheUpdateScreen() throws Exception {
        backend = StandInBackend.start();
        BaseConfig.BASE_URL_S = new String[]{"http://127.0.0.1:9/", backend.url()};
        SplashActivity splash = refusedSplash();

        splash.getStartConfig(BaseConfig.BASE_URL_S[splash.mStartIndex]);
        Intent next = awaitStarted(splash);
        assertEquals(UpdateAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, splash.mStartIndex);

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        AtomicReference<String> saved = new AtomicReference<>();
        DownloadUtil.getInstance().download(splash.mUpdateAppJsonBean.msg.appNurl, dir.getPath(), new DownloadUtil.OnDownloadListener() {
            @Override public void onDownloadSuccess(String path) { saved.set(path); }
            @Override public void onDownloading(int progress) { }
            @Override public void onDownloadFailed() { }
        });
        for (int i = 0; i < 100 && saved.get() == null; i++) {
            Thread.sleep(50);
        }
        byte[] apk = Files.readAllBytes(new File(saved.get()).toPath());
        assertEquals("PK", new String(apk, 0, 2, "US-ASCII"));
    }

    /** No newer version: app config, then the auto-login: accepted goes home at once, refused counts down to home. */
    @Test
    public void configAndLoginGoHomeAtOnceOrAfterTheCountdownWhenRefused() throws Exception {
        JsonObject data = StandInBackend.data("stubs/backend.json");
        data.getAsJsonObject("update").addProperty("versionCode", 1);
        backend = StandInBackend.start(data);
        BaseConfig.BASE_URL_S = new String[]{backend.url()};
        SplashActivity splash = refusedSplash();
        splash.getStartConfig(BaseConfig.BASE_URL_S[0]);
        assertEquals(HomeActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertEquals("demo", KvStore.getInstance().getString("")); // the login's last write: the user name
        backend.stop();

        data.getAsJsonObject("start").addProperty("hypwd", "wrong");
        backend = StandInBackend.start(data);
        BaseConfig.BASE_URL_S = new String[]{backend.url()};
        splash = refusedSplash();
        splash.getStartConfig(BaseConfig.BASE_URL_S[0]);
        for (int i = 0; i < 100 && splash.mTvTime.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("3", splash.mTvTime.getText().toString());
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    /** An update reply whose version code is no number, or a server error on the update check or the app config: the failure handling
     * starts the countdown to home. */
    @Test
    public void aBadVersionCodeOrAServerErrorStartsTheCountdown() throws Exception {
        JsonObject data = StandInBackend.data("stubs/backend.json");
        data.getAsJsonObject("update").getAsJsonObject("msg").addProperty("mi_code", "");
        countsDown(data);
        data = StandInBackend.data("stubs/backend.json");
        data.getAsJsonObject("update").addProperty("versionCode", 1);
        data.remove("config"); // the stand-in answers 500
        countsDown(data);
        data.remove("update"); // the update check too
        countsDown(data);
    }

    private void countsDown(JsonObject data) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = StandInBackend.start(data);
        BaseConfig.BASE_URL_S = new String[]{backend.url()};
        SplashActivity splash = refusedSplash();
        splash.getStartConfig(BaseConfig.BASE_URL_S[0]);
        for (int i = 0; i < 100 && splash.mTvTime.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("3", splash.mTvTime.getText().toString());
    }

    /** Starts the splash screen as Android would and checks that the signature check refuses. */
    private static SplashActivity refusedSplash() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        // the host answers the window service's name, which the app hides (empty), with the window manager
        ((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext()))
                .setSystemService("", controller.get().getSystemService(Activity.WINDOW_SERVICE));
        KvStore.getInstance().remove(""); // a first start: nothing stored (every key is the one hidden name)
        SplashActivity splash = controller.setup().get();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(splash.getString(R.string.no_sign), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        return splash;
    }

    static Intent awaitStarted(Activity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
