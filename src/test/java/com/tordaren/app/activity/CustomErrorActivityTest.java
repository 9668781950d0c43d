package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.app.R;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util3.KvStore;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CustomErrorActivityTest {

    /** The crash screen as the crash library opens it: the error's details, the restart button, the report. */
    @Test
    public void showsTheErrorAndReportsItToTheServer() throws Exception {
        BlockingQueue<String> posts = new ArrayBlockingQueue<>(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // every hidden key is "": the stored user and start config share one entry
        new KvStore().putString("", "{\"userName\":\"viewer\",\"list\":{\"cmsdz\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/report\"}}");

        CaocConfig config = new CaocConfig();
        config.setShowErrorDetails(true);
        config.setShowRestartButton(true);
        config.setRestartActivityClass(MainActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomErrorActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom");
        CustomErrorActivity activity = Robolectric.buildActivity(CustomErrorActivity.class, intent).setup().get();

        Button restart = activity.findViewById(R.id.button);
        assertEquals(activity.getString(R.string.customerror_restart_app), restart.getText().toString());

        activity.findViewById(R.id.button2).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = details.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("IllegalStateException: boom"));

        activity.findViewById(R.id.mail_button).performClick();
        String post = posts.poll(10, TimeUnit.SECONDS);
        server.stop(0);
        assertTrue(post, post.startsWith("POST ") && post.contains("viewer"));
        ShadowLooper.idleMainLooper();
    }
}
