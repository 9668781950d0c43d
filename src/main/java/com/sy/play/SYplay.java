/*
 * An abstract FrameLayout video player that binds a data source to a playback kernel and a render
 * view, and drives subtitles, danmaku and the control UI that subclasses draw. play() and
 * startVideo() pick a kernel from KernelEnum, create it by reflection and build a TextureView or
 * SurfaceView renderer for it. Kernel callbacks such as onInfo, onVideoSizeChanged, onCompletion
 * and onError then move the shared state field forward. Touch gestures, D-pad keys and an
 * orientation sensor listener all read that state to seek, change volume or brightness, change
 * speed or switch screen mode. Two java.util.Timer tasks run off the UI thread: one refreshes
 * progress every 800 ms and one hides the controls after 4 s, and both post their UI work back
 * with post(). Fullscreen moves the view into a FullScreenDialog, and normal screen puts it back
 * into defaultRoot, which must be set first.
 */
package com.sy.play;

import loader.ByteStringDecoder;
import app.proxy.ProxyCallbackHelper;
import app.upnp.state.DlnaDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avery.subtitle.widget.SimpleSubtitleView;
import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.danmaku.DanmakuControl;
import com.sy.http.OkHttpUtil;
import com.sy.http.util.StringUtils;
import com.sy.play.Incidents.PlayCallback;
import com.sy.play.enume.DoubleSpeedEnume;
import com.sy.play.enume.ErrorEnume;
import com.sy.play.enume.KernelEnum;
import com.sy.play.enume.MoveTypeEnume;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.enume.PlayDirectionEnume;
import com.sy.play.enume.VideoTypeEnume;
import com.sy.play.util.DimenUtil;
import com.sy.play.util.LogUtility;
import com.sy.play.util.PlayUtil;
import com.sy.play.util.SelectorFactory;
import com.sy.play.util.SysUtil;
import com.sy.play.util.VideoUtil;
import com.sy.play.view.ButtomDialogView;
import com.sy.play.view.FloatingWindow;
import com.sy.play.view.FullScreenDialog;
import com.sy.play.view.PlayFocusView;
import com.sy.play.view.SYTouchSpeedLayout;
import com.sy.play.view.UIControllableOnClickListener;
import com.sy.sniffer.VideoSniffer;
import com.sy.util.ObjectUtil;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器基类
 */
public abstract class SYplay extends FrameLayout implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener, SYDataSource.UpPlugInSubtitle, ByteStringDecoder.DecodeListener, Players {
  /**
   * Tag passed to LogUtility by most log calls in this class.
   */
  private static final String TAG = "SYplay ";
  /**
   * Shared by every instance and created only once in init from the application context; the
   * volume swipe in system mode reads and writes STREAM_MUSIC through it.
   */
  private static AudioManager mAudioManager;
  /**
   * Static and overwritten by each instance's init, so setBrightness acts on the window of
   * whichever player was built last.
   */
  private static Window mWindow;
  //触摸手势判定高度
  private static int gestureBlankUpAndDown;

  static {
    // Runs once when the class is loaded, before any instance exists: it sets up OkHttp SSL and
    // converts the gesture margin dimension to pixels for the edge dead zones.
    OkHttpUtil.initHttpSsL();
    gestureBlankUpAndDown = DimenUtil.getPx(R.dimen.gesture_margin);
  }

  /**
   * Set in the constructor to 10 dp in pixels, rounded; for example density 3.0 gives 30.5,
   * truncated to 30 px. A swipe must pass this on its dominant axis before a gesture mode is
   * chosen.
   */
  private final int MOVE_THRESHOLD;//滑动阈值
  /**
   * Replaced as a whole by setUp; startVideo reads its current URL and sniffing fields, and
   * progress is saved under its records MD5.
   */
  public SYDataSource syDataSource = new SYDataSource();
  //系统音量
  private static final int VOLUME_MODE_SYS = 0;
  //播放器内核音量
  private static final int VOLUME_MODE_CORE = 1;
  /**
   * 渲染器类型 默认是使用TextureView
   */
  private Class rendererType = SYTextureView.class;
  protected RelativeLayout container;
  /**
   * The container the player returns to when it leaves fullscreen or the floating window;
   * getDefaultRoot throws while it is null, so setDefaultRoot must be called before those
   * transitions.
   */
  protected ViewGroup defaultRoot;
  /**
   * A non-null value is what marks small-window mode for isSmallWindow, getBitmap and the touch
   * routing.
   */
  public com.sy.play.view.FloatingWindow floatingWindow;
  /**
   * startVideo falls back to EXO if this is null, while getKernelEnum falls back to IJK, so the
   * default depends on which path runs first.
   */
  protected KernelEnum currentKernel = KernelEnum.IJK;
  /**
   * Null until the first startVideo; it is replaced, after releasePlayAll, on every restart, which
   * is why most members check it for null first.
   */
  protected SYMediaInterface mediaInterface;
  /**
   * When set, the render surface comes from this monitor instead of a view built here, and size
   * and state changes are forwarded to it.
   */
  protected PiPMonitor pMonitor;

  /**
   * The speed used by the long-press fast mode for both touch and keys; setDoubleSpeed changes it.
   */
  private DoubleSpeedEnume doubleSpeed = DoubleSpeedEnume.SPEED_X2;
  /**
   * Read and written from the UI thread and from both timer threads; ProgressTimerTask and
   * DismissControlViewTimerTask decide whether to act from this value.
   */
  public PalyStateEnume state = PalyStateEnume.STATE_NORMAL;

  /**
   * Holds the single render view; init throws if the layout has no surface_container.
   */
  protected ViewGroup textureViewContainer;

  /**
   * Thumbnail view used while seeking; setPreview can swap it for an external ImageView.
   */
  protected ImageView preview;
  /**
   * 定时器
   */
  protected Timer updateProgressTimer = null;
  /**
   * Paired with updateProgressTimer: cancelProgressTimer nulls both, and startProgressTimer only
   * schedules a new pair when one is missing, so repeated start calls never stack timers.
   */
  protected ProgressTimerTask mProgressTimerTask = null;
  /**
   * Replaced on every startControlViewTimer call, so at most one auto-hide task is pending at a
   * time.
   */
  private Timer DISMISS_CONTROL_VIEW_TIMER;
  private DismissControlViewTimerTask mDismissControlViewTimerTask;

  /**
   * 画面拖动开关
   */
  private boolean dragOn = true;
  /**
   * 画面缩放开关
   */
  private boolean zoomOn = true;
  /**
   * 画面旋转开关
   */
  private boolean rotateOn = true;
  /**
   * 视图缩放开关
   */
  private boolean viewScaleOn = true;
  /**
   * Landscape direction remembered by the orientation listener while not fullscreen;
   * gotoFullscreen uses it in place of plain horizontal so reverse landscape is kept.
   */
  protected PlayDirectionEnume currentDeviceDirection = null;
  /**
   * Window attributes captured in init and changed in place by setBrightness before being written
   * back.
   */
  private WindowManager.LayoutParams mLayoutParams;

  /**
   * Both panel fields are built lazily by initPanel; every panel method calls initPanel first so
   * they are never null there.
   */
  private RelativeLayout customPanelContainer;
  private ButtomDialogView popUpPanel;

  /**
   * When false, the back key inside the fullscreen dialog goes to the normal key path instead of
   * leaving fullscreen.
   */
  private boolean backKeyExitsFullScreen = true;

