/*
 * Shows one video's details and plays its episodes in a TV-style player. The player, its tool
 * panels and its key handling are all driven from this screen. `init` runs three steps in order:
 * `initView` wires the tool rows and their adapters, `initVideoPlayer` configures the proxy and
 * the player, and `initData` builds the tool icons, loads saved history and requests the detail.
 * `DetailCall` fills the views and calls `getPlayFrom`, which builds the source list. From there
 * `getPlayUrl` builds the episode list and `startPlay` → `continueStartPlay` optionally runs the
 * URL through a parse API before `playVod` hands a data source to the player. `VodPlayCallback`
 * reacts to player state and progress: it seeks to a saved position or opening mark, skips to the
 * next episode, shows network speed and saves history every 5 s. Most methods share the fields
 * `mPlayFromPosition`, `mPlayUrlPosition`, `mCurrentTime`, `mFilmOpening` and `mFilmEnding`.
 */
package com.tordaren.app.activity;

import app.media.text.PlayerUtils;

import app.adapter2.PlayToolsTitleAdapter;
import app.adapter2.DetailToolsAdapter;
import app.adapter2.PlayFromAdapter;
import app.adapter2.VodPlayFromAdapter;
import app.adapter2.VodPlayToolsTitleAdapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tordaren.app.Application;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.AnalysisDataBean;
import com.tordaren.app.bean.databean.VodDetailToolsDataBean;
import com.tordaren.app.bean.databean.VodOpEdDataBean;
import com.tordaren.app.bean.databean.VodPlayFromDataBean;
import com.tordaren.app.bean.databean.VodPlayHistoryDataBean;
import com.tordaren.app.bean.databean.VodPlayToolsTitleDataBean;
import com.tordaren.app.bean.jsonbean.AnalysisJsonBean;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.bean.jsonbean.VodDetailJsonBean;
import com.tordaren.app.utils.Glide.GlideUtils;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.sy.play.Incidents.PlayCallback;
import com.sy.play.SYDataSource;
import com.sy.play.SYMediaInterface;
import com.sy.play.SYSurfaceView;
import com.sy.play.SYTextureView;
import com.sy.play.SYplay;
import com.sy.play.SYplayStd;
import com.sy.play.configure.UIConfigure;
import com.sy.play.enume.DoubleSpeedEnume;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.enume.PlayDirectionEnume;
import com.sy.play.util.LogUtility;
import com.sy.play.util.SelectorFactory;
import com.sy.play.util.SysUtil;
import com.sy.play.view.PlayDefaultRootView;
import com.sy.play.view.UIControllableOnClickListener;
import com.sy.play.view.anthology.AnthologyItem;
import com.sy.play.view.live.LiveItem;
import com.sy.proxy.ProxyCallback;
import com.sy.proxy.ProxyTool;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.context.Logger;

import app.episode.Episode;

import app.player.callback.PlayCallbackHelper;

import app.util3.NetSpeed;

import com.google.gson.reflect.TypeToken;

import app.util3.StringDecoder;

