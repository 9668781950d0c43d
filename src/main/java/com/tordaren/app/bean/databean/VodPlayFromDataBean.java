/*
 * Holds a play source's id, name, URL and VIP flag as strings.
 */
package com.tordaren.app.bean.databean;

public class VodPlayFromDataBean {
    public String id;
    public String name;
    public String url;
    public String isVip;
}
