/*
 * Builds a full video player view on top of SYplay by looking up the standard layout's parts: the
 * top and bottom bars, side panels, gesture dialogs, subtitles, the danmaku surface and a second
 * set of toup bars for DLNA casting. Their clicks all go through one UIOnClickListener, and most
 * handlers first offer the event to uiControllableOnClickListener or playCallback before falling
 * back to built-in behaviour. Playback callbacks inherited from SYplay, such as onPrepare,
 * onStatePlaying, onError and onCompletion, update these views and report state outward through
 * changeState. Casting runs alongside local playback. scanningDevice fills listAdapter through
 * DlnaDeviceHandler, startScreen builds DlnaControlBiz, DlnaEventBiz and a PlaybackProgressTask,
 * and DlnaPlayHandler turns their messages into screenProjectionState changes. The three static
 * Handler classes hold this view through a WeakReference on the main looper, so their UI updates
 * run on the main thread.
 */
package com.sy.play;

import app.player.progress.DlnaControlBiz;
import app.player.progress.DlnaEventBiz;
import app.player.progress.PlaybackProgressTask;
import devicescan.DlnaDeviceScanCallback;
import app.episode.Episode;
import app.context.ThumbnailLoader;
import app.upnp.state.DlnaDevice;
import app.upnp.state.DlnaStateMessage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.activity.PiPActivity;
import com.sy.activity.PiPportrait;
import com.sy.danmaku.DanMuBean;
import com.sy.danmaku.DanmakuControl;
import com.sy.danmaku.DanmakuView;
import com.sy.danmaku.SYDanmakuSurfaceView;
import com.sy.http.util.StringUtils;
import com.sy.http.util.UrlUtil;
import com.sy.play.adapter.PlayAdapter;
import com.sy.play.configure.UIConfigure;
import com.sy.play.enume.DoubleSpeedEnume;
import com.sy.play.enume.ErrorEnume;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.enume.PlayDirectionEnume;
import com.sy.play.enume.VideoTypeEnume;
import com.sy.play.enume.WindowEnume;
import com.sy.play.util.ColorUtil;
import com.sy.play.util.ContentUtil;
import com.sy.play.util.DimenUtil;
import com.sy.play.util.LoadingSpeed;
import com.sy.play.util.LogUtility;
import com.sy.play.util.PlayUtil;
import com.sy.play.util.ProgressDrawableUtil;
import com.sy.play.util.SelectorFactory;
import com.sy.play.util.SysUtil;
import com.sy.play.util.VideoUtil;
import com.sy.play.util.ViewUtil;
import com.sy.play.view.BlurringView;
import com.sy.play.view.BottomMain;
import com.sy.play.view.ButtomDialogView;
import com.sy.play.view.CacheProgressBar;
import com.sy.play.view.FullScreenDialog;
import com.sy.play.view.GradientTextView;
import com.sy.play.view.Item;
import com.sy.play.view.LoadingBarView;
import com.sy.play.view.LoseFocus;
import com.sy.play.view.RightScrollView;
import com.sy.play.view.SYTouchSpeedLayout;
import com.sy.play.view.SegmentBottomMain;
import com.sy.play.view.SubtitlesView;
import com.sy.play.view.TimeTextView;
import com.sy.play.view.TopMain;
import com.sy.play.view.UIOnClickListener;
import com.sy.play.view.XlTextView;
import com.sy.play.view.anthology.AnthologyGridView;
import com.sy.play.view.anthology.AnthologyItem;
import com.sy.play.view.live.LiveItem;
import com.sy.play.view.live.LiveView;
import com.sy.proxy.ProxyTool;
import com.sy.util.ObjectUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 标准视频
 * 单一状态播放器
 */
@SuppressLint("HandlerLeak")
public class SYplayStd extends SYplay implements PlayAdapter.OnItemClick<Item>, LoseFocus, DanmakuView.OnDanmakuClickListener {
    private static final String TAG = "SYplayStd";
    /**
     * Holds one TextView per HLS definition. Its tag records the xymd5 of the source the list was
     * built for, and onClickClarity opens the list only when that tag matches the current source.
     */
    public LinearLayout clarityLayout;
    private View clarityUiGen;
    /**
     * Size of the default root saved by gotoFullscreen and restored by gotoNormalScreen. Because
     * the field is static, every instance of this class shares one saved pair.
     */
    private static int width;
    private static int height;

    /**
     * Image drawn behind shapeBlurView; setGosbellBackdrop fills it with the current frame, and
     * stopPlay(boolean) clears it again.
     */
    private ImageView gosbellImageView;
    private BlurringView shapeBlurView;
    private TextView tvLoading;//加载进度
    private RelativeLayout dialogRelativeLayout;

    private SYDanmakuSurfaceView danmakuSurfaceView;//弹幕

    private TopMain topMain;//顶部组件

    private BottomMain bottomMain;//底部组件
    /**
     * Second pair of bars, shown inside toupingMian while a DLNA device plays; their clicks reach
     * the same uiOnClickListener as the local bars.
     */
    private SegmentBottomMain toupBottomMain;//投屏底部组件
    private TopMain toupTopMain;//投屏顶部组件
    private View toupingMian;//投屏控制界面
    private ImageView posterImg;//播放器顶层界面

    private TextView systemInformationText;//系统信息

    private ProgressBar videoDialogPar;
    private TimeTextView current;
    private TextView total;
    @Nullable
    private DlnaControlBiz controlBiz;//投屏控制类
    private DlnaEventBiz eventBiz;
    @Nullable
    private PlaybackProgressTask realtimeUpdate;
    /**
     * Playback position captured by resetPlay just before the player is released; isArrival
     * compares later positions against it.
     */
    private long lastTime;
    private SYTouchSpeedLayout syTouchSpeedLayout;
    /**
     * Read when the system window closes: while false, on-demand video pauses and live streams
     * stop unless playCallback asks to return to the foreground.
     */
    private boolean allowBackend;//允许后台播放
    private LoadingBarView loadingBarView;//加载进度条
    private AnthologyGridView anthologyGridView;
    private LiveView livePanel;
    private RightScrollView rightPanel;
    private RelativeLayout playLog;
    /**
     * Text colours for the selected and unselected entries of the speed list, read once in
     * initMultiple.
     */
    private int multipleSelectColor;
    private int multipleDefaultColor;
    private View multipleUiGen, xunleiGen;

    private ProgressBar brightnessProgressBar;
    private ProgressBar volumeProgressBar;
    private ImageView volumeImage;
    private View mBrightnessDialog;
    private View mVolumeDialog;
    private View mProgresstnessDialog;
    private SubtitlesView subtitlesView;

    private ArrayAdapter<DlnaDevice> listAdapter;
    /**
     * Last state reported by or set for the cast device. The play button, pausePlay and
     * continuePlay pick a DLNA command from it, and dlnaStop resets it to STATE_IDLE.
     */
    private PalyStateEnume screenProjectionState = PalyStateEnume.STATE_IDLE;
    /**
     * True while the user drags the toup seek bar, so updates from PlaybackProgressTask don't move
     * the thumb or the time text under the finger.
     */
    private boolean toupFastForward = false;
    private ButtomDialogView dialogView;
    private LinearLayout scanProgressView;

    private View retryLayout;//重试界面
    /**
     * Maps each speed label, lowercased, to its TextView in the multiple list;
     * changeMultipleStatusDisplay recolours entries by this key.
     */
    private Map<String, TextView> speedViewMap;
    /**
     * Side margins in pixels for horizontal full screen, vertical full screen and normal mode;
     * switchDirection passes the matching one to setSideDistance.
     */
    private int fullHorizontalScreenMargin;
    private int fullVerticalScreenMargin;
    private int defaultScreenMargin;
    /**
     * Message what value that LoadingHandler handles as a new loading-speed text.
     */
    private static final int UPDATE_MUMBER = 0x6e;


    private UIOnClickListener uiOnClickListener;
    private int mBlurRadius = 6;
    /**
     * Field initializers run in declaration order, so handler already exists when loadingSpeed
     * receives it.
     */
    private final Handler handler = new LoadingHandler(this);
    private final LoadingSpeed loadingSpeed = new LoadingSpeed(handler);
    /**
     * Set by showLoading and cleared by hideLoading; onWindowChanges shows the loading bar again
     * while it is still true after a window change.
     */
    private boolean isLoading = false;
    /**
     * Receives device scan results for the casting dialog's list.
     */
    private final Handler dlnaDeviceHandler = new DlnaDeviceHandler(this);
    /**
     * Receives playback and event messages from the DLNA control and event objects created in
     * startScreen.
     */
    private final Handler dlnaPlayHandler = new DlnaPlayHandler(this);

    /**
     * Stops playback, then clears the blurred backdrop and resets the view to its poster. The try
     * block shows the poster, destroys the texture view, releases the data source and blanks the
     * title in that order; any exception is swallowed, and the steps after the failing one are
     * skipped.
     */
    public void stopPlay(boolean isDesireEviction) {
        stopPlay();

        gosbellImageView.setImageBitmap(null);
        shapeBlurView.invalidate();

        try {
            posterImg.setVisibility(View.VISIBLE);
            destroyTextureView();
            if (null != syDataSource)
                syDataSource.release();
            topMain.setTitle("");
        } catch (Exception e) {
        }
    }


    /**
     * The shorter constructors delegate down to the three-argument one, passing a null attribute
     * set and a zero style attribute.
     */
    public SYplayStd(@NonNull Context context) {
        this(context, null);
    }