  protected boolean volumeMuting = false;
  /**
   * Milliseconds added or removed per key repeat during D-pad seeking; setMultiplier keeps it at
   * 2000 or more.
   */
  private long multiplier = 2000;
  /**
   * D-pad and Enter handling shared by the focus view, the default root and the fullscreen dialog.
   * Long press is detected by summing repeat counts: longPressCount starts at -10 and adds each
   * down event's repeat count. With repeats 1, 2, 3 and 4 the sum is 0, not yet long; the fifth
   * repeat makes it 5, so later events count as long presses. A short press acts on key up, and a
   * long press seeks or speeds up on down and commits on up.
   */
  private final CustomOnKeyListener onKeyListener = new CustomOnKeyListener() {
    //是否收到了按下事件
    boolean isPressDOWN;
    //快进状态 -1未开始 1起始 2已调整进度
    int state = -1;
    //长按判定阈值 长按触发后为正数
    int longPressCount = -10;
    //按键快进的目标进度
    long currentPosition;

    /*按键分发 Down*/
    private void OnKeyCodeDOWN(int keyCode, boolean isLongPress) {
      // Key-down only acts for long presses; single presses are handled entirely on key up.
      if (isLongPress) {
        // The start position is taken once, on the first long-press event, so later repeats build
        // on it rather than on the live playback position.
        if (this.state == -1) {
          this.currentPosition = mediaInterface != null ? mediaInterface.getCurrentPosition() : 0; //起始进度
          this.state = 1;
        }
        if (canFastForward()) {
          // Key seeking needs a non-normal screen and left or right; in normal screen, or for
          // Enter or Center, the else branch may start the fast-speed mode instead.
          if (screen != PlayDirectionEnume.SCREEN_NORMAL && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            if (state == 1 || state == 2) {
              //左退右进
              long duration = getDuration();
              // Each repeat moves the target by multiplier. For example, with a 2000 ms step, a
              // start at 60000 and three right repeats, the target reaches 66000.
              if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.currentPosition -= multiplier;
              } else {
                this.currentPosition += multiplier;
              }
              // Clamped before display: a target at or past the end becomes duration minus 5000,
              // and a negative one becomes 0. With duration 100000, a target of 101000 becomes
              // 95000.
              if (this.currentPosition >= duration) this.currentPosition = duration - 5000;
              if (this.currentPosition < 0) this.currentPosition = 0;
              // Only the dialog moves here; the real seek waits until the key is released, and
              // state 2 records that the target was adjusted.
              showProgressDialog((int) this.currentPosition, (int) duration);
              this.state = 2;
            }
          } else if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !isSpeedLayoutVisual()) {
            getSpeedLayout().show(doubleSpeed);
            setSpeed(doubleSpeed);
          }
        }
      }
    }

    /*按键分发 Up*/
    private void OnKeyCodeUP(int keyCode, boolean isLongPress) {
      // Any key release hides the seek thumbnail immediately.
      destructionPreview(-1, true);
      // Short presses go to uiControllableOnClickListener, which is used without a null check, so
      // it must be set before key input arrives here.
      if (!isLongPress) {
        switch (keyCode) {
          case KeyEvent.KEYCODE_DPAD_CENTER:
          case KeyEvent.KEYCODE_ENTER:
            // Enter in normal screen opens fullscreen; in any other screen it is forwarded to the
            // listener with the current screen.
            if (screen == PlayDirectionEnume.SCREEN_NORMAL) {
              onClickFullScreen();
            } else {
              uiControllableOnClickListener.onKey_66(screen);
            }
            break;
          case KeyEvent.KEYCODE_DPAD_LEFT:
            uiControllableOnClickListener.onLeftClick(screen);
            break;
          case KeyEvent.KEYCODE_DPAD_RIGHT:
            uiControllableOnClickListener.onRightClick(screen);
            break;
          case KeyEvent.KEYCODE_DPAD_UP:
            uiControllableOnClickListener.onTopClick(screen);
            break;
          case KeyEvent.KEYCODE_DPAD_DOWN:
            uiControllableOnClickListener.onDownClick(screen);
            break;
          case KeyEvent.KEYCODE_BACK:
            uiControllableOnClickListener.onBack(screen);
            break;
        }
      } else {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
          // For left or right, a pending key seek (state 1 or 2) is committed once and state goes
          // back to -1, so the next long press captures a fresh start position.
          if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            //判断是否操作了进度 有就关闭操作进度框
            if (this.state == 2 || this.state == 1) {
              this.state = -1;
              seekTo(currentPosition);
              dismissProgressDialog();
              this.currentPosition = -1;
            }
          } else {
            //长按释放
            if (isSpeedLayoutVisual()) {
              LogUtility.d(TAG, "onTouchEvent() 隐藏长按步进 并还原正常播放速度");
              tvSpeedSetText(DoubleSpeedEnume.SPEED_X1);
              setSpeed(DoubleSpeedEnume.SPEED_X1);
              getSpeedLayout().hide();
            }
          }
        }
      }
    }

    //有可用内核 不是直播 且有时长时才能快进
    private boolean canFastForward() {
      // False when there is no kernel, the stream is live, the kernel is not valid, or the
      // duration is 0.
      return !((Objects.isNull(mediaInterface) || mediaInterface.isLive() || !mediaInterface.isValidKernel()) || mediaInterface.getDuration() == 0);
    }

    // Common cleanup used when the subclass declines or intercepts a key: it hides the preview and
    // seek dialog, forgets the target, and ends any fast-speed mode.
    private void completeRelease(int keyCode) {
      destructionPreview(-1, true);
      dismissProgressDialog();
      this.currentPosition = -1;
      //进行长按判断 长按释放
      if (isSpeedLayoutVisual()) {
        LogUtility.d(TAG, "onTouchEvent() 隐藏长按步进 并还原正常播放速度");
        tvSpeedSetText(DoubleSpeedEnume.SPEED_X1);
        setSpeed(DoubleSpeedEnume.SPEED_X1);
        getSpeedLayout().hide();
      }
    }

    @Override
    public boolean onFullScreenKey(View v, int keyCode, KeyEvent event, boolean keyDown) {
      if (keyDown) {
        // Back leaves fullscreen only when this player is the one inside the dialog and
        // backKeyExitsFullScreen allows it; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && FullScreenDialog.getInstance(getContext()).isFullScreen(SYplay.this) && backKeyExitsFullScreen) {
          gotoNormalScreen(PlayDirectionEnume.SCREEN_NORMAL);
          return true;
        }
      }
      System.out.println("全屏键代码" + keyCode);
      // When the subclass intercepts this key, any key gesture in progress is cleaned up and the
      // event is passed on unhandled.
      if (leftAndRightKeyIntercept(keyCode)) {
        completeRelease(keyCode);
        return false;
      }
      switch (event.getAction()) {
        case KeyEvent.ACTION_DOWN:
          isPressDOWN = true;
          // Repeat counts are added on every down event, which is what eventually pushes the
          // counter above zero for a held key.
          longPressCount += event.getRepeatCount();
          // OnKeyCodeDistribution lets the subclass veto the default handling; a veto runs the
          // cleanup so no seek or speed mode is left active.
          if (OnKeyCodeDistribution(keyCode, true, longPressCount > 0)) {
            OnKeyCodeDOWN(keyCode, longPressCount > 0);
          } else {
            completeRelease(keyCode);
          }
          break;
        case KeyEvent.ACTION_UP:
          // An up event with no down seen since the last up is ignored, so a stray release does
          // not trigger a click.
          if (isPressDOWN) {
            isPressDOWN = false;
            if (OnKeyCodeDistribution(keyCode, false, longPressCount > 0)) {
              OnKeyCodeUP(keyCode, longPressCount > 0);
            } else {
              completeRelease(keyCode);
            }
          }
          // The counter is reset after every release, and false is returned so the key is not
          // consumed.
          longPressCount = -10;
          return false;
        default:
          break;
      }
      // The first down of a new press resets the counter and starts framework long-press tracking.
      if (event.getRepeatCount() == 0) {
        longPressCount = -10;
        event.startTracking();
      }
      return false;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
      // Keys are handled only while the attached view has focus.
      if (v.hasFocus()) {
        return onFullScreenKey(v, keyCode, event, false);
      }
      return false;
    }
  };
  /**
   * The current display mode; it gates gestures, key seeking, the preview and the popup panel.
   */
  protected PlayDirectionEnume screen = PlayDirectionEnume.SCREEN_NORMAL;

  /**
   * Aspect-ratio mode passed to the renderer; refreshSize uses 0 instead while in the small
   * window.
   */
  public int VIDEO_IMAGE_DISPLAY_TYPE = -1;
  /**
   * Optional gesture hooks; a false return from its boolean methods skips the built-in handling
   * for that gesture.
   */
  private PlayClickListener playClickListener;
  /**
   * When true, portrait-shaped videos open in vertical fullscreen, and a size change that
   * mismatches the current fullscreen direction switches it.
   */
  private boolean intelligentFullScreen = true;
  public boolean immersive = false;
  /**
   * 手势模式 3全部可用 1仅普通屏 2仅全屏
   */
  int gestureMode = 3;
  /**
   * Intro and outro lengths in milliseconds; they only take effect when intro plus outro plus 5000
   * is less than the duration.
   */
  private int skipStartTime = 0, skipEndTime = 0;//片头 片尾时间
  /**
   * Last position sampled by ProgressTimerTask, read back on the UI thread in the posted update.
   */
  private long currentPosition = 0;
  /**
   * True while the seekbar or a horizontal swipe is being dragged; the progress timer then stops
   * moving the bar and only refreshes the total time.
   */
  public boolean dragProgress = false;
  /**
   * 开启预览窗 默认不开启
   */
  public boolean isPreview = false;
  /**
   * 是否监测弹幕
   */
  protected boolean monitorDanmaku = true;
  /**
   * Reset to -1 by startVideo and set by onVideoSizeChanged; the portrait-versus-landscape
   * comparisons in fullscreen and orientation handling use these.
   */
  private int videoHeight, videoWidth;
  public UIControllableOnClickListener uiControllableOnClickListener;
  /**
   * Time of the last ACTION_DOWN; move events within 150 ms of it do not start a swipe gesture.
   */
  private long interval;
  public PlayFocusView playFocusView;
  public SimpleSubtitleView simpleSubtitleView;

  /**
   * 左 右声道的声音 默认100%
   */
  private float left_volume = 1f, right_volume = 1f;
  /**
   * 0 adjusts the system music stream and 1 scales the kernel's channel volumes; setVolumeMode
   * caps it at 1.
   */
  private int volumeMode;
  /**
   * Set by a single-finger down and cleared by any up or extra-finger up, and also by startVideo;
   * the long-press speed mode requires it.
   */
  private boolean isLongPress = false;
  public int dragOffset = 0;
  protected PlayCallback playCallback;
  /**
   * Created by addTextureView; it stays null until a kernel starts or a renderer is chosen, so the
   * zoom and aspect helpers check it.
   */
  private Render customRenderView;
  private int defaultRotation;
  /**
   * Kept so the sensor listener can be re-enabled on attach and disabled on detach.
   */
  private OrientationEventListener orientationListener;

  //最后一次移动的横坐标
  private float finallyX;
  /**
   * 屏幕手势相关
   */
  private int moveType;
  /**
   * Chosen once per gesture from the first decisive movement, then fixed until ACTION_UP resets it
   * to unknown.
   */
  private MoveTypeEnume moveTypeEnume = MoveTypeEnume.MOVE_TYPE_UNKNOWN;
  /**
   * Coordinates of the initial down; oneFingerGesture measures deltas from here, not from the
   * previous move.
   */
  private float lastX, lastY;
  /**
   * startPosition, endPosition and maxPosition hold the value at gesture start, the current
   * target, and the range top. The range top is the duration in ms for progress, system volume
   * steps or 100 for volume, and 255 for brightness.
   */
  private int startPosition;
  private int endPosition;
  private int maxPosition;
  //按下的时刻 用于判断短滑
  private long touchDuration;
  /**
   * Built as a field initializer, so it exists before the constructor body runs; onTouchDistribute
   * feeds it every touch event.
   */
  protected PlayClickGestureDetector playClickGestureDetector = new PlayClickGestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
    @Override
    public boolean onDoubleTap(MotionEvent e) {
      // Multi-finger double taps are ignored.
      if (e.getPointerCount() == 1) {
        // At minimum zoom a double tap toggles playback, subject to the listener; when zoomed in,
        // it only resets the render transform.
        if (getZoomSaveScale() == CustomRenderUtil.MIN_SCALE) {
          if (playClickListener == null || playClickListener.onDoubleTap(e.getX(), e.getY())) {
            // The toggle happens only when isStatPlay reports a usable kernel or auto-complete.
            if (isStatPlay()) {
              LogUtility.d(TAG, "双击触发播放与暂停" + state.getName());
              play();
            }
          }
        } else {
          if (customRenderView != null) customRenderView.deoxidization();
        }
      }

      return super.onDoubleTap(e);
    }


    @Override
    public boolean onDown(@NonNull MotionEvent e) {
      if (playClickListener != null) playClickListener.onDown(e.getX(), e.getY());
      return super.onDown(e);
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
      // Runs only if the press began as a single finger and no second finger or up event has
      // cleared isLongPress since.
      if (isLongPress) {
        boolean handle = playClickListener == null || playClickListener.onLongPress(e.getX(), e.getY());
        // Long press is ignored while a gesture dialog (volume, brightness or progress) is
        // showing.
        if (handle && !dialogGestureVisible()) {
          if (isStatPlay()) {
            // Fast mode needs minimum zoom, because a zoomed render uses the press for panning.
            if (customRenderView != null && getZoomSaveScale() == CustomRenderUtil.MIN_SCALE) {
              // mediaInterface is used here without a null check; isStatPlay returning true
              // already guarantees it is non-null.
              if (getSpeedLayout() != null && mediaInterface.isValidKernel() && !mediaInterface.isLive()) {
                dissmissControlView();
                LogUtility.d(TAG, "onLongPress() 显示长按步进");
                getSpeedLayout().show(doubleSpeed);
                setSpeed(doubleSpeed);
              }
            }
          }
        }
      }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      // super is called first so its return value is kept whatever the listener decides.
      boolean singleTapConfirmed = super.onSingleTapConfirmed(e);
      if (e.getPointerCount() == 1) {
        if (playClickListener == null || playClickListener.onSingleTapConfirmed(e.getX(), e.getY())) {
          // If a hide task is still pending, the controls are visible, so they are hidden now;
          // otherwise they are shown and a new 4-second hide is scheduled.
          closingClutter();
          hideKeyboard();
          if (mDismissControlViewTimerTask != null && mDismissControlViewTimerTask.isEnable()) {
            LogUtility.d("手动关闭上下状态栏");
            dissmissControlView();
          } else {
            LogUtility.d("手动开启上下状态栏");
            startControlViewTimer();
          }
        }
      }
      return singleTapConfirmed;
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
      return super.onSingleTapUp(e);
    }
  });

  public SYplay(@NonNull Context context) {
    this(context, null);
  }

  public SYplay(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * All constructors end here; the threshold is computed before init, and init inflates the layout
   * before the orientation listener is created.
   */
  public SYplay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    MOVE_THRESHOLD = (int) (SysUtil.getScreenMetrics(context).density * 10f + 0.5f);
    init(context);
    //重力感应切换横竖屏
    OrientationEventListener listener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_NORMAL) {
      @Override
      public void onOrientationChanged(int degrees) {
        // Configuration orientation is compared with fixed numbers below, so a branch does nothing
        // when the current orientation already equals its number.
        int orientation = getResources().getConfiguration().orientation;
        // The listener reports -1 when it cannot tell, and -1 matches no branch. The exact
        // boundaries 45, 135, 225 and 315 also match none, so those readings change nothing. Near
        // 0 degrees, vertical fullscreen is entered only for taller-than-wide videos and when the
        // callback allows.
        if (degrees >= 0 && degrees < 45 || degrees > 315) {
          if (orientation != 1 && degrees != 9 && isGravityInduction("转到竖屏") && videoHeight > videoWidth) {
            switchDirection(PlayDirectionEnume.SCREEN_FULLSCREEN_VERTICALSCREEN, true);
          }
        } else if (degrees > 225 && degrees < 315) {
          if (orientation != 0 && isGravityInduction("转到横屏")) {
            if (FullScreenDialog.getInstance(getContext()).isFullScreen(SYplay.this)) {
              if (videoWidth > videoHeight || SysUtil.isInitialLandscape()) {
                // Landscape is only forced for wide videos or when the app started in landscape.
                Objects.requireNonNull(SysUtil.scanForActivity(getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
              }
            } else if (SysUtil.isInitialLandscape()) {
              currentDeviceDirection = PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN;
              Objects.requireNonNull(SysUtil.scanForActivity(getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
          }
        } else if (degrees > 45 && degrees < 135) {
          if (orientation != 8 && isGravityInduction("转到反向横屏")) {
            if (FullScreenDialog.getInstance(getContext()).isFullScreen(SYplay.this)) {
              if (videoWidth > videoHeight || SysUtil.isInitialLandscape()) {
                Objects.requireNonNull(SysUtil.scanForActivity(getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
              }
            } else if (SysUtil.isInitialLandscape()) {
              currentDeviceDirection = PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE;
              Objects.requireNonNull(SysUtil.scanForActivity(getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
          }
        } else if (degrees > 135 && degrees < 225 && orientation != 9
                && isGravityInduction("转到反向竖屏") && videoHeight > videoWidth) {
          switchDirection(PlayDirectionEnume.SCREEN_FULLSCREEN_VERTICALSCREEN_REVERSE, true);
        }
      }
    };
    // On devices without a usable sensor the listener stays disabled.
    if (listener.canDetectOrientation()) {
      listener.enable();
    } else {
      listener.disable();
    }
    orientationListener = listener;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (orientationListener != null && orientationListener.canDetectOrientation()) orientationListener.enable();
  }

  @Override
  protected void onDetachedFromWindow() {
    if (orientationListener != null) orientationListener.disable();
    super.onDetachedFromWindow();
  }

  /**
   * Rebuilds the render surface and wires it to the current kernel, so it must run after
   * mediaInterface is set; startVideo, setRendererType and setPiPMonitor call it. With a PiP
   * monitor, the monitor's TextureView is wired up and no view is built here.
   */
  private void addTextureView() {
    if (customRenderView != null) customRenderView.release();
    if (pMonitor != null) {
      pMonitor.getTextureView().setSurfaceTextureListener(mediaInterface);
      pMonitor.refreshTextureView();
      return;
    }
    // A SurfaceView reports to the kernel through setCallback, and a TextureView through its
    // surface texture listener; both forward resolution changes to the kernel.
    if (rendererType == SYSurfaceView.class) {
      // The container is emptied first so it holds only one render view.
      textureViewContainer.removeAllViews();
      SYSurfaceView surfaceView = new SYSurfaceView(getContext(), defaultRotation, this, dragOn, zoomOn, rotateOn, viewScaleOn);
      customRenderView = surfaceView;
      surfaceView.setCallback(mediaInterface);
      customRenderView.setOnResolutionChange(mediaInterface);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT,
              Gravity.CENTER);
      textureViewContainer.addView(customRenderView.getView(), params);
    } else {
      textureViewContainer.removeAllViews();
      customRenderView = new SYTextureView(getContext(), defaultRotation, this, dragOn, zoomOn, rotateOn, viewScaleOn);
      SYTextureView textureView = customRenderView.getTextureView();
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT,
              Gravity.CENTER);
      textureView.setOnResolutionChange(mediaInterface);
      textureView.setSurfaceTextureListener(mediaInterface);
      textureViewContainer.addView(textureView, params);
    }
  }

  /**
   * When none is true the thumbnail and time label hide at once and currentPosition is ignored.
   * Otherwise the frame for that position is shown and hidden again 500 ms later.
   */
  private void destructionPreview(long currentPosition, boolean none) {
    if (none) {
      preview.setVisibility(GONE);
      findViewById(R.id.preview_time).setVisibility(INVISIBLE);
    } else {
      openPreview(currentPosition);
      preview.postDelayed(() -> {
        preview.setVisibility(GONE);
        findViewById(R.id.preview_time).setVisibility(INVISIBLE);
      }, 500);
    }
  }

  private void detachParentContainer() {
    PlayUtil.removeView(this);
  }

  /*初始化面板*/
  private void initPanel() {
    // The dialog and container are created only on the first call; later calls just recompute the
    // height.
    if (this.popUpPanel == null) {
      View v = View.inflate(getContext(), R.layout.sy_tanchushi_doalog_root, null);
      this.customPanelContainer = v.findViewById(R.id.tancmianb);
      this.popUpPanel = new ButtomDialogView(getContext(), v, false, false, true);
      this.popUpPanel.clearBackgroundBlur();
    }
    //获取底部栏高度
    int[] location = new int[2];
    // The panel fills the space below the player: screen height minus the player's bottom edge in
    // the window, minus 1 dp. For example, screen 2000, top 100 and height 600 give 1300 less the
    // 1 dp in pixels, plus the status bar height when it is shown.
    defaultRoot.getLocationInWindow(location);
    int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    ViewGroup.LayoutParams layoutParams = customPanelContainer.getLayoutParams();
    int newHeight = (screenHeight - (defaultRoot.getMeasuredHeight() + location[1])) - DimenUtil.getPx(R.dimen.s_dp_1);
    //发现有状体栏就加上状态兰的高度
    if (SysUtil.isStatusBarShown(getContext())) {
      newHeight += SysUtil.getStatusBarHeight(getContext());
    }
    // Layout params are reassigned only when the height changes, which avoids a needless relayout.
    if (layoutParams.height != newHeight) {
      layoutParams.height = newHeight;
      customPanelContainer.setLayoutParams(layoutParams);
    }
  }

  /**
   * 根据回调是否可以进行重力翻转
   */
  private boolean isGravityInduction(String type) {
    // Without a callback, every gravity-based rotation is allowed; the string passed describes the
    // intended turn.
    if (this.playCallback != null) return this.playCallback.OnGravityInduction(type);
    return true;
  }

  /**
   * @param v     触摸事件View
   * @param event 需要拦截和处理的事件对象
   */
  private void onTouchDistribute(View v, MotionEvent event) {
    // Every event reaches the gesture detector; in small-window mode the floating window also gets
    // it so it can be dragged.
    playClickGestureDetector.onTouchEvent(event);
    if (isSmallWindow()) {
      floatingWindow.onTouch(v, event);
    }
  }

  //单指滑动 调节进度 音量 亮度
  public void oneFingerGesture(View v, MotionEvent event, float x, float y) {
    // If the touched view is a Render taller than the player (zoomed), half the overflow is
    // subtracted so the margins apply to the visible area. For example, a render of 1200 in a
    // player of 800 gives 200.
    final int offset = v instanceof Render ? Math.max((v.getHeight() - getHeight()) / 2, 0) : 0;
    //上下边缘留白区域不响应手势
    if ((y - offset < gestureBlankUpAndDown && v.getHeight() >= getHeight())
            || (screen != PlayDirectionEnume.SCREEN_NORMAL && y > v.getHeight() - offset - gestureBlankUpAndDown && v.getHeight() >= getHeight())) {
      return;
    }
    float deltaX = event.getX() - x;
    // deltaY is positive when the finger moves up, so an upward swipe raises volume and
    // brightness.
    float deltaY = y - event.getY();
    if (moveTypeEnume == MoveTypeEnume.MOVE_TYPE_PROGRESS) {
      // A full-width swipe moves half the duration. For example, with duration 600000, width 1000
      // and deltaX 200, the target moves by 60000 ms, clamped to 0 through the duration.
      endPosition = (int) Math.min(Math.max(startPosition + deltaX * maxPosition / v.getWidth() * 0.5f, 0), maxPosition);
      onTouchTrackingMove(moveTypeEnume, endPosition, maxPosition);
    } else if (moveTypeEnume == MoveTypeEnume.MOVE_TYPE_VOLUME) {
      // A full-height swipe covers the whole range. For example, with 15 steps, height 1000 and
      // deltaY 300, 4.5 is added and the sum is truncated to an int.
      endPosition = (int) Math.min(Math.max(startPosition + deltaY * maxPosition / v.getHeight(), 0), maxPosition);
      setVolume(endPosition, maxPosition);//播放器声音控制
      onTouchTrackingMove(moveTypeEnume, endPosition, maxPosition);
    } else if (moveTypeEnume == MoveTypeEnume.MOVE_TYPE_BRIGHTNESS) {
      endPosition = (int) Math.min(Math.max(startPosition + deltaY * maxPosition / v.getHeight(), 0), maxPosition);
      SysUtil.setBrightness(getContext(), endPosition);//仅仅调亮度限制0-255
      onTouchTrackingMove(moveTypeEnume, endPosition, maxPosition);
    } else {
      // With no mode yet, the dominant axis decides, and only once its movement exceeds
      // MOVE_THRESHOLD.
      float absDeltaX = Math.abs(deltaX);
      float absDeltaY = Math.abs(deltaY);
      if (absDeltaX > absDeltaY) {
        if (absDeltaX > MOVE_THRESHOLD) {
          // Horizontal swipes become seeking only when a kernel exists and reports it can seek;
          // otherwise the mode stays unknown.
          if (mediaInterface != null && isCanSeekTo()) {
            maxPosition = (int) getDuration();
            startPosition = (int) mediaInterface.getCurrentPosition();
            moveTypeEnume = MoveTypeEnume.MOVE_TYPE_PROGRESS;
            onTouchTrackingStart(moveTypeEnume, startPosition, maxPosition);
          }
        }
      } else if (absDeltaY > MOVE_THRESHOLD) {
        // Vertical swipes on the right half of the view adjust volume and on the left half
        // brightness, based on where the finger first went down.
        if (x > v.getWidth() * 0.5f) {//音量
          if (volumeMode == VOLUME_MODE_SYS) {
            maxPosition = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            startPosition = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          } else {
            maxPosition = 100;
            // In core mode the louder channel sets the start value; for example, left 0.8 and
            // right 0.6 start at 80 of 100.
            startPosition = (int) (Math.max(getLeft_volume(), getRight_volume()) * 100);
          }

          moveTypeEnume = MoveTypeEnume.MOVE_TYPE_VOLUME;
        } else {//亮度
          maxPosition = 255;
          startPosition = SysUtil.getBrightness(getContext());
          moveTypeEnume = MoveTypeEnume.MOVE_TYPE_BRIGHTNESS;
        }
        onTouchTrackingStart(moveTypeEnume, startPosition, maxPosition);
      }
    }
  }

  private void refreshSize() {
    // 同步视频尺寸与显示比例
    if (customRenderView == null) return;
    customRenderView.setVideoSize(videoWidth, videoHeight);
    Objects.requireNonNull(this.screen);
    if (this.screen == PlayDirectionEnume.SCREEN_SMALL_WINDOW) {
      // The small window always uses aspect mode 0, whatever VIDEO_IMAGE_DISPLAY_TYPE is.
      customRenderView.setAspectRatio(0);
    } else {
      customRenderView.setAspectRatio(VIDEO_IMAGE_DISPLAY_TYPE);
    }
    if (pMonitor != null) {
      pMonitor.onVideoSizeChanged(videoWidth, videoHeight);
    }
  }

  private void setZoomEnabled(boolean enabled) {
    if (customRenderView != null) customRenderView.setZoomEnabled(enabled);
  }

  private void smartFullScreen(PlayDirectionEnume direction) {
    switchDirection(direction, true);
  }

  private void smartSignOutFullScreen(PlayDirectionEnume direction, boolean toNormal) {
    switchDirection(direction, toNormal);
  }

  /**
   * Tears down the subtitle view's current track and stops it; setUp and startVideo call this
   * before changing source or kernel.
   */
  private void stopSubtitles() {
    simpleSubtitleView.destroy();
    simpleSubtitleView.stop();
  }

  @Override
  public final void OnSubtitle(String path) {
    simpleSubtitleView.destroy();
    if (!StringUtils.isBlank(path)) {
      simpleSubtitleView.setSubtitlePath(path);
      simpleSubtitleView.start();
    }
  }

  @Override
  public final void OnSubtitlesRestore() {
    simpleSubtitleView.oOoOoOoOoOoOoO0o();
  }

  public abstract void onSmallWindowIsOpened();

  /**
   * The view is taken from any earlier parent first, because Android refuses to add a view that
   * already has a parent; a null view only makes sure the panel exists.
   */
  public void addPopUpPanelView(View v, RelativeLayout.LayoutParams params) {
    initPanel();
    if (v != null) {
      ViewParent parent = v.getParent();
      if (parent != null) ((ViewGroup) parent).removeView(v);
      v.setLayoutParams(params);
      customPanelContainer.addView(v);
    }
  }

  /**
   * Cancels and nulls both the Timer and its task; once both are null, further calls do nothing
   * more.
   */
  public void cancelProgressTimer() {
    LogUtility.d(TAG, "取消计时器");
    if (updateProgressTimer != null) {
      updateProgressTimer.cancel();
      updateProgressTimer = null;
    }
    if (mProgressTimerTask != null) {
      mProgressTimerTask.cancel();
      mProgressTimerTask = null;
    }
  }

  /**
   * State changes reach only the PiP monitor here; danmaku is told separately where needed.
   */
  public void changeState(@Nullable PalyStateEnume state) {
    if (pMonitor != null) pMonitor.onChangeState(state);
  }

  public void clearPopUpPane() {
    if (this.customPanelContainer != null) this.customPanelContainer.removeAllViews();
  }

  @Override
  public void clearSteadyOn() {
    if (playCallback != null) {
      if (playCallback.onSteadyOn(false)) {
        SysUtil.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return;
      }
    }
    SysUtil.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * Returns true only when a floating window existed; in that case the player is put back into
   * defaultRoot and set to normal screen. It is synchronized with openTheSuspensionWindow.
   */
  public synchronized boolean closeTheSystemWindow(PlayUtil.Toggle toggle) {
    if (this.floatingWindow != null) {
      this.floatingWindow.dismiss(toggle);
      this.floatingWindow = null;
      onSmallWindowIsClose();
      defaultRoot.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      onWindowChanges(PlayDirectionEnume.SCREEN_NORMAL);
      switchDirection(PlayDirectionEnume.SCREEN_NORMAL, false);
      return true;
    }
    return false;
  }

  /**
   * Resumes from the progress saved under the source's records MD5. When intro plus outro plus
   * 5000 is under the duration, the intro is skipped. For example, with intro 90000, outro 60000
   * and duration 1800000, a saved 0 seeks to 90000.
   */
  public void continueLastTime() {
    if (mediaInterface != null && isCanSeekTo()) {
      long currentTime = PlayUtil.getSavedProgress(getContext(), syDataSource.getRecordsMd5());
      if (skipStartTime + skipEndTime + 5000 < getDuration()) {
        seekTo(Math.max(currentTime, skipStartTime));
      } else {
        seekTo(currentTime);
      }
      LogUtility.d(TAG, "继续上次播放位置:" + currentTime);
    }
  }

  /**
   * 操作暂停后继续播放
   */
  public void continuePlay() {
    if (mediaInterface != null) {
      setPlayStat(true);
      //可seek的点播直接继续 否则重新开始播放
      if (!mediaInterface.isLive() && mediaInterface.isValidKernel() && isCanSeekTo()) {
        mediaInterface.start();
        state = PalyStateEnume.STATE_PLAYING;
        LogUtility.d("播放控制", "暂停后播放");
      } else {
        LogUtility.d("播放控制", "直播 暂停后播放");
        startVideo();
      }
      // Danmaku gets the resulting state, which may still be preparing after a restart.
      if (monitorDanmaku) getDanmakuControl().onChangeState(state);
    }
  }

  public void destroyPopUpPanel() {
    if (this.popUpPanel != null) popUpPanel.dismiss();
  }

  /**
   * 移除渲染视图
   */
  public final void destroyTextureView() {
    textureViewContainer.removeAllViews();
  }

  /*消失控制层时间控制处理*/
  public void dissmissControlView() {
    if (this.mDismissControlViewTimerTask != null) {
      this.mDismissControlViewTimerTask.setEnable(false);
    }
    if (this.DISMISS_CONTROL_VIEW_TIMER != null) {
      this.DISMISS_CONTROL_VIEW_TIMER.cancel();
    }
  }

  @Override
  public boolean filter(String h5url) {
    return ProxyCallbackHelper.shouldHandle(this, h5url);
  }

  /** 获取当前画面 小窗时返回null */
  @Nullable
  public Bitmap getBitmap() {
    if (!isSmallWindow()) {
      if (this.pMonitor != null) {
        return this.pMonitor.getTextureView().getBitmap();
      } else if (this.customRenderView != null) {
        return this.customRenderView.getBitmap();
      }
    }
    return null;
  }

  @Override
  public long getCurrentPosition() {
    if (mediaInterface != null) {
      return mediaInterface.getCurrentPosition();
    }
    return 0;
  }

  /**
   * Throws instead of returning null, so callers can rely on a root once setDefaultRoot was
   * called.
   */
  public ViewGroup getDefaultRoot() {
    if (this.defaultRoot == null) {
      throw new NullPointerException("找不到根布局");
    }
    return this.defaultRoot;
  }

  /**
   * -1 means no kernel, which differs from a kernel reporting 0; onStartTrackingTouch only starts
   * dragging above -1.
   */
  public long getDuration() {
    if (mediaInterface != null) {
      return mediaInterface.getDuration();
    }
    return -1;
  }

  /**
   * Despite its name it returns nothing; it only replaces a null kernel choice with IJK.
   */
  public void getKernelEnum() {
    if (!Objects.nonNull(currentKernel)) {
      currentKernel = KernelEnum.IJK;
    }
  }

  /**
   * 获取左声道大小
   */
  public float getLeft_volume() {
    return left_volume;
  }

  @Nullable
  public SYMediaInterface getMediaInterface() {
    return mediaInterface;
  }

  @Nullable
  public Bitmap getNetVideoThumbnail(long timeUs) {
    if (mediaInterface == null) {
      return null;
    }
    return mediaInterface.getNetVideoThumbnail(timeUs);
  }

  /**
   * initPanel runs first, so the height returned is the freshly recomputed one.
   */
  public int getPopUpPanelHeight() {
    initPanel();
    return this.customPanelContainer.getLayoutParams().height;
  }

  /*判断弹框是否显示*/
  public boolean getPopUpPanelIsShowing() {
    return popUpPanel != null && popUpPanel.isShowing();
  }

  public Class getRendererType() {
    return rendererType;
  }

  /**
   * 获取右声道大小
   */
  public float getRight_volume() {
    return right_volume;
  }

  public PlayDirectionEnume getScreen() {
    return screen;
  }

  public final SimpleSubtitleView getSimpleSubtitleView() {
    return simpleSubtitleView;
  }

  @Override
  public SYDataSource getSyDataSource() {
    return syDataSource;
  }

  public TextureView getTextureView() {
    // Without a PiP monitor, customRenderView must already exist, or this throws.
    if (pMonitor != null) {
      return pMonitor.getTextureView();
    } else {
      return this.customRenderView.getTextureView();
    }
  }

  public int getVideoHeight() {
    return this.videoHeight;
  }

  public int getVideoWidth() {
    return this.videoWidth;
  }

  @Override
  public String getXYMd5() {
    return ProxyCallbackHelper.getCallbackTag(this);
  }

  /**
   * MIN_SCALE means not zoomed; callers compare with it by exact equality.
   */
  public float getZoomSaveScale() {
    if (customRenderView == null) return CustomRenderUtil.MIN_SCALE;
    else return customRenderView.getSaveScale();
  }

  @Override
  public Context getmContext() {
    return getContext();
  }

  @Override
  public PiPMonitor getpMonitor() {
    return pMonitor;
  }

  /**
   * Tall videos get vertical fullscreen unless the app started in landscape; otherwise the
   * remembered device direction is used, or horizontal if none.
   */
  public void gotoFullscreen() {
    if (intelligentFullScreen && this.videoHeight > this.videoWidth && !SysUtil.isInitialLandscape()) {
      gotoFullscreen(PlayDirectionEnume.SCREEN_FULLSCREEN_VERTICALSCREEN);
    } else {
      gotoFullscreen(this.currentDeviceDirection == null ? PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN : this.currentDeviceDirection);
    }
  }

  /**
   * Order matters: the dialog key listener is installed so back works, focus is recorded before
   * the view moves, and any floating window is closed. The screen is then chosen, the view goes
   * into the dialog, and only after that are the orientation, render transform and aspect reset.
   * Exceptions are logged, not thrown.
   */
  public void gotoFullscreen(PlayDirectionEnume screen) {
    try {
      FullScreenDialog.getInstance(getContext()).setOnKeyListener((dialog, keyCode, event) -> onKeyListener.onFullScreenKey(null, keyCode, event, true));
      boolean focused = playFocusView.isFocused();
      startControlViewTimer();
      closeTheSystemWindow(null);
      // A plain horizontal request is replaced by the remembered direction, so reverse landscape
      // is kept.
      if (screen == PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN && this.currentDeviceDirection != null) {
        this.screen = this.currentDeviceDirection;
      } else {
        this.screen = screen;
      }
      LogUtility.d(TAG, "gotoFullscreen " + this.screen.getName());
      dissmissControlView();
      FullScreenDialog.getInstance(getContext()).openImmerse(immersive).addView(this).show();
      smartFullScreen(this.screen);
      resetTextureView();
      setVideoImageDisplayType();
      onWindowChanges(this.screen);
      // Moving the view between parents loses focus, so it is given back if the focus view had it
      // before.
      if (focused && playFocusView.isFocusable()) {
        playFocusView.requestFocus();
      }
      if (playCallback != null) playCallback.OnGotoFullscreen();
      steadyOn();
    } catch (Exception e) {
      LogUtility.e(e);
    }
  }

  public void gotoNormalScreen(PlayDirectionEnume direction) {
    gotoNormalScreen(direction, true);
  }

  /**
   * Undoes fullscreen or floating mode: the dialog is dismissed, any floating window closed, the
   * orientation switched, and the player re-added to defaultRoot as a match-parent child.
   */
  public void gotoNormalScreen(PlayDirectionEnume screen, boolean toNormal) {
    this.screen.getName();
    screen.getName();
    FullScreenDialog.getInstance(getContext()).dismiss();
    startControlViewTimer();
    closeTheSystemWindow(null);
    this.screen = screen;
    smartSignOutFullScreen(screen, toNormal);
    resetTextureView();
    // Every child of defaultRoot is removed, not just this player, and the player is then detached
    // from any other parent, because addView refuses a view that still has a parent.
    defaultRoot.removeAllViews();
    detachParentContainer();
    LogUtility.d(TAG, getParent());
    defaultRoot.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setVideoImageDisplayType();
    dissmissControlView();
    onWindowChanges(screen);
    closingClutter();
    if (playCallback != null) playCallback.OnGotoNormalScreen();
    defaultRoot.requestFocus();
  }

  public abstract void gotoNormalScreen();

  /**
   * Runs from the constructor. The subclass layout is inflated into this view and its views looked
   * up. defaultRoot is still null at this point, so focusProcessing receives null here, and
   * setDefaultRoot repeats the call later.
   */
  public void init(Context context) {

    View.inflate(context, getLayoutId(), this);
    preview = findViewById(R.id.preview);
    playFocusView = findViewById(R.id.play_main);
    playFocusView.setBackground(SelectorFactory.getBackground(Color.TRANSPARENT));
    playFocusView.setPadding(0, 0, 0, 0);
    focusProcessing(playFocusView);
    focusProcessing(defaultRoot);
    keyProcessing(playFocusView);


    textureViewContainer = findViewById(R.id.surface_container);
    simpleSubtitleView = findViewById(R.id.subtitle);

    // The render container is required; without it the constructor throws.
    if (textureViewContainer == null) {
      throw new NullPointerException("视图渲染成不能为空");
    }
    // Created once from the application context, so it does not hold an Activity.
    if (mAudioManager == null) {
      mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
    // The window and its attributes are captured per instance but stored in the static and
    // instance fields that setBrightness uses.
    mWindow = SysUtil.getWindow(context);
    mLayoutParams = mWindow.getAttributes();
    // Touches on the container reach onTouch, which drives gestures and the gesture detector.
    textureViewContainer.setOnTouchListener(this);
    state = PalyStateEnume.STATE_IDLE;
    this.dragOffset = DimenUtil.getPx(R.dimen.s_dragOffset);
  }

  @Override
  public boolean isAlike(int hashCode) {
    // Matches a kernel by its hashCode only.
    return mediaInterface != null && mediaInterface.hashCode() == hashCode;
  }

  public boolean isCanGesture() {
    // gestureMode 3 enables gestures everywhere, 1 only in normal screen and 2 only outside it;
    // any other value disables them.
    if (screen == PlayDirectionEnume.SCREEN_NORMAL) {
      //普通屏 模式1或3可用
      return gestureMode == 3 || gestureMode == 1;
    } else {
      //全屏 模式2或3可用
      return gestureMode == 3 || gestureMode == 2;
    }
  }

  public boolean isCanSeekTo() {
    // False when there is no kernel or the kernel says it cannot seek.
    return !(mediaInterface == null || !mediaInterface.isCanSeekTo());
  }

  public abstract boolean isDLNA();

  public final boolean isLive() {
    return mediaInterface != null && mediaInterface.isLive();
  }

  public boolean isMonitorDanmaku() {
    return this.monitorDanmaku;
  }

  public abstract boolean OnKeyCodeDistribution(int keyCode, boolean keyDown, boolean pressFrequency);


  @Override
  public boolean isPlaying() {
    // False without a URL or kernel, and false for idle-like states without asking the kernel; any
    // other state defers to the kernel.
    if (isValidDataSources()
            && mediaInterface != null
            && this.state != null) {
      switch (this.state) {
        case STATE_NORMAL:
        case STATE_IDLE:
        case STATE_AUTO_COMPLETE:
        case STATE_DLAN_ERR:
          return false;
        default:
          return mediaInterface.isPlaying();
      }
    }
    return false;
  }

  public boolean isSmallWindow() {
    return this.floatingWindow != null;
  }

  public abstract void closingClutter();

  public boolean isSpeedLayoutVisual() {
    return ObjectUtil.notNull(getSpeedLayout()) && getSpeedLayout().getVisibility() == View.VISIBLE;
  }

  public boolean isStatPlay() {
    // state must not be null, since it is logged and switched on.
    LogUtility.d(TAG, "当前播放器状态:" + this.state.getName());
    switch (this.state) {
      case STATE_IDLE:
      case STATE_ERROR:
      case STATE_NORMAL:
      case STATE_PREPARING:
        return false;
      default:
        if (this.mediaInterface != null) {
          // Auto-complete counts as playable even though onCompletion released the kernel; every
          // other state after preparing needs a valid kernel.
          if (this.state == PalyStateEnume.STATE_AUTO_COMPLETE || this.mediaInterface.isValidKernel()) {
            return true;
          }
        }
        return false;
    }
  }

  //判断所有的播放逻辑控制
  public boolean isValidDataSources() {
    // Requires both a data source and a current URL as judged by ObjectUtil.notNull.
    return ObjectUtil.notNull(syDataSource)
            && ObjectUtil.notNull(syDataSource.getCurrentUrl());
  }

  @Override
  public boolean isValidKernel() {
    // Unlike the other kernel accessors this has no null check, so it needs a kernel to exist.
    return mediaInterface.isValidKernel();
  }

  public void liveReconnection() {
    if (this.mediaInterface != null) {
      mediaInterface.liveReconnection();
    }
  }

  public abstract boolean leftAndRightKeyIntercept(int keyCode);

  public abstract int getLayoutId();

  public abstract DanmakuControl getDanmakuControl();

  public abstract int getParProgress();

  public abstract void focusProcessing(View view);

  /*设置按键监听*/
  public void keyProcessing(View v) {
    // The shared onKeyListener handles keys for every view passed here.
    v.setOnKeyListener(this.onKeyListener);
  }

  public abstract void hideKeyboard();

  /*界面绘制*/
  public abstract void hideLoading();

  public abstract boolean isArrival(long all);

  public void onBuffering() {
    this.state = PalyStateEnume.STATE_BUFFER;
  }

  public void onBufferingEnd() {
    this.state = PalyStateEnume.STATE_BUFFER_END;
  }

  /**
   * 播放完毕
   **/
  @Override
  public void onCompletion() {
    {
      dismissProgressDialog();
      destructionPreview(-1, true);
      this.dragProgress = false; //避免现在的操作知道进度条同时触发
      LogUtility.d(TAG, "播放完毕 自动完成");
      if (mediaInterface != null) {
        //播放完把开始的时间替换为0
        PlayUtil.saveProgress(getContext(), syDataSource.getRecordsMd5(), 0, 1);
        //播放完销毁内核
        mediaInterface.release();
      }
      clearSteadyOn();
      startControlViewTimer();
      cancelProgressTimer();
      resetProgressAndTime();//重置进度和时间
      state = PalyStateEnume.STATE_AUTO_COMPLETE;
    }
  }

  @Override
  public final void onCreatingComplete(Uri uri, Object kernel) {
    // A fresh kernel restarts danmaku timing from position -1.
    this.getDanmakuControl().onPlaybackProgress(-1);
    this.getDanmakuControl().refreshTime();
  }

  @Override
  public void onErr(String code, Throwable e) {
    ProxyCallbackHelper.reportError(this, code, e);
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onError(Class kernel, @Nullable String message, int what, int extra) {
    // With sniffing on, the URL is cleared so the next startVideo sniffs again rather than
    // retrying the failed address.
    if (syDataSource.sniffing) {
      syDataSource.setUrl(null);
    }
    clearSteadyOn();
    state = PalyStateEnume.STATE_ERROR;
  }

  @Override
  public void onError(ErrorEnume error) {
    hideLoading();
    if (syDataSource != null && syDataSource.sniffing) {
      syDataSource.setUrl(null);
    }
    onError(error.getName());
  }

  public abstract void onExitPip();

  public abstract void onClickFullScreen();

  @Override
  public boolean onIjkCreateFinish(Object ijkMediaPlayer) {
    if (this.playCallback != null) {
      return this.playCallback.onIjkCreateFinish((IjkMediaPlayer) ijkMediaPlayer);
    }
    return false;
  }

  /*buff与加载UI*/
  @Override
  public void onInfo(int what, int extra) {
    // Info code 200 while IJK is preparing starts the kernel and marks PREPARING_PLAYING;
    // rendering start then completes the switch to playing.
    if (what == 200 && this.currentKernel == KernelEnum.IJK && this.state == PalyStateEnume.STATE_PREPARING) {
      this.state = PalyStateEnume.STATE_PREPARING_PLAYING;
      this.mediaInterface.start();
    } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
      // 开始渲染
      if (state == PalyStateEnume.STATE_PREPARED || state == PalyStateEnume.STATE_PREPARING_PLAYING) {
        onStatePlaying(true);
      }
    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
      // 缓冲开始
      onBuffering();
      if (isSpeedLayoutVisual() && mediaInterface != null) {
        getSpeedLayout().updateStatus(true);
      }
    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
      // 缓冲结束
      onBufferingEnd();
      // When buffering ends during fast mode, the layout's speed is applied again.
      if (isSpeedLayoutVisual() && mediaInterface != null) {
        getSpeedLayout().updateStatus(false);
        setSpeed(getSpeedLayout().getDoubleSpeed());
      }
    } else {
      // Any other info code is treated as playback having started, which also starts the progress
      // timer.
      onStatePlaying(true);
    }
  }

  @Override
  public void onPrepared() {
    state = PalyStateEnume.STATE_PREPARED;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user drags update the time label and thumbnail; programmatic progress updates are
    // ignored.
    if (fromUser) {
      setCurrent(StringUtils.stringForTime(progress));
      setPreviewProgress(progress, seekBar.getMax());
      openPreview(progress);
    }
  }

  public abstract void onProgress(int progress, long position, long duration);

  public abstract void onProgress(int newProgress, long newPosition, long oldPosition, String position, String duration);

  @Override
  public boolean onQiniu(int info, String s, String part, String tsId) {
    if (playCallback != null) {
      return playCallback.onQiniu(info, s, part, tsId);
    }
    return false;
  }

  @Override
  public void onRenderSubtitles(@Nullable CharSequence text, @Nullable Bitmap bitmap) {
  }

  @Override
  public void onRenderedFirstFrame() {
    LogUtility.i(TAG, "onRenderedFirstFrame: 首帧渲染完成");
    // Posted so the callback runs on the view's UI thread.
    if (playCallback != null) post(() -> playCallback.onRenderedFirstFrame());
  }

  public abstract void onSecondaryProgress();

  @Override
  public void onSeekComplete() {

  }

  public abstract void onSmallWindowIsClose();

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Dragging starts only when the duration is known, and it stops the auto-hide so the bar stays
    // visible.
    if (getDuration() > -1) {
      dragProgress = true;
      //拖动时停止控制层自动隐藏
      dissmissControlView();
    }
  }

  //状态播放中
  @Override
  public void onStatePlaying(boolean state) {
    // Playing hides the controls and pause keeps them; in both cases the progress timer is made
    // sure to run.
    if (state) {
      this.state = PalyStateEnume.STATE_PLAYING;
      dissmissControlView();
    } else {
      this.state = PalyStateEnume.STATE_PAUSE;
    }
    startProgressTimer();
  }

  //状态准备
  public void onStatePreparing() {
    // Preparing resets progress, times and the play button before the kernel reports back.
    this.state = PalyStateEnume.STATE_PREPARING;
    resetProgressAndTime();
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // A drag ends without seeking unless the player is playing or paused.
    if (!(this.state == PalyStateEnume.STATE_PLAYING || this.state == PalyStateEnume.STATE_PAUSE)) {
      this.dragProgress = false;
      return; //一定是播放状态拖动才有效
    }
    // Only on-demand streams with a positive duration and an active drag seek; progress is saved
    // with a floor of 0 under the source's MD5.
    if (getDuration() > 0 && mediaInterface != null && !this.mediaInterface.liveStreaming && dragProgress) {
      //点播
      setPreviewProgress(seekBar.getProgress(), seekBar.getMax());
      LogUtility.d(TAG, String.format("onStopTrackingTouch 进度条被拖动,快进时间:%s 总时间:%s", seekBar.getProgress(), this.mediaInterface.getDuration()));
      destructionPreview(seekBar.getProgress(), false);
      seekTo(seekBar.getProgress());
      PlayUtil.saveProgress(getContext(), syDataSource.getRecordsMd5(), Math.max(seekBar.getProgress(), 0), this.mediaInterface.getDuration());
    } else {
      destructionPreview(seekBar.getProgress(), true);
    }
    this.dragProgress = false;
    startControlViewTimer();
    startProgressTimer();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int id = v.getId();
    if (id == R.id.surface_container || v instanceof Render) {
      // Masking removes the pointer index, so multi-touch actions are matched by their type.
      int action = event.getAction() & MotionEvent.ACTION_MASK;
      switch (action) {
        case MotionEvent.ACTION_DOWN:// 放下 当第一个手指点下
          if (!isLongPress && event.getPointerCount() == 1) {
            isLongPress = true;//仅单指按下
          }
          this.interval = System.currentTimeMillis();
          touchDuration = this.interval;
          moveType = 0;//0单指 1多指抬起 2多指按下
          this.lastX = event.getX();
          this.lastY = event.getY();
          break;
        case MotionEvent.ACTION_UP: // 抬起 当最后一个手指抬起
          isLongPress = false;
          //单指抬起
          if (moveTypeEnume != MoveTypeEnume.MOVE_TYPE_UNKNOWN) {
            //操作进度 时间短判断为点按
            if (moveTypeEnume == MoveTypeEnume.MOVE_TYPE_PROGRESS && System.currentTimeMillis() - touchDuration < 700) {
              if (lastX > finallyX) {
                endPosition = (int) Math.max(getCurrentPosition() - 10000, 0);
              } else {
                endPosition = (int) Math.min(getCurrentPosition() + 10000, getDuration() - 5000);
              }
            }
            // The chosen gesture is committed or closed here; brightness and volume were already
            // applied during the moves.
            onTouchTrackingStop(moveTypeEnume, endPosition, maxPosition);
          }
          // Reset so the next touch chooses its gesture again.
          moveTypeEnume = MoveTypeEnume.MOVE_TYPE_UNKNOWN;
          if (isSpeedLayoutVisual()) {
            LogUtility.d(TAG, "onTouchEvent() 隐藏长按步进 并还原正常播放速度");
            tvSpeedSetText(DoubleSpeedEnume.SPEED_X1);
            setSpeed(DoubleSpeedEnume.SPEED_X1);
            getSpeedLayout().hide();
          }
          destructionPreview(0, true);
          break;
        case MotionEvent.ACTION_POINTER_DOWN: // 放下 当非最后一个手指下放
          moveType = 2;
          break;
        case MotionEvent.ACTION_POINTER_UP:// 抬起 当非最后一个手指抬起
          isLongPress = false;
          moveType = 1;
          break;
        case MotionEvent.ACTION_MOVE:
          finallyX = event.getX();
          // Once a second finger has gone down or up, moves are skipped unless a gesture dialog is
          // already showing.
          if (moveType != 0 && !dialogGestureVisible()) break;
          // Swipes are ignored for 150 ms after the down, while fast mode is visible, and in the
          // small window.
          if ((System.currentTimeMillis() - interval) > 150 && !isSpeedLayoutVisual() && !isSmallWindow()) {
            // Swipes are handled here only when unzoomed, when touching the container itself, or
            // when dragging is off; otherwise the zoomed render keeps the move for panning.
            if (getZoomSaveScale() == CustomRenderUtil.MIN_SCALE || id == R.id.surface_container || !dragOn) {
              dissmissControlView();
              if (playClickListener == null || playClickListener.OneFingerMOVE(event.getX(), event.getY())) {
                this.oneFingerGesture(v, event, this.lastX, this.lastY);
                // Returning here skips onTouchDistribute, so the gesture detector does not see
                // moves consumed by a swipe.
                return true;
              }
              break;
            }
          }
          destructionPreview(endPosition, true);//防止划进度的时候不消失
          break;
      }
    }
    this.onTouchDistribute(v, event);
    return true;
  }

  public abstract void resetPlay();

  public void onTouchTrackingMove(MoveTypeEnume moveTypeEnume, int endPosition, int maxPosition) {
    switch (moveTypeEnume) {
      case MOVE_TYPE_BRIGHTNESS:
        showBrightnessDialog(endPosition, maxPosition);
        break;
      case MOVE_TYPE_VOLUME:
        showVolumeDialog(endPosition, maxPosition);
        break;
      case MOVE_TYPE_PROGRESS:
        // The progress dialog updates only while a drag is active; a finished or cancelled drag no
        // longer redraws it.
        if (dragProgress) {
          showProgressDialog(endPosition, maxPosition);
        }
        break;
    }
  }

  public void onTouchTrackingStart(MoveTypeEnume moveTypeEnume, int endPosition, int maxPosition) {
    switch (moveTypeEnume) {
      case MOVE_TYPE_BRIGHTNESS:
        showBrightnessDialog(endPosition, maxPosition);
        break;
      case MOVE_TYPE_VOLUME:
        showVolumeDialog(endPosition, maxPosition);
        break;
      case MOVE_TYPE_PROGRESS:
        // Setting dragProgress stops the progress timer from moving the bar while the swipe is in
        // progress.
        dragProgress = true;
        showProgressDialog(endPosition, maxPosition);
        break;
    }
  }

  public void onTouchTrackingStop(MoveTypeEnume moveTypeEnume, int endPosition, int maxPosition) {
    switch (moveTypeEnume) {
      case MOVE_TYPE_BRIGHTNESS:
        dismissBrightnessDialog();
        break;
      case MOVE_TYPE_VOLUME:
        dismissVolumeDialog();
        break;
      case MOVE_TYPE_PROGRESS:
        dismissProgressDialog();
        // The timer is started before the seek, and the seek happens only if the drag is still
        // active and the kernel can seek.
        startProgressTimer();
        if (mediaInterface != null && isCanSeekTo() && this.dragProgress) {
          destructionPreview(endPosition, false);
          seekTo(endPosition);
          onProgress((int) (endPosition + 1 / (float) maxPosition * 100), endPosition, maxPosition);
        } else {
          destructionPreview(endPosition, true);
        }
        this.dragProgress = false;
        break;
    }
  }

  public void onWindowChanges(PlayDirectionEnume screen) {
    // Any fullscreen direction closes the bottom popup panel, which is opened only in normal
    // screen.
    switch (screen) {
      case SCREEN_FULLSCREEN_VERTICALSCREEN:
      case SCREEN_FULLSCREEN_VERTICALSCREEN_REVERSE:
      case SCREEN_FULLSCREEN_HORIZONTALSCREEN:
      case SCREEN_FULLSCREEN_HORIZONTALSCREEN_REVERSE:
        destroyPopUpPanel();
        break;
      default:
        break;
    }
  }

  @Override
  public void onTrackInfo(@Nullable String[] trackInfo, Class kernel) {
    // Null or empty track lists are ignored; otherwise the lines are logged and forwarded with the
    // kernel's enum.
    if (trackInfo != null && trackInfo.length > 0) {
      StringBuilder builder = new StringBuilder();
      for (String info : trackInfo) {
        builder.append(info).append("\n");
      }
      LogUtility.d(KernelEnum.getKernelEnumByKernel(kernel).name() + "->轨道信息", builder.toString());
      if (playCallback != null)
        playCallback.onTrackInfo(trackInfo, KernelEnum.getKernelEnumByKernel(kernel));
    }
  }

  @Override
  public void onVideoSizeChanged(final int videoWidth, final int videoHeight) {
    //触发两次相同宽高直接return不处理
    if (this.videoHeight == videoHeight && this.videoWidth == videoWidth) return;
    LogUtility.i(TAG, String.format("onVideoSizeChanged videoWidth:%s videoHeight: %s", videoWidth, videoHeight));

    this.videoHeight = videoHeight;
    this.videoWidth = videoWidth;
    try {
      // If the video's shape does not match the current fullscreen direction, fullscreen is
      // re-entered so gotoFullscreen picks the matching one; for example, 1080x1920 in horizontal
      // fullscreen switches to vertical.
      if (intelligentFullScreen) {
        if (this.videoHeight > this.videoWidth) {
          if (this.screen == PlayDirectionEnume.SCREEN_FULLSCREEN_HORIZONTALSCREEN) {
            gotoFullscreen();
          }
        } else {
          if (this.screen == PlayDirectionEnume.SCREEN_FULLSCREEN_VERTICALSCREEN) {
            gotoFullscreen();
          }
        }
      }
      if (playCallback != null)
        post(() -> playCallback.onVideoSizeChanged(videoWidth, videoHeight));
    } finally {
      // refreshSize runs in finally, so the renderer gets the new size even if the fullscreen
      // switch throws.
      refreshSize();
    }
  }

  public void openPopUpPanel() {
    initPanel();
    // The panel is shown only in normal screen with a root set; otherwise this only prepares it.
    if (defaultRoot != null && this.screen == PlayDirectionEnume.SCREEN_NORMAL) {
      this.popUpPanel.show();
    }
  }

  public void openPreview(long second) {
    // The thumbnail is shown only when enabled and outside normal or unknown screen; the value
    // passed in is multiplied by 1000 before frame extraction, and any failure is ignored.
    if (this.isPreview && screen != PlayDirectionEnume.SCREEN_NORMAL && screen != PlayDirectionEnume.SCREEN_UNKNOWN) {
      dismissProgressDialog();
      findViewById(R.id.preview_time).setVisibility(VISIBLE);
      preview.setVisibility(VISIBLE);
      try {
        VideoUtil vi = VideoUtil.getInstance(syDataSource.getAbsolutelyUrl(), syDataSource.getXymd5());
        if (vi != null) {
          vi.GetFramePictures(second * 1000, preview);
        }
      } catch (Throwable ignored) {
      }
    } else {
      preview.setVisibility(GONE);
    }
  }

  public synchronized void openTheSuspensionWindow() {
    // Any existing floating window is dismissed first; without a PiP monitor, the player returns
    // to normal screen and is then moved into a new 16:9 floating window.
    PlayUtil.haveSmallWindowPermission(getContext());
    if (this.floatingWindow != null) this.floatingWindow.dismiss();//小窗口配置
    if (this.pMonitor == null) {
      gotoNormalScreen(PlayDirectionEnume.SCREEN_NORMAL);
      this.floatingWindow = new FloatingWindow(getContext(), this, 16f / 9f);//小窗口视图架设
      onSmallWindowIsOpened(); //回调
      onWindowChanges(PlayDirectionEnume.SCREEN_SMALL_WINDOW);
    }
  }

  public void pausePlay() {
    // Pausing needs a valid, seekable kernel; subtitles pause together with it.
    if (mediaInterface != null && mediaInterface.isValidKernel() && isCanSeekTo()) {
      simpleSubtitleView.pause();
      mediaInterface.pause();
      state = PalyStateEnume.STATE_PAUSE;
      changeState(state);
      setPlayStat(false);
    }
  }

  /*播放与暂停切换*/
  public void play() {
    // A play/pause toggle decided in order. With no kernel it starts fresh; after completion or
    // error it rebuilds the source clone and restarts. If the kernel is playing and seekable it
    // pauses; otherwise the current state chooses. A missing URL reports URL_NULL.
    if (isValidDataSources()) {
      startControlViewTimer();
      if (mediaInterface == null) {
        LogUtility.d("播放控制", "new play");
        this.state = PalyStateEnume.STATE_NORMAL;//新播放的
        startVideo();//播放准备
      } else if (state == PalyStateEnume.STATE_AUTO_COMPLETE) {
        setPlayStat(true);//播放的
        this.setUp(getSyDataSource().cloning(false));
        startVideo();//播放准备
      } else if ((state == PalyStateEnume.STATE_ERROR)) {
        this.state = PalyStateEnume.STATE_NORMAL;//新播放的
        LogUtility.d("播放控制", "错误状态或停止状态下 重置播放");
        this.setUp(getSyDataSource().cloning(true));
        startVideo();//播放准备的
      } else if (mediaInterface.isPlaying() && isCanSeekTo()) {
        LogUtility.d("播放控制", "播放中被暂停");
        pausePlay();//播放暂停的
      } else {
        switch (state) {
          case STATE_NORMAL:
            LogUtility.d("播放控制", "地址变更,重置播放");
            startVideo();
            break;
          case STATE_PAUSE:
            continuePlay();
            break;
          case STATE_PLAYING:
            // In PLAYING state with the kernel not reporting playback, seekable on-demand video is
            // just marked paused; a non-seekable one without a duration is restarted.
            if (!mediaInterface.isLive()) {
              if (isCanSeekTo()) {
                LogUtility.d("播放控制", "播放中 暂停");
                state = PalyStateEnume.STATE_PAUSE;
                mediaInterface.pause();
                setPlayStat(false);
              } else if (getDuration() <= 0) {
                startVideo();
              }
            }
            break;
          case STATE_IDLE:
            this.state = PalyStateEnume.STATE_NORMAL;//新播放的
            LogUtility.d("播放控制", "错误状态或停止状态下 重置播放");
            this.setUp(getSyDataSource().cloning(true));
            startVideo();//播放准备的
            break;
          default:
            LogUtility.d("播放控制", "play()->啥都没有做,之前的播放状态:" + this.state.getName());
        }
      }
      // The PiP monitor is told the resulting state on every valid call, even when nothing
      // changed.
      changeState(state);
      LogUtility.d(TAG, "当前播放器状态:" + this.state.getName() + " 总时间:" + (mediaInterface == null ? "null" : mediaInterface.getDuration()) + "  内核:" + this.currentKernel.name());
    } else {
      this.onError(ErrorEnume.URL_NULL);
    }
  }

  @Override
  public void postAsynchronous(Runnable runnable) {
    post(runnable);
  }

  public void releasePlayAll() {
    //防止未初始化以及重复执行
    try {
      // The static current-player release runs before this instance's kernel release; exceptions
      // are swallowed, so calling it twice or before any kernel exists does nothing harmful.
      SYMediaInterface.releaseCurrent(this);
      if (mediaInterface != null) mediaInterface.release();
    } catch (Exception ignore) {
    }
  }

  public abstract void releaseProgressBlock();

  public abstract void releaseSubtitles();

  public void resetProgressAndTime() {
    // Resets the progress block, both bars, both time labels and the play button to their start
    // values.
    releaseProgressBlock();
    onProgress(0, 0, 0);
    onSecondaryProgress();
    setCurrent("00:00");
    setTotal("00:00");
    setPlayStat(false);
  }

  public final void resetTextureView() {
    // deoxidization on the render view is used here and on double tap to reset zoom and pan.
    if (customRenderView != null) customRenderView.deoxidization();
  }

  public void seekTo(long position) {
    // Needs a kernel, a positive duration and seek support. A position at or past the end is
    // treated as completion and releases everything.
    if (mediaInterface != null && getDuration() > 0 && isCanSeekTo()) {
      //超出时长直接按播放完成处理
      if (position >= getDuration()) {
        releaseSubtitles();
        releasePlayAll();
        onCompletion();
        return;
      }
      if (mediaInterface.isValidKernel()) {
        // Negative targets are clamped to 0 for the kernel and danmaku, but the callback receives
        // the original position.
        long target = Math.max(position, 0);
        releaseSubtitles();
        mediaInterface.seekTo(target);
        if (playCallback != null) playCallback.OnSeekTo(position);
        if (monitorDanmaku) getDanmakuControl().seekTo(target);
      }
    }
  }

  public abstract boolean dialogGestureVisible();

  public void setBackKeyExitsFullScreen(boolean backKeyExitsFullScreen) {
    this.backKeyExitsFullScreen = backKeyExitsFullScreen;
  }

  /**
   * 设置窗口亮度 范围0-1
   */
  public void setBrightness(float brightness) {
    // Writes through the static window, so it affects the last-initialized player's window; -1 is
    // the platform value for the default brightness.
    mLayoutParams.screenBrightness = brightness;
    mWindow.setAttributes(mLayoutParams);
  }

  /**
   * 设置内核类型
   */
  public void setCurrentKernel(KernelEnum currentKernel) {
    this.currentKernel = currentKernel;
  }

  public abstract void setCurrent(String time);

  public void setDefaultRoot(ViewGroup defaultRoot) {
    // Root views get the same focus and key handling as the focus view.
    this.defaultRoot = defaultRoot;
    this.focusProcessing(defaultRoot);
    this.keyProcessing(defaultRoot);
  }

  /**
   * 设置渲染器旋转
   */
  public void setDefaultRotation(int rotation) {
    this.defaultRotation = rotation;
    // Applied to the live render view too, and kept for renderers built later.
    if (customRenderView != null) {
      customRenderView.setDefaultRotation(defaultRotation);
    }
  }

  public void setDoubleSpeed(DoubleSpeedEnume doubleSpeed) {
    this.doubleSpeed = doubleSpeed;
  }

  public void setDragOn(boolean dragOn) {
    // The setting is kept for future renderers and applied to the current one.
    this.dragOn = dragOn;
    if (customRenderView != null) customRenderView.setDragOn(dragOn);
  }

  public void setGestureBlankUpAndDown(int top) {
    // The field is static, so the new margin applies to every player instance.
    SYplay.gestureBlankUpAndDown = top;
  }

  public void setGestureMode(int gestureMode) {
    this.gestureMode = gestureMode;
  }

  public abstract void setGosbellBackdrop(int textureViewContainerBackdrop);

  public abstract void setLive(boolean live);

  /**
   * 设置为沉浸式
   */
  public void setImmersive(boolean immersive) {
    this.immersive = immersive;
  }

  public void setIntelligentFullScreen(boolean intelligentFullScreen) {
    this.intelligentFullScreen = intelligentFullScreen;
  }

  public void setMonitorDanmaku(boolean monitorDanmaku) {
    this.monitorDanmaku = monitorDanmaku;
  }

  /** 按键快进步长(毫秒) 最小2000 */
  public void setMultiplier(long millisecond) {
    this.multiplier = Math.max(millisecond, 2000);
  }

  public void setPiPMonitor(PiPMonitor pMonitor) {
    // A new monitor rebuilds the render path at once and pushes the known video size to it.
    this.pMonitor = pMonitor;
    addTextureView();
    refreshSize();
  }

  public void setPlayCallback(PlayCallback playCallback) {
    this.playCallback = playCallback;
  }

  public void setPlayClickListener(PlayClickListener playClickListener) {
    this.playClickListener = playClickListener;
  }

  public void setPlayVolume(float left_volume, float right_volume, boolean volumeMuting) {
    // Muting keeps the stored channel volumes so unmuting restores them; the callback always hears
    // about the change, but the kernel only when valid.
    this.volumeMuting = volumeMuting;
    if (!volumeMuting) {
      this.left_volume = left_volume;
      this.right_volume = right_volume;
    }
    if (playCallback != null) playCallback.OnPlayVolume(left_volume, right_volume, volumeMuting);
    if (mediaInterface == null || !mediaInterface.isValidKernel()) return;
    mediaInterface.setVolume(left_volume, right_volume, volumeMuting);
  }

  public void setPopUpPanelBackgroundColor(int color) {
    this.initPanel();
    this.customPanelContainer.setBackgroundColor(color);
  }

  public void setPreview(ImageView preview) {
    // Null restores the layout's own preview hidden; a different view hides the current one before
    // replacing it.
    if (preview == null) {
      this.preview = findViewById(R.id.preview);
      this.preview.setVisibility(GONE);
    } else if (this.preview != preview) {
      this.preview.setVisibility(GONE);
      this.preview = preview;
    }
  }

  /**
   * 是否显示预览播放图 默认不显示
   */
  public void setPreviewState(boolean use) {
    this.isPreview = use;
  }

  public void setRendererType(Class rendererType) {
    // The render view is rebuilt at once, so the new type applies to the running kernel.
    this.rendererType = rendererType;
    addTextureView();
    refreshSize();
  }

  public void setRotateOn(boolean rotateOn) {
    this.rotateOn = rotateOn;
    if (customRenderView != null) customRenderView.setRotateOn(rotateOn);
  }

  public abstract void setPlayStat(boolean isPlay);

  public abstract void setPreviewProgress(int progress, int high);

  /**
   * 设置中央标题
   */
  @Override
  public void setTitle(String title) {
  }

  public abstract void setTotal(String time);

  @Override
  public void setBufferProgress(int progress, Class kernel) {
  }

  /**
   * 设置倍速 返回是否生效
   */
  public boolean setSpeed(DoubleSpeedEnume speed) {
    // When the speed cannot be applied, danmaku and the label go back to 1x and false is returned.
    if (speed != null && mediaInterface != null && mediaInterface.isValidKernel()) {
      mediaInterface.setSpeed(speed.getSpeed());
      tvSpeedSetText(speed);
      getDanmakuControl().setSpeed(speed.getSpeed());
      return true;
    }
    getDanmakuControl().setSpeed(DoubleSpeedEnume.SPEED_X1.getSpeed());
    tvSpeedSetText(DoubleSpeedEnume.SPEED_X1);
    return false;
  }

  /**
   * 设置片头片尾时间(毫秒)
   */
  public void setStartTimeAndEndTime(int start, int end) {
    this.skipStartTime = start;
    this.skipEndTime = end;
  }

  public abstract void setVideoResolution(String thisKernel);

  public void setUiControllableOnClickListener(UIControllableOnClickListener listener) {
    this.uiControllableOnClickListener = listener;
  }

  public void setUp(@NonNull SYDataSource source, KernelEnum kernel) {
    // Prepares a new source without starting it. Subtitles stop, this player registers for
    // subtitle changes, the kernel is chosen with an IJK fallback, timers and UI are reset, and
    // state becomes NORMAL.
    this.stopSubtitles();
    this.syDataSource = source;
    this.syDataSource.setSubtitleChange(this);
    this.currentKernel = kernel;
    this.getKernelEnum();
    cancelProgressTimer();
    resetProgressAndTime();//重置进度和时间
    this.state = PalyStateEnume.STATE_NORMAL;
  }

  public void setUp(@NonNull SYDataSource source) {
    this.setUp(source, this.currentKernel);
  }

  public abstract void showAnthology(int currentUrlIndex);

  public abstract void showBrightnessDialog(int endPosition, int maxPosition);

  public abstract void showMultipleUi();

  public void setVideoImageDisplayType() {
    //通用全屏根据视频去对应定位置
    if (mediaInterface != null && customRenderView != null) {
      customRenderView.setAspectRatio(this.VIDEO_IMAGE_DISPLAY_TYPE);
    }
  }

  /**
   * 视图缩放开关
   */
  public void setViewScaleOn(boolean viewScaleOn) {
    this.viewScaleOn = viewScaleOn;
    if (customRenderView != null) customRenderView.setViewScaleOn(viewScaleOn);
  }

  public abstract void showLive();

  /**
   * 系统音量模式调系统音量 否则按比例调播放器音量
   */
  public void setVolume(int endPosition, int maxPosition) {
    if (this.volumeMode == VOLUME_MODE_SYS) {
      // In system mode the slider value is the stream volume itself.
      mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, endPosition, AudioManager.FLAG_PLAY_SOUND);
    } else {
      // Core mode turns the position into a ratio on both channels; for example, 45 of 100 gives
      // 0.45.
      float proportion = endPosition * 1.0f / maxPosition;
      setPlayVolume(proportion, proportion, false);
    }
  }

  public void setVolumeMode(int value) {
    // Values above 1 become 1, but negative values are kept; they are not 0, so setVolume and the
    // volume swipe treat them as core mode. Entering system mode resets the kernel to full volume.
    this.volumeMode = Math.min(value, VOLUME_MODE_CORE);
    if (volumeMode == VOLUME_MODE_SYS) {
      setPlayVolume(1f, 1f, false);
    }
  }

  public void setVolumeMuting(boolean muting) {
    // Unmuting restores the stored channel volumes, which muting left untouched.
    this.volumeMuting = muting;
    if (this.volumeMuting) {
      setPlayVolume(0f, 0f, true);
    } else {
      setPlayVolume(getLeft_volume(), getRight_volume(), false);
    }
  }

  /**
   * 设置ui缩放是否开启
   */
  public void setZoomOn(boolean zoomOn) {
    this.zoomOn = zoomOn;
    if (customRenderView != null) customRenderView.setZoomOn(zoomOn);
  }

  /*显示控制层计时器*/
  public void startControlViewTimer() {
    LogUtility.d(TAG, "startControlViewTimer 显示UI");
    // The old task is disabled before its timer is cancelled, so it cannot hide the controls if it
    // is already running.
    if (this.mDismissControlViewTimerTask != null) {
      this.mDismissControlViewTimerTask.setEnable(false);
    }
    this.mDismissControlViewTimerTask = new DismissControlViewTimerTask(true);
    if (DISMISS_CONTROL_VIEW_TIMER != null) DISMISS_CONTROL_VIEW_TIMER.cancel();
    DISMISS_CONTROL_VIEW_TIMER = new Timer();
    //4秒
    DISMISS_CONTROL_VIEW_TIMER.schedule(this.mDismissControlViewTimerTask, 4000);
  }

  public void startProgressTimer() {
    // Fires at once and then every 800 ms on its own thread; it only creates a new timer when one
    // half of the pair is missing.
    if (this.updateProgressTimer == null || this.mProgressTimerTask == null) {
      cancelProgressTimer();
      updateProgressTimer = new Timer();
      mProgressTimerTask = new ProgressTimerTask();
      updateProgressTimer.schedule(mProgressTimerTask, 0, 800);
    }
  }

  public final void startSubtitles() {
    // Starts whatever subtitle path the current source holds; a blank path leaves subtitles off.
    OnSubtitle(this.syDataSource.getSubtitle());
  }

  public synchronized void startVideo() {
    // With sniffing on and no current URL, the real stream address is looked up first. BILI_BILI
    // and HUYA addresses, or a null sniffing URL, fall back to using the sniffing URL itself.
    if (Objects.nonNull(syDataSource) && ObjectUtil.isBlank(syDataSource.getCurrentUrl()) && syDataSource.sniffing) {
      //配置了嗅探 先嗅探出完整播放地址
      if (ObjectUtil.notNull(syDataSource.sniffingUrl)) {
        VideoTypeEnume videoTypeEnume = VideoTypeEnume.getVideoType(syDataSource.sniffingUrl);
        if (videoTypeEnume != VideoTypeEnume.BILI_BILI && videoTypeEnume != VideoTypeEnume.HUYA) {
          showLoading();//开启控制层
          final SYDataSource sniffed = syDataSource;
          VideoSniffer.getInstance(new VideoSniffer.VideoListener() {
                    @Override
                    public void onError(Throwable error) {
                      // Results arriving after setUp replaced the source are dropped, so a slow
                      // sniff cannot restart an old video.
                      if (SYplay.this.syDataSource != sniffed) return;
                      ProxyCallbackHelper.reportError(SYplay.this, "嗅探错误", error);
                      SYplay.this.hideLoading();
                      SYplay.this.stopPlay();
                    }

                    @Override
                    public void onTrue(String url) {
                      if (SYplay.this.syDataSource != sniffed) return;
                      String tips = String.format("postAsynchronous -> 嗅探完成:%s", url);
                      ProxyCallbackHelper.reportTips(SYplay.this, tips);
                      SYplay.this.syDataSource.setUrl(url);
                      // On success the URL is stored and startVideo runs again, this time past the
                      // sniffing branch because the URL is no longer blank.
                      SYplay.this.startVideo();
                    }
                  }).addKeyWord(".m3u8") //优先查找的关键字
                  .addKeyWord(".mp4") //其次查找的关键字
                  .addKeyWord(".flv") //其次查找的关键字 直播
                  .parseUrl(this.syDataSource.sniffingUrl, this.syDataSource.timeOut, this.syDataSource.getUserAgent());
          return;
        }
      }
      syDataSource.setUrl(this.syDataSource.sniffingUrl);
    }
    // Still blank after sniffing means nothing to play, so it returns quietly.
    if (ObjectUtil.isBlank(this.syDataSource.getCurrentUrl())) return;
    LogUtility.d(TAG, "startVideo");
    try {
      if (this.currentKernel == null) {
        this.currentKernel = KernelEnum.EXO;
      }
      stopSubtitles();
      // The previous kernel and subtitles are released before the new kernel is created.
      this.releasePlayAll();
      // The kernel class comes from KernelEnum and is built through its constructor that takes
      // Players; any failure stops playback through the catch.
      this.mediaInterface = (SYMediaInterface) currentKernel.getKernel().getConstructor(Players.class).newInstance(SYplay.this);
      isLongPress = false;
      this.simpleSubtitleView.oOo0oOo0Oo0oO0Oo(this);
      SYMediaInterface.addPlayMedia(mediaInterface);
      // The renderer is rebuilt after the kernel is set so its surface reports to the new kernel.
      addTextureView();
      // -1 sizes make sure the next onVideoSizeChanged is not skipped as a duplicate.
      this.videoHeight = -1;
      this.videoWidth = -1;
      SysUtil.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
      //设置永亮
      steadyOn();
      onStatePreparing();
      showLoading();
    } catch (Exception e) {
      stopPlay();
      LogUtility.e("内核创建异常", e);
    }
  }

  @Override
  public void steadyOn() {
    // The keep-screen-on flag is added whatever the callback returns; the callback is only
    // informed.
    if ((playCallback != null) && playCallback.onSteadyOn(true)) {
      SysUtil.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      SysUtil.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }


  /*界面绘制*/
  public abstract void showLoading();

  public abstract void showProgressDialog(int endPosition, int maxPosition);

  @Override
  public synchronized void stopPlay() {
    // Subtitles and kernel are released and state becomes IDLE; the progress timer keeps running
    // and the UI is reset to zero.
    this.stopSubtitles();
    if (this.mediaInterface != null) this.mediaInterface.release();
    state = PalyStateEnume.STATE_IDLE;
    startProgressTimer();
    resetProgressAndTime();//重置进度和时间
  }

  public abstract void switchDirection(PlayDirectionEnume screen, boolean toNormal);

  public abstract void tvSpeedSetText(DoubleSpeedEnume doubleSpeed);

  public abstract void dismissBrightnessDialog();

  public abstract void dismissProgressDialog();

  public abstract void dismissVolumeDialog();

  public abstract void showVolumeDialog(int endPosition, int maxPosition);

  public abstract SYTouchSpeedLayout getSpeedLayout();

  public abstract void startScreen(DlnaDevice device);

  public interface CustomOnKeyListener extends View.OnKeyListener {
    boolean onFullScreenKey(View v, int keyCode, KeyEvent event, boolean keyDown);
  }

  /*手势回调 返回false时跳过默认处理*/
  public interface PlayClickListener {
    boolean OneFingerMOVE(float x, float y);

    void onAction_Up(float x, float y);

    boolean onDoubleTap(float x, float y);

    void onDown(float x, float y);

    boolean onLongPress(float x, float y);

    boolean onSingleTapConfirmed(float x, float y);
  }

  /**
   * Runs on the timer thread and posts the hide to the UI thread. The enable flag lets a newer
   * startControlViewTimer neutralize a task that is already running.
   */
  public class DismissControlViewTimerTask extends TimerTask {

    private boolean enable;

    public DismissControlViewTimerTask(boolean enable) {
      this.enable = enable;
    }

    public boolean isEnable() {
      return enable;
    }

    @Override
    public void run() {
      // Hides only while playable and not paused, and only once, since enable is cleared before
      // posting.
      if (isStatPlay() && (state != PalyStateEnume.STATE_PAUSE) && enable) {
        this.enable = false;
        LogUtility.d(TAG, "到达4秒关闭进度显示");
        post(SYplay.this::dissmissControlView);
      }
    }

    public void setEnable(boolean enable) {
      this.enable = enable;
    }
  }

  public class PlayClickGestureDetector extends GestureDetector {
    public PlayClickGestureDetector(Context context, SimpleOnGestureListener listener) {
      super(context, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Every ACTION_UP is reported to the listener before normal gesture detection, even when no
      // gesture is recognized.
      if (event.getAction() == MotionEvent.ACTION_UP && playClickListener != null) {
        playClickListener.onAction_Up(event.getX(), event.getY());
      }
      return super.onTouchEvent(event);
    }
  }

  /* 更新进度的计时器*/
  public class ProgressTimerTask extends TimerTask {
    /**
     * Baseline position for stall detection; -1 means it is not set yet, and it is reset after any
     * exception.
     */
    long currentTime = -1;

    @Override
    public void run() {
      try {
        // 仅在这些状态序号下刷新进度
        switch (state.ordinal()) {
          case 2:
          case 4:
          case 5:
          case 6:
          case 10:
          case 11:
            break;
          default:
            return;
        }
        if (mediaInterface != null) {
          final long currentPosition = mediaInterface.getCurrentPosition();
          //   获取视频时长
          final long duration = mediaInterface.getDuration();
          if (currentTime == -1) {
            currentTime = mediaInterface.getCurrentPosition();
          }
          if (monitorDanmaku) getDanmakuControl().onPlaybackProgress(currentPosition);
          setLive(mediaInterface.isLive());
          SYplay.this.currentPosition = currentPosition;
          // Integer percentage, with a zero duration treated as 1; for example, 45000 of 180000
          // gives 25.
          final int progress = (int) (currentPosition * 100 / (duration == 0 ? 1 : duration));

          // Everything in this block runs on the UI thread. If the position still equals the
          // baseline and the player is not paused, loading shows and danmaku is marked stuck;
          // otherwise loading hides and the baseline moves forward.
          post(() -> {
            if (!dragProgress) {
              // Playback ends early at the outro point only for non-live video whose intro plus
              // outro plus 5000 is under the duration. For example, duration 1800000 with a 60000
              // outro completes at 1740000.
              if (!mediaInterface.isLive() && ((skipEndTime + skipStartTime + 5000) < duration) && SYplay.this.currentPosition >= duration - skipEndTime) {
                releasePlayAll();
                onCompletion();
              } else {
                onProgress(progress, SYplay.this.currentPosition, duration, StringUtils.stringForTime(Math.max(SYplay.this.currentPosition, 0)), StringUtils.stringForTime(duration));
              }
            } else {
              // While dragging, only the total time is refreshed, so the bar keeps the user's
              // position.
              setTotal(StringUtils.stringForTime(duration));
            }
            //进度未变化视为卡顿
            if (currentTime == mediaInterface.getCurrentPosition() && state != PalyStateEnume.STATE_PAUSE) {
              //时间更新卡顿则加载播放
              showLoading();
              if (monitorDanmaku) getDanmakuControl().onPlayGetStuck(true);
            } else {
              hideLoading();
              currentTime = mediaInterface.getCurrentPosition();
              if (monitorDanmaku) getDanmakuControl().onPlayGetStuck(false);
            }
          });
        }
      } catch (Throwable e) {
        // Any failure, such as a kernel call on a released player, resets the stall baseline so
        // the next tick starts over.
        currentTime = -1;
      }
    }
  }
}
