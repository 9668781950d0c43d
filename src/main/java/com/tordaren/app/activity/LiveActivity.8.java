package com.tordaren.app.activity;

import app.adapter2.LiveChannelAdapter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import app.util3.StringDecoder;
import com.tordaren.app.Application;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LiveChannelLogoDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.bean.jsonbean.LiveListJsonBean;
import com.tordaren.app.bean.jsonbean.StartJsonBean;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.ToolUtils;
import com.sy.play.SYDataSource;
import com.sy.play.SYplayStd;
import app.dialog.InputDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;
import app.log.Logs;

public class LiveActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private LinearLayout mLlLeftLayout;
    private LinearLayout mLlRightLayout;

    private void inputPassDialog(int pos) {
        String savedPass = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (savedPass.equals(mAppConfigJsonBean.list.crmm)) {
            selectChannelGroup(pos);
        } else {
            InputDialog dialog = new InputDialog(mContext);
            dialog.setTitleText(getString(R.string.password_regular));
            dialog.setButtonsVisible(true, false);
            dialog.setConfirmButton(v -> {
                String inputPass = dialog.getInputText();
                if (inputPass.equals(mAppConfigJsonBean.list.crmm)) {
                    mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), inputPass);
                    selectChannelGroup(pos);
                    dialog.dismiss();
                    mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
                } else {
                    Toast.makeText(mContext, getString(R.string.password_error1), Toast.LENGTH_SHORT).show();
                }
            }, getString(R.string.cancel));
            dialog.show();
        }
    }

    private String mLivePlayUrl;
    private SYplayStd mSyplayStd;

    final boolean isProxyLive() {
        if (mAppConfigJsonBean.list.dlkg.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return !ToolUtils.isWifiProxy() && !ToolUtils.isVpnUsed();
        } else {
            return true;
        }
    }

    private void loadConfigData() {
        mAppConfigJsonBean = mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigJsonBean.class);
        mStartJsonBean = mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), StartJsonBean.class);
        mUpdateAppJsonBean = mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), UpdateAppJsonBean.class);
    }

    private void loadEpgInBackground() {
        if (Application.isInitialized) {
            Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        new Thread(() -> {
            try {
                Thread.sleep(500);
                initEpg();
                Application.isInitialized = true;
                Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                e.printStackTrace();
            }
        }).start();
    }

    private boolean loadLiveChannelFromCache() {
        try {
            if (Application.enabled) {
                Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Application.enabled = false;
                return false;
            }
            String data = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (TextUtils.isEmpty(data)) {
                return false;
            }
            LiveListJsonBean liveListJsonBean = new Gson().fromJson(data, LiveListJsonBean.class);
            if (liveListJsonBean == null || liveListJsonBean.category == null || liveListJsonBean.live == null) {
                return false;
            }
            parseLiveChannelData(liveListJsonBean);
            return true;
        } catch (Exception e) {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    final void parseLiveChannelData(LiveListJsonBean liveListJsonBean) {
        mLiveChannelItemMap = new HashMap<>();
        mListChannelGroupList = new ArrayList<>();

        for (int i = 0; i < liveListJsonBean.category.size(); i++) {
            String itemGroup = liveListJsonBean.category.get(i);
            LiveChannelGroupDataBean groupBean = new LiveChannelGroupDataBean();
            groupBean.name = itemGroup;
            mListChannelGroupList.add(groupBean);
        }
        if (mListChannelGroupList == null || mListChannelGroupList.isEmpty()) {
            return;
        }
        for (int z = 0; z < mListChannelGroupList.size(); z++) {
            List<LiveChannelItemDataBean> liveList = new ArrayList<>();
            for (int j = 0; j < liveListJsonBean.live.size(); j++) {
                if (liveListJsonBean.live.get(j).category.contains(mListChannelGroupList.get(z).name)) {
                    LiveChannelItemDataBean liveChannelItemDataBean = new LiveChannelItemDataBean();
                    String name = liveListJsonBean.live.get(j).name;
                    liveChannelItemDataBean.num = String.valueOf(liveListJsonBean.live.get(j).id);
                    liveChannelItemDataBean.id = String.valueOf(liveListJsonBean.live.get(j).id);
                    liveChannelItemDataBean.name = liveListJsonBean.live.get(j).name;
                    liveChannelItemDataBean.url = liveListJsonBean.live.get(j).httpurl;
                    liveChannelItemDataBean.isFav = false;
                    liveChannelItemDataBean.isVip = liveListJsonBean.live.get(j).enable;
                    liveChannelItemDataBean.epg = getString(R.string.channel_unloaded);
                    if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        liveChannelItemDataBean.logo = mStartJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{}) + liveListJsonBean.live.get(j).name.toUpperCase() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        if (mLiveChannelLogoDataBeanList != null && !mLiveChannelLogoDataBeanList.isEmpty()) {
                            for (int k = 0; k < mLiveChannelLogoDataBeanList.size(); k++) {
                                if (mLiveChannelLogoDataBeanList.get(k).name.contains(name)) {
                                    liveChannelItemDataBean.logo = mLiveChannelLogoDataBeanList.get(k).logo;
                                    break;
                                }
                            }
                        }
                    }
                    liveList.add(liveChannelItemDataBean);
                    channelList.add(liveChannelItemDataBean);
                }
                mLiveChannelItemMap.put(mListChannelGroupList.get(z).name, liveList);
            }
        }
        mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLivePlayFav());
        runOnUiThread(() -> {
            //处理播放记录
            restorePlayPosition();
            getChannelGroup();
            //获取节目单
            getEpgGroupData();
        });
    }

    private void playNext() {
        if (mLlLeftLayout.getVisibility() != View.VISIBLE && mLlRightLayout.getVisibility() != View.VISIBLE) {
            mLiveChannelItemSourcePosition = 0;
            if (!mLiveChannelItemAdapter.getData().isEmpty()) {
                if (mLiveChannelItemPosition < mLiveChannelItemAdapter.getData().size() - 1) {
                    mLiveChannelItemPosition++;
                    startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                } else {
                    mLiveChannelItemPosition = 0;
                    startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                }
            }
        }
    }

    //播放前一个频道
    private void playPrevious() {
        if (mLlLeftLayout.getVisibility() != View.VISIBLE && mLlRightLayout.getVisibility() != View.VISIBLE) {
            mLiveChannelItemSourcePosition = 0;
            if (!mLiveChannelItemAdapter.getData().isEmpty()) {
                if (mLiveChannelItemPosition > 0) {
                    mLiveChannelItemPosition--;
                    startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                } else {
                    mLiveChannelItemPosition = mLiveChannelItemAdapter.getData().size() - 1;
                    startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                }
            }
        }
    }

    private int mLiveChannelItemSourcePosition = -1;//线路

    private void playSourceNext() {
        if (mLlLeftLayout.getVisibility() != View.VISIBLE && mLlRightLayout.getVisibility() != View.VISIBLE) {
            int sourcePosition = mLiveChannelItemSourcePosition;
            if (sourcePosition >= mUrlArray.length - 1) {
                mLiveChannelItemSourcePosition = 0;
            } else {
                mLiveChannelItemSourcePosition = ++sourcePosition;
            }
            playUrl(mUrlArray[mLiveChannelItemSourcePosition]);
        }
    }

    private void playSourcePre() {
        if (mLlLeftLayout.getVisibility() != View.VISIBLE && mLlRightLayout.getVisibility() != View.VISIBLE) {
            int sourcePosition = mLiveChannelItemSourcePosition;
            if (sourcePosition <= 0) {
                mLiveChannelItemSourcePosition = mUrlArray.length - 1;
            } else {
                mLiveChannelItemSourcePosition = --sourcePosition;
            }
            playUrl(mUrlArray[mLiveChannelItemSourcePosition]);
        }
    }

    private void playUrl(String url) {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        getBottomEpg();
        showBottomEpg();
        mSyplayStd.stopPlay(true);
        mLivePlayUrl = url;
        getPlayScale();
        getPlayType();
        String[] mBackList = mAppConfigJsonBean.list.refzbxy.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, String> headers = new HashMap<>();

        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Append the token and an encrypted, timestamped signature of the url
            String urls = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + EncryUtil.Encrypt(url + StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() / 1000), String.valueOf(mAppConfigJsonBean.list.xymm)).toLowerCase();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAppConfigJsonBean.list.zbxy);
            SYDataSource source1 = new SYDataSource(urls, "", mmkv.getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE), headers, true, false, 0);
            mSyplayStd.setUp(source1);
            mHandler.removeCallbacks(mStartPlayRun);
            mHandler.postDelayed(mStartPlayRun, 500);
        } else {
            boolean inBackList = false;
            for (String s : mBackList) {
                if (url.startsWith(s)) {
                    inBackList = true;
                    break;
                }
            }
            if (inBackList) {
                SYDataSource source = new SYDataSource(url, "", mmkv.getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE), null, true, false, 0);
                mSyplayStd.setUp(source);
                mHandler.removeCallbacks(mStartPlayRun);
                mHandler.postDelayed(mStartPlayRun, 500);
            } else {
                SYDataSource source = new SYDataSource(url, "", mmkv.getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE), null, true, false, 0);
                mSyplayStd.setUp(source);
                mSyplayStd.startVideo();
            }

        }

    }

    private final Runnable mStartPlayRun = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mStartPlayRun);
            mSyplayStd.startVideo();
        }
    };

    AppConfigJsonBean mAppConfigJsonBean;
    List<LiveChannelGroupDataBean> mListChannelGroupList;
    Map<String, List<LiveChannelItemDataBean>> mLiveChannelItemMap;
    List<LiveChannelLogoDataBean> mLiveChannelLogoDataBeanList;
    String[] mUrlArray;
    final List<LiveChannelItemDataBean> channelList = new ArrayList<>();
    LiveChannelAdapter mLiveChannelItemAdapter;
    Handler mHandler = new Handler();
    int mLiveChannelItemPosition = -1;
}
