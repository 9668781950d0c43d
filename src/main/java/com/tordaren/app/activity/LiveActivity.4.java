package com.tordaren.app.activity;

import app.adapter2.LiveChannelAdapter;
import app.adapter2.LiveEpgAdapter;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LiveEpgProgrammeDataBean;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.LiveSourceHistoryDataBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.bean.jsonbean.LiveDataBean;
import com.tordaren.app.utils.BaseNetUtils;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.JsonUtil;
import com.tordaren.app.utils.LiveParseJava;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.sy.play.SYMediaInterface;
import com.sy.play.SYSurfaceView;
import com.sy.play.SYTextureView;
import com.sy.play.SYplayStd;
import com.sy.play.enume.KernelEnum;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;

import app.log.Logs;

public class LiveActivity extends BaseActivity {
	
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private SYplayStd mSyplayStd;
	private TextView mTxtNoEpg;
	private TvRecyclerView mRvEpg;
	private LiveEpgAdapter mLiveEpgQuickAdapter;
	Map<String, List<LiveChannelItemDataBean>> mLiveChannelItemMap;
	LiveChannelAdapter mLiveChannelItemAdapter;
	private Map<String, List<LiveEpgProgrammeDataBean>> mMapLiveEpgGroup = new HashMap<>();
	private String mChannelName;
	AppConfigJsonBean mAppConfigJsonBean;
	TextView mTvPlaySpeed;
	Handler mHandler = new Handler();
	int mLiveChannelItemPosition = -1;
	
	private void getItemEpg() {
		final List<LiveEpgProgrammeDataBean> currentEpgList = mMapLiveEpgGroup.get(getEpgId(mChannelName));
		if (currentEpgList != null) {
			try {
				mRvEpg.setVisibility(View.VISIBLE);
				mTxtNoEpg.setVisibility(View.GONE);
				mLiveEpgQuickAdapter.setItems(currentEpgList);

				// select the programme that is running now
				mRvEpg.post(() -> {
					for (int i = 0; i < currentEpgList.size(); i++) {
						long startTime = Long.parseLong(currentEpgList.get(i).start);
						long stopTime = Long.parseLong(currentEpgList.get(i).stop);
						long currentTime = Long.parseLong(new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date()));
						if (currentTime >= startTime && currentTime < stopTime) {
							ToolUtils.applyRecyclerLayout(mRvEpg, i);
							mLiveEpgQuickAdapter.setSelectedIndex(i);
							mRvEpg.setSelectedPosition(i);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				mRvEpg.setVisibility(View.GONE);
				mTxtNoEpg.setVisibility(View.VISIBLE);
			}
		} else {
			mRvEpg.setVisibility(View.GONE);
			mTxtNoEpg.setVisibility(View.VISIBLE);
		}
	}
	
	private void getLiveChannelLogo() {
		boolean isLoaded = loadLiveChannelFromCache();
		if (isLoaded) {
			Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if ( BaseConfig.LIVE_DATA_TYPE .equals( StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			getLiveJsonData();
		} else {
			getLiveTxtData();
		}
	}
	
	private void getLiveJsonData() {
		if (!isProxyLive()) {
			return;
		}
		Map<String, String> parms = new HashMap<>();
		if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			parms.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
		} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			parms.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
			parms.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
		} else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			parms.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
			parms.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign( StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN));
		}
		mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), parms, new BaseNetUtils.netCallBackListener() {
			
			@Override
			public void onSuccess(String data) {
				String json = "{\"data\":" + data + "}";
				LiveDataBean liveDataBean = JsonUtil.decode(json, LiveDataBean.class);
				mLiveChannelItemMap = liveDataBean.data;
				// 获取收藏数据，更新到mLiveChannelItemMap中
				List<LiveChannelItemDataBean> favChannelList = getLivePlayFav();
				mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{-26,-118,-103,-25,-107,-94,18,23,35,29,0},new byte[]{37,100}), favChannelList);
				updateLiveEpg();
			}
			
