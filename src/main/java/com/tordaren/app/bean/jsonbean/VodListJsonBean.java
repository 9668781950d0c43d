/*
 * Gson target for a paged list response: a status code and message, the current page, page count,
 * page size and total, with one ListDTO per item in list. Gson maps each field by its
 * @SerializedName value, so a Java field can be renamed freely but changing an annotation value
 * breaks the mapping.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodListJsonBean {
   @SerializedName("code")
   public Integer code;
   @SerializedName("msg")
   public String msg;
   @SerializedName("page")
   public Integer page;
   @SerializedName("pagecount")
   public Integer pagecount;
   @SerializedName("limit")
   public Integer limit;
   /**
    * Unlike the other counters, total is mapped as a String, so a numeric JSON value arrives as
    * text and must be parsed before arithmetic.
    */
   @SerializedName("total")
   public String total;
   @SerializedName("list")
   public List<ListDTO> list;

   /**
    * One entry of list; every field is a String, and a key missing from the JSON leaves its field
    * null.
    */
   public static class ListDTO {
      @SerializedName("vod_id")
      public String vodId;
      @SerializedName("type_id")
      public String typeId;
      @SerializedName("type_id_1")
      public String typeId1;
      @SerializedName("vod_class")
      public String vodClass;
      @SerializedName("vod_name")
      public String vodName;
      @SerializedName("vod_en")
      public String vodEn;
      @SerializedName("vod_pic")
      public String vodPic;
      @SerializedName("vod_pic_slide")
      public String vodPicSlide;
      @SerializedName("vod_remarks")
      public String vodRemarks;
      @SerializedName("vod_play_from")
      public String vodPlayFrom;
      @SerializedName("vod_area")
      public String vodArea;
      @SerializedName("vod_lang")
      public String vodLang;
      @SerializedName("vod_year")
      public String vodYear;
      @SerializedName("vod_director")
      public String vodDirector;
      @SerializedName("vod_actor")
      public String vodActor;
      @SerializedName("vod_content")
      public String vodContent;
      @SerializedName("vod_score")
      public String vodScore;
   }
}
