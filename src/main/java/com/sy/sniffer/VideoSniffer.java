/*
 * Sniffs a video address by loading a page in an off-screen WebView and watching every request it
 * makes. The first request URL containing any added keyword ends the run, so addKeyWord calls
 * belong before parseUrl. finish acts only once per instance: it cancels pending callbacks,
 * destroys the WebView, then reports either the found URL or an error, such as a setup failure or
 * a timeout.
 */
package com.sy.sniffer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sy.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 网页视频嗅探: 在不显示的WebView里打开网页, 页面请求的第一个含关键字的地址即为视频地址.
 */
public class VideoSniffer {
    private final VideoListener listener;
    private final List<String> keyWords = new ArrayList<>();
    /**
     * All WebView work, timeouts and finish calls run through this main-looper handler, so
     * finished and webView are only touched on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebView webView;
    /**
     * Set by the first finish; later results, such as a timeout after a match, are dropped.
     */
    private boolean finished;

    private VideoSniffer(VideoListener listener) {
        this.listener = listener;
    }

    public static VideoSniffer getInstance(VideoListener listener) {
        return new VideoSniffer(listener);
    }

    public VideoSniffer addKeyWord(String keyWord) {
        keyWords.add(keyWord);
        return this;
    }

    /**
     * @param timeout 超时秒数 0及以下为不超时
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void parseUrl(String url, int timeout, @Nullable String userAgent) {
        // Posted because a WebView must be created and used on the main thread, which lets
        // parseUrl be called from any thread.
        handler.post(() -> {
            try {
                webView = new WebView(ContextUtil.getsContext());
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                if (userAgent != null && !userAgent.isEmpty()) settings.setUserAgentString(userAgent);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // Called off the main thread for each resource, so check only reads the
                        // keywords and posts its result. Returning super's null lets the request
                        // load normally.
                        check(request.getUrl().toString());
                        return super.shouldInterceptRequest(view, request);
                    }
                });
                webView.loadUrl(url);
                if (timeout > 0) {
                    // Converts seconds to milliseconds, e.g. 15 gives 15000 ms. finish removes
                    // this callback if a match comes first.
                    handler.postDelayed(() -> finish(null, new TimeoutException(url)), timeout * 1000L);
                }
            } catch (Throwable e) {
                // A failure while creating or setting up the WebView is reported as the error.
                finish(null, e);
            }
        });
    }

    private void check(String requestUrl) {
        for (String key : keyWords) {
            if (requestUrl.contains(key)) {
                // Several matching requests may each post a finish; only the first one counts.
                handler.post(() -> finish(requestUrl, null));
                return;
            }
        }
    }

    private void finish(@Nullable String url, @Nullable Throwable error) {
        if (finished) return;
        finished = true;
        // Drops the pending timeout and any queued finish posts.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        if (url != null) {
            listener.onTrue(url);
        } else {
            // On timeout, error is a TimeoutException carrying the page URL.
            listener.onError(error);
        }
    }

    public interface VideoListener {
        void onError(Throwable error);

        void onTrue(String url);
    }

    public interface SnifferListener {
        void onCaptureKey(@NonNull String videoUri, @Nullable String title, @Nullable Map<String, String> header);

        void onTimeout(String videoUrl);
    }
}
