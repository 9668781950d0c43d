/*
 * Pairs an int image id with a search word string.
 */
package com.tordaren.app.bean.databean;

public class SearchHistoryWordDataBean {
    public int img_id;
    public String word;
}
