/*
 * Holds only a channel group name as a public string field.
 */
package com.tordaren.app.bean.databean;

public class LiveChannelGroupDataBean {
    public String name;
}
