/*
 * Holds the app's process-wide settings as public static fields: decoded constant keys plus
 * mutable values that other classes read and write directly. Its one method,
 * updateBaseUrlsFromDns, fetches a JSON config asynchronously through NetUtils and rebuilds the
 * BASE_URL_S array from it. Every outcome is reported only through the optional DnsConfigCallback.
 * A failed fetch leaves an existing non-empty BASE_URL_S in place.
 */
package com.tordaren.app.base;

import com.tordaren.app.bean.databean.LivePlayFavDataBean;
import com.tordaren.app.utils.Okhttp.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;

import app.log.Logs;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseConfig {
    /**
     * Logger name used only for the opening debug line of updateBaseUrlsFromDns; the other log
     * calls each decode their own logger name.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static boolean IS_XXX;
    public static boolean hotVodDelete;
    private static final String DNS_API_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String RC4_KEY = StringDecoder.decode(new byte[]{}, new byte[]{}); // RC4 key
    public static final String DEVICE_ID = StringDecoder.decode(new byte[]{}, new byte[]{}); // 设备ID
    public static final String START_BEAN = StringDecoder.decode(new byte[]{}, new byte[]{}); // 启动bean
    public static final String USER_NAME_BEAN = StringDecoder.decode(new byte[]{}, new byte[]{}); // 用户名
    public static final String USER_INFO_BEAN = StringDecoder.decode(new byte[]{}, new byte[]{}); // 用户信息
    public static final String START_LIVE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 启动直播
    public static final String VOD_OP_ED = StringDecoder.decode(new byte[]{}, new byte[]{}); // 看片OP/ED
    public static final String TYPE_EN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TYPE_CN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String X_AV_ENABLE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 自定义影音开关
    public static final String INIT_BEAN = StringDecoder.decode(new byte[]{}, new byte[]{}); // 初始化参数
    public static final String JXQT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PLAY_CODE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 解析码
    public static final String SORT = StringDecoder.decode(new byte[]{}, new byte[]{}); // 排序
    public static final String UPDATE_BEAN = StringDecoder.decode(new byte[]{}, new byte[]{}); // 更新
    public static final String LIVE_CHANNEL_CACHE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 直播缓存

    public static final String VOD_PLAY_HISTORY = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放记录
    public static final String VOD_PLAY_FAV = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放收藏

    public static final String XAV_PLAY_HISTORY = StringDecoder.decode(new byte[]{}, new byte[]{}); // 自定义影音播放记录
    public static final String XAV_PLAY_FAV = StringDecoder.decode(new byte[]{}, new byte[]{}); // 自定义影音播放收藏

    public static final String LIVE_PLAY_HISTORY = StringDecoder.decode(new byte[]{}, new byte[]{}); // 直播播放记录
    public static final String LIVE_PLAY_FAV = StringDecoder.decode(new byte[]{}, new byte[]{}); // 直播播放收藏
    public static final String LIVE_PLAY_SOUCE_HISTORY = StringDecoder.decode(new byte[]{}, new byte[]{}); //直播源历史记录
    /**
     * Has no initializer, so it stays null until some other code assigns it.
     */
    public static String TOKEN;
    /**
     * Starts as an empty array, so readers see length 0 until the first successful update. Updates
     * replace the whole array rather than editing it, so a reference taken earlier keeps the old
     * contents.
     */
    public static String[] BASE_URL_S = new String[0]; // 域名数组

    public static String LIVE_DATA_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String USER_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String LOCAL_PROXY_ENABLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String LIVE_LOCAL_PROXY_ENABLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String HOME_NOTICE_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String VOD_ID = StringDecoder.decode(new byte[]{}, new byte[]{}); // 看片id
    public static String IS_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 是否更新
    public static boolean IS_VIP_USER = false;
    /**
     * A single shared instance, created when the class loads and reused by every reader.
     */
    public static LivePlayFavDataBean LIVE_PLAY_FAV_DATA_BEAN = new LivePlayFavDataBean();
    public static int USER_VIP_TIME = 0;
    public static String ACTIVITY_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String SEARCH_WORD_HISTORY = StringDecoder.decode(new byte[]{}, new byte[]{}); // 搜索历史
    public static String PLAY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放类型
    public static String PLAY_RENDER = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放渲染
    public static String LIVE_PLAY_RENDER = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放渲染
    public static String SHOW_PLAY_TIME = StringDecoder.decode(new byte[]{}, new byte[]{}); // 是否显示播放时间
    public static String PLAY_SPEED = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放速度
    public static String PLAY_SCALE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放比例
    public static String LIVE_PLAY_SCALE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放比例
    public static String LIVE_PLAY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{}); // 播放类型
    public static String LIVE_CONNECT_TIMEOUT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String LIVE_SHOW_TIME = StringDecoder.decode(new byte[]{}, new byte[]{}); // 选台ShowTime
    public static String TYPE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String XXX_SELF_PWD = StringDecoder.decode(new byte[]{}, new byte[]{}); // XXX自定义密码
    public static String VIP_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static int HOME_SORT_SELECTED = 2;

    public static Map<String, String> MAPLIVEEPGGROUP = new HashMap<>();

    /**
     * DNS配置更新回调接口
     */
    public interface DnsConfigCallback {
        /**
         * Receives the same array that was just stored in BASE_URL_S, so changing its elements
         * also changes the shared setting.
         */
        void onSuccess(String[] baseUrls);

        /**
         * Gets an IOException for transport errors or a non-success HTTP status, and a
         * JSONException or plain Exception for a body that fails parsing or validation.
         */
        void onFailure(Exception e);
    }

    /**
     * 更新baseUrl配置
     * @param callback 回调接口
     */
    public static void updateBaseUrlsFromDns(DnsConfigCallback callback) {
        Logs.getLogger(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The request is asynchronous, so this method returns at once; 30 is passed straight to
        // NetUtils.
        NetUtils.getInstance().getDataAsynFromNet(DNS_API_URL, 30, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, okhttp3.Response response) {
                try {
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.code());
                    // A non-success status is thrown inside the try, so it reaches the catch below
                    // and callback.onFailure, not the failed() method.
                    if (!response.isSuccessful()) {
                        throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}) + response.code());
                    }
                    // An OkHttp response body can be read only once; every later step works on
                    // this string.
                    String responseBody = response.body().string();
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .info(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody);
                    // A malformed body or a missing or non-numeric status field throws a
                    // JSONException here, which the catch below handles.
                    JSONObject json = new JSONObject(responseBody);
                    int resCode = json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + resCode);
                    // Only a status of exactly 0 is accepted; any other value becomes a failure
                    // that carries the code in its message.
                    if (resCode != 0) {
                        throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}) + resCode);
                    }
                    JSONArray hostsArray = json.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // An empty array is rejected here with a specific message; without this check,
                    // getJSONObject(0) would throw a less clear JSONException.
                    if (hostsArray.length() == 0) {
                        throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + hostsArray.length());
                    // Only the first host entry is used; any further entries in the array are
                    // ignored.
                    JSONObject firstHost = hostsArray.getJSONObject(0);
                    String dataString = firstHost.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + dataString);
                    // String.replace matches the literal text rather than a regex and removes
                    // every occurrence of it.
                    String cleanedDataString = dataString.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + cleanedDataString);
                    // String.split treats its argument as a regex and drops trailing empty pieces,
                    // but empty pieces in the middle remain and are filtered below.
                    final String[] tempBaseUrlsS = cleanedDataString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + tempBaseUrlsS.length);
                    List<String> finalBaseUrls = new ArrayList<>();
                    // i indexes the raw split array, so the logged indices can skip numbers where
                    // blank pieces were dropped.
                    for (int i = 0; i < tempBaseUrlsS.length; i++) {
                        String trimmedUrl = tempBaseUrlsS[i].trim();
                        if (!trimmedUrl.isEmpty()) {
                            // Each trimmed host is wrapped between a fixed prefix and suffix. For
                            // example, the pieces " a ", "" and "b" produce two URLs, built from
                            // "a" and "b".
                            String constructedUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + trimmedUrl
                                    + StringDecoder.decode(new byte[]{}, new byte[]{});
                            finalBaseUrls.add(constructedUrl);
                            Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + constructedUrl);
                        }
                    }
                    // A data string made only of separators or blanks yields no URLs and counts as
                    // a failure, so BASE_URL_S is not overwritten with an empty list here.
                    if (finalBaseUrls.isEmpty()) {
                        throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    String[] baseUrls = finalBaseUrls.toArray(new String[0]);
                    // The shared field is assigned before the callback runs, so the callback and
                    // any other reader already see the new array.
                    BASE_URL_S = baseUrls;
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .debug(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + baseUrls.length + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The callback is optional; with null, the update still takes effect silently.
                    if (callback != null) {
                        callback.onSuccess(baseUrls);
                    }
                } catch (Exception e) {
                    // Every failure in the success path lands here, including an exception thrown
                    // by callback.onSuccess itself, in which case onFailure runs after onSuccess.
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    // Keep any previously fetched urls; only fall back to an empty array when none exist.
                    if (BASE_URL_S == null || BASE_URL_S.length == 0) {
                        Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null field is also normalized to an empty array, so readers can check
                        // the length without a null check.
                        BASE_URL_S = new String[0];
                    }
                    // The exception handed over may be the IOException built from the HTTP status
                    // or a parsing or validation error.
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Called when no HTTP response was obtained at all, such as on a connection or
                // timeout error reported by OkHttp.
                Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .error(StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                // Similar error handling as above.
                if (BASE_URL_S == null || BASE_URL_S.length == 0) {
                    Logs.getLogger(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Same rule as the catch above: only a null or empty BASE_URL_S is reset, and
                    // earlier URLs survive a failed refresh.
                    BASE_URL_S = new String[0];
                }
                if (callback != null) {
                    // The transport IOException is passed through unchanged, so callers can tell
                    // it apart from parsing failures by its type.
                    callback.onFailure(e);
                }
            }
        });
    }
}
