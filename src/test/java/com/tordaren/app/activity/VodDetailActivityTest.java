package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util3.KvStore;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.tordaren.app.base.BaseConfig;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import encrylib.EncryLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** The detail screen as a list opens it: the CMS detail reply fills title, remarks, class, cast and story. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodDetailActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", ex -> {
            String id = ex.getRequestURI().getPath().substring("/api/".length());
            String json = "{\"code\":1,\"list\":[{\"vod_id\":" + id + ",\"vod_name\":\"Film " + id + "\",\"vod_pic\":\"http://127.0.0.1/p.jpg\","
                    + "\"vod_remarks\":\"HD\",\"vod_year\":\"2020\",\"vod_class\":\"Drama\",\"vod_actor\":\"Ann\",\"vod_content\":\"<b>Story</b>\","
                    + "\"vod_play_from\":\"\",\"vod_play_url\":\"\"}]}";
            byte[] reply = EncryLibrary.enc(json, "").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KvStore.instance = null;
        KvStore.getInstance().putString(BaseConfig.START_BEAN, "{\"list\":{\"cmsapi\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/api/\",\"mfsj\":\"600000\"}}");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void detailReplyFillsTheInfoPanel() throws Exception {
        BaseConfig.IS_XXX = false;
        BaseConfig.VOD_ID = "7";
        VodDetailActivity activity = Robolectric.buildActivity(VodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodDetailActivity.class)).setup().get();
        await(() -> "Film 7".equals(activity.mTvVodDetailTitle.getText().toString()));
        assertEquals("HD2020", activity.mTvVodDetailRemarks.getText().toString());
        assertEquals("Drama", activity.mTvVodDetailClass.getText().toString());
        assertEquals("Ann", activity.mTvVodDetailActor.getText().toString());
        assertEquals("Story", activity.mTvVodDetailContent.getText().toString());
    }
}
