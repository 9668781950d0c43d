package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

import java.io.Serializable;

/**
 * @description 在线更新APP内容实体类
 */
public class UpdateAppJsonBean implements Serializable {

    @JsonField("code")
    public Integer code;
    /**
     * Unlike the other beans, msg here is an object, not a String.
     */
    @JsonField("msg")
    public MsgDTO msg;
    /**
     * time is a boxed Integer: it can be null and holds at most 2147483647.
     */
    @JsonField("time")
    public Integer time;

    public static class MsgDTO {

        @JsonField("reg_way")
        public String regWay;
        @JsonField("mi_state")
        public String miState;
        @JsonField("app_mode")
        public String appMode;
        @JsonField("sfqzgx")
        public String sfqzgx;
        @JsonField("mi_type1")
        public String miType1;
        @JsonField("app_bb")
        public String appBb;
        @JsonField("pay")
        public PayDTO pay;
        @JsonField("mi_time")
        public String miTime;
        @JsonField("app_nshow")
        public String appNshow;
        @JsonField("app_nurl")
        public String appNurl;
        /**
         * dlkg also exists in AppConfigJsonBean.ListDTO, but this field is a separate copy.
         */
        @JsonField("dlkg")
        public String dlkg;
        @JsonField("mi_sign")
        public String miSign;

        /**
         * Every pay field is a String, including state, so the reader must parse any flag or
         * number.
         */
        public static class PayDTO {

            @JsonField("wx")
            public String wx;
            @JsonField("qq")
            public String qq;
            @JsonField("ali")
            public String ali;
            @JsonField("url")
            public String url;
            @JsonField("appid")
            public String appid;
            @JsonField("appkey")
            public String appkey;
            @JsonField("state")
            public String state;
        }
    }
}
