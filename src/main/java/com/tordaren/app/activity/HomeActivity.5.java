package com.tordaren.app.activity;

import app.adapter2.FocusTextAdapter;
import app.adapter2.HomeSortAdapter;
import app.adapter2.CardKeyAdapter;
import app.adapter2.HomeRightPersonAdapter;
import app.adapter2.HomeRightPersonAdapter2;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.CardKeyDataBean;
import com.tordaren.app.bean.databean.HomeRightPersonDataBean;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.util3.StringDecoder;

import app.log.Logs;

public class HomeActivity extends BaseActivity {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private List<HomeSortDataBean> mHomeSortDataBeanList;

    HomeSortAdapter mHomeSortQuickAdapter;

    private TvRecyclerView mRvHomeSort;
    LinearLayout mLlHomeRightAccountInfo;
    LinearLayout mLlHomeRightPerson;
    LinearLayout mLlHomeRightLogin;
    private ImageView mIvHomeRightLoginQun;
    private TextView mTvHomeRightLoginContent;
    private TextView mTvAboutInfo;

    private List<HomeRightPersonDataBean> mHomeRightPersonList;
    HomeRightPersonAdapter2 mHomeRightPersonQuickAdapter;

    private List<HomeRightPersonDataBean> mHomeSettingList;
    private HomeRightPersonAdapter mHomeSettingListQuickAdapter;

    private TextView mTvXavSelfLeftTitle;
    private List<CardKeyDataBean> mXxxSelfKeyList;
    private CardKeyAdapter mXxxSelfKeyQuickAdapter;

    private List<CardKeyDataBean> mCardKeyList;
    private CardKeyAdapter mCardKeyQuickAdapter;

    private List<String> mSearchKeyList;
    private FocusTextAdapter mSearchKeyQuickAdapter;

    private void initData() {
        try {
            //侧边菜单数据初始化
            String[] homeSortDataArray = {getString(2131820794), getString(2131820963), getString(2131820786), getString(2131820844)
                                              , getString(2131820667), getString(2131821025), getString(2131820589), getString(2131820760), getString(2131820740),
                                          getString(2131820977)};

            int[] homeSortIconIds = {};

            for (int i = 0; i < homeSortDataArray.length; i++) {
                HomeSortDataBean homeSortDataBean = new HomeSortDataBean();
                homeSortDataBean.vod_name = homeSortDataArray[i];
                homeSortDataBean.vod_pic = homeSortIconIds[i];
                mHomeSortDataBeanList.add(homeSortDataBean);
            }
            if (mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                HomeSortDataBean homeSortDataBean2 = new HomeSortDataBean();
                homeSortDataBean2.vod_name =getString(2131821043);
                homeSortDataBean2.vod_pic = 2131231243;
                mHomeSortDataBeanList.add(9, homeSortDataBean2);
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            mHomeSortQuickAdapter.setList(mHomeSortDataBeanList);
            {
                UserNameDataBean appInfoDataJsonBean = (UserNameDataBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), UserNameDataBean.class);
                mLlHomeRightLogin.setVisibility(View.GONE);
                mLlHomeRightPerson.setVisibility(View.VISIBLE);
                hideRightPersonView();
                mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
                ((HomeSortDataBean) mHomeSortQuickAdapter.getData().get(0)).vod_name = appInfoDataJsonBean.userName;
                mHomeSortQuickAdapter.notifyItemChanged(0);
                mHandler.removeCallbacks(getVipRunnable);
                mHandler.post(getVipRunnable);
                getUserInfo();
            }

            //右侧数据初始化
            String[] activityInfoArray = {getString(2131820574), getString(2131820616), getString(2131820578), getString(2131820572), getString(2131820795)};
            int[] activityInfoIcons = {};
            for (int i = 0; i < activityInfoArray.length; i++) {
                HomeRightPersonDataBean homeRightPersonDataBean = new HomeRightPersonDataBean();
                homeRightPersonDataBean.name = activityInfoArray[i];
                homeRightPersonDataBean.img = activityInfoIcons[i];
                mHomeRightPersonList.add(homeRightPersonDataBean);
            }
            mHomeRightPersonQuickAdapter.setList(mHomeRightPersonList);

            //侧边数据填充
            mTvAboutInfo.setText(mAppConfigJsonBean.list.bqsm);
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
            String[] homeKeyArray = {};
            for (int i = 0; i < 10; i++) {
                String key = homeKeyArray[i];
                CardKeyDataBean homeKeyDataBean = new CardKeyDataBean();
                homeKeyDataBean.key = key;
                mCardKeyList.add(homeKeyDataBean);
            }
            mCardKeyQuickAdapter.setList(mCardKeyList);

            String[] homeKeyArray2 = {};
            for (int i = 0; i < 10; i++) {
                String key = homeKeyArray2[i];
                CardKeyDataBean homeKeyDataBean = new CardKeyDataBean();
                homeKeyDataBean.key = key;
                mXxxSelfKeyList.add(homeKeyDataBean);
            }
            mXxxSelfKeyQuickAdapter.setList(mXxxSelfKeyList);

            Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}) + mXxxSelfKeyList
                    .size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (mAppConfigJsonBean != null && mAppConfigJsonBean.list != null && mAppConfigJsonBean.list.mmzbjs != null) {
                mTvXavSelfLeftTitle.setText(mAppConfigJsonBean.list.mmzbjs);
                Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}) + mAppConfigJsonBean.list.mmzbjs);
            } else {
                Logs.getLogger(TAG).warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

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

            mRvHomeSort.post(() -> {
                mRvHomeSort.setSelectedPosition(2);//先设置焦点索引
                mRvHomeSort.setSelection(2);//选中索引位置
                mRvHomeSort.requestFocus();
            });
            sygggbsj = (Integer.parseInt(mAppConfigJsonBean.list.sygggbsj) / 1000);

            int kaiguan = Integer.parseInt(mAppConfigJsonBean.list.tckz);
            int cishu = Integer.parseInt(mAppConfigJsonBean.list.tccs);
            if (kaiguan == 0) {
                if (mAppConfigJsonBean.list.tcnr != null && !mAppConfigJsonBean.list.tcnr.isEmpty()) {
                    Date date = new Date();
                    DateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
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

    int sygggbsj;
    final Handler mHandler = new Handler(Looper.getMainLooper());
}
