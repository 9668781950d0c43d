/*
 * Carries one public url string that callers set and read directly, with no accessors.
 */
package com.tordaren.app.bean.jsonbean;

/**
 * 解析接口数据类
 */
public class AnalysisJsonBean {
    public String url;
}
