/*
 * Pairs an int picture value with a title string.
 */
package com.tordaren.app.bean.databean;

public class XavTypeDataBean {
    public int pic;
    public String title;
}
