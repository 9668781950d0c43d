package com.tordaren.app.activity;

import app.adapter2.CardKeyAdapter;
import app.adapter2.HomeRightPersonAdapter;
import app.adapter2.HomeRightPersonAdapter2;
import app.adapter2.HomeSortAdapter;
import app.adapter2.LivePlayFavAdapter;
import app.adapter2.PlayHistoryAdapter;
import app.adapter2.PointsAdapter;
import app.adapter2.SearchHistoryAdapter;
import adapter.SearchKeyAdapter;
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

public class HomeActivity extends BaseActivity {
    TextView mTvUsername, mTvPoints, mTvSvip, mTvInv;
    private TextView mTvHomeSearchTitle;
    private CustomEditText mEtHomeRightUsername, mEtHomeRightPassword, mEtFindPassUsername, mEtFindPassVerificationCode,
            mEtFindPassPwd, mEtFindPassPwd2, mEtChangepassrOldpass, mEtChangepassPassword, mEtChangepassPassword1,
            mEtBindmailUsername, mEtBindmailVerificationCode, mEtUnbindmailUsername, mEtUnbindmailVerificationCode, mEtActivateCard,
            mEtXavDialogPassword, mEtXavSelfPassword;
    CustomEditText mEtHomeRightSearch;
    private LinearLayout mLlHomeRightFindPass, mLlHomeRightChangePass, mLlHomeRightBindMail, mLlHomeRightUnbindMail,
            mLlHomeRightSetting, mLlHomeRightAbout, mLlHomeRightActivateCard, mLlHomeRightRedeemPoints, mLlHomeRightXav, mLlHomeRightSign,
            mLlHomeRightLoginQun;
    private Button mBtnHomeRightLogin, mBtChangepass, mBtFindPassGetVerificationCode, mBtFindPassConfirm,
            mBtBindmail, mBtBindmailGetVerificationCode, mBtnHomeRightFindpass,
            mBtUnbindMail, mBtUnbindmailGetVerificationCode;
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
    private LinearLayout mLlHomeSettingRightRenderOff, mLlHomeSettingRightRenderOn,
            mLlHomeSettingRightXxxOff, mLlHomeSettingRightXxxOn,
            mLlHomeSettingRightLiveOff, mLlHomeSettingRightLiveOn,
            mLlHomeSettingRightVideoSpeedOff, mLlHomeSettingRightVideoSpeedOn,
            mLlHomeSettingRightRender, mLlHomeSettingRightXxx, mLlHomeSettingRightLive, mLlHomeSettingRightVideoSpeed;

    PointsAdapter mPointsAdapter;
    LinearLayout mLlHomeRightPerson, mLlHomeRightLogin, mLlHomeRightAccountInfo;
    private LinearLayout mLlHomeVodListHistory, mLlHomeVodListFav;
    private ImageView mIvHomeRightLoginQun;
    ImageView mIvHomeSearchVoice;
    private TextView mTvHomeRightLoginContent;
    TextView mTvHomeRightPersonSignInfo;
    private NestedScrollView mNestedScrollView, mNestedScrollViewSearch;

    private SpeechRecognizer mSpeechRecognizer;


    //收藏
    private List<VodPlayHistoryDataBean> mVodListFavDataBeanList;
    private PlayHistoryAdapter mHomeVodListFavDataQuickAdapter;
    //观看记录历史
    private List<VodPlayHistoryDataBean> mVodListHistoryDataBeanList;
    private PlayHistoryAdapter mHomeVodListHistoryDataQuickAdapter;
    //直播收藏
    private List<LivePlayFavDataBean> mLivePlayFavList;
    private LivePlayFavAdapter mHomeLiveFavQuickAdapter;
    //点播资源
    List<VodListDataBean> mVodListSearchDataBeanList;
    private List<VodListDataBean> mVodListMovieDataBeanList;
    private List<VodListDataBean> mVodListDramaDataBeanList;
    private List<VodListDataBean> mVodListAnimeDataBeanList;
    private List<VodListDataBean> mVodListVarietyDataBeanList;
    //卡密列表
    private List<CardKeyDataBean> mCardKeyList, mXxxSelfKeyList;
    private List<HomeSortDataBean> mHomeSortDataBeanList;
    HomeSortAdapter mHomeSortQuickAdapter;

    HomeRightPersonAdapter mHomeRightPersonQuickAdapter;

    private SearchKeyAdapter mSearchKeyQuickAdapter;

    private List<SearchHistoryWordDataBean> mSearchHistoryWordList;
    private SearchHistoryAdapter mSearchHistoryWordQuickAdapter;

    private List<HomeRightPersonDataBean> mHomeRightPersonList, mHomeSettingList;

    VodListAdapter mHomeVodListSearchDataQuickAdapter;
    private HomeRightPersonAdapter2 mHomeSettingListQuickAdapter;
    private VodListAdapter mHomeVodListMovieDataQuickAdapter;
    private VodListAdapter mHomeVodListDramaDataQuickAdapter;
    private VodListAdapter mHomeVodListAnimeDataQuickAdapter;
    private VodListAdapter mHomeVodListVarietyDataQuickAdapter;
    private CardKeyAdapter mCardKeyQuickAdapter, mXxxSelfKeyQuickAdapter, mXxxDialogKeyQuickAdapter;

    private int mSortSelectPosition, mCountdown;
    final Handler mHandler = new Handler(Looper.getMainLooper());    // 用于更新倒计时文本

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    int sygggbsj;
    boolean mIsListening = false;

    ArrayList<String> classify_list = new ArrayList<>();
    ArrayList<String> classify_id_list = new ArrayList<>();
    ArrayList<String> classify_cn_list = new ArrayList<>();

    String mSearchWord;

    private List<String> mSearchKeyList;
    private long mLastRefreshTime = 0;

    private static final long REFRESH_COOLDOWN = 2000; // 刷新冷却时间（2秒）

    private long mExitTime = 0;

    ConfirmDialog mNoticeDialog;

    final Runnable runnableCloseNotice = new Runnable() {
        @Override
        public void run() {
            if (mNoticeDialog != null) {
                mNoticeDialog.dismiss();
            }
        }
    };
    final Runnable getSearchHistoryWordDataRunnable = new Runnable() {
        @Override
        public void run() {
            getSearchVodListData();
            mHandler.removeCallbacks(getSearchHistoryWordDataRunnable);
        }
    };

    private final Runnable verificationCodeRunnable = new Runnable() {
        //开启验证码按钮倒计时
        @SuppressLint({
                "",
                "ResourceType",
                "UseCompatLoadingForDrawables"
        })
        @Override
        public void run() {
            if (mCountdown > 1) {
                mCountdown--;
                String userType = BaseConfig.USER_TYPE;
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
                mHandler.postDelayed(verificationCodeRunnable, 1000);
            } else {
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
                mHandler.removeCallbacks(verificationCodeRunnable);
            }
        }
    };
}
