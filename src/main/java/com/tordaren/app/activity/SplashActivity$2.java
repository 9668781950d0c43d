/*
 * Handles the reply to a start-config request sent to one base URL, falling back through
 * BaseConfig.BASE_URL_S. The activity's mStartIndex is the shared cursor: a network failure, a
 * non-200 reply or an exception increments it and calls getStartConfig with the next entry, so
 * requests go out one after another. After the last entry is tried, a toast is shown. On a 200
 * reply the body is decrypted and parsed into StartJsonBean, two endpoint fields are derived, the
 * bean is cached as JSON, and updateApp continues startup.
 */
package com.tordaren.app.activity;

import com.tordaren.app.R;
import com.tordaren.app.base.BaseConfig;
import com.tordaren.app.bean.jsonbean.StartJsonBean;
import com.tordaren.app.utils.EncryUtil;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class SplashActivity$2 implements NetUtils.MyNetCall {
    final SplashActivity splashActivity;
    /**
     * The base URL this request went to; it is saved with saveValue only when the reply is a 200.
     */
    final String url;

    public SplashActivity$2(SplashActivity activity, String s) {
        splashActivity = activity;
        url = s;
    }

    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void failed(Call call, IOException iOException) {
        try {
            // Fall back to the next base URL, or report once all have failed
            if (splashActivity.mStartIndex < BaseConfig.BASE_URL_S.length - 1) {
                splashActivity.mStartIndex++;
                splashActivity.getStartConfig(BaseConfig.BASE_URL_S[splashActivity.mStartIndex]);
            } else {
                splashActivity.runOnUiThread(() -> splashActivity.showToast(splashActivity.getString(R.string.network_not_available1)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //成功
    @Override // com.tordaren.app.utils.Okhttp.NetUtils.MyNetCall
    public void success(Call call, Response response) {
        try {
            if (response.code() == 200) {
                // The one-argument Init runs first with the activity, and then the no-argument
                // Init() supplies the first argument to saveValue.
                EncryUtil.Init(splashActivity);
                ToolUtils.saveValue(EncryUtil.Init(), StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // The body arrives encrypted and is decrypted with a fixed key string and the
                // number 5665 before Gson parses it.
                String strDecrypt = ToolUtils.decrypt(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}), 5665);
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(strDecrypt);
                StartJsonBean startJsonBean = (StartJsonBean) new Gson().fromJson(strDecrypt, StartJsonBean.class);
                splashActivity.mStarJsonBean = startJsonBean;
                // hyapi and cmsapi are built from other fields of the same response (hydz with
                // appid, and cmsdz) before serialising, so the cached JSON already contains them.
                startJsonBean.list.hyapi = splashActivity.mStarJsonBean.list.hydz + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashActivity.mStarJsonBean.list.appid + StringDecoder.decode(new byte[]{}, new byte[]{});
                splashActivity.mStarJsonBean.list.cmsapi = splashActivity.mStarJsonBean.list.cmsdz + StringDecoder.decode(new byte[]{}, new byte[]{});
                SplashActivity.access$200().put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(splashActivity.mStarJsonBean));
                splashActivity.updateApp();
                // Returning here skips the fallback code below, which is only for non-200 replies.
                return;
            }
            if (splashActivity.mStartIndex < BaseConfig.BASE_URL_S.length - 1) {
                splashActivity.mStartIndex++;
                splashActivity.getStartConfig(BaseConfig.BASE_URL_S[splashActivity.mStartIndex]);
            } else {
                splashActivity.runOnUiThread(() -> {
                    splashActivity.showToast(splashActivity.getString(R.string.network_not_available1));
                });
            }
        } catch (Exception e) {
            // Parsing errors, such as a malformed body or a missing list, move on to the next URL
            // just like a failed request; the inner catch stops an error from getStartConfig
            // escaping the callback.
            try {
                if (splashActivity.mStartIndex < BaseConfig.BASE_URL_S.length - 1) {
                    splashActivity.mStartIndex++;
                    splashActivity.getStartConfig(BaseConfig.BASE_URL_S[splashActivity.mStartIndex]);
                } else {
                    splashActivity.runOnUiThread(() -> {
                        splashActivity.showToast(splashActivity.getString(R.string.network_not_available1));
                    });
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
