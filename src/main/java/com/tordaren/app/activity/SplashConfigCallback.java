/*
 * Handles the result of the splash screen's app-config request. On a 200 response it decrypts the
 * body, parses it into an AppConfigJsonBean and stores it in the splash caches. It then fills the
 * countdown text and launch image on the UI thread and starts the timer runnable. A non-200 code,
 * a null parse result or any exception goes to failed, which counts attempts on the activity and
 * either re-requests after one second or shows the retry dialog. The callback reads and writes the
 * activity's fields directly, so its views, handler and runnable must already exist when the
 * request completes.
 */
package com.tordaren.app.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.app.bean.jsonbean.AppConfigJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 配置请求回调处理类
 */
class SplashConfigCallback implements NetUtils.MyNetCall {
    /**
     * Every counter, view and handler this callback touches belongs to this activity; the callback
     * keeps no state of its own.
     */
    final SplashActivity activity;

    public SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Call call, IOException e) {
        // The count is never reset here, so it covers all attempts: the first and second failures
        // schedule a retry, and the third (count 3) shows the dialog instead.
        activity.mConfigRetryCount++;
        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .error(StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.mConfigRetryCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        // The handler post and the dialog run on the UI thread because failed can be reached from
        // the network callback thread.
        activity.runOnUiThread(() -> {
            if (activity.mConfigRetryCount < 3) {
                activity.mHandler.postDelayed(() -> activity.getAppConfig(), 1000);
            } else {
                activity.showNetworkRetryDialog();
            }
        });
    }

    @Override
    public void success(Call call, Response response) {
        try {
            // Only 200 counts as success; every other status takes the else branch below.
            if (response.code() == 200) {
                String res = ToolUtils.decryptWithDefault(response.body().string(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(res);
                // Gson returns null for an empty body, which the null check below turns into a
                // failure carrying the decrypted text as its message.
                AppConfigJsonBean jsonBean = new Gson().fromJson(res, AppConfigJsonBean.class);
                // This cache holds the bean serialised again by Gson, not the raw decrypted text
                // that the two caches filled below receive.
                SplashActivity.APP_CONFIG_CACHE.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new Gson().toJson(jsonBean));
                if (jsonBean != null) {
                    // A missing or non-numeric value throws here, and the catch at the end turns
                    // that into a retry through failed.
                    activity.mstratTime = Integer.parseInt(jsonBean.list.tpqdsj);
                    AppConfigJsonBean finalJsonBean = jsonBean;
                    activity.runOnUiThread(new Runnable() {

                        @SuppressLint("")
                        @Override
                        public void run() {
                            activity.mTvTime.setVisibility(View.VISIBLE);
                            activity.mTvTime
                                    .setText(activity.mstratTime
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The launch image is replaced only when the config supplies a
                            // non-empty source; otherwise the current background stays.
                            if (finalJsonBean.list.kptv != null
                                    && !finalJsonBean.list.kptv.isEmpty()) {
                                // PREFER_RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888
                                // and drops alpha, which halves memory for a full-screen
                                // background.
                                Glide.with(activity.mIvLanchBg2.getContext())
                                        .asDrawable()
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .load(finalJsonBean.list.kptv)
                                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                        .into(activity.mIvLanchBg2);
                            }
                            // This cache and the analyse cache below each get the raw decrypted
                            // JSON parsed again with the same two entries removed.
                            SplashActivity.APP_CONFIG_CACHE_SHOW.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    ToolUtils.parseJsonObject(res)
                                            .removeVodPlayHistory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .removeLivePlayFav(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .toString());
                            SplashActivity.APP_CONFIG_CACHE_ANALYSE.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    ToolUtils.parseJsonObject(res)
                                            .removeVodPlayHistory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .removeLivePlayFav(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .toString());
                            // The timer starts only after mstratTime and the views are set, so the
                            // countdown begins from the configured value.
                            activity.mHandler.post(activity.setTimerunnable);
                        }
                    });
                } else {
                    failed(call, new IOException(res));
                }
            } else {
                // The body is not read on this path, so the response is closed here to release the
                // connection.
                response.close();
                failed(call, new IOException(String.valueOf(response.code())));
            }
        } catch (Exception e) {
            // Decryption, parsing and UI-scheduling errors all end here and go through the same
            // retry counting as network failures.
            failed(call, new IOException(e));
        }
    }
}
