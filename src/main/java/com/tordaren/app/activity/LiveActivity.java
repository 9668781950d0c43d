/*
 * Runs a full-screen live TV player with a channel panel on the left, a settings panel on the
 * right and a bottom programme bar, all timed by one Handler whose delayed runnables hide panels,
 * tick the clock, cycle a notice and switch sources. init loads the stored config beans, builds
 * the views and player, fills the settings lists, starts a background EPG load and then loads
 * channels from cache or network. parseLiveChannelData and updateLiveEpg turn the channel data
 * into group and channel lists, restore the last position, start playback and parse the EPG file.
 * startPlay splits a channel's url into sources and playUrl plays one of them. Key events,
 * gestures and list clicks move three shared indexes: group, channel and source.
 */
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
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.app.utils.Okhttp.DownloadUtilEpg;
import com.sy.play.SYMediaInterface;
import com.sy.play.enume.KernelEnum;
import android.text.TextUtils;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import app.epg.EpgXmlParser;
import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.bean.databean.LiveSourceHistoryDataBean;
import com.tordaren.app.bean.jsonbean.LiveDataBean;
import com.tordaren.app.utils.BaseNetUtils;
import com.tordaren.app.utils.LiveParseJava;
import com.tordaren.app.utils.MyBackgroundService;
import android.content.Intent;
import com.sy.play.SYSurfaceView;
import com.sy.play.SYTextureView;
import app.epg.ChannelXmlHandler;
import java.util.Arrays;
import java.util.Collections;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import android.graphics.Color;
import androidx.annotation.Nullable;
import com.sy.play.Incidents.PlayCallback;
import com.sy.play.SYDataSource;
import com.sy.play.SYplay;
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
import com.google.gson.Gson;
import app.player.callback.PlayCallbackHelper;
import app.proxy.ProxyCallbackHelper;
import app.episode.Episode;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import java.util.Objects;
import app.util3.TvListeners;
import app.util3.FocusAnimator;
import com.tordaren.app.Application;
import com.tordaren.app.bean.jsonbean.LiveListJsonBean;
import com.tordaren.app.bean.jsonbean.StartJsonBean;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;
import app.dialog.InputDialog;
import android.text.SpannableStringBuilder;
import com.sy.play.configure.UIConfigure;
import java.lang.reflect.Field;
import android.os.StrictMode;
import android.view.KeyEvent;
import app.context.Logger;
import com.tordaren.app.base.AppManager;

/**
 * 直播页
 *
 */
public class LiveActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Touch-down coordinates saved by onDown and compared in onAction_Up. A horizontal move of
     * more than 100 pixels between down and up switches the source.
     */
    double before_press_X;

    double before_press_Y;
