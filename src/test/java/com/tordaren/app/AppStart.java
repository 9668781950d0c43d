package com.tordaren.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import backend.StandInBackend;

import com.tordaren.app.activity.CustomErrorActivityTest;
import com.tordaren.app.base.BaseConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): Robolectric, as the host, has created the Application named in the
 * manifest; this starts the manifest's launcher activity as Android would, lets the main looper run
 * for -Dstart.seconds (default 5), then prints the activity in front with the texts of its visible
 * views (a launcher that throws while starting goes to the app's crash handler, as on a device, and the
 * screen it opens is the one followed) and saves a screenshot to -Dstart.screenshot (default target/start.png).
 * -Dbackend.url=URL puts that server into BaseConfig.BASE_URL_S first; -Dbackend.url=auto starts the
 * stand-in backend (stubs/backend) and puts its URL there.
 * Not part of the test run: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        String server = System.getProperty(StandInBackend.SETTING, "");
        StandInBackend backend = server.equals("auto") ? StandInBackend.start() : null;
        if (!server.isEmpty()) {
            BaseConfig.BASE_URL_S = new String[]{backend != null ? backend.url() : server};
            System.out.println("Server: " + BaseConfig.BASE_URL_S[0]);
        }
        try {
            run();
        } finally {
            if (backend != null) {
                backend.stop();
            }
        }
    }

    private void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
        Activity activity;
        try {
            activity = open(launch.setClassName(app, info.activityInfo.name));
        } catch (RuntimeException e) {
            // as on a device, the crash handler that the app installs takes the throw (its process kill held back)
            System.out.println("The launcher activity " + info.activityInfo.name + " crashed while starting: " + e);
            CustomErrorActivityTest.upToTheProcessKill(() -> Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e));
            activity = open(Shadows.shadowOf(app).getNextStartedActivity());
        }

        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = open(Shadows.shadowOf(activity).getNextStartedActivity());
            }
        }

        System.out.println("Activity in front: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root);
        String latestToast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (latestToast != null) {
            System.out.println("Toast: " + latestToast);
        }
        int w = root.getWidth() > 0 ? root.getWidth() : 1280;
        int h = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File(System.getProperty("start.screenshot", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
