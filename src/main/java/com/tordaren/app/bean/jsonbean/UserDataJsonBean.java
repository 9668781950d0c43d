/*
 * Holds only the reply's code field, bound by Gson to the name code.
 */
package com.tordaren.app.bean.jsonbean;

import com.google.gson.annotations.SerializedName;

/**
 * @description 启动时自动登录的回复
 */
public class UserDataJsonBean {

    @SerializedName("code")
    public int code;
}
