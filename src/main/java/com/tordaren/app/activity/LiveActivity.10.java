package com.tordaren.app.activity;

import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import app.context.Logger;
import app.log.Logs;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseActivity;
import com.sy.play.SYplayStd;
import app.util3.StringDecoder;

//直播
public class LiveActivity extends BaseActivity {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    Handler mHandler = new Handler();
    private LinearLayout mLlLeftLayout;
    private LinearLayout mLlRightLayout;
    String channelNum = "";// 频道号

    /*++++++++++++++++++播放器+++++++++++++++*/
    private SYplayStd mSyplayStd;

    // 开始播放
    private final Runnable mStartPlayRun = new Runnable() {

        @Override
        public void run() {
            mHandler.removeCallbacks(mStartPlayRun);
            mSyplayStd.startVideo();
        }
    };

/*++++++++++++++++++播放器++++++END+++++++*/

    private boolean shortPress = false;
    // 两秒内连按两次返回键退出
    private long mExitTime = 0;
    // 网速监测
    final Runnable netSpeedRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(netSpeedRunnable);
        }
    };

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

    final Runnable mHideChannelNumRun = new Runnable() {

        @Override
        public void run() {
            mHandler.removeCallbacks(mHideChannelNumRun);
        }
    };

}
