package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.KvStore;

import com.tencent.mmkv.MMKV;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.sun.net.httpserver.HttpServer;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;

import app.adapter2.FilterAdapter;
import app.adapter2.VodListSortAdapter;

import com.tordaren.app.bean.databean.FilterDataBean;
import com.tordaren.app.bean.databean.VodListSortDataBean;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowToast;

/** The VOD list as Home opens it: the grid page by page from the CMS list API, then an item opens the detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodListActivityTest {
    private HttpServer server;
    private String base;
    private volatile int pageCount = 2;
    private volatile boolean pageTwoFails;
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            paths.add(path);
            int page = Character.getNumericValue(path.charAt(path.length() - 1));
            if (page == 2 && pageTwoFails) {
                ex.close(); // no reply: the client's call fails
                return;
            }
            String json = "{\"code\":1,\"page\":" + page + ",\"pagecount\":" + pageCount + ",\"list\":["
                    + item(page * 10 + 1) + "," + item(page * 10 + 2) + "]}";
            byte[] reply = EncryLibrary.enc(json, "").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KvStore.instance = null;
        // The start bean as the splash screen stores it (every hidden key is the same key).
        KvStore.getInstance().putString(BaseConfig.START_BEAN, "{\"list\":{\"cmsapi\":\"" + base + "/api/\"}}");
    }

    private static String item(int id) {
        return "{\"vod_id\":" + id + ",\"vod_name\":\"Film " + id + "\",\"vod_pic\":\"\",\"vod_remarks\":\"HD\"}";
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

    private VodListActivity open() {
        return Robolectric.buildActivity(VodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodListActivity.class)).setup().get();
    }

    @Test
    public void pagesLoadToTheEndAndAnItemOpensTheDetail() throws Exception {
        VodListActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.rv_vod_list_data);
        // Page 1, then load-more fetches page 2, then the list ends.
        await(() -> activity.mVodListDataQuickAdapter.getData().size() == 4
                && activity.mVodListDataQuickAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals("Film 21", activity.mVodListDataQuickAdapter.getData().get(2).vodName);

        grid.measure(1280, 720);
        grid.layout(0, 0, 1280, 720);
        View first = grid.getLayoutManager().findViewByPosition(0);
        first.performClick();
        assertEquals("11", BaseConfig.VOD_ID);
        assertEquals(VodDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(1280, 720);
        list.layout(0, 0, 1280, 720);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static VodListSortDataBean sort(String name, String id) {
        VodListSortDataBean bean = new VodListSortDataBean();
        bean.vod_name = name;
        bean.vod_id = id;
        return bean;
    }

    private static FilterDataBean filter(String value) {
        FilterDataBean bean = new FilterDataBean();
        bean.name = value;
        bean.value = value;
        return bean;
    }

    @Test
    public void filterAndSortClicksReloadPageOneWithTheirValues() throws Exception {
        pageCount = 1;
        VodListActivity activity = open();
        await(() -> activity.mVodListDataQuickAdapter.getData().size() == 2);
        // The sort JSON, the type name and the start bean are one stored entry (their keys are hidden), so the
        // bars can't be built from it: they get their entries here.
        RecyclerView sorts = activity.findViewById(R.id.rv_vod_list_sort);
        ((VodListSortAdapter) sorts.getAdapter()).setNewData(Arrays.asList(sort("All", ""), sort("Drama", "5")));
        RecyclerView years = activity.findViewById(R.id.rv_vod_list_year);
        ((FilterAdapter) years.getAdapter()).setNewData(Arrays.asList(filter(""), filter("2020")));

        row(years, 1).performClick();
        await(() -> paths.get(paths.size() - 1).endsWith("20201"));
        // A class resets the filters and reloads its page 1 under its title.
        row(sorts, 1).performClick();
        await(() -> paths.get(paths.size() - 1).equals("/api/51"));
        assertEquals("Drama", ((TextView) activity.findViewById(R.id.tv_vod_list_title)).getText().toString());
        assertEquals(0, ((FilterAdapter) years.getAdapter()).selectedPosition);
    }

    @Test
    public void aFailedPageIsReportedAndRetriedFromTheLoadMoreItem() throws Exception {
        pageCount = 3;
        pageTwoFails = true;
        VodListActivity activity = open();
        await(() -> activity.mVodListDataQuickAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(2, activity.mVodListDataQuickAdapter.getData().size());

        pageTwoFails = false;
        row(activity.findViewById(R.id.rv_vod_list_data), 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.skypiea), ShadowToast.getTextOfLatestToast());
        await(() -> activity.mVodListDataQuickAdapter.getData().size() >= 4);
        assertEquals("Film 21", activity.mVodListDataQuickAdapter.getData().get(2).vodName);
    }

    @Test
    public void anEmptyResultEmptiesTheGrid() throws Exception {
        pageCount = 0;
        VodListActivity activity = open();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> activity.mPage == 1 && activity.mCountPage == 0);
        assertEquals(0, activity.mVodListDataQuickAdapter.getData().size());
    }
}
