/*
 * Maps a reply with boolean flags, token, server and date text, an announcement and a list of
 * categories, each of which lists its channels.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * These keys are capitalised, so each SerializedName string must keep that case to match.
 */
public class LiveChannelItemJsonBean {

    /**
     * Boxed Booleans stay null when absent, so if (auth) unboxes and throws NullPointerException;
     * Boolean.TRUE.equals(auth) avoids that.
     */
    @SerializedName("Auth")
    public Boolean auth;
    @SerializedName("ForceOnLine")
    public Boolean forceOnLine;
    @SerializedName("IsTrial")
    public Boolean isTrial;
    @SerializedName("Token")
    public String token;
    @SerializedName("OLServer")
    public String oLServer;
    @SerializedName("Date")
    public String date;
    @SerializedName("Announcement")
    public String announcement;
    @SerializedName("Channel")
    public List<ChannelDTO> channel;

    public static class ChannelDTO {

        @SerializedName("CategoryName")
        public String categoryName;
        @SerializedName("Password")
        public String password;
        /**
         * The key Channel is reused one level down with a different element type, ChannelDTO1.
         */
        @SerializedName("Channel")
        public List<ChannelDTO1> channel;

        public static class ChannelDTO1 {

            /**
             * Num is a String, so sorting by it compares text: "10" comes before "9".
             */
            @SerializedName("Num")
            public String num;
            @SerializedName("Name")
            public String name;
            @SerializedName("Logo")
            public String logo;
            @SerializedName("Id")
            public String id;
            @SerializedName("Url")
            public String url;
        }
    }
}
