/*
 * Holds a video id and name as plain public strings.
 */
package com.tordaren.app.bean.databean;

public class VodListSortDataBean {
    public String vod_id;
    public String vod_name;
}
