package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

import java.util.List;

/**
 * These keys are capitalised, so each JsonField string must keep that case to match.
 */
public class LiveChannelItemJsonBean {

    /**
     * These Booleans may be null, so test them with Boolean.TRUE.equals rather than by unboxing.
     */
    @JsonField("Auth")
    public Boolean auth;
    @JsonField("ForceOnLine")
    public Boolean forceOnLine;
    @JsonField("IsTrial")
    public Boolean isTrial;
    @JsonField("Token")
    public String token;
    @JsonField("OLServer")
    public String oLServer;
    @JsonField("Date")
    public String date;
    @JsonField("Announcement")
    public String announcement;
    @JsonField("Channel")
    public List<ChannelDTO> channel;

    public static class ChannelDTO {

        @JsonField("CategoryName")
        public String categoryName;
        @JsonField("Password")
        public String password;
        /**
         * The key Channel is reused at two levels: a list of categories above, and a list of
         * entries inside each category.
         */
        @JsonField("Channel")
        public List<ChannelDTO1> channel;

        public static class ChannelDTO1 {

            @JsonField("Num")
            public String num;
            @JsonField("Name")
            public String name;
            @JsonField("Logo")
            public String logo;
            @JsonField("Id")
            public String id;
            @JsonField("Url")
            public String url;
        }
    }
}
