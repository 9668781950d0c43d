/*
 * Gson fills these six String fields from JSON keys of the same names; the annotations keep that
 * mapping fixed if fields are renamed.
 */
package com.tordaren.app.bean.databean;

import com.google.gson.annotations.SerializedName;

public class LiveChannelLogoDataBean {
    @SerializedName("epgid")
    public String epgid;

    @SerializedName("logo")
    public String logo;

    @SerializedName("name")
    public String name;

    @SerializedName("note")
    public String note;

    @SerializedName("status")
    public String status;

    @SerializedName("tvid")
    public String tvid;
}
