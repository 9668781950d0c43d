package com.tordaren.app.utils;

/**
 * 网络请求回调：成功时交回响应文本；服务器无法连接（域名解析或连接失败）时交回该地址，以便换用下一个服务器；
 * 其他错误交回错误信息（请求由 {@link com.tordaren.app.utils.Okhttp.NetUtils} 发出）
 */
public class NetUtils {

    public interface NetCallback {
        void onNetResponse(String result);

        void onDnsFailure(String failedUrl);

        void onNetError(String error, Throwable e);
    }
}
