/*
 * Holds a setting item name and its value as strings.
 */
package com.tordaren.app.bean.databean;

public class LiveSettingItemDataBean {
    public String name;
    public String value;
}