/**
 * Stops a second manual EPG refresh from starting while one is running. clickSettingItem sets it,
 * and every end of the download or parse path clears it on the UI thread: success, failure,
 * missing file or empty channel-id map.
 */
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
    /**
     * Flat list of the channels in every group. getEpgGroupData reads it to choose which EPG
     * channel ids to parse. updateLiveEpg clears and refills it. parseLiveChannelData only
     * appends, so a channel listed under several categories is added once per category.
     */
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

     /**
      * Last channel that reached the prepared state, read from the store in initData.
      * restorePlayPosition falls back to it when no favourite is set to restore.
      */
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
    /**
     * Adapter for the right-hand setting items. Its rows are swapped per setting group from
     * mLiveSettingItemMap, so row indexes only have meaning together with
     * mLiveSettingGroupPosition.
     */
    LiveSettingItemAdapter mLiveSettingItemAdapter;
    /*设置分组*/
    private List<LiveSettingGroupDataBean> mLiveSettingGroupList;
    /*设置分组item列表*/
    private List<LiveSettingItemDataBean> mLiveSettingItemList;
    /*频道分组列表*/
  Map<String,List<LiveChannelItemDataBean>> mLiveChannelItemMap;
    /**
     * Setting group name to its item rows, filled by initData. It is keyed by the same localized
     * strings used as group names, so the group-selection handler can look rows up by the adapter
     * item's name.
     */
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
        // Formats the current time with the R.string.date_formatter pattern and posts itself again
        // after 1000 ms, so the clock keeps ticking. The chain stops only through removeCallbacks
        // in showTime, onDestroy or the removeCallbacksAndMessages call in onPause.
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
    /**
     * Shows the digits typed on the remote. setChannelNum re-arms mHideChannelNumRun 2 s after
     * each digit.
     */
    TextView mTvChannelSetNum;
    TextView mTvPlaySpeed;
    /**
     * Status line shown while the EPG file is parsed. It reads "complete" when parsing ends and is
     * hidden 3 s later, or hidden at once on failure.
     */
    TextView mTvDownloadEpgTips;
  /**
   * Config bean loaded by loadConfigData. initData, playUrl, isProxyLive, getPlayType and the EPG
   * methods dereference it, so loadConfigData must run before any of them.
   */
  AppConfigJsonBean mAppConfigJsonBean;
    /**
     * Today's EPG file in the cache directory, named by initEpg. getEpgGroupData reads it. A
     * truncated copy is deleted so that the next initEpg downloads it again.
     */
    File mFile;
    private String mDownLoadFiledir;
    /**
     * Sources of the current channel, split from its url field by startPlay. playSourceNext,
     * playSourcePre, onError and getBottomEpg read it, indexed by mLiveChannelItemSourcePosition.
     */
    String[] mUrlArray;
    /**
     * Date-based EPG file name built by initEpg. A new day gives a new name, and a missing file
     * triggers a fresh download.
     */
    private String mFileName;
    /**
     * Adapter for the programme list in the left panel. getItemEpg gives it the programmes of the
     * focused channel.
     */
    private LiveEpgAdapter mLiveEpgQuickAdapter;
    /**
     * Together with hideNoticeRunnable this forms a loop: the notice is shown for mNoticeshowTime
     * seconds, hidden for mNoticeJgTime seconds, then shown again. For example, with 20 and 60 the
     * marquee runs 20 s, then stays hidden for 60 s.
     */
    private final Runnable showNoticeRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing its own pending copy first keeps at most one show step queued, even if the
            // loop was started twice.
            mHandler.removeCallbacks(showNoticeRunnable);
            mMtLiveNotice.setVisibility(View.VISIBLE);
            mMtLiveNotice.startMarquee();
            // Multiplying by 1000L turns seconds into a long millisecond delay, so large settings
            // cannot overflow int arithmetic.
            mHandler.postDelayed(hideNoticeRunnable, mNoticeshowTime * 1000L);
        }
    };

    /*滚动显示消息*/
    private final Runnable hideNoticeRunnable = new Runnable() {
        // Hides the notice and schedules the next show after the interval mNoticeJgTime.
        @Override
        public void run() {
            mHandler.removeCallbacks(hideNoticeRunnable);
            mMtLiveNotice.setVisibility(View.GONE);
            // Resets the scroller so the next show starts the text from its beginning and not
            // where it stopped.
            mMtLiveNotice.resetScroller();
            mHandler.postDelayed(showNoticeRunnable, mNoticeJgTime * 1000L);
        }
    };
     /**
      * Digits typed so far by the number keys. onKeyDown appends one string per key and passes the
      * whole string to setChannelNum.
      */
     String channelNum="";
    /**
     * Set on the first ACTION_DOWN of a navigation, OK or menu key while both panels are hidden.
     * onKeyLongPress clears it, so onKeyUp does the short-press action only when no long press was
     * reported.
     */
    private boolean shortPress = false;
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms leaves
     * the screen.
     */
    private long mExitTime = 0;
    /**
     * Armed by timeOutChangeSource while the player buffers. When it fires, it moves to the next
     * source unless the player's state name equals one fixed decoded name. BUFFER_END cancels it
     * first.
     */
    private final Runnable timeOutChangeSourceRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(timeOutChangeSourceRunnable);
            if (!mSyplayStd.getPlayState().name().equals(StringDecoder.decode(new byte[]{}, new byte[]{}) )) {
                playSourceNext();
            }
        }
    };
    /**
     * Starts the prepared source. playUrl posts it 500 ms after setUp for some kinds of url, and
     * removes any earlier copy first so that only the last setUp is started.
     */
    private final Runnable mStartPlayRun = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mStartPlayRun);
            mSyplayStd.startVideo();
        }
    };

    /**
     * Built by LiveActivity$24. showNetSpeed posts it and hideNetSpeed removes it.
     */
    final Runnable netSpeedRunnable = new LiveActivity$24(this);
    /**
     * Hides the channel panel and puts the channel adapter back on the list of the playing group.
     * Browsing another group changes the adapter data, and playNext, getBottomEpg and
     * getCurrentChannelItem index that data with mLiveChannelItemPosition, so the reset keeps the
     * index pointing into the right list.
     */
    private final Runnable hideLeftLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideLeftLayoutRunnable);
            mLlLeftLayout.setVisibility(View.GONE);
            // The group index is -1 before the first restore, and can point past the end of the
            // list, so it is bounds-checked before the lookup.
            if (mLiveChannelGroupPosition>=0&&mListChannelGroupList!=null&&mLiveChannelGroupPosition<mListChannelGroupList.size()){
                mLiveChannelItemAdapter.setData(mLiveChannelItemMap.get(mListChannelGroupList.get(mLiveChannelGroupPosition).name));
            }

        }
    };
    /**
     * Hides the settings panel. Every interaction inside the panel re-posts it with an 8000 ms
     * delay.
     */
    private final Runnable hideRightLayoutRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideRightLayoutRunnable);
            mLlRightLayout.setVisibility(View.GONE);
        }
    };
    /**
     * Hides the bottom channel bar that showBottomEpg reveals.
     */
    private final Runnable hideBottomEpgRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(hideBottomEpgRunnable);
            mLlBottomEpg.setVisibility(View.GONE);
        }
    };
   /*获取VIP用户信息*/
    private final Runnable getVipRunnable = new Runnable() {
        // Posts the VIP query to hyapi plus a path. The body depends on the mode fields in
        // mUpdateAppJsonBean.msg: token only, token plus Unix seconds, or an encrypted token and
        // timestamp plus a sign. The answer sets BaseConfig.VIP_CODE and IS_VIP_USER, and the
        // runnable re-posts itself every ten minutes. If no mode matches, the map is sent empty.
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
                // The third mode encrypts the token joined with the current Unix seconds under a
                // key, and adds a sign computed over the token.
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{} ), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{} ) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{} ) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{} )));
                jsonStr.put(StringDecoder.decode(new byte[]{}, new byte[]{} ), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{} ) + BaseConfig.TOKEN));
            }
            mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{} ), jsonStr, new NetUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) {
                    try {
                        // Only HTTP 200 responses are parsed. Any other status marks the user as
                        // non-VIP.
                        if (response.code() == 200) {
                            String result = response.body().string();
                            // A non-numeric code field makes parseInt throw. The catch below then
                            // leaves VIP_CODE and IS_VIP_USER unchanged.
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
                            // VIP only when the parsed code is exactly 200. For example, a code of
                            // 401 is stored in VIP_CODE but gives IS_VIP_USER false.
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
                    // A network failure also drops VIP status until the next poll.
                    BaseConfig.IS_VIP_USER = false;
                }
            });
            // Removing before re-posting keeps a single pending poll. 10 * 60 * 1000 = 600000 ms,
            // so the next query runs ten minutes later.
            mHandler.removeCallbacks(getVipRunnable);
            // 10分钟后重新获取
            mHandler.postDelayed(getVipRunnable, 10 * 60 * 1000);
        }
    };
  /**
   * Built by LiveActivity$29 and posted 2 s after the last digit key by setChannelNum.
   */
  final Runnable mHideChannelNumRun=new LiveActivity$29(this);



    /**
     * For each channel in the current adapter list, finds the programme whose [start, stop) range
     * contains now and writes epg, nextEpg and percent. Times are compared as numbers parsed from
     * formatted strings, so the date pattern and the programme start/stop strings must give
     * numbers that order like times. Channels without programmes keep their previous text.
     */
    private void getAllItemCurrentEpg() {
        mRvChannelItem.post(() -> {
            long currentTime = Long.parseLong(new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}
                    )).format(new Date()));
            for (int i = 0; i < mLiveChannelItemAdapter.getData().size(); i++) {
                String name = mLiveChannelItemAdapter.getData().get(i).name;
                try {
                    // getEpgId turns the channel name into an EPG id through the logo list. No
                    // programmes for that id gives null, and the channel is skipped.
                    List<LiveEpgProgrammeDataBean> epg = mMapLiveEpgGroup.get(getEpgId(name));
                    if(epg != null){
                        for (int j = 0; j < epg.size(); j++) {
                            long begin = Long.parseLong(epg.get(j).start);
                            long end = Long.parseLong(epg.get(j).stop);

                            if (currentTime >= begin && currentTime < end) {
                                mLiveChannelItemAdapter.getData().get(i).epg = getString(R.string.current_program) + epg.get(j).title;
                                // The last programme of the list has no successor, so nextEpg gets
                                // the "no programme" text and percent is not updated.
                                if (j >= epg.size() - 1) {
                                    mLiveChannelItemAdapter.getData().get(i).nextEpg = getString(R.string.next_program) + getString(R.string.no_program);
                                } else {
                                    mLiveChannelItemAdapter.getData().get(i).nextEpg = getString(R.string.next_program) + epg.get(j + 1).start_time + " " + epg.get(j + 1).title;
                                    // Progress through the running programme, in percent. For
                                    // example, begin 20000, end 20100 and now 20025 give 100 * 25
                                    // / 100 = 25.
                                    mLiveChannelItemAdapter.getData().get(i).percent = (int) (100 * (currentTime - begin) / (end - begin));
                                }
                                int itemIndex = i;
                                runOnUiThread(() -> {
                                    mLiveChannelItemAdapter.notifyItemChanged(itemIndex);
                                });
                                // Stops at the first matching programme. Overlapping entries after
                                // it are ignored.
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 频道列表
     */
    private void getChannelGroup() {
        // Unless a stored flag is true, removes every group with one fixed decoded name. Then it
        // hands the list to the group adapter, highlights the restored group and loads and plays
        // its channel via getChannelItem.
        try {
            if (!mmkv.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}
            ))) {
                for (int i = 0; i < mListChannelGroupList.size(); i++) {
                    if (mListChannelGroupList.get(i).name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}
                    ))) {
                        mListChannelGroupList.remove(i);
                        // Stepping back after remove makes the loop check the element that shifted
                        // into index i, so two adjacent matches are both removed.
                        i--;
                    }
                }
            }
            mLiveChannelGroupAdapter.setNewData(mListChannelGroupList);
            mLiveChannelGroupAdapter.setSelectedPosition(mLiveChannelGroupPosition);
            getChannelItem();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Fills the bottom bar from the adapter item at mLiveChannelItemPosition. The position must be
     * valid in the current adapter list, and mUrlArray must already be set by startPlay.
     */
    @SuppressLint("")
    private void getBottomEpg() {
        List<LiveChannelItemDataBean> list = mLiveChannelItemAdapter.getData();
        mTvChannelNum.setText(list.get(mLiveChannelItemPosition).num);
        mTvChannelName.setText(list.get(mLiveChannelItemPosition).name);
        mTvPlayingEpg.setText(list.get(mLiveChannelItemPosition).epg);
        mTvPlayNextEpg.setText(list.get(mLiveChannelItemPosition).nextEpg);
        // Source label: one-based index, a separator, then the source count. For example, index 1
        // of three sources reads as 2, separator, 3.
        mTvLiveSource.setText(mLiveChannelItemSourcePosition + 1 + StringDecoder.decode(new byte[]{}, new byte[]{}
        )+ mUrlArray.length);
        // RGB_565 uses two bytes per pixel instead of four. A missing or failing logo falls back
        // to img_default_icon.
        Glide.with(mIvBottomLogo.getContext())
                .asDrawable()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(list.get(mLiveChannelItemPosition).logo)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.img_default_icon)
                .into(mIvBottomLogo);
    }


    /**
     * 设置
     */
    private void clickSettingItem(int position) {
        // Acts on a clicked row of the settings panel. The meaning of the row depends on the group
        // index mLiveSettingGroupPosition: 0 scale, 1 kernel, 2 connect timeout, 3 other toggles,
        // 4 renderer. Each choice is saved in mmkv, so getPlayScale, getPlayType and
        // timeOutChangeSource apply it on later plays.
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}
        ) + position+ StringDecoder.decode(new byte[]{}, new byte[]{}
        )+ mLiveSettingGroupPosition);
        mLiveSettingItemAdapter.setSelectedPosition(position);
        switch (mLiveSettingGroupPosition) {
            // Row index equals the display type. The saved string is later parsed with
            // Integer.parseInt by the group-selection handler and showRightLayout to highlight the
            // row, so it must be the row number.
            case 0://屏幕比例
                switch (position) {
                    case 3:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 3;
                        break;
                    case 2:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 2;
                        break;
                    case 1:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 1;
                        break;
                    case 0:
                        mmkv.putString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
                        break;
                }
                // Applies the new display type to the running video without restarting it.
                mSyplayStd.setVideoImageDisplayType();
                break;
            // Row 2 selects EXO. Row 1 selects IJK with MEDIACODEC 0 and row 0 selects IJK with
            // MEDIACODEC 1. The stored value is read back by getPlayType on the next playUrl.
            case 1://播放内核
                switch (position) {
                    case 2:
                        mmkv.putString(BaseConfig.LIVE_PLAY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        mSyplayStd.setCurrentKernel(KernelEnum.EXO);
                        break;
                    case 1:
                        mmkv.putString(BaseConfig.LIVE_PLAY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        //设置软解码是0
                        SYMediaInterface.MEDIACODEC = 0;
                        mSyplayStd.setCurrentKernel(KernelEnum.IJK);
                        break;
                    case 0:
                        mmkv.putString(BaseConfig.LIVE_PLAY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                        //设置硬解码是1
                        SYMediaInterface.MEDIACODEC = 1;
                        mSyplayStd.setCurrentKernel(KernelEnum.IJK);
                        break;
                }
                // Replays the current channel so the new kernel is used. This needs a valid
                // mLiveChannelItemPosition.
                startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                break;
            case 2://连接超时
                // Saves the row index as a string. timeOutChangeSource compares it with six values
                // that give delays from 5 to 30 s. A value it does not know disables automatic
                // switching.
                mmkv.putString(BaseConfig.LIVE_CONNECT_TIMEOUT, String.valueOf(position));
                break;
            case 3://其他设置
                switch (position) {
                    case 0:
                        // Flips the stored clock flag, then showTime updates the clock view and
                        // the row label.
                        boolean showTime = !mmkv.getBoolean(BaseConfig.LIVE_SHOW_TIME);
                        mmkv.putBoolean(BaseConfig.LIVE_SHOW_TIME, showTime);
                        showTime();
                        break;
                    case 1:
                        boolean isEnableLocalProxy = mmkv.getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE);
                        boolean isEnableLocalProxyFlag = !isEnableLocalProxy;
                        // The row label below is chosen from the old value. The replay that
                        // follows builds a new SYDataSource, and playUrl reads this flag for it.
                        mmkv.putBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE, isEnableLocalProxyFlag);
                        if (!isEnableLocalProxy) {
                            mLiveSettingItemAdapter.getData().get(1).name = (getString(R.string.setting_local_enable_2));
                        } else {
                            mLiveSettingItemAdapter.getData().get(1).name = (getString(R.string.setting_local_enable_1));
                        }
                        startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                        break;
                    case 2:
                        // Refreshes the EPG on a worker thread: deletes today's three cache files,
                        // then initEpg downloads again because mFile no longer exists. The flag
                        // stays set until a completion path clears it, and clicks in the meantime
                        // only show a toast.
                        if (!isUpdatingEpg) {
                            isUpdatingEpg = true;
                            new Thread(() -> {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ));
                                    String fileName = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ) + sdf.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    );
                                    File file = new File(fileName);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    String fileName2 = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ) + sdf.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    );
                                    File file2 = new File(fileName2);
                                    if (file2.exists()) {
                                        file2.delete();
                                    }
                                    String fileName3 = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    ) + sdf.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{}
                                    );
                                    File file3 = new File(fileName3);
                                    if (file3.exists()) {
                                        file3.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // initEpg runs on this worker thread, so its file and network work
                                // stays off the UI thread.
                                initEpg();
                            }).start();
                        } else {
                            Toast.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}
                            ), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Marks the clicked row again after the toggles, whose labels may have changed.
                mLiveSettingItemAdapter.setSelectedPosition(position);
                break;
            case 4://解码类型
                // Row 0 stores 0, which getPlayType maps to SYTextureView. Row 1 stores 1, which
                // it maps to SYSurfaceView. The replay applies the renderer.
                if (position == 0) {
                    mmkv.putInt(BaseConfig.LIVE_PLAY_RENDER, 0);
                } else if (position == 1) {
                    mmkv.putInt(BaseConfig.LIVE_PLAY_RENDER, 1);
                }
                startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                break;
        }
    }


    /**
     * Downloads epgurl into mDownLoadFiledir under mFileName. Each event is first passed to a
     * LiveActivity$21 instance. On success the file is parsed by getEpgGroupData. On failure the
     * refresh flag is cleared and the channel list EPG text is rebuilt from whatever
     * mMapLiveEpgGroup already holds.
     */
    private void downloadEpgData() {
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}
        )).debug(mAppConfigJsonBean.list.epgurl + StringDecoder.decode(new byte[]{}, new byte[]{}
        )+ mDownLoadFiledir);
        DownloadUtilEpg.getInstance().download(mAppConfigJsonBean.list.epgurl, mFileName, mDownLoadFiledir, new DownloadUtilEpg.OnDownloadListener() {
            final LiveActivity$21 epgListener = new LiveActivity$21(LiveActivity.this);

            @Override
            public void onDownloadSuccess(String path) {
                epgListener.onDownloadSuccess(path);
                getEpgGroupData();
            }

            @Override
            public void onDownloading(int progress) {
                epgListener.onDownloading(progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                epgListener.onDownloadFailed();
                // isUpdatingEpg is written on the UI thread, like its other writes.
                runOnUiThread(() -> isUpdatingEpg = false);
                getAllItemCurrentEpg();
            }
        });
    }


    /**
     * Deletes everything inside a directory but keeps the directory. A path that is missing or is
     * not a directory throws IllegalArgumentException.
     */
    public static void cleanDirectory(String parent) throws IOException {
        File file = new File(parent);
        if (!file.exists() || !file.isDirectory()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}
            ) + parent);
        }
        deleteDirectoryContents(file);
    }


    /**
     * Depth-first: the contents of a subdirectory are deleted before the subdirectory, because
     * File.delete fails on a non-empty directory. listFiles returns null on an I/O error, which
     * becomes an IOException. The first failed delete throws, and later files stay in place.
     */
    private static void deleteDirectoryContents(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}
            ) + directory.getAbsolutePath());
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectoryContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}
                ) + file.getAbsolutePath());
            }
        }
    }


    /**
     * mkdirs also creates missing parents, and its result is ignored. If a plain file already sits
     * at the path, no directory is made, and cleanDirectory then throws for it.
     */
    public static void createDirIfNotExists(String dir) {
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
    }


    /**
     * Puts the channels of the current group into the adapter, fills the current channel's
     * programme text, closes the progress dialog and plays the current channel. Channels are
     * loaded before getCurrentChannelItem is called, so the item index refers to the new list.
     */
    private void getChannelItem() {
        try {
            LiveChannelGroupDataBean currentLiveChannelGroupDataBean = getCurrentChannelGroup();
            if (currentLiveChannelGroupDataBean != null) {
                mLiveChannelItemAdapter.setData(
                        mLiveChannelItemMap.get(currentLiveChannelGroupDataBean.name));
            }

            getChannelItemCurrentEpg();

            dismissProgressDialog();

            LiveChannelItemDataBean targetLiveChannelItemDataBean = getCurrentChannelItem();
            if (targetLiveChannelItemDataBean != null) {
                startPlay(targetLiveChannelItemDataBean.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same programme search as getAllItemCurrentEpg, but only for the current channel. It also
     * stores the bare title in itemEpg and leaves percent alone. If no programme contains now, the
     * old text stays.
     */
    private void getChannelItemCurrentEpg() {
        LiveChannelItemDataBean currentLiveChannelItemDataBean = getCurrentChannelItem();
        if (currentLiveChannelItemDataBean != null) {
            String channelItemName = currentLiveChannelItemDataBean.name;

            SimpleDateFormat format = new SimpleDateFormat(
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
            Date d = new Date();
            long playTime = Long.parseLong(format.format(d));

            try {
                List<LiveEpgProgrammeDataBean> epgProgrammeDataBeanList = mMapLiveEpgGroup.get(getEpgId(channelItemName));

                if (epgProgrammeDataBeanList != null && !epgProgrammeDataBeanList.isEmpty()) {
                    for (int i = 0; i < epgProgrammeDataBeanList.size(); i++) {
                        long start = Long.parseLong(epgProgrammeDataBeanList.get(i).start);
                        long end = Long.parseLong(epgProgrammeDataBeanList.get(i).stop);

                        if (playTime >= start && playTime < end) {
                            currentLiveChannelItemDataBean.epg =
                                    getString(R.string.current_program) +
                                            epgProgrammeDataBeanList.get(i).title;
                            currentLiveChannelItemDataBean.itemEpg =
                                    epgProgrammeDataBeanList.get(i).title;
                            // the last programme of the list has no successor
                            if (i >= epgProgrammeDataBeanList.size() - 1) {
                                currentLiveChannelItemDataBean.nextEpg =
                                        getString(R.string.next_program) + getString(R.string.no_program);
                            } else {
                                currentLiveChannelItemDataBean.nextEpg =
                                        getString(R.string.next_program) +
                                                epgProgrammeDataBeanList.get(i + 1).start_time + " " +
                                                epgProgrammeDataBeanList.get(i + 1).title;
                            }

                            mLiveChannelItemAdapter.notifyItemChanged(mLiveChannelItemPosition);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns null while the index is still -1 or when it is past the adapter's data. Callers such
     * as getChannelItem and the state callback check for null before using it.
     */
    private LiveChannelGroupDataBean getCurrentChannelGroup() {
        LiveChannelGroupDataBean liveChannelGroupDataBean = null;

        if (mLiveChannelGroupPosition >= 0 &&
                mLiveChannelGroupAdapter != null &&
                mLiveChannelGroupPosition < mLiveChannelGroupAdapter.getData().size()) {
            liveChannelGroupDataBean = mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupPosition);
        }

        return liveChannelGroupDataBean;
    }


    /**
     * Returns null for index -1 or an index past the current adapter list. The index is only
     * meaningful for the list that is in the adapter now.
     */
    private LiveChannelItemDataBean getCurrentChannelItem() {
        LiveChannelItemDataBean liveChannelItemDataBean = null;
        if (mLiveChannelItemPosition >= 0 &&
                mLiveChannelItemAdapter != null
                && mLiveChannelItemPosition < mLiveChannelItemAdapter.getData().size()) {
            liveChannelItemDataBean = mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition);
        }

        return liveChannelItemDataBean;
    }


    /**
     * Parses programmes for the channels in channelList from mFile on a new thread. It returns
     * early, clearing the flag and hiding the tips, when the file is missing or
     * BaseConfig.MAPLIVEEPGGROUP (channel name to EPG channel id, filled by initEpg) is empty. The
     * parsed map replaces mMapLiveEpgGroup, which readers query through getEpgId.
     */
    final void getEpgGroupData() {
        if (mFile == null || !mFile.exists()) {
            Logs.getLogger(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))
                    .info(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}) + mFile);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isUpdatingEpg = false;
                    if (mTvDownloadEpgTips != null) {
                        mTvDownloadEpgTips.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }

        Map<String, String> mapLiveEpgGroup = BaseConfig.MAPLIVEEPGGROUP;
        if (mapLiveEpgGroup == null || mapLiveEpgGroup.isEmpty()) {
            Logs.getLogger(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))
                    .info(StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isUpdatingEpg = false;
                    if (mTvDownloadEpgTips != null) {
                        mTvDownloadEpgTips.setVisibility(View.GONE);
                    }
                }
            });
            return;
        }

        // Emptied before parsing, so while the parse runs readers find no programmes and do not
        // see those of an earlier parse.
        mMapLiveEpgGroup = new HashMap<>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTvDownloadEpgTips != null) {
                    mTvDownloadEpgTips.setVisibility(View.VISIBLE);
                    mTvDownloadEpgTips.setText(getString(R.string.loading_egp));
                }
            }
        });

        new Thread(() -> {
            // stream handed to the parser
            InputStream is = null;
            // underlying file stream, only set when the file is read through a GZIPInputStream
            InputStream fis = null;

            try {
                mEpgUrl = mAppConfigJsonBean.list.epgurl;

                long startTime = System.currentTimeMillis();
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + channelList.size());

                // A url that endsWithSuffix accepts marks a gzip file. The raw stream is kept in
                // fis so the finally block can close it too.
                if (ToolUtils.endsWithSuffix(mEpgUrl)) {
                    fis = new FileInputStream(mFile);
                    is = new GZIPInputStream(fis);
                } else {
                    is = new FileInputStream(mFile);
                }

                List<String> epgIds = new ArrayList<String>();
                Map<String, String> epgChannelIdToNameMap = new HashMap();

                // Channels without an id mapping are skipped. A name that appears twice in
                // channelList adds its id twice to the list, but only once to the id-to-name map.
                for (int i = 0; i < channelList.size(); i++) {
                    String channelName = BaseConfig.MAPLIVEEPGGROUP.get(channelList.get(i).name);
                    if (!TextUtils.isEmpty(channelName)) {
                        epgIds.add(channelName);
                        epgChannelIdToNameMap.put(channelName, channelList.get(i).name);
                    }
                }

                EpgXmlParser epgXmlParser = new EpgXmlParser();

                long pstart = System.currentTimeMillis();
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));
                mMapLiveEpgGroup = epgXmlParser.parseProgrammes(
                        epgIds,
                        is,
                        epgChannelIdToNameMap);
                long pend = System.currentTimeMillis();

                // Counts all parsed programmes for the timing log.
                long size = 0;
                for (List<LiveEpgProgrammeDataBean> programmes: mMapLiveEpgGroup.values()) {
                    size = size + programmes.size();
                }

                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + (pend - pstart) + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + size);
                // All programmes in one flat list, rebuilt on each parse.
                mLiveEpgProgrammeDataBeanList = new ArrayList<LiveEpgProgrammeDataBean>();
                for (List<LiveEpgProgrammeDataBean> programmes: mMapLiveEpgGroup.values()) {
                    mLiveEpgProgrammeDataBeanList.addAll(programmes);
                }

                long endTime = System.currentTimeMillis();
                long time = endTime - startTime;

                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .debug(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) + time + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));

                // UI-thread finish: clears the refresh flag, shows the completion text, and hides
                // it 3000 ms later.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isUpdatingEpg) {
                            isUpdatingEpg = false;
                        }

                        if (mTvDownloadEpgTips != null) {
                            mTvDownloadEpgTips.setText(getString(R.string.loading_egp_complete));
                            mTvDownloadEpgTips.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTvDownloadEpgTips.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                    }
                });
            } catch(EOFException e){
                // EOF means the file ended early, usually a cut-off download. The file is deleted
                // so that the next initEpg sees it missing and downloads it again.
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .error(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}), e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUpdatingEpg = false;
                        mTvDownloadEpgTips.setVisibility(View.GONE);
                        showToast(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));
                    }
                });

                if (mFile != null && mFile.exists()) {
                    mFile.delete();
                }
            } catch (Exception e){
                // Other failures keep the file and only reset the refresh flag and the tips line.
                Logs.getLogger(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                        .error(StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}), e);
                e.printStackTrace();
                runOnUiThread(() -> {
                    isUpdatingEpg = false;
                    mTvDownloadEpgTips.setVisibility(View.GONE);
                });
            } finally {
                // Closes the parser stream and then the raw file stream. A GZIPInputStream closes
                // its inner stream, and closing a FileInputStream a second time has no effect.
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (fis != null) {
                        fis.close();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Returns the epgid of the first logo entry whose name contains the channel name, or the
     * channel name itself. For example, channel "News" matches an entry named "News HD". It would
     * also match an earlier entry named "World News", because containment and list order decide.
     */
    private String getEpgId(String channelId) {
        String epgId = channelId;

        if (mLiveChannelLogoDataBeanList != null && !mLiveChannelLogoDataBeanList.isEmpty()) {
            for (int i = 0; i < mLiveChannelLogoDataBeanList.size(); i++) {
                if (mLiveChannelLogoDataBeanList.get(i).name.contains(channelId)) {
                    epgId = mLiveChannelLogoDataBeanList.get(i).epgid;
                    break;
                }
            }
        }
        return epgId;
    }

	
	/**
	 * Shows the programme list of mChannelName in the left panel, or the no-EPG text when there
	 * are none or filling fails. The selection is posted so it runs after the adapter has its new
	 * items.
	 */
	private void getItemEpg() {
		final List<LiveEpgProgrammeDataBean> currentEpgList = mMapLiveEpgGroup.get(getEpgId(mChannelName));
		if (currentEpgList != null) {
			try {
				mRvEpg.setVisibility(View.VISIBLE);
				mTxtNoEpg.setVisibility(View.GONE);
				mLiveEpgQuickAdapter.setItems(currentEpgList);

				// select the programme that is running now
				mRvEpg.post(() -> {
					// The loop does not stop at a match, so if ranges overlap the last programme
					// containing now is selected. Now is formatted again on every pass.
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

	
	/**
	 * Loads the channel list. The cache is tried first. Otherwise BaseConfig.LIVE_DATA_TYPE
	 * chooses the JSON request or the M3U text download. Both end in updateLiveEpg, which builds
	 * the lists and starts playback.
	 */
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

	
	/**
	 * Returns without loading when isProxyLive refuses, so no channel list is built. Otherwise it
	 * posts hyapi plus a path with the same three modes of token parameters as getVipRunnable.
	 */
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
				// The body is wrapped so Gson can map it to LiveDataBean.data, a group-to-channels
				// map. For example {"A":[...]} becomes {"data":{"A":[...]}}.
				String json = "{\"data\":" + data + "}";
				LiveDataBean liveDataBean = new Gson().fromJson(json, LiveDataBean.class);
				mLiveChannelItemMap = liveDataBean.data;
				// 获取收藏数据，更新到mLiveChannelItemMap中
				List<LiveChannelItemDataBean> favChannelList = getLivePlayFav();
				// Favourites get their own group under a fixed name. The entries are the same
				// objects as in the other groups, with isFav set by getLivePlayFav.
				mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{-26,-118,-103,-25,-107,-94,18,23,35,29,0},new byte[]{37,100}), favChannelList);
				updateLiveEpg();
			}
			
			@Override
			public void onFailed(Throwable e) {
				// Dismissing the dialog touches the UI, so it runs through runOnUiThread because
				// the callback thread is not known here.
				runOnUiThread(() -> dismissProgressDialog());
				showToastError();
			}
		});
	}

	
	/**
	 * For each stored favourite, finds the channel of that name in its stored group, sets isFav
	 * and adds that same object. Both lists therefore show the flag. Favourites whose group or
	 * channel no longer exists are skipped, and the order follows the stored list.
	 * mLiveChannelItemMap must already be set.
	 */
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
						// Only the first channel with a matching name in the group is marked.
						break;
					}
				}
			}
		}
		return favChannelList;
	}


	/**
	 * Downloads an M3U list from a fixed url. LiveParseJava converts it to the same group-map JSON
	 * as the JSON route, so both routes reach updateLiveEpg in the same shape. A parse error
	 * closes the progress dialog and shows the error toast.
	 */
	private void getLiveTxtData() {
		String liveUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
		mNetUtils.getDataAsynFromNet(liveUrl, new BaseNetUtils.netCallBackListener() {

			@Override
			public void onFailed(Throwable throwable) {
				runOnUiThread(() -> dismissProgressDialog());
				showToastError();
			}

			@Override
			public void onSuccess(String data) {
				LiveParseJava modelJava = new LiveParseJava();
				modelJava.readStringM3U(data, new LiveParseJava.DidParseListener() {
					@Override
					public void successed(String json) {
						LiveDataBean liveDataBean = new Gson().fromJson(json, LiveDataBean.class);
						mLiveChannelItemMap = liveDataBean.data;
						// 获取收藏数据，更新到mLiveChannelItemMap中
						List<LiveChannelItemDataBean> favChannelList = getLivePlayFav();
						mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{-26,-118,-103,-25,-107,-94,18,23,35,29,0},new byte[]{37,100}), favChannelList);
						updateLiveEpg();
					}

					@Override
					public void error(String msg) {
						runOnUiThread(() -> dismissProgressDialog());
						showToastError();
					}
				});
			}
		});
	}


	/**
	 * 由频道分组集合生成分组列表和频道列表，恢复播放位置并获取节目单
	 */
	final void updateLiveEpg() {
		// Builds one group per map key in the map's iteration order, and flattens all channels
		// into channelList. The clear keeps a reload from doubling the list.
		mListChannelGroupList = new ArrayList<>();
		channelList.clear();
		for (Map.Entry<String, List<LiveChannelItemDataBean>> entry : mLiveChannelItemMap.entrySet()) {
			LiveChannelGroupDataBean groupBean = new LiveChannelGroupDataBean();
			groupBean.name = entry.getKey();
			mListChannelGroupList.add(groupBean);
			channelList.addAll(entry.getValue());
		}
		// Order matters: restorePlayPosition sets the indexes, getChannelGroup then plays the
		// channel at them through getChannelItem, and getEpgGroupData reads the channelList filled
		// above.
		runOnUiThread(() -> {
			restorePlayPosition();
			getChannelGroup();
			getEpgGroupData();
		});
	}

	/**
	 * Maps the stored scale string to display types 0 to 3. An unknown string leaves the previous
	 * type in place, and setVideoImageDisplayType applies it either way.
	 */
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
		// Splits this channel's url into sources and finds the history entry for its name whose
		// url equals one of them. It returns that source's index, or 0. For example, sources a, b,
		// c with history url b give 1, so the last working source plays first.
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

	
	/**
	 * Chooses the kernel from the stored play type, or from the config default zbmrnh when none is
	 * stored. Two values select IJK with MEDIACODEC 0 or 1 and one selects EXO. Render setting:
	 * any value other than 0 (default 1) gives SurfaceView, 0 gives TextureView.
	 */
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

	
	/**
	 * Stops the speed updates and clears the speed text.
	 */
	private void hideNetSpeed() {
		mHandler.removeCallbacks(netSpeedRunnable);
		mTvPlaySpeed.setText("");
		mTvPlaySpeed.setVisibility(View.GONE);
	}


    /**
     * Starts the clock if enabled, sets up the notice cycle, reads the play history and builds the
     * five setting groups and their rows. The group order has to match the indexes used by
     * clickSettingItem and the group-selection handler.
     */
    private void initData(){
        //是否显示时间
        if (mmkv.getBoolean(BaseConfig.LIVE_SHOW_TIME)){
            mHandler.post(timeRunnable);
            mTvTime.setVisibility(View.VISIBLE);
        }else {
            mTvTime.setVisibility(View.GONE);
        }
        try {
            // livenoticetime is split into three integers: delay before the first show, seconds
            // shown, and seconds hidden. For example, three parts 5, 20 and 60 show the notice
            // after 5 s for 20 s, then repeat every 60 s. A missing or bad part throws and is
            // caught, and then the notice never runs.
            if (!mAppConfigJsonBean.list.livenotice.isEmpty()){
                mMtLiveNotice.setText(mAppConfigJsonBean.list.livenotice);
                mMtLiveNotice.setScrollFirstDelay(1000);
                mMtLiveNotice.setRndDuration(7000);
                int livenoticetimeSecond = Integer.parseInt(mAppConfigJsonBean.list.livenoticetime.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0]);
                mNoticeshowTime = Integer.parseInt(mAppConfigJsonBean.list.livenoticetime.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1]);
                mNoticeJgTime = Integer.parseInt(mAppConfigJsonBean.list.livenoticetime.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[2]);
                //开启倒计时 直播公告
                mHandler.postDelayed(showNoticeRunnable,livenoticetimeSecond*1000L);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //获取当前时间
        mHandler.post(timeRunnable);

        // History saved by the prepared-state callback as JSON, read back as a bean. It stays null
        // when nothing was saved.
        mLivePlayHistoryDataBean = (LivePlayHistoryDataBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), LivePlayHistoryDataBean.class);
        mLiveSettingGroupList = new ArrayList<>();
        mLiveSettingItemList = new ArrayList<>();
        mLiveSettingItemMap = new HashMap<>();
        List<String> mLiveSettingGroupStrings = new ArrayList<>();
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_modeswitch));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_epg));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_usefultool));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_moresetting));
        mLiveSettingGroupStrings.add(getString(R.string.live_setting_help));
        for (int i = 0; i < mLiveSettingGroupStrings.size(); i++) {
            LiveSettingGroupDataBean mGroupBean = new LiveSettingGroupDataBean();
            mGroupBean.name = mLiveSettingGroupStrings.get(i);
            mLiveSettingGroupList.add(mGroupBean);
        }
        // Group rows are set now. Their item rows come from mLiveSettingItemMap when a group gets
        // focus.
        mLiveSettingGroupAdapter.setData(mLiveSettingGroupList);

        List<LiveSettingItemDataBean> mItemModeStrings = new ArrayList<>();
        List<String> mItemModeStringsList = new ArrayList<>(Arrays.asList(getString(R.string.live_setting_smartmode), getString(R.string.live_setting_roundrobin),
                getString(R.string.live_setting_hardwaredecoding), getString(R.string.live_setting_softwaredecoding)));
        for (int i = 0; i < mItemModeStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemModeStringsList.get(i);
            mItemModeStrings.add(mGroupBean);
        }
        // Each row list is stored under the same string as its group's name, so a lookup by the
        // adapter item's name finds it.
        mLiveSettingItemMap.put(getString(R.string.live_setting_modeswitch), mItemModeStrings);

        List<LiveSettingItemDataBean> mItemEPGStrings = new ArrayList<>();
        List<String> mItemEPGStringsList = new ArrayList<>(Arrays.asList(getString(R.string.live_setting_epg_nosupport),getString(R.string.live_setting_epg_one),
                getString(R.string.live_setting_epg_two)));
        for (int i = 0; i < mItemEPGStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemEPGStringsList.get(i);
            mItemEPGStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_epg), mItemEPGStrings);

        List<LiveSettingItemDataBean> mItemUsefulToolStrings = new ArrayList<>();
        List<String> mItemUsefulToolStringsList = new ArrayList<>(Arrays.asList(getString(R.string.live_setting_timeout_5), getString(R.string.live_setting_timeout_10),
                getString(R.string.live_setting_timeout_15), getString(R.string.live_setting_timeout_20), getString(R.string.live_setting_timeout_25), getString(R.string.live_setting_timeout_30)));
        for (int i = 0; i < mItemUsefulToolStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemUsefulToolStringsList.get(i);
            mItemUsefulToolStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_usefultool), mItemUsefulToolStrings);

        List<LiveSettingItemDataBean> mItemMoreSettingStrings = new ArrayList<>();
        List<String> mItemMoreSettingStringsList;
        // Row labels reflect the current state of the clock and proxy toggles when the panel is
        // built.
        if (mmkv.getBoolean(BaseConfig.LIVE_SHOW_TIME)){
            mItemMoreSettingStringsList = new ArrayList<>(Collections.singletonList(getString(R.string.live_setting_hide_time)));
        }else {
            mItemMoreSettingStringsList = new ArrayList<>(Collections.singletonList(getString(R.string.live_setting_show_time)));
        }
        if (mmkv.getString(BaseConfig.LIVE_LOCAL_PROXY_ENABLE, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            mItemMoreSettingStringsList.add(getString(R.string.live_setting_open_proxy));
        }else {
            mItemMoreSettingStringsList.add(getString(R.string.live_setting_close_proxy));
        }
        mItemMoreSettingStringsList.add(getString(R.string.pro_version_unlocking_advanced_features));
        for (int i = 0; i < mItemMoreSettingStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemMoreSettingStringsList.get(i);
            mItemMoreSettingStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_moresetting), mItemMoreSettingStrings);

        List<LiveSettingItemDataBean> mItemHelpStrings = new ArrayList<>();
        List<String> mItemHelpToolStringsList = new ArrayList<>(Arrays.asList(getString(R.string.textureview), getString(R.string.surfaceview)));
        for (int i = 0; i < mItemHelpToolStringsList.size(); i++) {
            LiveSettingItemDataBean mGroupBean = new LiveSettingItemDataBean();
            mGroupBean.name = mItemHelpToolStringsList.get(i);
            mItemHelpStrings.add(mGroupBean);
        }
        mLiveSettingItemMap.put(getString(R.string.live_setting_help), mItemHelpStrings);

        // Puts the setting group list on its first row.
        mRvSettingGroup.setSelection(0);
    }


    /**
     * 初始化EPG
     */
    @SuppressLint("SimpleDateFormat")
    private void initEpg() {
        // Builds today's file name (a gzip or plain name, chosen by the url suffix) in a cache
        // subfolder. If the file is missing, it clears the folder, which removes earlier days, and
        // downloads. If the file exists, it reads the channel section with ChannelXmlHandler into
        // BaseConfig.MAPLIVEEPGGROUP. An empty epgurl does nothing. The method is called only from
        // worker threads.
        try {
            try {
                String sUrl = mAppConfigJsonBean.list.epgurl;
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sUrl);
                DateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                InputStream xmlIn = null;
                InputStream unzipIn = null;
                if (!TextUtils.isEmpty(sUrl)) {
                    startService(new Intent(this, MyBackgroundService.class));
                    if (ToolUtils.endsWithSuffix(sUrl)) {
                        // The name comes from the date pattern, so the first run on a new day
                        // finds no file and downloads again.
                        mFileName = df.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        mFileName = df.format(new Date()) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    //下载到路径
                    mDownLoadFiledir = getCacheDir() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    createDirIfNotExists(mDownLoadFiledir);
                    mFile = new File(mDownLoadFiledir, mFileName);
                    if (!mFile.exists()) {
                        // If the folder could not be created, cleanDirectory throws, and the outer
                        // catch ends the method.
                        cleanDirectory(mDownLoadFiledir);
                        //下载
                        downloadEpgData();
                    } else {
                        try {
                            if (!ToolUtils.endsWithSuffix(sUrl)) {
                                xmlIn = new FileInputStream(mFile);//文件输入流
                            } else {
                                unzipIn = new FileInputStream(mFile);//文件输入流
                                xmlIn = new GZIPInputStream(unzipIn);
                            }
                            SAXParserFactory factory = SAXParserFactory.newInstance();//取得SAXParserFactory实例
                            SAXParser parser = factory.newSAXParser();//从factory获取SAXParser实例
                            ChannelXmlHandler handler = new ChannelXmlHandler();//实例化处理器
                            parser.parse(xmlIn, handler);//解析输入流
                            // Channel-name to EPG-id map that getEpgGroupData needs before it
                            // parses any programmes.
                            BaseConfig.MAPLIVEEPGGROUP = handler.getChannelIds();
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (EOFException eofe) {
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .error(StringDecoder.decode(new byte[]{}, new byte[]{}), eofe);
                            // A cut-off file is deleted, the folder cleared and the download
                            // started again.
                            if (mFile.exists()) {
                                mFile.delete();
                            }
                            cleanDirectory(mDownLoadFiledir);
                            //下载
                            downloadEpgData();

                        } catch (Exception e) {
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                            e.printStackTrace();
                            // Any other parse error resets the refresh flag and deletes the file,
                            // so the next run downloads it.
                            runOnUiThread(() -> isUpdatingEpg = false);
                            mFile.delete();
                        } finally {
                            try {
                                if (xmlIn != null) {
                                    xmlIn.close();
                                }
                                if (unzipIn != null) {
                                    unzipIn.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable undeclared$) {
            throw undeclared$;
        }
    }


    /**
     * Wires the player: registers a proxy callback, sets cache limits, a play callback for state
     * changes and errors, button handlers, touch gestures and focus. It also hides player UI parts
     * through setPlayerUI. mSyplayStd is assigned here, so this must run before any play call.
     */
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
                // Shows the resolution as width, a separator, then height.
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

            // A null state or buffering shows the speed and arms the timeout source switch.
            // Prepared hides the speed and saves history and the working source. BUFFER_END hides
            // the speed and cancels the pending switch, so a stream that recovers in time keeps
            // its source.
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
                        // History is not written for one named group, so restorePlayPosition never
                        // returns to a channel found only there.
                        if (!group.name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            LivePlayHistoryDataBean dataBean = new LivePlayHistoryDataBean();
                            dataBean.channel_name = item.name;
                            dataBean.channel_type = group.name;
                            dataBean.channel_url = mLivePlayUrl;

                            // Saved under the key initData reads back into
                            // mLivePlayHistoryDataBean.
                            mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(dataBean));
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

            // Runs on each progress tick. A channel whose isVip equals one fixed value is paused
            // while VIP_CODE differs from another fixed value. getVipRunnable keeps VIP_CODE up to
            // date.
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

            // With more than one source the next one is tried. With a single source only a toast
            // is shown and the speed hidden.
            @Override
            public void onError(final String error, final String playUrl, final String backupUrl) {

                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(error);

                    if (mUrlArray.length > 1) {
                        playSourceNext();
                    } else {
                        showToast(getString(R.string.play_wrong));
                        hideNetSpeed();
                    }
            }

            @Override
            public void onBTData(List<Episode> message) {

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
                // Remembers where the finger went down, for the swipe test in onAction_Up.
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

                // Vertical moves over 100 pixels are checked first and only print a message, so a
                // diagonal swipe never changes the source. Horizontal: down at x=500 and up at
                // x=350 gives 150 > 100, which plays the previous source. Up at x=650 plays the
                // next one.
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

            // A tap closes the settings panel if it is open. Otherwise it toggles the channel
            // panel, because showLeftLayout hides it when visible.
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
                // Long press toggles the settings panel.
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

        // Each call sets one named boolean in the player's UIConfigure to false.
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    /**
     * Binds the views and wires the programme, group, channel and settings lists. Every selection,
     * click or scroll in a panel re-posts its hide runnable with 8000 ms, so a panel closes 8 s
     * after the last activity in it.
     */
    private void initView() {
        showProgressDialog();
        mLlLeftLayout = findViewById(R.id.ll_left_layout);
        mDivLoadEpgright = findViewById(R.id.divLoadEpgright);
        mRvChannelGroup = findViewById(R.id.rv_channel_group);
        mRvChannelItem = findViewById(R.id.rv_channel_item);
        mLlRightLayout = findViewById(R.id.ll_right_layout);
        mRvSettingItem = findViewById(R.id.rv_setting_item);
        mRvSettingGroup = findViewById(R.id.rv_setting_group);
        mDivLoadEpgleft = findViewById(R.id.divLoadEpgleft);
        mDivLoadEpgright = findViewById(R.id.divLoadEpgright);
        mTvTime = findViewById(R.id.tv_time);
        mDivEPG = findViewById(R.id.divEPG);
        mRvEpg = findViewById(R.id.rv_epg);
        mTxtNoEpg = findViewById(R.id.txtNoEpg);
        mTvArrow = findViewById(R.id.tv_arrow);
        mIvArrow = findViewById(R.id.iv_arrow);
        TextView mTvFavHint = findViewById(R.id.mTvFavHint);
        mLlBottomEpg = findViewById(R.id.ll_bottom_epg);
        mTvChannelNum = findViewById(R.id.tv_channel_num);
        mTvChannelName = findViewById(R.id.tv_channel_name);
        mTvPlayingEpg = findViewById(R.id.tv_playing_epg);
        mTvPlayNextEpg = findViewById(R.id.tv_play_next_epg);//下集
        mIvBottomLogo = findViewById(R.id.iv_bottom_logo);
        mTvLiveSource = findViewById(R.id.tv_live_source);
        mTvLiveResolution = findViewById(R.id.tv_live_resolution);
        mTvPlaySpeed = findViewById(R.id.tv_play_speed);
        mMtLiveNotice = findViewById(R.id.mt_live_notice);
        mTvChannelSetNum = findViewById(R.id.tv_channel_set_num);
        mTvDownloadEpgTips = findViewById(R.id.tv_download_epg_tips);

        // Shows the side labels as one character per line.
        setTextViewOneToOneWord(getString(R.string.str_back), mTvArrow);
        setTextViewOneToOneWord(getString(R.string.str_fav_hint), mTvFavHint);
        /*
            节目单下载栏可点击展开
         */
        mDivLoadEpgleft.setOnClickListener(v -> {
            // Tapping the left bar hides the programme list and shows the groups again.
            mRvEpg.setVisibility(View.GONE);
            mRvChannelGroup.setVisibility(View.VISIBLE);
            mDivEPG.setVisibility(View.GONE);
            mDivLoadEpgleft.setVisibility(View.GONE);
            mDivLoadEpgright.setVisibility(View.VISIBLE);
        });

        // The right bar toggles the EPG area and changes the arrow text and icon.
        mDivLoadEpgright.setOnClickListener(v -> {
            if (mDivEPG.getVisibility() == View.VISIBLE) {
                mDivEPG.setVisibility(View.GONE);
                setTextViewOneToOneWord(getString(R.string.str_back), mTvArrow);
                mIvArrow.setImageResource(R.drawable.epg_right);
            } else {
                mDivEPG.setVisibility(View.VISIBLE);
                setTextViewOneToOneWord(getString(R.string.str_attellite), mTvArrow);
                mIvArrow.setImageResource(R.drawable.epg_left);
            }
        });

        //节目单
        mRvEpg.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts empty. getItemEpg replaces the items for each focused channel.
        mLiveEpgProgrammeDataBeanList = new ArrayList<>();
        mLiveEpgQuickAdapter = new LiveEpgAdapter(R.layout.item_live_epg_list, mLiveEpgProgrammeDataBeanList);
        mRvEpg.setAdapter(mLiveEpgQuickAdapter);
        // Moving through programmes postpones the panel's auto-hide.
        mRvEpg.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
        mRvEpg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mLlLeftLayout.setVisibility(View.GONE);//默认不显示直播源分组和直播源item
        mLlRightLayout.setVisibility(View.GONE);//默认不显示直播设置

        //直播源分组适配器
        mRvChannelGroup.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvChannelGroup.OoOo0oOoO0Oo0Oo0(false, true, false, true);
        mLiveChannelGroupAdapter = new LiveChannelGroupAdapter(R.layout.item_live_channel_group, mListChannelGroupList);
        // Tap handling via TvListeners with 1.05 scale: normal groups load their channels. One
        // named group first goes through inputPassDialog, and its auto-hide is cancelled
        // meanwhile.
        TvListeners.setupAdapter(mRvChannelGroup, mLiveChannelGroupAdapter, true, 1.05f, (position, view) -> {
            if (position >= 0 && position < mLiveChannelGroupAdapter.getData().size()) {
                LiveChannelGroupDataBean liveChannelGroupDataBean = mLiveChannelGroupAdapter.getData().get(position);
                if (!liveChannelGroupDataBean.name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mHandler.removeCallbacks(hideLeftLayoutRunnable);
                    mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
                    selectChannelGroup(position);
                } else {
                    mHandler.removeCallbacks(hideLeftLayoutRunnable);
                    inputPassDialog(position);
                }
            }
        });
        // The same check runs on focus, so just moving onto the protected group opens the password
        // dialog.
        mRvChannelGroup.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                FocusAnimator.unfocus(itemView);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                FocusAnimator.applyFocusScale(itemView, 1.05f);

                if (position >= 0 && position < mLiveChannelGroupAdapter.getData().size()) {
                    LiveChannelGroupDataBean liveChannelGroupDataBean = mLiveChannelGroupAdapter.getData().get(position);
                    if (!liveChannelGroupDataBean.name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mHandler.removeCallbacks(hideLeftLayoutRunnable);
                        mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
                        selectChannelGroup(position);
                    } else {
                        mHandler.removeCallbacks(hideLeftLayoutRunnable);
                        inputPassDialog(position);
                    }
                }
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
            }
        });
        mLiveChannelGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        mRvChannelGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //直播源item列表
        mRvChannelItem.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveChannelItemAdapter = new LiveChannelAdapter(R.layout.item_live_channel_item, mListChannelItemList);
        // Key handling for channel rows comes from LiveActivity$8.
        mLiveChannelItemAdapter.setKeyListener(new LiveActivity$8(this));
        mRvChannelItem.OoOo0oOoO0Oo0Oo0(false, true, false, true);
        // Focusing a channel records it, highlights the group whose list is shown, and shows that
        // channel's programmes. Nothing plays until a click.
        TvListeners.setupAdapter(mRvChannelItem, mLiveChannelItemAdapter, true, 1.05f, (position, view) -> {
            mHandler.removeCallbacks(hideLeftLayoutRunnable);
            mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            mSelectedChannelItemPosition = position;
            mLiveChannelGroupAdapter.setSelectedPosition(mLiveChannelGroupFocusPosition);
            if (position >= 0 && position < mLiveChannelItemAdapter.getData().size()) {
                String channelName = mLiveChannelItemAdapter.getData().get(position).name;
                mChannelName = channelName;
                //传频道名切换节目单
                getItemEpg();
            }
        });
        // A click commits the focused group and channel as the playing ones, plays it and closes
        // the panel. For a flagged channel with IS_VIP_USER false, checkVipStatus is asked first,
        // and its answer is handled on the UI thread.
        mLiveChannelItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveChannelItemDataBean liveChannelItemDataBean = mLiveChannelItemAdapter.getData().get(position);
            if (liveChannelItemDataBean.isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !BaseConfig.IS_VIP_USER) {
                ToolUtils.checkVipStatus(isVipStatus -> runOnUiThread(() -> {
                    if (isVipStatus) {
                        mLiveChannelGroupPosition = mLiveChannelGroupFocusPosition;
                        mLiveChannelItemPosition = position;
                        mLiveChannelItemAdapter.setSelectedPosition(mLiveChannelItemPosition);
                        //播放界面
                        startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                        mHandler.post(hideLeftLayoutRunnable);
                    } else {
                        showToast(getString(R.string.vip_user_tips));
                    }
                }));
            } else {
                mLiveChannelGroupPosition = mLiveChannelGroupFocusPosition;
                mLiveChannelItemPosition = position;
                mLiveChannelItemAdapter.setSelectedPosition(mLiveChannelItemPosition);
                //播放界面
                startPlay(mLiveChannelItemAdapter.getData().get(mLiveChannelItemPosition).url);
                mHandler.post(hideLeftLayoutRunnable);
            }
        });
        // Long press toggles a favourite. In the favourites group (one of two names, depending on
        // data type) the channel is unmarked in its stored group, removed from the store, and the
        // favourites list rebuilt and shown, so the row disappears. In other groups it flips
        // between adding and removing.
        mLiveChannelItemAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            try {
                if (Objects.equals(mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name, getString(R.string.fav)) || Objects.equals(mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    //收藏直接取消的，需要清掉所有相应的收藏
                    String type = "";
                    // The stored favourite gives the channel's original group. If none matches,
                    // type stays empty and no group is updated.
                    List<LivePlayFavDataBean> settingFavDataBeanList = ToolUtils.getLivePlayFav();
                    for (int i = 0; i < settingFavDataBeanList.size(); i++) {
                        if (settingFavDataBeanList.get(i).channel_name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                            type = settingFavDataBeanList.get(i).channel_type;
                            break;
                        }
                    }
                    if (mLiveChannelItemMap.containsKey(type)) {
                        for (int i = 0; i < mLiveChannelItemMap.get(type).size(); i++) {
                            if (mLiveChannelItemMap.get(type).get(i).name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                                mLiveChannelItemMap.get(type).get(i).isFav = false;
                                break;
                            }
                        }
                    }
                    ToolUtils.removeLivePlayFav(mLiveChannelItemAdapter.getData().get(position).name);
                    // The favourites group is rebuilt from the store so it holds the current
                    // channel objects in stored order.
                    if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mLiveChannelItemMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLivePlayFav());
                        mLiveChannelItemAdapter.replaceData(mLiveChannelItemMap.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    } else {
                        mLiveChannelItemMap.remove(getString(R.string.fav));
                        mLiveChannelItemMap.put(getString(R.string.fav), getLivePlayFav());
                        mLiveChannelItemAdapter.replaceData(mLiveChannelItemMap.get(getString(R.string.fav)));
                    }
                    showToast(getString(R.string.cancel_favorite));
                } else {
                    // The row is updated at once. The favourites group is rebuilt but not shown,
                    // since another group is on screen.
                    if (mLiveChannelItemAdapter.getData().get(position).isFav) {
                        //取消收藏
                        mLiveChannelItemAdapter.getData().get(position).isFav = false;
                        mLiveChannelItemAdapter.notifyItemChanged(position);
                        String type = "";
                        List<LivePlayFavDataBean> settingFavDataBeanList = ToolUtils.getLivePlayFav();
                        for (int i = 0; i < settingFavDataBeanList.size(); i++) {
                            if (settingFavDataBeanList.get(i).channel_name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                                type = settingFavDataBeanList.get(i).channel_type;
                                break;
                            }
                        }
                        if (mLiveChannelItemMap.containsKey(type)) {
                            for (int i = 0; i < mLiveChannelItemMap.get(type).size(); i++) {
                                if (mLiveChannelItemMap.get(type).get(i).name.equals(mLiveChannelItemAdapter.getData().get(position).name)) {
                                    mLiveChannelItemMap.get(type).get(i).isFav = false;
                                    break;
                                }
                            }
                        }
                        ToolUtils.removeLivePlayFav(mLiveChannelItemAdapter.getData().get(position).name);
                        if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            mLiveChannelItemMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLivePlayFav());
                        } else {
                            mLiveChannelItemMap.remove(getString(R.string.fav));
                            mLiveChannelItemMap.put(getString(R.string.fav), getLivePlayFav());
                        }
                        showToast(getString(R.string.cancel_favorite));
                    } else {
                        //增加收藏
                        if (!mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            LivePlayFavDataBean livePlayFavDataBean = new LivePlayFavDataBean();
                            livePlayFavDataBean.channel_name = mLiveChannelItemAdapter.getData().get(position).name;
                            livePlayFavDataBean.channel_type = mLiveChannelGroupAdapter.getData().get(mLiveChannelGroupFocusPosition).name;
                            livePlayFavDataBean.channel_logo = mLiveChannelItemAdapter.getData().get(position).logo;
                            ToolUtils.addLivePlayFav(livePlayFavDataBean);
                            mLiveChannelItemAdapter.getData().get(position).isFav = true;
                            mLiveChannelItemAdapter.notifyItemChanged(position);
                            if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                mLiveChannelItemMap.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                mLiveChannelItemMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLivePlayFav());
                            } else {
                                mLiveChannelItemMap.remove(getString(R.string.fav));
                                mLiveChannelItemMap.put(getString(R.string.fav), getLivePlayFav());
                            }
                            showToast(getString(R.string.collection_successful));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });

        mLiveChannelItemAdapter.setOnItemFocusListener(new LiveChannelAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(TvRecyclerView parent, View itemView, int position) {
            }
        });
        mRvChannelItem.setOnFocusChangeListener((v, hasFocus) -> {

        });
        mRvChannelItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //直播设置
        //直播设置分组
        mRvSettingGroup.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveSettingGroupAdapter = new LiveSettingGroupAdapter(R.layout.item_live_setting_group, mLiveSettingGroupList);
        mRvSettingGroup.setAdapter(mLiveSettingGroupAdapter);
        // Selecting a setting group shows its rows and highlights the current value. Groups 0 to 2
        // parse the stored string as the row index. Group 3 relabels its two toggle rows. Group 4
        // uses the stored render int.
        mRvSettingGroup.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}));
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
                mLiveSettingGroupPosition = position;
                mLiveSettingGroupAdapter.setSelectedPosition(position);
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                if (mLiveSettingItemMap.containsKey(mLiveSettingGroupAdapter.getData().get(position).name)) {
                    mLiveSettingItemAdapter.replaceData(mLiveSettingItemMap.get(mLiveSettingGroupAdapter.getData().get(position).name));
                    if (position == 0) {
                        //默认选中直播播放比例
                        String liveScan = mmkv.getString(BaseConfig.LIVE_PLAY_SCALE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(liveScan));
                    } else if (position == 1) {
                        //默认选中直播播放类型
                        String livePlayType = mmkv.getString(BaseConfig.LIVE_PLAY_TYPE, mAppConfigJsonBean.list.zbmrnh);
                        mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(livePlayType));
                    } else if (position == 2) {
                        //默认选中直播播放浏览超时
                        String livePlayType = mmkv.getString(BaseConfig.LIVE_CONNECT_TIMEOUT, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mLiveSettingItemAdapter.setSelectedPosition(Integer.parseInt(livePlayType));
                    } else if (position == 3) {
                        if (mmkv.getBoolean(BaseConfig.LIVE_SHOW_TIME)) {
                            mLiveSettingItemAdapter.getData().get(0).name = getString(R.string.str_open_time);
                        } else {
                            mLiveSettingItemAdapter.getData().get(0).name = getString(R.string.str_close_time);
                        }

                        if (mmkv.getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE)) {
                            mLiveSettingItemAdapter.getData().get(1).name = getString(R.string.str_yes);
                        } else {
                            mLiveSettingItemAdapter.getData().get(1).name = getString(R.string.str_no);
                        }
                    } else if (position == 4) {
                        //播放器内核
                        int playerType = mmkv.getInt(BaseConfig.LIVE_PLAY_RENDER, 1);
                        mLiveSettingItemAdapter.setSelectedPosition(playerType);
                    }
                }
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }
        });
        // A click on a group only postpones the panel's auto-hide.
        mLiveSettingGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            mHandler.removeCallbacks(hideRightLayoutRunnable);
            mHandler.postDelayed(hideRightLayoutRunnable, 8000);
        });
        mRvSettingGroup.setOnFocusChangeListener((v, hasFocus) -> Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + hasFocus));
        // Child attach handling for the group list comes from LiveActivity$11.
        mRvSettingGroup.addOnChildAttachStateChangeListener(new LiveActivity$11(this));
        mRvSettingGroup.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //直播设置item
        mRvSettingItem.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveSettingItemAdapter = new LiveSettingItemAdapter(R.layout.item_live_setting_item, mLiveSettingItemList);
        mRvSettingItem.setAdapter(mLiveSettingItemAdapter);
        // Clicks on setting rows go to clickSettingItem, which reads the row together with the
        // group index set on focus.
        mRvSettingItem.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                clickSettingItem(position);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }
        });
        // Adapter-level click path for setting rows, with the same effect as the list's
        // onItemClick.
        mLiveSettingItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickSettingItem(position);
            mHandler.removeCallbacks(hideRightLayoutRunnable);
            mHandler.postDelayed(hideRightLayoutRunnable, 8000);
        });
        //直播设置item列表
        mRvSettingItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.postDelayed(hideRightLayoutRunnable, 8000);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }


    /**
     * If the stored password equals the config value crmm, the group opens without a dialog.
     * Otherwise a correct entry is stored, so later visits skip the dialog, and the panel's 8 s
     * auto-hide restarts. A wrong entry shows a toast and leaves the dialog open.
     */
    private void inputPassDialog(int pos) {
        String savedPass = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (savedPass.equals(mAppConfigJsonBean.list.crmm)) {
            selectChannelGroup(pos);
        } else {
            InputDialog dialog = new InputDialog(mContext);
            dialog.setTitleText(getString(R.string.input_password));
            dialog.setButtonsVisible(true, false);
            dialog.setConfirmButton(v -> {
                String inputPass = dialog.getInputText();
                if (inputPass.equals(mAppConfigJsonBean.list.crmm)) {
                    mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), inputPass);
                    selectChannelGroup(pos);
                    dialog.dismiss();
                    mHandler.postDelayed(hideLeftLayoutRunnable, 8000);
                } else {
                    Toast.makeText(mContext, getString(R.string.wrong_pass), Toast.LENGTH_SHORT).show();
                }
            }, getString(R.string.cancel));
            dialog.show();
        }
    }


    /**
     * When the config switch dlkg equals one fixed value, returns false if a Wi-Fi proxy or a VPN
     * is detected. Otherwise true. startPlay, showLeftLayout and getLiveJsonData do nothing when
     * it returns false.
     */
    final boolean isProxyLive() {
        if (mAppConfigJsonBean.list.dlkg.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return !ToolUtils.isWifiProxy() && !ToolUtils.isVpnUsed();
        } else {
            return true;
        }
    }


    /**
     * Reads the three config beans saved by earlier screens. They can be null when nothing was
     * saved, and most later methods dereference them.
     */
    private void loadConfigData() {
        mAppConfigJsonBean = (AppConfigJsonBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigJsonBean.class);
        mStartJsonBean = (StartJsonBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), StartJsonBean.class);
        mUpdateAppJsonBean = (UpdateAppJsonBean) mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), UpdateAppJsonBean.class);
    }


    /**
     * Loads the EPG once per process, guarded by Application.isInitialized: waits 500 ms, then
     * runs initEpg on a new thread. initEpg catches its own errors, so the flag is set even after
     * a failed load, and also before a download it started has finished.
     */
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


    /**
     * Returns true when cached channel JSON was parsed. Application.enabled forces one network
     * load: it is reset to false and the cache is skipped this time. Empty data, or a bean without
     * category or live, also means false.
     */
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


    /**
     * Creates one group per category and adds each channel to every group whose name its category
     * string contains. It builds logos, puts placeholder EPG text, adds the favourites group, then
     * restores the position, shows and plays the group and parses the EPG on the UI thread, in
     * that order.
     */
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
                // Containment, not equality: a category "Sports,News" puts the channel in groups
                // "Sports" and "News", and also in a group named "New".
                if (liveListJsonBean.live.get(j).category.contains(mListChannelGroupList.get(z).name)) {
                    LiveChannelItemDataBean liveChannelItemDataBean = new LiveChannelItemDataBean();
                    String name = liveListJsonBean.live.get(j).name;
                    liveChannelItemDataBean.num = String.valueOf(liveListJsonBean.live.get(j).id);
                    liveChannelItemDataBean.id = String.valueOf(liveListJsonBean.live.get(j).id);
                    liveChannelItemDataBean.name = liveListJsonBean.live.get(j).name;
                    liveChannelItemDataBean.url = liveListJsonBean.live.get(j).httpurl;
                    liveChannelItemDataBean.isFav = false;
                    liveChannelItemDataBean.isVip = liveListJsonBean.live.get(j).enable;
                    liveChannelItemDataBean.epg = getString(R.string.data_not_loaded);
                    if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // For one data type the logo url is built from cmsdz and the upper-cased
                        // channel name. Otherwise the first logo entry whose name contains the
                        // channel name is used, or none.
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
        // Favourites are added after all groups, so getLivePlayFav finds every channel it needs.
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
        // Next channel in the playing list, only while both panels are hidden. It wraps from the
        // last to the first: with 5 channels, index 4 becomes 0. startPlay picks the source from
        // history.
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
        // Previous channel, only while both panels are hidden. It wraps from 0 to the last index:
        // with 5 channels, 0 becomes 4.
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
//线路

    private void playSourceNext() {
        // Next source of the current channel, wrapping around: with 3 sources, index 2 becomes 0.
        // It calls playUrl directly, so the VIP and proxy checks of startPlay are not repeated.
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
        // Previous source, wrapping from 0 to the last index: with 3 sources, 0 becomes 2.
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


    /**
     * Refreshes and shows the bottom bar, stops the current stream, applies scale and kernel, and
     * sets up the new source with the stored proxy flag. URLs containing either of two markers get
     * the token, a signature with Unix seconds and a header from zbxy, and start 500 ms later.
     * URLs starting with a refzbxy prefix also wait 500 ms. All others start at once.
     */
    private void playUrl(String url) {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        getBottomEpg();
        showBottomEpg();
        mSyplayStd.stopPlay(true);
        mLivePlayUrl = url;
        getPlayScale();
        getPlayType();
        // refzbxy holds a list of url prefixes joined by one separator.
        String[] mBackList = mAppConfigJsonBean.list.refzbxy.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, String> headers = new HashMap<>();

        // For the marked urls the signature encrypts the url joined with the current Unix seconds
        // under the key xymm and is lower-cased.
        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Append the token and an encrypted, timestamped signature of the url
            String urls = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + EncryUtil.Encrypt(url + StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() / 1000), String.valueOf(mAppConfigJsonBean.list.xymm)).toLowerCase();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAppConfigJsonBean.list.zbxy);
            SYDataSource source1 = new SYDataSource(urls, "", mmkv.getBoolean(BaseConfig.LIVE_LOCAL_PROXY_ENABLE), headers, true, false, 0);
            mSyplayStd.setUp(source1);
            // Dropping an earlier pending start means quick channel changes only start the last
            // source set up.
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



    private void preloadLiveData() {
        // Starts the channel load through getLiveChannelLogo.
        getLiveChannelLogo();
    }



    /**
     * 恢复直播播放位置
     * */
    private void restorePlayPosition() {
        // A saved favourite takes priority, then the play history, then group 1, channel 0.
        // History with the group at index 3 and the name at index 7 gives (3, 7). A found group
        // without the name gives (1, 0), as does a missing group. With fewer than two groups,
        // index 1 makes getCurrentChannelGroup return null, so getChannelItem loads no list.
        if (TextUtils.isEmpty(BaseConfig.LIVE_PLAY_FAV_DATA_BEAN.channel_type)) {
            //没有收藏记录
            if (mLivePlayHistoryDataBean != null) {
                String channelType = mLivePlayHistoryDataBean.channel_type;
                for (int i = 0; i < mListChannelGroupList.size(); i++) {
                    if (mListChannelGroupList.get(i).name.equals(channelType)) {
                        // This local list shadows the field of the same name. It is the channels
                        // of the history group.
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
            // For a favourite, the group index is the position of its group in
            // mListChannelGroupList, and the channel index is its position in that group's list,
            // or 0 if the name is missing.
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
        // Saves the raw channel JSON under the key loadLiveChannelFromCache reads, so the next
        // start can skip the network.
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
        // Records which source reached the prepared state for the current channel, so
        // getPlaySourceIndex starts there next time.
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
        // Shows the channels of a group in the panel. The favourites group is rebuilt from the
        // store each time, so it reflects the latest changes. For the playing group the playing
        // channel is focused and highlighted. Other groups start at the top with no highlight. The
        // group becomes the focus group that a click will commit.
        try {
            //收藏分组需要重新获取数据
            String favGroupName;
            if (BaseConfig.LIVE_DATA_TYPE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                favGroupName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                favGroupName = getString(R.string.fav);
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
            // Set before the EPG fill, and read by the channel click and long-press handlers.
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
        // Only while both panels are hidden. It shows the typed digits and restarts the 2 s hide
        // timer, so keys 1 then 2 pressed within 2 s show 12.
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
        // Sets the named boolean field of the player's UIConfigure to false by reflection,
        // restores its accessibility flag, then refreshes both control bars on the view's thread.
        // An unknown name throws NoSuchFieldException, which is caught and changes nothing.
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
        // Puts a line break between characters, so "AB" becomes "A", newline, "B", and the text
        // reads vertically.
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
        // Shows the bar and schedules its hide 8000 ms later.
        mLlBottomEpg.setVisibility(View.VISIBLE);
        mHandler.postDelayed(hideBottomEpgRunnable, 8000L);
    }



    /**
     * 显示直播左侧列表
     */
    private void showLeftLayout() {
        // Toggles the channel panel. On opening it hides the bottom bar, loads the playing group's
        // channels and programmes, and selects the playing group. After 100 ms, when the new rows
        // have been laid out, it scrolls to the playing channel and selects it.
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
        // Starts the speed runnable and shows its text view.
        mHandler.post(netSpeedRunnable);
        mTvPlaySpeed.setVisibility(View.VISIBLE);
    }


    /**
     * 显示直播设置列表
     */
    private void showRightLayout() {
        // Toggles the settings panel. On opening it starts on group 0 with the stored scale row
        // highlighted. The stored value is parsed as an int, so it must be a row number.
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
        // Shows and ticks the clock whenever LIVE_SHOW_TIME exists in the store. Otherwise it
        // stops the tick and hides the clock. Row 0 of the current settings list is relabelled
        // either way.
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
        // Only when isProxyLive allows. It splits src into mUrlArray and picks the history source.
        // Playback starts only when the current item's isVip equals one fixed value: directly when
        // VIP_CODE matches another value, otherwise after checkVipStatus confirms. The flag is
        // read from getCurrentChannelItem, so callers must set mLiveChannelItemPosition before
        // calling.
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
                                showToast(getString(R.string.vip_user_tips));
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
        // Re-arms the automatic source switch with the stored timeout. For example, the value of
        // the third option waits 15000 ms. A value it does not know arms nothing, so the source
        // never switches on its own.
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


    /**
     * The StrictMode thread policy logs disk and network use on the main thread. The VM policy
     * ends the process on a leaked SQLite object. Config loads first because views, player and
     * data read it. Channels load after the background EPG thread has been started. VIP polling
     * starts only if one key exists in the store.
     */
    @Override
    public void init() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
        loadConfigData();
        initView();
        initVideoPlayer();
        initData();
        // 后台加载EPG节目表
        loadEpgInBackground();
        // 后台缓存直播源
        preloadLiveData();
        if (mmkv.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mHandler.post(getVipRunnable);
        }
    }


    /**
     * An open panel is closed first. Otherwise two presses within 2000 ms go to HomeActivity, and
     * a single press shows a toast whose resource id is given as a number.
     */
    @Override
    public void onBackPressed() {
        if (mLlLeftLayout.getVisibility() == View.VISIBLE) {
            mHandler.post(hideLeftLayoutRunnable);
        } else if (mLlRightLayout.getVisibility() == View.VISIBLE) {
            mHandler.post(hideRightLayoutRunnable);
        } else {
            // 两秒内连按两次返回键退出
            if ((System.currentTimeMillis() - mExitTime) < 2000) {
                jumpActivity(HomeActivity.class);
                super.onBackPressed();
            } else {
                mExitTime = System.currentTimeMillis();
                Toast.makeText(mContext, 2131820583, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Removes every runnable this screen posts, stops the player, and clears the player and
     * handler fields before the base class runs.
     */
    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(showNoticeRunnable);
                mHandler.removeCallbacks(hideNoticeRunnable);
                mHandler.removeCallbacks(timeRunnable);
                mHandler.removeCallbacks(timeOutChangeSourceRunnable);
                mHandler.removeCallbacks(mStartPlayRun);
                mHandler.removeCallbacks(netSpeedRunnable);
                mHandler.removeCallbacks(hideLeftLayoutRunnable);
                mHandler.removeCallbacks(hideRightLayoutRunnable);
                mHandler.removeCallbacks(hideBottomEpgRunnable);
                mHandler.removeCallbacks(getVipRunnable);
                mHandler.removeCallbacks(mHideChannelNumRun);
                Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (mSyplayStd != null) {
                try {
                    mSyplayStd.stopPlay();
                    Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }


            mSyplayStd = null;
            mHandler = null;

            Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            e.printStackTrace();
        }

        super.onDestroy();

    }


    /**
     * Digit keys add their string to channelNum and show it. Navigation, OK and menu keys are
     * consumed while both panels are hidden. Their first down sets shortPress, and startTracking
     * lets the system report a long press. With a panel open they fall through, so the lists move
     * focus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 数字键输入频道号
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_NUMPAD_0:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_NUMPAD_1:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_NUMPAD_2:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_NUMPAD_3:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_NUMPAD_4:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_NUMPAD_5:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_NUMPAD_6:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_NUMPAD_7:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_NUMPAD_8:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_NUMPAD_9:
                setChannelNum(channelNum = channelNum + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            /*2.实现OK键(菜单键也算)功能。加上了以下代码实现“短按上下左右或者OK键后，唤起相应布局/按OK键，呼出频道列表”功能;*/
            case KeyEvent.KEYCODE_DPAD_UP://方向键向上
            case KeyEvent.KEYCODE_DPAD_DOWN://方向键向下
            case KeyEvent.KEYCODE_DPAD_LEFT://方向键向左
            case KeyEvent.KEYCODE_DPAD_RIGHT://方向键向右
            case KeyEvent.KEYCODE_DPAD_CENTER://确定键enter
            case KeyEvent.KEYCODE_ENTER://回车键
            case KeyEvent.KEYCODE_MENU://键盘上的Menu键
                if (mLlLeftLayout.getVisibility() == View.GONE
                        && mLlRightLayout.getVisibility() == View.GONE) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Without startTracking the system does not call onKeyLongPress for this
                        // key.
                        event.startTracking();
                        if (event.getRepeatCount() == 0) {
                            shortPress = true;
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * An arrow key held down cancels the short press, so its release does nothing. OK or Enter
     * held down opens the settings panel. Any other key goes to the default handling.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP://方向键向上
            case KeyEvent.KEYCODE_DPAD_DOWN://方向键向下
            case KeyEvent.KEYCODE_DPAD_LEFT://方向键向左
            case KeyEvent.KEYCODE_DPAD_RIGHT://方向键向右
                if (shortPress) {
                    shortPress = false;
                    return true;
                }
            // Arrows fall through to here when shortPress is already false. The check fails again,
            // and the method ends in the default handling.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (shortPress) {
                    shortPress = false;
                    showRightLayout();
                    return true;
                }
                break;
            default:
                return super.onKeyLongPress(keyCode, event);
        }
        if (shortPress) {
            shortPress = false;
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }


    /**
     * Acts only if shortPress survived, meaning no long press happened. Up plays the next channel,
     * Down the previous one, Left and Right change the source, Menu opens settings when the
     * channel panel is closed, and OK opens the channel panel. Up returns the default result, the
     * others consume the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {

            /*start*/ /*2.实现OK键(菜单键也算)功能。加上了以下代码实现“短按上下左右或者OK键后，唤起相应布局/按OK键，呼出频道列表”功能;*/
            case KeyEvent.KEYCODE_DPAD_UP://方向键向上
                if (shortPress) {
                    Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event);

                    if (mLlLeftLayout.getVisibility() == View.GONE
                            && mLlRightLayout.getVisibility() == View.GONE) {
                        //当左面板和右面板都隐藏时，抬起按钮后执行下一频道切换
                        playNext();
                    }
                }
                shortPress = false;
                return super.onKeyUp(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_DOWN://方向键向下
                if (shortPress) {
                    Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event);
                    if (mLlLeftLayout.getVisibility() == View.GONE
                            && mLlRightLayout.getVisibility() == View.GONE) {
                        //当左面板和右面板都隐藏时，抬起按钮后执行上一频道切换
                        playPrevious();
                    }
                }
                shortPress = false;
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT://方向键向左
                if (shortPress) {
                    Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event);
                    if (mLlLeftLayout.getVisibility() == View.GONE
                            && mLlRightLayout.getVisibility() == View.GONE) {
                        //当左面板和右面板都隐藏时，抬起按钮后执行上一选线切换
                        playSourcePre();
                    }
                }
                shortPress = false;
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT://方向键向右
                if (shortPress) {
                    if (mLlLeftLayout.getVisibility() == View.GONE
                            && mLlRightLayout.getVisibility() == View.GONE) {
                        //当左面板和右面板都隐藏时，抬起按钮后执行下一选线切换
                        playSourceNext();
                    }
                }
                shortPress = false;
                return true;
            case KeyEvent.KEYCODE_MENU://键盘上的Menu键：左面板隐藏时呼出右面板
                if (shortPress && mLlLeftLayout.getVisibility() == View.GONE) {
                    showRightLayout();
                }
                shortPress = false;
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER://确定键enter
            case KeyEvent.KEYCODE_ENTER://回车键
                if (shortPress) {
                    Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event);
                    showLeftLayout();
                }
                shortPress = false;
                return true;
            /*end*/
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Leaving the screen stops playback, drops every queued runnable including the clock and VIP
     * poll, cancels three network tags, removes one stored key and finishes the activity.
     * Returning later builds it again through init.
     */
    @Override
    public void onPause() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 为避免应用转入后台播放视频,取消handler 里的线程
        mSyplayStd.stopPlay(true);
        mHandler.removeCallbacksAndMessages(null);
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppManager.getInstance().finishActivity(this);
        super.onPause();
    }


    @Override
    public void onRestart() {
        super.onRestart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onStop();
    }


    @Override
    public int getLayoutResID() {
        return 2131558429;
    }

}
