/*
 * Maps a login reply into a token string and an InfoDTO; a reply without info leaves that object
 * null.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

public class LoginMsgJsonBean {

    @SerializedName("info")
    public InfoDTO info;
    @SerializedName("token")
    public String token;

    public static class InfoDTO {

        /**
         * vip and fen arrive as strings, so numeric use needs parsing.
         */
        @SerializedName("vip")
        public String vip;
        @SerializedName("name")
        public String name;
        @SerializedName("fen")
        public String fen;
        @SerializedName("id")
        public String id;
        @SerializedName("pic")
        public String pic;
    }
}
