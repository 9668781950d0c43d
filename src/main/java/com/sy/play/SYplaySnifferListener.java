/*
 * Handles VideoSniffer results for the data source that play held when this listener was built,
 * recognised by that source's hashCode. A captured link is decoded, optionally rewritten by play's
 * callback, stored with title and headers into the source, and played. A timeout is recorded, so a
 * capture that arrives later reports a timeout error instead of starting playback. Results for a
 * replaced or cleared source are ignored once the loading view is hidden.
 */
package com.sy.play;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sy.http.util.StringUtils;
import com.sy.http.util.UrlUtil;
import com.sy.play.enume.ErrorEnume;
import com.sy.play.util.LogUtility;
import com.sy.sniffer.VideoSniffer;

import java.util.HashMap;
import java.util.Map;

class SYplaySnifferListener implements VideoSniffer.SnifferListener {
    final SYplay play;
    final int hashCode;
    final String primitiveTitle;
    /**
     * 已超时的数据源记录
     */
    final Map<Integer, Boolean> timeoutRecordMap;

    public SYplaySnifferListener(SYplay play) {
        this.play = play;
        // Identity of the source being sniffed; once play holds a source with a different
        // hashCode, results here change nothing but the loading view.
        this.hashCode = this.play.syDataSource.hashCode();
        this.primitiveTitle = this.play.syDataSource.getTitle();
        timeoutRecordMap = new HashMap<>();
    }

    @Override
    public void onCaptureKey(@NonNull String videoUri, @Nullable String title, @Nullable Map<String, String> header) {
        // Loading is hidden before the source check, so stale results still clear it.
        play.post(() -> play.hideLoading());
        if (play.syDataSource == null || hashCode != play.syDataSource.hashCode()) {
            return;
        }
        LogUtility.d("嗅探", videoUri);
        if (timeoutRecordMap.get(hashCode) != null) {//防止播放超时后进入播放状态
            play.post(() -> play.onError(ErrorEnume.SNIFFING_TIMEOUT_PLAY));
            LogUtility.d("嗅探", "超时禁止播放");
            return;
        }
        play.post(() -> {
            LogUtility.d("");
            String decodeUrl = videoUri;
            // Takes the text after the first "=http", keeping the scheme. For
            // "p?url=https%3A%2F%2Fa%2Fv.m3u8" the substring is "https%3A%2F%2Fa%2Fv.m3u8", which
            // is then passed to UrlUtil.URLDecoder.
            if (videoUri.contains("=https") || videoUri.contains("=http")) {
                decodeUrl = UrlUtil.URLDecoder(videoUri.substring(videoUri.indexOf("=http") + 1));
            }
            // Check again because the source may be cleared or replaced before this posted task runs.
            if (play.syDataSource != null && hashCode == play.syDataSource.hashCode()) {
                String resultUrl;
                if (play.playCallback != null) {
                    // The callback gets the original title if one was set, otherwise the sniffed
                    // one, plus the raw and decoded URLs. Its return value becomes the URL that is
                    // played.
                    resultUrl = play.playCallback.onSniffingResult(TextUtils.isEmpty(primitiveTitle) ? title : primitiveTitle, videoUri, decodeUrl);
                } else {
                    resultUrl = decodeUrl;
                }
                play.syDataSource.setUrl(resultUrl);
                if (StringUtils.isBlank(primitiveTitle)) {
                    play.syDataSource.setTitle(title);
                } else {
                    play.syDataSource.setTitle(primitiveTitle);
                }
                play.syDataSource.setHeaderMap(header);
                play.startVideo();
            }
        });
    }

    @Override
    public void onTimeout(String videoUrl) {
        play.post(() -> play.hideLoading());
        if (play.syDataSource == null || hashCode != play.syDataSource.hashCode()) {
            return;
        }
        // From now on onCaptureKey for this source reports a timeout error instead of playing.
        timeoutRecordMap.put(hashCode, true);
        LogUtility.d("嗅探", "超时了");
        play.post(() -> play.onError(ErrorEnume.SNIFFING_FAILED));
    }
}