			@Override
			public void onFailed(Throwable e) {
				
			}
		});
	}
	
	final List<LiveChannelItemDataBean> getLivePlayFav() {
		List<LivePlayFavDataBean> favList = ToolUtils.getLivePlayFav();
		List<LiveChannelItemDataBean> favChannelList = new ArrayList<>();
		if (favList == null || favList.isEmpty()) {
			return favChannelList;
		}
		for (int j = 0; j < favList.size(); j++) {
			if (mLiveChannelItemMap.containsKey(favList.get(j).channel_type)) {
				for (int k = 0; k < mLiveChannelItemMap.get(favList.get(j).channel_type).size(); k++) {
					if (mLiveChannelItemMap.get(favList.get(j).channel_type).get(k).name.equals(favList.get(j).channel_name)) {
						mLiveChannelItemMap.get(favList.get(j).channel_type).get(k).isFav = true;
						favChannelList.add(mLiveChannelItemMap.get(favList.get(j).channel_type).get(k));
						break;
					}
				}
			}
		}
		return favChannelList;
	}

	private void getLiveTxtData() {
		String liveUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
		mNetUtils.getDataAsynFromNet(liveUrl, new BaseNetUtils.netCallBackListener() {

			@Override
			public void onFailed(Throwable throwable) {

			}

			@Override
			public void onSuccess(String data) {
				LiveParseJava modelJava = new LiveParseJava();
				modelJava.readStringM3U(data, new LiveParseJava.DidParseListener() {
					@Override
					public void successed(String json) {
						LiveDataBean liveDataBean = JsonUtil.decode(json, LiveDataBean.class);
						mLiveChannelItemMap = liveDataBean.data;
						// 获取收藏数据，更新到mLiveChannelItemMap中
						List<LiveChannelItemDataBean> favChannelList = getLivePlayFav();
						mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{-26,-118,-103,-25,-107,-94,18,23,35,29,0},new byte[]{37,100}), favChannelList);
						updateLiveEpg();
					}

					@Override
					public void error(String msg) {

					}
				});
			}
		});
	}

	private void getPlayScale() {
		String liveScale = BaseActivity.mmkv.getString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (liveScale.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
		} else if (liveScale.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 1;
		} else if (liveScale.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 2;
		} else if (liveScale.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 3;
		}
        mSyplayStd.setVideoImageDisplayType();
	}

	// index of the source last played for the current channel
	private int getPlaySourceIndex() {
		LiveChannelItemDataBean currentChannelItem = getCurrentChannelItem();
		if (currentChannelItem == null) {
			return 0;
		}
		String[] sourceUrls = currentChannelItem.url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
		List<LiveSourceHistoryDataBean> historyList = ToolUtils.getLiveSourceHistory();
		if (historyList != null && !historyList.isEmpty()) {
			for (int i = 0; i < historyList.size(); i++) {
				if (historyList.get(i).channel_name.equals(((LiveChannelItemDataBean) mLiveChannelItemAdapter.getItems().get(mLiveChannelItemPosition)).name)) {
					for (int j = 0; j < sourceUrls.length; j++) {
						if (sourceUrls[j].equals(historyList.get(i).channel_url)) {
							return j;
						}
					}
				}
			}
		}
		return 0;
	}
	
	private void getPlayType() {
		String zbmrnh = BaseActivity.mmkv.getString(BaseConfig.LIVE_PLAY_TYPE, mAppConfigJsonBean.list.zbmrnh);
		if (zbmrnh.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			SYMediaInterface.MEDIACODEC = 0;
			mSyplayStd.setCurrentKernel(KernelEnum.IJK);
		} else if (zbmrnh.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			SYMediaInterface.MEDIACODEC = 1;
			mSyplayStd.setCurrentKernel(KernelEnum.IJK);
		} else if (zbmrnh.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			mSyplayStd.setCurrentKernel(KernelEnum.EXO);
		}
        int zbmrgs = BaseActivity.mmkv.getInt(BaseConfig.LIVE_PLAY_RENDER, 1);
        if (zbmrgs != 0) {
            mSyplayStd.setRendererType(SYSurfaceView.class);
        } else {
            mSyplayStd.setRendererType(SYTextureView.class);
        }
	}
	
	private void hideNetSpeed() {
		mHandler.removeCallbacks(netSpeedRunnable);
		mTvPlaySpeed.setText("");
		mTvPlaySpeed.setVisibility(View.GONE);
	}
	
	final Runnable netSpeedRunnable = new Runnable() {
		@Override
		public void run() {
			mTvPlaySpeed.setVisibility(View.VISIBLE);
			String netSpeed = ToolUtils.getNetSpeed(LiveActivity.this);
			mTvPlaySpeed.setText(netSpeed);
			mHandler.postDelayed(this, 1000);
		}
	};
}
