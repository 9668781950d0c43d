/*
 * Holds a user name and password as plain public strings.
 */
package com.tordaren.app.bean.databean;

public class UserNameDataBean {
    public String userName;
    public String userPwd;
}
