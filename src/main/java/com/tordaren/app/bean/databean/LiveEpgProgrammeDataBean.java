/*
 * Holds one programme's title, channel and start and stop fields, all strings.
 */
package com.tordaren.app.bean.databean;

public class LiveEpgProgrammeDataBean {
    public String start_time;
    public String stop_time;
    public String channel;
    public String title;
    public String start;
    public String stop;
}
