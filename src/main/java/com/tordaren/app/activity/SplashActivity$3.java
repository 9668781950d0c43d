/*
 * Handles the reply to the app-update check and decides where startup goes next. A 200 reply is
 * decrypted, parsed into UpdateAppJsonBean, kept on the activity and cached as JSON. The server
 * version in msg.appBb is then compared with the installed version name. If the server version is
 * newer and BaseConfig.IS_UPDATE matches a fixed value, the update dialog is shown. Otherwise
 * saved credentials lead to login, and without them LoginActivity opens. A network failure, or any
 * exception while handling the reply, shows an error toast and then takes the same
 * login-or-LoginActivity path.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;
import com.tordaren.app.base.AppManager;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.databean.UserNameDataBean;
import com.tordaren.app.bean.jsonbean.UpdateAppJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.math.BigInteger;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class SplashActivity$3 implements NetUtils.MyNetCall {
    final SplashActivity splashActivity;

    public SplashActivity$3(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void failed(Call call, IOException iOException) {
        splashActivity.runOnUiThread(() -> {
            splashActivity.showToastError();
            // Saved credentials are read back as a UserNameDataBean, and null means none were
            // stored.
            UserNameDataBean userNameDataBean = (UserNameDataBean) SplashActivity.access$1500().get(StringDecoder.decode(new byte[]{}, new byte[]{}), UserNameDataBean.class);
            if (userNameDataBean != null) {
                splashActivity.login(userNameDataBean.userName, userNameDataBean.userPwd);
            } else {
                splashActivity.jumpActivity(LoginActivity.class);
                AppManager.getInstance().finishActivity();
            }
        });
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                String strDecrypt = ToolUtils.decrypt(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}), 5665);
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(strDecrypt);
                Gson jsonConverter = new Gson();
                UpdateAppJsonBean updateAppJsonBean = (UpdateAppJsonBean) jsonConverter.fromJson(strDecrypt, UpdateAppJsonBean.class);
                splashActivity.mUpdateAppJsonBean = updateAppJsonBean;
                SplashActivity.access$1000().put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonConverter.toJson(updateAppJsonBean));
                // Both versions are lower-cased so that letter parts such as 2A and 2a compare
                // equal.
                String strToLowerCase = splashActivity.mUpdateAppJsonBean.msg.appBb.toLowerCase();
                String strToLowerCase2 = ToolUtils.getAppVersionName(splashActivity).toLowerCase();
                UserNameDataBean userNameDataBean = (UserNameDataBean) SplashActivity.access$1100().get(StringDecoder.decode(new byte[]{}, new byte[]{}), UserNameDataBean.class);
                // The server version is newer than the installed one
                if (compareVersion(strToLowerCase, strToLowerCase2) > 0) {
                    // When IS_UPDATE does not match, a newer server version is ignored and startup
                    // goes on to login exactly as if no update existed.
                    if (BaseConfig.IS_UPDATE.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        splashActivity.showUpdateDialog(strToLowerCase, splashActivity.mUpdateAppJsonBean.msg.appNshow, splashActivity.mUpdateAppJsonBean.msg.appNurl, splashActivity.mUpdateAppJsonBean.msg.sfqzgx);
                        return;
                    } else if (userNameDataBean != null) {
                        splashActivity.login(userNameDataBean.userName, userNameDataBean.userPwd);
                        return;
                    } else {
                        splashActivity.jumpActivity(LoginActivity.class);
                        AppManager.getInstance().finishActivity();
                        return;
                    }
                }
                if (userNameDataBean != null) {
                    splashActivity.login(userNameDataBean.userName, userNameDataBean.userPwd);
                    return;
                } else {
                    splashActivity.jumpActivity(LoginActivity.class);
                    AppManager.getInstance().finishActivity();
                    return;
                }
            }
            // A non-200 reply only shows the network toast; there is no login and no navigation,
            // so the splash screen stays open.
            splashActivity.runOnUiThread(() -> splashActivity.showToast(splashActivity.getString(R.string.network_not_available1)));
        } catch (Exception e) {
            // Wrapping the exception sends parsing errors, such as a null msg, down the failure
            // path with its toast and login-or-LoginActivity step.
            failed(call, new IOException(e));
        }
    }

    // Compares dotted versions part by part, numeric parts by value (1.10 is newer than 1.9)
    private static int compareVersion(String version, String other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        // The loop runs over the longer of the two part lists, so 1.2 against 1.2.0 compares the
        // missing third part as 0 and returns 0.
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            String part = i < parts.length ? parts[i] : "0";
            String otherPart = i < otherParts.length ? otherParts[i] : "0";
            // Parts are compared as numbers only when both are all digits, so 1.10 against 1.9
            // gives 10 > 9, a positive result. Any other pair uses string order, so 2a against 10
            // compares '2' with '1' and reports 2a as newer. BigInteger also keeps very long digit
            // runs from overflowing.
            int result = part.matches("\\d+") && otherPart.matches("\\d+")
                    ? new BigInteger(part).compareTo(new BigInteger(otherPart)) : part.compareTo(otherPart);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
