package com.tordaren.app.activity;

import com.tordaren.app.bean.jsonbean.AnalysisJsonBean;
import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

class VodDetailActivity$21 implements NetUtils.MyNetCall {
    final String title;
    final String url;
    final VodDetailActivity activity;

    public VodDetailActivity$21(VodDetailActivity vodDetailActivity, String str, String str2) {
        this.activity = vodDetailActivity;
        this.title = str;
        this.url = str2;
    }

    public void failed(Call call, IOException iOException) {
        activity.runOnUiThread(() -> {

            activity.playVod(url, title);
        });
    }

    public void success(Call call, Response response) {
        String decryptWithDefault = ToolUtils.decryptWithDefault(response.body().string(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (decryptWithDefault.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final String str = ((AnalysisJsonBean) new Gson().fromJson(decryptWithDefault, AnalysisJsonBean.class)).url;
            activity.runOnUiThread(() -> {

                activity.playVod(str, title);
            });
        }
    }
}
