/*
 * Hosts a video player in a picture-in-picture window. onCreate looks up the player by the "key"
 * intent extra, registers itself as the player's PiPMonitor, enters picture-in-picture on API 26+,
 * and registers a receiver for the window's play/pause button. The player then calls back through
 * the monitor methods to update the button icon, the aspect ratio and the texture view. The
 * activity finishes when it is found outside picture-in-picture: in onResume, or after onStop once
 * the window is closed. finish() undoes the monitor link and the receiver, and clears the static
 * instance.
 */
package com.sy.activity;

import app.pip.PipRemoteActions;
import app.pip.PipParamsFactory;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.e4a.res.suiyuan_zhinengbofangqi.R;
import com.sy.play.PiPMonitor;
import com.sy.play.SYTextureView;
import com.sy.play.SYplayStd;
import com.sy.play.enume.PalyStateEnume;
import com.sy.play.util.PlayUtil;
import com.sy.play.util.SysUtil;

import java.util.ArrayList;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PiPActivity extends Activity implements PiPMonitor {

    private static final String EXTRA_CONTROL_TYPE = "control_type";
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final int REQUEST_INFO = 3;

    /**
     * Set in onCreate and cleared in finish, so getInstance returns null before creation and after
     * the activity finishes.
     */
    private static PiPActivity mPiPActivity;

    public SYTextureView textureView;
    private FrameLayout rootView;
    private SurfaceTexture surface = null;
    private SYplayStd mSYplayStd;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private BroadcastReceiver mReceiver;
    /**
     * Becomes true in onStop, and stays true from then on; onPictureInPictureModeChanged uses it
     * to tell a closed window apart from one being expanded.
     */
    private boolean isStop = false;

    public static synchronized PiPActivity getInstance() {
        return mPiPActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sy_pip_activity);
        // Locks landscape only when SysUtil reports a landscape start; otherwise the system
        // chooses the orientation.
        if (SysUtil.isInitialLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        mPiPActivity = this;
        // 初始化控件
        textureView = findViewById(R.id.texture_view);
        rootView = findViewById(R.id.root);
        // 获取播放器
        mSYplayStd = PlayUtil.getSYplayStd(getIntent().getStringExtra("key"));

        // With no player registered under the key, finish runs with mReceiver and mSYplayStd both
        // null, so it only clears the static instance.
        if (mSYplayStd == null) {
            finish();
            return;
        }
        // From here on the player drives this activity through onChangeState, onVideoSizeChanged,
        // getTextureView and refreshTextureView.
        mSYplayStd.setPiPMonitor(this);

        // 画中画参数 - API>=26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mPictureInPictureParamsBuilder = PipParamsFactory.newBuilder();

            int videoHeight = mSYplayStd.getVideoHeight();
            int videoWidth = mSYplayStd.getVideoWidth();

            // Dividing by ten keeps the ratio while shrinking the numbers; for example, 1920x1080
            // becomes 192x108.
            videoHeight = videoHeight / 10;
            videoWidth = videoWidth / 10;

            // Math.max guards against a size of 0, or one under 10 that the division turned into
            // 0, so an unknown size gives a 1:1 ratio instead of a zero term.
            Rational aspectRatio = new Rational(Math.max(videoWidth, 1), Math.max(videoHeight, 1));
            Rect src = new Rect(0, 0, videoHeight, videoWidth);

            mPictureInPictureParamsBuilder.setSourceRectHint(src);


            // Picture-in-picture is entered straight from onCreate, so the activity never shows
            // full screen; below API 26 this block is skipped entirely.
            enterPictureInPictureMode(mPictureInPictureParamsBuilder
                    .setAspectRatio(aspectRatio)
                    .build());
            // 更新小窗按钮图标
            onChangeState(mSYplayStd.state);

            // Every broadcast with ACTION_MEDIA_CONTROL calls play() on the player, whichever icon
            // the button showed.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 小窗按钮被点击
                    mSYplayStd.play();
                }
            };
            // 在 Android 13（TIRAMISU）及以上版本接收特定于其应用程序的广播意图时，务必注明 RECEIVER_NOT_EXPORTED 或 RECEIVER_EXPORTED。
            // RECEIVER_NOT_EXPORTED: 指明该广播接收器不向其应用程序之外的组件公开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // This class's own RECEIVER_NOT_EXPORTED is passed here; it carries the same value
                // as the platform flag.
                registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
            }
        }

    }

    /**
     * Holds 0x4, the same value as Context.RECEIVER_NOT_EXPORTED.
     */
    public static final int RECEIVER_NOT_EXPORTED = 0x4;

    /**
     * 更新小窗界面的一个按钮
     */
    private void updatePictureInPictureActions(@DrawableRes int iconId, int id) {
        // The list holds one action each time, so the window shows a single button that is
        // replaced on each state change.
        ArrayList<RemoteAction> actions = new ArrayList<>();

        Icon icon = Icon.createWithResource(this, iconId);

        // 播放与暂停共用一个按钮，图标随播放状态更新
        PendingIntent pending =
                PendingIntent.getBroadcast(
                        this,
                        id,
                        new Intent(ACTION_MEDIA_CONTROL)
                                .putExtra(EXTRA_CONTROL_TYPE, 0),
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) // Android 12+ 需指定 PendingIntent.FLAG_IMMUTABLE 标志
                                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                : PendingIntent.FLAG_ONE_SHOT
                );
        // mPictureInPictureParamsBuilder is only created on API 26+, so this check also keeps the
        // builder from being used while null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            actions.add(PipRemoteActions.createRemoteAction(
                    icon,
                    "Unknown", "Unknown", pending));
            mPictureInPictureParamsBuilder.setActions(actions);
            setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
        }

    }

    // 退出时，清理数据
    @Override
    public synchronized void finish() {
        // finish can run twice, for example from onResume and from the mode change; the null
        // checks and the nulling of fields make the second call only clear the static instance.
        super.finish();
        // 销毁广播
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // 重置textureView
        if (mSYplayStd != null) {
            // Release the texture and detach the monitor before onExitPip, so the player no longer
            // calls back into this finishing activity.
            textureView.release();
            mSYplayStd.setPiPMonitor(null);
            mSYplayStd.onExitPip();
        }
        mPiPActivity = null;
        mSYplayStd = null;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // 已停止且退出了小窗模式时结束
        if (isStop && !isInPictureInPictureMode) {
            // The window was closed rather than expanded; if the app is also in the background,
            // playback is paused before finishing.
            if (PlayUtil.isBackground(this)) {
                mSYplayStd.pausePlay();
            }
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Below API 26, onCreate never enters picture-in-picture, so on API 24 and 25 this check
        // finishes the activity at its first resume. On newer versions it fires when the user
        // expands the window back to full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 如果不在小窗模式
            if (!isInPictureInPictureMode()) {
                PlayUtil.setTopApp(this); // 快速回到之前的Activity
                finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop arrives when the window is dismissed, before the mode-change callback reports
        // false.
        isStop = true;

    }

    @Override
    public void onChangeState(@Nullable PalyStateEnume state) {
        // STATE_PLAYING shows the pause icon with request code REQUEST_PAUSE; every other state
        // shows the play icon with REQUEST_PLAY. The two request codes give two separate
        // PendingIntents.
        if (state != null) {
            updatePictureInPictureActions(
                    (state == PalyStateEnume.STATE_PLAYING ?
                            R.drawable.sy_ic_pause_24dp :
                            R.drawable.sy_ic_play_arrow_24dp)
                    , (state == PalyStateEnume.STATE_PLAYING ? REQUEST_PAUSE : REQUEST_PLAY)
            );
        } else {
            // 默认播放按钮
            updatePictureInPictureActions(R.drawable.sy_ic_play_arrow_24dp, REQUEST_PLAY);
        }
    }

    /**
     * 获取TextureView
     */
    @Override
    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        try {
            // Scaling by ten as in onCreate, 1280x720 gives 128/72. A side under 10 gives a zero
            // term, and any error setting the params is swallowed, so the previous ratio stays in
            // place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 等比缩放
                Rational aspectRatio = new Rational(width / 10, height / 10);
                setPictureInPictureParams(mPictureInPictureParamsBuilder
                        .setAspectRatio(aspectRatio)
                        .build());
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 刷新TextureView
     */
    @Override
    public void refreshTextureView() {
        // 渲染
        rootView.post(() -> {
            // 防止父布局重复添加
            rootView.removeAllViews();
            // 添加view
            rootView.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        });
    }

}
