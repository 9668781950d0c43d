package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

import java.util.List;

public class VodDetailJsonBean {

    @JsonField("code")
    public Integer code;
    /**
     * list is an array here and may be empty, so check its size before reading an element.
     */
    @JsonField("list")
    public List<ListDTO> list;
    @JsonField("msg")
    public String msg;

    public static class ListDTO {

        @JsonField("vod_id")
        public String vodId;
        @JsonField("vod_name")
        public String vodName;
        /**
         * type_id_1 and type_id are separate keys, both kept as Strings.
         */
        @JsonField("type_id_1")
        public String typeId1;
        @JsonField("vod_en")
        public String vodEn;
        @JsonField("vod_actor")
        public String vodActor;
        @JsonField("vod_remarks")
        public String vodRemarks;
        @JsonField("vod_class")
        public String vodClass;
        @JsonField("vod_pic")
        public String vodPic;
        @JsonField("vod_area")
        public String vodArea;
        @JsonField("vod_lang")
        public String vodLang;
        @JsonField("vod_year")
        public String vodYear;
        /**
         * vod_score and vod_year are Strings and must be parsed before any numeric comparison.
         */
        @JsonField("vod_score")
        public String vodScore;
        @JsonField("vod_director")
        public String vodDirector;
        @JsonField("vod_content")
        public String vodContent;
        /**
         * vod_play_from and vod_play_url are kept as whole Strings; this bean does no splitting.
         */
        @JsonField("vod_play_from")
        public String vodPlayFrom;
        @JsonField("vod_play_url")
        public String vodPlayUrl;
        @JsonField("vod_pic_slide")
        public String vodPicSlide;
        @JsonField("type_id")
        public String typeId;
    }
}
