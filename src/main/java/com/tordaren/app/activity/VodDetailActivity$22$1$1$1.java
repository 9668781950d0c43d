package com.tordaren.app.activity;

import android.app.Activity;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class VodDetailActivity$22$1$1$1 implements NetUtils.MyNetCall {
    final VodDetailActivity$22$1$1 parent;

    public VodDetailActivity$22$1$1$1(VodDetailActivity$22$1$1 vodDetailActivity$22$1$1) {
        this.parent = vodDetailActivity$22$1$1;
    }

    public void failed(Call call, IOException iOException) {
        VodDetailActivity$22 outer = parent.middle.outer;
        Activity activity = outer.activity;
        String url = outer.url;
        String title = outer.title;
        activity.runOnUiThread(() -> parent.middle.outer.activity.playVod(url, title));
    }

    public void success(Call call, Response response) {
        if (response.code() == 200) {
            String string = response.body().string();
            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
            if (string.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final String str = ToolUtils.getJsonField(string, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


                VodDetailActivity$22 outer = parent.middle.outer;
                Activity activity = outer.activity;
                String title = outer.title;
                activity.runOnUiThread(() -> parent.middle.outer.activity.playVod(str, title));

            }
        }
    }
}
