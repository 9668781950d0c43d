/*
 * Second step of the playback lookup: it treats the analysis reply's body as an address, fetches
 * it, and passes both the fetch and that body to PlayVodAnalysisCallback. A non-200 status shows a
 * toast and then plays the episode URL directly.
 */
package com.tordaren.app.activity;

import com.tordaren.app.utils.Okhttp.NetUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class PlayVodFallbackCallback implements NetUtils.MyNetCall {
    final PlayVodCallback owner;

    public PlayVodFallbackCallback(PlayVodCallback owner) {
        this.owner = owner;
    }

    @Override
    public void failed(Call call, IOException e) {
        owner.activity.runOnUiThread(() -> owner.activity.playVod(owner.url, owner.title));
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String html = response.body().string();
            // The reply text is itself requested as a URL, and it is kept so the next step can
            // post it back.
            NetUtils.getInstance().getDataAsynFromNet(html, new PlayVodAnalysisCallback(this, html));
        } else {
            // The toast is shown before playVod inside the same UI-thread task, so the message
            // appears as the fallback starts.
            owner.activity.runOnUiThread(() -> {
                owner.activity.showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
                owner.activity.playVod(owner.url, owner.title);
            });
        }
    }
}
