/*
 * Holds a single title string with no behaviour of its own.
 */
package com.tordaren.app.bean.databean;

public class VodPlayToolsTitleDataBean {
    public String title;
}
