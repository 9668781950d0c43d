/*
 * Holds a filter name and its value as public strings.
 */
package com.tordaren.app.bean.databean;

public class FilterDataBean {
    public String name;
    public String value;
}
