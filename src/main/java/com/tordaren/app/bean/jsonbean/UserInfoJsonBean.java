/*
 * Maps a flat user reply; every field is a String, including vip, fen and id, and any key absent
 * from the reply leaves its field null.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

public class UserInfoJsonBean {

    @SerializedName("user")
    public String user;
    @SerializedName("name")
    public String name;
    @SerializedName("vip")
    public String vip;
    @SerializedName("fen")
    public String fen;
    @SerializedName("id")
    public String id;
    @SerializedName("diary")
    public String diary;
    @SerializedName("inv")
    public String inv;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    /**
     * The openid_qq and openid_wx keys map to camelCase names; only the annotation text has to
     * match the reply.
     */
    @SerializedName("openid_qq")
    public String openidQq;
    @SerializedName("openid_wx")
    public String openidWx;
    @SerializedName("pic")
    public String pic;
}
