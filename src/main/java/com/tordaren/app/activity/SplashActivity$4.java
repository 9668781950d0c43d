/*
 * Handles the reply to a login request made with the user name and password held in this instance.
 * On a 200 HTTP reply it reads a status code and an encoded message from the JSON body. The
 * message is decoded with an option chosen from the activity's cached update config,
 * mUpdateAppJsonBean. A status of 200 parses the message into LoginMsgJsonBean, stores the VIP
 * time and token in BaseConfig, saves the credentials, and runs getAppConfig on the UI thread. Any
 * other status shows the server text or a default message and opens LoginActivity. A network error
 * or an exception shows a toast and a retry dialog.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.bean.jsonbean.LoginMsgJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

class SplashActivity$4 implements NetUtils.MyNetCall {
    final SplashActivity splashActivity;
    final String userName;
    final String password;

    public SplashActivity$4(SplashActivity activity, String s, String s1) {
        splashActivity = activity;
        userName = s;
        password = s1;
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void failed(Call call, IOException iOException) {
        // The toast and the dialog touch the UI, so both run through runOnUiThread.
        splashActivity.runOnUiThread(() -> {
            splashActivity.showToast(splashActivity.getString(R.string.request_fail));
            splashActivity.showNetworkRetryDialog();
        });
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                String body = response.body().string();
                // The status comes from a JSON field as text; if it is not numeric, parseInt
                // throws and the catch sends it to failed.
                int i = Integer.parseInt(ToolUtils.getJsonField(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The message is decoded according to the app configuration, when present
                String strDecryptWithDefault = null;
                // When the update check has not filled the config or its msg, the first decode
                // option is used, so decoding does not depend on that check having run.
                if (splashActivity.mUpdateAppJsonBean == null || splashActivity.mUpdateAppJsonBean.msg == null) {
                    strDecryptWithDefault = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (splashActivity.mUpdateAppJsonBean.msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    strDecryptWithDefault = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (splashActivity.mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    strDecryptWithDefault = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (splashActivity.mUpdateAppJsonBean.msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    strDecryptWithDefault = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (i == 200) {
                    LoginMsgJsonBean loginMsgJsonBean = (LoginMsgJsonBean) new Gson().fromJson(strDecryptWithDefault, LoginMsgJsonBean.class);
                    // vip must be a decimal integer string; otherwise parseInt throws and the
                    // login is handled as a failure through the catch.
                    BaseConfig.USER_VIP_TIME = Integer.parseInt(loginMsgJsonBean.info.vip);
                    BaseConfig.TOKEN = loginMsgJsonBean.token;
                    UserNameDataBean userNameDataBean = new UserNameDataBean();
                    userNameDataBean.userName = userName;
                    userNameDataBean.userPwd = password;
                    // The credentials are serialised and stored only after status 200, never after
                    // a rejected login.
                    SplashActivity.access$1700().put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(userNameDataBean));
                    splashActivity.runOnUiThread(() -> {
                        splashActivity.showToast(splashActivity.getString(R.string.login_success));
                        splashActivity.getAppConfig();
                    });
                    return;
                }
                // The lambda below cannot capture a variable that was reassigned, so the value is
                // first copied to this effectively final local.
                String finalStrDecryptWithDefault = strDecryptWithDefault;
                splashActivity.runOnUiThread(() -> {
                    // The decoded server text is shown with all matches of a pattern removed; when
                    // nothing was decoded, the login_fail string is shown instead.
                    splashActivity.showToast(finalStrDecryptWithDefault == null ? splashActivity.getString(R.string.login_fail) : finalStrDecryptWithDefault.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    splashActivity.jumpActivity(LoginActivity.class);
                    AppManager.getInstance().finishActivity();
                });
                return;
            }
            // A non-200 HTTP reply only shows the error toast and opens no other screen.
            splashActivity.runOnUiThread(() -> splashActivity.showToastError());
        } catch (Exception e) {
            // Parsing and field errors reuse failed, so they also give the request_fail toast and
            // the retry dialog.
            failed(call, new IOException(e));
        }
    }
}
