/*
 * Stores one watched video's details plus a resume point: vod_current_time is a long,
 * vod_play_url_index an int, and every other field a string.
 */
package com.tordaren.app.bean.databean;

public class VodPlayHistoryDataBean {
    public String vod_id;
    public String vod_year;
    public String vod_lang;
    public String vod_play_from;
    public String vod_name;
    public String vod_pic;
    public String vod_play_url_title;
    public String vod_area;
    public String vod_actor;
    public String vod_director;
    public String vod_remarks;
    public String vod_content;
    public long vod_current_time;
    public int vod_play_url_index;
}
