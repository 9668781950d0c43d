/*
 * Holds one video entry that Gson parses from snake_case JSON keys, and derives two display
 * strings from it on demand. Both derived values are cached in transient fields, which Gson skips.
 * They are computed once per object and are not refreshed if the public fields change later.
 */
package com.tordaren.app.bean.databean;

import com.google.gson.annotations.SerializedName;

import android.text.Html;
import android.text.TextUtils;

import app.util3.StringDecoder;

public class VodListDataBean {

    @SerializedName("vod_id")
    public String vodId;

    @SerializedName("type_id")
    public Integer typeId;

    @SerializedName("vod_area")
    public String vodArea;

    @SerializedName("vod_name")
    public String vodName;

    @SerializedName("vod_remarks")
    public String vodRemarks;

    @SerializedName("vod_actor")
    public String vodActor;

    @SerializedName("vod_year")
    public String vodYear;

    @SerializedName("vod_content")
    public String vodContent;

    @SerializedName("vod_pic")
    public String vodPic;

    @SerializedName("vod_load_pic")
    public int vodLoadPic;

    @SerializedName("vod_score")
    public String vodScore;

    @SerializedName("vod_play_from")
    public String vodPlayFrom;

    @SerializedName("vod_down_url")
    public String vodDownUrl;


    private transient CharSequence cachedHtmlContent;
    private transient String cachedYearAreaLang;
    /**
     * 获取HTML转换后的内容
     */
    public CharSequence getHtmlContent() {
        // Converts vodContent from HTML once; when vodContent is null or empty nothing is cached,
        // so an empty string is returned and the check repeats each call.
        if (cachedHtmlContent == null && !TextUtils.isEmpty(vodContent)) {
            cachedHtmlContent = Html.fromHtml(vodContent);
        }
        return cachedHtmlContent != null ? cachedHtmlContent : "";
    }
    public String getYearAreaLang(){
        // Joins year, area and language, skipping empty ones and inserting the
        // StringDecoder.decode result only between present parts; e.g. with only area and language
        // set, the result is area, separator, language.
        if(cachedYearAreaLang == null ){
            StringBuilder builder = new StringBuilder();
            if(!TextUtils.isEmpty(vodYear)) builder.append(vodYear);
            if(!TextUtils.isEmpty(vodArea)){
                if(builder.length() > 0 )builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(vodArea);
            }
            if(!TextUtils.isEmpty(vodLang)){
                if(builder.length() > 0) builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(vodLang);
            }
            cachedYearAreaLang = builder.toString();
        }
        return cachedYearAreaLang;
    }

    @SerializedName("vod_lang")
    public String vodLang;

}
