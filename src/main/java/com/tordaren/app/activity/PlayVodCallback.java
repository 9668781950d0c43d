/*
 * First step of the playback lookup. It base64-encodes the fetched episode page and posts it with
 * the source key bfy, the episode URL and fixed fields to the analysis endpoint, and
 * PlayVodFallbackCallback handles the reply. Its fields are the shared state that later steps read
 * through their owner references. A failure at any step ends in playVod(url, title) on the UI
 * thread.
 */
package com.tordaren.app.activity;

import android.util.Base64;

import com.tordaren.app.utils.Okhttp.NetUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import app.util3.StringDecoder;

import okhttp3.Call;
import okhttp3.Response;

class PlayVodCallback implements NetUtils.MyNetCall {
    /**
     * The later callbacks reach these five values through their owner chains rather than copying
     * them, and the last resort at every step is url with title.
     */
    final VodDetailActivity activity;
    final String bfy;
    final String url;
    final String analysis;
    final String title;

    public PlayVodCallback(VodDetailActivity activity, String bfy, String url, String analysis, String title) {
        this.activity = activity;
        this.bfy = bfy;
        this.url = url;
        this.analysis = analysis;
        this.title = title;
    }

    @Override
    public void failed(Call call, IOException e) {
        activity.runOnUiThread(() -> activity.playVod(url, title));
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String html = response.body().string();
            // Flag 0 is Base64.DEFAULT, so the encoded page contains line breaks.
            String encodedHtml = Base64.encodeToString(html.getBytes(), 0);
            Map<String, String> pa = new HashMap<>();
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bfy);
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedHtml);
            // The post target is the analysis address with one decoded substring removed.
            String newparseApi = this.analysis.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            NetUtils.getInstance().postDataAsynToNet(newparseApi, pa, StringDecoder.decode(new byte[]{}, new byte[]{}), new PlayVodFallbackCallback(this));
        } else {
            // Unlike the second step, a bad status here falls back without showing a toast.
            activity.runOnUiThread(() -> activity.playVod(url, title));
        }
    }
}