    public SYplayStd(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SYplayStd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 配置文件
     */
    private UIConfigure uiConfigure;


    @Override
    public int getLayoutId() {
        return R.layout.sy_layout_std;
    }


    @Override
    public void continueLastTime() {

    }

    /**
     * Order matters here. super.init runs first. The margins and uiConfigure are ready before the
     * bars receive them. initClickEvent creates uiOnClickListener before topMain, bottomMain and
     * the retry button are given it, so none of them is handed a null listener.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        fullHorizontalScreenMargin = DimenUtil.getPx(getContext(), R.dimen.full_horizontal_left_right_padding);
        fullVerticalScreenMargin = DimenUtil.getPx(getContext(), R.dimen.full_vertical_left_right_padding);
        defaultScreenMargin = DimenUtil.getPx(getContext(), R.dimen.default_left_right_padding);
        uiConfigure = new UIConfigure();
        initClickEvent();
        gosbellImageView = findViewById(R.id.gosbell);
        rightPanel = findViewById(R.id.right_panel);
        // Both side panels report focus loss back to this view and start hidden; livePanel also
        // reports item clicks through onClickItem.
        rightPanel.setLoseFocus(this);
        rightPanel.setBeLocatedDirection(false);
        livePanel = findViewById(R.id.left_panel);
        livePanel.setLoseFocus(this);
        livePanel.setOnItemClick(this);
        livePanel.hide();
        rightPanel.hide();

        topMain = findViewById(R.id.top_main);
        CacheProgressBar cacheProgressBar = findViewById(R.id.bottom_cache_progress);
        bottomMain = findViewById(R.id.bottom_main);
        // The cache progress bar is a separate view in the layout; bottomMain draws buffered
        // ranges on it.
        bottomMain.setCacheProgressBar(cacheProgressBar);
        bottomMain.setUiConfigure(uiConfigure);
        retryLayout = findViewById(R.id.retry_layout);
        View retryBtn = findViewById(R.id.retry_btn);
        danmakuSurfaceView = findViewById(R.id.danmaku);
        systemInformationText = findViewById(R.id.system_information);
        dialogRelativeLayout = findViewById(R.id.dialog_relative_layout);
        findViewById(R.id.builtInPanel).setBackground(SelectorFactory.getBackground(Color.TRANSPARENT));
        // Wraps the layout's loading view; showLoading and hideLoading toggle it.
        loadingBarView = new LoadingBarView(getContext(), findViewById(R.id.loading));
        subtitlesView = findViewById(R.id.subtitles_img);

        tvLoading = findViewById(R.id.tv_loading);
        topMain.setUiOnClickListener(uiOnClickListener);
        topMain.setUiConfigure(uiConfigure);
        bottomMain.setUiOnClickListener(uiOnClickListener);
        bottomMain.setOnSeekBarChangeListener(this);
        syTouchSpeedLayout = findViewById(R.id.player_speed_layout);
        syTouchSpeedLayout.hide();
        systemInformationText.setText(SysUtil.getSystemInformation());
        // Puts both bars in their ordinary layout before any direction change; isLoading is still
        // false at this point, so no loading bar is shown.
        onWindowChanges(PlayDirectionEnume.SCREEN_NORMAL);
        toupingMian = findViewById(R.id.touping_main);
        toupBottomMain = findViewById(R.id.toup_bottom_main);
        toupTopMain = findViewById(R.id.toup_top_main);
        // The toup bars are fixed to the screen-projection window type here and never change with
        // the screen direction.
        toupBottomMain.setWindowEnume(WindowEnume.TYPE_SCREEN_PROJECTION);
        toupTopMain.setWindowEnume(WindowEnume.TYPE_SCREEN_PROJECTION, immersive);
        toupingMian.setVisibility(GONE);

        posterImg = findViewById(R.id.poster);
        playLog = findViewById(R.id.play_log);
        container = findViewById(R.id.container);
        container.setBackground(SelectorFactory.getBackground(Color.TRANSPARENT));

        shapeBlurView = findViewById(R.id.shape_blur_view);
        // The blur view samples gosbellImageView; setGosbellBackdrop later changes the radius and
        // redraws it.
        shapeBlurView.setBlurredView(gosbellImageView);
        shapeBlurView.setBlurRadius(mBlurRadius);

        // Key handling and focus framing are attached to the container, which is the view that
        // holds focus during playback.
        keyProcessing(container);
        focusProcessing(container);
        bottomMain.setDanmakuClickListener(this);
        // The retry button routes through the shared listener, so uiControllableOnClickListener
        // can take over the retry.
        retryBtn.setOnClickListener(view -> uiOnClickListener.onClickretryBtn());
        toupTopMain.setUiOnClickListener(uiOnClickListener);
        toupBottomMain.setUiOnClickListener(uiOnClickListener);
        toupBottomMain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the time label here; programmatic progress comes
                // from PlaybackProgressTask, which sets the label itself.
                if (fromUser) {
                    toupBottomMain.setCurrent(StringUtils.stringForTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Once the bar has a duration, asks every ancestor not to intercept touches, so a
                // scrolling parent cannot steal the drag. toupFastForward is set inside the loop,
                // so it becomes true only when this view has at least one parent.
                if (seekBar.getMax() > 0) {
                    ViewParent parent = getParent();
                    while (parent != null) {
                        toupFastForward = true;
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Lets the ancestors intercept touches again, sends the thumb position to the
                // device as a seek, and only then allows progress updates to move the bar again.
                ViewParent parent = getParent();
                while (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                    parent = parent.getParent();
                }
                if (controlBiz != null) {
                    controlBiz.seekTo(seekBar.getProgress());
                }
                toupFastForward = false;
            }
        });
        // These run after rightPanel has been found, because initAnthology and initMultiple attach
        // to it.
        initAnthology();//初始化选集
        initMultiple();
        intiClarityUi();
        initProgressUI();

    }

    public void showContainer(boolean status) {
        // INVISIBLE rather than GONE keeps the container's space in the layout while it is hidden.
        container.setVisibility(status ? VISIBLE : INVISIBLE);
    }

    /***
     * 开关系统信息展示
     *
     * @param status
     */
    public void showSystemInformation(boolean status) {
        systemInformationText.setVisibility(status ? VISIBLE : GONE);
    }

    public BottomMain getBottomMain() {
        return bottomMain;
    }

    public TopMain getTopMain() {
        return topMain;
    }

    /***
     * 通过选集网格构建分集
     *
     * @return
     */
    public AnthologyGridView getAnthologyGridView() {
        return anthologyGridView;
    }

    public ImageView getPosterImageView() {
        return posterImg;
    }

    public UIOnClickListener getUiOnClickListener() {
        return uiOnClickListener;
    }

    @Nullable
    public Bitmap captureVideo() {
        return getBitmap();
    }

    /**
     * When focus arrives in normal screen, playFocusView gets a 1dp padding that shows as a frame;
     * in every other case, or on focus loss, the padding goes back to zero. playCallback is told
     * about every focus change either way.
     */
    @Override
    public void focusProcessing(View view) {
        if (null == view) return;
        view.setOnFocusChangeListener((v, isFocus) -> {
            LogUtility.d("特效", "焦点加持" + screen.getName());
            if (!isFocus) {
                playFocusView.setPadding(0, 0, 0, 0);
            } else {
                if (screen == PlayDirectionEnume.SCREEN_NORMAL) {
                    LogUtility.d("特效", "焦点加持");
                    int r = DimenUtil.getPx(R.dimen.s_dp_1);
                    playFocusView.setPadding(r, r, r, r);
                } else {
                    playFocusView.setPadding(0, 0, 0, 0);
                    playFocusView.invalidate();
                }
            }

            if (null != playCallback) {
                playCallback.onPlayFocus(isFocus, screen);
            }
        });
    }

    /**
     * The grid shows five columns with 5dp gaps and starts invisible until rightPanel shows it.
     */
    private void initAnthology() {
        anthologyGridView = new AnthologyGridView(getContext(), this, rightPanel,this);
        anthologyGridView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        anthologyGridView.setNumColumns(5);//设置选集每行5个view
        anthologyGridView.setVerticalSpacing(DimenUtil.getPx(R.dimen.s_dp_5));
        anthologyGridView.setHorizontalSpacing(DimenUtil.getPx(R.dimen.s_dp_5));
        anthologyGridView.setVisibility(View.INVISIBLE);
        // Cell size follows the panel width: five cells and four gaps share the width left after
        // padding. For example, a 1000px panel with 20px padding on each side and 10px gaps gives
        // (1000 - 40 - 40) / 5 = 184px square cells.
        ViewUtil.addOnGlobalLayoutListener(rightPanel, false, (width, height) -> {
            int px = DimenUtil.getPx(R.dimen.s_dp_5);
            int placesToSpace = rightPanel.getPaddingRight() + rightPanel.getPaddingLeft();//参与腾空的位置
            int w = (int) ((width - placesToSpace - px * 4) / 5);
            anthologyGridView.updateDimension(w, w);
        });
    }

    /**
     * Builds speedViewMap from the TextView children of the multiple list and wires each one. A
     * click sets the speed, and it recolours and centres the entry only when setSpeed accepts it.
     * Any focus change recolours the list around that entry, and DPAD_LEFT closes the panels and
     * returns focus to the player.
     */
    private void initMultiple() {
        speedViewMap = new HashMap<>();
        multipleSelectColor = ColorUtil.getColor(getContext(), R.color.multiple_select_color);
        multipleDefaultColor = ColorUtil.getColor(getContext(), R.color.multiple_default_color);
        multipleUiGen = View.inflate(getContext(), R.layout.sy_multiple_list, null);
        // The xunlei list is inflated once here and refilled by addThunderbolt every time new
        // episodes arrive.
        xunleiGen = View.inflate(getmContext(), R.layout.sy_xunlei_list, null);
        // Tapping the root of the multiple list closes the right panel.
        multipleUiGen.findViewById(R.id.multiple).setOnClickListener(view -> {
            rightPanel.hide();
        });
        multipleUiGen.setVisibility(INVISIBLE);
        LinearLayout multipleList = multipleUiGen.findViewById(R.id.multiple_list);
        int count = multipleList.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = multipleList.getChildAt(i);
            if (item instanceof TextView) {
                TextView textView = (TextView) multipleList.getChildAt(i);
                String speed = textView.getText().toString().toLowerCase();
                speedViewMap.put(speed, textView);
                textView.setOnClickListener(view -> {
                    if (setSpeed(DoubleSpeedEnume.getCodeByName(speed))) {
                        changeMultipleStatusDisplay(speed);
                        rightPanel.holdFocusInCenter(textView, false);
                    }
                });
                textView.setOnFocusChangeListener((view, isFocus) -> {
                    changeMultipleStatusDisplay(speed);
                });
                textView.setOnKeyListener((view, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                onLiveLoseFocus();
                                return true;
                        }

                    }
                    return false;
                });
            }
        }
    }


    /**
     * For back, anthology, multiple, screen projection and retry, a true return from
     * uiControllableOnClickListener means the event was handled and the built-in action is
     * skipped. A missing listener or a false return lets the default run.
     */
    private void initClickEvent() {
        uiOnClickListener = new UIOnClickListener() {
            @Override
            public void onClickBack(ImageView view) {
                // Closes any system window and ends casting before leaving full screen; the null
                // argument marks the call as internal, so it never resumes playback.
                onClickWindowsClose(null);
                if (null == uiControllableOnClickListener || !uiControllableOnClickListener.onClickBack(screen)) {
                    if (screen != PlayDirectionEnume.SCREEN_NORMAL && screen != PlayDirectionEnume.SCREEN_UNKNOWN)
                        gotoNormalScreen(PlayDirectionEnume.SCREEN_NORMAL);
                }
            }

            @Override
            public void onClickClarity(View view) {
                LogUtility.d("UI点击事件", "清晰度被单击");
                // The clarity list opens only when it has entries and its tag equals the current
                // source's xymd5, so a list left over from an earlier source is never shown.
                if (syDataSource == null || clarityLayout.getChildCount()<=0 ||!clarityLayout.getTag().equals(syDataSource.getXymd5())) {
                    return;
                }
                showClarityUi();
            }

            @Override
            public void onClickAnthology(View view) {
                if (null == uiControllableOnClickListener || !uiControllableOnClickListener.onClickAnthology()) {
                    LogUtility.d("UI点击事件", "选集被单击");
                    // Passing -1 keeps the grid's current index.
                    showAnthology(-1);
                }
            }

            @Override
            public void onClickXunLei(View view) {
                showXunleiUi();
            }

            @Override
            public void onClickMultiple(View view) {
                if (null == uiControllableOnClickListener || !uiControllableOnClickListener.onClickMultiple()) {
                    LogUtility.d("UI点击事件", "倍数被单击");
                    showMultipleUi();
                }
            }

            @Override
            public void onClickWindowsClose(ImageView view) {
                stopScreenProjection();
                // When closeTheSystemWindow returns true, the handler stops here. The Toggle lets
                // it ask whether to return to the foreground, and that same check applies the
                // background-play rule before it answers false.
                if (closeTheSystemWindow(new PlayUtil.Toggle() {
                    @Override
                    public boolean isGetBackToForeground() {
                        if (playCallback != null) {
                            if (playCallback.isGetBackToForeground())
                                return true;
                        }
                        // Unless a callback forces foreground, with background play off, live
                        // streams stop and on-demand videos pause.
                        if (!allowBackend) {
                            if (isLive()) {
                                stopPlay();
                            } else {
                                pausePlay();
                            }
                        }

                        return false;
                    }
                })) return;
                // onClickBack passes null, so a back press never reaches play(); only a real click
                // on an on-demand video resumes it.
                if (view == null || isLive()) return;//说明非用户操作
                play();
                switch (screen) {
                    case SCREEN_FULLSCREEN_VERTICALSCREEN:
                    case SCREEN_FULLSCREEN_HORIZONTALSCREEN:
                        // Full-screen modes reopen the immersive overlay after the window closes.
                        FullScreenDialog.getInstance(getContext()).openImmerse(immersive);//重新开启半透明底栏
                        break;
                }
            }

            @Override
            public void onClickScreenProjection(ImageView view) {
                if (null == uiControllableOnClickListener || !uiControllableOnClickListener.onClickScreenProjection()) {
                    LogUtility.d("SYplayStd", "投屏被单击");
                    startScreenProjection();
                }
            }

            @Override
            public void onClickSetting(ImageView view) {
                if (null != uiControllableOnClickListener) {
                    uiControllableOnClickListener.onClickSetting();
                }
            }

            @Override
            public void onClickSmallWindow(ImageView view) {
                // playCallback can cancel the small window by returning false.
                if (playCallback != null) {
                    if (!playCallback.onClickSmallWindow(view))
                        return;
                }
                // Any picture-in-picture activity is finished first; without overlay permission
                // the floating window does not open and the direction stays the same.
                destroyPIP();
                if (PlayUtil.haveSmallWindowPermission(getContext())) {
                    openTheSuspensionWindow();
                    switchDirection(PlayDirectionEnume.SCREEN_SMALL_WINDOW, false);
                }
            }

            @Override
            public void onClickFullScreen(View view) {
                SYplayStd.this.onClickFullScreen();
            }

            @Override
            public void onClickBtnPlay(View view) {
                // Toggles the cast device based on its last reported state; in STATE_IDLE or other
                // states no DLNA command is sent.
                switch (screenProjectionState) {
                    case STATE_PAUSE:
                    case STATE_STOPED:
                        dlnaPlay();
                        toupBottomMain.setPlayStat(true);
                        break;
                    case STATE_PLAYING:
                        dlnaPausePlay();
                        toupBottomMain.setPlayStat(false);
                        break;
                }
                // Local playback starts only while the casting panel is hidden, so the same button
                // never plays both at once.
                if (toupingMian.getVisibility() != VISIBLE) {
                    play();
                }

            }


            @Override
            public void onClickSegmentBack(ImageView view) {
                if (null == uiControllableOnClickListener || !uiControllableOnClickListener.onClickBack(screen)) {
                    if (screen != PlayDirectionEnume.SCREEN_NORMAL && screen != PlayDirectionEnume.SCREEN_UNKNOWN)
                        gotoNormalScreen(PlayDirectionEnume.SCREEN_NORMAL);
                }
            }

            @Override
            public void onClickNextEpisode(View view) {
                if (null != uiControllableOnClickListener) {
                    uiControllableOnClickListener.onClickNextEpisode();
                }
            }

            @Override
            public void onClickretryBtn() {
                if (null == uiControllableOnClickListener || !uiControllableOnClickListener.onClickretryBtn()) {
                    // Restarts from a fresh copy of the current data source; this needs
                    // getSyDataSource() to be non-null.
                    setUp(getSyDataSource().cloning(true));
                    startVideo();
                }
            }
        };
    }

    /**
     * Inflates the volume, brightness and progress dialogs once each; the null checks make later
     * calls do nothing.
     */
    private void initProgressUI() {
        if (null == mVolumeDialog) {
            mVolumeDialog = LayoutInflater.from(getContext()).inflate(R.layout.sy_dialog_volume, null);
            volumeProgressBar = mVolumeDialog.findViewById(R.id.volume);
            volumeImage = mVolumeDialog.findViewById(R.id.volume_image);
            ProgressDrawableUtil.setProgressDrawable(volumeProgressBar, ColorUtil.getColor(R.color.progress_backdrop_colour), ColorUtil.getColor(R.color.progress_block_colour_start), ColorUtil.getColor(R.color.progress_block_colour_end));
        }
        if (null == mBrightnessDialog) {
            mBrightnessDialog = LayoutInflater.from(getContext()).inflate(R.layout.sy_brightness_dialog, null);
            brightnessProgressBar = mBrightnessDialog.findViewById(R.id.brightness_progress_bar);
            ProgressDrawableUtil.setProgressDrawable(brightnessProgressBar, ColorUtil.getColor(R.color.progress_backdrop_colour), ColorUtil.getColor(R.color.progress_block_colour_start), ColorUtil.getColor(R.color.progress_block_colour_end));
        }
        if (null == mProgresstnessDialog) {
            mProgresstnessDialog = LayoutInflater.from(getContext()).inflate(R.layout.sy_progress_dialog, null);
            current = mProgresstnessDialog.findViewById(R.id.current);
            total = mProgresstnessDialog.findViewById(R.id.total);
            videoDialogPar = mProgresstnessDialog.findViewById(R.id.video_par);
            // Keeps the dialog's progress bar 5dp narrower than the current-time text whenever
            // that text is laid out again.
            current.setLayoutChange((changed, left, top, right, bottom) -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoDialogPar.getLayoutParams();
                layoutParams.width = right - left - DimenUtil.getPx(R.dimen.s_dp_5);
                videoDialogPar.setLayoutParams(layoutParams);
            });
            ProgressDrawableUtil.setProgressDrawable(videoDialogPar, ColorUtil.getColor(R.color.progress_backdrop_colour), ColorUtil.getColor(R.color.progress_block_colour_start), ColorUtil.getColor(R.color.progress_block_colour_end));
        }
    }


    @Override
    public void onClickFullScreen() {
        LogUtility.d("全屏", "被单击");
        if (defaultRoot != null) {//判断有没有穿入容器
            if (null == uiControllableOnClickListener || uiControllableOnClickListener.onClickFullScreen(screen)) {
                switch (screen) {
                    case SCREEN_NORMAL:
                    case SCREEN_SMALL_WINDOW:
                        gotoFullscreen();
                        break;
                    case SCREEN_FULLSCREEN_VERTICALSCREEN_REVERSE:
                    case SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE:
                    case SCREEN_FULLSCREEN_VERTICALSCREEN:
                    case SCREEN_FULLSCREEN_HORIZONTALSCREEN:
                        if (isSmallWindow()) {
                            gotoFullscreen(screen);
                        } else {
                            gotoNormalScreen();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onClickItem(Item item, int position) {
        if (item instanceof AnthologyItem ? playCallback.onAnthologyClicked((AnthologyItem) item, position)
                : playCallback.onLiveClicked((LiveItem) item, position)) {
            LogUtility.d("直播或选集被单击", "准备播放-》》》》》" + item.getUrl());
            stopPlay();
            SYDataSource dataSource = new SYDataSource(item.getUrl(), item.getTitle(), true, null, null, false, 10);
            dataSource.setMultiSource(item.getMultiSource());
            setUp(dataSource, currentKernel == null ? KernelEnum.IJK : currentKernel);
            startVideo();
        }
    }

    /**
     * The bottom bars always follow status, but the top bars adapt only when both immersive mode
     * and imm are true.
     */
    public void setAdaptToSize(boolean status, boolean imm) {
        bottomMain.startOccupant(status);
        toupBottomMain.startOccupant(status);
        topMain.setAdaptToSize(immersive && imm);
        toupTopMain.setAdaptToSize(immersive && imm);
    }

    public void addDramaItem(AnthologyItem anthologyItem) {
        anthologyGridView.addItem(anthologyItem);
    }

    public void addLiveItem(LiveItem liveItem) {
        livePanel.addDataItem(liveItem);
    }

    public void dramaItemClear() {
        anthologyGridView.clear();
    }

    public void liveItemClear() {
        livePanel.clear();
    }

    @Override
    public Episode addThunderbolt(List<Episode> urls) {
        if (null!=playCallback){
            playCallback.onBTData(urls);
        }
        // Disabled first, so an empty or null list leaves the button off.
        bottomMain.openXunlei(false);
        LinearLayout linearLayout = xunleiGen.findViewById(R.id.xunlei_container);
        linearLayout.removeAllViews();
        if (urls != null && !urls.isEmpty()) {
            boolean status = true;
            for (Episode item : urls) {
                XlTextView textView = new XlTextView(getContext());
                LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.getPx(getContext(), R.dimen.live_title_height));
                linear.gravity = Gravity.CENTER;
                textView.setBackgroundColor(Color.TRANSPARENT);
                textView.setFocusable(false);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
                textView.setText(item.getName());
                textView.setUrl(item.getUrl());
                linearLayout.addView(textView, linear);
                textView.select(status);
                // A tap deselects every other row, highlights this one and starts a new data
                // source built from its URL and marked with setXunlei(true).
                textView.setOnClickListener(v -> {
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        XlTextView xlTextView = (XlTextView) linearLayout.getChildAt(i);
                        if (xlTextView != textView)
                            xlTextView.select(false);
                    }
                    textView.select(true);
                    textView.setTextColor(ColorUtil.getColor(getContext(), R.color.live_title_select_color));
                    SYDataSource dataSource = new SYDataSource(textView.getUrl(), textView.getText().toString(), false, null, null, false, 0);
                    dataSource.setXunlei(true);
                    setUp(dataSource);
                    startVideo();
                });
                // Only the first row is created selected.
                status = false;
            }
            bottomMain.openXunlei(true);
            return urls.get(0);
        } else {
            bottomMain.openXunlei(false);

        }
        return null;
    }

    /**
     * Adds the child to the overlay container rather than to this view, replacing its layout
     * params first; a null child is ignored.
     */
    public void addView(View child, RelativeLayout.LayoutParams params) {
        if (null != child) {
            child.setLayoutParams(params);
            container.addView(child);
        }
    }

    @Override
    public void showMultipleUi() {
        if (mediaInterface != null && !mediaInterface.isLive()) {
            View selector = changeMultipleStatusDisplay(bottomMain.getMultiple().getName());
            rightPanel.show(multipleUiGen, selector, true);
            dissmissControlView();
        }
    }

    /**
     * The clarity list is inflated once; its empty-string tag means no source's list has been
     * built yet.
     */
    private void intiClarityUi() {
        clarityUiGen = View.inflate(getContext(), R.layout.sy_clarity_list, null);
        clarityUiGen.setVisibility(INVISIBLE);
        clarityLayout = clarityUiGen.findViewById(R.id.clarity_list);
        clarityLayout.setTag("");
    }

    private void showClarityUi() {
        rightPanel.show(clarityUiGen, false, true);
        dissmissControlView();
    }

    /**
     * The panel opens only when the xunlei list has rows, but the control bars are hidden either
     * way.
     */
    private void showXunleiUi() {
        LinearLayout linearLayout = xunleiGen.findViewById(R.id.xunlei_container);
        if (linearLayout.getChildCount()>0)
            rightPanel.show(xunleiGen, false, true);
        dissmissControlView();
    }


    /**
     * Keeps an open speed list in step after startVideo resets the speed to x1.
     */
    private void updateSpeedSelection() {
        View selector = changeMultipleStatusDisplay(bottomMain.getMultiple().getName());
        rightPanel.scrollSelection(selector);
    }

    /**
     * Colours the entry whose key equals speed and all others default. It returns that entry, or
     * null when no key matches exactly; keys were stored lowercased.
     */
    private View changeMultipleStatusDisplay(String speed) {
        Set<String> speedSet = speedViewMap.keySet();
        TextView textView = null;
        for (String key : speedSet) {
            TextView item = speedViewMap.get(key);
            if (key.equals(speed)) {
                item.setTextColor(multipleSelectColor);
                textView = item;
            } else {
                item.setTextColor(multipleDefaultColor);
            }
        }
        return textView;
    }

    @Override
    public SYTouchSpeedLayout getSpeedLayout() {
        return syTouchSpeedLayout;
    }


    @Override
    public void onPrepared() {
        super.onPrepared();
        changeState(state);
        posterImg.setVisibility(GONE);
    }

    @Override
    public void changeState(@Nullable PalyStateEnume playState) {
        super.changeState(playState);
        if (monitorDanmaku) {
            getDanmakuControl().onChangeState(playState);
        }
        if (playCallback != null) {
            playCallback.stateChange(playState, syDataSource != null ? syDataSource.title : null,
                    syDataSource != null ? syDataSource.getCurrentUrl() : null);
        }
    }

    @Override
    public void setBufferProgress(int percent, Class callbackClass) {
        bottomMain.setSecondaryProgress(percent);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        bottomMain.setProgress(progress, position, duration);
    }


    @Override
    public void showBrightnessDialog(int brightnessPercent, int maxBrightness) {
        if (mBrightnessDialog.getParent() == null) {
            dialogRelativeLayout.addView(mBrightnessDialog);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBrightnessDialog.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.play_top_height);
        }
        brightnessProgressBar.setMax(maxBrightness);
        brightnessProgressBar.setProgress(brightnessPercent);
    }

    @Override
    public void dismissBrightnessDialog() {
        // All three dismiss methods clear the whole dialog layout, not just their own dialog.
        dialogRelativeLayout.removeAllViews();
    }

    @Override
    public void showVolumeDialog(int volume, int maxVolume) {
        // Unlike the brightness dialog, other dialogs are cleared before the volume dialog is
        // attached, so it never overlaps them.
        if (mVolumeDialog.getParent() == null) {
            dialogRelativeLayout.removeAllViews();
            dialogRelativeLayout.addView(mVolumeDialog);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVolumeDialog.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.play_top_height);
        }
        //百分比
        int progress = (int) (1f * volume / maxVolume * 100);
        // The icon follows the percentage: for example, volume 9 of 15 gives 60, which falls into
        // the under-90 branch and shows sy_volume_2; 0 shows sy_volume_0.
        if (progress <= 0) {
            volumeImage.setImageResource(R.drawable.sy_volume_0);
        } else if (progress < 60) {
            volumeImage.setImageResource(R.drawable.sy_volume_1);
        } else if (progress < 90) {
            volumeImage.setImageResource(R.drawable.sy_volume_2);
        } else {
            volumeImage.setImageResource(R.drawable.sy_volume_3);
        }
        volumeProgressBar.setMax(maxVolume);
        volumeProgressBar.setProgress(volume);
    }


    @Override
    public void dismissVolumeDialog() {
        dialogRelativeLayout.removeAllViews();
    }

    @Override
    public void showProgressDialog(int newProgress, int totalProgress) {
        String currentTimeStr = StringUtils.stringForTime(Math.max(newProgress, 0));

        // In any mode other than normal or unknown with preview enabled, dragging shows a frame
        // preview instead of the dialog, and any open gesture dialog is removed.
        if (isPreview && screen != PlayDirectionEnume.SCREEN_NORMAL && screen != PlayDirectionEnume.SCREEN_UNKNOWN) {
            openPreview(newProgress);
            dialogRelativeLayout.removeAllViews();
            setPreviewProgress(newProgress, totalProgress);
            return;
        }

        // Attached once at full size; later calls only refresh the texts and bar.
        if (mProgresstnessDialog.getParent() == null) {
            dialogRelativeLayout.addView(mProgresstnessDialog, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        total.setText(StringUtils.stringForTime(Math.max(totalProgress, 0)));
        current.setText(currentTimeStr);
        videoDialogPar.setMax(totalProgress);
        videoDialogPar.setProgress(newProgress);
    }

    @Override
    public void dismissProgressDialog() {
        dialogRelativeLayout.removeAllViews();
    }


    public UIConfigure getUiConfigure() {
        return uiConfigure;
    }


    /**
     * Finishes the picture-in-picture monitor and drops the reference, so a later openPIP can
     * start a new one.
     */
    public synchronized void destroyPIP() {
        if (pMonitor != null) {
            pMonitor.finish();
            pMonitor = null;
        }
    }

    /**
     * Returns true only when it starts the activity: this needs Android 8.0 or later, no existing
     * PiPActivity, and permission. Without permission it opens the system settings and returns
     * false. PlayUtil.saveSYplayStd stores this player and the returned key travels in the
     * intent's "key" extra.
     */
    public synchronized boolean openPIP() {
        boolean started = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上版本才能启动画中画
            if (PiPActivity.getInstance() == null) {//判断画中画是否建立
                if (SysUtil.therePIPPermissions(getContext())) {
                    // PiPportrait is chosen when the initial orientation is landscape, PiPActivity
                    // otherwise.
                    Intent intent = new Intent(getContext(), SysUtil.isInitialLandscape() ? PiPportrait.class : PiPActivity.class);
                    String key = PlayUtil.saveSYplayStd(this);//缓存样式
                    intent.putExtra("key", key);
                    getContext().startActivity(intent);
                    started = true;
                } else {
                    SysUtil.startPiPSettingsActivity(getContext());
                }
            }
        }
        return started;
    }

    @Override
    public void onSmallWindowIsOpened() {
        if (playCallback != null) {
            playCallback.onSmallWindowIsOpened();
        }
    }

    @Override
    public void onSmallWindowIsClose() {
        if (playCallback != null) {
            playCallback.onSmallWindowIsClose();
        }
    }

    @Override
    public void onExitPip() {
        if (playCallback != null) {
            playCallback.onExitPip();
        }
    }

    @Override
    public void onWindowChanges(PlayDirectionEnume playDirection) {
        super.onWindowChanges(playDirection);

        switch (playDirection) {
            case SCREEN_SMALL_WINDOW:
                bottomMain.setWindowEnume(WindowEnume.TYPE_SMALL_WINDOW);
                topMain.setWindowEnume(WindowEnume.TYPE_SMALL_WINDOW, immersive);
                break;
            case SCREEN_FULLSCREEN_VERTICALSCREEN_REVERSE:
            case SCREEN_FULLSCREEN_VERTICALSCREEN:
                bottomMain.setWindowEnume(WindowEnume.TYPE_FULL_VERTICAL_SCREEN);
                topMain.setWindowEnume(WindowEnume.TYPE_FULL_VERTICAL_SCREEN, immersive);
                break;
            case SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE:
            case SCREEN_FULLSCREEN_HORIZONTALSCREEN:
                bottomMain.setWindowEnume(WindowEnume.TYPE_FULL_HORIZONTAL_SCREEN);
                topMain.setWindowEnume(WindowEnume.TYPE_FULL_HORIZONTAL_SCREEN, immersive);
                break;
            case SCREEN_NORMAL:
                bottomMain.setWindowEnume(WindowEnume.TYPE_ORDINARY);
                topMain.setWindowEnume(WindowEnume.TYPE_ORDINARY, immersive);
                break;
        }
        if (isLoading) {
            showLoading();
        }
    }

    /***
     * 显示直播
     */
    @Override
    public void showLive() {
        dissmissControlView();//如果直播弹框打开的同时底栏也打开 那么就关闭底栏
        //如果是横屏才能开始直播列表
        if (screen == PlayDirectionEnume.SCREEN_NORMAL) return;

        // Reached only outside normal screen, after the control bars have been hidden.
        livePanel.show();
    }

    @Override
    public void closingClutter() {
        LogUtility.d("关闭附加界面", "关闭左右面板");
        rightPanel.hide();
        livePanel.hide();

    }


    /**
     * The same progress colours go to both the local and the toup bottom bars.
     */
    public void setOrdinaryProgressStyle(int backgroundColor, int startColor, int endColor, int[] colors) {
        bottomMain.setProgressColourStyle(backgroundColor, startColor, endColor, colors);
        toupBottomMain.setProgressColourStyle(backgroundColor, startColor, endColor, colors);
    }

    /**
     * Style changes apply to bars already inflated by initProgressUI, so they must come after
     * init.
     */
    public void setVolumeBrightnessStyle(int backgroundColor, int... colors) {
        ProgressDrawableUtil.setProgressDrawable(brightnessProgressBar, backgroundColor, colors);
        ProgressDrawableUtil.setProgressDrawable(volumeProgressBar, backgroundColor, colors);

    }

    public void setGestureProgressStyle(int backgroundColor, int... colors) {
        ProgressDrawableUtil.setProgressDrawable(videoDialogPar, backgroundColor, colors);
    }

    @Override
    public void releaseProgressBlock() {
        bottomMain.releaseProgressBlock();
    }

    @Override
    public void setPlayStat(boolean isPlay) {
        bottomMain.setPlayStat(isPlay);
    }


    @Override
    public void onProgress(int progress, long position, long duration, String currentTime, String totalTime) {
        setTotal(totalTime);
        setCurrent(currentTime);
        onProgress(progress, position, duration);

        if (playCallback != null) {
            playCallback.onProgress(progress, position, duration, currentTime, totalTime);
        }
    }


    @Override
    public void onSendCornerMarkText(String text) {
        if (!SysUtil.isVip)
            return;
        if (playCallback != null) {
            if (!playCallback.onSendDanmaku(text))
                return;
        }

        getDanmakuControl().sendDanMuBean(new DanMuBean(text, -1L, Color.RED));
    }


    @Override
    public void onBuffering() {
        super.onBuffering();
        changeState(state);
    }

    @Override
    public void onBufferingEnd() {
        super.onBufferingEnd();
        changeState(state);
    }

    @Override
    public void onStatePlaying(boolean isPlaying) {
        super.onStatePlaying(isPlaying);
        bottomMain.setPlayStat(isPlaying);
        hideLoading();
        changeState(state);
    }

    @Override
    public DanmakuControl getDanmakuControl() {
        return danmakuSurfaceView;
    }

    public DanmakuView getDanmakuView() {
        return bottomMain.getDanmakuView();
    }

    @Override
    public long getDuration() {
        if (mediaInterface != null)
            return mediaInterface.getDuration();
        else
            return 0;
    }

    @Override
    public int getParProgress() {
        return bottomMain.getParProgress();
    }

    @Override
    public boolean dialogGestureVisible() {
        return dialogRelativeLayout.getChildCount() > 0 && dialogRelativeLayout.getVisibility() == View.VISIBLE || preview.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens any caller-supplied view in the right panel and hides the control bars.
     */
    public void showRightPanel(View child) {
        rightPanel.show(child, false, true);
        dissmissControlView();
    }

    public synchronized void start() {
        if (mediaInterface != null)
            mediaInterface.start();
    }

    @Override
    public void onErr(String agent, Throwable e) {
        if (isCurrentAgent(agent)) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onError(Class errorClass, @Nullable String message, int what, int extra) {
        super.onError(errorClass, message, what, extra);
        state = PalyStateEnume.STATE_ERROR;
        if (getSyDataSource() != null) {
            getSyDataSource().setErrCount(getSyDataSource().getErrCount() + 1);
            if (getSyDataSource().ismLocalProxyEnable()) {
                ProxyTool.deleteCache(getSyDataSource().getAbsolutelyUrl());
            }
            if (getSyDataSource().moveIndex()) {
                startVideo();
                if (playCallback != null) {
                    playCallback.OnSwitchSource(getSyDataSource().currentUrlIndex);
                }
                return;
            }
        }
        // With no more URLs, the retry layout follows uiConfigure.isRetry(), or is shown when
        // there is no configuration.
        if (uiConfigure != null) {
            retryLayout.setVisibility(uiConfigure.isRetry() ? VISIBLE : GONE);
        } else {
            retryLayout.setVisibility(VISIBLE);
        }
        dissmissControlView();
        hideLoading();
        // A blank message is replaced by the what and extra codes, giving text such as
        // "ClassName->>状态 what:1 ,extra:0".
        onError(errorClass.getName() + "->>" + (StringUtils.isBlank(message)
                ? String.format("状态 what:%s ,extra:%s", what, extra) : message));
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        if (playCallback != null) {
            // The callback is posted to the view's queue and reads syDataSource when it runs, not
            // when the error was raised.
            post(() -> {
                SYDataSource dataSource = syDataSource;
                playCallback.onError(message, dataSource != null ? dataSource.title : null,
                        dataSource != null ? dataSource.getCurrentUrl() : null);
            });
        }
    }

    @Override
    public boolean onSendClick() {
        if (!isValidDataSources()) {
            return false;
        }
        if (mediaInterface == null)
            return false;
        if (null == state)
            return false;
        switch (state) {
            case STATE_AUTO_COMPLETE:
            case STATE_NORMAL:
            case STATE_DLAN_ERR:
            case STATE_IDLE:
                return false;
        }
        dissmissControlView();
        if (mediaInterface.isPlaying() && isCanSeekTo()) {
            pausePlay();
        }
        return true;
    }

    @Override
    public void onStopSend() {
        if (!isValidDataSources()) {
            return;
        }
        if (mediaInterface == null)
            return;
        if (null != state) {
            if (state == PalyStateEnume.STATE_PAUSE) {
                continuePlay();
            }
        }
    }

    @Override
    public void onSwitchClick(boolean status) {
        if (null != playCallback) {
            playCallback.onSwitchDanmaku(status);
        }
        if (!SysUtil.isVip)
            return;

        if (status)
            getDanmakuControl().show();
        else
            getDanmakuControl().hide();
    }

    @Override
    public void setTitle(String title) {
        topMain.setTitle(title);
    }

    @Override
    public void setVideoResolution(String resolution) {
        topMain.setVideoResolution(resolution);
    }

    @Override
    public void setTotal(String total) {
        bottomMain.setTotal(total);
    }

    @Override
    public void setCurrent(String current) {
        bottomMain.setCurrent(current);
    }

    @Override
    public void setLive(boolean isLive) {
        bottomMain.setLive(isLive);
    }

    public void setPlayLog(@Nullable View logo, RelativeLayout.LayoutParams lp) {
        // A null logo clears the holder; otherwise the logo is added next to any earlier ones
        // without taking focus.
        if (null == logo) {
            playLog.removeAllViews();
            return;
        }
        logo.setFocusable(false);
        logo.setLayoutParams(lp);
        playLog.addView(logo);
    }

    /**
     * Applies one margin to all four bars, local and toup alike.
     */
    public void setSideDistance(int distance) {
        bottomMain.setLeftRightMargin(distance);
        topMain.setLeftRightMargin(distance);
        toupTopMain.setLeftRightMargin(distance);
        toupBottomMain.setLeftRightMargin(distance);
    }

    /**
     * 显示进度
     * 实际是监听播放器进度调整时间
     *
     * @param progress int 进度 （0~max）。
     * @param max      int 用来计算进度的最大值。
     */
    @Override
    public void setPreviewProgress(int progress, int max) {
        // The fraction progress / max drives the text gradient: for example 30000 of 120000 gives
        // 0.25.
        GradientTextView timeText = findViewById(R.id.current_time);
        timeText.setText(StringUtils.stringForTime(Math.max(progress, 0)), progress * 1f / max);
        ((TextView) findViewById(R.id.total_time)).setText(StringUtils.stringForTime(Math.max(max, 0)));
    }

    public void setFramePreviewTyle(int[] colors) {
        GradientTextView timeText = findViewById(R.id.current_time);
        timeText.setColourStyle(colors);
    }


    @Override
    public void setGosbellBackdrop(int blurRadius) {
        mBlurRadius = blurRadius;
        gosbellImageView.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gosbellImageView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        gosbellImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        shapeBlurView.setBlurRadius(mBlurRadius);//要模糊的程度
        shapeBlurView.setOverlayColor(Color.WHITE);//覆盖层的颜色
        Bitmap bitmap = getBitmap();
        if (null == bitmap) {
            try {
                VideoUtil videoUtil = VideoUtil.getInstance(syDataSource.getAbsolutelyUrl(), syDataSource.getXymd5());
                if (null != videoUtil)
                    videoUtil.GetFramePictures(getCurrentPosition(), gosbellImageView);
            } catch (NullPointerException ignored) {
            }

        } else {
            gosbellImageView.setImageBitmap(bitmap);
        }
        shapeBlurView.invalidate();

    }

    public void setLoadingStyle(int backgroundColor, int startColor, int endColor) {
        loadingBarView.setStyleColour(backgroundColor, startColor, endColor);
    }

    @Override
    public void showLoading() {
        isLoading = true;
        loadingSpeed.start();
        tvLoading.setVisibility(GONE);
        loadingBarView.show();
    }

    @Override
    public void hideLoading() {
        isLoading = false;
        loadingSpeed.cancel();
        tvLoading.setVisibility(GONE);
        loadingBarView.hide();
    }

    @Override
    public void hideKeyboard() {
        bottomMain.hideKeyboard();
    }

    @Override
    public void releaseSubtitles() {
        subtitlesView.clear();
    }

    @Override
    public void onRenderSubtitles(@Nullable CharSequence text, @Nullable Bitmap bitmap) {
        super.onRenderSubtitles(text, bitmap);
        post(() -> {
            if (SysUtil.isDBUG) {
                if (!TextUtils.isEmpty(text)) {
                    subtitlesView.setSubtitles(text);
                } else if (bitmap != null) {
                    subtitlesView.setSubtitles(bitmap);
                } else {
                    subtitlesView.clear();
                }
            }
        });
    }

    /**
     * The dialog is shown first because it creates listAdapter, and DlnaDeviceHandler drops every
     * scan message while the adapter is null.
     */
    public void scanningDevice() {
        showDeviceDialog();
        ThumbnailLoader.startRequest(new DlnaDeviceScanCallback(dlnaDeviceHandler));
    }

    /**
     * Built once and reused; later calls only re-show it. In the two full-screen modes it opens
     * immersive, and the scanning spinner shows only while the list is empty.
     */
    public void showDeviceDialog() {
        LogUtility.d("投屏", "显示投屏对话框！");
        if (null == dialogView) {
            if (listAdapter == null) {
                listAdapter = new ArrayAdapter<>(getContext(), R.layout.sy_toup_item);
            }
            View deviceGen = View.inflate(getContext(), R.layout.sy_toup_device_layout, null);
            dialogView = new ButtomDialogView(getContext(), deviceGen, false, true, false);
            ListView listItem = deviceGen.findViewById(R.id.list_item);
            listItem.setDivider(new ColorDrawable(Color.TRANSPARENT));
            listItem.setDividerHeight(0);
            listItem.setSelector(SelectorFactory.newGeneralSelector().setPressedDrawable(Color.TRANSPARENT).setSelectedDrawable(Color.TRANSPARENT).setFocusedDrawableId(Color.TRANSPARENT).create());
            listItem.setFadingEdgeLength(0);
            listItem.setVerticalScrollBarEnabled(true);
            scanProgressView = deviceGen.findViewById(R.id.schedule);
            listItem.setAdapter(listAdapter);

            // The casting panel is filled in and shown before the source check, so an invalid
            // source reports URL_NULL with the dialog still open. Otherwise the dialog closes,
            // casting starts and local playback pauses. Any exception is logged and ignored.
            listItem.setOnItemClickListener((adapterView, view, position, l) -> {
                try {
                    DlnaDevice client = listAdapter.getItem(position);
                    Toast.makeText(getContext(), "选择了设备 " + client.toString(), Toast.LENGTH_LONG).show();
                    toupTopMain.setTitle(syDataSource.getTitle());
                    toupBottomMain.setTotal("00:00");
                    toupBottomMain.setCurrent("00:00");
                    toupBottomMain.setMaxProgress(0);
                    toupBottomMain.setProgress(0);

                    toupingMian.setVisibility(VISIBLE);
                    ((TextView) toupingMian.findViewById(R.id.device_name)).setText("正在投屏:" + client);
                    if (!isValidDataSources()) {
                        onError(ErrorEnume.URL_NULL);
                        return;
                    }
                    dialogView.cancel();
                    startScreen(client);
                    pausePlay();
                } catch (Exception e) {
                    LogUtility.e("投屏异常", e);
                }

            });
            deviceGen.findViewById(R.id.cancel).setOnClickListener(view -> dialogView.cancel());
        }
        switch (screen) {
            case SCREEN_FULLSCREEN_VERTICALSCREEN:
            case SCREEN_FULLSCREEN_HORIZONTALSCREEN:
                dialogView.openImmerse(immersive);
                break;
        }
        dialogView.show();
        scanProgressView.setVisibility(listAdapter.getCount() > 0 ? GONE : VISIBLE);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void startScreen(final DlnaDevice item) {

        if (syDataSource == null) return;
        // Control objects are rebuilt only when none exist or a different device was chosen.
        // stopProjectionUpdates first removes the old polling and subscription, so one device
        // never has two listeners.
        if (null == controlBiz || !ThumbnailLoader.isCurrentRequest(item)) {
            stopProjectionUpdates();
            ThumbnailLoader.setRequest(item);
            eventBiz = new DlnaEventBiz(ThumbnailLoader.getRequest(), dlnaPlayHandler);
            controlBiz = new DlnaControlBiz(ThumbnailLoader.getRequest(), dlnaPlayHandler, 0L);
            realtimeUpdate = new PlaybackProgressTask(controlBiz) {
                @Override
                public void onProgressChanged(long position, long duration, String currentTime, String totalTime) {
                    // The bar's maximum follows the device's reported duration, cast to int.
                    if (toupBottomMain.getMaxProgress() != duration)
                        toupBottomMain.setMaxProgress((int) duration);
                    if (!toupFastForward) {
                        toupBottomMain.setProgress((int) position);
                        toupBottomMain.setCurrent(currentTime);
                    }
                    toupBottomMain.setTotal(totalTime);
                }
            };
            realtimeUpdate.execute();
            eventBiz.register();
            eventBiz.subscribe();
        }
        // A URL with no recognised type is not sent to the device.
        VideoTypeEnume videoType = VideoTypeEnume.getVideoType(syDataSource.getCurrentUrl());
        if (videoType == VideoTypeEnume.NULL) return;
        String url = syDataSource.getCurrentUrl();//播放地址
        switch (videoType) {
            // This case has no break, so CONTENT also falls into the FFCAT/FILE permission check
            // below. Without permission it reports the error once and returns.
            case CONTENT:
                if (SysUtil.isFilePermission((Activity) getContext())) {
                    url = ContentUtil.getAbsolutePath(getContext(), Uri.parse(url));
                } else {
                    onError("无本地存储卡访问权限!");
                    return;
                }
            case FFCAT:
            case FILE:
                if (!SysUtil.isFilePermission((Activity) getContext())) {
                    onError("无本地存储卡访问权限!");
                    return;
                }
        }
        toupTopMain.setTitle(syDataSource.getTitle());
        // http URLs pass through UrlUtil.GetRealUrl before sending; local paths go unchanged, and
        // the title fills both title arguments.
        String urls = url.startsWith("http") ? UrlUtil.GetRealUrl(url) : url;
        ThumbnailLoader.loadThumbnail(controlBiz, syDataSource.title, syDataSource.title, urls);
    }

    public void startScreenProjection() {
        // Without a remembered device, the device list opens and scanning starts. With one, local
        // playback pauses and casting resumes on that device.
        if (!isValidDataSources()){
            onError(ErrorEnume.URL_NULL);
            return;
        }
        if (null == ThumbnailLoader.getRequest()) {
            LogUtility.d("投屏扫描设备");
            scanningDevice();
        } else {
            LogUtility.d("投屏开始启动");
            pausePlay();
            startScreen(ThumbnailLoader.getRequest());
        }

    }

    public void stopScreenProjection() {
        // Sends stop to the device before dropping the control objects, then hides the casting
        // panel and forgets the device. startVideo calls this, so starting any video ends casting.
        dlnaPauseStop();
        dlnaStop();
        toupingMian.setVisibility(GONE);
        ThumbnailLoader.setRequest(null);
    }


    @Override
    public void startControlViewTimer() {
        // The control bars don't auto-show while a side panel is open, and playCallback can veto
        // them by returning false.
        if (rightPanel.getVisibility() == VISIBLE || livePanel.getVisibility() == VISIBLE)
            return;
        if (null != playCallback) {
            if (!playCallback.onStartControlViewTimer()) {
                return;
            }
        }
        //把底栏的显隐同步到顶栏
        if (bottomMain.getVisibility() != View.VISIBLE) {
            bottomMain.setVisibility(View.VISIBLE);
            topMain.setVisibility(View.VISIBLE);
        }
        super.startControlViewTimer();
    }

    @Override
    public boolean isDLNA() {
        return toupingMian.getVisibility() == View.VISIBLE;
    }


    @Override
    public void dissmissControlView() {
        //拖动进度时不隐藏底栏
        if (!dragProgress) {
            if (null != playCallback) {
                if (!playCallback.onDissmissControlView()) {
                    return;
                }
            }
            topMain.setVisibility(View.INVISIBLE);
            bottomMain.setVisibility(View.INVISIBLE);
        }
        super.dissmissControlView();
    }

    /**
     * Rounds to the nearest pixel: 20dp at density 2.75 gives 55.5, which truncates to 55.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void gotoFullscreen() {
        destroyPIP();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getDefaultRoot().getLayoutParams();
        width = lp.width;
        height = lp.height;
        lp.topMargin = 0;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDefaultRoot().setLayoutParams(lp);
        screen = PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN;
        onWindowChanges(screen);
    }

    @Override
    public void gotoNormalScreen() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getDefaultRoot().getLayoutParams();
        lp.topMargin = dp2px(getContext(), 20);
        lp.leftMargin = dp2px(getContext(), 20);
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        lp.width = width;
        lp.height = height;

        getDefaultRoot().setLayoutParams(lp);
        screen = PlayDirectionEnume.SCREEN_NORMAL;
        onWindowChanges(screen);
    }


    @Override
    public boolean OnKeyCodeDistribution(int keyCode, boolean downward, boolean leftAndRight) {
        if (uiControllableOnClickListener != null) {
            return !uiControllableOnClickListener.OnKeyCodeDistribution(keyCode, downward, leftAndRight);
        }
        return true;
    }

    @Override
    public boolean leftAndRightKeyIntercept(int keyCode) {
        return livePanel.getVisibility() == View.VISIBLE || rightPanel.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onLiveLoseFocus() {
        closingClutter();
        playFocusView.requestFocus();
    }

    @Override
    public void onAnthologyLoseFocus() {
        closingClutter();
        playFocusView.requestFocus();
    }

    @Override
    public void removeAllViews() {
        container.removeAllViews();
        container.setFocusable(false);
        if (container.getVisibility() == View.VISIBLE) {
            playFocusView.requestFocus();
        }

    }


    public void switchingClarity(String definition) {
        // Stores the chosen definition on the same data source and restarts it on the current
        // kernel, or IJK when none is set.
        if (syDataSource != null) {
            syDataSource.setClarity(definition);

            stopPlay();
            setUp(syDataSource, currentKernel == null ? KernelEnum.IJK : currentKernel);
            startVideo();
        }
    }

    public synchronized void switchKernel(KernelEnum kernel) {
        // Choosing the current kernel again does nothing; otherwise resetPlay restarts playback.
        if (currentKernel == kernel) {
            return;
        }
        currentKernel = kernel;
        resetPlay();
    }

    public void setPoster(@Nullable Object glideUrl) {
    }

    public void setLiveItems(List<LiveItem> liveData) {
        livePanel.setDataItems(liveData);
    }

    public void setDramaItems(List<AnthologyItem> anthology) {
        anthologyGridView.setItems(anthology);
    }

    public void setAnthologyIndex(int index) {
        // The 400ms delay gives the grid time to lay out before it scrolls to the index.
        anthologyGridView.setIndex(index);
        postDelayed(() -> anthologyGridView.selectItem(anthologyGridView.getIndex(), rightPanel.getMeasuredHeight()), 400L);
    }

    @Override
    public void showAnthology(int index) {
        if (index > -1) {
            anthologyGridView.setIndex(index);
        }
        ViewUtil.addOnGlobalLayoutListener(anthologyGridView, true, (width, height) ->
                anthologyGridView.selectItem(anthologyGridView.getIndex(), rightPanel.getMeasuredHeight()));
        rightPanel.show(anthologyGridView, false, false);
        anthologyGridView.requestFocus();
        dissmissControlView();
    }

    /***
     * 设置全屏时的左右间距
     *
     * @param horizontal 横屏左右间距
     * @param vertical   竖屏左右间距
     */
    public void setFullScreenMargin(int horizontal, int vertical) {
        // Negative values are clamped to 0; the new margins apply on the next switchDirection.
        fullHorizontalScreenMargin = Math.max(0, horizontal);
        fullVerticalScreenMargin = Math.max(0, vertical);
    }

    @Override
    public void switchDirection(PlayDirectionEnume playDirection, boolean modify) {
        LogUtility.d("方向变更" + playDirection.getName());
        switch (playDirection) {
            case SCREEN_NORMAL:
            case SCREEN_UNKNOWN:
                setSideDistance(defaultScreenMargin);
                setAdaptToSize(false, false);
                break;
            case SCREEN_SMALL_WINDOW:
                LogUtility.d("小窗置边距");
                setSideDistance(0);
                setAdaptToSize(false, false);
                playFocusView.setPadding(0, 0, 0, 0);
                break;
            case SCREEN_FULLSCREEN_HORIZONTALSCREEN:
            case SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE:
                setSideDistance(fullHorizontalScreenMargin);
                playFocusView.setPadding(0, 0, 0, 0);
                setAdaptToSize(true, true);
                break;
            default:
                setSideDistance(fullVerticalScreenMargin);
                setAdaptToSize(true, true);
                playFocusView.setPadding(0, 0, 0, 0);
                break;
        }
        if (!playFocusView.hasFocus()) {
            LogUtility.d("手机焦点框关闭", "方向:" + playDirection.getName());
            playFocusView.setPadding(0, 0, 0, 0);
        }
        if (modify) {
            try {
                PlayUtil.setRequestedOrientation(getContext(), (playCallback.onPlayDirectionEnume(playDirection)), currentDeviceDirection);
            } catch (Exception ignored) {
            }
        }
    }

    /***
     * 允许后台播放
     *
     * @param allowBackend true为允许后台播放 默认false
     */
    public void setAllowBackend(boolean allowBackend) {
        this.allowBackend = allowBackend;
    }

    @Override
    public void setUp(SYDataSource dataSource, KernelEnum currentKernel) {
        super.setUp(dataSource, currentKernel);
        topMain.setTitle(dataSource.title);
        Boolean live = dataSource.getLive();
        bottomMain.setLive(live != null && live);
    }

    @Override
    public void tvSpeedSetText(DoubleSpeedEnume speed) {
        bottomMain.setMultiple(speed);
    }

    @Override
    public void startVideo() {
        stopScreenProjection();
        bottomMain.setClarity("");
        super.startVideo();
        retryLayout.setVisibility(GONE);
        topMain.setTitle(syDataSource.title);
        bottomMain.setMultiple(DoubleSpeedEnume.SPEED_X1);
        if (multipleUiGen.getVisibility() == VISIBLE) {
            updateSpeedSelection();
        }
        if (syDataSource.isXunlei())
            bottomMain.openXunlei(false);
    }

    public void setAnthologyText(String anthology) {
        bottomMain.setAnthologyText(anthology);
    }


    @Override
    public void stopPlay() {
        super.stopPlay();
        bottomMain.setClarity("");
        if (monitorDanmaku)
            getDanmakuControl().stop();
        bottomMain.releaseProgressBlock();
        hideLoading();
    }

    /**
     * @param position 当前进度
     * @return bool
     */
    @Override
    public boolean isArrival(long position) {
        // Strictly greater: with lastTime 5000, a position of 5000 returns false and 5001 returns
        // true.
        return position > lastTime;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        hideLoading();
        changeState(state);
    }


    /***
     * 播放准备
     */
    @Override
    public void onPrepare() {
        // Runs before each start: it shows the poster, resets progress, hides retry, shows loading
        // and publishes a null state.
        setVolumeMuting(volumeMuting);
        startSubtitles();
        posterImg.setVisibility(VISIBLE);
        resetProgressAndTime();
        retryLayout.setVisibility(GONE);
        showLoading();
        changeState(null);
    }


    @Override
    public void onSecondaryProgress() {
        bottomMain.setSecondaryProgress(0);
    }


    @Override
    public void resetPlay() {
        if (getSyDataSource() != null) {
            if (null != mediaInterface) {
                long duration = mediaInterface.getDuration();
                lastTime = mediaInterface.getCurrentPosition();
                if (!isLive()) {
                    if (lastTime > 0 && duration > 0) {
                        PlayUtil.saveProgress(getContext(), syDataSource.getRecordsMd5(), lastTime, duration);
                    }
                }
            }
            SYMediaInterface.releaseCurrent(this);
            setUp(getSyDataSource().cloning(false));
            startVideo();
        }

    }

    @Override
    public void liveReconnection() {
        retryLayout.setVisibility(GONE);
        super.liveReconnection();
    }

    @Override
    public void resetProgressAndTime() {
        subtitlesView.release();
        super.resetProgressAndTime();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onHlsParseCompleted(String xymd5, List<String> definitionList, int selectedIndex) {
        post(() -> {
            String tag = (String) clarityLayout.getTag();
            if (null != syDataSource && syDataSource.getXymd5().equals(xymd5)&&ObjectUtil.notEmpty(definitionList)) {
                if (!tag.equals(xymd5)) {
                    clarityLayout.removeAllViews();
                    // Each row's tag holds its index, which upClaritySelection uses to recolour
                    // before the switch restarts playback.
                    View.OnClickListener onClickListener = view -> {
                        TextView textView = (TextView) view;
                        upClaritySelection((Integer) textView.getTag());
                        bottomMain.setClarity(textView.getText());
                        switchingClarity(textView.getText().toString());
                    };
                    for (int index = 0; index < definitionList.size(); ++index) {
                        String clarity = definitionList.get(index);
                        View group = View.inflate(getContext(), R.layout.sy_clarity_item, null);
                        TextView item = group.findViewById(R.id.clarity_item);
                        item.setText(clarity);
                        item.setTextColor(ColorUtil.getColor(getContext(), (index == selectedIndex) ? R.color.clarity_select_color : R.color.clarity_default_color));
                        item.setTag(index);
                        item.setOnClickListener(onClickListener);
                        clarityLayout.addView(item, index);
                    }
                    clarityLayout.setTag(xymd5);
                } else {
                    upClaritySelection(selectedIndex);
                }
                bottomMain.setClarity(definitionList.get(selectedIndex));
            }
        });
    }

    private void upClaritySelection(int selectedIndex) {
        // Highlights the row whose stored index equals selectedIndex and resets every other row.
        for (int index = 0; index < clarityLayout.getChildCount(); index++) {
            TextView item = (TextView) clarityLayout.getChildAt(index);
            int itemIndex = (int) item.getTag();
            item.setTextColor(ColorUtil.getColor(getContext(), itemIndex == selectedIndex ? R.color.clarity_select_color : R.color.clarity_default_color));
        }
    }

    @Override
    public void pausePlay() {
        if (screenProjectionState == PalyStateEnume.STATE_PLAYING) {
            dlnaPausePlay();
            toupBottomMain.setPlayStat(false);
        }
        super.pausePlay();
    }

    @Override
    public void continuePlay() {
        if (screenProjectionState==PalyStateEnume.STATE_PAUSE) {
            dlnaPlay();
            toupBottomMain.setPlayStat(true);
        }
        super.continuePlay();
    }

    public PalyStateEnume getPlayState() {
        return state;
    }

    public PlayDirectionEnume getPlayDirection() {
        return screen;
    }


    /**
     * These DLNA helpers do nothing when no control object exists.
     */
    private void dlnaPlay() {

        if (controlBiz != null) {
            controlBiz.play();
        }
    }

    private void dlnaPausePlay() {

        if (controlBiz != null) {
            controlBiz.pause();
        }
    }

    private void dlnaPauseStop() {
        if (controlBiz != null) {
            controlBiz.stop();
        }
    }

    private void dlnaStop() {
        // Tears down polling and events and resets the state to idle; stopScreenProjection sends
        // the stop command before calling this.
        stopProjectionUpdates();
        controlBiz = null;
        screenProjectionState = PalyStateEnume.STATE_IDLE;
        ThumbnailLoader.cancelRequest();
    }

    /**
     * Stops the progress polling, then removes the event subscription before unregistering.
     */
    private void stopProjectionUpdates() {
        if (realtimeUpdate != null) {
            realtimeUpdate.setPlaying(false);
            realtimeUpdate.cancel(true);
        }
        if (eventBiz != null) {
            eventBiz.unsubscribe();
            eventBiz.unregister();
            eventBiz = null;
        }
    }

    private void updateDlanPlayingState(PalyStateEnume playingState) {
        // Records the device state and syncs the toup play button and progress polling. A DLAN_ERR
        // state also hides the casting panel and restarts the control-bar timer.
        screenProjectionState = playingState;
        toupBottomMain.setPlayStat(true);
        switch (screenProjectionState) {
            case STATE_PLAYING:
                toupBottomMain.setPlayStat(true);
                realtimeUpdate.setPlaying(true);
                break;
            case STATE_DLAN_ERR:
            case STATE_PAUSE:
            case STATE_STOPED:
                toupBottomMain.setPlayStat(false);
                realtimeUpdate.setPlaying(false);
                break;
        }
        if (playingState == PalyStateEnume.STATE_DLAN_ERR) {//投屏发生错误时
            LogUtility.d("投屏", "投屏被关闭了");
            startControlViewTimer();
            toupingMian.setVisibility(View.GONE);
        }
        LogUtility.d(TAG,playingState.getName());
    }

    public boolean isCurrentAgent(String taskAgent) {
        // A blank or missing xymd5 never matches, so tasks are accepted only for the current
        // source.
        return syDataSource != null && !StringUtils.isBlank(syDataSource.getXymd5()) && syDataSource.getXymd5().equals(taskAgent);
    }

    @Override
    public void OnParsingIsComplete(String taskAgent, int segmentCount) {
        if (isCurrentAgent(taskAgent)) {
            bottomMain.OnParsingIsComplete(segmentCount);
        }
    }

    @Override
    public void OnPlannedSpeed(String taskAgent, int index, boolean cached) {
        if (isCurrentAgent(taskAgent)) {
            bottomMain.OnPlannedSpeed(index, cached);
        }
    }

    @Override
    public void OnPlannedSpeed(String taskAgent, Map<Integer, Boolean> cached) {
        if (isCurrentAgent(taskAgent)) {
            bottomMain.OnPlannedSpeed(cached);
        }
    }

    /**
     * Runs on the main looper and holds the player weakly. Each message carries a DlnaDevice, and
     * after any message the scanning spinner hides once the list has entries.
     */
    public static class DlnaDeviceHandler extends Handler {

        private final WeakReference<SYplayStd> weakRef;

        public DlnaDeviceHandler(SYplayStd p) {
            super(Looper.getMainLooper());
            weakRef = new WeakReference<>(p);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SYplayStd p = weakRef.get();
            if (p == null || p.listAdapter == null)
                return;
            DlnaDevice item = (DlnaDevice) msg.obj;
            switch (msg.what) {
                case 0:// Device added
                    // getPosition matches by equals, so a device reported again replaces its old
                    // entry at the same place instead of adding a duplicate.
                    int position = p.listAdapter.getPosition(item);
                    if (position >= 0) {// Device already in the list,
                        // re-set new value at same
                        // position
                        p.listAdapter.remove(item);
                        p.listAdapter.insert(item, position);
                    } else {
                        p.listAdapter.add(item);
                    }
                    p.listAdapter.notifyDataSetChanged();
                    break;
                case 1:// Device removed
                    p.listAdapter.remove(item);
                    p.listAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    p.listAdapter.clear();
                    break;
            }
            if (p.listAdapter.getCount() > 0) {
                if (p.scanProgressView != null) {
                    p.scanProgressView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs on the main looper and holds the player weakly. Code 20 shows the casting panel and
     * sends play; 14, 15 and 16 set stopped, playing and paused; 26 marks a casting error and
     * reports msg.obj. 101 carries an event message.
     */
    public static class DlnaPlayHandler extends Handler {

        private final WeakReference<SYplayStd> weakRef;

        public DlnaPlayHandler(SYplayStd playStd) {
            super(Looper.getMainLooper());
            weakRef = new WeakReference<>(playStd);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SYplayStd playStd = weakRef.get();
            if (playStd == null) {
                return;
            }

            switch (msg.what) {
                case 20:
                    playStd.dissmissControlView();
                    if (playStd.toupingMian != null) {
                        playStd.toupingMian.setVisibility(VISIBLE);
                    }
                    playStd.dlnaPlay();
                    break;
                case 14:
                    playStd.updateDlanPlayingState(PalyStateEnume.STATE_STOPED);
                    break;
                case 15:
                    playStd.updateDlanPlayingState(PalyStateEnume.STATE_PLAYING);
                    break;
                case 16:
                    playStd.updateDlanPlayingState(PalyStateEnume.STATE_PAUSE);
                    break;
                case 26:
                    playStd.updateDlanPlayingState(PalyStateEnume.STATE_DLAN_ERR);
                    playStd.onError(msg.obj.toString());
                    break;
                case 101:
                    // Event messages are ignored until polling has been created by startScreen.
                    if (playStd.realtimeUpdate == null) {
                        return;
                    }
                    DlnaStateMessage dlnaStateMessage = (DlnaStateMessage) msg.obj;
                    // The "TransportState" value is read as a Boolean flag, and the state name
                    // comes from getUri; names other than the three handled leave the state
                    // unchanged.
                    Boolean transportState = (Boolean) dlnaStateMessage.getValues().get("TransportState");
                    if (transportState) {
                        String stateName = dlnaStateMessage.getUri();
                        if ("PLAYING".equals(stateName)) {//Device is playing
                            playStd.updateDlanPlayingState(PalyStateEnume.STATE_PLAYING);
                            playStd.realtimeUpdate.setPlaying(true);
                        } else if ("PAUSED_PLAYBACK".equals(stateName)) {//Device is paused
                            playStd.realtimeUpdate.setPlaying(false);
                            playStd.updateDlanPlayingState(PalyStateEnume.STATE_PAUSE);
                        } else if ("STOPPED".equals(stateName)) {//Device has stopped
                            playStd.realtimeUpdate.setPlaying(false);
                            playStd.updateDlanPlayingState(PalyStateEnume.STATE_STOPED);
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Runs on the main looper and holds the player weakly. It writes each speed string from
     * LoadingSpeed into tvLoading; other message codes are ignored.
     */
    public static class LoadingHandler extends Handler {

        private final WeakReference<SYplayStd> weakRef;

        public LoadingHandler(SYplayStd playStd) {
            super(Looper.getMainLooper());
            weakRef = new WeakReference<>(playStd);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SYplayStd playStd = weakRef.get();
            if (playStd == null || playStd.tvLoading == null) {
                return;
            }
            switch (msg.what) {
                case UPDATE_MUMBER:
                    String speed = (String) msg.obj;
                    playStd.tvLoading.setText(speed);
                    break;
            }
        }
    }

}
