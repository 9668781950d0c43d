package com.tordaren.app.activity;

import static com.tordaren.app.activity.XavActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.DetailToolsAdapter;
import app.adapter2.PlayFromAdapter;
import app.util3.KvStore;

import com.sun.net.httpserver.HttpServer;
import com.sy.play.SYSurfaceView;
import com.sy.play.enume.PalyStateEnume;
import com.tencent.mmkv.MMKV;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.VodDetailToolsDataBean;
import com.tordaren.app.bean.databean.VodPlayFromDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.utils.ToolUtils;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The detail screen as a list opens it: the CMS detail reply fills the info panel, episodes play through the
 * player library. Every hidden store key is one entry (start bean, source list, analysis list, history,
 * favourites): each step puts what it reads there. The episode list can't come from the reply (its "name$url"
 * items are split on a hidden, empty separator), so tests hand the screen's episode adapter its episodes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.tordaren.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VodDetailActivityTest {
    private StandInBackend backend;
    private String cms;
    private HttpServer server;
    private String base;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ActivityController<VodDetailActivity> controller;
    private final List<ActivityController<VodDetailActivity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        backend = StandInBackend.start();
        cms = backend.url() + "cms/";
        // An episode page for the parse chain, which records its requests.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page/", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            reply(ex, "<html><iframe src=\"x\"></iframe></html>");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KvStore.instance = null;
        store("{\"list\":{\"cmsapi\":\"" + cms + "\",\"mfsj\":\"600000\"}}");
        BaseConfig.IS_XXX = false;
        BaseConfig.VOD_ID = "1001";
        BaseConfig.VIP_CODE = "200"; // the tests start behind the VIP gate (every source is flagged VIP)
    }

    private static void reply(com.sun.net.httpserver.HttpExchange ex, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    @After
    public void stopServer() {
        for (ActivityController<VodDetailActivity> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        server.stop(0);
        backend.stop();
    }

    /** Every hidden store key is the empty string: this is the one entry they all share. */
    private static void store(String value) {
        KvStore.getInstance().putString(BaseConfig.START_BEAN, value);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The player's progress ticks in real time: the main looper's clock keeps close to it.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private VodDetailActivity open() throws InterruptedException {
        VodDetailActivity activity = launch();
        await(() -> "Sea Story".equals(activity.mTvVodDetailTitle.getText().toString()));
        return activity;
    }

    /** Starts the screen as Home does and leaves it to the test to wait for its reply. */
    private VodDetailActivity launch() {
        controller = Robolectric.buildActivity(VodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodDetailActivity.class)).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The reply's source (the stored source list is empty), then the given episodes in the episode adapter. */
    private static void episodes(VodDetailActivity activity, String... urls) {
        store("[]");
        activity.getPlayFrom();
        List<VodPlayFromDataBean> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            VodPlayFromDataBean bean = new VodPlayFromDataBean();
            bean.id = String.valueOf(i);
            bean.name = "Ep " + (i + 1);
            bean.url = urls[i];
            list.add(bean);
        }
        ((PlayFromAdapter) urlList(activity).getAdapter()).setData(list);
        store("");
    }

    private static RecyclerView urlList(VodDetailActivity activity) {
        return activity.findViewById(R.id.rv_vod_detail_tools_playurl);
    }

    private static String media(String name, int duration) {
        String url = name.startsWith("http") ? name : "http://127.0.0.1/vod/7/" + name + ".mp4";
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 10);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        if (duration > 45001) {
            // Also after the tests' opening mark, in case the start is seeked past the first one.
            info.scheduleInfoAtOffset(45001, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        return url;
    }

    /** Waits until the player plays url, giving each new render view its surface. */
    private static void awaitPlaying(VodDetailActivity activity, String url) throws InterruptedException {
        await(() -> {
            SYSurfaceView render = find(activity.mSyplayStd, SYSurfaceView.class);
            if (render != null && activity.mSyplayStd.getPlayState() != PalyStateEnume.STATE_PLAYING) {
                render.surfaceCreated(render.getHolder());
                render.surfaceChanged(render.getHolder(), 0, 640, 360);
            }
            return activity.mSyplayStd.getPlayState() == PalyStateEnume.STATE_PLAYING
                    && url.equals(activity.mSyplayStd.getSyDataSource().getCurrentUrl());
        });
    }

    private static void tool(VodDetailActivity activity, int position) {
        row(activity.findViewById(R.id.rv_vod_detail_tools), position).performClick();
    }

    @Test
    public void detailReplyFillsTheInfoAndAnEpisodePlays() throws Exception {
        VodDetailActivity activity = open();
        assertEquals("pic/1001.png", activity.mVodPic);
        assertEquals("HD2024USEnglish", activity.mTvVodDetailRemarks.getText().toString());
        assertEquals("Drama", activity.mTvVodDetailClass.getText().toString());
        assertEquals("A. Actor", activity.mTvVodDetailActor.getText().toString());
        assertEquals("A boat and the sea.", activity.mTvVodDetailContent.getText().toString());

        // The play-source list read under the shared key (empty here) lists the reply's own source, "m3u8", cut
        // into one source per character by the hidden (empty) separator.
        store("[]");
        activity.getPlayFrom();
        assertEquals(4, activity.mVodPlayFromQuickAdapter.getData().size());
        assertEquals("m", activity.mVodPlayFromQuickAdapter.getData().get(0).id);
        // An episode plays through the player library on the kernel the settings name (empty: IJK, system player).
        String url = media("1", 60000);
        store("");
        activity.playVod(url, "Sea Story");
        awaitPlaying(activity, url);
        assertEquals(60000, activity.mSyplayStd.getDuration());
    }

    @Test
    public void chosenEpisodePlaysTheNextFollowsOnCompletionAndHistoryIsSavedOnLeaving() throws Exception {
        VodDetailActivity activity = open();
        String first = media("1", 1500);
        String second = media("2", 60000);
        episodes(activity, first, second);

        row(urlList(activity), 0).performClick();
        awaitPlaying(activity, first);
        // Completion plays the next episode.
        awaitPlaying(activity, second);
        assertEquals(activity.getString(R.string.play_next), ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy();
        await(() -> !ToolUtils.getVodHistoryAll().isEmpty());
        VodPlayHistoryDataBean saved = ToolUtils.getVodHistoryAll().get(0);
        assertEquals("1001", saved.vod_id);
        assertEquals("m", saved.vod_play_from);
        assertEquals(1, saved.vod_play_url_index);
        assertEquals("Ep 2", saved.vod_play_url_title);
    }

    @Test
    public void theEpisodePlaysAgainWhenTheScreenComesBack() throws Exception {
        VodDetailActivity activity = open();
        String url = media("1", 60000);
        episodes(activity, url);
        row(urlList(activity), 0).performClick();
        awaitPlaying(activity, url);
        controller.pause();
        assertFalse(activity.mSyplayStd.getPlayState() == PalyStateEnume.STATE_PLAYING);
        controller.resume();
        awaitPlaying(activity, url);
        // Also after the screen was stopped (the home key).
        controller.pause().stop();
        controller.restart().resume();
        awaitPlaying(activity, url);
    }

    @Test
    public void sourceWithAnAnalysisEntryGoesThroughTheParseChainThenPlays() throws Exception {
        VodDetailActivity activity = open();
        String page = media(base + "/page/7/1.html", 60000);
        episodes(activity, page);
        // The analysis list names this source: the episode page is fetched for the parse API. The API's address
        // is cut from the entry by a hidden (empty) marker, so it is one character long and the post fails:
        // the chain falls back to the episode's own address.
        store("[{\"playcode\":\"m\",\"playanalysis\":\"" + base + "/jx/?url=\"}]");
        tool(activity, 4); // replay the current episode
        store("");
        awaitPlaying(activity, page);
        assertEquals("[GET /page/7/1.html]", requests.toString());
    }

    @Test
    public void progressShowsOpeningSkipsOnPrepareEndingSkipsToTheNextEpisode() throws Exception {
        VodDetailActivity activity = open();
        String first = media("1", 60000);
        String second = media("2", 200000); // long enough that the opening seek leaves it before its ending
        episodes(activity, first, second);
        // History for this film (read when an episode starts) and its opening/ending marks (stored per film).
        store("[{\"vod_id\":\"1001\",\"vod_play_from\":\"m\",\"vod_play_url_index\":0,\"vod_current_time\":0}]");
        KvStore.getInstance().putString(BaseConfig.VOD_OP_ED + "1001", "{\"opening\":\"45000\",\"ending\":\"20000\"}");
        activity.playVod(first, "Sea Story");
        // Prepared: the opening is skipped (45 s of 60 s), which leaves 15 s, within the 20 s ending: the next
        // episode plays, and skips its opening too (45 s of 200 s).
        awaitPlaying(activity, second);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.play_next)));
        await(() -> activity.mSyplayStd.getCurrentPosition() >= 45000
                && "03:20".equals(activity.mTvVodDetailTotalTime.getText().toString()));
        assertTrue(activity.mTvVodDetailCurrentTime.getText().toString().compareTo("00:45") >= 0);
        assertEquals(22, activity.mSbNormal.getProgress());
        // Five seconds after the start the position goes into the history.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await(() -> !ToolUtils.getVodHistoryAll().isEmpty());
        assertEquals(1, ToolUtils.getVodHistoryAll().get(0).vod_play_url_index);
        assertTrue(ToolUtils.getVodHistoryAll().get(0).vod_current_time >= 45000);
    }

    @Test
    public void leftRightPreviewASeekThatLandsOneSecondAfterTheLastPress() throws Exception {
        VodDetailActivity activity = open();
        String url = media("1", 60000);
        episodes(activity, url);
        activity.playVod(url, "Sea Story");
        awaitPlaying(activity, url);
        long start = activity.mSyplayStd.getCurrentPosition();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        View preview = activity.findViewById(R.id.center_container);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.tv_duration)).getText().toString());
        String[] shown = ((TextView) activity.findViewById(R.id.tv_current_position)).getText().toString().split(":");
        assertTrue(Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]) >= (start + 20000) / 1000);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, preview.getVisibility());
        await(() -> activity.mSyplayStd.getCurrentPosition() >= start + 20000);
    }

    @Test
    public void okShowsTheToolBarAndItsPanelsAct() throws Exception {
        VodDetailActivity activity = open();
        String first = media("1", 60000);
        String second = media("2", 60000);
        episodes(activity, first, second);
        row(urlList(activity), 0).performClick();
        awaitPlaying(activity, first);

        View bar = activity.findViewById(R.id.rl_vod_detail_tools);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Play/pause: the state name it tests is a hidden string, so it always resumes.
        activity.mSyplayStd.pausePlay();
        assertEquals(PalyStateEnume.STATE_PAUSE, activity.mSyplayStd.getPlayState());
        tool(activity, 0);
        awaitPlaying(activity, first);
        tool(activity, 1);
        assertEquals(View.VISIBLE, activity.mRlDetailInfoContainer.getVisibility());
        tool(activity, 5);
        assertEquals(View.VISIBLE, activity.mLlVodDetailToolsPlayepi.getVisibility());
        tool(activity, 6);
        assertEquals(View.GONE, activity.mLlVodDetailToolsPlayepi.getVisibility());
        RecyclerView ratios = activity.findViewById(R.id.rv_vod_play_tools_ratio);
        assertEquals(4, ratios.getAdapter().getItemCount());
        row(ratios, 2).performClick();
        assertEquals(2, activity.mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE);
        tool(activity, 7);
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.rv_vod_play_tools_speed)).getAdapter().getItemCount());
        tool(activity, 8);
        RecyclerView resolutions = activity.findViewById(R.id.rv_vod_play_tools_resolution);
        assertEquals(activity.getString(R.string.no_resolution),
                ((TextView) row(resolutions, 0).findViewById(R.id.tv_vod_play_tools_video)).getText().toString());

        // Decoder: the panel marks the stored kernel choice (a number in the shared entry) among its three.
        store("2");
        tool(activity, 10);
        RecyclerView decoders = activity.findViewById(R.id.rv_vod_play_tools_decode);
        assertEquals(3, decoders.getAdapter().getItemCount());
        assertEquals(2, ((app.adapter.FocusAdapter<?>) decoders.getAdapter()).selectedPosition);
        assertEquals(activity.getString(R.string.exo_decode),
                ((TextView) row(decoders, 2).findViewById(R.id.tv_vod_play_tools_video)).getText().toString());
        store("");

        // Opening mark: the current position, stored for this film; a long press clears it.
        tool(activity, 11);
        RecyclerView marks = activity.findViewById(R.id.rv_vod_play_tools_oped);
        assertEquals(activity.getString(R.string.opening_not_set),
                ((TextView) row(marks, 0).findViewById(R.id.tv_vod_play_tools_video)).getText().toString());
        row(marks, 0).performClick();
        assertFalse(activity.mFilmOpening.isEmpty());
        assertEquals(activity.mFilmOpening, ToolUtils.getVodOpEd("1001").opening);
        row(marks, 0).performLongClick();
        assertEquals("", ToolUtils.getVodOpEd("1001").opening);

        // Next and previous episode (the ratio went into the shared entry, which the next start reads as its analysis list).
        store("");
        tool(activity, 3);
        awaitPlaying(activity, second);
        tool(activity, 2);
        awaitPlaying(activity, first);
        assertEquals(activity.getString(R.string.play_pre), ShadowToast.getTextOfLatestToast());
        tool(activity, 2);
        assertEquals(activity.getString(R.string.play_pre_null), ShadowToast.getTextOfLatestToast());

        // Back hides the bar and leaves the screen open.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void hidingTheNetSpeedEndsItsRefreshEvenWithAReadUnderWay() throws Exception {
        VodDetailActivity activity = open();
        activity.showNetSpeed();
        activity.netSpeedRunnable.run(); // the refresh starts its read of the speed; its report waits for the main looper
        activity.hideNetSpeed();
        activity.mTvPlaySpeed.setText("-");
        await(() -> !"-".equals(activity.mTvPlaySpeed.getText().toString())); // the read has reported
        assertFalse(activity.mHandler.hasCallbacks(activity.netSpeedRunnable));
    }

    @Test
    public void favouriteToolAddsThenRemovesTheFilm() throws Exception {
        VodDetailActivity activity = open();
        episodes(activity, media("1", 60000));
        tool(activity, 9);
        assertEquals(activity.getString(R.string.add_from_fav_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Sea Story", ToolUtils.readVodPlayHistory().get(0).vod_name);
        tool(activity, 9);
        assertEquals(activity.getString(R.string.remove_from_fav_success), ShadowToast.getTextOfLatestToast());
        assertFalse(ToolUtils.hasVodHistory("1001"));
    }

    @Test
    public void theFavouriteCheckMarksTheFavouriteTool() throws Exception {
        VodDetailActivity activity = open();
        // The favourites (in the shared entry, once the start bean has been read), as a detail load checks them.
        store("[{\"vod_id\":\"1001\",\"vod_name\":\"Sea Story\"}]");
        activity.isVodFavorite();
        RecyclerView bar = activity.findViewById(R.id.rv_vod_detail_tools);
        List<VodDetailToolsDataBean> tools = ((DetailToolsAdapter) bar.getAdapter()).getData();
        assertEquals(R.drawable.ic_vod_detail_fav_has, tools.get(9).tools_img);
        assertEquals(0, tools.get(8).tools_img);
        // The tool icons follow the tools' titles and actions: 5 episodes, 6-8 ratio, speed, resolution, 9 favourite.
        assertEquals(R.drawable.ic_vod_playepi, tools.get(5).getToolsImg());
        assertEquals(R.drawable.ic_vod_play_resolution, tools.get(8).getToolsImg());
        assertEquals(R.drawable.ic_vod_detail_fav, tools.get(9).getToolsImg());
    }

    @Test
    public void vipSourcesStayClosedToNonMembersAndTheFreePreviewEnds() throws Exception {
        // Every source is flagged VIP (the flag is compared with a hidden string).
        BaseConfig.VIP_CODE = "";
        VodDetailActivity activity = open();
        String url = media("1", 60000);
        episodes(activity, url);
        row(urlList(activity), 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.vip_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(PalyStateEnume.STATE_IDLE, activity.mSyplayStd.getPlayState());

        // Past the free preview time (mfsj) the player pauses and the status check turns the viewer away.
        BaseConfig.VIP_CODE = "200";
        store("{\"list\":{\"cmsapi\":\"" + cms + "\",\"mfsj\":\"2000\"}}");
        activity = open();
        episodes(activity, url);
        row(urlList(activity), 0).performClick();
        awaitPlaying(activity, url);
        VodDetailActivity screen = activity;
        await(() -> screen.getString(R.string.shiyong).equals(ShadowToast.getTextOfLatestToast())
                && screen.mSyplayStd.getPlayState() == PalyStateEnume.STATE_PAUSE);
    }

    @Test
    public void xavModeAsksTheXavApiAndAFailedReplyIsReported() throws Exception {
        store("{\"list\":{\"cmsapi\":\"" + backend.url() + "nope/\",\"cmsdz\":\"" + cms + "\",\"mfsj\":\"600000\"}}");
        BaseConfig.IS_XXX = true;
        open();
        BaseConfig.IS_XXX = false;
        // The first screen goes before the second reads the shared entry (its player would tick on).
        controller.pause().stop().destroy();
        store("{\"list\":{\"cmsapi\":\"" + backend.url() + "nope/\",\"mfsj\":\"600000\"}}");
        VodDetailActivity activity = launch();
        await(() -> activity.getString(R.string.string_request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.mTvVodDetailTitle.getText().toString());
    }

    @Test
    public void aDetailReplyWithoutTheFilmIsReportedAsAFailedRequest() throws Exception {
        BaseConfig.VOD_ID = "9999"; // no such film: the CMS answers with an empty list
        VodDetailActivity activity = launch();
        await(() -> activity.getString(R.string.string_request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.mTvVodDetailTitle.getText().toString());
    }
}
