package com.tordaren.app.bean.jsonbean;

import serialization.JsonKey;

import java.util.List;

public class XavVodSortJsonBean {
   @JsonKey("classify")
   public String classify;
   @JsonKey("classify_cn")
   public String classifyCn;
   @JsonKey("classify_id")
   public String classifyId;
   @JsonKey("ViP")
   public List<ViPDTO> viP;
   @JsonKey("SWAGSWAG")
   public List<SWAGSWAGDTO> swagswag;
   @JsonKey("FC2PPVFC2PPV")
   public List<FC2PPVFC2PPVDTO> fc2ppvfc2ppv;
   @JsonKey("yuanchuangMainland")
   public List<YuanchuangMainlandDTO> yuanchuangMainland;

   public static class ViPDTO {
      @JsonKey("type")
      public String type;
      @JsonKey("name")
      public String name;
   }

   public static class SWAGSWAGDTO {
      @JsonKey("type")
      public Object type;
      @JsonKey("name")
      public String name;
   }

   public static class FC2PPVFC2PPVDTO {
      @JsonKey("type")
      public Object type;
      @JsonKey("name")
      public String name;
   }

   public static class YuanchuangMainlandDTO {
      @JsonKey("type")
      public Object type;
      @JsonKey("name")
      public String name;
   }
}
