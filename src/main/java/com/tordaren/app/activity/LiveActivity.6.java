package com.tordaren.app.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.LiveChannelGroupDataBean;
import com.tordaren.app.bean.databean.LiveChannelItemDataBean;
import com.tordaren.app.bean.databean.LivePlayHistoryDataBean;
import com.sy.play.Incidents.PlayCallback;
import com.sy.play.SYDataSource;
import com.sy.play.SYplay;
import com.sy.play.SYplayStd;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.enume.PlayDirectionEnume;
import com.sy.play.util.SelectorFactory;
import com.sy.play.util.SysUtil;
import com.sy.play.view.PlayDefaultRootView;
import com.sy.play.view.UIControllableOnClickListener;
import com.sy.play.view.anthology.AnthologyItem;
import com.sy.play.view.live.LiveItem;
import com.sy.proxy.ProxyCallback;
import com.sy.proxy.ProxyTool;
import java.util.List;
import java.util.Map;
import app.util3.StringDecoder;
import com.google.gson.Gson;
import app.log.Logs;
import app.player.callback.PlayCallbackHelper;
import app.proxy.ProxyCallbackHelper;
import transport.AvTransportState;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveActivity extends BaseActivity {

    double before_press_X;

    double before_press_Y;

    private String mLivePlayUrl;

    private LinearLayout mLlRightLayout;

    private SYplayStd mSyplayStd;

    private TextView mTvLiveResolution;

    String[] mUrlArray;

    boolean stoped = false;

    Handler mHandler = new Handler();

    private void initVideoPlayer() {

        PlayDefaultRootView view = findViewById(R.id.player_root);
        mSyplayStd = findViewById(R.id.player);

        ProxyTool.addProxyCallback(new ProxyCallback() {
            @Override
            public boolean filter(String videoPath) {
                return ProxyCallbackHelper.shouldHandle(this, videoPath);
            }

            @Override
            public void onErr(String videoPath, Throwable e) {
                ProxyCallbackHelper.reportError(this, videoPath, e);
            }

            @Override
            public void OnPlannedSpeed(String videoPath, int nSpeed, boolean isVideo) {

            }

            @Override
            public void OnPlannedSpeed(String videoPath, Map<Integer, Boolean> offtToPlan) {
            }

            @Override
            public void onHlsParseCompleted(String videoPath, List<String> urlList, int duration) {
            }

            @Override
            public void OnParsingIsComplete(String localUrl, int nErr) {
            }

            @Override
            public Handler getHandler() {
                return mHandler;
            }

            @Override
            public String getXYMd5() {
                return ProxyCallbackHelper.getCallbackTag(this);
            }
        });
        // 最大/最小缓存限制
        ProxyTool.setMaxMinCacheSize(3L * 1024 * 1024 * 1024, 1L * 1024 * 1024 * 1024);

        mSyplayStd.setDefaultRoot(view);

        mSyplayStd.setPlayCallback(new PlayCallback() {

            @Override
            public String onSniffingResult(String path, String source, String resultPath) {
                return resultPath;
            }

            @Override
            public boolean onSteadyOn(boolean steadyOn) {
                return true;
            }

            @Override
            public boolean onStartControlViewTimer() {
                return true;
            }

            @Override
            public boolean onLiveClicked(LiveItem liveItem, int channelGroup) {
                return PlayCallbackHelper.onLiveItemSelected(this, liveItem, channelGroup);
            }

            @Override
            public void OnGotoFullscreen() {

            }

            @Override
            public void OnGotoNormalScreen() {

            }

            @Override
            public void onTrackInfo(String[] name, KernelEnum playerEnum) {
                PlayCallbackHelper.onKernelSelected(this, name, playerEnum);
            }

            @Override
            public boolean onAnthologyClicked(AnthologyItem anthologyItem, int position) {
                return PlayCallbackHelper.onAnthologyItemSelected(this, anthologyItem, position);
            }

            @Override
            public boolean onClickSmallWindow(ImageView ivCover) {
                return PlayCallbackHelper.onCoverShown(this, ivCover);
            }

            @Override
            public boolean onDissmissControlView() {
                return PlayCallbackHelper.onBackPressed(this);
            }

            @Override
            public void OnSwitchSource(int i) {

            }

            @Override
            public boolean OnGravityInduction(String url) {
                return true;
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                mTvLiveResolution.setText(width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
            }

            @Override
            public void OnSeekTo(long position) {

            }

            @Override
            public void OnContinueLastTime(String onContinueLastTime, String continue_last_time_string) {
            }

            @Override
            public void OnPlayVolume(float percent, float change, boolean isTurnUp) {
                PlayCallbackHelper.onSeekGesture(this, percent, change, isTurnUp);
            }

            @Override
            public boolean onIjkCreateFinish(IjkMediaPlayer mPlayer) {
                return PlayCallbackHelper.onPlayerPrepared(this, mPlayer);
            }

            @Override
            public boolean onSendDanmaku(String url) {
                return PlayCallbackHelper.onUrlChanged(this, url);
            }

            @Override
            public void onSwitchDanmaku(boolean onDanmaku) {
                PlayCallbackHelper.onFullScreenChanged(this, onDanmaku);
            }

            @Override
            public PlayDirectionEnume onPlayDirectionEnume(PlayDirectionEnume playDirectionEnume) {
                return PlayCallbackHelper.onPlayDirectionChanged(this, playDirectionEnume);
            }

            @Override
            public void stateChange(@Nullable PalyStateEnume palyStateEnume, String playUrl, String json) {

                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + palyStateEnume);

                if (palyStateEnume == null) {
                    showNetSpeed();
                    timeOutChangeSource();
                } else if (palyStateEnume == PalyStateEnume.STATE_PREPARED) {
                    hideNetSpeed();

                    LiveChannelGroupDataBean group = getCurrentChannelGroup();
                    LiveChannelItemDataBean item = getCurrentChannelItem();

                    // 历史记录
                    if (null != group && null != item) {
                        if (!group.name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            LivePlayHistoryDataBean dataBean = new LivePlayHistoryDataBean();
                            dataBean.channel_name = item.name;
                            dataBean.channel_type = group.name;
                            dataBean.channel_url = mLivePlayUrl;

                            mHistoryLiveList.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(dataBean));
                            saveLivePlaySouceHistory();
                        }
                    }
                } else if (palyStateEnume == PalyStateEnume.STATE_BUFFER) {
                    showNetSpeed();
                    timeOutChangeSource();
                } else if (palyStateEnume == PalyStateEnume.STATE_BUFFER_END) {
                    hideNetSpeed();
                    mHandler.removeCallbacks(timeOutChangeSourceRunnable);
                }
            }

            @Override
            public boolean onQiniu(int code, String text, String url, String resultUrl) {
                return false;
            }

            @Override
            public void onProgress(int currentPosition, long playCurrentPosition, long playDuration, String currentTime, String totalTime) {
                try {
                    LiveChannelItemDataBean item = getCurrentChannelItem();
                    if (null != item) {
                        if (item.isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                && !BaseConfig.VIP_CODE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            mSyplayStd.pausePlay();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                hideNetSpeed();
            }

            @Override
            public void onExitPip() {

            }

            @Override
            public boolean isGetBackToForeground() {
                return false;
            }

            @Override
            public void onSmallWindowIsOpened() {

            }

            @Override
            public void onSmallWindowIsClose() {

            }

            @Override
            public void onPlayFocus(boolean hasFocus, PlayDirectionEnume playDirectionEnume) {

            }

            @Override
            public void onError(final String error, final String playUrl, final String backupUrl) {

                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(error);

                    if (mUrlArray.length > 1) {
                        playSourceNext();
                    } else {
                        showToast(getString(R.string.str_source_play_fail));
                        hideNetSpeed();
                    }
            }

            @Override
            public void onBTData(List<AvTransportState> message) {

            }
        });

        // 设置控件点击事件
        mSyplayStd.setUiControllableOnClickListener(new UIControllableOnClickListener() {
            @Override
            public boolean onClickScreenProjection() {
                return true;
            }

            @Override
            public boolean onClickMultiple() {
                return true;
            }

            @Override
            public boolean onClickBack(PlayDirectionEnume playDirectionEnume) {
                return false;
            }

            @Override
            public boolean onClickretryBtn() {
                return true;
            }

            @Override
            public boolean onClickAnthology() {
                return true;
            }

            @Override
            public boolean onClickFullScreen(PlayDirectionEnume playDirectionEnume) {
                return true;
            }

            @Override
            public void onTopClick(PlayDirectionEnume playDirectionEnume) {
            }


            @Override
            public void onRightClick(PlayDirectionEnume playDirectionEnume) {

            }

            @Override
            public void onDownClick(PlayDirectionEnume playDirectionEnume) {

            }

            @Override
            public void onClickNextEpisode() {

            }

            @Override
            public void onLeftClick(PlayDirectionEnume playDirectionEnume) {
            }

            @Override
            public void onClickSetting() {

            }

            @Override
            public void onBack(PlayDirectionEnume playDirectionEnume) {

            }

            @Override
            public void onKey_66(PlayDirectionEnume playDirectionEnume) {

            }

            @Override
            public boolean OnKeyCodeDistribution(int keyCode, boolean downUp, boolean isLongPress) {
                return false;
            }
        });

        mSyplayStd.setPlayClickListener(new SYplay.PlayClickListener() {
            @Override
            public void onDown(float eventX, float eventY) {
                stoped = false;
                before_press_Y = eventY;
                before_press_X = eventX;
            }

            @Override
            public boolean OneFingerMOVE(float eventX, float eventY) {
                return true;
            }

            @Override
            public void onAction_Up(float eventX, float eventY) {

                if (eventY - before_press_Y > 100) {
                    System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (before_press_Y - eventY > 100) {
                    System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (before_press_X - eventX > 100) {
                    System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    playSourcePre();
                } else if (eventX - before_press_X > 100) {
                    System.out.println(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    playSourceNext();
                }

            }

            @Override
            public boolean onSingleTapConfirmed(float x, float y) {
                if (mLlRightLayout.getVisibility() == View.VISIBLE) {
                    mLlRightLayout.setVisibility(View.GONE);
                } else {
                    showLeftLayout();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(float x, float y) {
                return true;
            }

            @Override
            public boolean onLongPress(float x, float y) {
                showRightLayout();
                return true;
            }
        });

        // 设置全局播放焦点事件
        mSyplayStd.getDefaultRoot().setOnFocusChangeListener((v, hasFocus) -> {
            mSyplayStd.playFocusView.setFocusable(true);
            if (hasFocus) {
                mSyplayStd.playFocusView.requestFocus();
            }
        });

        mSyplayStd.getDefaultRoot().setBackground(SelectorFactory.getBackground(Color.BLACK));
        SysUtil.setIsLandscapeScreen(true);
        mSyplayStd.setPreviewState(true);
        SYDataSource.UA_TYPE = 2;

        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

}
