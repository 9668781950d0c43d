package com.tordaren.app.activity;

import static com.tordaren.app.activity.XavActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.FilterAdapter;
import app.adapter2.VodListSortAdapter;
import app.util3.KvStore;

import backend.StandInBackend;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.FilterDataBean;
import com.tordaren.app.bean.databean.VodListSortDataBean;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The VOD list as Home opens it, pages from the stand-in CMS. The type id, the type name, the sort JSON and the
 * start bean are one stored entry (their keys are hidden), so the first page asks for a type named by the start
 * bean (an empty result) and the sort bar can't be built: the tests hand the bars their entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodListActivityTest {
    private StandInBackend backend;
    private HttpServer failing;

    @Before
    public void startServer() throws Exception {
        backend = StandInBackend.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KvStore.instance = null;
        start(backend.url() + "cms/");
    }

    /** The start bean as the splash screen stores it (every hidden key is the same key). */
    private static void start(String cmsapi) {
        KvStore.getInstance().putString(BaseConfig.START_BEAN, "{\"list\":{\"cmsapi\":\"" + cmsapi + "\"}}");
    }

    @After
    public void stopServer() {
        backend.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static VodListActivity open() throws InterruptedException {
        VodListActivity activity = Robolectric.buildActivity(VodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodListActivity.class)).setup().get();
        await(() -> activity.mCountPage == 0);
        return activity;
    }

    private static RecyclerView sorts(VodListActivity activity, String name, String id) {
        VodListSortDataBean all = new VodListSortDataBean();
        all.vod_name = "All";
        all.vod_id = "";
        VodListSortDataBean one = new VodListSortDataBean();
        one.vod_name = name;
        one.vod_id = id;
        RecyclerView sorts = activity.findViewById(R.id.rv_vod_list_sort);
        ((VodListSortAdapter) sorts.getAdapter()).setNewData(Arrays.asList(all, one));
        return sorts;
    }

    private static FilterDataBean filter(String value) {
        FilterDataBean bean = new FilterDataBean();
        bean.name = value;
        bean.value = value;
        return bean;
    }

    @Test
    public void aClassPagesToTheEndAndAnItemOpensTheDetail() throws Exception {
        VodListActivity activity = open();
        assertEquals(0, activity.mVodListDataQuickAdapter.getData().size());
        row(sorts(activity, "Movies", "1"), 1).performClick();
        assertEquals("Movies", ((TextView) activity.findViewById(R.id.tv_vod_list_title)).getText().toString());
        // Page 1 of the class, then load-more fetches page 2, then the list ends.
        await(() -> activity.mVodListDataQuickAdapter.getData().size() == 3
                && activity.mVodListDataQuickAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals("Night Sea", activity.mVodListDataQuickAdapter.getData().get(2).vodName);

        row(activity.findViewById(R.id.rv_vod_list_data), 0).performClick();
        assertEquals("1001", BaseConfig.VOD_ID);
        assertEquals(VodDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFilterReloadsPageOneWithItsValueAndAClassClearsIt() throws Exception {
        VodListActivity activity = open();
        RecyclerView sorts = sorts(activity, "Movies", "1");
        row(sorts, 1).performClick();
        await(() -> activity.mVodListDataQuickAdapter.getData().size() == 3);
        RecyclerView years = activity.findViewById(R.id.rv_vod_list_year);
        ((FilterAdapter) years.getAdapter()).setNewData(Arrays.asList(filter(""), filter("2023")));

        row(years, 1).performClick();
        await(() -> activity.mVodListDataQuickAdapter.getData().size() == 2);
        assertEquals("Road Home", activity.mVodListDataQuickAdapter.getData().get(0).vodName);
        assertEquals(1, activity.mCountPage);

        row(sorts, 1).performClick();
        await(() -> activity.mVodListDataQuickAdapter.getData().size() == 3);
        assertEquals(0, ((FilterAdapter) years.getAdapter()).selectedPosition);
    }

    @Test
    public void aFailedPageIsReportedAndRetriedFromTheLoadMoreItem() throws Exception {
        // A page that fails on the way: a local CMS whose page 2 gets no reply until the test lets it.
        AtomicBoolean pageTwoFails = new AtomicBoolean(true);
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            int page = Character.getNumericValue(path.charAt(path.length() - 1));
            if (page == 2 && pageTwoFails.get()) {
                ex.close();
                return;
            }
            byte[] reply = EncryLibrary.enc("{\"code\":1,\"pagecount\":3,\"list\":[{\"vod_id\":" + page
                    + "1,\"vod_name\":\"Film " + page + "1\"},{\"vod_id\":" + page + "2,\"vod_name\":\"Film " + page + "2\"}]}", "")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        failing.start();
        start("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        VodListActivity activity = Robolectric.buildActivity(VodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodListActivity.class)).setup().get();
        await(() -> activity.mVodListDataQuickAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(2, activity.mVodListDataQuickAdapter.getData().size());

        pageTwoFails.set(false);
        row(activity.findViewById(R.id.rv_vod_list_data), 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.skypiea), ShadowToast.getTextOfLatestToast());
        await(() -> activity.mVodListDataQuickAdapter.getData().size() >= 4);
        assertEquals("Film 21", activity.mVodListDataQuickAdapter.getData().get(2).vodName);
    }

    /** A local CMS with the given handler, serving several requests at once; its address. */
    private String cms(HttpHandler handler) throws Exception {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", handler);
        failing.setExecutor(Executors.newCachedThreadPool());
        failing.start();
        return "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
    }

    private static void reply(HttpExchange ex, String json) throws java.io.IOException {
        byte[] reply = EncryLibrary.enc(json, "").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, reply.length);
        ex.getResponseBody().write(reply);
        ex.close();
    }

    @Test
    public void aPageThatDoesNotParseIsReportedAsFailed() throws Exception {
        // Page 2 deciphers to something that is no list.
        start(cms(ex -> reply(ex, ex.getRequestURI().getPath().endsWith("2") ? "<html>busy</html>"
                : "{\"pagecount\":3,\"list\":[{\"vod_id\":11,\"vod_name\":\"Film 11\"},{\"vod_id\":12,\"vod_name\":\"Film 12\"}]}")));
        VodListActivity activity = Robolectric.buildActivity(VodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodListActivity.class)).setup().get();
        await(() -> activity.mVodListDataQuickAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(2, activity.mVodListDataQuickAdapter.getData().size());
    }

    @Test
    public void aLateReplyForAnEarlierChoiceDoesNotReplaceTheNewList() throws Exception {
        // The class's page 1 (type 1, page 1) is held back until its year's page 1 has landed.
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean sent = new AtomicBoolean();
        start(cms(ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/11")) {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                reply(ex, "{\"pagecount\":1,\"list\":[{\"vod_id\":1,\"vod_name\":\"Old 1\"},{\"vod_id\":2,\"vod_name\":\"Old 2\"}]}");
                sent.set(true);
            } else {
                reply(ex, path.endsWith("/120231") ? "{\"pagecount\":1,\"list\":[{\"vod_id\":3,\"vod_name\":\"New\"}]}"
                        : "{\"pagecount\":0,\"list\":[]}");
            }
        }));
        VodListActivity activity = open();
        row(sorts(activity, "Movies", "1"), 1).performClick();
        RecyclerView years = activity.findViewById(R.id.rv_vod_list_year);
        ((FilterAdapter) years.getAdapter()).setNewData(Arrays.asList(filter(""), filter("2023")));
        row(years, 1).performClick();
        await(() -> activity.mVodListDataQuickAdapter.getData().size() == 1);

        release.countDown();
        await(sent::get);
        for (int i = 0; i < 50 && activity.mVodListDataQuickAdapter.getData().size() == 1; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(1, activity.mVodListDataQuickAdapter.getData().size());
        assertEquals("New", activity.mVodListDataQuickAdapter.getData().get(0).vodName);
        assertEquals(1, activity.mCountPage);
    }
}
