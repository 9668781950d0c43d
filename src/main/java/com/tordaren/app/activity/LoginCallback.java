/*
 * Handles the response to a login request and, when the login succeeds, stores the session and
 * switches the home screen to the logged-in state. success first checks the HTTP code, then reads
 * an integer status from the body and decrypts a second body field with
 * ToolUtils.decryptWithDefault, choosing the field and key by which of the three HomeActivity
 * configs matches. A body status other than 200 shows the decrypted text, or the login_fail
 * string, as a toast. On 200 the decrypted text is parsed into LoginMsgJsonBean to set
 * BaseConfig.USER_VIP_TIME and TOKEN, the credentials are saved as JSON in the user store, and the
 * right-hand panel is updated on the UI thread.
 */
package com.tordaren.app.activity;

import android.view.View;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.HomeSortDataBean;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.bean.jsonbean.LoginMsgJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

class LoginCallback implements NetUtils.MyNetCall {
    final HomeActivity activity;
    final String val$password;
    final String val$userName;

    /**
     * Parameter order is activity, user name, password. The credentials are kept only so they can
     * be saved after a successful login.
     */
    public LoginCallback(HomeActivity homeActivity, String str, String str2) {
        this.activity = homeActivity;
        this.val$userName = str;
        this.val$password = str2;
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void failed(Call call, IOException iOException) {
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void success(Call call, Response response) {
        try {
            // This is the HTTP status; the status inside the body is checked separately below.
            if (response.code() == 200) {
                String string = response.body().string();
                // A non-numeric status field makes parseInt throw, and the catch at the end ends
                // the method with no toast.
                int parseInt = Integer.parseInt(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // str stays null when none of the three config checks match. The failure toast
                // then falls back to login_fail, and on status 200 Gson.fromJson(null) returns
                // null, so the bean block is skipped.
                String str = null;
                // The checks run in order: primary, then secondary, then tertiary. Only the first
                // match decrypts.
                if (HomeActivity.getPrimaryConfig().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (HomeActivity.getSecondaryConfig().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (HomeActivity.getTertiaryConfig().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    str = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (parseInt != 200) {
                    final String str2 = str;
                    // The toast touches views, so it is posted to the main thread with
                    // runOnUiThread.
                    this.activity.runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            // replaceAll removes every match of the decoded pattern from the
                            // message before it is shown.
                            LoginCallback.this.activity.showToast(str2 == null ? LoginCallback.this.activity.getString(R.string.login_fail) : str2.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        }
                    });
                    return;
                }
                // Gson parses the decrypted text, not the raw response body.
                LoginMsgJsonBean loginMsgJsonBean = (LoginMsgJsonBean) new Gson().fromJson(str, LoginMsgJsonBean.class);
                if (loginMsgJsonBean != null) {
                    // A non-numeric vip value throws here. The catch then swallows it, so the
                    // credentials are not saved and the screen is not updated.
                    BaseConfig.USER_VIP_TIME = Integer.parseInt(loginMsgJsonBean.info.vip);
                    BaseConfig.TOKEN = loginMsgJsonBean.token;
                }
                UserNameDataBean userNameDataBean = new UserNameDataBean();
                userNameDataBean.userName = this.val$userName;
                userNameDataBean.userPwd = this.val$password;
                HomeActivity.getUserStore().put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(userNameDataBean));
                this.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        HomeActivity homeActivity = LoginCallback.this.activity;
                        homeActivity.showToast(homeActivity.getString(R.string.huanying));
                        LoginCallback.this.activity.mLlHomeRightLogin.setVisibility(View.GONE);
                        LoginCallback.this.activity.mLlHomeRightPerson.setVisibility(View.VISIBLE);
                        LoginCallback.this.activity.hideRightPersonView();
                        LoginCallback.this.activity.mLlHomeRightAccountInfo.setVisibility(View.VISIBLE);
                        ((HomeSortDataBean) LoginCallback.this.activity.mHomeSortQuickAdapter.getData().get(0)).vod_name = LoginCallback.this.val$userName;
                        LoginCallback.this.activity.mHomeSortQuickAdapter.notifyItemChanged(0);
                        // Removing before posting leaves at most one pending getVipRunnable, even
                        // if login succeeds more than once.
                        LoginCallback.this.activity.mHandler.removeCallbacks(LoginCallback.this.activity.getVipRunnable);
                        LoginCallback.this.activity.mHandler.post(LoginCallback.this.activity.getVipRunnable);
                        LoginCallback.this.activity.getUserInfo();
                    }
                });
                return;
            }
            // Reached only when the HTTP code is not 200.
            this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    LoginCallback.this.activity.showToastError();
                }
            });
        } catch (Exception e) {
        }
    }
}
