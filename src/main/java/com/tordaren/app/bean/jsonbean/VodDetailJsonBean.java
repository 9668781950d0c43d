/*
 * Maps a reply whose list key is an array of ListDTO entries, each holding one item's text fields.
 * An absent list stays null rather than empty, so code that iterates it or calls list.get(0) needs
 * a null and size check first.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodDetailJsonBean {

    @SerializedName("code")
    public Integer code;
    /**
     * An array here, unlike the single list object in AppConfigJsonBean and StartJsonBean.
     */
    @SerializedName("list")
    public List<ListDTO> list;
    @SerializedName("msg")
    public String msg;

    public static class ListDTO {

        @SerializedName("vod_id")
        public String vodId;
        @SerializedName("vod_name")
        public String vodName;
        /**
         * type_id_1 and type_id are separate keys filling separate fields.
         */
        @SerializedName("type_id_1")
        public String typeId1;
        @SerializedName("vod_en")
        public String vodEn;
        @SerializedName("vod_actor")
        public String vodActor;
        @SerializedName("vod_remarks")
        public String vodRemarks;
        @SerializedName("vod_class")
        public String vodClass;
        @SerializedName("vod_pic")
        public String vodPic;
        @SerializedName("vod_area")
        public String vodArea;
        @SerializedName("vod_lang")
        public String vodLang;
        @SerializedName("vod_year")
        public String vodYear;
        @SerializedName("vod_score")
        public String vodScore;
        @SerializedName("vod_director")
        public String vodDirector;
        @SerializedName("vod_content")
        public String vodContent;
        /**
         * vodPlayFrom and vodPlayUrl are each held as one String; this class does no splitting of
         * either.
         */
        @SerializedName("vod_play_from")
        public String vodPlayFrom;
        @SerializedName("vod_play_url")
        public String vodPlayUrl;
        @SerializedName("vod_pic_slide")
        public String vodPicSlide;
        @SerializedName("type_id")
        public String typeId;
    }
}
