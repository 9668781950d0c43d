/*
 * Maps a live-list reply: status numbers and text, a Category list of strings, and a Live list of
 * LiveDTO entries.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveListJsonBean {

    @SerializedName("accountype")
    public Integer accountype;
    @SerializedName("ret")
    public Integer ret;
    @SerializedName("sinfo")
    public String sinfo;
    @SerializedName("statu_info")
    public String statuInfo;

    /**
     * The same key Category is a string array at this level but a single string inside LiveDTO.
     */
    @SerializedName("Category")
    public List<String> category;

    @SerializedName("Live")
    public List<LiveDTO> live;

    public static class LiveDTO {

        /**
         * id is a boxed Integer, null when absent, while enable is a String needing a text
         * comparison.
         */
        @SerializedName("id")
        public Integer id;
        @SerializedName("logo")
        public String logo;
        @SerializedName("name")
        public String name;
        @SerializedName("Category")
        public String category;
        @SerializedName("httpurl")
        public String httpurl;
        @SerializedName("epg")
        public String epg;
        @SerializedName("enable")
        public String enable;
    }
}
