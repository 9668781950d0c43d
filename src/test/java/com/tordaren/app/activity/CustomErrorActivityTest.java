package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordaren.app.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

import app.util3.KvStore;
import backend.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomErrorActivityTest {

    /**
     * Runs what ends in the crash library's process kill (System.exit), holding the exit back so
     * the test's JVM lives on.
     */
    public static void upToTheProcessKill(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            throw new AssertionError("the process was not ended");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * A crash caught by the handler the app installs: the crash screen with the error's details,
     * the copy (which finds no clipboard: its service name is a hidden string), the report to the
     * server, and the restart into the launcher screen.
     */
    @Test
    public void aCrashOpensTheScreenThatShowsReportsAndRestarts() throws Exception {
        StandInBackend backend = StandInBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        upToTheProcessKill(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom")));
        Intent crashScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomErrorActivity.class.getName(), crashScreen.getComponent().getClassName());
        CustomErrorActivity activity = Robolectric.buildActivity(CustomErrorActivity.class, crashScreen).setup().get();

        Button restart = activity.findViewById(R.id.button);
        assertEquals(activity.getString(R.string.customerror_restart_app), restart.getText().toString());

        activity.findViewById(R.id.button2).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = details.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("IllegalStateException: boom"));
        details.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());

        // nothing stored yet (a crash before the first start ends): no server to send to, the failure toast
        activity.findViewById(R.id.mail_button).performClick();
        assertNotNull(ShadowToast.getLatestToast());

        // the start config as the splash screen stores it, and the signed-in user's name: every
        // hidden key is "", so the two share the one entry the crash screen reads both from
        JsonObject stored;
        try (InputStream in = new URL(backend.url()).openStream()) {
            stored = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        stored.addProperty("userName", "viewer");
        new KvStore().putString("", stored.toString());
        activity.findViewById(R.id.mail_button).performClick();
        JsonObject data = backend.data();
        for (int i = 0; i < 200 && !data.has("session"); i++) {
            Thread.sleep(50);
        }
        backend.stop();
        synchronized (data) { // the server adds the report under this lock
            JsonArray reports = data.getAsJsonObject("session").getAsJsonArray("reports");
            assertEquals(1, reports.size());
            assertEquals("viewer", reports.get(0).getAsJsonObject().get("user").getAsString());
        }
        ShadowLooper.idleMainLooper();

        upToTheProcessKill(restart::performClick);
        Intent restarted = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
