/*
 * Third step of the playback lookup. It fetches the address that the previous step's reply named,
 * base64-encodes that page, and posts it to the analysis endpoint together with the source key and
 * the reply text, then hands the answer to PlayVodParseCallback. Every failure here falls back to
 * playing the episode's own URL.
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

class PlayVodAnalysisCallback implements NetUtils.MyNetCall {
    final PlayVodFallbackCallback owner;
    /**
     * Body of the previous step's reply: this callback's request used it as its URL, and it is
     * posted again as one form value.
     */
    final String html;

    public PlayVodAnalysisCallback(PlayVodFallbackCallback owner, String html) {
        this.owner = owner;
        this.html = html;
    }

    @Override
    public void failed(Call call, IOException e) {
        // owner.owner is the PlayVodCallback holding activity, url and title; runOnUiThread moves
        // playVod onto the main thread whatever thread this callback runs on.
        owner.owner.activity.runOnUiThread(() -> owner.owner.activity.playVod(owner.owner.url, owner.owner.title));
    }

    @Override
    public void success(Call call, Response response) throws IOException {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            String iframe_html = response.body().string();
            // Flag 0 is Base64.DEFAULT, which also inserts line breaks into the output.
            String encodedHtml = Base64.encodeToString(iframe_html.getBytes(), 0);
            Map<String, String> pa = new HashMap<>();
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), owner.owner.bfy);
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), html);
            pa.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedHtml);
            String newparseApi = owner.owner.analysis.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            NetUtils.getInstance().postDataAsynToNet(newparseApi, pa, StringDecoder.decode(new byte[]{}, new byte[]{}), new PlayVodParseCallback(this));
        } else {
            // A non-200 status takes the same fallback as a network error; the null exception is
            // never read.
            failed(call, null);
        }
    }
}
