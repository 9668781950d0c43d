/*
 * Holds channel name, logo and type strings plus an int logo.
 */
package com.tordaren.app.bean.databean;

public class LivePlayFavDataBean {

    public String channel_name;
    public String channel_logo;
    public String channel_type;
    public int logo;

}
