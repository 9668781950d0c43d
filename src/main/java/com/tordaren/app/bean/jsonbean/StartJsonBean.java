/*
 * Maps a start-up reply of code, list and msg, with the list object read into ListDTO. Both
 * classes implement Serializable; with no serialVersionUID declared, adding or removing a field
 * changes the computed one, and stored copies of the old shape then fail to deserialize.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 启动配置数据类
 */
public class StartJsonBean implements Serializable {

    @SerializedName("code")
    public Integer code;
    @SerializedName("list")
    public ListDTO list;
    @SerializedName("msg")
    public String msg;

    /**
     * Must stay Serializable too: serializing the outer object walks into list, and a
     * non-Serializable ListDTO would throw NotSerializableException.
     */
    public static class ListDTO implements Serializable {

        @SerializedName("cmsapi")
        public String cmsapi;
        /**
         * appid is an Integer here though a String in AppConfigJsonBean's list.
         */
        @SerializedName("appid")
        public Integer appid;
        @SerializedName("appkey")
        public String appkey;
        @SerializedName("cmsdz")
        public String cmsdz;
        @SerializedName("hyapi")
        public String hyapi;
        @SerializedName("hydz")
        public String hydz;
        @SerializedName("hyuid")
        public String hyuid;
        @SerializedName("hypwd")
        public String hypwd;
        @SerializedName("wtfktp")
        public String wtfktp;
        @SerializedName("wtfkbtw")
        public String wtfkbtw;
        @SerializedName("showbfy")
        public String showbfy;
        @SerializedName("pbbfy")
        public String pbbfy;
    }
}
