package com.tordaren.app.activity;

import app.adapter2.LiveChannelAdapter;
import app.adapter2.LiveChannelGroupAdapter;
import app.adapter2.LiveEpgAdapter;
import app.adapter2.LiveSettingGroupAdapter;
import app.adapter2.LiveSettingItemAdapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LiveChannelLogoDataBean;
import com.tordaren.app.bean.databean.LiveEpgProgrammeDataBean;
import com.tordaren.app.bean.databean.LivePlayHistoryDataBean;
import com.tordaren.app.bean.databean.LiveSettingGroupDataBean;
import com.tordaren.app.bean.databean.LiveSettingItemDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.MarqueeTextView;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.sy.play.SYplayStd;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

public class LiveActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    double before_press_X;

    double before_press_Y;
private boolean isUpdatingEpg = false;
    private LinearLayout mLlLeftLayout;
    private LinearLayout mLlRightLayout;
    private LinearLayout mLlBottomEpg;
    private ImageView mIvArrow;
    private TextView mTvArrow;
    private ImageView mIvBottomLogo;
    private LinearLayout mDivEPG;
    private LinearLayout mDivLoadEpgleft;
    private LinearLayout mDivLoadEpgright;

    private TvRecyclerView mRvEpg;
    private TextView mTvTime;
    private TextView mTvPlayNextEpg;
    private TextView mTvPlayingEpg;
    private TextView mTxtNoEpg;
    private TextView mTvLiveResolution;
    private TextView mTvLiveSource;
    private TextView mTvChannelName;
    private TextView mTvChannelNum;
    TvRecyclerView mRvSettingGroup;
    private TvRecyclerView mRvSettingItem;
    private MarqueeTextView mMtLiveNotice;
    TvRecyclerView mRvChannelGroup;
    TvRecyclerView mRvChannelItem;
    final List<LiveChannelItemDataBean> channelList = new ArrayList<>();
    boolean stoped = false;
    List<LiveChannelItemDataBean> liveChannelItemBeanList = new ArrayList<>();
    /*直播源地址*/
    private String mLivePlayUrl;
    /*流媒体播放器*/
    private SYplayStd mSyplayStd;
    /*节目源*/
    private List<LiveChannelItemDataBean> mListChannelItemList;
    /*当前正在播放*/
    private String mChannelName;

     LivePlayHistoryDataBean mLivePlayHistoryDataBean;

    /*消息处理*/
    Handler mHandler = new Handler();
    /*频道分组*/
    List<LiveChannelGroupDataBean> mListChannelGroupList;
    /*频道分类适配器*/
    private LiveChannelGroupAdapter mLiveChannelGroupAdapter;
    /*频道列表适配器*/
    LiveChannelAdapter mLiveChannelItemAdapter;
    /*设置分组适配器*/
    LiveSettingGroupAdapter mLiveSettingGroupAdapter;
    LiveSettingItemAdapter mLiveSettingItemAdapter;
    /*设置分组*/
    private List<LiveSettingGroupDataBean> mLiveSettingGroupList;
    /*设置分组item列表*/
    private List<LiveSettingItemDataBean> mLiveSettingItemList;
    /*频道分组列表*/
  Map<String,List<LiveChannelItemDataBean>> mLiveChannelItemMap;
    Map<String,List<LiveSettingItemDataBean>> mLiveSettingItemMap;
    /*频道分组焦点位置*/
    int mLiveChannelGroupPosition = -1;
    /*频道分组焦点位置*/
    private int mLiveChannelGroupFocusPosition = -1;
    /*频道列表焦点位置*/
    int mLiveChannelItemPosition = -1;
/*设置分组焦点位置*/
    int mLiveSettingGroupPosition;
    /*播放源索引*/
    private int mLiveChannelItemSourcePosition = -1;
    /*正在播放频道索引*/
    private int mSelectedChannelItemPosition = -1;
