/*
 * Runs the launch screen and the startup chain: it shows a launch image, refreshes the server list
 * through DNS, checks the app signature, and then performs four requests in order. The requests
 * fetch the start config, check for an update, fetch the app config, and auto-login, and each step
 * starts only from the previous step's success callback. The response beans are held in fields,
 * cached in mmkv, and read by later steps. Most failures go through handleConfigFail, which either
 * shows a retry dialog or restarts a short countdown that leaves for LiveActivity or HomeActivity.
 * The countdown Runnable, the server index and the failure counter are shared by every callback.
 */
package com.tordaren.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.app.R;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.bean.jsonbean.StartJsonBean;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;
import com.tordaren.app.bean.jsonbean.UserDataJsonBean;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.NetUtils;
import com.tordaren.app.utils.PlaySourceWriter;
import com.tordaren.app.utils.ToolUtils;
import com.tordaren.app.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.util3.StringDecoder;

import app.log.Logs;

/**
 * 应用的开屏页面
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Limit on failures counted by handleConfigFail since the last success reset. With 3, the
     * counts 1 and 2 restart the countdown, and the count 3 shows the retry dialog instead.
     */
    private static final int MAX_CONFIG_RETRY = 3; // 配置流程最大重试次数
    ImageView mIvLanchBg2;
    TextView mTvTime;
    /**
     * 用于配置信息对象
     *
     */
    StartJsonBean mStarJsonBean;
    /**
     * Filled from the cache by loadCachedConfig and overwritten by updateApp. getAppConfig and
     * login will not build their requests while this bean or its msg is null.
     */
    UpdateAppJsonBean mUpdateAppJsonBean;

    /**
     * mLanguage and mCountry are written as a side effect of printScreenInfo from the resources'
     * locale. getLang turns them into mLanguageCode, which is appended to the app-config URL.
     */
    private String mLanguage;
    private String mCountry;
    private String mLanguageCode;


    /**
     * Every countdown tick is posted here, so onDestroy can drop all pending ticks with a single
     * call.
     */
    final Handler mHandler = new Handler();
    /**
     * Seconds left on the countdown. Every failure path resets it to 3 before posting
     * setTimerunnable, so the starting value of 5 is overwritten before any tick runs.
     */
    int mstratTime = 5;
    // 当前尝试的 BaseConfig.BASE_URL_S 服务器下标
    int mStartIndex = 0;
    // 配置/登录连续失败计数
    int mConfigRetryCount = 0;
    //创建任务对象
    final Runnable setTimerunnable = new Runnable() {
        @Override
        public void run() {
            setTime(mstratTime);//更新显示倒计时
            mstratTime--;//秒自减
            // Trace with mstratTime 3: the first run shows 3 and sets the value to 2, then
            // reposts. One second later it shows 2 and sets 1. At about two seconds it shows 1,
            // the value reaches 0, and the screen jumps.
            if (mstratTime > 0) {//倒计时未结束则继续
                mHandler.postDelayed(setTimerunnable, 1000);//1秒后运行任务
            } else {
                // Only the presence of the decoded key is checked, not its value. Its presence
                // selects LiveActivity, and its absence selects HomeActivity.
                if(mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    // 跳转直播页面
                    jumpActivity(LiveActivity.class);
                }else{
                    jumpActivity(HomeActivity.class);
                }
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        // Besides building the log text, printScreenInfo stores mLanguage and mCountry, which
        // getLang relies on.
        Logs.getLogger(TAG).debug(printScreenInfo());

        // 初始化控件
        initView();
        // 通过 DNS 更新服务器地址后再加载数据
        BaseConfig.updateBaseUrlsFromDns(new BaseConfig.DnsConfigCallback() {
            @Override
            public void onSuccess(String[] baseUrls) {
                // Success and failure both continue into initData, so startup proceeds with
                // whatever BASE_URL_S holds. initData touches views and toasts, so it is moved
                // onto the UI thread.
                runOnUiThread(() -> initData());
            }

            @Override
            public void onFailure(Exception e) {
                runOnUiThread(() -> initData());
            }
        });

    }

    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mHandler != null) {
            // A null token removes every pending callback and message, so a queued countdown
            // cannot start an activity after this screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStop() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onStop();

    }

    private void initView() {
        mIvLanchBg2 = findViewById(R.id.iv_start_bg);
        mTvTime = findViewById(R.id.tv_start_time);
    }

    final void initData() {
        /**
         *   设置启动图片
         */
        Glide.with(this).load(R.drawable.cy1).format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIvLanchBg2);

        // The cached beans are read before any request. A non-null cached start config later makes
        // onDnsFailure stop walking the server list.
        loadCachedConfig();
        // Clears the value stored under the BaseConfig.TOKEN key on every launch before the
        // requests run.
        mmkv.remove(BaseConfig.TOKEN);

        // 读取系统语言
        getLang();
        String deviceId = ToolUtils.getAndroidId(SplashActivity.this);
        // The signature check result decides below whether any network request is made at all.
        boolean isSanGuo = EncryUtil.getSign(SplashActivity.this);

        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mmkv.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        // 签名校验失败则退出，否则获取配置信息
        if (!isSanGuo) {
            // On a failed signature check, no request is sent. A toast is shown, and after 5000 ms
            // every activity in the task is finished and the process exits.
            runOnUiThread(() -> {
                Toast.makeText(SplashActivity.this, R.string.no_sign, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(() -> {
                    finishAffinity();
                    System.exit(0);
                }, 5000);
            });
        } else {
            // Starts the chain at the current server index, which is 0 on the first launch.
            getStartConfig(BaseConfig.BASE_URL_S[mStartIndex]);
        }
    }

    /**
     * 从本地缓存读取上次保存的配置，读取失败只记录日志
     */
    private void loadCachedConfig() {
        // Any exception from reading the cache is caught and logged, and the beans may stay null.
        // Later steps handle a null bean by fetching or by failing through their guards.
        try {
            mUpdateAppJsonBean = mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), UpdateAppJsonBean.class);
            mStarJsonBean = mmkv.getObject(StringDecoder.decode(new byte[]{}, new byte[]{}), StartJsonBean.class);
            Logs.getLogger(TAG).info(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    (mUpdateAppJsonBean != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    (mStarJsonBean != null));
        } catch (Exception e) {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    /**
     * 获取启动配置
     */
    final void getStartConfig(String baseUrl) {
        String url = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        mNetUtils.getDataAsynFromNet(url, 10, new StartNetCallback(url) {
            @Override
            public void onNetResponse(String result) {
                Logs.getLogger(TAG).debug(url + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                // A null response or either decoded sentinel string counts as an empty reply. The
                // failure reason includes the server index that was tried.
                if (null == result || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result) ||
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                    handleConfigFail(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + mStartIndex);
                    return;
                }

                // The field is overwritten even when parsing fails, so a bad reply leaves it null.
                // A null field lets a later DNS failure switch servers again. list.hyapi is
                // required because every later URL is built from it.
                mStarJsonBean = Utils.toJavaObject(result, StartJsonBean.class);
                if (null == mStarJsonBean || null == mStarJsonBean.list || null == mStarJsonBean.list.hyapi) {
                    handleConfigFail(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }

                // The parsed config is persisted and the failure counter reset before the update
                // check starts, so only consecutive failures count toward the dialog.
                mmkv.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), mStarJsonBean);
                mConfigRetryCount = 0;
                updateApp();
            }
        });
    }

    /**
     * Shared error handling for the start-config, update and app-config requests, whose subclasses
     * supply only onNetResponse. The stored url appears only in failure reasons.
     */
    private abstract class StartNetCallback implements NetUtils.NetCallback {
        private final String url;

        protected StartNetCallback(String url) {
            this.url = url;
        }

        /**
         * 当前服务器无法访问时依次尝试 BaseConfig.BASE_URL_S 中的下一个服务器
         */
        @Override
        public void onDnsFailure(String failedUrl) {
            // 已有缓存配置时不再切换服务器
            if (mStarJsonBean != null) {
                // Once a start config exists, from the cache or a fetch, a DNS failure counts as
                // an ordinary failure. This always applies to the update and app-config requests,
                // which run only after the start config is set.
                handleConfigFail(failedUrl);
                return;
            }
            // Walks BASE_URL_S one server per DNS failure. With three servers, index 0 fails and
            // moves to 1, then 2. At index 2, which equals length - 1, the walk stops.
            if (mStartIndex < BaseConfig.BASE_URL_S.length - 1) {
                mStartIndex++;
                getStartConfig(BaseConfig.BASE_URL_S[mStartIndex]);
                return;
            }
            // With every server exhausted, the countdown restarts without touching
            // mConfigRetryCount, so this path never reaches the retry dialog.
            runOnUiThread(() -> {
                SplashActivity.this.showToast(getString(R.string.net_error));
                mstratTime = 3;
                mHandler.post(setTimerunnable);
            });
        }

        @Override
        public void onNetError(String error, Throwable e) {
            handleConfigFail(url + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
        }
    }

    /**
     * 配置流程失败的统一处理：累计失败次数，达到 MAX_CONFIG_RETRY 后弹出重试对话框，
     * 否则继续倒计时跳转
     */
    private void handleConfigFail(String reason) {
        // The counter is incremented on the calling thread before the UI post, and the posted code
        // reads the updated value to choose between the dialog and the countdown.
        mConfigRetryCount++;
        Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}) + mConfigRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        runOnUiThread(() -> {
            if (mConfigRetryCount >= MAX_CONFIG_RETRY) {
                SplashActivity.this.showToast(getString(R.string.net_error));
                showNetworkRetryDialog();
            } else {
                mstratTime = 3;
                mHandler.post(setTimerunnable);
            }
        });
    }

    /**
     * 根据资源名称和类型获取资源 id
     */
    public int getResourcesIndex(String name, String resourceName) {
        // getIdentifier returns 0 when no resource matches the name, type and package.
        int resId = getResources().getIdentifier(name, resourceName, getPackageName());
        return resId;

    }

    public int getInteger(String name) {
        // A lookup that yields id 0 makes getInteger throw Resources.NotFoundException, which is
        // caught, so an unknown name returns -11. printScreenInfo logs that value.
        int id = -11;
        try {
            //通过字串名称来获取R文件中的id
            id = getResources().getInteger(getResourcesIndex(name, StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            return id;
        } catch (Exception e) {
            // 找不到资源时返回 -11
        }
        return id;

    }

    /**
     * 同步更新APP
     */
    final void updateApp() {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mStarJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName());
        // The update query is the hyapi base, a decoded path and this package name. Unlike the
        // start-config call, no numeric argument is passed.
        mNetUtils.getDataAsynFromNet(mStarJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName(), new StartNetCallback(mStarJsonBean.list.hyapi) {
            @Override
            public void onNetResponse(String result) {
                Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                if (null == result || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                    handleConfigFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // msg must be present, and its miCode must parse as an integer. A non-numeric
                // value such as "abc" fails before the bean is cached, so an unusable reply is
                // never persisted.
                mUpdateAppJsonBean = Utils.toJavaObject(result, UpdateAppJsonBean.class);
                if (null == mUpdateAppJsonBean || null == mUpdateAppJsonBean.msg) {
                    handleConfigFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                int needUpdateResult;
                try {
                    needUpdateResult = Integer.parseInt(mUpdateAppJsonBean.msg.miCode);
                } catch (NumberFormatException e) {
                    handleConfigFail(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    return;
                }
                mmkv.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), mUpdateAppJsonBean);
                mConfigRetryCount = 0;
                // Only the value 0 takes the update route. For example, "0" opens
                // UpdateAppActivity, while "1" or "-2" continue to getAppConfig.
                if (needUpdateResult == 0) { // 更新版本
                    // 强制更新
                    showUpdateDialog(mUpdateAppJsonBean.msg.appBb, mUpdateAppJsonBean.msg.appNshow,
                            mUpdateAppJsonBean.msg.appNurl, mUpdateAppJsonBean.msg.sfqzgx);
                } else { // 不更新
                    getAppConfig();
                }
            }
        });
    }

    /**
     * Passes the four strings to UpdateAppActivity under decoded keys, with contentId receiving
     * sfqzgx. The splash is then finished with a fade, so the chain stops here.
     */
    final void showUpdateDialog(String title, String content, String updateUrl, String contentId) {
        Intent intent = new Intent(SplashActivity.this, UpdateAppActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), updateUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), contentId);
        SplashActivity.this.startActivity(intent);
        SplashActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        SplashActivity.this.finish();
    }

    /**
     * 网络失败时弹出重试对话框
     */
    final void showNetworkRetryDialog() {
        // The dialog cannot be dismissed without a choice. Retry restarts at getAppConfig rather
        // than at the start config, so it depends on mStarJsonBean and mUpdateAppJsonBean already
        // being set. Exit finishes only this activity.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.login_fail)
                .setMessage(R.string.no_config)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, (d, w) -> {
                    // 重置失败计数后重新获取配置
                    mConfigRetryCount = 0;
                    getAppConfig();
                })
                .setNegativeButton(R.string.exit_app, (d, w) -> finish())
                .show();
    }

    /**
     * 获取配置
     */
    final void getAppConfig() {
        // Without update info, no request is sent. The countdown restarts after a toast, and the
        // counter is left unchanged.
        if (mUpdateAppJsonBean == null || mUpdateAppJsonBean.msg == null) {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runOnUiThread(() -> {
                showToast(getString(R.string.no_config));
                mstratTime = 3;
                mHandler.post(setTimerunnable);
            });
            return;
        }

        Map<String, String> parameters = new HashMap<>();

        // miState is tested first, then miType1 twice, and the first match picks the parameter
        // set: token only, token plus Unix seconds, or an encrypted payload plus a signature. When
        // nothing matches, an empty map is posted.
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), BaseConfig.TOKEN);
            // Seconds are milliseconds divided by 1000 with truncation, for example 123456789 ms
            // gives 123456.
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) + BaseConfig.TOKEN));
        }

        // The language code from getLang is appended as the last part of the URL.
        String url = mStarJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}) + mLanguageCode;
        Logs.getLogger(TAG).debug(url);
        mNetUtils.postDataAsynToNet(url, parameters, 5, new StartNetCallback(url) {
            @Override
            public void onNetResponse(String result) {
                Logs.getLogger(TAG).debug(result);
                if (result == null || result.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    handleConfigFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                AppConfigJsonBean appConfigJsonBean = Utils.toJavaObject(result, AppConfigJsonBean.class);
                if (null == appConfigJsonBean || null == appConfigJsonBean.msg) {
                    handleConfigFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // On success, the counter is reset, the play sources are written through
                // PlaySourceWriter, and the whole bean is cached. Login then runs with the hyuid
                // and hypwd credentials from the start config.
                mConfigRetryCount = 0;
                PlaySourceWriter.save(mmkv, appConfigJsonBean);
                mmkv.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), appConfigJsonBean);

                //自动登录
                login(mStarJsonBean.list.hyuid, mStarJsonBean.list.hypwd);
            }
        });
    }

    /**
     * 用户登录 -- 上报
     *
     */
    final void login(String username, String password) {
        // Without update info, login re-runs updateApp, but only if a start config exists. That
        // call rebuilds the update bean and continues the chain from there.
        if (mUpdateAppJsonBean == null || mUpdateAppJsonBean.msg == null) {
            Logs.getLogger(TAG).error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runOnUiThread(() -> {
                showToast(getString(R.string.net_error));
                if (mStarJsonBean != null) {
                    updateApp();
                }
            });
            return;
        }
        Map<String, String> parameters = new HashMap<>();
        // Uses the same branch order as getAppConfig, adding the username, the password and a
        // stored device value. When no branch matches, an empty map is posted.
        if (mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mmkv.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), username);
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), password);
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mmkv.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmkv.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, StringDecoder.decode(new byte[]{}, new byte[]{})));
            parameters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    username + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + username + StringDecoder.decode(new byte[]{}, new byte[]{}) + password + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + mmkv.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
        }
        // This callback does not extend StartNetCallback. DNS and network errors skip the failure
        // counter and open the retry dialog at once, while bad responses still go through
        // handleConfigFail.
        mNetUtils.postDataAsynToNet(mStarJsonBean.list.hyapi + StringDecoder.decode(new byte[]{}, new byte[]{}), parameters,
                StringDecoder.decode(new byte[]{}, new byte[]{}), new NetUtils.NetCallback() {
                    @Override
                    public void onDnsFailure(String failedUrl) {
                        runOnUiThread(() -> {
                            SplashActivity.this.showToast(getString(R.string.net_error));
                            showNetworkRetryDialog();
                        });
                    }

                    @Override
                    public void onNetError(String error, Throwable e) {
                        runOnUiThread(() -> {
                            SplashActivity.this.showToast(getString(R.string.request_fail));
                            showNetworkRetryDialog();
                        });
                    }

                    @Override
                    public void onNetResponse(String result) {
                        if (result == null || result.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            handleConfigFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }

                        try {
                            UserDataJsonBean userDataJsonBean = Utils.toJavaObject(result, UserDataJsonBean.class);
                            // A missing bean or a code of 0 counts as a failed login, and any
                            // other code counts as success. Exceptions from conversion are caught
                            // and reported as a failure as well.
                            if (userDataJsonBean == null || userDataJsonBean.code == 0) {
                                handleConfigFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return;
                            }
                            mConfigRetryCount = 0;

                            // The user data and the username are cached before moving to
                            // HomeActivity, which ends the chain.
                            mmkv.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), userDataJsonBean);
                            mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    username);

                            // 跳转首页
                            jumpActivity(HomeActivity.class);
                        } catch (Exception e) {
                            handleConfigFail(
                                    StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + e.getMessage());
                        }
                    }
                });
    }

    private void getLang() {
        // Refreshes mLanguage and mCountry from the current locale before they are read.
        printScreenInfo();
        // When the language matches the decoded value, the code comes from the country, restricted
        // to three accepted countries with a decoded default for any other. Any other language is
        // used directly, so a language of "fr" gives "fr".
        if (mLanguage.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 根据国家确定语言
            mLanguageCode = mCountry;
            if (!mLanguageCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    !mLanguageCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    !mLanguageCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                mLanguageCode = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            mLanguageCode = mLanguage;
        }

        Logs.getLogger(TAG).debug(mLanguageCode);
    }

    private String printScreenInfo() {
        // The service name is a decoded string, and the result is cast to WindowManager.
        final WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        int screenWidthPx = outMetrics.widthPixels;    // 屏幕宽度（像素）
        int screenHeightPx = outMetrics.heightPixels;    // 屏幕高度（像素）
        float screenDensity = outMetrics.density;    // 屏幕密度（0.75 / 1.0 / 1.5）
        int screenDensityDpi = outMetrics.densityDpi;    // 屏幕密度dpi（120 / 160 / 240）

        // Each dp value is pixels divided by density, truncated. For example, 1080 px at density
        // 3.0 gives 360 dp, and screenDpi gives 3.0 * 160 = 480.
        int screenWidthDp = (int) (outMetrics.widthPixels / screenDensity);
        int screenHeightDp = (int) (outMetrics.heightPixels / screenDensity);
        int screenDpi = (int) (screenDensity * 160);
        int screenDensityDp = getResources().getConfiguration().smallestScreenWidthDp;
        String widthDp = StringDecoder.decode(new byte[]{}, new byte[]{});
        String heightDp = StringDecoder.decode(new byte[]{}, new byte[]{});
        String screenDen = StringDecoder.decode(new byte[]{}, new byte[]{});
        String screenDenDpi = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sDpi = StringDecoder.decode(new byte[]{}, new byte[]{});
        String widthDps = StringDecoder.decode(new byte[]{}, new byte[]{});
        String heightDps = StringDecoder.decode(new byte[]{}, new byte[]{});
        String densityDpi = StringDecoder.decode(new byte[]{}, new byte[]{});
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Reads an integer resource by a decoded name, which yields -11 when it is absent.
        int id1 = getInteger(StringDecoder.decode(new byte[]{}, new byte[]{}));


        // The locale comes from the resource configuration, while localeS uses
        // Locale.getDefault(), so the two can differ. Only the configuration values are stored in
        // mLanguage and mCountry.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String localeS = Locale.getDefault().toString();
        String country = getResources().getConfiguration().locale.getCountry();
        String mLang = StringDecoder.decode(new byte[]{}, new byte[]{});
        mLanguage = language;
        String mLoc = StringDecoder.decode(new byte[]{}, new byte[]{});
        String mCou = StringDecoder.decode(new byte[]{}, new byte[]{});
        mCountry = country;

        // Each line is a decoded label followed by its value, ending in a newline, and covers the
        // screen metrics, locale and build fields.
        String screenInfo = widthDp + screenWidthPx + "\n" +
                heightDp + screenHeightPx + "\n" +
                screenDen + screenDensity + "\n" +
                screenDenDpi + screenDensityDpi + "\n" +
                sDpi + screenDpi + "\n" +
                widthDps + screenWidthDp + "\n" +
                heightDps + screenHeightDp + "\n" +
                densityDpi + screenDensityDp + "\n" +
                format + id1 + "\n" +
                mLang + language + "\n" +
                mLoc + localeS + "\n" +
                mCou + country + "\n" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT + "\n" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.RELEASE + "\n" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.HARDWARE + "\n" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.BRAND + "\n" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.MODEL + "\n";

        return screenInfo;
    }

    /**
     * 设置时间显示
     *
     */
    @SuppressLint("")
    private void setTime(int mTime) {
        // The first tick makes the hidden counter visible. The text is the number followed by a
        // decoded suffix, and it is set through runOnUiThread.
        if (mTvTime.getVisibility() == View.GONE) {
            mTvTime.setVisibility(View.VISIBLE);
        }
        runOnUiThread(() -> {
            if (null != mTvTime) {
                mTvTime.setText(mTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }
}
