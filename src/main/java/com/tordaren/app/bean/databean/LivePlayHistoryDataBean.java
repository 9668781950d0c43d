/*
 * Holds a channel's name, URL and type as public strings.
 */
package com.tordaren.app.bean.databean;

public class LivePlayHistoryDataBean {
    public String channel_name;
    public String channel_url;
    public String channel_type;
}
