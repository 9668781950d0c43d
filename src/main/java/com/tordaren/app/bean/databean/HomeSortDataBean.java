/*
 * Holds a video id and name as strings, picture as int.
 */
package com.tordaren.app.bean.databean;

public class HomeSortDataBean {
    public String vod_id;
    public String vod_name;
    public int vod_pic;
}
