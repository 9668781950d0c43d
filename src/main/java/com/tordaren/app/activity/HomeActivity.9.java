package com.tordaren.app.activity;

import app.adapter2.HomeSortAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;

import app.util3.StringDecoder;

import decoration.SpaceItemDecoration;

public class HomeActivity extends BaseActivity {
    HomeSortAdapter mHomeSortQuickAdapter;
    private TvRecyclerView mRvHomeSort;
    private List<HomeSortDataBean> mHomeSortDataBeanList;
    LinearLayout mLlHomeRightLogin;
    private CustomEditText mEtHomeRightUsername;
    private CustomEditText mEtHomeRightPassword;
    private Button mBtnHomeRightLogin;
    private Button mBtnHomeRightFindpass;
    private ImageView mIvHomeRightLoginQun;
    private TextView mTvHomeRightLoginContent;
    LinearLayout mLlHomeRightPerson;
    private TextView mTvHomeRightPersonTitle;
    private TvRecyclerView mRvHomeRightPersonList;
    private TvRecyclerView mRvHomeRightPersonCardKey;
    private TextView mTvCardKeyDel, mTvCardKeyConfirm;
    TextView mTvHomeRightPersonSignInfo;
    private TextView mTvAboutInfo;

    private int mSortSelectPosition;

    private NestedScrollView mNestedScrollViewSearch;

    private TvRecyclerView mRvXavSelfKey;
    private CustomEditText mEtXavSelfPassword;

    private Button mBtFindPassGetVerificationCode, mBtFindPassConfirm;
    private CustomEditText mEtFindPassUsername, mEtFindPassVerificationCode, mEtFindPassPwd, mEtFindPassPwd2;
    private LinearLayout mLlHomeRightLoginQun;
    private LinearLayout mLlHomeRightFindPass;
    private TextView mTvHomeSettingRightLiveTextOn, mTvHomeSettingRightLiveTextOff;
    private TvRecyclerView mRvHomeVodListLiveData, mRvHomeVodListMovieData, mRvHomeVodListDramaData, mRvHomeVodListVarietyData, mRvHomeVodListAnimeData, mRvHomeVodListHistoryData, mRvHomeVodListFavData;
    private LinearLayout mLlHomeVodListHistory, mLlHomeVodListFav;


    CustomEditText mEtHomeRightSearch;
    ImageView mIvHomeSearchVoice;


    private LinearLayout mLlHomeRightSetting;
    private TvRecyclerView mRvHomeSettingList;
    private LinearLayout mLlHomeSettingRightRender;
    private LinearLayout mLlHomeSettingRightRenderOn;
    private LinearLayout mLlHomeSettingRightRenderOff;
    private LinearLayout mLlHomeSettingRightLive;
    private LinearLayout mLlHomeSettingRightLiveOn;
    private LinearLayout mLlHomeSettingRightLiveOff;
    private LinearLayout mLlHomeSettingRightVideoSpeed;
    private LinearLayout mLlHomeSettingRightVideoSpeedOn;
    private LinearLayout mLlHomeSettingRightVideoSpeedOff;
    private LinearLayout mLlHomeSettingRightXxx;
    private LinearLayout mLlHomeSettingRightXxxOn;
    private LinearLayout mLlHomeSettingRightXxxOff;

    private LinearLayout mLlHomeRightSign;
    private LinearLayout mLlHomeRightChangePass;
    private CustomEditText mEtChangepassrOldpass;
    private CustomEditText mEtChangepassPassword;
    private CustomEditText mEtChangepassPassword1;
    private Button mBtChangepass;
    LinearLayout mLlHomeRightAccountInfo;
    TextView mTvInv;
    private LinearLayout mLlHomeRightRedeemPoints;
    private TvRecyclerView mRvRedeemPoints;
    private LinearLayout mLlHomeRightActivateCard;
    private CustomEditText mEtActivateCard;
    private LinearLayout mLlHomeRightAbout;
    private NestedScrollView mNestedScrollView;
    private TvRecyclerView mRvHomeVodListSearchData;
    private TvRecyclerView mRvHomeSearchHistory;
    private TvRecyclerView mRvHomeSearchKey;
    private TextView mTvHomeSearchTitle;
    private CustomEditText mEtUnbindmailUsername;
    private CustomEditText mEtUnbindmailVerificationCode;
    private Button mBtUnbindmailGetVerificationCode;
    private Button mBtUnbindMail;

    private LinearLayout mLlHomeRightXav;
    private TextView mTvHomeSearchKeyDel;
    private TextView mTvHomeSearchKeyClear;
    private TextView mTvHomeSearchKeySearch;
    private TextView mTvHomeSearchKeySpace;
    private LinearLayout mLlHomeRightBindMail;
    private CustomEditText mEtBindmailUsername;
    private CustomEditText mEtBindmailVerificationCode;
    private Button mBtBindmailGetVerificationCode;
    private Button mBtBindmail;
    private LinearLayout mLlHomeRightUnbindMail;

    private void initView() {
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

        mHomeSortDataBeanList = new ArrayList<>();

        mRvHomeSort.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.VERTICAL, false));
        mHomeSortQuickAdapter = new HomeSortAdapter(R.layout.item_home_sort, mHomeSortDataBeanList);
        mHomeSortQuickAdapter.setScaleOnFocus(false);
        mRvHomeSort.setAdapter(mHomeSortQuickAdapter);
        mRvHomeSort.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(mContext, 5.0f), DensityUtils.dpToPx(mContext, 5.0f)));
        mRvHomeSort.OoOo0oOoO0Oo0Oo0(true, true, false, true);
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
            if (position == 2) {
                if (!TextUtils.isEmpty(BaseConfig.TOKEN)) {
                    jumpActivity(LiveActivity.class);
                    return;
                }
            } else if (position == 3) {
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
            if (hasFocus) {
                mHomeSortQuickAdapter.setSelectedPosition(-1);
                for (int i = 0; i < mRvHomeSort.getChildCount(); i++) {
                    TextView tv = mRvHomeSort.getChildAt(i).findViewById(R.id.tv_home_sort_title);
                    tv.setVisibility(View.VISIBLE);
                }
            } else {
                sortPreOnItemClick();
                for (int i = 0; i < mRvHomeSort.getChildCount(); i++) {
                    TextView tv = mRvHomeSort.getChildAt(i).findViewById(R.id.tv_home_sort_title);
                    tv.setVisibility(View.GONE);
                }
            }
        });

        initPersonView();
        initSearchView();
        initVodView();
        initSettingView();
        initXxxView();
    }


}
