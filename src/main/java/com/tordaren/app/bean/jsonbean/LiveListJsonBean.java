package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

import java.util.List;

/**
 * Mixes lower-case keys with the capitalised Category and Live, and each annotation must match
 * exactly.
 */
public class LiveListJsonBean {

    @JsonField("accountype")
    public Integer accountype;
    @JsonField("ret")
    public Integer ret;
    @JsonField("sinfo")
    public String sinfo;
    @JsonField("statu_info")
    public String statuInfo;

    @JsonField("Category")
    public List<String> category;

    @JsonField("Live")
    public List<LiveDTO> live;

    public static class LiveDTO {

        @JsonField("id")
        public Integer id;
        @JsonField("logo")
        public String logo;
        @JsonField("name")
        public String name;
        /**
         * Here Category is a single String per entry, while the top-level Category is a List of
         * Strings.
         */
        @JsonField("Category")
        public String category;
        @JsonField("httpurl")
        public String httpurl;
        @JsonField("epg")
        public String epg;
        /**
         * enable is a String, not a Boolean, so its text must be compared.
         */
        @JsonField("enable")
        public String enable;
    }
}
