/*
 * Handles the reply to a request whose body carries an encrypted user record, and shows that
 * record on the home screen. The body is read and logged once, then decrypted by one of three
 * branches. The branch is chosen from flags on the objects that HomeActivity's static accessors
 * return. The result is parsed with Gson, stored back as JSON through access$5100(), and applied
 * to views and to BaseConfig on the UI thread. Network failures and non-200 replies only produce a
 * toast.
 */
package com.tordaren.app.activity;

import android.annotation.SuppressLint;

import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.jsonbean.UserInfoJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class HomeActivity$13
        implements NetUtils.MyNetCall {
    /**
     * The callbacks may run off the main thread, so every view change on this activity goes
     * through runOnUiThread.
     */
    final HomeActivity homeActivity;

    public HomeActivity$13(HomeActivity homeactivity) {
        homeActivity = homeactivity;
    }

    @Override
    public void failed(Call call, IOException ioexception) {
        try {
            homeActivity.runOnUiThread(

                    () -> homeActivity.showToast(homeActivity.getString(0x7f110171)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    @SuppressLint("")
    public void success(Call call, Response response) throws IOException {
        // The body is read once here because an OkHttp response body can only be consumed once;
        // the log line and the parsing below both use this copy.
        String s = response.body().string();
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(s);
        if (response.code() != 200) {
            homeActivity.runOnUiThread(
                    () -> homeActivity.showToastError());
            return;
        }
        try {
            String s1;
            // The checks run in order and the first match picks the JSON field and key to decrypt
            // with. When none matches, s1 stays null, Gson returns null for a null string, and the
            // error toast below is shown.
            if (HomeActivity.access$4800().msg.miState.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                s1 = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (HomeActivity.access$4900().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                s1 = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (HomeActivity.access$5000().msg.miType1.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                s1 = ToolUtils.decryptWithDefault(ToolUtils.getJsonField(s,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                s1 = null;
            }
            UserInfoJsonBean userinfojsonbean = (UserInfoJsonBean) new Gson().fromJson(s1, UserInfoJsonBean.class);
            if (userinfojsonbean == null) {
                homeActivity.showToastError();
                return;
            }
            // The bean is serialized again, so the stored copy holds just the fields
            // UserInfoJsonBean declares.
            HomeActivity.access$5100().put(StringDecoder.decode(new byte[]{}, new byte[]{}), (new Gson()).toJson(userinfojsonbean));

            homeActivity.runOnUiThread(
                    () -> {
                        BaseConfig.USER_VIP_TIME = Integer.parseInt(userinfojsonbean.vip);
                        homeActivity.mTvUsername.setText(homeActivity.getString(0x7f11001d) + userinfojsonbean.user);
                        homeActivity.mTvPoints.setText(homeActivity.getString(0x7f110197) + userinfojsonbean.fen);
                        homeActivity.mTvSvip.setText(homeActivity.getString(0x7f1101c3) + ToolUtils.formatDateTime(Long.parseLong(userinfojsonbean.vip)));
                        // vip is treated as seconds and compared with the current time in seconds.
                        // For example, vip 999999999 makes the user VIP whatever the clock says,
                        // while any other value counts only while it is still in the future.
                        BaseConfig.IS_VIP_USER = Long.parseLong(userinfojsonbean.vip) > (System.currentTimeMillis() / 1000L) || Long.parseLong(userinfojsonbean.vip) == 999999999L;
                        homeActivity.mTvInv.setText(homeActivity.getString(0x7f1100e6) + userinfojsonbean.id);
                        if (!userinfojsonbean.diary.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            homeActivity.mTvHomeRightPersonSignInfo.setText(homeActivity.getString(0x7f1101ba));
                        } else {
                            homeActivity.mTvHomeRightPersonSignInfo.setText(homeActivity.getString(0x7f110054));
                        }
                    });
            return;
        } catch (Exception exception) {
            return;
        }
    }
}
