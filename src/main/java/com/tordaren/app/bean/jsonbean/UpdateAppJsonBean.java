/*
 * Maps an update reply of code, time and a msg object, which nests a PayDTO under pay. All three
 * classes implement Serializable, so the whole tree can be written with Java serialization; each
 * nested type must keep that interface or writing the outer object fails with
 * NotSerializableException.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 在线更新APP内容实体类
 */
public class UpdateAppJsonBean implements Serializable {

    @SerializedName("code")
    public Integer code;
    /**
     * msg is an object here, not the String used by the other beans, so a reply sending plain text
     * under msg will not parse.
     */
    @SerializedName("msg")
    public MsgDTO msg;
    /**
     * time is a boxed Integer and stays null when absent.
     */
    @SerializedName("time")
    public Integer time;

    public static class MsgDTO implements Serializable {

        @SerializedName("reg_way")
        public String regWay;
        @SerializedName("mi_state")
        public String miState;
        @SerializedName("app_mode")
        public String appMode;
        @SerializedName("sfqzgx")
        public String sfqzgx;
        @SerializedName("mi_type1")
        public String miType1;
        @SerializedName("app_bb")
        public String appBb;
        @SerializedName("pay")
        public PayDTO pay;
        @SerializedName("mi_time")
        public String miTime;
        @SerializedName("app_nshow")
        public String appNshow;
        @SerializedName("app_nurl")
        public String appNurl;
        @SerializedName("dlkg")
        public String dlkg;
        @SerializedName("mi_sign")
        public String miSign;
        @SerializedName("mi_code")
        public String miCode;

        /**
         * Static and Serializable, so it needs no enclosing MsgDTO and is written along with it.
         */
        public static class PayDTO implements Serializable {

            @SerializedName("wx")
            public String wx;
            @SerializedName("qq")
            public String qq;
            @SerializedName("ali")
            public String ali;
            @SerializedName("url")
            public String url;
            @SerializedName("appid")
            public String appid;
            @SerializedName("appkey")
            public String appkey;
            @SerializedName("state")
            public String state;
        }
    }
}
