/*
 * Gson target for a category response: three string fields identify the classify entry, and four
 * lists each hold type and name pairs read from their own JSON key.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XavVodSortJsonBean {
   @SerializedName("classify")
   public String classify;
   @SerializedName("classify_cn")
   public String classifyCn;
   @SerializedName("classify_id")
   public String classifyId;
   @SerializedName("ViP")
   public List<ViPDTO> viP;
   @SerializedName("SWAGSWAG")
   public List<SWAGSWAGDTO> swagswag;
   @SerializedName("FC2PPVFC2PPV")
   public List<FC2PPVFC2PPVDTO> fc2ppvfc2ppv;
   @SerializedName("yuanchuangMainland")
   public List<YuanchuangMainlandDTO> yuanchuangMainland;

   public static class ViPDTO {
      @SerializedName("type")
      public String type;
      @SerializedName("name")
      public String name;
   }

   /**
    * Here and in the next two classes type is Object, so Gson keeps whatever JSON value arrives
    * (text as String, a number as Double, an object as a map), while ViPDTO reads it as String;
    * check with instanceof before casting.
    */
   public static class SWAGSWAGDTO {
      @SerializedName("type")
      public Object type;
      @SerializedName("name")
      public String name;
   }

   public static class FC2PPVFC2PPVDTO {
      @SerializedName("type")
      public Object type;
      @SerializedName("name")
      public String name;
   }

   public static class YuanchuangMainlandDTO {
      @SerializedName("type")
      public Object type;
      @SerializedName("name")
      public String name;
   }
}
