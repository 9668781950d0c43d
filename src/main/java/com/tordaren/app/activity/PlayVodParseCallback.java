/*
 * Handles the reply to a parse request for a video. On HTTP 200 with a body containing an expected
 * marker, it reads the play address from a JSON field and plays that. Any other reply, or a
 * network failure, falls back to playing the original address. Both paths switch to the UI thread
 * before calling playVod on the activity reached through the parent chain.
 */
package com.tordaren.app.activity;

import com.tordaren.app.utils.Okhttp.NetUtils;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;

import app.util3.StringDecoder;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

class PlayVodParseCallback implements NetUtils.MyNetCall {
    final PlayVodAnalysisCallback parent;

    public PlayVodParseCallback(PlayVodAnalysisCallback parent) {
        this.parent = parent;
    }

    public void failed(Call call, IOException e) {
        // The original address, title and activity come from the outer callback two owners up.
        PlayVodCallback outer = parent.owner.owner;
        VodDetailActivity activity = outer.activity;
        String url = outer.url;
        String title = outer.title;
        activity.runOnUiThread(() -> activity.playVod(url, title));
    }

    public void success(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            // A response body can be read only once, so it is kept in a string for logging, the
            // check and the field lookup.
            String body = response.body().string();
            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{})).debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
            if (body.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final String playUrl = ToolUtils.getJsonField(body, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


                PlayVodCallback outer = parent.owner.owner;
                VodDetailActivity activity = outer.activity;
                String title = outer.title;
                activity.runOnUiThread(() -> activity.playVod(playUrl, title));

            } else {
                // Passes a null exception, which failed never reads.
                failed(call, null);
            }
        } else {
            failed(call, null);
        }
    }
}
