/*
 * Handles the reply to a live channel list request. A 200 body is decrypted with
 * ToolUtils.decryptWithDefault, cached, parsed by Gson into LiveListJsonBean and passed to
 * parseLiveChannelData. Any other status or any exception dismisses the progress dialog and shows
 * an error toast.
 */
package com.tordaren.app.activity;

import com.tordaren.app.bean.jsonbean.LiveListJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

class LiveActivity$20 implements NetUtils.MyNetCall {
    final LiveActivity activity;

    public LiveActivity$20(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(Call call, IOException e) {
        activity.runOnUiThread(()->{
            activity.dismissProgressDialog();
        });

    }

    @Override
    public void success(Call call, Response response) {
        if (response.code()==200){
            try {
                String result = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The decrypted text is cached before Gson parses it, so it is stored even when
                // parsing then throws.
                activity.saveLiveChannelToCache(result);
                  LiveListJsonBean liveListJsonBean = new Gson().fromJson
                        (result, LiveListJsonBean.class);
                  activity.parseLiveChannelData(liveListJsonBean);
            }catch (Exception e){
                e.printStackTrace();
                failed(call, null);
                activity.showToastError();
            }

        }else{
            failed(call, null);
            activity.showToastError();
        }
    }
}
