package com.sy.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.MyBackgroundService;

import java.io.IOException;
import java.util.Map;

import app.util3.KvStore;
import com.tencent.mmkv.MMKV;
import app.util3.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The EPG background service: the first start downloads today's feed, the next one parses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpgServiceTest {

    @Test
    public void downloadsTodaysFeedThenParsesIt() throws IOException {
        Upstream upstream = new Upstream();
        upstream.bodies.put("/epg.xml", "<tv><channel id=\"1\"><display-name>One</display-name></channel></tv>");
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppConfigJsonBean config = new AppConfigJsonBean();
        config.list = new AppConfigJsonBean.ListDTO();
        config.list.epgurl = upstream.url("/epg.xml");
        KvStore.getInstance().putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), config);

        MyBackgroundService first = Robolectric.buildService(MyBackgroundService.class).create().startCommand(0, 1).get();
        Upstream.await(() -> shadowOf(first).isStoppedBySelf());
        assertEquals(1, upstream.hits("/epg.xml"));
        assertEquals(upstream.bodies.get("/epg.xml").length(), first.cacheFile.length());

        Map<String, String> before = BaseConfig.MAPLIVEEPGGROUP;
        MyBackgroundService second = Robolectric.buildService(MyBackgroundService.class).create().startCommand(0, 2).get();
        Upstream.await(() -> shadowOf(second).isStoppedBySelf());
        assertNotSame(before, BaseConfig.MAPLIVEEPGGROUP);
        assertEquals(1, upstream.hits("/epg.xml"));
        upstream.stop();
    }
}
