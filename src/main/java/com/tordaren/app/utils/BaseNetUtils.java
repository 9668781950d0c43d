/*
 * Contains only a nested callback interface that callers implement to receive results.
 */
package com.tordaren.app.utils;

/**
 * 网络请求回调：成功时交回响应文本，失败时交回异常
 */
public class BaseNetUtils {

    public interface netCallBackListener {
        void onSuccess(String data);

        void onFailed(Throwable e);
    }
}
