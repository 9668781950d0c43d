package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

import java.io.Serializable;

/**
 * @description 启动配置数据类
 */
public class StartJsonBean implements Serializable {

    @JsonField("code")
    public Integer code;
    @JsonField("list")
    public ListDTO list;
    @JsonField("msg")
    public String msg;

    public static class ListDTO {

        @JsonField("cmsapi")
        public String cmsapi;
        /**
         * appid is an Integer here but a String in AppConfigJsonBean.ListDTO, so the two need
         * conversion to compare.
         */
        @JsonField("appid")
        public Integer appid;
        @JsonField("appkey")
        public String appkey;
        @JsonField("cmsdz")
        public String cmsdz;
        @JsonField("hyapi")
        public String hyapi;
        @JsonField("hydz")
        public String hydz;
        /**
         * wtfktp and wtfkbtw also appear in AppConfigJsonBean.ListDTO; each bean is filled from
         * its own response.
         */
        @JsonField("wtfktp")
        public String wtfktp;
        @JsonField("wtfkbtw")
        public String wtfkbtw;
        @JsonField("showbfy")
        public String showbfy;
        @JsonField("pbbfy")
        public String pbbfy;
    }
}