/*Logo列表*/
 List<LiveChannelLogoDataBean> mLiveChannelLogoDataBeanList;
    /*EPG列表*/
    private List<LiveEpgProgrammeDataBean> mLiveEpgProgrammeDataBeanList;
    /*节目单地址*/
    private String mEpgUrl;
    /*滚动消息时间设置*/
    private int mNoticeshowTime;
    /*滚动消息间隔*/
    private int mNoticeJgTime;
    /*每秒刷新时间显示*/
    @SuppressLint({"DefaultLocale", ""})
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {

            Date date = new Date();
            DateFormat format = new SimpleDateFormat(getString(R.string.date_formatter));
            mTvTime.setText(format.format(date));
            mHandler.postDelayed(this, 1000);
        }
    };

    /*节目单*/
    private Map<String, List<LiveEpgProgrammeDataBean>> mMapLiveEpgGroup = new HashMap<>();
    TextView mTvChannelSetNum;
    TextView mTvPlaySpeed;
    TextView mTvDownloadEpgTips;
  AppConfigJsonBean mAppConfigJsonBean;
    File mFile;
    private String mDownLoadFiledir;
    String[] mUrlArray;
    private String mFileName;
    private LiveEpgAdapter mLiveEpgQuickAdapter;
    private final Runnable showNoticeRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(showNoticeRunnable);
            mMtLiveNotice.setVisibility(View.VISIBLE);
            mMtLiveNotice.startScroll();
            mHandler.postDelayed(hideNoticeRunnable, mNoticeshowTime * 1000L);
        }
    };

    /*滚动显示消息*/
    private final Runnable hideNoticeRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideNoticeRunnable);
            mMtLiveNotice.setVisibility(View.GONE);
            mMtLiveNotice.stopScroll();
            mHandler.postDelayed(showNoticeRunnable, mNoticeJgTime * 1000L);
        }
    };
     String channelNum="";
    private boolean shortPress = false;
    private long mExitTime = 0;
    private final Runnable timeOutChangeSourceRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(timeOutChangeSourceRunnable);
            if (!mSyplayStd.getPlayState().name().equals(StringDecoder.decode(new byte[]{}, new byte[]{}) )) {
                playSourceNext();
            }
        }
    };
    private final Runnable mStartPlayRun = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mStartPlayRun);
            mSyplayStd.startVideo();
        }
    };

    final Runnable netSpeedRunnable = new NetSpeedRunnable(this);
    private final Runnable hideLeftLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideLeftLayoutRunnable);
            mLlLeftLayout.setVisibility(View.GONE);
            if (mLiveChannelGroupPosition>=0&&mListChannelGroupList!=null&&mLiveChannelGroupPosition<mListChannelGroupList.size()){
                mLiveChannelItemAdapter.setData(mLiveChannelItemMap.get(mListChannelGroupList.get(mLiveChannelGroupPosition).name));
            }

        }
    };
    private final Runnable hideRightLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideRightLayoutRunnable);
            mLlRightLayout.setVisibility(View.GONE);
        }
    };
    private final Runnable hideBottomEpgRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideBottomEpgRunnable);
            mLlBottomEpg.setVisibility(View.GONE);
        }
    };
   /*获取VIP用户信息*/
    private final Runnable getVipRunnable = new Runnable() {
        @Override
        public void run() {
            Map<String, String> jsonStr = new HashMap<>();
            if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}  ))) {
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{} ), BaseConfig.TOKEN);
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{}  ), String.valueOf(System.currentTimeMillis() / 1000));
            } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{} ))) {
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{} ), BaseConfig.TOKEN);
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{} ), String.valueOf(System.currentTimeMillis() / 1000));
            } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{} ))) {
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{} ), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{} ) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{} ) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{} )));
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{} ), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{} ) + BaseConfig.TOKEN));
            }
            mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{} ), jsonStr, new NetUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) {
                    try {
                        if (response.code() == 200) {
                            String result = response.body().string();
                            int vipCode = Integer.parseInt(ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{} ), StringDecoder.decode(new byte[]{}, new byte[]{} ))) ;
                            BaseConfig.VIP_CODE = String.valueOf(vipCode);
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{} )).record(BaseConfig.VIP_CODE);
                            if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{} ))) {
                                String vipExpire = ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{} ), StringDecoder.decode(new byte[]{}, new byte[]{} ));
                                ToolUtils.decryptWithDefault(vipExpire, StringDecoder.decode(new byte[]{}, new byte[]{} ));
                            } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{} ))) {
                                String vipExpire = ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{} ), StringDecoder.decode(new byte[]{}, new byte[]{} ));
                                ToolUtils.decryptWithDefault(vipExpire, StringDecoder.decode(new byte[]{}, new byte[]{} ));
                            } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{} ))) {
                                String vipExpire = ToolUtils.getJsonField(result, StringDecoder.decode(new byte[]{}, new byte[]{}  ), StringDecoder.decode(new byte[]{}, new byte[]{}  ));
                                ToolUtils.decryptWithDefault(vipExpire, StringDecoder.decode(new byte[]{}, new byte[]{}  ));
                            }
                            BaseConfig.IS_VIP_USER = vipCode == 200;
                        }else {
                            BaseConfig.IS_VIP_USER=false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    BaseConfig.IS_VIP_USER = false;
                }
            });
            mHandler.removeCallbacks(getVipRunnable);
            // 10分钟后重新获取
            mHandler.postDelayed(getVipRunnable, 10 * 60 * 1000);
        }
    };
  final Runnable mHideChannelNumRun=new HideChannelNumRunnable(this);

}