import app.proxy.ProxyCallbackHelper;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VodDetailActivity extends BaseActivity {
    /**
     * Log tag handed to the `Logs` and `Logger` calls throughout the activity.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main looper. The tool auto-hide, network speed polling, periodic history saving and delayed
     * D-pad seeks all run on it. `onPause` clears every callback on it at once.
     */
    final Handler mHandler = new Handler();
    /**
     * Container that `initVideoPlayer` installs as the player's default root view.
     */
    private PlayDefaultRootView mLlPlayer;
    SYplayStd mSyplayStd;
    /**
     * The whole tool bar; `showToolsRunnable`, `hideToolsRunnable`, `onBackPressed` and
     * `dispatchKeyEvent` all branch on its visibility.
     */
    private RelativeLayout mRlVodDetailTools;

    /**
     * Position in ms that `stateChange` seeks to once the player reports `STATE_PREPARED`; only
     * values above 0 seek, and the seek then sets it back to 0. The restart tool sets it to -1,
     * which stops `playVod` from copying the saved history time into it.
     */
    long mCurrentTime;
    ImageView mIvVodDetailPic;
    private TvRecyclerView mRvVodDetailTools;
    private DetailToolsAdapter mVodDetailToolsQuickAdapter;
    private List<VodDetailToolsDataBean> mVodDetailToolsDataBeanList;
    /**
     * Closes every sub-panel and then the bar itself. It runs 30 s after the bar was shown, and
     * straight away on back.
     */
    private final Runnable hideToolsRunnable = new Runnable() {
        @Override
        public void run() {
            hideToolsRv();
            mRlVodDetailTools.setVisibility(View.GONE);
        }
    };
    /**
     * Acts only while the bar is gone, so a tap or center key while it is already open neither
     * refocuses it nor restarts the hide timer. Focus goes to the tool row so the D-pad moves
     * through the icons.
     */
    private final Runnable showToolsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mRlVodDetailTools.getVisibility() == View.GONE) {
                    mRlVodDetailTools.setVisibility(View.VISIBLE);
                    mRvVodDetailTools.requestFocus();
                    startAutoHideTimer();
                }
            } catch (Exception ignored) {
            }
        }
    };
    TextView mVodPlayTime;
    TextView mTvVodDetailTitle;
    TextView mTvVodDetailRemarks;
    TextView mTvVodDetailClass;
    TextView mTvVodDetailActor;
    TextView mTvVodDetailContent;
    String mVodPlayFrom;
    String mVodPlayUrl;
    String mVodPic;
    String mVodArea;
    String mVodYear;
    String mVodLang;
    private String mVodId;
    LinearLayout mLlVodDetailToolsPlayepi;
    TvRecyclerView mRvVodDetailToolsPlayFrom;
    VodPlayFromAdapter mVodPlayFromQuickAdapter;
    /**
     * Episode entries for the current source; `getPlayUrl` replaces this list with a new one each
     * time a source is chosen.
     */
    private List<VodPlayFromDataBean> mVodPlayUrlList;
    private PlayFromAdapter mVodPlayUrlQuickAdapter;
    /**
     * Saved history entry for this video, found by `getVodPlayHistory`; it stays null when no
     * entry matches.
     */
    private VodPlayHistoryDataBean mVodPlayHistoryDataBean;
    TvRecyclerView mRvVodDetailToolsPlayUrl;
    private LinearLayout mLlVodDetailToolsRatio;
    private PlayToolsTitleAdapter mVodPlayToolsRatioAdapter;
    private LinearLayout mLlVodDetailToolsSpeed;
    private PlayToolsTitleAdapter mVodPlayToolsSpeedAdapter;
    private LinearLayout mLlVodDetailToolsResolution;
    private PlayToolsTitleAdapter mVodPlayToolsResolutionAdapter;
    TextView mTvPlaySpeed;
    private List<VodPlayToolsTitleDataBean> mVodPlayToolsRatioList;
    private List<VodPlayToolsTitleDataBean> mVodPlayToolsSpeedList;
    private List<VodPlayToolsTitleDataBean> mVodPlayToolsResolutionList;
    private List<VodPlayToolsTitleDataBean> mVodPlayToolsOpEdList;
    private List<VodPlayToolsTitleDataBean> mVodPlayToolsDecodeList;
    /**
     * Variant names reported by the proxy's HLS parse callback; `addToolResolution` builds the
     * resolution panel from it.
     */
    private List<String> mResolution;
    private PlayToolsTitleAdapter mVodPlayToolsDecodeAdapter;
    private LinearLayout mLlVodDetailToolsDecode;
    /**
     * Index into the source adapter's data; it selects the source whose episode string, VIP flag
     * and id are used for playback.
     */
    int mPlayFromPosition = 0;
    /**
     * Index into the episode adapter's data. `getPlayUrl` clamps it to the last episode and
     * `playNext` wraps it to 0.
     */
    private int mPlayUrlPosition = 0;
    /**
     * Set in `onPause` when episodes were loaded and playback was not cast; `onResume` clears it
     * and restarts the current episode.
     */
    private boolean mReplayOnResume;
    /**
     * Opening mark as a ms offset from the start, held as a string; an empty string means no mark
     * is set.
     */
    String mFilmOpening;
    /**
     * Ending mark as the ms left before the end, held as a string; `onProgress` jumps to the next
     * episode once the remaining time drops to it.
     */
    String mFilmEnding;
    private VodPlayToolsTitleAdapter mVodPlayToolsOpEdAdapter;
    private LinearLayout mLlVodDetailToolsOped;
    RelativeLayout mRlDetailInfoContainer;
    private LinearLayout mCenterContainer;

    private TextView mTvCurrentPosition;
    private TextView mTvDuration;
    private ProgressBar mProPercent;
    SeekBar mSbNormal;
    /**
     * Sum of the ±10 s steps from D-pad presses in the current seek session, in ms.
     */
    private long simSlideOffset = 0L;
    /**
     * Clamped target position of the current D-pad seek session; `updateSeekRunnable` seeks to it.
     */
    private int simSeekPosition = 0;
    TextView mTvVodDetailCurrentTime, mTvVodDetailTotalTime;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_vod_detail;
    }

    @Override
    public void init() {
        initView();
        initVideoPlayer();
        initData();
    }

    /**
     * Finds the views and creates one adapter per tool row. Each row's click listener writes its
     * setting to `mmkv` and applies it to the player right away, and the play methods read the
     * same keys again before each start.
     */
    private void initView() {
        mLlPlayer = findViewById(R.id.ll_player);
        mSyplayStd = findViewById(R.id.mVideoView);
        mRlVodDetailTools = findViewById(R.id.rl_vod_detail_tools);
        mIvVodDetailPic = findViewById(R.id.iv_vod_detail_pic);
        mRvVodDetailTools = findViewById(R.id.rv_vod_detail_tools);
        mTvVodDetailTitle = findViewById(R.id.tv_vod_detail_title);
        mTvVodDetailRemarks = findViewById(R.id.tv_vod_detail_remarks);
        mTvVodDetailClass = findViewById(R.id.tv_vod_detail_class);
        mTvVodDetailActor = findViewById(R.id.tv_vod_detail_actor);
        mTvVodDetailContent = findViewById(R.id.tv_vod_detail_content);

        mLlVodDetailToolsPlayepi = findViewById(R.id.ll_vod_detail_tools_playepi);
        mRvVodDetailToolsPlayFrom = findViewById(R.id.rv_vod_detail_tools_playfrom);
        mRvVodDetailToolsPlayUrl = findViewById(R.id.rv_vod_detail_tools_playurl);
        mLlVodDetailToolsRatio = findViewById(R.id.ll_vod_detail_tools_ratio);
        TvRecyclerView mRvVodPlayToolsRatio = findViewById(R.id.rv_vod_play_tools_ratio);
        mLlVodDetailToolsSpeed = findViewById(R.id.ll_vod_detail_tools_speed);
        TvRecyclerView mRvVodPlayToolsSpeed = findViewById(R.id.rv_vod_play_tools_speed);
        mLlVodDetailToolsResolution = findViewById(R.id.ll_vod_detail_tools_resolution);
        TvRecyclerView mRvVodPlayToolsResolution = findViewById(R.id.rv_vod_play_tools_resolution);

        mTvPlaySpeed = findViewById(R.id.tv_play_speed);
        mVodPlayTime = findViewById(R.id.tv_vod_time);
        mLlVodDetailToolsDecode = findViewById(R.id.ll_vod_detail_tools_decode);
        TvRecyclerView mRvVodPlayToolsDecode = findViewById(R.id.rv_vod_play_tools_decode);
        mLlVodDetailToolsOped = findViewById(R.id.ll_vod_detail_tools_oped);
        TvRecyclerView mRvVodPlayToolsOped = findViewById(R.id.rv_vod_play_tools_oped);
        mCenterContainer = findViewById(R.id.center_container);

        mTvCurrentPosition = findViewById(R.id.tv_current_position);
        mTvDuration = findViewById(R.id.tv_duration);
        mProPercent = findViewById(R.id.pro_percent);
        mSbNormal = findViewById(R.id.sb_normal);
        mSbNormal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 拖拽时不需要处理
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖拽时不需要处理
            }

            // The bar's progress is a percentage, so the target is progress × duration / 100; for
            // example 25 on a 3,600,000 ms video seeks to 900,000 ms.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 拖拽结束后，根据SeekBar的进度来设置视频播放的时间
                mSyplayStd.seekTo(seekBar.getProgress() * mSyplayStd.getDuration() / 100L);
            }
        });
        // Each D-pad press moves the bar one percent, kept within 0..100, and seeks at once. For
        // example, 40 with a 1,200,000 ms duration becomes 41 and seeks to 492,000 ms. Returning
        // true stops the key from also moving focus.
        mSbNormal.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int progress = mSbNormal.getProgress();

                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // 模拟向左滑动
                        progress = Math.max(0, progress - 1);
                        mSbNormal.setProgress(progress);
                        mSyplayStd.seekTo(progress * mSyplayStd.getDuration() / 100);
                        return true; // 消耗按键事件，防止事件继续传递
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // 模拟向右滑动
                        progress = Math.min(100, progress + 1);
                        mSbNormal.setProgress(progress);
                        mSyplayStd.seekTo(progress * mSyplayStd.getDuration() / 100);
                        return true; // 消耗按键事件，防止事件继续传递
                    }
                }
                return false; // 未处理的按键事件继续传递给系统处理
            }
        });
        mTvVodDetailCurrentTime = findViewById(R.id.tv_vod_detail_current_time);
        mTvVodDetailTotalTime = findViewById(R.id.tv_vod_detail_total_time);

        mVodDetailToolsDataBeanList = new ArrayList<>();
        mRvVodDetailTools.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodDetailToolsQuickAdapter = new DetailToolsAdapter(R.layout.item_vod_detail_tools, mVodDetailToolsDataBeanList);
        mRvVodDetailTools.setAdapter(mVodDetailToolsQuickAdapter);
        // Swallows DPAD_DOWN on the tool row so focus cannot drop out of the bar downward; any
        // other key falls through.
        mRvVodDetailTools.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // 拦截向下键
                        return true;
                    }
                }
                return false;
            }
        });
        mRvVodDetailTools.setOnItemListener(new VodDetailSelectListener(this));
        // Positions follow the icon order that `initData` adds to the list: 0 play/pause, 1 info,
        // 2 previous, 3 next, 4 restart, 5 episodes, 6 ratio, 7 speed, 8 resolution, 9 favourite,
        // 10 decoder, 11 opening/ending. Reordering that array requires the same change here.
        mVodDetailToolsQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    hideToolsRv();
                    // Compares the player state's enum name with a decoded constant. On a match it
                    // pauses and switches icon 0 to the play image; otherwise it resumes and shows
                    // the pause image.
                    if (mSyplayStd.getPlayState().name().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        mSyplayStd.pausePlay();
                        mVodDetailToolsQuickAdapter.getData().get(0).tools_img = R.drawable.ic_vod_play;
                        mVodDetailToolsQuickAdapter.notifyItemChanged(0);
                    } else {
                        mSyplayStd.continuePlay();
                        mVodDetailToolsQuickAdapter.getData().get(0).tools_img = R.drawable.ic_vod_pause;
                        mVodDetailToolsQuickAdapter.notifyItemChanged(0);
                    }
                    break;
                case 1:
                    hideToolsRv();
                    // Toggles the detail info panel, which `initData` finds and hides.
                    if (mRlDetailInfoContainer.getVisibility() == View.VISIBLE) {
                        mRlDetailInfoContainer.setVisibility(View.GONE);
                    } else {
                        mRlDetailInfoContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    hideToolsRv();
                    playPre();
                    break;
                case 3:
                    hideToolsRv();
                    playNext();
                    break;
                case 4:
                    // -1 makes `playVod` skip restoring the saved time, so the episode starts from
                    // the beginning, or from the opening mark if one is set.
                    mCurrentTime = -1;
                    hideToolsRv();
                    startPlay(mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).url, mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name);
                    break;
                case 5:
                    // Opens or closes the episode panel. Focus is requested inside `post` so the
                    // panel has been laid out and the rows' child counts are known. The source row
                    // is preferred, then the episode row; the `Logs` calls only record sizes and
                    // positions.
                    if (mLlVodDetailToolsPlayepi.getVisibility() == View.GONE) {
                        hideToolsRv();
                        mRlDetailInfoContainer.setVisibility(View.GONE);
                        mLlVodDetailToolsPlayepi.setVisibility(View.VISIBLE);
                        mLlVodDetailToolsPlayepi.requestLayout();
                        mLlVodDetailToolsPlayepi.post(() -> {
                            Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + mVodPlayFromQuickAdapter.getData().size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mVodPlayUrlQuickAdapter.getData().size());
                            Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + mLlVodDetailToolsPlayepi.getVisibility() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLlVodDetailToolsPlayepi.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLlVodDetailToolsPlayepi.getHeight());
                            int[] location = new int[2];
                            mLlVodDetailToolsPlayepi.getLocationOnScreen(location);
                            Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + location[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + location[1]);
                            Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + mRlVodDetailTools.getVisibility());
                            // 尝试将焦点移动到 mRvVodDetailToolsPlayFrom
                            if (mRvVodDetailToolsPlayFrom.getChildCount() > 0) {
                                mRvVodDetailToolsPlayFrom.requestFocus();
                                Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else if (mRvVodDetailToolsPlayUrl.getChildCount() > 0) {
                                // 如果 mRvVodDetailToolsPlayFrom 的子视图为空，尝试将焦点移动到 mRvVodDetailToolsPlayUrl
                                mRvVodDetailToolsPlayUrl.requestFocus();
                                Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + mRvVodDetailToolsPlayFrom.getChildCount());
                            }
                        });
                    } else {
                        mLlVodDetailToolsPlayepi.setVisibility(View.GONE);
                        Logs.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                case 6:
                    addToolRatio();
                    break;
                case 7:
                    addToolSpeed();
                    break;
                case 8:
                    addToolResolution();
                    break;
                case 9:
                    hideToolsRv();
                    // `BaseConfig.IS_XXX` picks which `ToolUtils` lookup and removal is used.
                    // Adding always goes through `saveVodPlayFav`, which makes the same choice of
                    // store. Icon 9 and the toast are updated to match the new state.
                    if (BaseConfig.IS_XXX ? ToolUtils.isVodInHistory(mVodId) : ToolUtils.hasVodHistory(mVodId)) {
                        if (BaseConfig.IS_XXX) {
                            ToolUtils.removeVodHistoryEntry(mVodId);
                        } else {
                            ToolUtils.removeVodPlayHistory(mVodId);
                        }
                        mVodDetailToolsQuickAdapter.getData().get(9).tools_img = R.drawable.ic_vod_detail_fav;
                        mVodDetailToolsQuickAdapter.notifyItemChanged(9);
                        showToast(getString(R.string.remove_from_fav_success));
                    } else {
                        saveVodPlayFav();
                        mVodDetailToolsQuickAdapter.getData().get(9).tools_img = R.drawable.ic_vod_detail_fav_has;
                        mVodDetailToolsQuickAdapter.notifyItemChanged(9);
                        showToast(getString(R.string.add_from_fav_success));
                    }
                    break;
                case 10:
                    addToolDecode();
                    break;
                case 11:
                    addToolOpEd();
                    break;
                default:
                    break;
            }
        });


        List<VodPlayFromDataBean> list = new ArrayList<>();
        mRvVodDetailToolsPlayFrom.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodPlayFromQuickAdapter = new VodPlayFromAdapter(R.layout.item_play_from, list);

        mRvVodDetailToolsPlayFrom.setAdapter(mVodPlayFromQuickAdapter);
        mRvVodDetailToolsPlayFrom.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView recyclerView, View view, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
            }

            @Override
            public void onItemClick(TvRecyclerView recyclerView, View view, int position) {

            }
        });
        // A source whose `isVip` equals the decoded constant needs a VIP check when
        // `ToolUtils.isNotVipCode` is true. The check answers asynchronously and is moved to the
        // UI thread. The source is selected and its episodes rebuilt only if the answer is true;
        // any other source is switched to at once.
        mVodPlayFromQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mVodPlayFromQuickAdapter.getData().get(position).isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && ToolUtils.isNotVipCode()) {
                ToolUtils.checkVipStatus(isVip -> runOnUiThread(() -> {
                    if (isVip) {
                        mVodPlayFromQuickAdapter.setSelectedPosition(position);
                        mPlayFromPosition = position;
                        getPlayUrl();
                    } else {
                        showToast(getString(R.string.vip_tip));
                    }
                }));
            } else {
                mVodPlayFromQuickAdapter.setSelectedPosition(position);
                mPlayFromPosition = position;
                getPlayUrl();
            }
        });


        mVodPlayUrlList = new ArrayList<>();
        mRvVodDetailToolsPlayUrl.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodPlayUrlQuickAdapter = new PlayFromAdapter(R.layout.item_play_url, mVodPlayUrlList);

        mRvVodDetailToolsPlayUrl.setAdapter(mVodPlayUrlQuickAdapter);
        mRvVodDetailToolsPlayUrl.setOnItemListener(new TvRecyclerView.OnItemListener() {

            // Unfocused items go gray and the focused item white; the same colouring is used on
            // each tool row below.
            @Override
            public void onItemPreSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvPlayUrl = view.findViewById(R.id.tv_play_source);
                tvPlayUrl.setTextColor(mContext.getResources().getColor(R.color.gray_B0B0B0));
            }

            @Override
            public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvPlayUrl = view.findViewById(R.id.tv_play_source);
                tvPlayUrl.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onItemClick(TvRecyclerView recyclerView, View view, int position) {

            }
        });

        // Resets the pending seek to 0 rather than -1, so `playVod` still restores the saved time
        // when this is the episode recorded in history.
        mVodPlayUrlQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVodPlayUrlQuickAdapter.setSelectedPosition(position);
            mPlayUrlPosition = position;
            mCurrentTime = 0;
            startPlay(mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).url, mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name);
        });


        mVodPlayToolsRatioList = new ArrayList<>();
        mRvVodPlayToolsRatio.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodPlayToolsRatioAdapter = new PlayToolsTitleAdapter(R.layout.item_play_vod_tools, mVodPlayToolsRatioList);
        mRvVodPlayToolsRatio.setAdapter(mVodPlayToolsRatioAdapter);
        mRvVodPlayToolsRatio.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.gray_B0B0B0));
            }

            @Override
            public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onItemClick(TvRecyclerView recyclerView, View view, int position) {

            }
        });
        // The chosen position 0..3 is stored under `PLAY_SCALE` and copied to the player's display
        // type. `getPlayScale` reads it back before every playback, so the choice carries over to
        // later episodes.
        mVodPlayToolsRatioAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVodPlayToolsRatioAdapter.setSelectedPosition(position);
            switch (position) {
                case 0:
                    mmkv.putInt(BaseConfig.PLAY_SCALE, 0);
                    mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
                    break;
                case 1:
                    mmkv.putInt(BaseConfig.PLAY_SCALE, 1);
                    mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 1;
                    break;
                case 2:
                    mmkv.putInt(BaseConfig.PLAY_SCALE, 2);
                    mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 2;
                    break;
                case 3:
                    mmkv.putInt(BaseConfig.PLAY_SCALE, 3);
                    mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 3;
                    break;
            }
            mSyplayStd.setVideoImageDisplayType();
        });

        mVodPlayToolsResolutionList = new ArrayList<>();
        mRvVodPlayToolsResolution.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodPlayToolsResolutionAdapter = new PlayToolsTitleAdapter(R.layout.item_play_vod_tools, mVodPlayToolsResolutionList);
        mRvVodPlayToolsResolution.setAdapter(mVodPlayToolsResolutionAdapter);
        mRvVodPlayToolsResolution.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.gray_B0B0B0));
            }

            @Override
            public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onItemClick(TvRecyclerView recyclerView, View view, int position) {

            }
        });
        // Passes the item's title to `switchingClarity`; those titles are the names reported by
        // the HLS parse or the single fallback label. Any exception from the switch is dropped.
        mVodPlayToolsResolutionAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                mSyplayStd.switchingClarity(this.mVodPlayToolsResolutionAdapter.getData().get(position).title);
            } catch (Exception ignored) {
            }
        });

        mVodPlayToolsSpeedList = new ArrayList<>();
        mRvVodPlayToolsSpeed.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodPlayToolsSpeedAdapter = new PlayToolsTitleAdapter(R.layout.item_play_vod_tools, mVodPlayToolsSpeedList);
        mRvVodPlayToolsSpeed.setAdapter(mVodPlayToolsSpeedAdapter);
        mRvVodPlayToolsSpeed.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.gray_B0B0B0));
            }

            @Override
            public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onItemClick(TvRecyclerView recyclerView, View view, int position) {

            }
        });
        // Each of the seven positions stores a decoded constant under `PLAY_SPEED` and applies the
        // matching speed code from `DoubleSpeedEnume`. The positions must line up with the titles
        // and the lookup order in `addToolSpeed`. `playVod` overwrites the stored speed on every
        // start.
        mVodPlayToolsSpeedAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVodPlayToolsSpeedAdapter.setSelectedPosition(position);
            switch (position) {
                case 0:
                    mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mSyplayStd.setSpeed(DoubleSpeedEnume.getCodeByName(StringDecoder.decode(new byte[]{}, new byte[]{}).trim().toLowerCase()));
                    break;
                case 1:
                    mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mSyplayStd.setSpeed(DoubleSpeedEnume.getCodeByName(StringDecoder.decode(new byte[]{}, new byte[]{}).trim().toLowerCase()));
                    break;
                case 2:
                    mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mSyplayStd.setSpeed(DoubleSpeedEnume.getCodeByName(StringDecoder.decode(new byte[]{}, new byte[]{}).trim().toLowerCase()));
                    break;
                case 3:
                    mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mSyplayStd.setSpeed(DoubleSpeedEnume.getCodeByName(StringDecoder.decode(new byte[]{}, new byte[]{}).trim().toLowerCase()));
                    break;
                case 4:
                    mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mSyplayStd.setSpeed(DoubleSpeedEnume.getCodeByName(StringDecoder.decode(new byte[]{}, new byte[]{}).trim().toLowerCase()));
                    break;
                case 5:
                    mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mSyplayStd.setSpeed(DoubleSpeedEnume.getCodeByName(StringDecoder.decode(new byte[]{}, new byte[]{}).trim().toLowerCase()));
                    break;
                case 6:
                    mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mSyplayStd.setSpeed(DoubleSpeedEnume.getCodeByName(StringDecoder.decode(new byte[]{}, new byte[]{}).trim().toLowerCase()));
                    break;
            }
        });

        mVodPlayToolsDecodeList = new ArrayList<>();
        mRvVodPlayToolsDecode.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodPlayToolsDecodeAdapter = new PlayToolsTitleAdapter(R.layout.item_play_vod_tools, mVodPlayToolsDecodeList);
        mRvVodPlayToolsDecode.setAdapter(mVodPlayToolsDecodeAdapter);
        mRvVodPlayToolsDecode.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.gray_B0B0B0));
            }

            @Override
            public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onItemClick(TvRecyclerView recyclerView, View view, int position) {

            }
        });
        // Stores the position as a string under `PLAY_TYPE`, then restarts the current episode so
        // `getPlayType` applies the chosen kernel. `addToolDecode` parses the same value back with
        // `Integer.parseInt`.
        mVodPlayToolsDecodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVodPlayToolsDecodeAdapter.setSelectedPosition(position);
            mmkv.putString(BaseConfig.PLAY_TYPE, String.valueOf(position));
            startPlay(mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).url, mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name);
        });

        mVodPlayToolsOpEdList = new ArrayList<>();
        mRvVodPlayToolsOped.setLayoutManager(new V7LinearLayoutManager(this, V7LinearLayoutManager.HORIZONTAL, false));
        mVodPlayToolsOpEdAdapter = new VodPlayToolsTitleAdapter(R.layout.item_play_vod_tools, mVodPlayToolsOpEdList);
        mRvVodPlayToolsOped.setAdapter(mVodPlayToolsOpEdAdapter);
        mRvVodPlayToolsOped.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemPreSelected(TvRecyclerView recyclerView, View view, int position) {
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.gray_B0B0B0));

            }

            @Override
            public void onItemSelected(TvRecyclerView recyclerView, View view, int position) {
                // Moving the selection with focus keeps the highlight on the focused mark; the
                // focus listener below clears it to -1 when the row loses focus.
                mVodPlayToolsOpEdAdapter.setSelectedPosition(position);
                TextView tvVodPlayToolsVideo = view.findViewById(R.id.tv_vod_play_tools_video);
                tvVodPlayToolsVideo.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            @Override
            public void onItemClick(TvRecyclerView recyclerView, View view, int position) {

            }
        });
        mRvVodPlayToolsOped.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mVodPlayToolsOpEdAdapter.setSelectedPosition(-1);
            }
        });
        // Item 0 records the current position as the opening mark. Item 1 records duration minus
        // position as the ending mark; for example, at 2,580,000 ms of 2,700,000 ms it stores
        // 120,000. Both marks are saved together on each change, so setting one keeps the other.
        mVodPlayToolsOpEdAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                mFilmOpening = String.valueOf(mSyplayStd.getCurrentPosition());
                VodOpEdDataBean vodOpEdDataBean = new VodOpEdDataBean();
                vodOpEdDataBean.opening = mFilmOpening;
                vodOpEdDataBean.ending = mFilmEnding;
                ToolUtils.saveVodOpEd(mVodId, vodOpEdDataBean);
                mVodPlayToolsOpEdAdapter.getData().get(0).title = ToolUtils.formatClock((int) mSyplayStd.getCurrentPosition());
                mVodPlayToolsOpEdAdapter.notifyItemChanged(0);
            } else if (position == 1) {
                mFilmEnding = String.valueOf(mSyplayStd.getDuration() - mSyplayStd.getCurrentPosition());
                VodOpEdDataBean vodOpEdDataBean = new VodOpEdDataBean();
                vodOpEdDataBean.opening = mFilmOpening;
                vodOpEdDataBean.ending = mFilmEnding;
                ToolUtils.saveVodOpEd(mVodId, vodOpEdDataBean);
                mVodPlayToolsOpEdAdapter.getData().get(1).title = ToolUtils.formatClock(Integer.parseInt(mFilmEnding));
                mVodPlayToolsOpEdAdapter.notifyItemChanged(1);
            }
        });
        // A long press clears that mark to an empty string, saves both marks and shows the "not
        // set" label; it returns true to report the long press as handled.
        mVodPlayToolsOpEdAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (position == 0) {
                mFilmOpening = "";
                VodOpEdDataBean vodOpEdDataBean = new VodOpEdDataBean();
                vodOpEdDataBean.opening = mFilmOpening;
                vodOpEdDataBean.ending = mFilmEnding;
                ToolUtils.saveVodOpEd(mVodId, vodOpEdDataBean);
                mVodPlayToolsOpEdAdapter.getData().get(0).title = getString(R.string.opening_not_set);
                mVodPlayToolsOpEdAdapter.notifyItemChanged(0);
            } else if (position == 1) {
                mFilmEnding = "";
                VodOpEdDataBean vodOpEdDataBean = new VodOpEdDataBean();
                vodOpEdDataBean.opening = mFilmOpening;
                vodOpEdDataBean.ending = mFilmEnding;
                ToolUtils.saveVodOpEd(mVodId, vodOpEdDataBean);
                mVodPlayToolsOpEdAdapter.getData().get(1).title = getString(R.string.ending_not_set);
                mVodPlayToolsOpEdAdapter.notifyItemChanged(1);
            }
            return true;
        });
    }

    /**
     * Writes a boolean to the named field of the player's `UIConfigure` through reflection, puts
     * the field's accessibility back, then posts a refresh of the top and bottom bars. A missing
     * field or a wrong type throws, and the catch turns that into a silent no-op.
     */
    private void setPlayerUI(String fieldName, boolean flag) {
        try {
            UIConfigure uiConfigure = mSyplayStd.getUiConfigure();

            // 使用反射修改配置字段
            Class<?> clazz = uiConfigure.getClass();
            Field field = clazz.getDeclaredField(fieldName);
            boolean accessible = field.isAccessible();
            field.setAccessible(true);
            field.set(uiConfigure, flag);
            field.setAccessible(accessible);
            mSyplayStd.post(() -> {
                mSyplayStd.getBottomMain().refresh();
                mSyplayStd.getTopMain().refresh();
            });

        } catch (Exception ignored) {
        }
    }

    /**
     * Empties the metadata strings first, so history saved before the detail arrives stores ""
     * instead of null. The twelve icons are added in the order the tool click switch expects.
     * History is loaded before the detail request because `getPlayFrom`, run from the response,
     * needs it to pick the saved source and episode.
     */
    private void initData() {
        mVodPic = "";
        mVodArea = "";
        mVodYear = "";
        mVodLang = "";
        try {
            mVodId = BaseConfig.VOD_ID;
            int[] ints = {
                    R.drawable.ic_vod_play_pause, R.drawable.ic_vod_detail_info, R.drawable.ic_vod_play_pre, R.drawable.ic_vod_play_next, R.drawable.ic_vod_play_reset, R.drawable.ic_vod_playepi,
                    R.drawable.ic_vod_play_ratio, R.drawable.ic_vod_play_speed, R.drawable.ic_vod_play_resolution, R.drawable.ic_vod_detail_fav, R.drawable.ic_vod_play_decode, R.drawable.ic_vod_play_oped
            };
            for (int anInt : ints) {
                VodDetailToolsDataBean vodDetailToolsDataBean = new VodDetailToolsDataBean(anInt, "");
                mVodDetailToolsDataBeanList.add(vodDetailToolsDataBean);
            }
            mVodDetailToolsQuickAdapter.setData(mVodDetailToolsDataBeanList);

            // The info container is first found here rather than in `initView`, so tool action 1
            // depends on `initData` having run.
            mRlDetailInfoContainer = findViewById(R.id.rl_detail_info_container);
            mRlDetailInfoContainer.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
        getVodPlayHistory();
        getDetailData();
    }

    private void initVideoPlayer() {
        // The callback's `onHlsParseCompleted` stores the variant list for the resolution panel.
        // `getHandler` hands the proxy this activity's main-thread handler, and errors go to
        // `ProxyCallbackHelper`.
        ProxyTool.addProxyCallback(new ProxyCallback() {
            @Override
            public String getXYMd5() {
                return ProxyCallbackHelper.getCallbackTag(this);
            }

            @Override
            public boolean filter(String url) {
                return ProxyCallbackHelper.shouldHandle(this, url);
            }

            @Override
            public Handler getHandler() {
                return mHandler;
            }

            @Override
            public void onHlsParseCompleted(String url, List<String> list, int i) {
                mResolution = list;
            }

            @Override
            public void OnPlannedSpeed(String url, int speed, boolean flag) {
            }

            @Override
            public void OnPlannedSpeed(String url, Map<Integer, Boolean> urlSpeedList) {
            }

            @Override
            public void OnParsingIsComplete(String url, int lastTimeStamp) {
            }

            @Override
            public void onErr(String url, Throwable throwable) {
                ProxyCallbackHelper.reportError(this, url, throwable);
            }
        });
        // Cache limits are 3 × 1024³ = 3,221,225,472 bytes and 1 × 1024³ bytes. The `L` suffix
        // keeps the product in `long`; as an `int` it would exceed 2,147,483,647.
        ProxyTool.setMaxMinCacheSize(3 * 1024L * 1024L * 1024L, 1 * 1024L * 1024L * 1024L);
        mSyplayStd.setDefaultRoot(mLlPlayer);
        mSyplayStd.setPlayCallback(new VodPlayCallback(this));
        mSyplayStd.setUiControllableOnClickListener(new UIControllableOnClickListener() {
            @Override
            public void onKey_66(PlayDirectionEnume directionEnume) {

            }

            @Override
            public boolean onClickScreenProjection() {
                return true;
            }

            @Override
            public boolean OnKeyCodeDistribution(int keyCode, boolean isTouch, boolean isKeyDown) {
                return false;
            }

            @Override
            public boolean onClickFullScreen(PlayDirectionEnume directionEnume) {
                return true;
            }

            @Override
            public void onTopClick(PlayDirectionEnume directionEnume) {

            }

            @Override
            public void onClickNextEpisode() {
            }

            @Override
            public boolean onClickAnthology() {
                return true;
            }

            @Override
            public void onDownClick(PlayDirectionEnume directionEnume) {

            }

            @Override
            public boolean onClickMultiple() {

                return true;
            }

            @Override
            public void onClickSetting() {
            }

            @Override
            public boolean onClickretryBtn() {
                return true;
            }


            @Override
            public boolean onClickBack(PlayDirectionEnume directionEnume) {
                return false;
            }

            @Override
            public void onLeftClick(PlayDirectionEnume directionEnume) {
            }

            @Override
            public void onRightClick(PlayDirectionEnume directionEnume) {
            }

            @Override
            public void onBack(PlayDirectionEnume directionEnume) {

            }

        });
        mSyplayStd.setPlayClickListener(new SYplay.PlayClickListener() {

            @Override
            public void onDown(float x, float y) {
            }


            // A single tap opens the tool bar through the same runnable as the center key in
            // `dispatchKeyEvent`.
            @Override
            public boolean onSingleTapConfirmed(float x, float y) {
                mHandler.post(showToolsRunnable);
                return true;
            }

            @Override
            public boolean OneFingerMOVE(float x, float y) {
                return true;
            }

            @Override
            public void onAction_Up(float x, float y) {

            }

            @Override
            public boolean onDoubleTap(float x, float y) {
                return true;
            }

            @Override
            public boolean onLongPress(float x, float y) {

                return false;

            }

        });

        // Whenever the player's root gains focus, focus is passed on to the inner `playFocusView`,
        // which is made focusable first so the request can succeed.
        mSyplayStd.getDefaultRoot().setOnFocusChangeListener((v, hasFocus) -> {
            mSyplayStd.playFocusView.setFocusable(true);
            if (hasFocus) {
                mSyplayStd.playFocusView.requestFocus();
            }
        });

        // 全屏时的背景设置为黑色
        mSyplayStd.getDefaultRoot().setBackground(SelectorFactory.getBackground(0xff000000));
        // Fixes the player to landscape and preview state and sets the data source's UA type
        // before any video is set up.
        SysUtil.setIsLandscapeScreen(true);
        mSyplayStd.setPreviewState(true);
        SYDataSource.UA_TYPE = 2;
        // Ten `UIConfigure` flags are set by reflection before first use. The eighth is set to
        // true and the others to false.
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        setPlayerUI(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    }

    /**
     * Takes a snapshot of the current video and position and stores it with the `ToolUtils` call
     * chosen by `BaseConfig.IS_XXX`. Both adapters must already contain the current positions,
     * since this method has no catch around the lookups.
     */
    private void saveVodPlayFav() {
        VodPlayHistoryDataBean vodPlayHistoryDataBean = new VodPlayHistoryDataBean();
        vodPlayHistoryDataBean.vod_id = mVodId;
        vodPlayHistoryDataBean.vod_name = mTvVodDetailTitle.getText().toString();
        vodPlayHistoryDataBean.vod_pic = mVodPic;
        vodPlayHistoryDataBean.vod_play_from = mVodPlayFromQuickAdapter.getData().get(mPlayFromPosition).id;
        vodPlayHistoryDataBean.vod_play_url_index = mPlayUrlPosition;
        vodPlayHistoryDataBean.vod_play_url_title = mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name;
        vodPlayHistoryDataBean.vod_current_time = mSyplayStd.getCurrentPosition();
        vodPlayHistoryDataBean.vod_actor = mTvVodDetailActor.getText().toString();
        vodPlayHistoryDataBean.vod_lang = mVodLang;
        vodPlayHistoryDataBean.vod_area = mVodArea;
        vodPlayHistoryDataBean.vod_year = mVodYear;
        vodPlayHistoryDataBean.vod_content = mTvVodDetailContent.getText().toString();
        if (BaseConfig.IS_XXX) {
            ToolUtils.saveVodHistoryEntry(vodPlayHistoryDataBean);
        } else {
            ToolUtils.saveVodFav(vodPlayHistoryDataBean);
        }
    }

    final Runnable netSpeedRunnable = new Runnable() {
        // Reads the current network speed off the main thread, shows it and, while the speed is still shown, schedules the next refresh in one second.
        @Override
        public void run() {
            new Thread(() -> {
                String netSpeed = NetSpeed.getNetSpeed(Application.getAppContext());
                runOnUiThread(() -> {
                    mTvPlaySpeed.setText(netSpeed);

                    // Removing before re-posting keeps at most one copy pending, even if
                    // `showNetSpeed` posted another while the background read was running. The
                    // loop stops once `hideNetSpeed` has made the view gone or the activity is
                    // destroyed.
                    mHandler.removeCallbacks(netSpeedRunnable);
                    if (mTvPlaySpeed.getVisibility() == View.VISIBLE && !isDestroyed()) {
                        mHandler.postDelayed(netSpeedRunnable, 1000L);
                    }
                });
            }).start();
        }
    };

    /**
     * Posting before showing is fine because the runnable checks visibility only after its
     * background read returns on the UI thread, by which time the view is visible.
     */
    final void showNetSpeed() {
        mHandler.post(netSpeedRunnable);
        mTvPlaySpeed.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the pending refresh; a read already running may still set text once, but it cannot
     * reschedule because the view is gone.
     */
    final void hideNetSpeed() {
        mHandler.removeCallbacks(netSpeedRunnable);
        mTvPlaySpeed.setText("");
        mTvPlaySpeed.setVisibility(View.GONE);
    }

    /**
     * Saves history and re-posts itself every 5 s, removing any pending copy first so repeated
     * `STATE_PREPARED` posts collapse into one loop. `onPause` and `onDestroy` stop it by clearing
     * the handler.
     */
    final Runnable savePlayHistoryRunnable = new Runnable() {
        @Override
        public void run() {
            saveVodPlayHistory();
            mHandler.removeCallbacks(savePlayHistoryRunnable);
            mHandler.postDelayed(this, 5000);
        }
    };

    /**
     * Builds the entry on the calling thread, because it reads views and the player, and writes it
     * on a new thread. If the adapters are still empty before the detail arrives, the lookup
     * throws and the catch skips the save.
     */
    private void saveVodPlayHistory() {
        try {
            VodPlayHistoryDataBean vodPlayHistoryDataBean = new VodPlayHistoryDataBean();
            vodPlayHistoryDataBean.vod_id = mVodId;
            vodPlayHistoryDataBean.vod_name = mTvVodDetailTitle.getText().toString();
            vodPlayHistoryDataBean.vod_pic = mVodPic;
            vodPlayHistoryDataBean.vod_play_from = mVodPlayFromQuickAdapter.getData().get(mPlayFromPosition).id;
            vodPlayHistoryDataBean.vod_play_url_index = mPlayUrlPosition;
            vodPlayHistoryDataBean.vod_play_url_title = mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name;
            vodPlayHistoryDataBean.vod_current_time = mSyplayStd.getCurrentPosition();
            vodPlayHistoryDataBean.vod_actor = mTvVodDetailActor.getText().toString();
            vodPlayHistoryDataBean.vod_lang = mVodLang;
            vodPlayHistoryDataBean.vod_area = mVodArea;
            vodPlayHistoryDataBean.vod_year = mVodYear;
            vodPlayHistoryDataBean.vod_content = mTvVodDetailContent.getText().toString();
            new Thread(() -> {
                if (BaseConfig.IS_XXX) {
                    ToolUtils.addVodToHistory(vodPlayHistoryDataBean);
                } else {
                    ToolUtils.saveVodPlayHistory(vodPlayHistoryDataBean);
                }
            }).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets icon 9 to the filled or empty favourite image from the store picked by
     * `BaseConfig.IS_XXX`. It is called after the detail loads, once `mVodId` and the icon list
     * exist.
     */
    final void isVodFavorite() {
        if (BaseConfig.IS_XXX) {
            if (ToolUtils.isVodInHistory(mVodId)) {
                mVodDetailToolsQuickAdapter.getData().get(9).tools_img = R.drawable.ic_vod_detail_fav_has;
                mVodDetailToolsQuickAdapter.notifyItemChanged(9);
            } else {
                mVodDetailToolsQuickAdapter.getData().get(9).tools_img = R.drawable.ic_vod_detail_fav;
                mVodDetailToolsQuickAdapter.notifyItemChanged(9);
            }
        } else {
            if (ToolUtils.hasVodHistory(mVodId)) {
                mVodDetailToolsQuickAdapter.getData().get(9).tools_img = R.drawable.ic_vod_detail_fav_has;
                mVodDetailToolsQuickAdapter.notifyItemChanged(9);
            } else {
                mVodDetailToolsQuickAdapter.getData().get(9).tools_img = R.drawable.ic_vod_detail_fav;
                mVodDetailToolsQuickAdapter.notifyItemChanged(9);
            }
        }
    }

    /**
     * The base is `cmsdz` or `cmsapi` from the start config depending on `BaseConfig.IS_XXX`,
     * followed by a decoded path constant and the video id. `DetailCall` handles the response.
     */
    private void getDetailData() {
        String getVodDetailUrl = "";
        if (BaseConfig.IS_XXX) {
            getVodDetailUrl = mStartJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{}) + mVodId;
        } else {
            getVodDetailUrl = mStartJsonBean.list.cmsapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + mVodId;
        }

        Logs.getLogger(TAG).debug(getVodDetailUrl);
        mNetUtils.getDataAsynFromNet(getVodDetailUrl, new DetailCall(this));
    }

    /**
     * Takes the first history entry with this video id and, only then, loads the opening and
     * ending marks for it. If no entry matches, `mVodPlayHistoryDataBean` keeps its earlier value.
     * `playVod` calls this again so each start sees the latest saved time.
     */
    private void getVodPlayHistory() {
        try {
            List<VodPlayHistoryDataBean> vodPlayHistoryDataBeans = getVodPlayHistoryDataBeans();
            if (vodPlayHistoryDataBeans == null || vodPlayHistoryDataBeans.isEmpty()) {
                return;
            }
            for (int i = 0; i < vodPlayHistoryDataBeans.size(); i++) {
                if (vodPlayHistoryDataBeans.get(i).vod_id.equals(mVodId)) {
                    mVodPlayHistoryDataBean = vodPlayHistoryDataBeans.get(i);
                    VodOpEdDataBean vodOpEdDataBean = new VodOpEdDataBean();
                    vodOpEdDataBean = ToolUtils.getVodOpEd(mVodId);
                    if (vodOpEdDataBean != null) {
                        mFilmOpening = vodOpEdDataBean.opening;
                        mFilmEnding = vodOpEdDataBean.ending;
                    }
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Picks one of four `ToolUtils` readers, based on whether `BaseConfig.ACTIVITY_STATUS` equals
     * a decoded constant and on `BaseConfig.IS_XXX`.
     */
    private static List<VodPlayHistoryDataBean> getVodPlayHistoryDataBeans() {
        List<VodPlayHistoryDataBean> vodPlayHistoryDataBeans;
        if (BaseConfig.ACTIVITY_STATUS.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (BaseConfig.IS_XXX) {
                vodPlayHistoryDataBeans = ToolUtils.readVodHistoryList();
            } else {
                vodPlayHistoryDataBeans = ToolUtils.readVodPlayHistory();
            }
        } else {
            if (BaseConfig.IS_XXX) {
                vodPlayHistoryDataBeans = ToolUtils.loadVodPlayHistory();
            } else {
                vodPlayHistoryDataBeans = ToolUtils.getVodHistoryAll();
            }
        }
        return vodPlayHistoryDataBeans;
    }

    /**
     * Pairs the detail's source ids with their episode strings by index, after splitting both on
     * the same decoded separator. It orders the sources by the source config stored in `mmkv`. An
     * empty or malformed stored config makes the `JSONArray` constructor throw, and the catch then
     * leaves the lists unset with nothing playing.
     */
    final void getPlayFrom() {
        try {
            List<VodPlayFromDataBean> list = new ArrayList<>();
            String toStringValue = mmkv.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String[] mVodPlayFromArray = mVodPlayFrom.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String[] mVodPlayUrlArray = mVodPlayUrl.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<String> mVodPlayFromList = new ArrayList<>(Arrays.asList(mVodPlayFromArray));
            List<String> mVodPlayUrlCopy = new ArrayList<>(Arrays.asList(mVodPlayUrlArray));
            JSONArray jsonArray = new JSONArray(toStringValue);
            if (!mVodPlayFromList.isEmpty()) {
                // Walks the config in order and moves each matching id out of the working lists.
                // For example, detail sources [A, B, C] with a config listing C then A give C, A,
                // and B is added after by the leftover loop.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataObj = jsonArray.getJSONObject(i);
                    String playFromKey = dataObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String showText = getPlayName(dataObj);
                    for (int k = 0; k < mVodPlayFromList.size(); k++) {
                        if (mVodPlayFromList.get(k).equals(playFromKey)) {
                            VodPlayFromDataBean vodPlayFromDataBean = new VodPlayFromDataBean();
                            vodPlayFromDataBean.id = mVodPlayFromList.get(k);
                            // The episode count shown in the name is the number of pieces left
                            // after splitting that source's episode string on the episode
                            // separator.
                            int playUrlSize = mVodPlayUrlCopy.get(k).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length;
                            vodPlayFromDataBean.name = showText + StringDecoder.decode(new byte[]{}, new byte[]{}) + playUrlSize + StringDecoder.decode(new byte[]{}, new byte[]{});
                            vodPlayFromDataBean.url = mVodPlayUrlCopy.get(k);
                            vodPlayFromDataBean.isVip = dataObj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            list.add(vodPlayFromDataBean);
                            // Removing at the same index from both lists keeps ids and episode
                            // strings aligned and stops an id from being matched twice.
                            mVodPlayFromList.remove(k);
                            mVodPlayUrlCopy.remove(k);
                            break;
                        }
                    }
                }
                //如果过有后台没有配置播放源获取不到，直接显示播放源在列表后面
                if (!mVodPlayFromList.isEmpty()) {
                    // Sources the config does not list keep their raw id as the display name and
                    // get a fixed `isVip` constant.
                    for (int i = 0; i < mVodPlayFromList.size(); i++) {
                        VodPlayFromDataBean vodPlayFromDataBean = new VodPlayFromDataBean();
                        vodPlayFromDataBean.id = mVodPlayFromList.get(i);
                        int playUrlSize = mVodPlayUrlCopy.get(i).split(StringDecoder.decode(new byte[]{}, new byte[]{})).length;
                        vodPlayFromDataBean.name = mVodPlayFromList.get(i) + StringDecoder.decode(new byte[]{}, new byte[]{}) + playUrlSize + StringDecoder.decode(new byte[]{}, new byte[]{});
                        vodPlayFromDataBean.url = mVodPlayUrlCopy.get(i);
                        vodPlayFromDataBean.isVip = StringDecoder.decode(new byte[]{}, new byte[]{});
                        list.add(vodPlayFromDataBean);
                    }
                }

                //排序vip源
                List<VodPlayFromDataBean> mVodPlayFromListSort = new ArrayList<>();
                // Moves entries whose `isVip` equals the decoded constant to the front, keeping
                // their order. The `i--` after each removal makes the element that shifted into
                // slot i get checked too.
                if (BaseConfig.IS_VIP_USER) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            mVodPlayFromListSort.add(list.get(i));
                            list.remove(i);
                            i--;
                        }
                    }
                    mVodPlayFromListSort.addAll(list);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            mVodPlayFromListSort.add(list.get(i));
                            list.remove(i);
                            i--;
                        }
                    }
                    mVodPlayFromListSort.addAll(list);
                }


                mVodPlayFromQuickAdapter.setData(mVodPlayFromListSort);
            }

            // Restores the source, episode and time only when the history's source id is among the
            // sources, stopping at the match. Any other case falls back to the first source and
            // episode with no seek.
            if (mVodPlayHistoryDataBean != null) {
                String vod_play_from = mVodPlayHistoryDataBean.vod_play_from;
                for (int i = 0; i < mVodPlayFromQuickAdapter.getData().size(); i++) {
                    if (vod_play_from.equals(mVodPlayFromQuickAdapter.getData().get(i).id)) {
                        mPlayFromPosition = i;
                        mPlayUrlPosition = mVodPlayHistoryDataBean.vod_play_url_index;
                        mCurrentTime = mVodPlayHistoryDataBean.vod_current_time;
                        break;
                    } else {
                        mPlayFromPosition = 0;
                        mPlayUrlPosition = 0;
                        mCurrentTime = 0;
                    }
                }
            } else {
                mPlayFromPosition = 0;
                mPlayUrlPosition = 0;
                mCurrentTime = 0;
            }
            mVodPlayFromQuickAdapter.setSelectedPosition(mPlayFromPosition);

            // The source row is shown only when there is more than one source to choose from.
            if (mVodPlayFromQuickAdapter.getData().size() > 1) {
                mRvVodDetailToolsPlayFrom.setVisibility(View.VISIBLE);
            } else {
                mRvVodDetailToolsPlayFrom.setVisibility(View.GONE);
            }
            getPlayUrl();
        } catch (Exception ignored) {
        }
    }

    /**
     * Which JSON key supplies the display name depends on whether the `feim` string resource
     * equals a decoded constant. When the chosen key is absent, `optString` returns the value of a
     * second key instead.
     */
    public String getPlayName(JSONObject dataObj) {
        return dataObj.optString(getString(R.string.feim).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }


    /**
     * Splits the source's string into episodes, and each episode on an inner separator into name
     * [0] and URL [1]. An episode without that separator throws, and the catch stops playback. The
     * saved index is clamped to the last episode; for example, index 12 on a 10-episode source
     * becomes 9.
     */
    private void getPlayUrl() {
        try {
            String[] split = mVodPlayFromQuickAdapter.getData().get(mPlayFromPosition).url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (mPlayUrlPosition >= split.length) {
                mPlayUrlPosition = split.length - 1;
            }
            mVodPlayUrlList = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                String name = split[i].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                String url = split[i].split(StringDecoder.decode(new byte[]{}, new byte[]{}))[1];
                VodPlayFromDataBean vodPlayFromDataBean = new VodPlayFromDataBean();
                vodPlayFromDataBean.id = String.valueOf(i);
                vodPlayFromDataBean.name = name;
                vodPlayFromDataBean.url = url;
                mVodPlayUrlList.add(vodPlayFromDataBean);
            }
            mVodPlayUrlQuickAdapter.setData(mVodPlayUrlList);
            mVodPlayUrlQuickAdapter.setSelectedPosition(mPlayUrlPosition);
            mRvVodDetailToolsPlayUrl.setSelectedPosition(mPlayUrlPosition);
            mRvVodDetailToolsPlayUrl.scrollToPosition(mPlayUrlPosition);
            getUrlGroup();
            // Unlike the other callers of `startPlay`, this passes the video title rather than the
            // episode name.
            startPlay(mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).url, mTvVodDetailTitle.getText().toString());
        } catch (Exception ignored) {
        }
    }

    private void getUrlGroup() {
    }

    /**
     * Repeats the VIP gate used for source clicks. A VIP source with a failed check only shows a
     * toast; otherwise the call goes straight on to `continueStartPlay`.
     */
    private void startPlay(String url, String title) {
        try {
            if (mVodPlayFromQuickAdapter.getData().get(mPlayFromPosition).isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && ToolUtils.isNotVipCode()) {
                ToolUtils.checkVipStatus(isVip -> runOnUiThread(() -> {
                    if (isVip) {
                        continueStartPlay(url, title);
                    } else {
                        showToast(getString(R.string.vip_tip));
                    }
                }));
                return;
            }
            continueStartPlay(url, title);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops the current video and resets `PlayerUtils` before anything new starts. It then looks
     * for a parse entry whose `playcode` equals the current source id. An entry whose
     * `playanalysis` contains a decoded marker goes to `jxUrl1` with the part before a split. Any
     * other matching entry uses `jxUrl` with the whole string as a URL prefix. With no stored list
     * or no match, the URL plays directly.
     */
    private void continueStartPlay(String url, String title) {
        try {
            ProxyTool.clearPastDueCacheFileAll();
            mSyplayStd.stopPlay(true);
            PlayerUtils.reset();
            String analysisJson = mmkv.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!analysisJson.isEmpty()) {
                // 当前播放源配置了解析接口时先走解析
                List<AnalysisDataBean> analysisList = (List<AnalysisDataBean>) new Gson().fromJson(analysisJson, new TypeToken<List<AnalysisDataBean>>() {
                }.getType());
                for (AnalysisDataBean analysisDataBean : analysisList) {
                    if (analysisDataBean.playcode.equals(mVodPlayFromQuickAdapter.getData().get(mPlayFromPosition).id)) {
                        if (analysisDataBean.playanalysis.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            jxUrl1(analysisDataBean.playanalysis.split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0], url, title);
                            return;
                        }
                        jxUrl(analysisDataBean.playanalysis, url, title);
                        return;
                    }
                }
            }
            playVod(url, title);
        } catch (Exception ignored) {
        }
    }

    /**
     * The episode URL is appended directly to the parse prefix. `AnalysisCall` plays the parsed
     * URL or, on failure, the original one.
     */
    private void jxUrl(String analysisUrl, String url, String title) {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + analysisUrl + url);
        mNetUtils.getDataAsynFromNet(analysisUrl + url, new AnalysisCall(this, title, url));
    }

    private void jxUrl1(String analysisUrl, String url, String title) {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // The source id is read now and passed as a string, so the request's callback gets the
        // source that was current when the request started.
        String playFromId = mVodPlayFromQuickAdapter.getData().get(mPlayFromPosition).id;
        // The page of the episode goes through the parse API chain, which ends in playVod.
        mNetUtils.getDataAsynFromNet(url, new PlayVodCallback(this, playFromId, url, analysisUrl, title));
    }

    /**
     * Applies the kernel, renderer and scale before `setUp` so the new source uses them. It then
     * reloads history and takes its saved time only if the restart flag (-1) is not set and the
     * history's episode index equals the current one. For example, history at episode 3 and
     * 600,000 ms while starting episode 3 seeks to 600,000 ms once prepared.
     */
    final void playVod(String url, String title) {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        try {
            getPlayType();
            getPlayScale();
            getVodPlayHistory();
            if (mVodPlayHistoryDataBean != null && mCurrentTime != -1L && mVodPlayHistoryDataBean.vod_play_url_index == mPlayUrlPosition) {
                mCurrentTime = mVodPlayHistoryDataBean.vod_current_time;
            }
            // Each start resets the stored speed to a decoded constant, so a speed chosen in the
            // speed panel lasts only until the next episode or source starts.
            mmkv.putString(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // For the source whose id equals the config's `ymbflj`, one header is sent with
            // `config.refer` as its name and `config.ymxyz` as its value. The local proxy switch
            // comes from `mmkv` in both branches.
            if (mVodPlayFromQuickAdapter.getData().get(mPlayFromPosition).id.equals(mAppConfigJsonBean.list.ymbflj)) {
                // 该播放源需要附加请求头
                Map<String, String> headers = new HashMap<>();
                AppConfigJsonBean.ListDTO config = mAppConfigJsonBean.list;
                headers.put(config.refer, config.ymxyz);
                SYDataSource dataSource = new SYDataSource(url, title, mmkv.getBoolean(BaseConfig.LOCAL_PROXY_ENABLE), headers, null, false, 0);
                mSyplayStd.setUp(dataSource);
                mSyplayStd.startVideo();
                return;
            }
            SYDataSource dataSource = new SYDataSource(url, title, mmkv.getBoolean(BaseConfig.LOCAL_PROXY_ENABLE), null, null, false, 0);
            mSyplayStd.setUp(dataSource);
            mSyplayStd.startVideo();
        } catch (Exception ignored) {
        }
    }

    /**
     * The stored decoder choice defaults to the config's `dbmrnh`. Three decoded constants map to
     * types 0 and 1, which both use IJK with `MEDIACODEC` 0 or 1, and type 2, which uses EXO. Any
     * other value leaves the kernel unchanged. Render setting 0 picks the texture view and 1, the
     * default, the surface view.
     */
    private void getPlayType() {
        try {
            String playType = mmkv.getStringOrDefault(BaseConfig.PLAY_TYPE, mAppConfigJsonBean.list.dbmrnh);
            int type = -1;
            if (playType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = 0;
            } else if (playType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = 1;
            } else if (playType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                type = 2;
            }
            if (type == 0) {
                SYMediaInterface.MEDIACODEC = 0;
                mSyplayStd.setCurrentKernel(KernelEnum.IJK);
            } else if (type == 1) {
                SYMediaInterface.MEDIACODEC = 1;
                mSyplayStd.setCurrentKernel(KernelEnum.IJK);
            } else if (type == 2) {
                mSyplayStd.setCurrentKernel(KernelEnum.EXO);
            }
            int render = mmkv.getInt(BaseConfig.PLAY_RENDER, 1);
            if (render == 0) {
                mSyplayStd.setRendererType(SYTextureView.class);
            } else if (render == 1) {
                mSyplayStd.setRendererType(SYSurfaceView.class);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies a stored scale of 0..3 to the player; any other value leaves the display type
     * unchanged but still re-applies it.
     */
    private void getPlayScale() {
        try {
            int scale = mmkv.getInt(BaseConfig.PLAY_SCALE, 0);
            if (scale == 0) {
                mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 0;
            } else if (scale == 1) {
                mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 1;
            } else if (scale == 2) {
                mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 2;
            } else if (scale == 3) {
                mSyplayStd.VIDEO_IMAGE_DISPLAY_TYPE = 3;
            }
            mSyplayStd.setVideoImageDisplayType();
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the four ratio titles in the order of the ratio click switch and selects the stored
     * scale. A hidden panel closes the other panels and opens; an open panel closes.
     */
    final void addToolRatio() {
        try {
            mVodPlayToolsRatioList = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            titles.add(getString(2131820658));
            titles.add(getString(2131820742));
            titles.add(getString(2131820644));
            titles.add(getString(2131820929));
            for (int i = 0; i < titles.size(); i++) {
                VodPlayToolsTitleDataBean titleDataBean = new VodPlayToolsTitleDataBean();
                titleDataBean.title = titles.get(i);
                mVodPlayToolsRatioList.add(titleDataBean);
            }
            mVodPlayToolsRatioAdapter.setData(mVodPlayToolsRatioList);
            mVodPlayToolsRatioAdapter.setSelectedPosition(mmkv.getInt(BaseConfig.PLAY_SCALE, 0));
            if (mLlVodDetailToolsRatio.getVisibility() == View.GONE) {
                hideToolsRv();
                mLlVodDetailToolsRatio.setVisibility(View.VISIBLE);
                return;
            }
            mLlVodDetailToolsRatio.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the seven speed titles. The selection comes from matching the stored speed against
     * seven constants, checked in the same order as the click handler's positions. No match leaves
     * nothing selected.
     */
    final void addToolSpeed() {
        try {
            mVodPlayToolsSpeedList = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            titles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            titles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            titles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            titles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            titles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            titles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            titles.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (int i = 0; i < titles.size(); i++) {
                VodPlayToolsTitleDataBean titleDataBean = new VodPlayToolsTitleDataBean();
                titleDataBean.title = titles.get(i);
                mVodPlayToolsSpeedList.add(titleDataBean);
            }
            mVodPlayToolsSpeedAdapter.setData(mVodPlayToolsSpeedList);
            // 按已保存的倍速选中对应项
            String speed = mmkv.getStringOrDefault(BaseConfig.PLAY_SPEED, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int index = -1;
            if (speed.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 0;
            } else if (speed.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 1;
            } else if (speed.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 2;
            } else if (speed.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 3;
            } else if (speed.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 4;
            } else if (speed.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 5;
            } else if (speed.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                index = 6;
            }
            if (index >= 0) {
                mVodPlayToolsSpeedAdapter.setSelectedPosition(index);
            }
            if (mLlVodDetailToolsSpeed.getVisibility() == View.GONE) {
                hideToolsRv();
                mLlVodDetailToolsSpeed.setVisibility(View.VISIBLE);
                return;
            }
            mLlVodDetailToolsSpeed.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists the HLS variants reported by the proxy. When none were reported, a single placeholder
     * title is shown instead.
     */
    final void addToolResolution() {
        try {
            mVodPlayToolsResolutionList = new ArrayList<>();
            if (mResolution != null && !mResolution.isEmpty()) {
                for (int i = 0; i < mResolution.size(); i++) {
                    VodPlayToolsTitleDataBean titleDataBean = new VodPlayToolsTitleDataBean();
                    titleDataBean.title = mResolution.get(i);
                    mVodPlayToolsResolutionList.add(titleDataBean);
                }
            } else {
                VodPlayToolsTitleDataBean titleDataBean = new VodPlayToolsTitleDataBean();
                titleDataBean.title = getString(2131820923);
                mVodPlayToolsResolutionList.add(titleDataBean);
            }
            mVodPlayToolsResolutionAdapter.setData(mVodPlayToolsResolutionList);
            if (mLlVodDetailToolsResolution.getVisibility() == View.GONE) {
                hideToolsRv();
                mLlVodDetailToolsResolution.setVisibility(View.VISIBLE);
                return;
            }
            mLlVodDetailToolsResolution.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Selects the stored decoder position with `Integer.parseInt`. A non-numeric stored value
     * throws, the catch drops it, and the panel does not toggle.
     */
    final void addToolDecode() {
        try {
            mVodPlayToolsDecodeList = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            titles.add(getString(2131820767));
            titles.add(getString(2131820768));
            titles.add(getString(2131820710));
            for (int i = 0; i < titles.size(); i++) {
                VodPlayToolsTitleDataBean titleDataBean = new VodPlayToolsTitleDataBean();
                titleDataBean.title = titles.get(i);
                mVodPlayToolsDecodeList.add(titleDataBean);
            }
            mVodPlayToolsDecodeAdapter.setData(mVodPlayToolsDecodeList);
            mVodPlayToolsDecodeAdapter.setSelectedPosition(Integer.parseInt(mmkv.getStringOrDefault(BaseConfig.PLAY_TYPE, mAppConfigJsonBean.list.dbmrnh)));
            if (mLlVodDetailToolsDecode.getVisibility() == View.GONE) {
                hideToolsRv();
                mLlVodDetailToolsDecode.setVisibility(View.VISIBLE);
                return;
            }
            mLlVodDetailToolsDecode.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows each mark formatted from its ms value, or the "not set" label when it is empty. Focus
     * starts on the opening item.
     */
    final void addToolOpEd() {
        mVodPlayToolsOpEdList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (!TextUtils.isEmpty(mFilmOpening) && !mFilmOpening.equals(getString(R.string.opening_not_set))) {
            titles.add(ToolUtils.formatTimeMillis(Long.parseLong(mFilmOpening)));
        } else {
            titles.add(getString(R.string.opening_not_set));
        }
        if (!TextUtils.isEmpty(mFilmEnding) && !mFilmEnding.equals(getString(R.string.ending_not_set))) {
            titles.add(ToolUtils.formatTimeMillis(Long.parseLong(mFilmEnding)));
        } else {
            titles.add(getString(R.string.ending_not_set));
        }
        for (int i = 0; i < titles.size(); i++) {
            VodPlayToolsTitleDataBean titleDataBean = new VodPlayToolsTitleDataBean();
            titleDataBean.title = titles.get(i);
            mVodPlayToolsOpEdList.add(titleDataBean);
        }
        mVodPlayToolsOpEdAdapter.setData(mVodPlayToolsOpEdList);
        mVodPlayToolsOpEdAdapter.setSelectedPosition(0);
        if (mLlVodDetailToolsOped.getVisibility() == View.GONE) {
            hideToolsRv();
            mLlVodDetailToolsOped.setVisibility(View.VISIBLE);
            return;
        }
        mLlVodDetailToolsOped.setVisibility(View.GONE);
    }

    /**
     * Closes only the six sub-panels; the tool bar itself stays as it is.
     */
    final void hideToolsRv() {
        mLlVodDetailToolsPlayepi.setVisibility(View.GONE);
        mLlVodDetailToolsRatio.setVisibility(View.GONE);
        mLlVodDetailToolsSpeed.setVisibility(View.GONE);
        mLlVodDetailToolsResolution.setVisibility(View.GONE);
        mLlVodDetailToolsDecode.setVisibility(View.GONE);
        mLlVodDetailToolsOped.setVisibility(View.GONE);
    }

    /**
     * Removing first means only the latest 30 s countdown is pending.
     */
    private void startAutoHideTimer() {
        mHandler.removeCallbacks(hideToolsRunnable);
        mHandler.postDelayed(hideToolsRunnable, 30000L);
    }

    /**
     * Advances one episode; from the last episode it wraps to the first with an end toast. For
     * example, on 10 episodes position 9 becomes 0. The chosen episode is then played, with
     * `mCurrentTime` left as it was.
     */
    public void playNext() {
        try {
            if (mPlayUrlPosition < mVodPlayUrlQuickAdapter.getItemCount() - 1) {
                mVodPlayUrlQuickAdapter.setSelectedPosition(++mPlayUrlPosition);
                mRvVodDetailToolsPlayUrl.setSelectedPosition(mPlayUrlPosition);
                Toast.makeText(Application.getAppContext(), R.string.play_next, Toast.LENGTH_SHORT).show();
            } else if (mPlayUrlPosition == mVodPlayUrlQuickAdapter.getItemCount() - 1) {
                mPlayUrlPosition = 0;
                mVodPlayUrlQuickAdapter.setSelectedPosition(mPlayUrlPosition);
                mRvVodDetailToolsPlayUrl.setSelectedPosition(mPlayUrlPosition);
                Toast.makeText(Application.getAppContext(), R.string.theend, Toast.LENGTH_SHORT).show();
            }
            startPlay(mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).url, mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name);
        } catch (Exception ignored) {
        }
    }

    /**
     * Steps back one episode; at the first episode it replays that episode and shows a "no
     * previous" toast.
     */
    public void playPre() {
        try {
            if (mPlayUrlPosition > 0) {
                mVodPlayUrlQuickAdapter.setSelectedPosition(--mPlayUrlPosition);
                mRvVodDetailToolsPlayUrl.setSelectedPosition(mPlayUrlPosition);
                Toast.makeText(Application.getAppContext(), R.string.play_pre, Toast.LENGTH_SHORT).show();
            } else if (mPlayUrlPosition == 0) {
                mVodPlayUrlQuickAdapter.setSelectedPosition(mPlayUrlPosition);
                mRvVodDetailToolsPlayUrl.setSelectedPosition(mPlayUrlPosition);
                Toast.makeText(Application.getAppContext(), R.string.play_pre_null, Toast.LENGTH_SHORT).show();
            }
            startPlay(mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).url, mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name);
        } catch (Exception ignored) {
        }
    }

    /**
     * Each press adds ±10,000 ms to the session offset, measured from the player's current
     * position, and clamps the result to 0..duration. For example, at 60,000 ms three right
     * presses give 90,000, which becomes 80,000 on an 80,000 ms video. With an unknown duration
     * (≤0) it only shows the overlay.
     */
    public void tvSlideStart(int direction) {
        if (mCenterContainer.getVisibility() == View.GONE) {
            mCenterContainer.setVisibility(View.VISIBLE);
        }
        final int totalDuration = (int) mSyplayStd.getDuration();
        if (totalDuration <= 0) return;
        long currentPosition = mSyplayStd.getCurrentPosition();
        // 每次按键偏移10秒
        simSlideOffset += (long) (direction * 10000f);
        int slidePosition = (int) (currentPosition + simSlideOffset);
        if (slidePosition > totalDuration) {
            slidePosition = totalDuration;
        }
        if (slidePosition < 0) {
            slidePosition = 0;
        }
        updateSeekUI(slidePosition, totalDuration);
    }

    /**
     * Fills the seek overlay; progress is a percentage, so 90,000 of 360,000 ms shows 25.
     */
    public void updateSeekUI(int time, int duration) {
        mTvDuration.setText(ToolUtils.formatClock(duration));
        mTvCurrentPosition.setText(ToolUtils.formatClock(time));
        mProPercent.setProgress((int) (time / (double) duration * 100));
        simSeekPosition = time;
    }

    /**
     * Runs 1 s after the last D-pad press. It seeks once to the accumulated target, then resets
     * both accumulators so the next session starts from the new position.
     */
    private final Runnable updateSeekRunnable = new Runnable() {
        @Override
        public void run() {
            mCenterContainer.setVisibility(View.GONE);
            mSyplayStd.seekTo(simSeekPosition);
            simSeekPosition = 0;
            simSlideOffset = 0;
            mHandler.removeCallbacks(updateSeekRunnable);
        }
    };

    /**
     * Center or enter opens the tool bar when the key is released. Left and right seek while the
     * bar is hidden and are consumed; with the bar open they move focus as usual. A held center
     * key is only logged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                mHandler.post(showToolsRunnable);
            }
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 工具栏隐藏时左右键用于快进快退，松手1秒后执行跳转
                    if (mRlVodDetailTools.getVisibility() == View.GONE) {
                        tvSlideStart(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
                        mHandler.removeCallbacks(updateSeekRunnable);
                        mHandler.postDelayed(updateSeekRunnable, 1000L);
                        return true;
                    }
                    return super.dispatchKeyEvent(event);
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getRepeatCount() > 0) {
                        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event.getKeyCode());
                    }
                    break;
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The first back press closes the tool bar immediately and drops its pending timer; the
     * activity closes only when the bar is already hidden.
     */
    @Override
    public void onBackPressed() {
        if (mRlVodDetailTools.getVisibility() == View.VISIBLE) {
            mHandler.removeCallbacks(hideToolsRunnable);
            mHandler.post(hideToolsRunnable);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The periodic saver is removed before the final save, so it cannot post itself again while
     * the handler is being cleared.
     */
    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mHandler.removeCallbacks(savePlayHistoryRunnable);
        saveVodPlayHistory();
        mHandler.removeCallbacksAndMessages(null);
        if (mSyplayStd != null) {
            try {
                mSyplayStd.stopPlay(true);
            } catch (Exception e) {
                Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
        super.onDestroy();
    }

    /**
     * Pauses, clears every handler callback and cancels six tagged requests. Unless casting, it
     * records whether to replay and stops playback, then shuts the proxy down. Because the last
     * save may be up to 5 s old, a resumed episode can restart slightly earlier than where it
     * paused.
     */
    @Override
    public void onPause() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ProxyTool.clearPastDueCacheFileAll();
        mSyplayStd.pausePlay();
        mHandler.removeCallbacksAndMessages(null);
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mNetUtils.cancelTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlayerUtils.reset();
        try {
            LogUtility.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!mSyplayStd.isDLNA()) {
                mReplayOnResume = !mVodPlayUrlQuickAdapter.getData().isEmpty();
                mSyplayStd.stopPlay(true);
            }
            ProxyTool.destroyTheAgent();
            ProxyTool.stop();
        } catch (Throwable ignored) {
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Restarts the proxy that `onPause` stopped before replaying the current episode.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ProxyTool.initProxy();
        if (mReplayOnResume) {
            mReplayOnResume = false;
            startPlay(mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).url, mVodPlayUrlQuickAdapter.getData().get(mPlayUrlPosition).name);
        }
    }

    @Override
    public void onStop() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSyplayStd.stopPlay(true);
        super.onStop();
    }

    /**
     * Player event handler that keeps a reference to the activity. Some methods do nothing and
     * others delegate to `PlayCallbackHelper`; the rest drive the speed indicator, seeking,
     * preview limits and auto-advance.
     */
    static class VodPlayCallback implements PlayCallback {
        final VodDetailActivity activity;

        VodPlayCallback(VodDetailActivity vodDetailActivity) {
            this.activity = vodDetailActivity;
        }

        public void OnContinueLastTime(String str, String str2) {
        }

        public void OnGotoFullscreen() {
        }

        public void OnGotoNormalScreen() {
        }

        public void OnPlayVolume(float f, float f2, boolean z) {
            PlayCallbackHelper.onPlayVolume(this, f, f2, z);
        }

        /**
         * After a seek the speed indicator runs until prepare, playback or the first frame hides
         * it.
         */
        public void OnSeekTo(long j) {
            activity.showNetSpeed();
        }

        public void OnSwitchSource(int i) {
        }

        public boolean OnGravityInduction(String str) {
            return true;
        }

        public boolean onAnthologyClicked(AnthologyItem anthologyItem, int i) {
            return PlayCallbackHelper.onAnthologyClicked(this, anthologyItem, i);
        }

        public boolean onClickSmallWindow(ImageView imageView) {
            return PlayCallbackHelper.onClickSmallWindow(this, imageView);
        }

        public boolean onDissmissControlView() {
            return PlayCallbackHelper.onDissmissControlView(this);
        }

        public void onExitPip() {
        }

        public boolean onIjkCreateFinish(IjkMediaPlayer ijkMediaPlayer) {
            return PlayCallbackHelper.onIjkCreateFinish(this, ijkMediaPlayer);
        }

        public boolean onLiveClicked(LiveItem liveItem, int i) {
            return PlayCallbackHelper.onLiveClicked(this, liveItem, i);
        }

        public PlayDirectionEnume onPlayDirectionEnume(PlayDirectionEnume playDirectionEnume) {
            return PlayCallbackHelper.onPlayDirectionEnume(this, playDirectionEnume);
        }

        public void onPlayFocus(boolean z, PlayDirectionEnume playDirectionEnume) {
        }

        public boolean onQiniu(int i, String str, String str2, String str3) {
            return false;
        }

        public void onSmallWindowIsClose() {
        }

        public void onSmallWindowIsOpened() {
        }

        /**
         * Returns the third argument unchanged as the sniffing result.
         */
        public String onSniffingResult(String str, String str2, String str3) {
            return str3;
        }

        public boolean onSteadyOn(boolean z) {
            return true;
        }

        public void onSwitchDanmaku(boolean z) {
            PlayCallbackHelper.onSwitchDanmaku(this, z);
        }

        public void onTrackInfo(String[] strArr, KernelEnum kernelEnum) {
            PlayCallbackHelper.onTrackInfo(this, strArr, kernelEnum);
        }

        public void onBTData(List<Episode> list) {
        }

        public void onError(String str, String str2, String str3) {
            activity.hideNetSpeed();
        }

        /**
         * As used here, i is percent played, j the position in ms, j2 the duration in ms, and the
         * two strings are the formatted times.
         */
        @SuppressLint({""})
        public void onProgress(int i, long j, long j2, String str, String str2) {
            activity.mVodPlayTime.setText(str + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
            activity.mSbNormal.setProgress(i);
            activity.mTvVodDetailCurrentTime.setText(str);
            activity.mTvVodDetailTotalTime.setText(str2);
            // Past the free preview time on a VIP source: pause until the VIP status has been checked.
            if (j > Long.parseLong(mAppConfigJsonBean.list.mfsj) && ((VodPlayFromDataBean) activity.mVodPlayFromQuickAdapter.getData().get(activity.mPlayFromPosition)).isVip.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && !BaseConfig.VIP_CODE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                activity.mSyplayStd.pausePlay();
                ToolUtils.checkVipStatus(b -> activity.runOnUiThread(() -> {
                    if (!b) {
                        activity.showToast(activity.getString(R.string.shiyong));
                    } else {
                        activity.mSyplayStd.startVideo();
                    }
                }));
                return;
            }
            // The ending jump applies only past 70% played. For example, with an ending mark of
            // 120,000 on a 2,700,000 ms video, it fires once j reaches 2,580,000.
            if (i > 70 && !TextUtils.isEmpty(activity.mFilmEnding) && !activity.mFilmEnding.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (j2 - j <= Long.parseLong(activity.mFilmEnding)) {
                    activity.playNext();
                }
            }
        }

        public void onRenderedFirstFrame() {
            activity.hideNetSpeed();
        }

        public boolean isGetBackToForeground() {
            return false;
        }

        public boolean onSendDanmaku(String str) {
            return PlayCallbackHelper.onSendDanmaku(this, str);
        }

        public boolean onStartControlViewTimer() {
            return true;
        }

        public void onVideoSizeChanged(int i, int i2) {

            // The resolution string is the width, a decoded separator and the height.
            activity.mSyplayStd.setVideoResolution(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);

        }

        /**
         * A null state turns on the speed indicator. On `STATE_PREPARED` it sets the time overlay
         * from `SHOW_PLAY_TIME`, starts the 5 s history saver, and seeks either to the pending
         * time or, failing that, to the opening mark. A resume position therefore wins over the
         * opening skip. Completion moves on to the next episode.
         */
        public void stateChange(@Nullable PalyStateEnume palyStateEnume, String str, String str2) {
            if (palyStateEnume == null) {

                activity.showNetSpeed();
                return;
            }
            if (palyStateEnume == PalyStateEnume.STATE_PREPARED) {

                if(mmkv.getBoolean(BaseConfig.SHOW_PLAY_TIME)) {
                    activity.mVodPlayTime.setVisibility(View.VISIBLE);
                } else {
                    activity.mVodPlayTime.setVisibility(View.GONE);
                }


                activity.hideNetSpeed();

                activity.mHandler.postDelayed(activity.savePlayHistoryRunnable, 5000L);
                if (activity.mCurrentTime > 0) {
                    activity.mSyplayStd.seekTo(activity.mCurrentTime);
                    activity.mCurrentTime = 0;
                } else if (!TextUtils.isEmpty(activity.mFilmOpening) && !activity.mFilmOpening.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    activity.mSyplayStd.seekTo(Long.parseLong(activity.mFilmOpening));
                }
            } else if (palyStateEnume == PalyStateEnume.STATE_PREPARING_PLAYING || palyStateEnume == PalyStateEnume.STATE_PLAYING) {

                activity.hideNetSpeed();
            } else if (palyStateEnume == PalyStateEnume.STATE_BUFFER) {

                activity.showNetSpeed();
            } else if (palyStateEnume == PalyStateEnume.STATE_BUFFER_END) {

                activity.hideNetSpeed();
            } else if (palyStateEnume == PalyStateEnume.STATE_AUTO_COMPLETE) {
                activity.playNext();
            }
        }
    }

    /**
     * Handles the detail request. A failure does nothing, so the screen stays without data. A 200
     * response is decrypted with a decoded key and parsed with Gson, and all view work is posted
     * to the UI thread.
     */
    static class DetailCall implements NetUtils.MyNetCall {
        final VodDetailActivity activity;

        DetailCall(VodDetailActivity vodDetailActivity) {
            this.activity = vodDetailActivity;
        }

        public void failed(Call call, IOException iOException) {
        }

        public void success(Call call, Response response) {
            if (response.code() == 200) {

                try {
                    String decryptWithDefault = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(decryptWithDefault);

                    final VodDetailJsonBean vodDetailJsonBean = (VodDetailJsonBean) new Gson().fromJson(decryptWithDefault, VodDetailJsonBean.class);
                    // An empty or missing list shows the error toast and stops before any views or
                    // playback state change.
                    if (vodDetailJsonBean.list == null || vodDetailJsonBean.list.isEmpty()) {
                        activity.showToastError();
                        return;
                    }
                    activity.runOnUiThread(() -> {

                        activity.mVodPic = vodDetailJsonBean.list.get(0).vodPic;
                        // A picture path that does not start with the decoded prefix gets `cmsdz`
                        // prepended, with a decoded separator in the `IS_XXX` branch and none in
                        // the other.
                        if (BaseConfig.IS_XXX) {
                            if (activity.mVodPic != null && !activity.mVodPic.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                                activity.mVodPic = mStartJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodPic;
                            }
                        } else if (activity.mVodPic != null && !activity.mVodPic.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                            activity.mVodPic = mStartJsonBean.list.cmsdz + vodDetailJsonBean.list.get(0).vodPic;
                        }


                        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(activity.mVodPic);
                        GlideUtils.loadRoundConnerImage(activity.mIvVodDetailPic, activity.mVodPic, 1);
                        activity.mTvVodDetailTitle.setText(vodDetailJsonBean.list.get(0).vodName);


                        // Joins the remarks, year, area and language, each non-empty one after a
                        // decoded separator. The year, area and language are also stored for
                        // history entries.
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodRemarks)) {
                            sb.append(vodDetailJsonBean.list.get(0).vodRemarks);
                        }
                        if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodYear)) {


                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodYear);
                            activity.mVodYear = vodDetailJsonBean.list.get(0).vodYear;
                        }
                        if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodArea)) {


                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodArea);
                            activity.mVodArea = vodDetailJsonBean.list.get(0).vodArea;
                        }
                        if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodLang)) {


                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}) + vodDetailJsonBean.list.get(0).vodLang);
                            activity.mVodLang = vodDetailJsonBean.list.get(0).vodLang;
                        }


                        activity.mTvVodDetailRemarks.setText(sb.toString());
                        activity.mTvVodDetailClass.setText(vodDetailJsonBean.list.get(0).vodClass);
                        activity.mTvVodDetailActor.setText(vodDetailJsonBean.list.get(0).vodActor);
                        if (!TextUtils.isEmpty(vodDetailJsonBean.list.get(0).vodContent)) {
                            // The description is rendered as HTML.
                            activity.mTvVodDetailContent.setText(Html.fromHtml(vodDetailJsonBean.list.get(0).vodContent));
                        }
                        activity.mVodPlayFrom = vodDetailJsonBean.list.get(0).vodPlayFrom;
                        activity.mVodPlayUrl = vodDetailJsonBean.list.get(0).vodPlayUrl;
                        // Playback starts only when the detail names at least one source; the
                        // favourite icon is refreshed either way.
                        if (!TextUtils.isEmpty(activity.mVodPlayFrom)) {
                            activity.getPlayFrom();
                        }
                        activity.isVodFavorite();
                    });
                } catch (Exception unused) {
                }
            } else {
                activity.runOnUiThread(() -> activity.showToastError());
            }
        }
    }

    /**
     * Handles the parse API response for one episode, keeping the title and original URL so there
     * is something to play if parsing fails.
     */
    static class AnalysisCall implements NetUtils.MyNetCall {
        final String title;
        final String url;
        final VodDetailActivity activity;

        AnalysisCall(VodDetailActivity vodDetailActivity, String str, String str2) {
            this.activity = vodDetailActivity;
            this.title = str;
            this.url = str2;
        }

        /**
         * Playback falls back to the unparsed URL on the UI thread, since `playVod` touches views
         * and the player.
         */
        public void failed(Call call, IOException iOException) {
            activity.runOnUiThread(() -> {

                activity.playVod(url, title);
            });
        }

        public void success(Call call, Response response) throws IOException {
            String decryptWithDefault = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The body must contain a decoded marker before its `url` field is parsed and played;
            // otherwise it takes the same fallback as a failed request.
            if (decryptWithDefault.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final String str = ((AnalysisJsonBean) new Gson().fromJson(decryptWithDefault, AnalysisJsonBean.class)).url;
                activity.runOnUiThread(() -> {

                    activity.playVod(str, title);
                });
            } else {
                failed(call, null);
            }
        }
    }
}
