/*
 * Shows a login screen with a second panel for resetting a password, and switches between the two
 * by changing their visibility. The login, reset and send-code actions each check their inputs,
 * then build a form map and post it through mNetUtils. The map layout depends on
 * mUpdateAppJsonBean.msg: plain fields, plain fields plus a Unix-seconds timestamp, or an
 * EncryUtil-encrypted payload with a ToolUtils.computeSign signature. Replies are read through the
 * JSON code field and a message that ToolUtils.decryptWithDefault decrypts, and all view work is
 * sent back with runOnUiThread. Asking for a code starts a 60-step countdown on mHandler, which
 * onDestroy clears.
 */
package com.tordaren.app.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.app.R;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseActivity;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.bean.jsonbean.LoginMsgJsonBean;
import com.tordaren.app.utils.CustomView.CustomEditText;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

import static app.util3.StringDecoder.decode;

public class LoginActivity extends BaseActivity {
    /**
     * Each run is one countdown tick. While mCountdown is above 1 it decrements the count and
     * posts itself again one second later; otherwise it restores the get-code label. Traced from
     * btnVerificationCodeModel: the first run happens at once and shows 59, the run that shows 1
     * comes about 58 seconds later, and the next run sees 1, which is not above 1, so it
     * re-enables the label.
     */
    private final Runnable verificationCodeRunnable = new Runnable() {
        @SuppressLint({"", "ResourceType", "UseCompatLoadingForDrawables"})
        @Override
        public void run() {
            if (mCountdown > 1) {
                mCountdown--;

                // The label only changes when BaseConfig.USER_TYPE matches this decoded constant.
                // The get-code click handler assigns USER_TYPE just before it starts the
                // countdown. The tick is rescheduled even when the check fails, so the countdown
                // keeps running either way.
                if (BaseConfig.USER_TYPE.equals(decode(new byte[]{}, new byte[]{}))) {
                    // The text is the remaining seconds followed by a decoded suffix. Disabling
                    // the label stops further code requests until the count ends.
                    mTvFindPassGetVerificationCode.setText(mCountdown + decode(new byte[]{}, new byte[]{}));
                    mTvFindPassGetVerificationCode.setEnabled(false);
                    mTvFindPassGetVerificationCode.setBackgroundColor(getResources().getColor(R.color.disable_color));
                }
                // The tick reschedules itself on the same main-thread handler, which is why
                // onDestroy can cancel the chain with one removeCallbacksAndMessages call.
                mHandler.postDelayed(this, 1000);
            } else {
                if (BaseConfig.USER_TYPE.equals(decode(new byte[]{}, new byte[]{}))) {
                    // The label goes back to its resource text and is made clickable again. Focus
                    // is turned back on so that remote or D-pad navigation can reach it.
                    mTvFindPassGetVerificationCode.setText(getString(R.string.send_authenticode_text1));
                    mTvFindPassGetVerificationCode.setEnabled(true);
                    mTvFindPassGetVerificationCode.setFocusable(true);
                    mTvFindPassGetVerificationCode.setFocusableInTouchMode(true);
                    mTvFindPassGetVerificationCode.setBackground(getResources().getDrawable(R.drawable.cl));
                }
                // This drops any pending copy of the runnable and does nothing if none is queued,
                // which stops the countdown.
                mHandler.removeCallbacks(this);
            }
        }
    };
    //登录按钮 和输入框
    private CustomEditText mEditUsername;
    /**
     * Password field of the login panel; it is read only when the login button is clicked.
     */
    private CustomEditText mEditPassword;
    private Button mBtnLogin;
    //忘记密码 和输入框
    private Button mBtnFindpass;
    /**
     * The username typed in the reset panel is read by both the get-code click handler and the
     * confirm click handler.
     */
    private CustomEditText mEtFindPassUsername;
    private CustomEditText mEtFindPassVerificationCode;
    /**
     * This label acts as the get-code button. Its text, enabled state and background are driven by
     * verificationCodeRunnable during the countdown.
     */
    private TextView mTvFindPassGetVerificationCode;
    private CustomEditText mEtFindPassPassword;
    private CustomEditText mEtFindPassPassword2;
    private Button mBtnFindPassConfirm;
    //群
    private ImageView mIvQun;
    private TextView mTvQunTitle;
    //倒计时
    private int mCountdown;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the countdown runnable can touch views directly.
     */
    private final Handler mHandler = new Handler();
    /**
     * The login panel. It is swapped with mLlFindPass when the user opens the reset form or a
     * reset succeeds.
     */
    LinearLayout mLlLogin;
    /**
     * Logger name used by the lifecycle callbacks at the end of the class.
     */
    private static final String TAG = decode(new byte[]{}, new byte[]{});
    LinearLayout mLlFindPass;
    
