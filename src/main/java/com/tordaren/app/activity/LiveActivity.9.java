package com.tordaren.app.activity;

import app.adapter2.LiveChannelAdapter;
import app.adapter2.LiveChannelGroupAdapter;
import app.adapter2.LiveSettingGroupAdapter;
import app.adapter2.LiveSettingItemAdapter;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.LivePlayHistoryDataBean;
import com.tordaren.app.bean.databean.LiveSettingGroupDataBean;
import com.tordaren.app.bean.databean.LiveSettingItemDataBean;
import com.tordaren.app.bean.databean.LiveSourceHistoryDataBean;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.sy.play.SYplayStd;
import com.sy.play.configure.UIConfigure;
import app.util3.StringDecoder;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import app.log.Logs;

/**
 * 直播
 */
public class LiveActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    Map<String, List<LiveChannelItemDataBean>> mLiveChannelItemMap;
    List<LiveChannelGroupDataBean> mListChannelGroupList;
    //当前播放第几分组
    int mLiveChannelGroupPosition = -1;
    //当前选择第几分组
    private int mLiveChannelGroupFocusPosition = -1;
    //当前播放第几频道
    int mLiveChannelItemPosition = -1;
    //当前播放第几个源
    private int mLiveChannelItemSourcePosition = -1;
    //历史播放记录
    LivePlayHistoryDataBean mLivePlayHistoryDataBean;
    //当前直播频道名称
    private String mChannelName;
    //当前时间
    private TextView mTvTime;
    //当前网速
    TextView mTvPlaySpeed;
    TvRecyclerView mRvChannelGroup;
    //视频列表
    TvRecyclerView mRvChannelItem;
    //设置分组列表
    TvRecyclerView mRvSettingGroup;
    private LinearLayout mLlLeftLayout, mLlRightLayout, mLlBottomEpg;
    private LiveChannelGroupAdapter mLiveChannelGroupAdapter;
    LiveChannelAdapter mLiveChannelItemAdapter;
    LiveSettingGroupAdapter mLiveSettingGroupAdapter;
    LiveSettingItemAdapter mLiveSettingItemAdapter;
    //当前播放频道url
    private String mLivePlayUrl;
    //设置频道数字
    TextView mTvChannelSetNum;
    Map<String, List<LiveSettingItemDataBean>> mLiveSettingItemMap;
    int mLiveSettingGroupPosition;
    private SYplayStd mSyplayStd;
    String[] mUrlArray;
    final Runnable netSpeedRunnable = new NetSpeedRunnable(this);
    Handler mHandler = new Handler();
    private final Runnable hideBottomEpgRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideBottomEpgRunnable);
            mLlBottomEpg.setVisibility(View.GONE);
        }
    };

    final Runnable mHideChannelNumRun = new ChannelNumRunnable(this);


    private void preloadLiveData() {
        getLiveChannelLogo();
    }


    /**
     * 恢复直播播放位置
     * */
    private void restorePlayPosition() {
        if (TextUtils.isEmpty(BaseConfig.LIVE_PLAY_FAV_DATA_BEAN.channel_type)) {
            //没有收藏记录
            if (mLivePlayHistoryDataBean != null) {
                String channelType = mLivePlayHistoryDataBean.channel_type;
                for (int i = 0; i < mListChannelGroupList.size(); i++) {
                    if (mListChannelGroupList.get(i).name.equals(channelType)) {
                        List<LiveChannelItemDataBean> mListChannelItemList = mLiveChannelItemMap.get(channelType);
                        for (int j = 0; j < mListChannelItemList.size(); j++) {
                            if (mListChannelItemList.get(j).name.equals(mLivePlayHistoryDataBean.channel_name)) {
                                mLiveChannelGroupPosition = i;
                                mLiveChannelItemPosition = j;
                                //播放历史记录
                                break;
                            } else {
                                //播放第一个分组低一个频道
                                mLiveChannelItemPosition = 0;//播放第一个频道
                                mLiveChannelGroupPosition = 1;
                            }
                        }
                        //播放历史记录
                        break;
                    } else {
                        //播放第一个分组低一个频道
                        mLiveChannelGroupPosition = 1;
                        mLiveChannelItemPosition = 0;
                    }
                }

            } else {
                //播放第一个分组低一个频道
                mLiveChannelGroupPosition = 1;
                mLiveChannelItemPosition = 0;
            }
        } else {
            //收藏记录
            LivePlayFavDataBean livePlayFavDataBean = BaseConfig.LIVE_PLAY_FAV_DATA_BEAN;
            String mFavItemGroupName = livePlayFavDataBean.channel_type;
            String mFavItemName = livePlayFavDataBean.channel_name;
            List<LiveChannelItemDataBean> mFavItemDataList = mLiveChannelItemMap.get(mFavItemGroupName);
            for (int i = 0; i < mListChannelGroupList.size(); i++) {
                if (mListChannelGroupList.get(i).name.equals(mFavItemGroupName)) {
                    mLiveChannelGroupPosition = i;//记录播放的分组
                    break;
                } else {
                    //播放第一个分组低一个频道
                    mLiveChannelGroupPosition = 1;
                }
            }
            for (int i = 0; i < mFavItemDataList.size(); i++) {
                if (mFavItemDataList.get(i).name.equals(mFavItemName)) {
                    mLiveChannelItemPosition = i;//记录播放的频道
                    break;
                } else {
                    //播放第一个频道
                    mLiveChannelItemPosition = 0;
                }
            }
        }
    }


    /**
     * 缓存直播源
     * */
    final void saveLiveChannelToCache(String api) {
        try {
            mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), api);
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * 保存直播源播放记录
     */
    private void saveLivePlaySouceHistory() {
        LiveChannelItemDataBean selectFocus = getCurrentChannelItem();
        if (selectFocus != null) {
            LiveSourceHistoryDataBean liveSourceHistoryDataBean = new LiveSourceHistoryDataBean();
            liveSourceHistoryDataBean.channel_url = mLivePlayUrl;
            liveSourceHistoryDataBean.channel_name = selectFocus.name;
            ToolUtils.saveLiveSourceHistory(liveSourceHistoryDataBean);
        }
    }


    /***
     * 左侧列表呼出状态下，点击左侧列表，选择频道分组，更新当前频道列表
     */
    private void selectChannelGroup(final int groupIndex) {
        try {
            //收藏分组需要重新获取数据
            String favGroupName;
            if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                favGroupName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                favGroupName = getString(R.string.tordaren_text_live_channel_group_my);
            }
            if (mLiveChannelGroupAdapter.getData().get(groupIndex).name.equals(favGroupName)) {
                // 直接获取新数据，移除以前的，放入新的
                mLiveChannelItemMap.remove(favGroupName);
                mLiveChannelItemMap.put(favGroupName, getLivePlayFav());
                mLiveChannelItemAdapter.setData(mLiveChannelItemMap.get(favGroupName));
            } else {
                mLiveChannelItemAdapter.setData(mLiveChannelItemMap.get(mListChannelGroupList.get(groupIndex).name));
            }
            if (mLiveChannelItemAdapter != null && !mLiveChannelItemAdapter.getData().isEmpty()) {
                if (groupIndex == mLiveChannelGroupPosition) {
                    //默认选中播放的
                    ToolUtils.applyRecyclerLayout(mRvChannelItem, mLiveChannelItemPosition);
                    mRvChannelItem.setSelectedPosition(mLiveChannelItemPosition);
                    mLiveChannelItemAdapter.setSelected(mLiveChannelItemPosition);
                } else {
                    mRvChannelItem.scrollToPosition(0);
                    mRvChannelItem.setSelectedPosition(0);
                    mLiveChannelItemAdapter.setSelected(-1);
                }
            }
            mLiveChannelGroupFocusPosition = groupIndex;
            if (mLiveChannelItemAdapter != null && !mLiveChannelItemAdapter.getData().isEmpty()) {
                getAllItemCurrentEpg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置当前播放频道位置
     */
    private void setChannelNum(String channelNum) {
        if (mLlLeftLayout.getVisibility() == View.GONE && mLlRightLayout.getVisibility() == View.GONE) {
            if (mTvChannelSetNum.getVisibility() == View.GONE) {
                mTvChannelSetNum.setVisibility(View.VISIBLE);
            }
            mTvChannelSetNum.setText(channelNum);
            mHandler.removeCallbacks(mHideChannelNumRun);
            mHandler.postDelayed(mHideChannelNumRun, 2 * 1000L);
        }
    }


    /**
     * 更新播放器UI
     * @param uiKey uiKey
     */
    private void setPlayerUI(String uiKey) {
        try {
            UIConfigure uiConfigure = mSyplayStd.getUiConfigure();
            Field field = uiConfigure.getClass().getDeclaredField(uiKey);
            boolean isAccess = field.isAccessible();
            field.setAccessible(true);
            field.set(uiConfigure, false);
            field.setAccessible(isAccess);
            mSyplayStd.post(() -> {
                mSyplayStd.getBottomMain().refresh();
                mSyplayStd.getTopMain().refresh();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 竖排显示文字
     */
    private void setTextViewOneToOneWord(String text, TextView view) {
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        for (int i = 0; i < text.length(); i++) {
            spanString.append(text.charAt(i));
            if (i != text.length() - 1) {
                spanString.append("\n");
            }
        }
        view.setText(spanString);
    }


    private void showBottomEpg() {
        mLlBottomEpg.setVisibility(View.VISIBLE);
        mHandler.postDelayed(hideBottomEpgRunnable, 8000L);
    }


    /**
     * 显示直播左侧列表
     */
    private void showLeftLayout() {
        if (isProxyLive()) {
            try {
                //需要前置判断窗口是否可以打开
                if (mLlLeftLayout.getVisibility() != View.GONE) {
                    mHandler.post(hideLeftLayoutRunnable);
                    return;
                }
                if (mLlBottomEpg.getVisibility() == View.VISIBLE) {
                    mLlBottomEpg.setVisibility(View.GONE);
                }
                LiveChannelGroupDataBean selectFocusGroup = getCurrentChannelGroup();
                if (selectFocusGroup != null) {
                    if (mListChannelGroupList != null) {
                        mLiveChannelItemAdapter.setData(mLiveChannelItemMap.get(selectFocusGroup.name));
                    }
                }
                LiveChannelItemDataBean selectFocusItem = getCurrentChannelItem();
                if (selectFocusItem != null) {
                    mChannelName = selectFocusItem.name;
                }
                getItemEpg();
                mLlLeftLayout.setVisibility(View.VISIBLE);
                ToolUtils.applyRecyclerLayout(mRvChannelGroup, mLiveChannelGroupPosition);
                mRvChannelGroup.setSelection(mLiveChannelGroupPosition);
                mLiveChannelGroupAdapter.setSelected(mLiveChannelGroupPosition);
                if (mLiveChannelItemAdapter != null && !mLiveChannelItemAdapter.getData().isEmpty()) {
                    mRvChannelItem.postDelayed(() -> {
                        mRvChannelItem.scrollToPosition(mLiveChannelItemPosition);
                        ToolUtils.applyRecyclerLayout(mRvChannelItem, mLiveChannelItemPosition);
                        mRvChannelItem.setSelection(mLiveChannelItemPosition);
                        mLiveChannelItemAdapter.setSelected(mLiveChannelItemPosition);
                    }, 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showNetSpeed() {
        mHandler.post(netSpeedRunnable);
        mTvPlaySpeed.setVisibility(View.VISIBLE);
    }

    /**
     * 显示直播设置列表
     */
    private void showRightLayout() {
        if (mLlRightLayout.getVisibility() == View.VISIBLE) {
            mLlRightLayout.setVisibility(View.GONE);
        } else {
            if (mLlBottomEpg.getVisibility() == View.VISIBLE) {
                mLlBottomEpg.setVisibility(View.GONE);
            }
            // 默认选定播放比例
            mLiveSettingGroupPosition = 0;
            mLiveSettingGroupAdapter.setSelected(0);
            mLiveSettingItemAdapter.setData(mLiveSettingItemMap.get(mLiveSettingGroupAdapter.getData().get(0).name));
            String position = mmkv.getStringOrDefault(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}));
            mLiveSettingItemAdapter.setSelected(Integer.parseInt(position));
            mLlRightLayout.setVisibility(View.VISIBLE);
            mRvSettingGroup.setSelectedPosition(0);
        }
    }

    /**
     * 显示时间
     */
    private void showTime() {
        if (mmkv.containsKey(BaseConfig.LIVE_SHOW_TIME)) {
            mTvTime.setVisibility(View.VISIBLE);
            mHandler.post(timeRunnable);
            mLiveSettingItemAdapter.getData().get(0).name = getString(R.string.tordaren_text_live_setting_item_on);
            mLiveSettingItemAdapter.notifyItemChanged(0);
        } else {
            mHandler.removeCallbacks(timeRunnable);
            mTvTime.setVisibility(View.GONE);
            mLiveSettingItemAdapter.getData().get(0).name = getString(R.string.tordaren_text_live_setting_item_off);
            mLiveSettingItemAdapter.notifyItemChanged(0);
        }
    }




    /**
     * 播放资源
     *
     * @param src 地址
     */
    final void startPlay(String src) {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + src);
        if (isProxyLive()) {
            mUrlArray = src.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mLiveChannelItemSourcePosition = getPlaySourceIndex();
            String mUrl = mUrlArray[mLiveChannelItemSourcePosition];
            LiveChannelItemDataBean selectFocus = getCurrentChannelItem();
            if (selectFocus != null) {
                if (selectFocus.isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (!BaseConfig.VIP_CODE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ToolUtils.checkVipStatus(check -> runOnUiThread(() -> {
                            if (check) {
                                playUrl(mUrl);
                            } else {
                                showToast(getString(R.string.tordaren_text_vip_text13));
                                mSyplayStd.stopPlay(true);
                            }
                        }));
                    } else {
                        playUrl(mUrl);
                    }
                }
            }
        }
    }

    /**
     * 直播切换线路
     */
    private void timeOutChangeSource() {
        mHandler.removeCallbacks(timeOutChangeSourceRunnable);
        // 按设置的连接超时延迟切换源，其他取值不自动切换
        String timeout = mmkv.getStringOrDefault(BaseConfig.LIVE_CONNECT_TIMEOUT, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (timeout.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mHandler.postDelayed(timeOutChangeSourceRunnable, 5000);
        } else if (timeout.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mHandler.postDelayed(timeOutChangeSourceRunnable, 10000);
        } else if (timeout.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mHandler.postDelayed(timeOutChangeSourceRunnable, 15000);
        } else if (timeout.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mHandler.postDelayed(timeOutChangeSourceRunnable, 20000);
        } else if (timeout.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mHandler.postDelayed(timeOutChangeSourceRunnable, 25000);
        } else if (timeout.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mHandler.postDelayed(timeOutChangeSourceRunnable, 30000);
        }
    }




}
