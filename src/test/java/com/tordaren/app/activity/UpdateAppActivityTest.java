/*
 * Tests the update screen's "update now" button against a local HTTP server. One screen gets the
 * address of a served 64 KiB package and should start an install intent. Another gets an address
 * the server has no context for and should show the download-failed toast. The server is stopped
 * in finally.
 */
package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.app.R;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    /** "Update now" downloads the package and asks to install it; a failed download says so. */
    @Test
    public void downloadsThePackageThenInstallsAndReportsAFailure() throws Exception {
        // The package body is 64 KiB of zero bytes.
        byte[] apk = new byte[64 * 1024];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler; the JDK server answers any other path with 404, which is
        // how the second download fails.
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            UpdateAppActivity activity = start(base + "/app.apk");
            activity.findViewById(R.id.btn_update_now).performClick();
            // Polls until the screen starts its next activity, which is the install request.
            Intent install = SplashPathTest.awaitStarted(activity);
            // The intent's type is the standard MIME type for Android packages.
            assertEquals("application/vnd.android.package-archive", install.getType());

            UpdateAppActivity failing = start(base + "/missing.apk");
            failing.findViewById(R.id.btn_update_now).performClick();
            String toast = null;
            // Polls up to 100 times, 50 ms apart, draining the main looper so the failure toast
            // gets posted.
            for (int i = 0; i < 100 && toast == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                toast = ShadowToast.getTextOfLatestToast();
            }
            assertEquals(failing.getString(R.string.soft_update_info005), toast);
        } finally {
            server.stop(0);
        }
    }

    private static UpdateAppActivity start(String url) {
        // the title, text, flag and address extras all have the one hidden (empty) name
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity.class).putExtra("", url);
        // setup() runs the lifecycle through resume, so the button listener is ready when the test
        // clicks it.
        return Robolectric.buildActivity(UpdateAppActivity.class, intent).setup().get();
    }
}
