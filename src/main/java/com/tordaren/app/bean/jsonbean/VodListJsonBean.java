package com.tordaren.app.bean.jsonbean;

import serialization.JsonKey;

import java.util.List;

public class VodListJsonBean {
   @JsonKey("code")
   public Integer code;
   @JsonKey("msg")
   public String msg;
   @JsonKey("page")
   public Integer page;
   @JsonKey("pagecount")
   public Integer pagecount;
   @JsonKey("limit")
   public Integer limit;
   @JsonKey("total")
   public String total;
   @JsonKey("list")
   public List<ListDTO> list;

   public static class ListDTO {
      @JsonKey("vod_id")
      public String vodId;
      @JsonKey("type_id")
      public String typeId;
      @JsonKey("type_id_1")
      public String typeId1;
      @JsonKey("vod_class")
      public String vodClass;
      @JsonKey("vod_name")
      public String vodName;
      @JsonKey("vod_en")
      public String vodEn;
      @JsonKey("vod_pic")
      public String vodPic;
      @JsonKey("vod_pic_slide")
      public String vodPicSlide;
      @JsonKey("vod_remarks")
      public String vodRemarks;
      @JsonKey("vod_play_from")
      public String vodPlayFrom;
      @JsonKey("vod_area")
      public String vodArea;
      @JsonKey("vod_lang")
      public String vodLang;
      @JsonKey("vod_year")
      public String vodYear;
      @JsonKey("vod_director")
      public String vodDirector;
      @JsonKey("vod_actor")
      public String vodActor;
      @JsonKey("vod_content")
      public String vodContent;
      @JsonKey("vod_score")
      public String vodScore;
   }
}
