package com.tordaren.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.speech.RecognitionService;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.utils.ToolUtils;
import com.tordaren.app.utils.CustomView.CustomMic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapter.FocusAdapter;
import app.adapter2.VodListAdapter;
import app.util3.KvStore;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;
import app.cache.TimedListCache;
import app.dialog.ConfirmDialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The platform Application replaces the app's own here, so the app's start does not run; the setup
 * initialises MMKV and installs the store by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w1280dp-h720dp")
public class HomeActivityTest {

    /**
     * Kept so tests can pause and resume the screen, which makes it reread the saved favourites
     * and history.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private StandInBackend backend;

    @Before
    public void storeTheConfigTheSplashWouldHaveStored() throws Exception {
        // Must start before storeConfig, which writes this server's URL into the config.
        backend = StandInBackend.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Replaces the shared instance, so every KvStore.getInstance() call, in the screen and in
        // these tests, goes through UpdateBeanStore.
        KvStore.instance = new UpdateBeanStore();
        // The screen reads these values back: bqsm is the text the about pane shows, "zp" gives
        // the two search chips, and crmm is the password the xav pad accepts ("1234" in the adult
        // test).
        storeConfig("\"bqsm\":\"about\",\"yssstjc\":\"zp\",\"sygggbsj\":\"3000\",\"tckz\":\"1\",\"tccs\":\"0\",\"crmm\":\"1234\",\"mmzbjs\":\"adult\"");
        // Lists cached by an earlier test would otherwise fill the rows in place of what this test
        // stores or the backend returns.
        TimedListCache.clear();
        BaseConfig.TOKEN = null; // the login reply's token is read under a hidden name: the app never sets it
        // Static, like TOKEN, so it is reset here to keep one test's selection from carrying into
        // the next.
        BaseConfig.HOME_SORT_SELECTED = 2;
    }

    @After
    public void stopTheBackend() {
        // Each test starts its own server in the setup, so this one must be stopped here.
        backend.stop();
    }

    /**
     * Every key is the same hidden (empty) name, so the start config, the app config and the user the
     * splash and the login store share one entry: it holds their fields together.
     */
    private void storeConfig(String appConfigFields) {
        // Each call overwrites the whole entry, so a test that calls this again replaces the
        // setup's config rather than adding to it; hyapi and cmsapi point at the backend's "hy/"
        // and "cms/" paths.
        KvStore.getInstance().putString("", "{\"userName\":\"ann\",\"list\":{\"hyapi\":\"" + backend.url() + "hy/\","
                + "\"cmsapi\":\"" + backend.url() + "cms/\",\"wtfkbtw\":\"contact\"," + appConfigFields + "}}");
    }

    /**
     * The store as the app has it, but the update bean's "msg" is an object where the start and app
     * configs have a string, so it can't stand in that entry: it is put there for the read that wants it.
     */
    static class UpdateBeanStore extends KvStore {
        /**
         * These default values are ones the reply branches accept; the unknown-mode test sets
         * other values before it starts the screen.
         */
        static final String UPDATE = "{\"msg\":{\"mi_state\":\"\",\"mi_type1\":\"1\"}}";
        /**
         * A per-instance field, so a test that changes it affects only the store installed by its
         * own setup.
         */
        String update = UPDATE;

        @Override
        public <T> T getObject(String key, Class<T> rawType) {
            // Every type other than the update bean is read from the shared entry unchanged.
            if (rawType != UpdateAppJsonBean.class) {
                return super.getObject(key, rawType);
            }
            String entry = getString(key);
            // Swaps the update JSON into the entry for this single read only.
            putString(key, update);
            try {
                return super.getObject(key, rawType);
            } finally {
                // Restores the config in a finally block, so later reads see it again even when
                // parsing the update bean throws.
                putString(key, entry);
            }
        }
    }

