package com.tordaren.app.bean.jsonbean;

import serialization.JsonField;

/**
 * A flat object with no code or msg wrapper; every field is a String and may be null.
 */
public class UserInfoJsonBean {

    @JsonField("user")
    public String user;
    @JsonField("name")
    public String name;
    @JsonField("vip")
    public String vip;
    @JsonField("fen")
    public String fen;
    @JsonField("id")
    public String id;
    @JsonField("diary")
    public String diary;
    @JsonField("inv")
    public String inv;
    @JsonField("email")
    public String email;
    @JsonField("phone")
    public String phone;
    /**
     * Underscored keys map to camelCase names: openid_qq becomes openidQq and openid_wx becomes
     * openidWx.
     */
    @JsonField("openid_qq")
    public String openidQq;
    @JsonField("openid_wx")
    public String openidWx;
    @JsonField("pic")
    public String pic;
}