    @Override
    public int getLayoutResID() {
        // The layout must hold every view ID that initView looks up, or findViewById returns null
        // and the listener setup fails.
        return R.layout.activity_login;
    }
    
    /**
     * 初始化
     */
    @Override
    public void init() {
        // initView must run first, because initData writes into mIvQun and mTvQunTitle, which
        // initView finds.
        initView();
        initData();
    }
    
    private void initData() {
        // Any exception here, for example a null list in the start config, is swallowed. The
        // screen then opens without the group image and title.
        try {
            Logs.getLogger(decode(new byte[]{}, new byte[]{})).info(mStartJsonBean.list.wtfktp + mStartJsonBean.list.wtfkbtw);
            
            // Glide loads the URL in wtfktp asynchronously into the image view, using its
            // AUTOMATIC disk cache strategy.
            Glide.with(this)
                    .asDrawable()
                    .load(mStartJsonBean.list.wtfktp)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(mIvQun);
            mTvQunTitle.setText(mStartJsonBean.list.wtfkbtw);
        } catch (Exception e) {
        }
    }
    
    /**
     * Binds every view and wires the click and focus listeners. Each focus listener swaps the text
     * colour between check_color and text_color, so the focused control stands out on the screen.
     */
    private void initView() {
        mEditUsername = this.findViewById(R.id.edit_username);
        mEditPassword = this.findViewById(R.id.edit_password);
        mBtnLogin = this.findViewById(R.id.btn_login);
        
        mBtnFindpass = this.findViewById(R.id.btn_findpass);
        mEtFindPassUsername = this.findViewById(R.id.ev_findpass_username);
        mEtFindPassVerificationCode = this.findViewById(R.id.ev_findpass_verificationcode);
        mTvFindPassGetVerificationCode = this.findViewById(R.id.tv_findpass_getverificationcode);
        mEtFindPassPassword = this.findViewById(R.id.ev_findpass_password);
        mEtFindPassPassword2 = this.findViewById(R.id.ev_findpass_password2);
        mBtnFindPassConfirm = this.findViewById(R.id.btn_findpass_confirm);
        //群
        mIvQun = this.findViewById(R.id.iv_qun);
        mTvQunTitle = this.findViewById(R.id.tv_qun_title);
        
        mLlLogin = this.findViewById(R.id.ll_login);
        mLlFindPass = this.findViewById(R.id.ll_findpass);
        
        //登录按钮是否获取点击事件
        mBtnLogin.setOnClickListener((v) -> {
            // Both fields must be non-empty before login is called. A value made only of spaces
            // still passes this check, because isEmpty only tests the length.
            ToolUtils.clickEffect(v);//点击事件
            String username = mEditUsername.getText().toString();
            String password = mEditPassword.getText().toString();
            
            if (username.isEmpty() || password.isEmpty()) {
                showToast(getString(R.string.toast_qsryhm));
                return;
            }
            login(username, password);
        });
        //登录按钮是否获取焦点
        mBtnLogin.setOnFocusChangeListener((v, hasFocus) -> {
            // When the button gains focus its text turns check_color, and when it loses focus the
            // text goes back to text_color. The same pattern repeats for each control below.
            if (hasFocus) {
                mBtnLogin.setTextColor(mContext.getResources().getColor(R.color.check_color));
            } else {
                mBtnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }
        });
        //找回密码按钮是否获取点击事件
        mBtnFindpass.setOnClickListener((v) -> {
            ToolUtils.clickEffect(v);//点击事件
            // Switching panels only changes visibility, so whatever was typed in either form stays
            // in place.
            mLlLogin.setVisibility(View.GONE);
            mLlFindPass.setVisibility(View.VISIBLE);
        });
        //找回密码按钮是否获取焦点
        mBtnFindpass.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBtnFindpass.setTextColor(mContext.getResources().getColor(R.color.check_color));
            } else {
                mBtnFindpass.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }
        });
        //找回密码确认按钮是否获取点击事件
        mBtnFindPassConfirm.setOnClickListener((v) -> {
            ToolUtils.clickEffect(v);//点击事件
            String username = mEtFindPassUsername.getText().toString();
            String vercode = mEtFindPassVerificationCode.getText().toString();
            String password = mEtFindPassPassword.getText().toString();
            String password2 = mEtFindPassPassword2.getText().toString();
            
            // The checks run in order and return at the first failure, so only one toast appears
            // per click.
            if (username.isEmpty()) {
                showToast(getString(R.string.toast_qsrmm));
                return;
            }
            if (vercode.isEmpty()) {
                showToast(getString(R.string.toast_qsryzm));
                return;
            }
            if (password.isEmpty()) {
                showToast(getString(R.string.toast_qsrxmm));
                return;
            }
            if (password2.isEmpty()) {
                showToast(getString(R.string.toast_qsryzxmm));
                return;
            }
            // The new password and its repeat must match exactly, letter case included, before any
            // request is sent.
            if (!password.equals(password2)) {
                showToast(getString(R.string.toast_mmbyz));
                return;
            }
            
            getFindPassword(username, password, vercode);
        });
        //找回密码确认按钮是否获取焦点
        mBtnFindPassConfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBtnFindPassConfirm.setTextColor(mContext.getResources().getColor(R.color.check_color));
            } else {
                mBtnFindPassConfirm.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }
        });
        //获取验证码是否获取点击事件
        mTvFindPassGetVerificationCode.setOnClickListener((v) -> {
            ToolUtils.clickEffect(v);//点击事件
            String username = mEtFindPassUsername.getText().toString();
            
            if (username.isEmpty()) {
                // A code is only requested once a username is present. Without it the countdown
                // does not start.
                showToast(getString(R.string.toast_qsrmm));
                return;
            }
            // USER_TYPE has to be set before btnVerificationCodeModel runs, because the countdown
            // runnable tests it before updating the label.
            BaseConfig.USER_TYPE = decode(new byte[]{}, new byte[]{});
            getVerificationCode(username);
            // The countdown starts as soon as the asynchronous request is sent, without waiting
            // for the server's reply.
            btnVerificationCodeModel();
        });
        //获取验证码并且获得焦点
        mTvFindPassGetVerificationCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mTvFindPassGetVerificationCode.setTextColor(mContext.getResources().getColor(R.color.check_color));
            } else {
                mTvFindPassGetVerificationCode.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }
        });
    }
    
    /**
     * Builds the login form for one of three server modes. If no mode constant matches, the map
     * stays empty and is still posted. A value stored in mmkv is included, and it defaults to an
     * empty string when absent.
     */
    private void login(String userName, String password) {
        Map<String, String> map = new HashMap<>();
        // miState is tested first, and the two miType1 branches are reached only when it does not
        // match.
        if (mUpdateAppJsonBean.msg.miState.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), userName);
            map.put(decode(new byte[]{}, new byte[]{}), password);
            map.put(decode(new byte[]{}, new byte[]{}), mmkv.getStringOrDefault(decode(new byte[]{}, new byte[]{}), ""));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), userName);
            map.put(decode(new byte[]{}, new byte[]{}), password);
            map.put(decode(new byte[]{}, new byte[]{}), mmkv.getStringOrDefault(decode(new byte[]{}, new byte[]{}), ""));
            // Integer division cuts the time to whole seconds, so for example 5,000,999 ms gives
            // the value 5000.
            map.put(decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
            // The plaintext joins decoded separators with the username twice, the password, the
            // stored mmkv value and the timestamp in seconds. It is then encrypted with a decoded
            // key.
            map.put(decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(decode(new byte[]{}, new byte[]{}) +
                    userName +
                    decode(new byte[]{}, new byte[]{}) +
                    userName +
                    decode(new byte[]{}, new byte[]{}) +
                    password +
                    decode(new byte[]{}, new byte[]{}) +
                    mmkv.getStringOrDefault(decode(new byte[]{}, new byte[]{}), "") +
                    decode(new byte[]{}, new byte[]{}) +
                    System.currentTimeMillis() / 1000, decode(new byte[]{}, new byte[]{})));
            // The signature covers the same fields as the encrypted payload except the timestamp,
            // and it is sent alongside it.
            map.put(decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(decode(new byte[]{}, new byte[]{}) +
                    userName +
                    decode(new byte[]{}, new byte[]{}) +
                    userName +
                    decode(new byte[]{}, new byte[]{}) +
                    password +
                    decode(new byte[]{}, new byte[]{}) +
                    mmkv.getStringOrDefault(decode(new byte[]{}, new byte[]{}), "")));
        }
        
        // The endpoint is the hyapi base from the start config plus a decoded path. Replies arrive
        // through the MyNetCall success and failed callbacks.
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + decode(new byte[]{}, new byte[]{}), map, decode(new byte[]{}, new byte[]{}), new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) {
                try {
                    // The HTTP status is checked first. Only a 200 reply is parsed for the
                    // server's own code field.
                    if (response.code() == 200) {
                        // string() reads the whole body once, so data is the only copy available
                        // for the parsing that follows.
                        String data = response.body().string();
                        Logs.getLogger(decode(new byte[]{}, new byte[]{})).info(data);
                        
                        // A missing or non-numeric code field makes parseInt throw, and the catch
                        // below ends the handler without any message.
                        int code = Integer.parseInt(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})));
                        String msg = null;
                        // The message field is decrypted with the field name and key matching the
                        // same mode that built the request. If no mode matches, msg stays null.
                        if (mUpdateAppJsonBean.msg.miState.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        }
                        if (code == 200) {
                            //登录成功
                            UserNameDataBean userNameBean = new UserNameDataBean();
                            // The decrypted message is JSON. Its info.vip is parsed as an int into
                            // BaseConfig.USER_VIP_TIME, and its token goes into BaseConfig.TOKEN,
                            // where other code can read both.
                            LoginMsgJsonBean loginMsgJsonBean = new Gson().fromJson(msg, LoginMsgJsonBean.class);
                            BaseConfig.USER_VIP_TIME = Integer.parseInt(loginMsgJsonBean.info.vip);
                            BaseConfig.TOKEN = loginMsgJsonBean.token;
                            userNameBean.userName = userName;
                            userNameBean.userPwd = password;
                            // The username and password are saved in mmkv as UserNameDataBean JSON
                            // under a decoded key.
                            mmkv.putString(decode(new byte[]{}, new byte[]{}), new Gson().toJson(userNameBean));
                            // Navigation must run on the UI thread. It opens SplashActivity and
                            // then finishes the activity tracked by AppManager.
                            runOnUiThread(() -> {
                                jumpActivity(SplashActivity.class);
                                AppManager.getInstance().finishActivity();
                            });
                        } else {
                            //显示错误提示
                            String finalMsg = msg.replaceAll(decode(new byte[]{}, new byte[]{}), "");
                            // A separate final copy is needed because msg is reassigned and cannot
                            // be captured by the lambda. replaceAll treats the decoded pattern as
                            // a regular expression.
                            runOnUiThread(() -> showToast(finalMsg));
                        }
                    } else {
                        // 显示错误提示
                        runOnUiThread(() -> showToastError());
                    }
                } catch (Exception e) {
                }
            }
            
            @Override
            public void failed(Call call, IOException e) {
            
            }
        });
    }
    
    /**
     * Sends the username, verification code and new password in the same three modes as login. The
     * encrypted mode again adds a timestamp that the signature leaves out.
     */
    private void getFindPassword(String username, String password, String vercode) {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), username);
            map.put(decode(new byte[]{}, new byte[]{}), vercode);
            map.put(decode(new byte[]{}, new byte[]{}), password);
        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), username);
            map.put(decode(new byte[]{}, new byte[]{}), vercode);
            map.put(decode(new byte[]{}, new byte[]{}), password);
            map.put(decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(decode(new byte[]{}, new byte[]{}) + username +
                    decode(new byte[]{}, new byte[]{}) + vercode +
                    decode(new byte[]{}, new byte[]{}) + password +
                    decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, decode(new byte[]{}, new byte[]{})));
            map.put(decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(decode(new byte[]{}, new byte[]{}) + username +
                    decode(new byte[]{}, new byte[]{}) + vercode +
                    decode(new byte[]{}, new byte[]{}) + password));
        }
        
        // The decoded path selects the reset endpoint on the same hyapi base.
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + decode(new byte[]{}, new byte[]{}), map, decode(new byte[]{}, new byte[]{}), new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                try {
                    if (response.code() == 200) {
                        String data = response.body().string();
                        int code = Integer.parseInt(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})));
                        String msg = null;
                        if (mUpdateAppJsonBean.msg.miState.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        }
                        // On success the server message is shown and the login panel comes back,
                        // so the user can sign in with the new password.
                        if (code == 200) {
                            String finalMsg = msg.replaceAll(decode(new byte[]{}, new byte[]{}), "");
                            runOnUiThread(() -> {
                                showToast(finalMsg);
                                mLlFindPass.setVisibility(View.GONE);
                                mLlLogin.setVisibility(View.VISIBLE);
                            });
                        
                        } else {
                            //显示错误提示
                            String finalMsg1 = msg.replaceAll(decode(new byte[]{}, new byte[]{}), "");
                            runOnUiThread(() -> showToast(finalMsg1));
                        }
                    } else {
                        // 显示错误提示
                        runOnUiThread(() -> showToastError());
                    }
                } catch (Exception e) {
                    // This is reached on a non-numeric code or a null message, for example when no
                    // decryption mode matched.
                    showToastError();
                }
            }
            
            @Override
            public void failed(Call call, IOException e) {
            
            }
        });
    }
    
    /**
     * Asks the server to send a code for the username. The second entry in the plain modes is a
     * fixed decoded value rather than user input.
     */
    private void getVerificationCode(String userName) {
        Map<String, String> map = new HashMap<>();
        if (mUpdateAppJsonBean.msg.miState.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), userName);
            map.put(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), userName);
            map.put(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
            map.put(decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis() / 1000));
        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
            map.put(decode(new byte[]{}, new byte[]{}), EncryUtil.Encrypt(decode(new byte[]{}, new byte[]{}) + userName + decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() / 1000, decode(new byte[]{}, new byte[]{})));
            // The signature covers the username and a decoded suffix, but not the timestamp used
            // in the encrypted payload.
            map.put(decode(new byte[]{}, new byte[]{}), ToolUtils.computeSign(decode(new byte[]{}, new byte[]{}) + userName + decode(new byte[]{}, new byte[]{})));
        }
        mNetUtils.postDataAsynToNet(mStartJsonBean.list.hyapi + decode(new byte[]{}, new byte[]{}), map, decode(new byte[]{}, new byte[]{}), new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        String data = response.body().string();
                        int code = Integer.parseInt(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})));
                        String msg = null;
                        if (mUpdateAppJsonBean.msg.miState.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        } else if (mUpdateAppJsonBean.msg.miType1.equals(decode(new byte[]{}, new byte[]{}))) {
                            msg = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(data, decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{})), decode(new byte[]{}, new byte[]{}));
                        }
                        // A successful reply changes nothing on screen, because the countdown
                        // started by the click handler is already showing.
                        if (code == 200) {
                            runOnUiThread(new Runnable() {
                                @SuppressLint("")
                                @Override
                                public void run() {
                                    
                                }
                            });
                        } else {
                            // Error text here is shown as decrypted, without the replaceAll that
                            // the login and reset handlers apply.
                            String finalMsg = msg;
                            runOnUiThread(() -> showToast(finalMsg));
                        }
                    }
                } catch (Exception e) {
                }
            }
            
            @Override
            public void failed(Call call, IOException e) {
            
            }
        });
    }
    
    @SuppressLint("")
    private void btnVerificationCodeModel() {
        // Sixty is the starting count. Because the first tick decrements before it displays, the
        // label first shows 59.
        mCountdown = 60;
        // post runs the first tick right away instead of after one second.
        mHandler.post(verificationCodeRunnable);
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
        // Logs lifecycle transitions under TAG.
        Logs.getLogger(TAG).debug(decode(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logs.getLogger(TAG).debug(decode(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public void onPause() {
        Logs.getLogger(TAG).debug(decode(new byte[]{}, new byte[]{}));
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        Logs.getLogger(TAG).debug(decode(new byte[]{}, new byte[]{}));
        // Passing null removes every pending callback and message, including the countdown chain,
        // so no tick touches views after the activity is gone.
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The handler is cleared before super.onDestroy, so nothing queued can run during
        // teardown.
        super.onDestroy();
    }
    
    @Override
    public void onStop() {
        // Logs the stop event before handing control to the base class.
        Logs.getLogger(TAG).debug(decode(new byte[]{}, new byte[]{}));
        super.onStop();
    }
}
