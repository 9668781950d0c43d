/*
 * Gson maps the JSON keys pid, pjie, pfen_num, pname, pstate and pvip_num onto six String fields,
 * renaming three to camel case.
 */
package com.tordaren.app.bean.databean;

import com.google.gson.annotations.SerializedName;

public class PointsDataBean {
    @SerializedName("pid")
    public String pid;

    @SerializedName("pjie")
    public String pJie;

    @SerializedName("pfen_num")
    public String pfenNum;

    @SerializedName("pname")
    public String pname;

    @SerializedName("pstate")
    public String pstate;

    @SerializedName("pvip_num")
    public String pvipNum;
}
