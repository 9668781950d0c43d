package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

public class LoginMsgJsonBean {

    @JsonField("info")
    public InfoDTO info;
    /**
     * token sits beside info, not inside it.
     */
    @JsonField("token")
    public String token;

    public static class InfoDTO {

        @JsonField("vip")
        public String vip;
        @JsonField("name")
        public String name;
        /**
         * fen is a String, as in UserInfoJsonBean; parse it before any arithmetic.
         */
        @JsonField("fen")
        public String fen;
        @JsonField("id")
        public String id;
        @JsonField("pic")
        public String pic;
    }
}