    /** Starts the screen and lets the start's replies that write the store (type list, account) come in. */
    private HomeActivity start() throws InterruptedException {
        // setup() runs the create, start and resume steps, which send the start requests.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Four categories and a non-empty user name mean that both the type-list reply and the
        // account reply have been applied on the main looper.
        await(() -> home.classify_list.size() == 4 && ((TextView) home.findViewById(R.id.tv_username)).length() > 0);
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 tries at 10 ms, about two seconds, each one running the pending main-looper
        // tasks so posted reply handlers get to run; the assert after the loop fails the test on a
        // timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private View item(int listId, int position) {
        RecyclerView list = home.findViewById(listId);
        // A fixed 1000 by 2000 measure and layout makes the RecyclerView bind its view holders;
        // without it, findViewHolderForAdapterPosition finds no holder in a list that was never
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private FocusAdapter<?> adapter(int listId) {
        return (FocusAdapter<?>) ((RecyclerView) home.findViewById(listId)).getAdapter();
    }

    private void select(int menuPosition) {
        // Focus, not a click, is what swaps the right pane, so the menu is driven by requestFocus.
        item(R.id.rv_home_sort, menuPosition).requestFocus();
        idle();
    }

    private int shown(int id) {
        return home.findViewById(id).getVisibility();
    }

    private Class<?> started() throws ClassNotFoundException {
        // Each call takes the next started intent off the queue, so calls must follow the order in
        // which screens were launched.
        Intent next = shadowOf(home).getNextStartedActivity();
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void menuShowsItsItemsWithIconsAndTheFocusSwapsTheRightPane() throws Exception {
        start();
        List<?> menu = adapter(R.id.rv_home_sort).getData();
        // Ten menu entries while the adult switch is off; the adult test turns it on and sees
        // eleven.
        assertEquals(10, menu.size());
        for (Object o : menu) {
            assertNotEquals(0, ((HomeSortDataBean) o).vod_pic);
        }
        // The first menu entry shows the user name stored in the config.
        assertEquals("ann", ((HomeSortDataBean) menu.get(0)).vod_name);
        assertEquals(View.VISIBLE, shown(R.id.nsv));

        select(1);
        assertEquals(View.VISIBLE, shown(R.id.nsv_search));
        assertEquals(View.GONE, shown(R.id.nsv));
        // The focused entry takes its selected icon and the others go back to their normal icons.
        assertEquals(R.drawable.ic_home_sort_search_selected, ((HomeSortDataBean) menu.get(1)).vod_pic);
        assertEquals(R.drawable.ic_home_sort_live_normal, ((HomeSortDataBean) menu.get(2)).vod_pic);
        select(9);
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_setting));
        select(0);
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_person));
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_accountinfo));
    }

    @Test
    public void categoryRowsShowTheCachedListWithMoreOpenDetailAndTheRefreshKeyDropsTheCache() throws Exception {
        VodListDataBean film = new VodListDataBean();
        film.vodId = "7";
        film.vodName = "Film";
        TimedListCache.store("", new ArrayList<>(Arrays.asList(film)));
        start();
        List<?> movies = adapter(R.id.rv_home_vod_list_movie_data).getData();
        // The cached film plus a trailing entry titled with the no_data_2 string, which opens the
        // full list.
        assertEquals(2, movies.size());
        assertEquals(home.getString(R.string.no_data_2), ((VodListDataBean) movies.get(1)).vodName);

        item(R.id.rv_home_vod_list_movie_data, 0).performClick();
        assertEquals(VodDetailActivity.class, started());
        assertEquals("7", BaseConfig.VOD_ID);

        item(R.id.rv_home_vod_list_movie_data, 1).performClick();
        assertEquals(VodListActivity.class, started());
        // The movie row's trailing entry stores type id "1" before opening the list; menu entry 4
        // stores "2".
        assertEquals("1", KvStore.getInstance().getString(BaseConfig.TYPE_ID));
        item(R.id.rv_home_sort, 4).performClick();
        assertEquals(VodListActivity.class, started());
        assertEquals("2", KvStore.getInstance().getString(BaseConfig.TYPE_ID));

        select(3);
        // With menu entry 3 selected, the left key drops the cached list.
        home.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertNull(TimedListCache.load(""));
    }

    /** A row's reply changes the list its adapter shows on the main thread only, not on the network thread. */
    @Test
    @SuppressWarnings("unchecked")
    public void categoryRowReplyChangesTheShownListOnTheMainThread() throws Exception {
        VodListDataBean film = new VodListDataBean();
        film.vodId = "7";
        TimedListCache.store("", new ArrayList<>(Arrays.asList(film)));
        start();
        List<VodListDataBean> movies = (List<VodListDataBean>) adapter(R.id.rv_home_vod_list_movie_data).getData();
        // Reloads row "1" into the list the adapter is already showing.
        home.getVodListWithRetry("1", movies, (VodListAdapter) adapter(R.id.rv_home_vod_list_movie_data), null, 0);
        for (int i = 0; i < 200 && TimedListCache.load("1") == null; i++) {
            Thread.sleep(10);
        }
        // The reply is cached but the main looper has not been idled, so an unchanged list shows
        // that the network thread did not touch it.
        Thread.sleep(200); // the reply is in (it is cached); the main looper hasn't run
        assertEquals(2, movies.size());
        assertEquals("7", movies.get(0).vodId);
        idle();
        // After idling, the list holds every cached reply item plus the trailing more entry.
        assertEquals(TimedListCache.load("1").size() + 1, movies.size());
        assertEquals(((VodListDataBean) TimedListCache.load("1").get(0)).vodId, movies.get(0).vodId);
    }

    @Test
    public void liveFavouritesShowAPlaceholderOrTheSavedChannelsAndOpenLive() throws Exception {
        start();
        // With no favourites saved, the row holds a single placeholder titled with the live
        // string.
        await(() -> adapter(R.id.rv_home_vod_list_live_data).getData().size() == 1);
        assertEquals(home.getString(R.string.live), ((LivePlayFavDataBean) adapter(R.id.rv_home_vod_list_live_data).getData().get(0)).channel_name);

        LivePlayFavDataBean channel = new LivePlayFavDataBean();
        channel.channel_name = "News";
        ToolUtils.addLivePlayFav(channel);
        // Pause and resume make the screen reread the favourite just saved.
        controller.pause().resume();
        await(() -> "News".equals(((LivePlayFavDataBean) adapter(R.id.rv_home_vod_list_live_data).getData().get(0)).channel_name));
        item(R.id.rv_home_vod_list_live_data, 0).performClick();
        assertEquals(LiveActivity.class, started());
        assertEquals("News", BaseConfig.LIVE_PLAY_FAV_DATA_BEAN.channel_name);
    }

    @Test
    public void historyOpensDeletesOneAfterConfirmingAndClears() throws Exception {
        start();
        for (String id : new String[]{"1", "2"}) {
            VodPlayHistoryDataBean vod = new VodPlayHistoryDataBean();
            vod.vod_id = id;
            vod.vod_name = "Vod " + id;
            ToolUtils.saveVodPlayHistory(vod);
        }
        controller.pause().resume();
        await(() -> adapter(R.id.rv_home_vod_list_history_data).getData().size() == 2);

        item(R.id.rv_home_vod_list_history_data, 0).performClick();
        assertEquals(VodDetailActivity.class, started());
        // The last history entry saved ("2") is shown first, at position 0.
        assertEquals("2", BaseConfig.VOD_ID);

        item(R.id.rv_home_vod_list_history_data, 0).performLongClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.vod_delete_video_from_play_history), confirm.titleView.getText().toString());
        // Confirming removes one entry, which leaves one; the clear key below then empties the
        // row.
        confirm.confirmButton.performClick();
        assertEquals(1, adapter(R.id.rv_home_vod_list_history_data).getData().size());
        home.findViewById(R.id.tv_home_vod_list_history_clear).performClick();
        assertEquals(0, adapter(R.id.rv_home_vod_list_history_data).getData().size());

        // favourites: the same entry (hidden key), their own row, dialog and clear key
        item(R.id.rv_home_vod_list_fav_data, 1).performLongClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        // One favourite is left after the confirmed delete, and the fav clear key then empties the
        // row.
        assertEquals(1, adapter(R.id.rv_home_vod_list_fav_data).getData().size());
        home.findViewById(R.id.tv_home_vod_list_fav_clear).performClick();
        assertEquals(0, adapter(R.id.rv_home_vod_list_fav_data).getData().size());
    }

    @Test
    public void searchChipFindsTheVodsThatOpenDetailAndTheKeysEditTheWord() throws Exception {
        start();
        select(1);
        EditText box = home.findViewById(R.id.et_home_right_search);
        List<?> chips = adapter(R.id.rv_home_search_history).getData();
        // The two chips come from the config's search value; the second one puts "p" in the box
        // and searches for it.
        assertEquals(2, chips.size());
        item(R.id.rv_home_search_history, 1).performClick();
        assertEquals("p", box.getText().toString());
        // The box has been set, but the shown result list stays empty until the main looper runs.
        Thread.sleep(500); // the reply is in, the main looper hasn't run: the list the screen shows is filled on it only
        assertTrue(home.mVodListSearchDataBeanList.isEmpty());
        await(() -> adapter(R.id.rv_home_vod_list_search_data).getData().size() == 1);
        item(R.id.rv_home_vod_list_search_data, 0).performClick();
        assertEquals(VodDetailActivity.class, started());
        assertEquals("4001", BaseConfig.VOD_ID);
        // Opening a result stores its name at the head of the search history.
        assertEquals("Paper Fox", ToolUtils.getSearchHistory().get(0));

        home.findViewById(R.id.tv_home_search_key_space).performClick();
        // The space key appends a space, the delete key removes the last character, and the clear
        // key empties the box.
        assertEquals("p ", box.getText().toString());
        home.findViewById(R.id.tv_home_search_key_del).performClick();
        assertEquals("p", box.getText().toString());
        home.findViewById(R.id.tv_home_search_key_clear).performClick();
        assertEquals("", box.getText().toString());
    }

    @Test
    public void userPanelFormsSayWhichFieldIsEmpty() throws Exception {
        start();
        select(0);
        // With every field empty, each form's confirm button toasts the message for the field it
        // checks first.
        home.findViewById(R.id.bt_home_right_login).performClick();
        assertEquals(home.getString(R.string.inputpa), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.bt_findpass_confirm).performClick();
        assertEquals(home.getString(R.string.inputusername), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.bt_changepass).performClick();
        assertEquals(home.getString(R.string.inputNewPass), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.bt_bindmail).performClick();
        assertEquals(home.getString(R.string.emptyUsername), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.tv_card_key_confirm).performClick();
        assertEquals(home.getString(R.string.toast_please_enter_card_password2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsStoreTheRenderTypeStartIntoLiveAndTheProxySwitch() throws Exception {
        start();
        select(9);
        KvStore kv = KvStore.getInstance();
        // As the buttons are wired, off stores 1 and shows the on-selected mark, and on stores 0
        // and shows the off-selected mark.
        home.findViewById(R.id.setting_render_btn_off).performClick();
        assertEquals(1, kv.getInt(BaseConfig.PLAY_RENDER, 0));
        assertEquals(View.VISIBLE, shown(R.id.setting_render_btn_select_on));
        home.findViewById(R.id.setting_render_btn_on).performClick();
        assertEquals(0, kv.getInt(BaseConfig.PLAY_RENDER, 1));
        assertEquals(View.VISIBLE, shown(R.id.setting_render_btn_select_off));
        home.findViewById(R.id.setting_live_btn_off).performClick();
        assertTrue(!kv.getBoolean(BaseConfig.START_LIVE));
        home.findViewById(R.id.setting_live_btn_on).performClick();
        assertTrue(kv.getBoolean(BaseConfig.START_LIVE));
        // As wired, the proxy on button stores false and the off button stores true.
        home.findViewById(R.id.setting_proxy_btn_on).performClick();
        assertTrue(!kv.getBoolean(BaseConfig.LOCAL_PROXY_ENABLE));
        home.findViewById(R.id.setting_proxy_btn_off).performClick();
        assertTrue(kv.getBoolean(BaseConfig.LOCAL_PROXY_ENABLE));
    }

    @Test
    public void adultSwitchAsksForTheLocalPasswordThenThePadOpensXavWithTheServerPassword() throws Exception {
        start();
        select(9);
        KvStore.getInstance().remove(""); // no local password stored yet
        home.findViewById(R.id.setting_parent_btn_on).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.password_not_set), ((TextView) dialog.findViewById(R.id.Tv_dialog_xab_input_pass)).getText().toString());
        ((EditText) dialog.findViewById(R.id.Et_dialog_xab_pass)).setText("42");
        // Confirming "42" as the first local password turns the adult switch on and adds an
        // eleventh menu entry, titled vip, at position 9.
        dialog.findViewById(R.id.Tv_key_confirm).performClick();
        assertEquals(11, adapter(R.id.rv_home_sort).getData().size());
        assertEquals(home.getString(R.string.drawer_content_item_text_name_vip), ((HomeSortDataBean) adapter(R.id.rv_home_sort).getData().get(9)).vod_name);

        // Position 9 is now the new entry, which shows the xav pad; settings has moved to position
        // 10.
        select(9);
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_xav));
        EditText pad = home.findViewById(R.id.et_xavself_password);
        pad.setText("9");
        // A wrong pad password only toasts the failure; the config's "1234" opens XavActivity.
        home.findViewById(R.id.tv_xavself_key_confirm).performClick();
        assertEquals(home.getString(R.string.password_failure), ShadowToast.getTextOfLatestToast());
        pad.setText("1234");
        home.findViewById(R.id.tv_xavself_key_confirm).performClick();
        assertEquals(XavActivity.class, started());

        select(10);
        home.findViewById(R.id.setting_parent_btn_off).performClick();
        // Turning the switch off removes the extra entry, which leaves ten.
        assertEquals(10, adapter(R.id.rv_home_sort).getData().size());
    }

    @Test
    public void noticeCountsDownOnItsButtonThenCloses() throws Exception {
        // Replaces the setup's config with one carrying the notice text that start() should show
        // in a dialog.
        storeConfig("\"yssstjc\":\"ab\",\"sygggbsj\":\"2000\",\"tckz\":\"0\",\"tccs\":\"0\",\"tcnr\":\"Hello\"");
        start();
        ConfirmDialog notice = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hello", notice.messageView.getText().toString());
        assertEquals(home.getString(R.string.app_popup_0) + "1", notice.confirmButton.getText().toString());
        // Advances the main looper's clock by two seconds, which runs the countdown's ticks until
        // the dialog closes.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(!notice.isShowing());
    }

    @Test
    public void backOnceOnlyWarnsThatASecondBackExits() throws Exception {
        start();
        // A single back press only toasts and leaves the screen running.
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_twice_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void userPanelShowsAboutAndLogsOut() throws Exception {
        start();
        select(0);
        // Focusing item 3 of the person list shows the about pane with the config's bqsm text, and
        // clicking item 4 logs out.
        item(R.id.rv_home_right_person_list, 3).requestFocus();
        idle();
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_about));
        assertEquals("about", ((TextView) home.findViewById(R.id.tv_about_info)).getText().toString());

        item(R.id.rv_home_right_person_list, 4).performClick();
        assertEquals("", BaseConfig.TOKEN);
        assertEquals(LoginActivity.class, started());
    }

    @Test
    public void vipStatusIsPolledAtStartAndEveryTenMinutes() throws Exception {
        // Static fields are cleared so the values set by the start's poll can be seen.
        BaseConfig.VIP_CODE = null;
        BaseConfig.IS_VIP_USER = false;
        start();
        await(() -> "200".equals(BaseConfig.VIP_CODE));
        await(() -> BaseConfig.IS_VIP_USER); // the server's user is a VIP
        BaseConfig.VIP_CODE = null;
        BaseConfig.IS_VIP_USER = false;
        // After 599 seconds of looper time no new poll has happened, and the sleep gives any stray
        // reply time to land. One more second reaches ten minutes, which sends the next poll.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(599, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(300);
        assertNull(BaseConfig.VIP_CODE);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        await(() -> "200".equals(BaseConfig.VIP_CODE));
        await(() -> BaseConfig.IS_VIP_USER);
    }

    @Test
    public void userPanelShowsTheAccountAPasswordChangeLogsOutThenFindPasswordAndLogin() throws Exception {
        start();
        select(0);
        // The account pane shows the backend's user and points.
        assertTrue(((TextView) home.findViewById(R.id.tv_username)).getText().toString().endsWith("demo"));
        assertTrue(((TextView) home.findViewById(R.id.tv_points)).getText().toString().endsWith("120"));

        item(R.id.rv_home_right_person_list, 1).requestFocus();
        idle();
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_changepass));
        ((EditText) home.findViewById(R.id.et_changepass_oldpass)).setText("demo123");
        ((EditText) home.findViewById(R.id.et_changepass_password)).setText("demo456");
        ((EditText) home.findViewById(R.id.et_changepass_password1)).setText("demo456");
        // A password change logs the user out: the token is emptied and the login pane is shown.
        home.findViewById(R.id.bt_changepass).performClick();
        await(() -> shown(R.id.ll_home_right_login) == View.VISIBLE);
        assertEquals("", BaseConfig.TOKEN);
        assertEquals(home.getString(2131820794), ((HomeSortDataBean) adapter(R.id.rv_home_sort).getData().get(0)).vod_name);

        home.findViewById(R.id.bt_home_right_findpass).performClick();
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_findpass));
        ((EditText) home.findViewById(R.id.et_findpass_username)).setText("demo");
        TextView code = home.findViewById(R.id.bt_findpass_get_verification_code);
        code.performClick();
        // After one second the code button shows 59 and is disabled; after 60 more seconds it
        // shows the send text again and is enabled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("59", code.getText().toString());
        assertTrue(!code.isEnabled());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(home.getString(R.string.send_verification_code), code.getText().toString());
        assertTrue(code.isEnabled());

        ((EditText) home.findViewById(R.id.et_home_right_username)).setText("demo");
        ((EditText) home.findViewById(R.id.et_home_right_password)).setText("demo456");
        home.findViewById(R.id.bt_home_right_login).performClick();
        // With the token empty, the account request that follows the login looks to the server like a
        // code request; its reply holds no account and the screen would stop on it: the server goes
        // once the login's reply is in (the reply handler stores the user, then updates the screen).
        for (int i = 0; i < 200 && !KvStore.getInstance().getString("").contains("demo456"); i++) {
            Thread.sleep(10);
        }
        backend.stop();
        // showedToast looks at every toast shown so far, not just the latest, so later toasts
        // cannot hide the welcome.
        await(() -> ShadowToast.showedToast(home.getString(R.string.huanying)));
        assertEquals(View.VISIBLE, shown(R.id.ll_home_right_person));
        // After login, the first menu entry takes the signed-in user's name.
        assertEquals("demo", ((HomeSortDataBean) adapter(R.id.rv_home_sort).getData().get(0)).vod_name);
    }

    /** A cipher mode that none of the replies' branches knows: the account and the sign-in replies say the request failed. */
    @Test
    public void repliesInAnUnknownCipherModeShowTheFailureInsteadOfCrashing() throws Exception {
        ((UpdateBeanStore) KvStore.getInstance()).update = "{\"msg\":{\"mi_state\":\"x\",\"mi_type1\":\"x\"}}";
        // The screen is built directly, not through start(), because start() waits on the
        // type-list and account replies, which this mode makes fail.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        String failed = home.getString(R.string.string_request_failed);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The reset lets the next wait see only the toast from the sign-in reply.
        ShadowToast.reset();
        home.findViewById(R.id.tv_home_right_person_signinfo).performClick();
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Voice search (and the mic view) without the record-audio permission asks for the one it checks; once granted, it listens. */
    @Test
    public void voiceSearchAsksForThePermissionItChecksThenListens() throws Exception {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "recognizer";
        recognizer.serviceInfo.name = "recognizer.Service";
        // Registers a recognition service so the recognition intent resolves on the test device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        start();
        View voice = home.findViewById(R.id.iv_home_search_voice);
        voice.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The voice button asks for exactly one permission.
        assertEquals(1, asked.requestedPermissions.length);
        CustomMic mic = new CustomMic(home);
        mic.homeActivity = home;
        // The mic view's own request path also asks for a single permission.
        mic.requestVoiceInput();
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        voice.performClick();
        // Once the permission is granted, a click starts listening, which the button shows at
        // alpha 0.5.
        assertEquals(0.5f, voice.getAlpha(), 0f);
    }
}
