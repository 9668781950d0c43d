/*
 * Robolectric tests that drive LiveActivity through its lifecycle, remote keys, touches, list rows
 * and setting choices, then check its views, toasts, the player's data source and the static
 * BaseConfig fields it writes. arrange() resets the store and those statics before each test and
 * seeds the single shared entry. Between steps, store() swaps that entry so that the next read
 * finds the text it expects. The main looper is run by hand with idle() and idleFor(), while
 * await() polls with real sleeps for work that finishes on other threads, such as playback,
 * network replies and the EPG service. Most tests call start() first, which sets controller and
 * live for every helper.
 */
package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FocusAdapter;
import app.dialog.LoadingDialogManager;
import app.util3.KvStore;

import com.sy.play.SYDataSource;
import com.sy.proxy.Upstream;
import com.sy.play.SYSurfaceView;
import com.sy.play.SYTextureView;
import com.sy.play.SYplayStd;

import com.sy.play.enume.PalyStateEnume;
import com.tordaren.app.Application;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.LiveSettingGroupDataBean;
import com.tordaren.app.bean.databean.LiveSettingItemDataBean;
import com.tordaren.app.utils.MyBackgroundService;
import com.tordaren.app.utils.ToolUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The live screen. Every hidden key is "", so the store holds one entry: the test puts there the
 * text each step reads (the config, the start config and the cached channel list together, as one
 * JSON object; a setting's value before the settings panel reads it).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Tests vary one setting by string replace on exact fragments of this text (dlkg, hyapi,
     * livenotice), so editing the literal can make a replace match nothing and silently leave the
     * default. The digits of livenoticetime drive the notice timing checked in the player-events
     * test.
     */
    static final String CONFIG = "\"list\":{\"dlkg\":\"0\",\"refzbxy\":\"rtmp://\",\"crmm\":\"1234\",\"xymm\":\"k\",\"zbxy\":\"ref\",\"zbmrnh\":\"0\","
            + "\"cmsdz\":\"http://127.0.0.1:9/logo\",\"hyapi\":\"http://127.0.0.1:9/hy/\",\"livenotice\":\"Hello\",\"livenoticetime\":\"123\"}";
    /**
     * There are three categories, the middle one named by the empty string, and four channels, two
     * per named category. Three alone has enable "1", the free channel in the VIP test. The tests
     * expect One and Two to yield several entries in mUrlArray and Four, with its one-word
     * address, exactly one.
     */
    static final String CHANNELS = "\"Category\":[\"News\",\"\",\"Sport\"],\"Live\":["
            + "{\"id\":1,\"name\":\"One\",\"Category\":\"News\",\"httpurl\":\"http://127.0.0.1:9/one\",\"enable\":\"\"},"
            + "{\"id\":2,\"name\":\"Two\",\"Category\":\"News\",\"httpurl\":\"http://127.0.0.1:9/two\",\"enable\":\"\"},"
            + "{\"id\":3,\"name\":\"Three\",\"Category\":\"Sport\",\"httpurl\":\"http://127.0.0.1:9/three\",\"enable\":\"1\"},"
            + "{\"id\":4,\"name\":\"Four\",\"Category\":\"Sport\",\"httpurl\":\"x\",\"enable\":\"\"}]";
    /** The last channel played, as the history bean under the same key. */
    static final String HISTORY = "\"channel_type\":\"News\",\"channel_name\":\"Two\"";

    /**
     * start() sets this pair, or a test sets it directly when it calls setup(). Every view helper
     * below reads live, so it must be set before any of them runs.
     */
    private ActivityController<LiveActivity> controller;
    private LiveActivity live;

    /**
     * Clearing the instance makes getInstance() build a fresh store, so favourites, history and
     * settings written by an earlier test cannot leak into this one. With enabled false the screen
     * uses the cached list in the entry; the request tests set it to true. An empty VIP code and a
     * blank favourite bean are the defaults that the VIP and favourite tests change.
     */
    @Before
    public void arrange() {
        KvStore.instance = null;
        store("{" + CONFIG + "," + CHANNELS + "," + HISTORY + "}");
        Application.enabled = false;
        Application.isInitialized = true;
        BaseConfig.VIP_CODE = "";
        BaseConfig.IS_VIP_USER = false;
        BaseConfig.LIVE_PLAY_FAV_DATA_BEAN = new LivePlayFavDataBean();
    }

    /**
     * The capture-check test sets these proxy properties on the JVM. Clearing them here, even
     * after a failed assertion, keeps later tests from running behind a proxy.
     */
    @After
    public void leave() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * The store as the app has it, except that the update bean is put in the shared entry for the
     * read that wants it: its msg is an object where the configs' is text, so one entry can't hold both.
     */
    static class UpdateBeanStore extends KvStore {
        /**
         * Only reads of UpdateAppJsonBean are redirected; every other type goes straight to the
         * real store.
         */
        @Override
        public <T> T getObject(String key, Class<T> rawType) {
            if (rawType != UpdateAppJsonBean.class) {
                return super.getObject(key, rawType);
            }
            // The entry is saved, replaced with a bean whose msg is an object, read, and restored
            // in the finally block. A parse failure therefore still leaves the configs in place
            // for the screen's next read.
            String entry = getString(key);
            putString(key, "{\"msg\":{\"mi_state\":\"\",\"mi_type1\":\"\"}}");
            try {
                return super.getObject(key, rawType);
            } finally {
                putString(key, entry);
            }
        }
    }

    /**
     * Every key the screen uses is the empty string, so this one write replaces whatever the
     * screen reads next, whether config, list or setting.
     */
    static void store(String value) {
        KvStore.getInstance().putString("", value);
    }

    /**
     * Runs only the main-looper tasks that are already due; the clock does not move.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper clock, which runs delayed tasks such as the two-second number hide or
     * the eight-second panel hide. No real time passes.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Starts the screen as Android does. The VIP poll starts whenever the store holds anything and
     * reads the update bean's msg, which the shared entry (holding the config, whose msg is text)
     * can't carry: its first run throws (README); the screen goes on.
     */
    private LiveActivity start() {
        // create() only posts the VIP poll; the first idle runs it.
        controller = Robolectric.buildActivity(LiveActivity.class).create();
        live = controller.get();
        try {
            // fail() throws AssertionError, which the NullPointerException catch does not take. So
            // if the poll does not throw, the test fails here instead of going on.
            idle();
            fail("the VIP poll ran");
        } catch (NullPointerException e) {
            // Checking that the message names msg ties the throw to the update-bean read, so an
            // unrelated null pointer does not pass as this one.
            assertTrue(e.getMessage(), e.getMessage().contains("msg"));
        }
        // The rest of the lifecycle runs only after the expected throw, so the screen resumes with
        // the looper queue past the poll.
        controller.start().resume().visible();
        idle();
        return live;
    }

    /** A short press of a remote key. */
    private void press(int keyCode) {
        // Both halves are sent because the screen may act on key up as well as key down. A repeat
        // count of 0 makes each event a single short press, not a held key.
        live.onKeyDown(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0));
        live.onKeyUp(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0));
    }

    /**
     * Runs the main looper through the channel rows' now/next update, which parses the text of
     * the hidden EPG time pattern ("") as a number and throws (README); then on.
     */
    private static void idleThroughNowNextUpdate() {
        // Used right after anything that opens or refills the channel panel, since that queues the
        // now/next update.
        idleThroughNowNextUpdate(0);
    }

    /**
     * The stack-trace check confirms that the NumberFormatException came from the EPG row update
     * and not from elsewhere. The trailing idle then runs whatever was queued behind the throw.
     * The ms variant lets delayed work come due first, such as the 400 ms before a tap opens the
     * panel.
     */
    private static void idleThroughNowNextUpdate(long ms) {
        try {
            idleFor(ms);
            fail("the now/next update ran");
        } catch (NumberFormatException e) {
            assertTrue(java.util.Arrays.toString(e.getStackTrace()).contains("getAllItemCurrentEpg"));
        }
        idle();
    }

    private String text(int id) {
        // Only valid for ids of TextView; any other view type throws ClassCastException.
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        // Returns the raw visibility constant, so callers compare with View.VISIBLE or View.GONE.
        return live.findViewById(id).getVisibility();
    }

    /**
     * Accepts any of the four bean lists the adapters hold. Anything that is not one of the first
     * three types is cast to a setting item, so any other type throws ClassCastException.
     */
    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            if (bean instanceof LiveChannelGroupDataBean) names.add(((LiveChannelGroupDataBean) bean).name);
            else if (bean instanceof LiveChannelItemDataBean) names.add(((LiveChannelItemDataBean) bean).name);
            else if (bean instanceof LiveSettingGroupDataBean) names.add(((LiveSettingGroupDataBean) bean).name);
            else names.add(((LiveSettingItemDataBean) bean).name);
        }
        return names;
    }

    private View row(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is measured and laid out. The fixed 600 by
        // 700 pixel box is tall enough for the few rows here. A row outside that box has no view
        // holder, findViewHolderForAdapterPosition returns null for it, and the next call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 700);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private SYplayStd player() {
        // The generic findViewById infers SYplayStd from the return type, so a different view
        // under this id fails with ClassCastException at the call site.
        return live.findViewById(R.id.player);
    }

    private FocusAdapter<?> adapter(int listId) {
        return (FocusAdapter<?>) ((RecyclerView) live.findViewById(listId)).getAdapter();
    }

    private String playing() {
        // Reads the URL of the player's current data source. Callers use startsWith against
        // mUrlArray because they only need to know which source was chosen.
        return player().getSyDataSource().getCurrentUrl();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean held = false;
        // Each round advances the looper 20 ms, so callbacks posted from background threads run,
        // and also sleeps 20 ms of real time so those threads can finish. The 500 rounds give
        // about ten seconds of each.
        for (int i = 0; i < 500 && !(held = done.getAsBoolean()); i++) {
            idleFor(20);
            Thread.sleep(20);
        }
        // held keeps the last result of the condition, so the assertion reports whether it was
        // true when the loop ended.
        assertTrue(held);
    }

    /** The system hands the render view its surface once it is on screen. */
    private void surfaceReady() {
        // Finds the SYSurfaceView inside the player and makes the two surface callbacks a real
        // window would make. Tests call this before awaiting playback, because the kernel only
        // starts once the surface has a size, here 640 by 360.
        SYSurfaceView render = VodDetailActivityTest.find(player(), SYSurfaceView.class);
        render.surfaceCreated(render.getHolder());
        render.surfaceChanged(render.getHolder(), 0, 640, 360);
    }

    private void settingGroup(int position, String stored) {
        // The value is stored before focusing the group because focusing makes the panel read the
        // current setting from the shared entry to mark the selected row. For example, storing "1"
        // before focusing group 1 marks row 1.
        store(stored);
        row(live.findViewById(R.id.rv_setting_group), position).requestFocus();
        idle();
    }

    private SYDataSource chooseSetting(int position) {
        // The source before the click is returned so that callers can assertNotSame against the
        // new one, which shows the choice restarted playback with a new data source.
        SYDataSource before = player().getSyDataSource();
        row(live.findViewById(R.id.rv_setting_item), position).performClick();
        idle();
        return before;
    }

    private static Intent startedEpgService() {
        // Each getNextStartedService call removes the intent it returns. This loop therefore
        // drains the queue, and a later call only sees services started after it.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(MyBackgroundService.class.getName())) return i;
        }
        return null;
    }

    /** The EPG service started with the given file (a day's file name, which the hidden pattern leaves "") and feed address. */
    private static MyBackgroundService startEpgService(Intent intent, File file, String url) {
        // The file and feed address are set after create() and before startCommand(), so the
        // command works on them and not on the values the intent would give.
        ServiceController<MyBackgroundService> service = Robolectric.buildService(MyBackgroundService.class, intent).create();
        service.get().cacheFile = file;
        service.get().epgUrl = url;
        return service.startCommand(0, 1).get();
    }

    /**
     * Each gesture starts with a down event and always ends with an up at toX, with y fixed at
     * 200. A nonzero holdMs advances the looper between them so a long-press timer can fire, and a
     * move event is only sent when x changes, so 300 to 300 with no hold is a tap.
     */
    private void touch(float fromX, float toX, long holdMs) {
        View surface = player().findViewById(com.e4a.res.suiyuan_zhinengbofangqi.R.id.surface_container);
        long down = SystemClock.uptimeMillis();
        // All three events share the same down time, which ties them into one gesture.
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        if (holdMs > 0) idleFor(holdMs);
        if (toX != fromX) surface.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, 200, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void channelListLoadsFromTheCacheIntoGroupsAndChannelsAndTheLastChannelIsRestored() {
        // The history bean names News and Two, which places the screen on group 0 and item 1.
        start();
        // The parental-lock group (the hidden name) is hidden while the lock isn't lifted.
        assertEquals(List.of("News", "Sport"), names(adapter(R.id.rv_channel_group).getData()));
        // The item list holds only the channels of the restored group, News.
        assertEquals(List.of("One", "Two"), names(adapter(R.id.rv_channel_item).getData()));
        assertEquals(0, live.mLiveChannelGroupPosition);
        assertEquals(1, live.mLiveChannelItemPosition);
        // The logo is the config's cmsdz prefix followed by the channel name in upper case.
        assertEquals("http://127.0.0.1:9/logo" + "TWO", ((LiveChannelItemDataBean) adapter(R.id.rv_channel_item).getData().get(1)).logo);
        assertEquals(live.getString(R.string.data_not_loaded), ((LiveChannelItemDataBean) adapter(R.id.rv_channel_item).getData().get(1)).epg);
        View two = row(live.findViewById(R.id.rv_channel_item), 1);
        assertEquals("Two", ((TextView) two.findViewById(R.id.tvChannelName)).getText().toString());
        // For Two, both its id and its position plus one are 2, so this assertion does not tell
        // the two apart.
        assertEquals("2", ((TextView) two.findViewById(R.id.tvChannelNum)).getText().toString());
        View news = row(live.findViewById(R.id.rv_channel_group), 0);
        assertEquals("News", ((TextView) news.findViewById(R.id.tv_group_title)).getText().toString());
    }

    /** The channel-list reply: a server error, then a text that can't be parsed, each closes the loading dialog and shows the failure. */
    @Test
    public void aChannelListReplyThatFailsClosesTheLoadingDialogAndShowsTheError() throws Exception {
        // The status 500 takes the error branch. The status 200 with the body "ab" fails to parse.
        start();
        for (int status : new int[]{500, 200}) {
            // The dialog is opened anew each round, so the null check proves that this reply
            // closed it. Resetting toasts makes the latest toast this round's.
            live.showProgressDialog();
            ShadowToast.reset();
            // The channel-list callback is called directly with a Response built by hand, so no
            // server is needed. Its call argument is null.
            new LiveActivity$15(live).success(null, new okhttp3.Response.Builder()
                    .request(new okhttp3.Request.Builder().url("http://127.0.0.1:9/").build())
                    .protocol(okhttp3.Protocol.HTTP_1_1).code(status).message("")
                    .body(okhttp3.ResponseBody.create("ab", null)).build());
            idle();
            assertEquals(null, LoadingDialogManager.getInstance().loadingDialog);
            assertEquals(live.getString(R.string.string_request_failed), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The channel-list request fails (nothing answers at the server list's address; the playlist's
     * address is hidden, ""): the loading dialog closes and the failure shows.
     */
    @Test
    public void aChannelListRequestThatFailsClosesTheLoadingDialogAndShowsTheError() throws Exception {
        // UpdateBeanStore lets the VIP poll read its bean, so setup() can run the whole lifecycle
        // without the expected throw.
        Application.enabled = true; // the cached list is passed over
        KvStore.instance = new UpdateBeanStore();
        store("{" + CONFIG + "," + CHANNELS + "}");
        controller = Robolectric.buildActivity(LiveActivity.class).setup();
        live = controller.get();
        // The request fails on a background thread, so the test awaits the dialog closing rather
        // than idling once.
        await(() -> LoadingDialogManager.getInstance().loadingDialog == null);
        assertEquals(live.getString(R.string.string_request_failed), ShadowToast.getTextOfLatestToast());

        // LIVE_DATA_TYPE is a static shared by every test. It is switched to "txt" to take the
        // playlist path and restored in the finally block even if start() fails.
        String type = BaseConfig.LIVE_DATA_TYPE;
        BaseConfig.LIVE_DATA_TYPE = "txt";
        Application.enabled = true;
        KvStore.instance = null;
        store("{" + CONFIG + "," + CHANNELS + "}");
        ShadowToast.reset();
        try {
            start();
        } finally {
            BaseConfig.LIVE_DATA_TYPE = type;
        }
        assertEquals(null, LoadingDialogManager.getInstance().loadingDialog);
        assertEquals(live.getString(R.string.string_request_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndDownChangeChannelLeftAndRightChangeSourceADigitShowsTheNumberForTwoSeconds() {
        start();
        // Up moves to the previous row: from Two at index 1 to One at index 0.
        press(KeyEvent.KEYCODE_DPAD_UP);
        idle();
        assertEquals(0, live.mLiveChannelItemPosition);
        assertEquals("One", text(R.id.tv_channel_name));
        assertEquals("1", text(R.id.tv_channel_num));
        assertEquals(View.VISIBLE, shown(R.id.ll_bottom_epg));
        assertEquals(live.getString(R.string.data_not_loaded), text(R.id.tv_playing_epg));
        assertTrue(playing().startsWith(live.mUrlArray[0]));
        // After 500 ms on the looper the player has been handed the source and is preparing it.
        idleFor(500);
        assertEquals(PalyStateEnume.STATE_PREPARING, player().getPlayState());

        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Two", text(R.id.tv_channel_name));
        // Down from Two wraps to the first row, One, because the group has only two channels.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("One", text(R.id.tv_channel_name));

        // Right chooses the next source, index 1, and the source label starts with its one-based
        // number.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(playing().startsWith(live.mUrlArray[1]));
        assertTrue(text(R.id.tv_live_source).startsWith("2"));
        // From source 1, one left goes back to source 0, and a second left wraps to the last
        // source.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(playing().startsWith(live.mUrlArray[live.mUrlArray.length - 1]));

        // Number entry: the digit keys append their hidden text (""), so no number is ever entered.
        press(KeyEvent.KEYCODE_1);
        // A digit shows the number box at once, and after two seconds it hides. Since the number
        // entered is empty, a no-program toast appears.
        assertEquals(View.VISIBLE, shown(R.id.tv_channel_set_num));
        idleFor(2000);
        assertEquals(View.GONE, shown(R.id.tv_channel_set_num));
        assertEquals(live.getString(R.string.no_program), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipesChangeTheSourceATapOpensTheChannelPanelAndALongPressTheSettings() {
        start();
        press(KeyEvent.KEYCODE_DPAD_UP);
        idle();
        // A swipe from 300 to 500 chooses the next source; the opposite swipe goes back to source
        // 0.
        touch(300, 500, 0);
        assertTrue(playing().startsWith(live.mUrlArray[1]));
        touch(500, 300, 0);
        assertTrue(playing().startsWith(live.mUrlArray[0]));

        // A tap opens the channel panel, which refills the rows and queues the now/next update, so
        // up to 400 ms are run through it.
        touch(300, 300, 0);
        idleThroughNowNextUpdate(400);
        assertEquals(View.VISIBLE, shown(R.id.ll_left_layout));
        live.onBackPressed();
        idle();
        assertEquals(View.GONE, shown(R.id.ll_left_layout));

        // The settings panel reads its settings from the shared entry as numbers, so "0" is stored
        // before the long press, which is held for 700 ms.
        store("0");
        touch(300, 300, 700);
        idle();
        assertEquals(View.VISIBLE, shown(R.id.ll_right_layout));
    }

    @Test
    public void okOpensTheChannelPanelOnThePlayingRowARowClickPlaysAndThePanelHidesAfterEightSeconds() {
        start();
        // OK opens the panel on the playing channel, which is group 0 and row 1 after the history
        // restore.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        idleThroughNowNextUpdate();
        assertEquals(View.VISIBLE, shown(R.id.ll_left_layout));
        assertEquals(0, adapter(R.id.rv_channel_group).selectedPosition);
        assertEquals(List.of("One", "Two"), names(adapter(R.id.rv_channel_item).getData()));
        assertEquals(1, adapter(R.id.rv_channel_item).selectedPosition);
        assertEquals(View.VISIBLE, shown(R.id.txtNoEpg));
        // Each click on divLoadEpgright toggles the EPG pane: the first shows it, the second hides
        // it.
        live.findViewById(R.id.divLoadEpgright).performClick();
        assertEquals(View.VISIBLE, shown(R.id.divEPG));
        live.findViewById(R.id.divLoadEpgright).performClick();
        assertEquals(View.GONE, shown(R.id.divEPG));

        // Focusing a group row reloads the item list with that group's channels, which queues
        // another now/next update.
        row(live.findViewById(R.id.rv_channel_group), 1).requestFocus();
        idleThroughNowNextUpdate();
        assertEquals(List.of("Three", "Four"), names(adapter(R.id.rv_channel_item).getData()));
        row(live.findViewById(R.id.rv_channel_group), 0).requestFocus();
        idleThroughNowNextUpdate();
        BaseConfig.IS_VIP_USER = true; // the rows here are VIP channels (enable is the hidden "")
        // Clicking a row plays that channel, updates the name banner and closes the panel.
        row(live.findViewById(R.id.rv_channel_item), 0).performClick();
        idle();
        assertEquals("One", text(R.id.tv_channel_name));
        assertTrue(playing().startsWith(live.mUrlArray[0]));
        assertEquals(View.GONE, shown(R.id.ll_left_layout));

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        idleThroughNowNextUpdate();
        assertEquals(View.VISIBLE, shown(R.id.ll_left_layout));
        // The panel is still shown after 4 s and gone by 8.2 s, which brackets its hide timer.
        idleFor(4000);
        assertEquals(View.VISIBLE, shown(R.id.ll_left_layout));
        idleFor(4200);
        assertEquals(View.GONE, shown(R.id.ll_left_layout));
    }

    @Test
    public void longClickAddsAndRemovesAFavouriteAndAPreparedChannelIsWrittenToTheHistory() throws Exception {
        // Every source reports a 600 000 ms duration and becomes prepared 10 ms after prepare, so
        // playback can start in these tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 10));
        start();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        idleThroughNowNextUpdate();
        // A long click on row 0 adds One as a favourite: a toast appears, ToolUtils stores the
        // favourite, and the row's isFav flag is set. A second long click undoes all three.
        row(live.findViewById(R.id.rv_channel_item), 0).performLongClick();
        assertEquals(live.getString(R.string.collection_successful), ShadowToast.getTextOfLatestToast());
        List<LivePlayFavDataBean> favs = ToolUtils.getLivePlayFav();
        assertEquals("One", favs.get(0).channel_name);
        assertEquals("News", favs.get(0).channel_type);
        assertTrue(((LiveChannelItemDataBean) adapter(R.id.rv_channel_item).getData().get(0)).isFav);
        row(live.findViewById(R.id.rv_channel_item), 0).performLongClick();
        assertEquals(live.getString(R.string.cancel_favorite), ShadowToast.getTextOfLatestToast());
        assertTrue(ToolUtils.getLivePlayFav().isEmpty());
        assertFalse(((LiveChannelItemDataBean) adapter(R.id.rv_channel_item).getData().get(0)).isFav);

        // The history: the channel and the source played, once the player has prepared it.
        BaseConfig.IS_VIP_USER = true;
        // The click plays One. The history entry is only written once the player reports it
        // prepared, so the test waits for the surface and for playback.
        row(live.findViewById(R.id.rv_channel_item), 0).performClick();
        idleFor(500);
        surfaceReady();
        // the kernel starts playing before its prepared callback, which writes the history, reaches the main looper
        await(() -> player().getMediaInterface().isPlaying() && !ToolUtils.getLiveSourceHistory().isEmpty());
        assertEquals("One", ToolUtils.getLiveSourceHistory().get(0).channel_name);
        assertEquals(live.mUrlArray[0], ToolUtils.getLiveSourceHistory().get(0).channel_url);
    }

    @Test
    public void theScreenStartsTheEpgServiceWhichStopsAndTheSettingsUpdateStartsItAgain() throws Exception {
        // An epgurl entry is added to the config by inserting it before livenotice. With
        // isInitialized false, the screen runs its init step, which starts the EPG service.
        store("{" + CONFIG.replace("\"livenotice\"", "\"epgurl\":\"http://127.0.0.1:9/epg.xml.gz\",\"livenotice\"") + "," + CHANNELS + "}");
        Application.isInitialized = false;
        start();
        await(() -> Application.isInitialized);
        Intent started = startedEpgService();
        assertNotNull(started);
        // The feed's file name is the hidden day pattern's "": the cache directory, which it can't parse, so it stops.
        MyBackgroundService service = Robolectric.buildService(MyBackgroundService.class, started).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(service.getCacheDir(), service.cacheFile);

        // On a device the day pattern names a file: the day's first start downloads the feed and reads it.
        Upstream server = new Upstream();
        server.bodies.put("/epg.xml", "<tv></tv>");
        try {
            File feed = new File(service.getCacheDir(), "epg.xml");
            String url = server.url("/epg.xml");
            Map<String, String> before = BaseConfig.MAPLIVEEPGGROUP;
            // A real file and a local server give the path a device takes. A change of the
            // MAPLIVEEPGGROUP reference shows that a new map was read, and one hit shows that it
            // was downloaded.
            startEpgService(started, feed, url);
            await(() -> BaseConfig.MAPLIVEEPGGROUP != before);
            assertEquals(1, server.hits("/epg.xml"));

            // A file that a broken-off download left can't be read: it is deleted, so the next start downloads it again.
            Files.write(feed.toPath(), "<tv><chan".getBytes(StandardCharsets.UTF_8));
            // A truncated file fails to parse, and the service deletes it and stops. The next
            // start finds no file and downloads again, bringing the hit count to 2.
            MyBackgroundService broken = startEpgService(started, feed, url);
            await(() -> shadowOf(broken).isStoppedBySelf());
            assertFalse(feed.exists());
            Map<String, String> read = BaseConfig.MAPLIVEEPGGROUP;
            startEpgService(started, feed, url);
            await(() -> BaseConfig.MAPLIVEEPGGROUP != read);
            assertEquals(2, server.hits("/epg.xml"));
        } finally {
            server.stop();
        }

        // The settings panel needs a numeric entry before it opens. Choice 2 in group 3 asks for
        // an EPG update, which starts the service again.
        store("0");
        press(KeyEvent.KEYCODE_MENU);
        idle();
        settingGroup(3, "false");
        chooseSetting(2);
        await(() -> startedEpgService() != null);
        // That update can't parse the feed (the cache directory either) and ends: the next one is not refused.
        await(() -> {
            chooseSetting(2);
            return startedEpgService() != null;
        });
    }

    @Test
    public void menuOpensTheSettingsAndEachChoiceIsAppliedOrReplays() {
        start();
        press(KeyEvent.KEYCODE_DPAD_UP);
        idle();
        // The panel reads the scale, kernel and timeout settings under the shared key as numbers.
        store("0");
        press(KeyEvent.KEYCODE_MENU);
        idle();
        assertEquals(View.VISIBLE, shown(R.id.ll_right_layout));
        // There are five setting groups. The first, picture scale, opens with row 0 marked from
        // the stored 0.
        assertEquals(5, adapter(R.id.rv_setting_group).getData().size());
        assertEquals(List.of("Original", "Fit", "Stretch", "Fill"), names(adapter(R.id.rv_setting_item).getData()));
        assertEquals(0, adapter(R.id.rv_setting_item).selectedPosition);
        // Choosing row 2 sets the player's display type to 2, with no replay needed.
        chooseSetting(2);
        assertEquals(2, player().VIDEO_IMAGE_DISPLAY_TYPE);

        // With "1" stored, the kernel group marks row 1. Choosing row 2 switches kernel and
        // replays with a new source.
        settingGroup(1, "1");
        assertEquals(List.of("IJK hardware", "IJK software", "EXO"), names(adapter(R.id.rv_setting_item).getData()));
        assertEquals(1, adapter(R.id.rv_setting_item).selectedPosition);
        assertNotSame(chooseSetting(2), player().getSyDataSource());

        settingGroup(2, "0");
        assertEquals(6, adapter(R.id.rv_setting_item).getData().size());
        // The timeout group has six rows, and choosing row 3 writes "3" to the shared entry.
        chooseSetting(3);
        assertEquals("3", KvStore.getInstance().getString(""));

        settingGroup(3, "false");
        // Choice 0 in group 3 toggles the clock on and off. Choice 1 turns the local proxy on and
        // replays.
        chooseSetting(0);
        assertEquals(View.VISIBLE, shown(R.id.tv_time));
        chooseSetting(0);
        assertEquals(View.GONE, shown(R.id.tv_time));
        assertNotSame(chooseSetting(1), player().getSyDataSource());
        assertTrue(player().getSyDataSource().ismLocalProxyEnable());

        // In the renderer group "1" marks row 1. Choosing row 0 replays with a texture view.
        settingGroup(4, "1");
        assertEquals(1, adapter(R.id.rv_setting_item).selectedPosition);
        assertNotSame(chooseSetting(0), player().getSyDataSource());
        assertSame(SYTextureView.class, player().getRendererType());

        // Eight seconds without input hide the settings panel.
        idleFor(8000);
        assertEquals(View.GONE, shown(R.id.ll_right_layout));
    }

    @Test
    public void playerEventsShowResolutionNetSpeedClockAndNoticeAndMoveToTheNextSource() throws Exception {
        // Once failing is set, the provider returns no media info, so the kernel cannot open the
        // next source.
        AtomicBoolean failing = new AtomicBoolean();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            if (failing.get()) {
                return null; // the kernel can't open it
            }
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 10);
            // Buffering starts 500 ms into playback, which drives the net-speed and timeout checks
            // below.
            info.scheduleInfoAtOffset(500, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            return info;
        });
        start();
        // The live notice: first delay, time shown and gap are the digits of livenoticetime.
        idleFor(1000);
        // After 1 s the notice is shown with the config's text.
        assertEquals(View.VISIBLE, shown(R.id.mt_live_notice));
        assertEquals("Hello", text(R.id.mt_live_notice));
        // The notice was shown at 1 s and is hidden 2 s later, matching the first two digits of
        // "123".
        idleFor(2000);
        assertEquals(View.GONE, shown(R.id.mt_live_notice));
        assertTrue(text(R.id.tv_time).matches("\\d\\d:\\d\\d"));

        press(KeyEvent.KEYCODE_DPAD_UP);
        idleFor(500);
        surfaceReady();
        await(() -> player().getMediaInterface().isPlaying());
        ((MediaPlayer.OnVideoSizeChangedListener) player().getMediaInterface()).onVideoSizeChanged(null, 640, 360);
        idle();
        assertEquals("640" + "360", text(R.id.tv_live_resolution));

        // Buffering shows the net speed and, with the connect timeout unset (store cleared), moves
        // to the next source after 5 s.
        KvStore.getInstance().remove("");
        await(() -> player().getPlayState() == PalyStateEnume.STATE_BUFFER);
        assertEquals(View.VISIBLE, shown(R.id.tv_play_speed));
        idleFor(5000);
        assertTrue(playing().startsWith(live.mUrlArray[1]));

        // A source that fails moves to the next one.
        failing.set(true);
        // From source 1, left selects source 0. It fails to open, so the screen moves on to the
        // next source, back at 1.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        idleFor(500);
        surfaceReady();
        await(() -> playing().startsWith(live.mUrlArray[1]));
    }

    @Test
    public void aChannelWithOneSourceThatFailsShowsTheErrorAndHidesTheNetSpeed() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // the kernel can't open any source
        // Without the history bean the screen starts on Three, the first channel of the second
        // group. Up wraps to the group's last row, Four.
        store("{" + CONFIG + "," + CHANNELS + "}");
        start();
        press(KeyEvent.KEYCODE_DPAD_UP);
        idleFor(500);
        assertEquals("Four", text(R.id.tv_channel_name));
        assertEquals(1, live.mUrlArray.length);
        surfaceReady();
        // Four has only one source, so after it fails there is no next source and the screen shows
        // an error toast.
        await(() -> live.getString(R.string.play_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown(R.id.tv_play_speed));
    }

    @Test
    public void vipChannelsPlayOnlyForVipUsersAndFreeChannelsDoNotPlay() {
        start();
        // With a nonempty VIP code and no VIP status, up to One, a VIP channel, shows the VIP
        // toast and nothing plays.
        BaseConfig.VIP_CODE = "100"; // the user's code from the server
        press(KeyEvent.KEYCODE_DPAD_UP);
        idle();
        assertEquals(live.getString(R.string.vip_user_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(PalyStateEnume.STATE_IDLE, player().getPlayState());
        // Once the user is VIP, the next up plays Two, and its data source is kept for the check
        // below.
        BaseConfig.IS_VIP_USER = true;
        press(KeyEvent.KEYCODE_DPAD_UP);
        idle();
        assertEquals("Two", text(R.id.tv_channel_name));
        SYDataSource two = player().getSyDataSource();

        // startPlay plays a channel only on its VIP branch: a free channel (Three) doesn't play.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        idleThroughNowNextUpdate();
        row(live.findViewById(R.id.rv_channel_group), 1).requestFocus();
        idleThroughNowNextUpdate();
        // Clicking Three, the free channel, leaves the same data source playing and the banner on
        // Two.
        row(live.findViewById(R.id.rv_channel_item), 0).performClick();
        idle();
        assertSame(two, player().getSyDataSource());
        assertEquals("Two", text(R.id.tv_channel_name));
    }

    @Test
    public void withTheUpdateBeanReadableTheVipPollAsksTheServerAtStartAndEveryTenMinutesAndOpensVipChannels() throws Exception {
        StandInBackend backend = StandInBackend.start();
        try {
            // With the update bean readable, the poll runs without throwing, and hyapi points at
            // the local backend so it gets a reply.
            KvStore.instance = new UpdateBeanStore();
            store("{" + CONFIG.replace("http://127.0.0.1:9/hy/", backend.url() + "hy/") + "," + CHANNELS + "," + HISTORY + "}");
            BaseConfig.VIP_CODE = "100";
            controller = Robolectric.buildActivity(LiveActivity.class).setup();
            live = controller.get();
            long polled = SystemClock.uptimeMillis();
            // The reply makes the user VIP and changes the code from 100 to 200. Only then does up
            // from Two play One.
            await(() -> BaseConfig.IS_VIP_USER); // the stand-in's signed-in user is VIP until 2030
            assertEquals("200", BaseConfig.VIP_CODE);
            press(KeyEvent.KEYCODE_DPAD_UP);
            idle();
            assertEquals("One", text(R.id.tv_channel_name));

            BaseConfig.IS_VIP_USER = false;
            // The clock is taken to 599 000 ms after startup, a second short of ten minutes. The
            // real sleep lets any reply on a background thread land, so the false check is
            // meaningful.
            idleFor(polled + 599_000 - SystemClock.uptimeMillis());
            Thread.sleep(300);
            idle();
            assertFalse(BaseConfig.IS_VIP_USER);
            // One more second passes 600 000 ms, the poll runs again and restores VIP status.
            idleFor(1000);
            await(() -> BaseConfig.IS_VIP_USER);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theFavouriteChosenOnHomeIsRestoredElseTheFirstChannelOfTheSecondGroupAndLeavingClearsTheStore() {
        // The favourite picked on home, News and One, is restored as row 0 of News.
        LivePlayFavDataBean fav = new LivePlayFavDataBean();
        fav.channel_type = "News";
        fav.channel_name = "One";
        BaseConfig.LIVE_PLAY_FAV_DATA_BEAN = fav;
        start();
        assertEquals(List.of("One", "Two"), names(adapter(R.id.rv_channel_item).getData()));
        assertEquals(0, live.mLiveChannelItemPosition);
        // Pausing clears the shared entry, so the second start needs the config and list stored
        // again.
        controller.pause();
        assertFalse(KvStore.getInstance().contains(""));

        // With neither a favourite nor a history, the screen opens on group 1, row 0.
        BaseConfig.LIVE_PLAY_FAV_DATA_BEAN = new LivePlayFavDataBean();
        store("{" + CONFIG + "," + CHANNELS + "}");
        start();
        assertEquals(1, live.mLiveChannelGroupPosition);
        assertEquals(List.of("Three", "Four"), names(adapter(R.id.rv_channel_item).getData()));
        assertEquals(0, live.mLiveChannelItemPosition);
    }

    @Test
    public void oneBackWarnsAndASecondWithinTwoSecondsGoesHome() {
        start();
        // The first back press only warns. The second comes with no looper time passed, well
        // within two seconds, so it opens HomeActivity and finishes the screen.
        live.onBackPressed();
        assertEquals(live.getString(R.string.again_to_exit_the_live), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(live).getNextStartedActivity());
        live.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertTrue(live.isFinishing());
    }

    @Test
    public void withTheCaptureCheckOnNothingPlaysAndThePanelStaysShutBehindAProxy() {
        // An empty dlkg turns the capture check on, and the proxy properties make it find a proxy.
        store("{" + CONFIG.replace("\"dlkg\":\"0\"", "\"dlkg\":\"\"") + "," + CHANNELS + "," + HISTORY + "}");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        start();
        // Behind the proxy, neither the up key nor OK has any effect: the name stays empty and the
        // panel stays shut.
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        idle();
        assertEquals("", text(R.id.tv_channel_name));
        assertEquals(View.GONE, shown(R.id.ll_left_layout));
        // Clearing only the host, while the port is still set, is enough for the next up to play,
        // and the banner shows Two.
        System.clearProperty("http.proxyHost");
        press(KeyEvent.KEYCODE_DPAD_UP);
        idle();
        assertEquals("Two", text(R.id.tv_channel_name));
    }
}
