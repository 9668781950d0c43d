/*
 * Runs the main TV home screen: a vertical side menu (mRvHomeSort) whose selected index decides
 * which right-hand area is shown, whether the account panels, search, the scrolling live and video
 * rows, settings, or a password-gated section. init() calls initView, which binds every view and
 * wires each area through its own init method, and then initData, which fills the menu and lists,
 * starts the repeating VIP check and the user-info request, and may show a notice. Account actions
 * build a parameter map in one of the shapes chosen by mUpdateAppJsonBean.msg and post it to the
 * hyapi base URL with a callback object that receives this activity. Delayed work (countdown,
 * search debounce, VIP poll, notice close) runs on the main-looper mHandler, which onDestroy
 * empties.
 */
package com.tordaren.app.activity;

import app.adapter2.CardKeyAdapter;
import app.adapter2.HomeRightPersonAdapter;
import app.adapter2.HomeRightPersonAdapter2;
import app.adapter2.HomeSortAdapter;
import app.adapter2.LivePlayFavAdapter;
import app.adapter2.PlayHistoryAdapter;
import app.adapter2.PointsAdapter;
import app.adapter2.SearchHistoryAdapter;
import app.adapter2.VodListAdapter;
import app.dialog.ConfirmDialog;
import app.util3.StringDecoder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.CardKeyDataBean;
import com.tordaren.app.bean.databean.HomeRightPersonDataBean;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.SearchHistoryWordDataBean;
import com.tordaren.app.bean.databean.VodListDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import java.util.ArrayList;
import java.util.List;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import app.log.Logs;
import okhttp3.Call;
import okhttp3.Response;
import android.widget.Toast;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.utils.Glide.GlideUtils;
import app.cache.TimedListCache;
import android.view.View;
import app.adapter2.FocusTextAdapter;
import com.bumptech.glide.Glide;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import app.util3.TvListeners;
import app.util3.KvStore;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.bean.databean.PointsDataBean;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import util.DensityUtils;
import decoration.SpaceItemDecoration;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * mmkv, mNetUtils, mStartJsonBean, mAppConfigJsonBean, mUpdateAppJsonBean and mContext are used
 * below but not declared in this class, so they come from BaseActivity; every request and stored
 * setting here goes through them.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Account-info labels; their values are never set in this class, and they are left
     * package-private like several other members, so the callback classes built with this activity
     * can reach them.
     */
    TextView mTvUsername, mTvPoints, mTvSvip, mTvInv;
    private TextView mTvHomeSearchTitle;
    private CustomEditText mEtHomeRightUsername, mEtHomeRightPassword, mEtFindPassUsername, mEtFindPassVerificationCode,
            mEtFindPassPwd, mEtFindPassPwd2, mEtChangepassrOldpass, mEtChangepassPassword, mEtChangepassPassword1,
            mEtBindmailUsername, mEtBindmailVerificationCode, mEtUnbindmailUsername, mEtUnbindmailVerificationCode, mEtActivateCard,
            mEtXavDialogPassword, mEtXavSelfPassword;
    /**
     * Search input; it is package-private, and the search key handlers append to it, trim it and
     * clear it, and copy its text into mSearchWord.
     */
    CustomEditText mEtHomeRightSearch;
    /**
     * Right-hand account sub-panels; hideRightPersonView hides most of them and the click handlers
     * then make exactly one visible.
     */
    private LinearLayout mLlHomeRightFindPass, mLlHomeRightChangePass, mLlHomeRightBindMail, mLlHomeRightUnbindMail,
            mLlHomeRightSetting, mLlHomeRightAbout, mLlHomeRightActivateCard, mLlHomeRightRedeemPoints, mLlHomeRightXav, mLlHomeRightSign,
            mLlHomeRightLoginQun;
    private Button mBtnHomeRightLogin, mBtChangepass, mBtFindPassGetVerificationCode, mBtFindPassConfirm,
            mBtBindmail, mBtBindmailGetVerificationCode, mBtnHomeRightFindpass,
            mBtUnbindMail, mBtUnbindmailGetVerificationCode;
    /**
     * The TV recycler views for every list on the screen: menu, live, category rows, history,
     * favourites, search, settings, keypads and points.
     */
    private TvRecyclerView mRvHomeVodListHistoryData, mRvHomeVodListFavData, mRvHomeVodListLiveData, mRvHomeSort,
            mRvHomeVodListMovieData, mRvHomeVodListDramaData, mRvHomeVodListAnimeData, mRvHomeVodListVarietyData,
            mRvHomeSearchHistory, mRvHomeSearchKey, mRvHomeVodListSearchData, mRvHomeSettingList,
            mRvHomeRightPersonList, mRvHomeRightPersonCardKey, mRvXavSelfKey, mRvRedeemPoints;
    private TextView mTvHomeVodListHistoryClear, mTvHomeVodListFavClear, mTvHomeVodListLiveTitle,
            mTvHomeVodListMovieTitle, mTvHomeVodListDramaTitle, mTvHomeVodListAnimeTitle, mTvHomeVodListVarietyTitle, mTvHomeRightPersonTitle,
            mTvHomeSettingRightRenderTextOff, mTvHomeSettingRightRenderTextOn,
            mTvHomeSettingRightXxxTextOff, mTvHomeSettingRightXxxTextOn,
            mTvHomeSettingRightLiveTextOff, mTvHomeSettingRightLiveTextOn,
            mTvHomeSettingRightSpeedTextOff, mTvHomeSettingRightSpeedTextOn,
            mTvXavSelfLeftTitle, mTvAboutInfo, mTvCardKeyConfirm, mTvCardKeyDel, mTvHomeSearchKeyDel, mTvHomeSearchKeyClear, mTvHomeSearchKeySearch, mTvHomeSearchKeySpace,
            mTvXavSelfKeyDel, mTvXavSelfKeyConfirm, mTvXavDialogKeyDel, mTvXavDialogKeyConfirm;
    /**
     * Settings panels and their on/off options; hideSettingRightView hides the four outer panels
     * before selectedSettingItemClick shows one.
     */
    private LinearLayout mLlHomeSettingRightRenderOff, mLlHomeSettingRightRenderOn,
            mLlHomeSettingRightXxxOff, mLlHomeSettingRightXxxOn,
            mLlHomeSettingRightLiveOff, mLlHomeSettingRightLiveOn,
            mLlHomeSettingRightVideoSpeedOff, mLlHomeSettingRightVideoSpeedOn,
            mLlHomeSettingRightRender, mLlHomeSettingRightXxx, mLlHomeSettingRightLive, mLlHomeSettingRightVideoSpeed;

    /**
     * Adapter for the redeem-points list; initPersonView creates it over an empty local list, and
     * its click handler reads pid and pname from the clicked entry.
     */
    PointsAdapter mPointsAdapter;
    /**
     * Account container, login panel and account-info panel; package-private and toggled by
     * initData and sortOnItemClick.
     */
    LinearLayout mLlHomeRightPerson, mLlHomeRightLogin, mLlHomeRightAccountInfo;
    private LinearLayout mLlHomeVodListHistory, mLlHomeVodListFav;
    private ImageView mIvHomeRightLoginQun;
    /**
     * Voice-search button; its alpha doubles as the listening indicator (0.5 while listening or
     * unavailable, 1.0 when idle).
     */
    ImageView mIvHomeSearchVoice;
    private TextView mTvHomeRightLoginContent;
    TextView mTvHomeRightPersonSignInfo;
    private NestedScrollView mNestedScrollView, mNestedScrollViewSearch;

    /**
     * Created only when SpeechRecognizer.isRecognitionAvailable is true, so it can stay null;
     * onDestroy releases it.
     */
    private SpeechRecognizer mSpeechRecognizer;


    //收藏
    private List<VodPlayHistoryDataBean> mVodListFavDataBeanList;
    /**
     * Adapter for the favourites row; it is fed by getVodFavDataList, and its long-click deletes
     * one entry.
     */
    private PlayHistoryAdapter mHomeVodListFavDataQuickAdapter;
    //观看记录历史
    private List<VodPlayHistoryDataBean> mVodListHistoryDataBeanList;
    /**
     * Adapter for the watch-history row; it is fed by getVodHistoryDataList, and its long-click
     * deletes one entry.
     */
    private PlayHistoryAdapter mHomeVodListHistoryDataQuickAdapter;
    //直播收藏
    private List<LivePlayFavDataBean> mLivePlayFavList;
    /**
     * Adapter for the live-favourites row; it always holds at least one tile, because
     * getLiveFavDataList adds a placeholder when nothing is saved.
     */
    private LivePlayFavAdapter mHomeLiveFavQuickAdapter;
    //点播资源
    List<VodListDataBean> mVodListSearchDataBeanList;
    /**
     * Category row contents; loadAllVodListsInParallel replaces these references, and
     * refreshAllVodCache passes the current ones back into getVodList.
     */
    private List<VodListDataBean> mVodListMovieDataBeanList;
    private List<VodListDataBean> mVodListDramaDataBeanList;
    private List<VodListDataBean> mVodListAnimeDataBeanList;
    private List<VodListDataBean> mVodListVarietyDataBeanList;
    //卡密列表
    private List<CardKeyDataBean> mCardKeyList, mXxxSelfKeyList;
    /**
     * Menu entries in display order; index 9 may hold an extra entry inserted by initData or
     * xxxRightPass, and settings is always the last entry.
     */
    private List<HomeSortDataBean> mHomeSortDataBeanList;
    /**
     * Menu adapter; package-private, and its data list is mutated in place (icons swapped, entries
     * inserted or removed at index 9).
     */
    HomeSortAdapter mHomeSortQuickAdapter;

    /**
     * Account side-list adapter; its five entries map to account info, change password, activate
     * card, about and logout, by position.
     */
    HomeRightPersonAdapter2 mHomeRightPersonQuickAdapter;

    /**
     * On-screen search keyboard; each item is a plain String that gets appended to the search
     * field.
     */
    private FocusTextAdapter mSearchKeyQuickAdapter;

    /**
     * Rebuilt from scratch by getSearchHistory on every call.
     */
    private List<SearchHistoryWordDataBean> mSearchHistoryWordList;
    private SearchHistoryAdapter mSearchHistoryWordQuickAdapter;

    /**
     * Backing lists for the account side list and the settings side list.
     */
    private List<HomeRightPersonDataBean> mHomeRightPersonList, mHomeSettingList;

    /**
     * Search result adapter; a click opens the detail screen and records the title as a search
     * word.
     */
    VodListAdapter mHomeVodListSearchDataQuickAdapter;
    /**
     * Settings side-list adapter; it reuses the account adapter class, so its items use the same
     * text view id.
     */
    private HomeRightPersonAdapter mHomeSettingListQuickAdapter;
    private VodListAdapter mHomeVodListMovieDataQuickAdapter;
    private VodListAdapter mHomeVodListDramaDataQuickAdapter;
    private VodListAdapter mHomeVodListAnimeDataQuickAdapter;
    private VodListAdapter mHomeVodListVarietyDataQuickAdapter;
    /**
     * Keypad adapters: card redeem, the on-screen password pad, and the pad that
     * showInputPassDialog rebuilds each time the dialog opens.
     */
    private CardKeyAdapter mCardKeyQuickAdapter, mXxxSelfKeyQuickAdapter, mXxxDialogKeyQuickAdapter;

    /**
     * mSortSelectPosition is the menu index last reported by onItemSelected and drives
     * refreshAllVodCache and onKeyDown; mCountdown is the number of seconds left on the
     * verification-code button.
     */
    private int mSortSelectPosition, mCountdown;
    /**
     * Bound to the main looper, so every runnable posted here may touch views; onDestroy clears it
     * with removeCallbacksAndMessages(null).
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());    // 用于更新倒计时文本

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Seconds before the notice closes itself: initData divides the configured milliseconds by
     * 1000 (for example "5000" becomes 5), and showNoticeDialog starts the close timer only when
     * this is above 0.
     */
    int sygggbsj;
    /**
     * Read by the voice button's click handler to choose between stop and start;
     * stopVoiceRecognition resets it to false.
     */
    boolean mIsListening = false;

    /**
     * Three parallel lists read at index 0 to 3, for menu positions 3 to 6 and for each category
     * row's last tile; they need four entries before a category is opened, or get() throws.
     */
    ArrayList<String> classify_list = new ArrayList<>();
    ArrayList<String> classify_id_list = new ArrayList<>();
    ArrayList<String> classify_cn_list = new ArrayList<>();

    /**
     * Current query; getSearchVodListData appends it to the CMS URL.
     */
    String mSearchWord;

    private List<String> mSearchKeyList;
    /**
     * Time of the last cache refresh triggered by the left key; onKeyDown compares against it to
     * allow one refresh per 2000 ms.
     */
    private long mLastRefreshTime = 0;

    private static final long REFRESH_COOLDOWN = 2000; // 刷新冷却时间（2秒）

    /**
     * Time of the first back press; a second press within 2000 ms exits the app.
     */
    private long mExitTime = 0;

    /**
     * Held in a field so that the confirm lambda and the close countdown act on the dialog
     * currently shown.
     */
    ConfirmDialog mNoticeDialog;

    /**
     * Posted by showNoticeDialog when sygggbsj is positive and removed when the user confirms, so
     * a dismissed notice is not acted on again.
     */
    final Runnable runnableCloseNotice = new NoticeCountdown(this);
    /**
     * Search debounce: every caller removes this runnable and posts it again 2000 ms later, so
     * only the last edit inside a 2 s window starts a query. For example, keys typed at 0, 0.5 and
     * 1.2 s give a single search at 3.2 s.
     */
    final Runnable getSearchHistoryWordDataRunnable = new Runnable() {
        @Override
        public void run() {
            getSearchVodListData();
            // Drops any copy still queued, so one debounce window never starts two searches.
            mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
        }
    };

    /**
     * Ticks once per second on mHandler. BaseConfig.USER_TYPE, set by the get-code click handlers
     * just before btnVerificationCodeModel, chooses which of the three code buttons shows the
     * countdown.
     */
    private final Runnable verificationCodeRunnable = new Runnable() {
        //开启验证码按钮倒计时
        @SuppressLint({
                "",
                "ResourceType",
                "UseCompatLoadingForDrawables"
        })
        @Override
        public void run() {
            // Starting from 60, the first tick shows 59 and the tick that brings the count to 1
            // shows 1; the following tick, about 59 s after the start, takes the else branch and
            // restores the button.
            if (mCountdown > 1) {
                mCountdown--;
                String userType = BaseConfig.USER_TYPE;
                // The three branches compare USER_TYPE with the values written by the
                // find-password, bind and unbind get-code handlers; if none matches, no button
                // changes but ticking continues.
                if (userType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mBtFindPassGetVerificationCode.setText(mCountdown + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mBtFindPassGetVerificationCode.setEnabled(false);
                    mBtFindPassGetVerificationCode.setBackgroundColor(getResources().getColor(R.color.color_808080)); // 设置倒计时时的背景颜色
                } else if (userType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mBtBindmailGetVerificationCode.setText(mCountdown + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mBtBindmailGetVerificationCode.setEnabled(false);
                    mBtBindmailGetVerificationCode.setBackgroundColor(getResources().getColor(R.color.color_808080)); // 设置倒计时时的背景颜色
                } else if (userType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mBtUnbindmailGetVerificationCode.setText(mCountdown + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mBtUnbindmailGetVerificationCode.setEnabled(false);
                    mBtUnbindmailGetVerificationCode.setBackgroundColor(getResources().getColor(R.color.color_808080));
                }
                // Re-arms itself for the next second; the chain stops only through the else branch
                // or when onDestroy clears the handler.
                mHandler.postDelayed(verificationCodeRunnable, 1000);
            } else {
                // Countdown finished: re-enables the button, makes it focusable again for remote
                // navigation, and restores the send-code label and selector background.
                String userType = BaseConfig.USER_TYPE;
                if (userType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mBtFindPassGetVerificationCode.setText(getString(R.string.send_verification_code));
                    mBtFindPassGetVerificationCode.setEnabled(true);
                    mBtFindPassGetVerificationCode.setFocusable(true);
                    mBtFindPassGetVerificationCode.setFocusableInTouchMode(true);
                    mBtFindPassGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.bg_24_8f8f8f_corners_selector)); // 设置借宿时按钮的背景颜色
                } else if (userType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mBtBindmailGetVerificationCode.setText(getString(R.string.send_verification_code));
                    mBtBindmailGetVerificationCode.setEnabled(true);
                    mBtBindmailGetVerificationCode.setFocusable(true);
                    mBtBindmailGetVerificationCode.setFocusableInTouchMode(true);
                    mBtBindmailGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.bg_24_8f8f8f_corners_selector)); // 设置借宿时按钮的背景颜色
                } else if (userType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mBtUnbindmailGetVerificationCode.setText(getString(R.string.send_verification_code));
                    mBtUnbindmailGetVerificationCode.setEnabled(true);
                    mBtUnbindmailGetVerificationCode.setFocusable(true);
                    mBtUnbindmailGetVerificationCode.setFocusableInTouchMode(true);
                    mBtUnbindmailGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.bg_24_8f8f8f_corners_selector)); // 设置借宿时按钮的背景颜色
                }
                // Removes any stray queued copy, so the button stays in its restored state.
                mHandler.removeCallbacks(verificationCodeRunnable);
            }
        }
    };
	// Queries the VIP status and schedules itself again every ten minutes
	final Runnable getVipRunnable = new Runnable() {
		// Runs first from initData (after a removeCallbacks that prevents a second chain) and then
		// every ten minutes through the re-post at the end of run.
		@Override
		public void run() {

			// The parameter shape depends on the server mode in mUpdateAppJsonBean.msg: plain
			// token, token plus timestamp, or an encrypted payload plus a signature. If no branch
			// matches, an empty map is posted.
			Map<String, String> map = new HashMap<>();

			if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
				// The timestamp is in whole seconds: 12345678 ms becomes "12345".
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));

			} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));

			} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				// In this mode the token and timestamp travel only inside the EncryUtil.Encrypt
				// payload, and ToolUtils.computeSign signs the token string without the timestamp.
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN
								+ StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000,
						StringDecoder.decode(new byte[]{}, new byte[]{})));
				map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN));
			}

			// The full URL is the hyapi base from the start-up config plus a decoded path; the
			// response is handled in the anonymous callback below.
			mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new NetUtils.MyNetCall() {
				@Override
				public void success(Call call, Response response) {
					try {
						// Only HTTP 200 is parsed; any other status is handled by the else branch
						// below.
						if (response.code() == 200) {
							String result = response.body().string();
							String result_t = ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
							// parseInt throws on a missing or non-numeric field; the empty catch
							// below then leaves IS_VIP_USER and VIP_CODE as they were.
							int VipCode = Integer.parseInt(result_t);

							// Written back through String.valueOf, so a padded value such as
							// "0200" is stored as "200".
							BaseConfig.VIP_CODE = String.valueOf(VipCode);

							Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).log(BaseConfig.VIP_CODE);

							if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								result = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
										, StringDecoder.decode(new byte[]{}, new byte[]{}));

							} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								result = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
										, StringDecoder.decode(new byte[]{}, new byte[]{}));

							} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
								result = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
										, StringDecoder.decode(new byte[]{}, new byte[]{}));
							}

							// a code of 200 marks an active VIP
							BaseConfig.IS_VIP_USER = VipCode == 200 ? true : false;

						} else if (response.code() != 200) {

							// Any non-200 HTTP status clears VIP status.
							BaseConfig.IS_VIP_USER = false;
						}

					} catch (Exception e) {

					}
				}

				@Override
				public void failed(Call call, IOException e) {
					// A network failure also clears VIP status, so an offline device loses VIP
					// until a later poll succeeds.
					BaseConfig.IS_VIP_USER = false;
				}
			});


			// The next poll is scheduled right after the request is sent, without waiting for its
			// result, so polling keeps a fixed 600000 ms (10 minute) rhythm.
			mHandler.removeCallbacks(getVipRunnable);
			mHandler.postDelayed(getVipRunnable, 600000L);
		}
	};

	
	/**
	 * Sends its three arguments in the mode-specific shape used throughout this class and hands
	 * the response to HomeActivityLoginCallback; no input checks happen here, because the click
	 * handler checks for empty fields first.
	 */
	private void bindMail(String aEmail, String aPasswd, String aKey) {
        Map<String, String> map = new HashMap<>();


        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aEmail);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aPasswd);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aKey);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aEmail);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aPasswd);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aKey);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(System.currentTimeMillis() / 1000));

        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Encrypted mode: the three values and the timestamp are joined with decoded
            // separators into one encrypted field, and a separate signature covers the same values
            // without the timestamp.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + aEmail
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + aPasswd
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + aKey
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() / 1000)
                            , StringDecoder.decode(new byte[]{}, new byte[]{})));

            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + aEmail
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + aPasswd
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + aKey));
        }


        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new HomeActivityLoginCallback(this));

    }
    /**
     * Reads the card code from its field and sends it, with the session token, through recHarGe.
     */
    private void exchangeCard() {
        String cardPassword = mEtActivateCard.getText().toString();
        // An empty code shows a toast and sends nothing.
        if (cardPassword.isEmpty()) {
            Toast.makeText(this, R.string.toast_please_enter_card_password2, Toast.LENGTH_SHORT).show();
            return;
        }

        recHarGe(cardPassword, BaseConfig.TOKEN);
    }
    @SuppressLint("")
    private void btnVerificationCodeModel() {
        // Resets the count to 60 and posts the first tick at once, so the button changes as soon
        // as it is pressed.
        mCountdown = 60;
        mHandler.post(verificationCodeRunnable);
    }
    /**
     * Reads saved live favourites on a worker thread and hands the result to the UI thread,
     * because adapters must only be updated there.
     */
    private void getLiveFavDataList() {
        new Thread(() -> {
            try {
                List<LivePlayFavDataBean> livePlayDateBeans = ToolUtils.getLivePlayFav();
                runOnUiThread(() -> {
                    // With no favourites the row still gets one tile, so it never collapses to
                    // nothing and stays focusable.
                    if (livePlayDateBeans == null || livePlayDateBeans.isEmpty()) {
                        // no favourites yet: show a single placeholder entry
                        mLivePlayFavList = new ArrayList<>();
                        LivePlayFavDataBean dataBean = new LivePlayFavDataBean();
                        dataBean.channel_name = getString(R.string.live);
                        dataBean.logo = R.drawable.more;
                        dataBean.channel_type = "";
                        mLivePlayFavList.add(dataBean);
                        mHomeLiveFavQuickAdapter.setData(mLivePlayFavList);
                    } else {
                        // Copies into a new list before handing it to the adapter, so later
                        // changes to the returned list do not alter the row.
                        mLivePlayFavList = new ArrayList<>(livePlayDateBeans);
                        mHomeLiveFavQuickAdapter.setData(mLivePlayFavList);
                    }
                });
            } catch (Exception ignored) {
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{})).start();
    }
    /**
     * Rebuilds the word chips: saved search history if any exists (hot-search icon), otherwise the
     * configured hot words split on a decoded separator (arrow icon). The adapter data is replaced
     * in both cases.
     */
    private void getSearchHistory() {
        mSearchHistoryWordList = new ArrayList<>();
        // ToolUtils.getSearchHistory is called twice, once to test for emptiness and once to read
        // the list.
        if (!ToolUtils.getSearchHistory().isEmpty()) {
            List<String> getSearchHistory = ToolUtils.getSearchHistory();

            for (int i = 0; i < getSearchHistory.size(); i++) {
                SearchHistoryWordDataBean dataBean = new SearchHistoryWordDataBean();

                dataBean.word = getSearchHistory.get(i);
                dataBean.img_id = R.drawable.hot_search;
                mSearchHistoryWordList.add(dataBean);
            }
        } else {
            // no history yet: fall back to the configured hot search words
            String[] hotSearch = mAppConfigJsonBean.list.yssstjc.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (String search : hotSearch) {
                SearchHistoryWordDataBean dataBean = new SearchHistoryWordDataBean();

                dataBean.word = search;
                dataBean.img_id = R.drawable.arrow;
                mSearchHistoryWordList.add(dataBean);
            }
        }

        mSearchHistoryWordQuickAdapter.setData(mSearchHistoryWordList);
    }
    /**
     * Clears Glide's memory and disk caches before each search, then requests results for
     * mSearchWord. The word is appended to the URL exactly as typed, and the result goes to
     * HomeActivity$14.
     */
    private void getSearchVodListData() {
        GlideUtils.clearMemoryCache(this);
        GlideUtils.clearDiskCache(this);
        // A new list per search, so results from an earlier query are not mixed in.
        mVodListSearchDataBeanList = new ArrayList<>();
        String url = mStartJsonBean.list.cmsapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + mSearchWord;
        Logs.getLogger(TAG).debug(url);
        mNetUtils.getDataAsynFromNet(url, new HomeActivity$14(this));
    }
    /**
     * Sends the username, verification code and new password in the mode-specific shape; the click
     * handler has already checked that all fields are filled and that both password entries match.
     * HomeActivity$6 handles the response.
     */
    private void getFindPassword(String username, String password, String verificationCode) {
        Map<String, String> map = new HashMap<>();

        // the request parameters depend on the server's interface mode
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), verificationCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), verificationCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + username +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + verificationCode +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + password +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + username +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + verificationCode +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + password));
        }

        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new HomeActivity$6(this));
    }
    /**
     * Requests the redeemable points list for PointsNetCallback. Only two modes are handled here,
     * so in the plain-state mode an empty map is posted.
     */
    private void getPointsData() {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new PointsNetCallback(this));
    }
    /**
     * Changes the password for the user saved in the key store; the username comes from that saved
     * record, not from the form, so a record must be saved before this runs.
     */
    private void changePassword(String currentPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        // Reads the stored user object and casts it directly; the cast and the .userName access
        // both assume a record was saved under this key.
        String userName = ((UserNameDataBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                UserNameDataBean.class)).userName;

        // the request parameters depend on the server's interface mode
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPassword);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newPassword);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentPassword);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newPassword);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    userName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPassword +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + newPassword +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + userName + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPassword +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + newPassword));
        }

        // The response goes to HomeActivityTokenCallback.
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new HomeActivityTokenCallback(this));
    }

    /**
     * Clears image caches and requests the category list, whose result HomeActivity$7 handles.
     */
    private void getSortData() {
        GlideUtils.clearMemoryCache(HomeActivity.this);
        // The disk cache is cleared on a separate named thread, so the UI thread does not wait on
        // disk I/O.
        new Thread(() -> GlideUtils.clearDiskCache(HomeActivity.this), StringDecoder.decode(new byte[]{}, new byte[]{})).start();
        String url = mStartJsonBean.list.cmsapi + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logs.getLogger(TAG).debug(url);
        mNetUtils.getDataAsynFromNet(url, new HomeActivity$7(this));
    }

    /**
     * Package-private and final; initData calls it after login state is set up, and
     * HomeActivity$13 handles the response.
     */
    final void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new HomeActivity$13(this));
    }

    /**
     * rv is the address or username typed by the user, and rs is a decoded purpose value chosen by
     * each calling click handler; the caller starts the countdown right after this call without
     * waiting for the reply.
     */
    private void getVerificationCode(String rv, String rs) {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rv);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rs);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rv);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rs);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + rv + StringDecoder.decode(new byte[]{}, new byte[]{}) + rs + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + rv + StringDecoder.decode(new byte[]{}, new byte[]{}) + rs));
        }
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new HomeActivity$21(this));
    }

    /**
     * Loads the saved favourites row from ToolUtils.readVodPlayHistory on a worker thread; a null
     * result leaves the row unchanged, and exceptions are dropped.
     */
    private void getVodFavDataList() {
        new Thread(() -> {
            try {
                List<VodPlayHistoryDataBean> vodFavList = ToolUtils.readVodPlayHistory();
                runOnUiThread(() -> {
                    if (vodFavList != null) {
                        // A new ArrayList, so the cast to ArrayList on the next line always
                        // succeeds.
                        mVodListFavDataBeanList = new ArrayList<>(vodFavList);
                        mHomeVodListFavDataQuickAdapter.saveVodPlayHistory((ArrayList<VodPlayHistoryDataBean>) mVodListFavDataBeanList);
                    }
                });
            } catch (Exception e) {
                // ignore
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{})).start();
    }

    /**
     * Same pattern as getVodFavDataList, but the source is ToolUtils.getVodHistoryAll and the
     * target is the history row.
     */
    private void getVodHistoryDataList() {
        new Thread(() -> {
            try {
                List<VodPlayHistoryDataBean> vodHistoryList = ToolUtils.getVodHistoryAll();
                runOnUiThread(() -> {
                    if (vodHistoryList != null) {
                        mVodListHistoryDataBeanList = new ArrayList<>(vodHistoryList);
                        mHomeVodListHistoryDataQuickAdapter.saveVodPlayHistory((ArrayList<VodPlayHistoryDataBean>) mVodListHistoryDataBeanList);
                    }
                });
            } catch (Exception e) {
                // ignore
            }
        }, StringDecoder.decode(new byte[]{}, new byte[]{})).start();
    }

    /**
     * 获取列表数据（使用缓存）
     */
    private void getVodList(String typeId, List<VodListDataBean> list, VodListAdapter adapter) {
        // 先尝试从缓存加载
        List<VodListDataBean> cachedList = TimedListCache.load(typeId);

        // 如果有缓存数据，直接使用
        if (cachedList != null && !cachedList.isEmpty()) {
            // Cache hit: the row is filled synchronously from TimedListCache without any network
            // call. An empty cached list counts as a miss.
            list.clear();
            list.addAll(cachedList);

            // 在末尾添加提示项
            VodListDataBean vodListEmptyDataBean = new VodListDataBean();
            // A trailing pseudo-entry with the "no more" text and the empty-list drawable; each
            // category click handler treats the last position as "open the full list". With 20
            // cached items the row has 21 tiles, and tile 20 opens VodListActivity.
            vodListEmptyDataBean.vodName = getString(R.string.no_data_2);
            vodListEmptyDataBean.vodLoadPic = R.drawable.ic_vod_list_empty;
            list.add(vodListEmptyDataBean);

            // Hands the filled list to the adapter; the same call is used for the history rows.
            adapter.saveVodPlayHistory(list);

            // 检查缓存有效期，如果快过期了就后台刷新
            int remainingMinutes = TimedListCache.getMinutesRemaining(typeId);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + typeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + remainingMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 缓存快要过期时，后台静默刷新
            if (remainingMinutes < 10) {
                // When under ten minutes of cache life remain, a background refresh starts after a
                // 2000 ms sleep. It gets a fresh list and no adapter, so the rows on screen are
                // not the ones it receives; an interrupt simply cancels it.
                new Thread(() -> {
                    try {
                        Thread.sleep(2000); // 延迟2秒
                        getVodListWithRetry(typeId, new ArrayList<>(), null, null, 0);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }).start();
            }
            // Returns so that a cache hit never also starts the normal network load below.
            return;
        }

        // 没有缓存数据，从网络加载
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + typeId);
        // Cache miss: the row's own list and adapter are passed, with retryCount 0 for the first
        // attempt.
        getVodListWithRetry(typeId, list, adapter, null, 0);
    }

    /**
     * 带重试的网络请求
     *
     * @param typeId     请求播放类型
     * @param finalList  finalList
     * @param adapter    列表适配器
     * @param finish     完成后在主线程执行
     * @param retryCount 当前重试次数
     */
    final void getVodListWithRetry(String typeId, List<VodListDataBean> finalList, VodListAdapter adapter, Runnable finish, int retryCount) {
        // Each call sends one GET to the CMS base plus a decoded path and the type id;
        // VodListCallback receives every argument this method takes, so it has what it needs to
        // issue another attempt.
        String url = mStartJsonBean.list.cmsapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + typeId;
        // Retry details are appended to the log line only when retryCount is above 0.
        Logs.getLogger(TAG).debug(url + (retryCount > 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) + retryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + "1" + StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
        mNetUtils.getDataAsynFromNet(url, new VodListCallback(this, typeId, finalList, adapter, finish, retryCount));
    }

    /**
     * Hides every account sub-panel, including the sign-in and password-gated ones; callers then
     * show the single panel they need.
     */
    final void hideRightPersonView() {
        mLlHomeRightAccountInfo.setVisibility(View.GONE);
        mLlHomeRightChangePass.setVisibility(View.GONE);
        mLlHomeRightBindMail.setVisibility(View.GONE);
        mLlHomeRightUnbindMail.setVisibility(View.GONE);
        mLlHomeRightActivateCard.setVisibility(View.GONE);
        mLlHomeRightAbout.setVisibility(View.GONE);
        mLlHomeRightRedeemPoints.setVisibility(View.GONE);
        mLlHomeRightSign.setVisibility(View.GONE);
        mLlHomeRightXav.setVisibility(View.GONE);
    }

    /**
     * 隐藏
     */
    private void hideRightView() {
        // Hides every right-hand area; sortOnItemClick calls this first, so exactly one area is
        // visible after each menu change.
        mLlHomeRightLogin.setVisibility(View.GONE);
        mLlHomeRightPerson.setVisibility(View.GONE);
        mNestedScrollViewSearch.setVisibility(View.GONE);
        mNestedScrollView.setVisibility(View.GONE);
        mLlHomeRightSetting.setVisibility(View.GONE);
        mLlHomeRightXav.setVisibility(View.GONE);
    }

    /**
     * Hides the four settings option panels before selectedSettingItemClick reveals one.
     */
    private void hideSettingRightView() {
        mLlHomeSettingRightLive.setVisibility(View.GONE);
        mLlHomeSettingRightRender.setVisibility(View.GONE);
        mLlHomeSettingRightVideoSpeed.setVisibility(View.GONE);
        mLlHomeSettingRightXxx.setVisibility(View.GONE);
    }

    /**
     * Fills all adapters and starts the first loads. The whole body sits in one try with an empty
     * catch, so an exception in any step silently skips every later step, including list loading
     * and the notice.
     */
    private void initData() {
        try {
            //侧边菜单数据初始化
            String[] homeSortDataArray = {getString(2131820794), getString(2131820963), getString(2131820786), getString(2131820844)
                                              , getString(2131820667), getString(2131821025), getString(2131820589), getString(2131820760), getString(2131820740),
                                          getString(2131820977)};

            int[] homeSortIconIds = {R.drawable.ic_home_sort_douyin_normal, R.drawable.ic_home_sort_search_normal, R.drawable.ic_home_sort_live_normal,
                    R.drawable.ic_home_sort_movie_normal, R.drawable.ic_home_sort_drama_normal, R.drawable.ic_home_sort_variety_normal, R.drawable.ic_home_sort_anime_normal,
                    R.drawable.ic_home_sort_history_normal, R.drawable.ic_home_sort_favorite_normal, R.drawable.ic_home_sort_setting_normal};

            // The label and icon arrays are parallel and indexed together, so both must keep the
            // same length (10 entries); a shorter icon array would throw here.
            for (int i = 0; i < homeSortDataArray.length; i++) {
                HomeSortDataBean homeSortDataBean = new HomeSortDataBean();
                homeSortDataBean.vod_name = homeSortDataArray[i];
                homeSortDataBean.vod_pic = homeSortIconIds[i];
                mHomeSortDataBeanList.add(homeSortDataBean);
            }
            // If a decoded flag key is stored, an extra entry is inserted at index 9, pushing
            // settings to index 10 so it stays last. xxxRightPass and the parent-off handler check
            // and remove this same index.
            if (mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HomeSortDataBean homeSortDataBean2 = new HomeSortDataBean();
                homeSortDataBean2.vod_name =getString(2131821043);
                homeSortDataBean2.vod_pic = 2131231243;
                mHomeSortDataBeanList.add(9, homeSortDataBean2);
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            mHomeSortQuickAdapter.setList(mHomeSortDataBeanList);
            {
                // Treats the user as logged in: reads the saved user record, shows the account
                // panel, renames menu entry 0 to the username, starts the VIP poll and requests
                // user info.
                UserNameDataBean appInfoDataJsonBean = (UserNameDataBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), UserNameDataBean.class);
                mLlHomeRightLogin.setVisibility(View.GONE);
                mLlHomeRightPerson.setVisibility(View.VISIBLE);
                hideRightPersonView();
                mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
                ((HomeSortDataBean) mHomeSortQuickAdapter.getData().get(0)).vod_name = appInfoDataJsonBean.userName;
                mHomeSortQuickAdapter.notifyItemChanged(0);
                // Removing before posting guarantees a single poll chain even if this block runs
                // again.
                mHandler.removeCallbacks(getVipRunnable);
                mHandler.post(getVipRunnable);
                getUserInfo();
            }

            //右侧数据初始化
            String[] activityInfoArray = {getString(2131820574), getString(2131820616), getString(2131820578), getString(2131820572), getString(2131820795)};
            int[] activityInfoIcons = {R.mipmap.icon_home_right_person_account_1, R.mipmap.icon_home_right_person_changepass_1,
                    R.mipmap.icon_home_right_person_activate_card_1, R.mipmap.icon_home_right_person_about_1, R.mipmap.icon_home_right_person_setting_1};
            for (int i = 0; i < activityInfoArray.length; i++) {
                HomeRightPersonDataBean homeRightPersonDataBean = new HomeRightPersonDataBean();
                homeRightPersonDataBean.name = activityInfoArray[i];
                homeRightPersonDataBean.img = activityInfoIcons[i];
                mHomeRightPersonList.add(homeRightPersonDataBean);
            }
            mHomeRightPersonQuickAdapter.setList(mHomeRightPersonList);

            //侧边数据填充
            mTvAboutInfo.setText(mAppConfigJsonBean.list.bqsm);
            // Fills the login panel's text and QR image from the start-up config; Glide loads the
            // bitmap asynchronously.
            mTvHomeRightLoginContent.setText(mStartJsonBean.list.wtfkbtw);
            Glide.with(this)
                    .asBitmap()
                    .load(mStartJsonBean.list.wtfktp)
                    .into(mIvHomeRightLoginQun)
            ;
            //求档数据初始化
            getSortData();
            //收藏直播
            getLiveFavDataList();
            //请求搜索历史数据
            getSearchHistory();
            //推荐影片列表
            loadAllVodListsInParallel();
            //观看历史影片列表
            getVodHistoryDataList();
            //收藏影片列表
            getVodFavDataList();
            // Ten decoded keys for the card keypad; the loop bound is fixed at 10, so the array
            // must hold ten entries.
            String[] homeKeyArray = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
            for (int i = 0; i < 10; i++) {
                String key = homeKeyArray[i];
                CardKeyDataBean homeKeyDataBean = new CardKeyDataBean();
                homeKeyDataBean.key = key;
                mCardKeyList.add(homeKeyDataBean);
            }
            mCardKeyQuickAdapter.setList(mCardKeyList);

            String[] homeKeyArray2 = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
            for (int i = 0; i < 10; i++) {
                String key = homeKeyArray2[i];
                CardKeyDataBean homeKeyDataBean = new CardKeyDataBean();
                homeKeyDataBean.key = key;
                mXxxSelfKeyList.add(homeKeyDataBean);
            }
            mXxxSelfKeyQuickAdapter.setList(mXxxSelfKeyList);

            Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}) + mXxxSelfKeyList
                    .size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each config level is null-checked here, unlike elsewhere in this method, so a
            // missing title only logs a warning.
            if (mAppConfigJsonBean != null && mAppConfigJsonBean.list != null && mAppConfigJsonBean.list.mmzbjs != null) {
                mTvXavSelfLeftTitle.setText(mAppConfigJsonBean.list.mmzbjs);
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}) + mAppConfigJsonBean.list.mmzbjs);
            } else {
                Logs.getLogger(TAG).warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Search keyboard characters: a decoded string split on a decoded separator; an
            // 18-column grid in initSearchView lays them out.
            String sss = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] fenGeSou = sss.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mSearchKeyList.addAll(Arrays.asList(fenGeSou));
            mSearchKeyQuickAdapter.setList(mSearchKeyList);
            //获取点券
            getPointsData();
            //设置
            String[] settinginfoArray = {getString(2131820958), getString(2131820991), getString(2131821030), getString(2131821041)};
            int[] settingInfoIcons = {2131231212, 2131231221, 2131231225, 2131231241};
            for (int i = 0; i < settinginfoArray.length; i++) {
                HomeRightPersonDataBean homeRightPersonDataBean = new HomeRightPersonDataBean();
                homeRightPersonDataBean.name = settinginfoArray[i];
                homeRightPersonDataBean.img = settingInfoIcons[i];
                mHomeSettingList.add(homeRightPersonDataBean);
            }
            mHomeSettingListQuickAdapter.setList(mHomeSettingList);

            // Posted so that selection and focus are applied after the menu has laid out its
            // children; index 2 is the live entry.
            mRvHomeSort.post(() -> {
                mRvHomeSort.setSelectedPosition(2);//先设置焦点索引
                mRvHomeSort.setSelection(2);//选中索引位置
                mRvHomeSort.requestFocus();
            });
            // parseInt throws on a missing or non-numeric value, which jumps to the outer catch
            // and skips the notice logic below.
            sygggbsj = (Integer.parseInt(mAppConfigJsonBean.list.sygggbsj) / 1000);

            // The notice appears only when tckz is 0 and tcnr is non-empty. With tccs 0 it appears
            // on every launch; otherwise at most once per formatted date, tracked in
            // HOME_NOTICE_DATE.
            int kaiguan = Integer.parseInt(mAppConfigJsonBean.list.tckz);
            int cishu = Integer.parseInt(mAppConfigJsonBean.list.tccs);
            if (kaiguan == 0) {
                if (mAppConfigJsonBean.list.tcnr != null && !mAppConfigJsonBean.list.tcnr.isEmpty()) {
                    Date date = new Date();
                    DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // First ever launch (no saved date) or a new date shows the notice and stores
                    // today's string; the same date shows it again only when cishu is 0.
                    if (!mmkv.getString(BaseConfig.HOME_NOTICE_DATE, "").isEmpty()) {
                        if (!mmkv.getString(BaseConfig.HOME_NOTICE_DATE, "").equals(formatter.format(date))) {
                            showNoticeDialog(mAppConfigJsonBean.list.tcnr);
                            mmkv.putString(BaseConfig.HOME_NOTICE_DATE, formatter.format(date));
                        } else {
                            if (cishu == 0) {
                                showNoticeDialog(mAppConfigJsonBean.list.tcnr);
                                mmkv.putString(BaseConfig.HOME_NOTICE_DATE, formatter.format(date));
                            }
                        }
                    } else {
                        showNoticeDialog(mAppConfigJsonBean.list.tcnr);
                        mmkv.putString(BaseConfig.HOME_NOTICE_DATE, formatter.format(date));
                    }
                }
            }

        } catch ( Exception e) {

        }
    }

    private void initPersonView() {
        // Login needs both fields non-empty; otherwise a toast appears and no request is sent.
        mBtnHomeRightLogin.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String username = mEtHomeRightUsername.getText().toString();
            String password = mEtHomeRightPassword.getText().toString();
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                login(username,password);
            }else{
                showToast(getString(R.string.inputpa));
            }
        });

        mBtnHomeRightFindpass.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            // Swaps the QR panel for the find-password form inside the login area.
            mLlHomeRightLoginQun.setVisibility(View.GONE);
            mLlHomeRightFindPass.setVisibility(View.VISIBLE);

        });

        mBtFindPassConfirm.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String username = mEtFindPassUsername.getText().toString();
            String verificationCode = mEtFindPassVerificationCode.getText().toString();
            String password = mEtFindPassPwd.getText().toString();
            String password2 = mEtFindPassPwd2.getText().toString();

            // Checks run in a fixed order (username, code, password, confirmation, match), and
            // only the first failure is reported.
            if(username.isEmpty()){
                showToast(getString(R.string.inputusername));
                return;
            }
            if(verificationCode.isEmpty()){
                showToast(getString(R.string.emptyCode));
                return;
            }
            if(password.isEmpty()){
                showToast(getString(R.string.inputNewPass));
                return;
            }
            if(password2.isEmpty()){
                showToast(getString(R.string.confirmPassHint));
                return;
            }
            if(!password.equals(password2)){
                showToast(getString(R.string.confirmPassNot));
                return;
            }

            getFindPassword(username, password, verificationCode);
        });
        mBtFindPassGetVerificationCode.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String username = mEtFindPassUsername.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.inputusername));
                return;
            }
            // USER_TYPE must be set before btnVerificationCodeModel, because the countdown
            // runnable reads it to decide which button to update.
            BaseConfig.USER_TYPE = StringDecoder.decode(new byte[]{},new byte[]{});
            getVerificationCode(username, StringDecoder.decode(new byte[]{},new byte[]{}));
            btnVerificationCodeModel();
        });
        //会员中心
        mHomeRightPersonList = new ArrayList<>();
        // Account side list; setFullListener calls selectedPersonItemClick on selection, so moving
        // focus over an entry switches the panel without pressing OK.
        mRvHomeRightPersonList.setLayoutManager(new V7LinearLayoutManager(this, 1, false));
        mHomeRightPersonQuickAdapter = new HomeRightPersonAdapter2(R.layout.item_homepage_right_person2, mHomeRightPersonList);
        mRvHomeRightPersonList.setAdapter(mHomeRightPersonQuickAdapter);
        TvListeners.setFullListener(mRvHomeRightPersonList, null, (parent, itemView, position) -> selectedPersonItemClick(position, itemView), null);

        TvListeners.bindItemClick(mHomeRightPersonQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            try {
                // Position 4 logs out: two stored entries are removed, the in-memory token is
                // cleared, LoginActivity is opened and the current activity is finished. Other
                // positions behave like selection.
                if (position == 4) {
                    BaseActivity.mmkv.remove(StringDecoder.decode(new byte[]{},new byte[]{}));
                    BaseActivity.mmkv.remove(StringDecoder.decode(new byte[]{},new byte[]{}));
                    BaseConfig.TOKEN = "";
                    jumpActivity(LoginActivity.class);
                    AppManager.getInstance().finishActivity();
                }else{
                    selectedPersonItemClick(position, view);
                }
            }catch (Exception e){

            }
        });
        // When focus leaves the side list, all visible entries go back to their unselected colour
        // and icon.
        mRvHomeRightPersonList.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                selectedPrePersonItemClick();
            }
        });
        //签到
        mTvHomeRightPersonSignInfo.setOnClickListener(v -> signIn());
        //签到获得焦点
        mTvHomeRightPersonSignInfo.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mTvHomeRightPersonSignInfo.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mTvHomeRightPersonSignInfo.setTextColor(getResources().getColor(R.color.white));
            }
        });
        //激活卡
        mCardKeyList = new ArrayList<>();
        // Card keypad in a 5-column grid; each click appends that key to the card field.
        mRvHomeRightPersonCardKey.setLayoutManager(new V7GridLayoutManager(this, 5));
        mCardKeyQuickAdapter = new CardKeyAdapter(R.layout.item_homepage_right_person_card_key, mCardKeyList);
        mRvHomeRightPersonCardKey.setAdapter(mCardKeyQuickAdapter);
        TvListeners.bindItemClick(mCardKeyQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            String text = mEtActivateCard.getText().toString() + mCardKeyQuickAdapter.getData().get(position).key;
            mEtActivateCard.setText(text);
        });

        //激活卡编辑框按键处理
        mEtActivateCard.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
                    imm.showSoftInput(mEtActivateCard, 0);
                    return false;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int textLength = mEtActivateCard.getText().length();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    View nextFocus = mEtActivateCard.focusSearch(View.FOCUS_DOWN);
                    nextFocus.requestFocus();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (textLength == 0 || (mEtActivateCard.getSelectionStart() == textLength)) {
                        //光标在输入框最右侧或是空的情况下，右键把焦点移到右边
                        View nextFocus = mEtActivateCard.focusSearch(View.FOCUS_RIGHT);
                        nextFocus.requestFocus();
                        return true;
                    }
                }
            }
            return false;
        });

        //删除按钮
        mTvCardKeyDel.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String aa = mEtActivateCard.getText().toString();
            if (!aa.isEmpty()) {
                aa = aa.substring(0, aa.length() - 1);
                mEtActivateCard.setText(aa);
            }
        });
        //删除按钮
        mTvCardKeyDel.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mTvCardKeyDel.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mTvCardKeyDel.setTextColor(getResources().getColor(R.color.white));
            }
        });
        //激活卡 激活按钮
        mTvCardKeyConfirm.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            exchangeCard();
        });
        //激活卡 激活按钮 获得焦点
        mTvCardKeyConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mTvCardKeyConfirm.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mTvCardKeyConfirm.setTextColor(getResources().getColor(R.color.white));
            }
        });


        //兑换积分
        List<PointsDataBean> mPointList = new ArrayList<>();
        mRvRedeemPoints.setLayoutManager(new V7LinearLayoutManager(this, 1, false));
        mPointsAdapter = new PointsAdapter(R.layout.item_points2, mPointList);
        mRvRedeemPoints.setAdapter(mPointsAdapter);

        TvListeners.bindItemClick(mPointsAdapter, (position, view) -> {
        // A fresh dialog per click, titled with the item's pname; only confirm calls
        // selectPointsItem, and both buttons dismiss it.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getString(R.string.exchange_point) + mPointsAdapter.getData().get(position).pname);
        dialog.setMessageVisible(false);
        dialog.setButtonsVisible(true, true);
        dialog.setConfirmButton(v1 -> {
            selectPointsItem(position);
            dialog.dismiss();
            }, getString(R.string.confirm));
        dialog.setCancelButton(v -> dialog.dismiss(), getString(R.string.cancel));
        dialog.show();
        });



        mBtChangepass.setOnClickListener(view -> {
            String oldPassword = mEtChangepassrOldpass.getText().toString();
            String newPassword = mEtChangepassPassword.getText().toString();
            String confirmPassword = mEtChangepassPassword1.getText().toString();
            // All three fields are needed and the new password must equal its confirmation; the
            // old password is not checked locally.
            if(!oldPassword.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty()){
                if(!newPassword.equals(confirmPassword)){
                    showToast(getString(R.string.confirmPassNot2));
                    return;
                }
                changePassword(oldPassword, newPassword);
            }else{
                showToast(getString(R.string.inputNewPass));
            }
        });
        //修改密码按钮 获得焦点
        mBtChangepass.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mBtChangepass.setTextColor(getResources().getColor(R.color.px_999999));

            } else {
                mBtChangepass.setTextColor(getResources().getColor(R.color.white));
            }
        });
        //绑定邮箱/电话 - 获取验证码
        mBtBindmailGetVerificationCode.setOnClickListener(view -> {
            String username = mEtBindmailUsername.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            // Set before the request and the countdown, so the bind button is the one that counts
            // down.
            BaseConfig.USER_TYPE = StringDecoder.decode(new byte[]{},new byte[]{});
            getVerificationCode(username, StringDecoder.decode(new byte[]{},new byte[]{}));
            btnVerificationCodeModel();
        });
        //绑定邮箱/电话
        mBtBindmail.setOnClickListener(view -> {
            String username = mEtBindmailUsername.getText().toString();
            String verificationCode = mEtBindmailVerificationCode.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            if(verificationCode.isEmpty()){
                showToast(getString(R.string.inputCode));
                return;
            }
            bindMail(BaseConfig.TOKEN, username, verificationCode);
        });
        //解绑邮箱/电话 - 获取验证码
        mBtUnbindmailGetVerificationCode.setOnClickListener(view -> {
            String username = mEtUnbindmailUsername.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            // Set before the request and the countdown, so the unbind button is the one that
            // counts down.
            BaseConfig.USER_TYPE = StringDecoder.decode(new byte[]{},new byte[]{});
            getVerificationCode(username, StringDecoder.decode(new byte[]{},new byte[]{}));
            btnVerificationCodeModel();
        });
        //解绑邮箱/电话
        mBtUnbindMail.setOnClickListener(view -> {
            String username = mEtUnbindmailUsername.getText().toString();
            String verificationCode = mEtUnbindmailVerificationCode.getText().toString();
            if(username.isEmpty()){
                showToast(getString(R.string.emptyUsername));
                return;
            }
            if(verificationCode.isEmpty()){
                showToast(getString(R.string.inputCode));
                return;
            }
            unBindMail(BaseConfig.TOKEN, verificationCode);

        });

    }

    /*-----------------------------------------------------------------------------搜索--------------------------------------------------------------*/

    private void initSearchView() {
        // Voice setup comes first; it wires only the voice button and returns early if that view
        // is absent.
        initVoiceRecognition();

        mSearchHistoryWordList = new ArrayList<>();

        // Horizontal row of history or hot-word chips; a click searches at once, without the 2 s
        // debounce.
        mRvHomeSearchHistory.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mSearchHistoryWordQuickAdapter = new SearchHistoryAdapter(R.layout.item_tv_search_keyword_home_search, mSearchHistoryWordList);
        mRvHomeSearchHistory.setAdapter(mSearchHistoryWordQuickAdapter);
        TvListeners.bindItemClick(mSearchHistoryWordQuickAdapter, (position, view) -> {
            mSearchWord = mSearchHistoryWordQuickAdapter.getData().get(position).word;
            mEtHomeRightSearch.setText(mSearchWord);
            getSearchVodListData();
        });
        // Key codes are the Android constants: 23 is DPAD_CENTER, 20 is DPAD_DOWN and 22 is
        // DPAD_RIGHT. The handling matches the card field's: center opens the keyboard, down
        // leaves to the keyboard grid, right leaves only from the text end.
        mEtHomeRightSearch.setOnKeyListener((view, i, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == 23) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    imm.showSoftInput(mEtHomeRightSearch, 0);
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int length = mEtHomeRightSearch.getText().length();
                if (i == 23) {
                    return true;
                }
                if (i == 20) {
                    mEtHomeRightSearch.focusSearch(View.FOCUS_DOWN).requestFocus();
                    return true;
                }
                // 光标在末尾（或内容为空）时按右键，焦点移到右侧
                if (i == 22 && (length == 0||mEtHomeRightSearch.getSelectionStart() == length)) {
                    mEtHomeRightSearch.focusSearch(View.FOCUS_RIGHT).requestFocus();
                    return true;
                }

            }
            return false;
        });
        // Each delete removes one character and restarts the 2 s search debounce with the
        // shortened text; only a press on an already empty field reloads the history chips.
        mTvHomeSearchKeyDel.setOnClickListener(view -> {
            ToolUtils.clickEffect(view);
            // 获取当前编辑框内的字符串
            String origin = mEtHomeRightSearch.getText().toString();
            if(!origin.isEmpty()){
                String s = origin.substring(0, origin.length() - 1);
                mEtHomeRightSearch.setText(s);
                mSearchWord = s;

                mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
                mHandler.postDelayed(getSearchHistoryWordDataRunnable, 2000);
            }else {
                // 获取搜索历史
                getSearchHistory();
            }

        });
        mTvHomeSearchKeyDel.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeyDel.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeyDel.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });
        // Clears the field and shows history again, without starting a search.
        mTvHomeSearchKeyClear.setOnClickListener(view -> {
            ToolUtils.clickEffect(view);
            mEtHomeRightSearch.setText("");
            getSearchHistory();
        });
        mTvHomeSearchKeyClear.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeyClear.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeyClear.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });
        mTvHomeSearchKeySpace.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("")
            @Override
            public void onClick(View view) {
                ToolUtils.clickEffect(view);
                // Appends one space; it does not restart the debounce, so the next edit or search
                // press decides when to query.
                String origin = mEtHomeRightSearch.getText().toString() + " ";
                mEtHomeRightSearch.setText(origin);
            }
        });
        mTvHomeSearchKeySpace.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeySpace.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeySpace.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });
        // Saves the typed word to history first, then starts the debounced search, so pressing
        // search several times within 2 s sends one query.
        mTvHomeSearchKeySearch.setOnClickListener(view -> {
            ToolUtils.clickEffect(view);
            String searchWord = mEtHomeRightSearch.getText().toString();
            ToolUtils.addSearchWord(searchWord);

            mSearchWord = searchWord;

            mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
            mHandler.postDelayed(getSearchHistoryWordDataRunnable, 2000);

        });
        mTvHomeSearchKeySearch.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                mTvHomeSearchKeySearch.setTextColor(mContext.getResources().getColor(R.color.filename_color));
            } else {
                mTvHomeSearchKeySearch.setTextColor(mContext.getResources().getColor(R.color.font_color_99));
            }
        });

        // 18-column grid of single characters; each click appends one and restarts the debounce.
        mRvHomeSearchKey.setLayoutManager(new V7GridLayoutManager(this, 18));
        mSearchKeyList = new ArrayList<>();
        mSearchKeyQuickAdapter = new FocusTextAdapter(R.layout.item_tv_search_keyword_keyboard, mSearchKeyList);
        mRvHomeSearchKey.setAdapter(mSearchKeyQuickAdapter);
        TvListeners.bindItemClick(mSearchKeyQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            String origin = mEtHomeRightSearch.getText().toString() + mSearchKeyQuickAdapter.getData().get(position);
            mEtHomeRightSearch.setText(origin);
            if(!origin.isEmpty()){
                mSearchWord = origin;

                mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
                mHandler.postDelayed(getSearchHistoryWordDataRunnable, 2000);

            }
        });
        // When the keyboard gets focus the search area scrolls so the title's middle sits 20 px
        // below the top: a title at 400 px with height 60 scrolls to 410.
        mRvHomeSearchKey.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                int scrollY = mTvHomeSearchTitle.getTop()+mTvHomeSearchTitle.getHeight()/2-20;
                mNestedScrollViewSearch.smoothScrollTo(0,scrollY);
            }
        });
        // Horizontal results row; disabling clipping lets the 1.05 focus scale draw past the row's
        // edges.
        mRvHomeVodListSearchData.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodListSearchDataBeanList = new ArrayList<>();
        mHomeVodListSearchDataQuickAdapter = new VodListAdapter(R.layout.item_tv_movie_vertical, mVodListSearchDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListSearchData);
        mRvHomeVodListSearchData.setAdapter(mHomeVodListSearchDataQuickAdapter);
        mRvHomeVodListSearchData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListSearchData, 1.05f, null);
        // Opening a result marks the detail screen as a normal title (IS_XXX false), passes the id
        // through BaseConfig.VOD_ID and records the title as a search word.
        TvListeners.bindItemClick(mHomeVodListSearchDataQuickAdapter, (position, view) -> {
                    BaseConfig.IS_XXX = false;
                    BaseConfig.VOD_ID = mHomeVodListSearchDataQuickAdapter.getData().get(position).vodId;
                    ToolUtils.addSearchWord(mHomeVodListSearchDataQuickAdapter.getData().get(position).vodName);
                    jumpActivity(VodDetailActivity.class);
                }
        );
    }

    private void initSettingView() {
        // Settings side list; like the account list, selection alone switches the visible option
        // panel.
        mRvHomeSettingList.setLayoutManager(new V7LinearLayoutManager(this, 1, false));
        mHomeSettingList = new ArrayList<>();
        mHomeSettingListQuickAdapter = new HomeRightPersonAdapter(R.layout.item_home_setting, mHomeSettingList);
        mRvHomeSettingList.setAdapter(mHomeSettingListQuickAdapter);
        TvListeners.setFullListener(mRvHomeSettingList, null, (parent, itemView, pos) -> {
            selectedSettingItemClick(pos, itemView);
        }, null);

        TvListeners.bindItemClick(mHomeSettingListQuickAdapter, (position, itemView) -> {
            selectedSettingItemClick(position, itemView);
        });
        // 失去焦点
        mRvHomeSettingList.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                selectedPreSettingItemClick();
            }
        });

        // The render choice is stored as an int: this button writes 0 and the other writes 1. The
        // switch below shows the markers from the stored value, defaulting to 1.
        findViewById(R.id.setting_render_btn_on).setOnClickListener(view -> {
            findViewById(R.id.setting_render_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_render_btn_select_off).setVisibility(View.VISIBLE);
            mmkv.putInt(BaseConfig.PLAY_RENDER, 0);
        });
        mLlHomeSettingRightRenderOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightRenderTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightRenderTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });

        findViewById(R.id.setting_render_btn_off).setOnClickListener(view -> {
            findViewById(R.id.setting_render_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_render_btn_select_off).setVisibility(View.GONE);
            mmkv.putInt(BaseConfig.PLAY_RENDER, 1);
        });
        mLlHomeSettingRightRenderOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightRenderTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightRenderTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        int render = mmkv.getInt(BaseConfig.PLAY_RENDER, 1);
        // Values other than 0 and 1 leave both markers as the layout defined them.
        switch (render) {
            case 0:
                findViewById(R.id.setting_render_btn_select_off).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_render_btn_select_on).setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.setting_render_btn_select_on).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_render_btn_select_off).setVisibility(View.GONE);
                break;
        }

        findViewById(R.id.setting_live_btn_on).setOnClickListener(view -> {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.VISIBLE);
            // The line option is stored as a boolean under a decoded key; on start-up the markers
            // below depend only on whether the key exists, not on its value.
            mmkv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        });
        mLlHomeSettingRightLiveOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightLiveTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightLiveTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        findViewById(R.id.setting_live_btn_off).setOnClickListener(view -> {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.GONE);
            mmkv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        });
        mLlHomeSettingRightLiveOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightLiveTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightLiveTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        // Key absent shows the "on" marker; any stored value, true or false, shows the "off"
        // marker.
        if (!mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_live_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_live_btn_select_off).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.setting_proxy_btn_off).setOnClickListener(view -> {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.VISIBLE);
            // The proxy option follows the same pattern under LOCAL_PROXY_ENABLE, and the restored
            // markers again depend only on whether the key exists.
            mmkv.putBoolean(BaseConfig.LOCAL_PROXY_ENABLE, true);
        });
        mLlHomeSettingRightVideoSpeedOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightSpeedTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightSpeedTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        findViewById(R.id.setting_proxy_btn_on).setOnClickListener(view -> {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.GONE);
            mmkv.putBoolean(BaseConfig.LOCAL_PROXY_ENABLE, false);
        });
        mLlHomeSettingRightVideoSpeedOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightSpeedTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightSpeedTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        if (!mmkv.containsKey(BaseConfig.LOCAL_PROXY_ENABLE)) {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_proxy_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_proxy_btn_select_off).setVisibility(View.VISIBLE);
        }


        // Turning this option on needs the password dialog; the change is applied only after a
        // correct or newly set password, in xxxRightPass.
        findViewById(R.id.setting_parent_btn_on).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                showInputPassDialog();
            }
        });
        mLlHomeSettingRightXxxOn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightXxxTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightXxxTextOn.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });

        findViewById(R.id.setting_parent_btn_off).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View v) {
                // Turning it off writes false and, when menu index 9 holds the VIP entry (compared
                // by its label), removes that entry so settings moves back to index 9.
                findViewById(R.id.setting_parent_btn_select_on).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_parent_btn_select_off).setVisibility(View.GONE);
                mmkv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                int size = mHomeSortQuickAdapter.getData().size();
                // With 9 or fewer entries there is no index 9 to inspect, and only a log line is
                // written.
                if (size > 9) {
                    HomeSortDataBean remove = mHomeSortQuickAdapter.getData().get(9);
                    String homeParent = remove.vod_name;
                    String studyEn = getString(R.string.drawer_content_item_text_name_vip);
                    if (homeParent != null && homeParent.equals(studyEn)) {
                        mHomeSortQuickAdapter.getData().remove(9);
                        mHomeSortQuickAdapter.notifyDataSetChanged();

                        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .info(StringDecoder.decode(new byte[]{}, new byte[]{}) + remove.vod_name);
                    }
                } else {
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .info(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + mHomeSortQuickAdapter.getData().size()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mLlHomeSettingRightXxxOff.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvHomeSettingRightXxxTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FB7299));
            } else {
                mTvHomeSettingRightXxxTextOff.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            }
        });
        // As with the other options, the markers follow whether the key exists, not its value.
        boolean hasParentPass = mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!hasParentPass) {
            findViewById(R.id.setting_parent_btn_select_on).setVisibility(View.VISIBLE);
            findViewById(R.id.setting_parent_btn_select_off).setVisibility(View.GONE);
        } else {
            findViewById(R.id.setting_parent_btn_select_on).setVisibility(View.GONE);
            findViewById(R.id.setting_parent_btn_select_off).setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        // Binds every view by id first; the init methods called at the end need these fields to be
        // non-null.
        mRvHomeSort = findViewById(R.id.rv_home_sort);
        mLlHomeRightLogin = findViewById(R.id.ll_home_right_login);
        mEtHomeRightUsername = findViewById(R.id.et_home_right_username);
        mEtHomeRightPassword = findViewById(R.id.et_home_right_password);
        mBtnHomeRightLogin = findViewById(R.id.bt_home_right_login);
        mBtnHomeRightFindpass = findViewById(R.id.bt_home_right_findpass);
        mIvHomeRightLoginQun = findViewById(R.id.iv_home_right_login_qun);
        mTvHomeRightLoginContent = findViewById(R.id.tv_home_right_login_content);
        mLlHomeRightPerson = findViewById(R.id.ll_home_right_person);
        mTvHomeRightPersonTitle = findViewById(R.id.tv_home_right_person_title);
        mRvHomeRightPersonList = findViewById(R.id.rv_home_right_person_list);

        mLlHomeRightAccountInfo = findViewById(R.id.ll_home_right_accountinfo);
        mTvUsername = findViewById(R.id.tv_username);
        mTvPoints = findViewById(R.id.tv_points);
        mTvSvip = findViewById(R.id.tv_svip);
        mTvInv = findViewById(R.id.tv_inv);

        mLlHomeRightChangePass = findViewById(R.id.ll_home_right_changepass);
        mEtChangepassrOldpass = findViewById(R.id.et_changepass_oldpass);
        mEtChangepassPassword = findViewById(R.id.et_changepass_password);
        mEtChangepassPassword1 = findViewById(R.id.et_changepass_password1);
        mBtChangepass = findViewById(R.id.bt_changepass);

        mLlHomeRightBindMail = findViewById(R.id.ll_home_right_bindmail);
        mEtBindmailUsername = findViewById(R.id.et_bindmail_username);
        mEtBindmailVerificationCode = findViewById(R.id.et_bindmail_verification_code);
        mBtBindmailGetVerificationCode = findViewById(R.id.bt_bindmail_get_verification_code);
        mBtBindmail = findViewById(R.id.bt_bindmail);

        mLlHomeRightSign = findViewById(R.id.ll_home_right_sign);
        mTvHomeRightPersonSignInfo = findViewById(R.id.tv_home_right_person_signinfo);

        mLlHomeRightRedeemPoints = findViewById(R.id.ll_home_right_redeem_points);
        mRvRedeemPoints = findViewById(R.id.rv_redeem_points);

        mLlHomeRightActivateCard = findViewById(R.id.ll_home_right_activate_card);
        mEtActivateCard = findViewById(R.id.et_activate_card);
        mRvHomeRightPersonCardKey = findViewById(R.id.rv_home_right_person_card_key);
        mTvCardKeyDel = findViewById(R.id.tv_card_key_del);
        mTvCardKeyConfirm = findViewById(R.id.tv_card_key_confirm);


        mLlHomeRightAbout = findViewById(R.id.ll_home_right_about);
        mTvAboutInfo = findViewById(R.id.tv_about_info);


        mNestedScrollViewSearch = findViewById(R.id.nsv_search);
        mTvHomeSearchTitle = findViewById(R.id.tv_home_search_title);
        mEtHomeRightSearch = findViewById(R.id.et_home_right_search);
        mIvHomeSearchVoice = findViewById(R.id.iv_home_search_voice);
        mRvHomeSearchHistory = findViewById(R.id.rv_home_search_history);
        mRvHomeSearchKey = findViewById(R.id.rv_home_search_key);
        mTvHomeSearchKeyDel = findViewById(R.id.tv_home_search_key_del);
        mTvHomeSearchKeyClear = findViewById(R.id.tv_home_search_key_clear);
        mTvHomeSearchKeySpace = findViewById(R.id.tv_home_search_key_space);
        mTvHomeSearchKeySearch = findViewById(R.id.tv_home_search_key_search);
        mRvHomeVodListSearchData = findViewById(R.id.rv_home_vod_list_search_data);

        mNestedScrollView = findViewById(R.id.nsv);
        mTvHomeVodListLiveTitle = findViewById(R.id.tv_home_vod_list_live_title);
        mRvHomeVodListLiveData = findViewById(R.id.rv_home_vod_list_live_data);
        mTvHomeVodListMovieTitle = findViewById(R.id.tv_home_vod_list_movie_title);
        mRvHomeVodListMovieData = findViewById(R.id.rv_home_vod_list_movie_data);
        mTvHomeVodListDramaTitle = findViewById(R.id.tv_home_vod_list_drama_title);

        mRvHomeVodListDramaData = findViewById(R.id.rv_home_vod_list_drama_data);
        mTvHomeVodListVarietyTitle = findViewById(R.id.tv_home_vod_list_variety_title);

        mRvHomeVodListVarietyData = findViewById(R.id.rv_home_vod_list_variety_data);
        mTvHomeVodListAnimeTitle = findViewById(R.id.tv_home_vod_list_anime_title);

        mRvHomeVodListAnimeData = findViewById(R.id.rv_home_vod_list_anime_data);
        mLlHomeVodListHistory = findViewById(R.id.ll_home_vod_list_history);
        mTvHomeVodListHistoryClear = findViewById(R.id.tv_home_vod_list_history_clear);
        mRvHomeVodListHistoryData = findViewById(R.id.rv_home_vod_list_history_data);
        mLlHomeVodListFav = findViewById(R.id.ll_home_vod_list_fav);
        mTvHomeVodListFavClear = findViewById(R.id.tv_home_vod_list_fav_clear);
        mRvHomeVodListFavData = findViewById(R.id.rv_home_vod_list_fav_data);

        mLlHomeRightSetting = findViewById(R.id.ll_home_right_setting);
        mRvHomeSettingList = findViewById(R.id.rv_home_setting_list);

        mLlHomeSettingRightRender = findViewById(R.id.ll_home_setting_right_render);
        mLlHomeSettingRightRenderOn = findViewById(R.id.ll_home_setting_right_render_on);
        mLlHomeSettingRightRenderOff = findViewById(R.id.ll_home_setting_right_render_off);
        mLlHomeSettingRightLive = findViewById(R.id.ll_home_setting_right_live);
        mLlHomeSettingRightLiveOn = findViewById(R.id.ll_home_setting_right_live_on);
        mLlHomeSettingRightLiveOff = findViewById(R.id.ll_home_setting_right_live_off);
        mLlHomeSettingRightVideoSpeed = findViewById(R.id.ll_home_setting_right_video_speed);
        mLlHomeSettingRightVideoSpeedOn = findViewById(R.id.ll_home_setting_right_video_speed_on);
        mLlHomeSettingRightVideoSpeedOff = findViewById(R.id.ll_home_setting_right_video_speed_off);
        mLlHomeSettingRightXxx = findViewById(R.id.ll_home_setting_right_xxx);
        mLlHomeSettingRightXxxOn = findViewById(R.id.ll_home_setting_right_xxx_on);
        mLlHomeSettingRightXxxOff = findViewById(R.id.ll_home_setting_right_xxx_off);


        mLlHomeRightUnbindMail = findViewById(R.id.ll_home_right_unbindmail);
        mEtUnbindmailUsername = findViewById(R.id.et_unbindmail_username);
        mEtUnbindmailVerificationCode = findViewById(R.id.et_unbindmail_verification_code);
        mBtUnbindmailGetVerificationCode = findViewById(R.id.bt_unbindmail_get_verification_code);
        mBtUnbindMail = findViewById(R.id.bt_unbindmail);

        mLlHomeRightXav = findViewById(R.id.ll_home_right_xav);
        mEtXavSelfPassword = findViewById(R.id.et_xavself_password);
        mRvXavSelfKey = findViewById(R.id.rv_xavself_key);
        mTvXavSelfKeyDel = findViewById(R.id.tv_xavself_key_del);
        mTvXavSelfKeyConfirm = findViewById(R.id.tv_xavself_key_confirm);
        mTvXavSelfLeftTitle = findViewById(R.id.tv_xavself_left_title);

        mLlHomeRightLoginQun = findViewById(R.id.ll_home_right_login_qun);
        mLlHomeRightFindPass = findViewById(R.id.ll_home_right_findpass);
        mEtFindPassUsername = findViewById(R.id.et_findpass_username);
        mEtFindPassVerificationCode = findViewById(R.id.et_findpass_verification_code);
        mBtFindPassGetVerificationCode = findViewById(R.id.bt_findpass_get_verification_code);
        mEtFindPassPwd = findViewById(R.id.et_findpass_pwd);
        mEtFindPassPwd2 = findViewById(R.id.et_findpass_pwd2);
        mBtFindPassConfirm = findViewById(R.id.bt_findpass_confirm);

        mTvHomeSettingRightRenderTextOn = findViewById(R.id.tv_home_setting_right_render_text_on);
        mTvHomeSettingRightRenderTextOff = findViewById(R.id.tv_home_setting_right_render_text_off);
        mTvHomeSettingRightLiveTextOn = findViewById(R.id.tv_home_setting_right_live_text_on);
        mTvHomeSettingRightLiveTextOff = findViewById(R.id.tv_home_setting_right_live_text_off);
        mTvHomeSettingRightSpeedTextOn = findViewById(R.id.tv_home_setting_right_speed_text_on);
        mTvHomeSettingRightSpeedTextOff = findViewById(R.id.tv_home_setting_right_speed_text_off);
        mTvHomeSettingRightXxxTextOn = findViewById(R.id.tv_home_setting_right_xxx_text_on);
        mTvHomeSettingRightXxxTextOff = findViewById(R.id.tv_home_setting_right_xxx_text_off);

        // The backing list is created before the adapter, and initData later appends to this same
        // list.
        mHomeSortDataBeanList = new ArrayList<>();

        mRvHomeSort.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        mHomeSortQuickAdapter = new HomeSortAdapter(R.layout.item_home_sort, mHomeSortDataBeanList);
        mHomeSortQuickAdapter.setScaleOnFocus(false);
        mRvHomeSort.setAdapter(mHomeSortQuickAdapter);
        // 5 dp spacing on both axes, converted to pixels for the current density.
        mRvHomeSort.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(mContext, 5.0f), DensityUtils.dpToPx(mContext, 5.0f)));
        mRvHomeSort.OoOo0oOoO0Oo0Oo0(true, true, false, true);
        // Focus drives the menu: onItemSelected enlarges the item to 1.3x, records
        // mSortSelectPosition and switches the right-hand area, while onItemPreSelected shrinks
        // the item being left back to 1.0x.
        mRvHomeSort.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                itemView.animate().scaleX(1.30f).scaleY(1.30f).setDuration(200).start();
                mSortSelectPosition = position;
                sortOnItemClick(position, itemView);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });


        // Position 2 opens live TV when logged in; positions 3 to 6 open the matching category list
        mHomeSortQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Live opens LiveActivity only with a non-empty token; without one it falls through to
            // sortOnItemClick like any other entry.
            if (position == 2) {
                if (!TextUtils.isEmpty(BaseConfig.TOKEN)) {
                    jumpActivity(LiveActivity.class);
                    return;
                }
            } else if (position == 3) {
                // Positions 3 to 6 store the category name, id and label from index position minus
                // 3 of the classify lists before opening the list screen; sortOnItemClick still
                // runs afterwards.
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(0));
                mmkv.encode(BaseConfig.TYPE_ID, classify_id_list.get(0));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(0));
                jumpActivity(VodListActivity.class);
            } else if (position == 4) {
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(1));
                mmkv.encode(BaseConfig.TYPE_ID, classify_id_list.get(1));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(1));
                jumpActivity(VodListActivity.class);
            } else if (position == 5) {
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(2));
                mmkv.encode(BaseConfig.TYPE_ID, classify_id_list.get(2));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(2));
                jumpActivity(VodListActivity.class);
            } else if (position == 6) {
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(3));
                mmkv.encode(BaseConfig.TYPE_ID, classify_id_list.get(3));
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(3));
                jumpActivity(VodListActivity.class);
            }

            sortOnItemClick(position, view);
        });
        // Sort titles are only shown while the sort list has focus
        mRvHomeSort.setOnFocusChangeListener((view, hasFocus) -> {
            // While the menu has focus, -1 clears the adapter's remembered highlight and all
            // visible titles are shown; on leaving, styles reset and titles hide, so the collapsed
            // menu shows icons only.
            if (hasFocus) {
                mHomeSortQuickAdapter.setSelectedPosition(-1);
                for (int i = 0; i < mRvHomeSort.getChildCount(); i++) {
                    TextView tv = mRvHomeSort.getChildAt(i).findViewById(R.id.tv_item_home_sort_title);
                    tv.setVisibility(View.VISIBLE);
                }
            } else {
                sortPreOnItemClick();
                for (int i = 0; i < mRvHomeSort.getChildCount(); i++) {
                    TextView tv = mRvHomeSort.getChildAt(i).findViewById(R.id.tv_item_home_sort_title);
                    tv.setVisibility(View.GONE);
                }
            }
        });

        // The sub-initializers run after mHomeSortQuickAdapter exists, because their focus
        // handlers call setSelectedPosition on it.
        initPersonView();
        initSearchView();
        initVodView();
        initSettingView();
        initXxxView();
    }

    private void initVodView() {

        //直播
        mLivePlayFavList = new ArrayList<>();
        // Live favourites row. Each row in this method follows the same setup: horizontal manager,
        // adapter, no clipping for the 1.05 focus scale, and a click handler.
        mRvHomeVodListLiveData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mHomeLiveFavQuickAdapter = new LivePlayFavAdapter(R.layout.item_home_live_fav_data, mLivePlayFavList);
        TvListeners.disableClipping(mRvHomeVodListLiveData);
        mRvHomeVodListLiveData.setAdapter(mHomeLiveFavQuickAdapter);
        mRvHomeVodListLiveData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListLiveData, 1.05f, null);
        // Item点击
        TvListeners.bindItemClick(mHomeLiveFavQuickAdapter, (position, view1) -> {
            //直播
            BaseConfig.HOME_SORT_SELECTED = 2;
            // HOME_SORT_SELECTED is set before leaving so onResume can return focus to the live
            // menu entry; the clicked item is handed over through a static field.
            BaseConfig.LIVE_PLAY_FAV_DATA_BEAN = (LivePlayFavDataBean) mHomeLiveFavQuickAdapter.getData().get(position);
            jumpActivity(LiveActivity.class);
        });
        // Focusing a row highlights the matching menu entry (2 here) and scrolls that row's title
        // near the top; the other rows do the same with their own indexes.
        mRvHomeVodListLiveData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(2);
                mHomeSortQuickAdapter.setSelectedPosition(2);
                //向顶部
                setNestedScrollView(mTvHomeVodListLiveTitle);
            }
        });

        //电影
        mRvHomeVodListMovieData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListMovieDataBeanList = new ArrayList<>();
        mHomeVodListMovieDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListMovieDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListMovieData);
        mRvHomeVodListMovieData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        mRvHomeVodListMovieData.setAdapter(mHomeVodListMovieDataQuickAdapter);
        TvListeners.setItemListener(mRvHomeVodListMovieData, 1.05f, null);

        // Item点击
        TvListeners.bindItemClick(mHomeVodListMovieDataQuickAdapter, (position, view1) -> {

            // The last position is the "more" tile appended by getVodList, which opens the full
            // movie list using classify index 0; other positions open the detail screen.
            BaseConfig.HOME_SORT_SELECTED = 3;
            //加载更多
            if (position == mHomeVodListMovieDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(0));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(0));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(0));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListMovieDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }
        });

        mRvHomeVodListMovieData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(3);
                mHomeSortQuickAdapter.setSelectedPosition(3);
                //向顶部
                setNestedScrollView(mTvHomeVodListMovieTitle);
            }
        });

        //剧集
        mRvHomeVodListDramaData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListDramaDataBeanList = new ArrayList<>();

        mHomeVodListDramaDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListDramaDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListDramaData);
        mRvHomeVodListDramaData.setAdapter(mHomeVodListDramaDataQuickAdapter);
        mRvHomeVodListDramaData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListDramaData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListDramaDataQuickAdapter, (position, view1) -> {

            // Same as the movie row, with menu index 4 and classify index 1.
            BaseConfig.HOME_SORT_SELECTED = 4;

            if (position == mHomeVodListDramaDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(1));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(1));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(1));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListDramaDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }
        });

        mRvHomeVodListDramaData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(4);
                mHomeSortQuickAdapter.setSelectedPosition(4);
                //向顶部
                setNestedScrollView(mTvHomeVodListDramaTitle);
            }
        });

        //综艺
        mRvHomeVodListVarietyData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListVarietyDataBeanList = new ArrayList<>();

        mHomeVodListVarietyDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListVarietyDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListVarietyData);
        mRvHomeVodListVarietyData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        mRvHomeVodListVarietyData.setAdapter(mHomeVodListVarietyDataQuickAdapter);
        TvListeners.setItemListener(mRvHomeVodListVarietyData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListVarietyDataQuickAdapter, (position, view1) -> {

            // Same pattern, with menu index 5 and classify index 2.
            BaseConfig.HOME_SORT_SELECTED = 5;

            if (position == mHomeVodListVarietyDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(2));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(2));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(2));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListVarietyDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }


        });

        mRvHomeVodListVarietyData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(5);
                mHomeSortQuickAdapter.setSelectedPosition(5);
                //向顶部
                setNestedScrollView(mTvHomeVodListVarietyTitle);
            }
        });

        //动漫
        mRvHomeVodListAnimeData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListAnimeDataBeanList = new ArrayList<>();

        mHomeVodListAnimeDataQuickAdapter = new VodListAdapter(R.layout.item_home_vod_list_data, mVodListAnimeDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListAnimeData);
        mRvHomeVodListAnimeData.setAdapter(mHomeVodListAnimeDataQuickAdapter);
        mRvHomeVodListAnimeData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListAnimeData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListAnimeDataQuickAdapter, (position, view1) -> {

            // Same pattern, with menu index 6 and classify index 3.
            BaseConfig.HOME_SORT_SELECTED = 6;

            if (position == mHomeVodListAnimeDataQuickAdapter.getData().size() - 1) {
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_list.get(3));
                mmkv.put(BaseConfig.TYPE_ID, classify_id_list.get(3));
                mmkv.put(StringDecoder.decode(new byte[]{}, new byte[]{}), classify_cn_list.get(3));
                jumpActivity(VodListActivity.class);
            } else {
                BaseConfig.IS_XXX = false;
                BaseConfig.VOD_ID = mHomeVodListAnimeDataQuickAdapter.getData().get(position).vodId;
                jumpActivity(VodDetailActivity.class);
            }


        });

        mRvHomeVodListAnimeData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(6);
                mHomeSortQuickAdapter.setSelectedPosition(6);
                //向顶部
                setNestedScrollView(mTvHomeVodListAnimeTitle);
            }
        });

        //历史记录
        mRvHomeVodListHistoryData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListHistoryDataBeanList = new ArrayList<>();

        mHomeVodListHistoryDataQuickAdapter = new PlayHistoryAdapter(R.layout.item_home_vod_list_history_data, mVodListHistoryDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListHistoryData);
        mRvHomeVodListHistoryData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        mRvHomeVodListHistoryData.setAdapter(mHomeVodListHistoryDataQuickAdapter);
        TvListeners.setItemListener(mRvHomeVodListHistoryData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListHistoryDataQuickAdapter, (position, view1) -> {
            // History items open the detail screen directly; there is no "more" tile in this row.
            BaseConfig.HOME_SORT_SELECTED = 7;

            BaseConfig.IS_XXX = false;
            BaseConfig.VOD_ID = mHomeVodListHistoryDataQuickAdapter.getData().get(position).vod_id;
            jumpActivity(VodDetailActivity.class);

        });

        // A long press asks for confirmation; confirm removes a decoded stored entry, then removes
        // the item from the row and from the stored history by vod_id. Returning true stops the
        // long press from also acting as a click.
        mHomeVodListHistoryDataQuickAdapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            BaseConfig.ACTIVITY_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
            ConfirmDialog dialogConfirm = new ConfirmDialog(HomeActivity.this);
            dialogConfirm.setTitleText(getString(R.string.vod_delete_video_from_play_history));
            dialogConfirm.setMessageVisible(false);
            dialogConfirm.setButtonsVisible(true, true);
            dialogConfirm.setConfirmButton(v -> {
                mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The id is read before adapter.remove, because removing shifts later items into
                // this position.
                String play_history_vod_id = mHomeVodListHistoryDataQuickAdapter.getData().get(position).vod_id;

                mHomeVodListHistoryDataQuickAdapter.remove(position);
                ToolUtils.removeVodFromHistory(play_history_vod_id);

                dialogConfirm.dismiss();
            }, getString(R.string.dialog_ok));
            dialogConfirm.setCancelButton(v -> dialogConfirm.dismiss(), getString(R.string.dialog_no));
            dialogConfirm.show();
            if (dialogConfirm.isShowing()) {
                dialogConfirm.focusButton(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        });

        mRvHomeVodListHistoryData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(7);
                mHomeSortQuickAdapter.setSelectedPosition(7);
                //向顶部
                setNestedScrollView(mLlHomeVodListHistory);
            }
        });

        // Clearing removes two stored entries and gives the adapter a new empty list.
        mTvHomeVodListHistoryClear.setOnClickListener(v -> {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mVodListHistoryDataBeanList = new ArrayList<>();
            mHomeVodListHistoryDataQuickAdapter.setNewData(mVodListHistoryDataBeanList);
        });

        //收藏
        mRvHomeVodListFavData.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        mVodListFavDataBeanList = new ArrayList<>();

        mHomeVodListFavDataQuickAdapter = new PlayHistoryAdapter(R.layout.item_home_vod_list_history_data, mVodListFavDataBeanList);
        TvListeners.disableClipping(mRvHomeVodListFavData);
        mRvHomeVodListFavData.setAdapter(mHomeVodListFavDataQuickAdapter);
        mRvHomeVodListFavData.OoOo0oOoO0Oo0Oo0(false, false, false, false);
        TvListeners.setItemListener(mRvHomeVodListFavData, 1.05f, null);

        TvListeners.bindItemClick(mHomeVodListFavDataQuickAdapter, (position, view1) -> {
            BaseConfig.HOME_SORT_SELECTED = 8;

            BaseConfig.IS_XXX = false;
            BaseConfig.VOD_ID = mHomeVodListFavDataQuickAdapter.getData().get(position).vod_id;
            jumpActivity(VodDetailActivity.class);

        });

        // Deletes a favourite by vod_id through ToolUtils.removeVodPlayHistory, after
        // confirmation.
        mHomeVodListFavDataQuickAdapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            ConfirmDialog dialogConfirm = new ConfirmDialog(HomeActivity.this);
            dialogConfirm.setTitleText(getString(R.string.vod_delete_video_from_play_history));
            dialogConfirm.setMessageVisible(false);
            dialogConfirm.setButtonsVisible(true, true);
            dialogConfirm.setConfirmButton(v -> {

                String fav_history_vod_id = mHomeVodListFavDataQuickAdapter.getData().get(position).vod_id;

                mHomeVodListFavDataQuickAdapter.remove(position);
                ToolUtils.removeVodPlayHistory(fav_history_vod_id);

                dialogConfirm.dismiss();
            }, getString(R.string.dialog_ok));
            dialogConfirm.setCancelButton(v -> dialogConfirm.dismiss(), getString(R.string.dialog_no));
            dialogConfirm.show();
            if (dialogConfirm.isShowing()) {
                dialogConfirm.focusButton(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        });

        mRvHomeVodListFavData.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRvHomeSort.setSelectedPosition(8);
                mHomeSortQuickAdapter.setSelectedPosition(8);
                //向顶部
                setNestedScrollView(mLlHomeVodListFav);
            }
        });

        // Clears one stored entry and empties the row.
        mTvHomeVodListFavClear.setOnClickListener(v -> {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

            mVodListFavDataBeanList = new ArrayList<>();
            mHomeVodListFavDataQuickAdapter.setNewData(mVodListFavDataBeanList);
        });


    }

    /**
     * 初始化語音辨識
     */
    private void initVoiceRecognition() {
        // 检查 mIvHomeSearchVoice 是否为 null，避免后续使用时出现 NullPointerException
        if (mIvHomeSearchVoice == null) {
            return;
        }
        // Availability is captured once; the click handler keeps using this value, so a recognizer
        // that becomes available later is not picked up until the activity is recreated.
        final boolean tmpRecognizerAvailable = SpeechRecognizer.isRecognitionAvailable(HomeActivity.this);
        if (tmpRecognizerAvailable) {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(HomeActivity.this);
        } else {
            Logs.getLogger(TAG).warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Disable voice button
            mIvHomeSearchVoice.setAlpha(0.5f);
        }
        if (tmpRecognizerAvailable && mSpeechRecognizer != null) {
            // The listener object is created only when a recognizer exists; it receives results
            // and errors for the search field.
            mSpeechRecognizer.setRecognitionListener(new HomeActivity$22(this));
        }

        // Unavailable shows a toast; while listening, a press stops; otherwise it starts.
        mIvHomeSearchVoice.setOnClickListener(v -> {
            if (!tmpRecognizerAvailable) {
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            if (mIsListening) {
                stopVoiceRecognition();
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                startVoiceRecognition();
            }
        });

    }

    /**
     * 初始化跳轉
     */
    private void initXxxView() {
        // 创建一个键盘的适配器
        mXxxSelfKeyList = new ArrayList<>();
        // 5-column keypad for the gated section's password; each click appends a key.
        mRvXavSelfKey.setLayoutManager(new V7GridLayoutManager(HomeActivity.this, 5));
        mXxxSelfKeyQuickAdapter = new CardKeyAdapter(R.layout.item_card_key, mXxxSelfKeyList);
        mRvXavSelfKey.setAdapter(mXxxSelfKeyQuickAdapter);
        TvListeners.bindItemClick(mXxxSelfKeyQuickAdapter, (position, itemView) -> {
            ToolUtils.clickEffect(itemView);
            String tmpValue = mEtXavSelfPassword.getText().toString() + mXxxSelfKeyQuickAdapter.getData().get(position).key;
            mEtXavSelfPassword.setText(tmpValue);
        });

        // Same remote-key rules as the card field: center opens the keyboard, down jumps to the
        // keypad, right leaves only from the end of the text.
        mEtXavSelfPassword.setOnKeyListener((v, keyCode, evt) -> {
            if (evt.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    imm.showSoftInput(mEtXavSelfPassword, 0);
                    return false;
                }
            } else if (evt.getAction() == KeyEvent.ACTION_UP) {
                int tmpEtValueSize = mEtXavSelfPassword.getText().length();
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) return true;
                else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // 跳到键盘
                    mEtXavSelfPassword.focusSearch(View.FOCUS_DOWN).requestFocus();
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (tmpEtValueSize == 0 || mEtXavSelfPassword.getSelectionStart() == tmpEtValueSize)) {
                    mEtXavSelfPassword.focusSearch(View.FOCUS_RIGHT).requestFocus();
                    return true;
                }
            }
            return false;
        });
        mTvXavSelfKeyDel.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String tmpOldPassword = mEtXavSelfPassword.getText().toString();
            if (!tmpOldPassword.isEmpty()) {
                String tmpPassword = tmpOldPassword.substring(0, tmpOldPassword.length() - 1);
                mEtXavSelfPassword.setText(tmpPassword);
            }
        });
        mTvXavSelfKeyDel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) mTvXavSelfKeyDel.setTextColor(mContext.getResources().getColor(R.color.color_FF740C));
            else mTvXavSelfKeyDel.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        });
        // 实现确定按钮的事件
        mTvXavSelfKeyConfirm.setOnClickListener(v -> {
            // 效果
            ToolUtils.clickEffect(v);
            String tmpPassword = mEtXavSelfPassword.getText().toString();
            Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(tmpPassword)) {
                showToast(getString(R.string.no_key_input));
                Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // The typed value is compared with crmm from the app config. A missing config shows a
            // failure toast, and an empty entry is rejected before this check.
            if (BaseActivity.mAppConfigJsonBean != null && BaseActivity.mAppConfigJsonBean.list != null && !TextUtils.isEmpty(BaseActivity.mAppConfigJsonBean.list.crmm)) {
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (tmpPassword.equals(BaseActivity.mAppConfigJsonBean.list.crmm)) {
                    Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //進入xav認證界面
                    BaseConfig.HOME_SORT_SELECTED = 9;
                    mEtXavSelfPassword.setText("");
                    jumpActivity(XavActivity.class);
                } else {
                    Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    showToast(getString(R.string.password_failure));
                }
            } else {
                showToast(getString(R.string.get_failure));
                Logs.getLogger(TAG).warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        mTvXavSelfKeyConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) mTvXavSelfKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.color_FF740C));
            else mTvXavSelfKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        });
    }

    // #################
    // Home Movie
    // #################

    /**
     * 同時並行加載所有資料
     */
    private void loadAllVodListsInParallel() {
        // Each getVodList either fills its row synchronously from cache or starts an asynchronous
        // request, so the four requests run concurrently. New list objects replace the fields
        // before each call.
        try {
            mVodListMovieDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListMovieDataBeanList, mHomeVodListMovieDataQuickAdapter);
            mVodListDramaDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListDramaDataBeanList, mHomeVodListDramaDataQuickAdapter);
            mVodListVarietyDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListVarietyDataBeanList, mHomeVodListVarietyDataQuickAdapter);
            mVodListAnimeDataBeanList = new ArrayList<>();
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListAnimeDataBeanList, mHomeVodListAnimeDataQuickAdapter);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the credentials plus a decoded stored value in the mode-specific shape; LoginCallback
     * receives the username and password as well as the response.
     */
    private void login(String username, String password) {
        Map<String, String> param = new HashMap<>();

        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
        }

        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), param, new LoginCallback(this, username, password));
    }

    /**
     * Despite the parameter names, exchangeCard passes the card code as the first argument and the
     * token as the second. This method uses NetUtils.getInstance() instead of the inherited
     * mNetUtils, and HomeActivity$16 handles the response.
     */
    private void recHarGe(String username, String password) {
        Map<String, String> param = new HashMap<>();

        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password));
        }

        NetUtils.getInstance().postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), param, new HomeActivity$16(this));
    }

    /**
     * Clears every cached list, then reloads only the area for the current menu index. onKeyDown
     * calls it only for indexes 3 to 6, so the other branches serve other callers.
     */
    private void refreshAllVodCache() {
        TimedListCache.clear();
        showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mSortSelectPosition == 2) {
            getLiveFavDataList();
        } else if (mSortSelectPosition == 3) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListMovieDataBeanList, mHomeVodListMovieDataQuickAdapter);
        } else if (mSortSelectPosition == 4) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListDramaDataBeanList, mHomeVodListDramaDataQuickAdapter);
        } else if (mSortSelectPosition == 5) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListVarietyDataBeanList, mHomeVodListVarietyDataQuickAdapter);
        } else if (mSortSelectPosition == 6) {
            getVodList(StringDecoder.decode(new byte[]{}, new byte[]{}), mVodListAnimeDataBeanList, mHomeVodListAnimeDataQuickAdapter);
        } else if (mSortSelectPosition == 7) {
            getVodHistoryDataList();
        } else if (mSortSelectPosition == 8) {
            getVodFavDataList();
        }
    }

    private void selectPointsItem(int position) {
        // The pid of the confirmed item goes into the mode-specific parameters; UserInfoCallback
        // handles the response.
        String pid = mPointsAdapter.getData().get(position).pid;
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), BaseConfig.TOKEN);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pid);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), BaseConfig.TOKEN);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), pid);
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + pid));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{},
                new byte[]{}), map, new UserInfoCallback(this));
    }

    /**
     * Hides all sub-panels, clears the inputs, resets every visible entry and then highlights the
     * chosen one with its "_2" icon. Position 4 only swaps its icon and shows no panel, because a
     * click on it logs out.
     */
    private void selectedPersonItemClick(int position, View view) {
        //所有隐藏
        hideRightPersonView();
        setEtEmpty();
        selectedPrePersonItemClick();
        ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorWhite));
        if (position == 0) {//账号信息
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_account_2;
            mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
        } else if (position == 1) {//修改密码
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_changepass_2;
            mLlHomeRightChangePass.setVisibility(View.VISIBLE);
        } else if (position == 2) {//激活卡密
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_activate_card_2;
            mLlHomeRightActivateCard.setVisibility(View.VISIBLE);
        } else if (position == 3) {//关于
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_about_2;
            mLlHomeRightAbout.setVisibility(View.VISIBLE);
        } else if (position == 4) {//设置
            mHomeRightPersonQuickAdapter.getData().get(position).img = R.mipmap.icon_home_right_person_setting_2;
        }
        // Only the changed entry is rebound, so the icon swap appears without a full refresh.
        mHomeRightPersonQuickAdapter.notifyItemChanged(position);
    }

    /**
     * Clears the text fields so values do not carry over between panels; the search field is
     * cleared too.
     */
    private void setEtEmpty() {
        mEtActivateCard.setText("");//激活码
        mEtBindmailUsername.setText("");//修改邮箱
        mEtChangepassPassword.setText("");//新密码
        mEtBindmailVerificationCode.setText("");//验证码
        mEtHomeRightPassword.setText("");
        mEtChangepassrOldpass.setText("");//原始密码
        mEtChangepassPassword1.setText("");//重新输入新密码
        mEtHomeRightUsername.setText("");//用户名-修改绑定
        mEtHomeRightSearch.setText("");//搜索内容
    }

    /**
     * Resets colours and "_1" icons only for entries whose views are currently attached;
     * findViewByPosition returns null for the others, which are skipped.
     */
    private void selectedPrePersonItemClick() {
        RecyclerView.LayoutManager layoutManager = mRvHomeRightPersonList.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorGrayDark));
                if (i == 0) {//账号信息
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_account_1;
                } else if (i == 1) {//修改密码
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_changepass_1;
                } else if (i == 2) {//激活卡密
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_activate_card_1;
                } else if (i == 3) {//关于
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_about_1;
                } else if (i == 4) {//设置
                    mHomeRightPersonQuickAdapter.getData().get(i).img = R.mipmap.icon_home_right_person_setting_1;
                }
                mHomeRightPersonQuickAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The settings version of selectedPrePersonItemClick: attached entries get the unselected
     * colour and "_1" icon for positions 0 to 3.
     */
    private void selectedPreSettingItemClick() {
        RecyclerView.LayoutManager layoutManager = mRvHomeSettingList.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorGrayDark));
                if (i == 0) {//画面渲染
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_choice_1;
                } else if (i == 1) {//线路切换
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_select_line_1;
                } else if (i == 2) {//倍速调节
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_speed_1;
                } else if (i == 3) {//XXX
                    mHomeSettingListQuickAdapter.getData().get(i).img = R.mipmap.icon_home_setting_right_xxx_1;
                }
                mHomeSettingListQuickAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Shows the option panel for the chosen position and its "_2" icon; other positions only
     * update colours.
     */
    private void selectedSettingItemClick(int position, View view) {
        hideSettingRightView();
        selectedPreSettingItemClick();
        ((TextView) view.findViewById(R.id.Tv_item_home_right_person_text)).setTextColor(getResources().getColor(R.color.colorWhite));
        if (position == 0) {//画面渲染
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_choice_2;
            mLlHomeSettingRightRender.setVisibility(View.VISIBLE);
        } else if (position == 1) {//线路切换
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_select_line_2;
            mLlHomeSettingRightLive.setVisibility(View.VISIBLE);
        } else if (position == 2) {//倍速调节
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_speed_2;
            mLlHomeSettingRightVideoSpeed.setVisibility(View.VISIBLE);
        } else if (position == 3) {//XXX
            mHomeSettingListQuickAdapter.getData().get(position).img = R.mipmap.icon_home_setting_right_xxx_2;
            mLlHomeSettingRightXxx.setVisibility(View.VISIBLE);
        }
        mHomeSettingListQuickAdapter.notifyItemChanged(position);
    }

    /**
     * Scrolls the main list so the view's vertical middle sits 20 px below the top. For example,
     * top 600 and height 80 give 600 + 40 - 20 = 620.
     */
    private void setNestedScrollView(View view) {
        int h = view.getHeight() / 1;
        int top = view.getTop() + (h / 2) - 20;
        mNestedScrollView.smoothScrollTo(0, top);
    }

    /**
     * Builds a new dialog on every open and rebinds the dialog fields, so the fields always refer
     * to the dialog currently shown.
     */
    private void showInputPassDialog() {
        Dialog dialog1 = new Dialog(HomeActivity.this, R.style.CustomDialogTheme);
        dialog1.setContentView(R.layout.dialog_xab_input_key);
        TextView textView = dialog1.findViewById(R.id.Tv_dialog_xab_input_pass);
        mEtXavDialogPassword = dialog1.findViewById(R.id.Et_dialog_xab_pass);
        TvRecyclerView tvRecyclerView = dialog1.findViewById(R.id.Rv_dialog_xab_key);
        mTvXavDialogKeyDel = dialog1.findViewById(R.id.Tv_key_del);
        mTvXavDialogKeyConfirm = dialog1.findViewById(R.id.Tv_key_confirm);
        List<CardKeyDataBean> list = new ArrayList<>();
        tvRecyclerView.setLayoutManager(new V7GridLayoutManager(HomeActivity.this, 5));
        mXxxDialogKeyQuickAdapter = new CardKeyAdapter(R.layout.item_xav_key, list);
        tvRecyclerView.setAdapter(mXxxDialogKeyQuickAdapter);
        TvListeners.bindItemClick(mXxxDialogKeyQuickAdapter, (position, view) -> {
            ToolUtils.clickEffect(view);
            String pass = mEtXavDialogPassword.getText().toString();
            pass += mXxxDialogKeyQuickAdapter.getData().get(position).key;
            mEtXavDialogPassword.setText(pass);
        });
        // Same remote-key rules as the other password and code fields.
        mEtXavDialogPassword.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        //虚拟键盘弹出
                        InputMethodManager imm = (InputMethodManager) HomeActivity.this.getSystemService(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        imm.showSoftInput(mEtXavDialogPassword, 0);
                        break;
                    default:
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                int len = mEtXavDialogPassword.getText().length();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        mEtXavDialogPassword.focusSearch(View.FOCUS_DOWN).requestFocus();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT: // 光标已在末尾时，焦点右移
                        if (len == 0 || mEtXavDialogPassword.getSelectionStart() == len) {
                            mEtXavDialogPassword.focusSearch(View.FOCUS_RIGHT).requestFocus();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        });
        mTvXavDialogKeyDel.setOnClickListener(v -> {
            ToolUtils.clickEffect(v);
            String pass = mEtXavDialogPassword.getText().toString();
            if (!pass.isEmpty()) {
                pass = pass.substring(0, pass.length() - 1);
                mEtXavDialogPassword.setText(pass);
            }
        });
        mTvXavDialogKeyDel.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvXavDialogKeyDel.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                mTvXavDialogKeyDel.setTextColor(mContext.getResources().getColor(R.color.colorGrayDark));
            }
        });
        mTvXavDialogKeyConfirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                ToolUtils.clickEffect(v);
                // With a saved password the entry must match it exactly. With none saved, whatever
                // is entered becomes the saved password, and the gated entry opens in both cases.
                String pass = mmkv.getString(BaseConfig.XXX_SELF_PWD);
                if (!TextUtils.isEmpty(pass)) {
                    if (pass.equals(mEtXavDialogPassword.getText().toString())) {
                        dialog1.dismiss();
                        xxxRightPass();
                    } else {
                        showToast(getString(R.string.password_different));
                    }
                } else {
                    mmkv.putString(BaseConfig.XXX_SELF_PWD, mEtXavDialogPassword.getText().toString());
                    dialog1.dismiss();
                    xxxRightPass();
                }
            }
        });
        mTvXavDialogKeyConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvXavDialogKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                mTvXavDialogKeyConfirm.setTextColor(mContext.getResources().getColor(R.color.colorGrayDark));
            }
        });
        // Ten decoded keys for the dialog keypad, in the same fixed 10-key loop as the other
        // keypads.
        String[] keys = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
        for (int i = 0; i < 10; i++) {
            String key = keys[i];
            CardKeyDataBean keyDataBean = new CardKeyDataBean();
            keyDataBean.key = key;
            list.add(keyDataBean);
        }
        mXxxDialogKeyQuickAdapter.setData(list);
        // The prompt tells the user whether they are creating a password or entering an existing
        // one.
        if (TextUtils.isEmpty(mmkv.getStringOrDefault(BaseConfig.XXX_SELF_PWD, ""))) {
            textView.setText(getString(R.string.password_not_set));
        } else {
            textView.setText(getString(R.string.please_input_password));
        }
        dialog1.show();
    }

    /**
     * 公告弹窗
     */
    private void showNoticeDialog(String msg) {
        // A single-button notice. Confirm dismisses it and removes the close countdown;
        // focusButton runs only when show() succeeded.
        mNoticeDialog = new ConfirmDialog(this);
        mNoticeDialog.setTitleText(getString(R.string.app_tip));
        mNoticeDialog.setMessageText(msg);
        mNoticeDialog.setButtonsVisible(true, false);
        mNoticeDialog.setConfirmButton(v -> {
            mNoticeDialog.dismiss();
            mHandler.removeCallbacks(runnableCloseNotice);
        }, getString(R.string.app_ok));
        mNoticeDialog.show();

        if (mNoticeDialog.isShowing()) {
            mNoticeDialog.focusButton(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        //延时关闭弹窗
        if (sygggbsj > 0) {
            mHandler.post(runnableCloseNotice);
        }
    }

    /**
     * Daily sign-in request with the token in the mode-specific shape; HomeActivity$15 handles the
     * response.
     */
    private void signIn() {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), map, new HomeActivity$15(this));
    }

    /**
     * Stores the index in HOME_SORT_SELECTED for onResume, hides every area and resets styles,
     * then shows the area for the index with its "selected" icon.
     */
    private void sortOnItemClick(int position, View itemView) {
        BaseConfig.HOME_SORT_SELECTED = position;//当前选中列表下标
        hideRightView();
        for (int i = 0; i < mRvHomeSort.getChildCount(); i++) {
            mRvHomeSort.getChildAt(i).findViewById(R.id.tv_item_home_sort_title).setVisibility(View.VISIBLE);
        }
        sortPreOnItemClick();
        TextView tvTitle = itemView.findViewById(R.id.tv_item_home_sort_title);
        tvTitle.setTextColor(getResources().getColor(R.color.app_text_selected_normal));
        if (position == 0) {
            mHomeSortQuickAdapter.getData().get(0).vod_pic = (R.drawable.ic_home_sort_douyin_selected);
            mLlHomeRightPerson.setVisibility(View.VISIBLE);
            mTvHomeRightPersonTitle.setVisibility(View.VISIBLE);
            mRvHomeRightPersonList.setVisibility(View.VISIBLE);
            mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            mHomeSortQuickAdapter.getData().get(1).vod_pic = (R.drawable.ic_home_sort_search_selected);
            mNestedScrollViewSearch.setVisibility(View.VISIBLE);
            getSearchHistory();
        } else if (position == 2) {
            mHomeSortQuickAdapter.getData().get(2).vod_pic = (R.drawable.ic_home_sort_live_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListLiveTitle);
            getLiveFavDataList();
        } else if (position == mHomeSortQuickAdapter.getData().size() - 1) {
            mHomeSortQuickAdapter.getData().get(mHomeSortQuickAdapter.getData().size() - 1).vod_pic = (R.drawable.ic_home_sort_setting_selected);
            mLlHomeRightSetting.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_movie_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListMovieTitle);
        } else if (position == 4) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_drama_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListDramaTitle);
        } else if (position == 5) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_variety_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListVarietyTitle);
        } else if (position == 6) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_anime_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mTvHomeVodListAnimeTitle);
        } else if (position == 7) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_history_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mLlHomeVodListHistory);
            getVodHistoryDataList();
        } else if (position == 8) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_home_sort_favorite_selected);
            mNestedScrollView.setVisibility(View.VISIBLE);
            setNestedScrollView(mLlHomeVodListFav);
            getVodFavDataList();
        } else if (position == 9) {
            mHomeSortQuickAdapter.getData().get(position).vod_pic = (R.drawable.ic_homes_ort_download_selected);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hideRightView();
            mLlHomeRightXav.setVisibility(View.VISIBLE);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Posted so the rebind happens outside the current layout or focus pass.
        mRvHomeSort.post(() -> mHomeSortQuickAdapter.notifyItemChanged(position));
    }

    /**
     * 上次选中的item重置样式
     */
    private void sortPreOnItemClick() {
        // Restores the normal icon and colour for every attached menu entry, using the same
        // last-entry-first ordering as sortOnItemClick, then posts a single batch of item
        // notifications. Exceptions are dropped.
        try {
            RecyclerView.LayoutManager mLayoutManager = mRvHomeSort.getLayoutManager();
            int childCount = mLayoutManager.getItemCount();
            List<Integer> evenItems = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View itemView = mLayoutManager.findViewByPosition(i);
                if (itemView != null) {
                    TextView tvTitle = itemView.findViewById(R.id.tv_item_home_sort_title);
                    tvTitle.setTextColor(getResources().getColor(R.color.app_text_normal));
                    if (i == 0) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_douyin_normal);
                    } else if (i == 1) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_search_normal);
                    } else if (i == 2) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_live_normal);
                    } else if (i == mHomeSortQuickAdapter.getData().size() - 1) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_setting_normal);
                    } else if (i == 3) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_movie_normal);
                    } else if (i == 4) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_drama_normal);
                    } else if (i == 5) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_variety_normal);
                    } else if (i == 6) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_anime_normal);
                    } else if (i == 7) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_history_normal);
                    } else if (i == 8) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_home_sort_favorite_normal);
                    } else if (i == 9) {
                        mHomeSortQuickAdapter.getData().get(i).vod_pic = (R.drawable.ic_homes_ort_download_normal);
                    }
                    evenItems.add(i);
                }
            }
            if (!evenItems.isEmpty()) {
                mRvHomeSort.post(() -> {
                    for (int i : evenItems) {
                        mHomeSortQuickAdapter.notifyItemChanged(i);
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    private void startVoiceRecognition() {
        // Below API 23 permissions are granted at install, so the runtime check applies only on
        // newer systems. Request code 200 matches onRequestPermissionsResult, which restarts this
        // method once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 200);
                return;
            }
        }
        mIvHomeSearchVoice.setAlpha(0.5f);
        // Listening starts 500 ms after the tap; if startListening throws, the button alpha goes
        // back to 1.0 and a toast is shown.
        mHandler.postDelayed(() -> {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                mSpeechRecognizer.startListening(intent);
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mIvHomeSearchVoice.setAlpha(1.0f);
            }
        }, 500);
    }

    /**
     * Does nothing when no recognizer exists; otherwise it stops listening, clears the flag and
     * restores the button.
     */
    private void stopVoiceRecognition() {
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mIsListening = false;
            mIvHomeSearchVoice.setAlpha(1.0f);
        }
    }

    /**
     * Sends the two values in the mode-specific shape; HomeActivityAccountCallback handles the
     * response.
     */
    private void unBindMail(String email, String code) {
        Map<String, String> params = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), email);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + email
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + email + StringDecoder.decode(new byte[]{}, new byte[]{}) + code));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), params, new HomeActivityAccountCallback(this));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void xxxRightPass() {
        // Swaps the visibility of two layout sections and stores the enabled flag that initData
        // checks on the next start.
        findViewById(R.id.ll_history).setVisibility(View.GONE);
        findViewById(R.id.ll_favorite).setVisibility(View.VISIBLE);
        mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // Does not insert a second gated entry: if index 9 already has the VIP label, it returns
        // after the flag is stored.
        if (mHomeSortQuickAdapter.getData().size() > 9) {
            if (mHomeSortQuickAdapter.getData().get(9).vod_name != null && mHomeSortQuickAdapter.getData().get(9).vod_name.equals(getString(R.string.drawer_content_item_text_name_vip))) {
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        HomeSortDataBean dvsdData = new HomeSortDataBean();
        dvsdData.vod_name = getString(R.string.drawer_content_item_text_name_vip);
        dvsdData.vod_pic = R.drawable.ic_menu_vip;
        // Inserted at 9, so settings moves to the last index; the base list has 10 entries, so
        // index 9 is always in range.
        mHomeSortQuickAdapter.getData().add(9, dvsdData);
        mHomeSortQuickAdapter.notifyDataSetChanged();
        Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void init() {
        // initView must run first: initData fills adapters that initView creates.
        initView();
        initData();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    public void onBackPressed() {
        // Two back presses within 2000 ms exit the whole app; a single press only shows a toast
        // and records the time.
        if (System.currentTimeMillis() - mExitTime < 2000) {
            AppManager.getInstance().appExit(0);
            super.onBackPressed();
        } else {
            mExitTime = System.currentTimeMillis();
            showToast(getString(R.string.home_exit_twice_toast));
        }
    }

    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Removes every queued runnable (VIP poll, countdown, debounced search, notice close), so
        // none of them runs after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Stops, cancels and destroys the recognizer, then drops the reference so nothing else
        // uses it.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
            mSpeechRecognizer.destroy();
            mSpeechRecognizer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD_LEFT on the focused menu while a category (3 to 6) is selected forces a cache
        // refresh, at most once per 2000 ms. The key is consumed even when throttled, so it never
        // moves focus.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && mRvHomeSort != null && mRvHomeSort.hasFocus()) {

            if (mSortSelectPosition >= 3 && mSortSelectPosition <= 6) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - mLastRefreshTime >= 2000) { //防抖操作，2秒内只能执行一次
                    mLastRefreshTime = currentTime;
                    refreshAllVodCache();
                } else {
                    Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Only request 200 (microphone for voice search) is handled; a grant restarts voice
        // search, and a denial shows a toast.
        if (requestCode == 200) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoiceRecognition();

            } else {
                showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reloads the locally stored rows, which may have changed on the detail or live screens.
        getLiveFavDataList();
        getVodHistoryDataList();
        getVodFavDataList();

        // 显示上一次选中的分类
        mRvHomeSort.postDelayed(() -> {
            mRvHomeSort.setSelectedPosition(BaseConfig.HOME_SORT_SELECTED);
            mRvHomeSort.setSelection(BaseConfig.HOME_SORT_SELECTED);
            mRvHomeSort.requestFocus();
        }, 200);


    }

    @Override
    public void onStop() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onStop();
    }

    // Accessors for the callbacks in this package: BaseActivity's statics are protected
    static UpdateAppJsonBean access$1100() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$1200() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$1300() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$2200() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$2300() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$2400() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$4800() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$4900() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$5000() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$6400() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$6500() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$6600() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$6800() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$6900() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$7000() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$7500() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$7600() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$7700() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$8400() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$8500() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$8600() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$9200() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$9300() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$9400() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$10100() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$10200() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean access$10300() { return mUpdateAppJsonBean; }
    /**
     * These three accessors return the same config object as the numbered accessors above.
     */
    static UpdateAppJsonBean getPrimaryConfig() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean getSecondaryConfig() { return mUpdateAppJsonBean; }
    static UpdateAppJsonBean getTertiaryConfig() { return mUpdateAppJsonBean; }
    /**
     * These accessors expose the inherited key store to the same callbacks.
     */
    static KvStore access$1600() { return mmkv; }
    static KvStore access$5100() { return mmkv; }
    static KvStore access$7800() { return mmkv; }
    static KvStore access$7900() { return mmkv; }
    static KvStore getUserStore() { return mmkv; }
}
