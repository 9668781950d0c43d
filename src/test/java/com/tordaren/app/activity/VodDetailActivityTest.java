package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.media.MediaPlayer;

import app.util3.KvStore;

import com.sun.net.httpserver.HttpServer;
import com.sy.play.SYSurfaceView;
import com.sy.play.enume.PalyStateEnume;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The detail screen as a list opens it: the CMS detail reply fills the info panel, and an episode plays. */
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
                    + "\"vod_play_from\":\"a\",\"vod_play_url\":\"b\"}]}";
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

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void detailReplyFillsTheInfoAndAnEpisodePlays() throws Exception {
        BaseConfig.IS_XXX = false;
        BaseConfig.VOD_ID = "7";
        VodDetailActivity activity = Robolectric.buildActivity(VodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodDetailActivity.class)).setup().get();
        await(() -> "Film 7".equals(activity.mTvVodDetailTitle.getText().toString()));
        assertEquals("HD2020", activity.mTvVodDetailRemarks.getText().toString());
        assertEquals("Drama", activity.mTvVodDetailClass.getText().toString());
        assertEquals("Ann", activity.mTvVodDetailActor.getText().toString());
        assertEquals("Story", activity.mTvVodDetailContent.getText().toString());

        // Every hidden key is one key: the play-source list read under it (empty here) lists the reply's own source.
        KvStore.getInstance().putString(BaseConfig.PLAY_TYPE, "[]");
        activity.getPlayFrom();
        assertEquals("a", activity.mVodPlayFromQuickAdapter.getData().get(0).id);
        // An episode plays through the player library on the kernel the settings name (empty: IJK, system player).
        String url = "http://127.0.0.1/vod/7/1.mp4";
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 10);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        KvStore.getInstance().putString(BaseConfig.PLAY_TYPE, "");
        activity.playVod(url, "Film 7");
        ShadowLooper.idleMainLooper();
        SYSurfaceView render = find(activity.mSyplayStd, SYSurfaceView.class);
        render.surfaceCreated(render.getHolder());
        render.surfaceChanged(render.getHolder(), 0, 640, 360);
        await(() -> activity.mSyplayStd.getPlayState() == PalyStateEnume.STATE_PLAYING);
        assertEquals(60000, activity.mSyplayStd.getDuration());
    }
}
