/*
 * Holds a channel name and channel id as public strings.
 */
package com.tordaren.app.bean.databean;

public class LiveEpgChannelDataBean {
    public String channel_name;
    public String channel_id;
}
