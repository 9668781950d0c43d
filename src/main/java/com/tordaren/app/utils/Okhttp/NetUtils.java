/*
 * Runs asynchronous HTTP requests on one shared OkHttpClient. Every public overload ends in send,
 * which builds a GET, or a form POST when params are given, optionally on a per-call client with
 * other timeouts, and enqueues it. Results go to a MyNetCall; the NetCallback and
 * netCallBackListener overloads first wrap their callback with textCall, which reads a successful
 * body as text and sorts failures. A request tag lets cancelTag stop queued and running calls
 * later. Callbacks of enqueued calls run on OkHttp's worker threads, not the caller's.
 */
package com.tordaren.app.utils.Okhttp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.tordaren.app.utils.BaseNetUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 基于 OkHttp 的异步网络请求：GET / 表单 POST，可设超时（秒）与标签，按标签取消
 */
public class NetUtils {
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile NetUtils instance;
    private final OkHttpClient mOkHttpClient;

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }

    private NetUtils() {
        // Defaults for every request whose timeoutSeconds is 0 or less: 10 s to connect, 20 s to
        // read and write.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static NetUtils getInstance() {
        if (instance == null) {
            synchronized (NetUtils.class) {
                if (instance == null) {
                    instance = new NetUtils();
                }
            }
        }
        return instance;
    }

    /**
     * A timeout of 0 keeps the shared client's default timeouts.
     */
    public void getDataAsynFromNet(String url, MyNetCall myNetCall) {
        getDataAsynFromNet(url, 0, myNetCall);
    }

    public void getDataAsynFromNet(String url, int timeoutSeconds, MyNetCall myNetCall) {
        send(url, null, null, timeoutSeconds, myNetCall);
    }

    public void postDataAsynToNet(String url, Map<String, String> params, MyNetCall myNetCall) {
        send(url, params, null, 0, myNetCall);
    }

    /**
     * The tag is stored on the request so cancelTag can find it later.
     */
    public void postDataAsynToNet(String url, Map<String, String> params, String tag, MyNetCall myNetCall) {
        send(url, params, tag, 0, myNetCall);
    }

    public void getDataAsynFromNet(String url, com.tordaren.app.utils.NetUtils.NetCallback callback) {
        getDataAsynFromNet(url, 0, callback);
    }

    public void getDataAsynFromNet(String url, int timeoutSeconds, com.tordaren.app.utils.NetUtils.NetCallback callback) {
        send(url, null, null, timeoutSeconds, textCall(url, callback));
    }

    public void postDataAsynToNet(String url, Map<String, String> params, int timeoutSeconds, com.tordaren.app.utils.NetUtils.NetCallback callback) {
        send(url, params, null, timeoutSeconds, textCall(url, callback));
    }

    public void postDataAsynToNet(String url, Map<String, String> params, String tag, com.tordaren.app.utils.NetUtils.NetCallback callback) {
        send(url, params, tag, 0, textCall(url, callback));
    }

    public void getDataAsynFromNet(String url, BaseNetUtils.netCallBackListener listener) {
        send(url, null, null, 0, textCall(listener));
    }

    public void postDataAsynToNet(String url, Map<String, String> params, BaseNetUtils.netCallBackListener listener) {
        send(url, params, null, 0, textCall(listener));
    }

    /** 取消带有该标签的排队中和进行中的请求 */
    public void cancelTag(Object tag) {
        // A null tag cancels nothing.
        if (tag == null) return;
        // Queued calls are checked before running ones; a cancelled call reports an IOException
        // through its callback's failure path.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** params 为 null 时发 GET，否则以表单 POST */
    private void send(String url, Map<String, String> params, String tag, int timeoutSeconds, MyNetCall myNetCall) {
        Request request;
        try {
            // OkHttp rejects a malformed or non-HTTP URL here with IllegalArgumentException, which
            // is caught below.
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            if (params != null) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null key or value are left out, since FormBody cannot take
                    // nulls; an empty map still sends a POST with an empty form.
                    if (entry.getKey() != null && entry.getValue() != null) form.add(entry.getKey(), entry.getValue());
                }
                builder.post(form.build());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // Reported at once on the caller's thread, with no Call and the URL as the message,
            // and nothing is enqueued.
            myNetCall.failed(null, new IOException(url, e));
            return;
        }
        OkHttpClient client = mOkHttpClient;
        // newBuilder shares the base client's dispatcher and connection pool, so calls made with a
        // custom timeout are still found by cancelTag. For example, 5 sets all three timeouts to 5
        // s.
        if (timeoutSeconds > 0) {
            client = client.newBuilder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The Response is passed on open; the receiving MyNetCall must close it, as
                // textCall does with try-with-resources.
                myNetCall.success(call, response);
            }
        });
    }

    /** 把响应交成文本：2xx 交回正文，无法连接交回地址，其余交回错误 */
    private static MyNetCall textCall(String url, com.tordaren.app.utils.NetUtils.NetCallback callback) {
        return new MyNetCall() {
            @Override
            public void success(Call call, Response response) {
                String body;
                try (Response r = response) {
                    // A non-2xx status such as 404 gives onNetError with the code "404" and an
                    // IOException reading 404 plus the reason phrase.
                    if (!r.isSuccessful()) {
                        callback.onNetError(String.valueOf(r.code()), new IOException(r.code() + " " + r.message()));
                        return;
                    }
                    body = r.body().string();
                } catch (IOException e) {
                    // A failure while reading the body goes through failed, so it is sorted the
                    // same way as a failed request.
                    failed(call, e);
                    return;
                }
                // The body is delivered only after the response has been closed.
                callback.onNetResponse(body);
            }

            @Override
            public void failed(Call call, IOException e) {
                // An unknown host or a refused connection reports the request URL through
                // onDnsFailure. Every other IOException goes to onNetError with its message, which
                // is the text "null" when there is none.
                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    callback.onDnsFailure(url);
                } else {
                    callback.onNetError(String.valueOf(e.getMessage()), e);
                }
            }
        };
    }

    /** 把响应交成文本：2xx 交回正文，其余交回异常 */
    private static MyNetCall textCall(BaseNetUtils.netCallBackListener listener) {
        // Reads the response the same way as the other textCall, but every failure, whether a
        // status or an I/O error, goes to onFailed.
        return new MyNetCall() {
            @Override
            public void success(Call call, Response response) {
                String body;
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        listener.onFailed(new IOException(r.code() + " " + r.message()));
                        return;
                    }
                    body = r.body().string();
                } catch (IOException e) {
                    listener.onFailed(e);
                    return;
                }
                listener.onSuccess(body);
            }

            @Override
            public void failed(Call call, IOException e) {
                listener.onFailed(e);
            }
        };
    }
}
