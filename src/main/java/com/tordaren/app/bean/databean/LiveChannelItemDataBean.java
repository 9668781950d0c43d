/*
 * Holds one live channel's fields; percent is an int and isFav a boolean, all others are strings.
 */
package com.tordaren.app.bean.databean;

public class LiveChannelItemDataBean {
    public String id;
    public String name;
    public String url;
    public String logo;
    public String isVip;
    public String num;
    public String epg;
    public String nextEpg;
    public int percent;
    public boolean isFav;

    public String itemEpg;
}
