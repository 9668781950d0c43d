/*
 * Holds a setting group name and its value as strings.
 */
package com.tordaren.app.bean.databean;

public class LiveSettingGroupDataBean {
    public String name;
    public String value;
}
