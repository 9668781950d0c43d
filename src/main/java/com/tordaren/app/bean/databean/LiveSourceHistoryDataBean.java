/*
 * Holds a channel name and URL as public strings only.
 */
package com.tordaren.app.bean.databean;

public class LiveSourceHistoryDataBean {
    public String channel_name;
    public String channel_url;
}
