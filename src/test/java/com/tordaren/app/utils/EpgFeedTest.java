package com.tordaren.app.utils;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mmkv.MMKV;
import com.tordaren.app.base.BaseConfig;

import java.util.Map;

import app.util3.KvStore;
import backend.StandInBackend;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpgFeedTest {

    /** The app config's EPG address on the stand-in (gzipped XMLTV): the first start downloads it, the next unzips and parses it. */
    @Test
    public void servedGzipFeedIsDownloadedThenParsed() throws Exception {
        StandInBackend backend = StandInBackend.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Request config = new Request.Builder().url(backend.url() + "hy/en").post(new FormBody.Builder().build()).build();
        try (Response r = new OkHttpClient().newCall(config).execute()) {
            KvStore.getInstance().putString("", r.body().string()); // the store's one entry: the app config, as the splash leaves it
        }
        try {
            MyBackgroundService first = Robolectric.buildService(MyBackgroundService.class).create().startCommand(0, 1).get();
            await(() -> shadowOf(first).isStoppedBySelf());
            assertTrue(first.cacheFile.length() > 0);

            Map<String, String> before = BaseConfig.MAPLIVEEPGGROUP;
            MyBackgroundService second = Robolectric.buildService(MyBackgroundService.class).create().startCommand(0, 2).get();
            await(() -> shadowOf(second).isStoppedBySelf());
            assertNotSame(before, BaseConfig.MAPLIVEEPGGROUP);
        } finally {
            backend.stop();
        }
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
