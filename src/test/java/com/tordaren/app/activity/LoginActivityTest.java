/*
 * Drives the login screen under Robolectric: empty-field checks and the swap to the find-password
 * form first, then replies from a local HTTP server. The server's reply body lives in an
 * AtomicReference that the test changes between clicks, and it counts how many requests it has
 * finished. The KvStore singleton is swapped for one that returns a prepared update bean. The
 * await helper polls a condition while draining the main looper, so toasts posted from network
 * callbacks get shown.
 */
package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import app.util3.KvStore;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.app.R;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Login with empty fields is refused; find-password swaps the form and checks its own fields. */
    @Test
    public void emptyFieldsAreRefusedAndFindPasswordSwapsTheForm() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist before any click.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.btn_login).performClick();
        // Drains tasks queued on the main looper so the toast has been posted before the latest
        // one is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.toast_qsryhm), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_findpass).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_findpass).getVisibility());

        activity.findViewById(R.id.btn_findpass_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.toast_qsrmm), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A reset reply without its code, or one whose message the config reads under none of its
     * branches (null), shows the request-failed toast; a login reply with a null message leaves the form.
     */
    @Test
    public void aResetReplyWithoutCodeOrMessageShowsTheFailureAndALoginOneKeepsTheScreen() throws Exception {
        // The first reply is an empty JSON object, so it has no fields at all.
        AtomicReference<String> reply = new AtomicReference<>("{}");
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which the config string reads back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // Counted only after the exchange is closed, so the count rises once a full reply has
            // been sent.
            asked.incrementAndGet();
        });
        server.start();
        try {
            UpdateAppJsonBean update = new UpdateAppJsonBean();
            update.msg = new UpdateAppJsonBean.MsgDTO();
            update.msg.miState = "";
            update.msg.miType1 = "";
            // Any getObject call for UpdateAppJsonBean gets the test's own bean, whose fields the
            // test changes later; every other type goes to the normal store.
            KvStore.instance = new KvStore() {
                @Override
                public <T> T getObject(String key, Class<T> rawType) {
                    return rawType == UpdateAppJsonBean.class ? rawType.cast(update) : super.getObject(key, rawType);
                }
            };
            KvStore.getInstance().putString("", "{\"list\":{\"hyapi\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/\"}}");
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // All six inputs get the same text, so no empty-field check stops the requests from
            // reaching the server.
            for (int id : new int[]{R.id.ev_findpass_username, R.id.ev_findpass_verificationcode, R.id.ev_findpass_password,
                    R.id.ev_findpass_password2, R.id.edit_username, R.id.edit_password}) {
                ((EditText) activity.findViewById(id)).setText("ann123");
            }
            String failed = activity.getString(R.string.string_request_failed);

            activity.findViewById(R.id.btn_findpass_confirm).performClick();
            await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

            update.msg.miState = "x";
            update.msg.miType1 = "x";
            reply.set("{\"\":\"400\"}");
            // Cleared so the next await can't pass on the identical toast from the first click.
            ShadowToast.reset();
            activity.findViewById(R.id.btn_findpass_confirm).performClick();
            await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

            // The count is read before the click, so the wait below ends only on the login
            // request.
            int before = asked.get();
            activity.findViewById(R.id.btn_login).performClick();
            await(() -> asked.get() > before);
            // Gives the client time to handle the reply off the main thread before the looper is
            // drained and the form is checked.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login).getVisibility());
        } finally {
            // Sits in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Tries up to 200 rounds, about four seconds, each draining the main looper and then sleeping
     * 20 ms; the closing assert fails the test if the condition never holds.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
