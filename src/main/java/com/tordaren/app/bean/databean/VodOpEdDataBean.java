/*
 * Opening and ending start as empty strings, not null, until assigned.
 */
package com.tordaren.app.bean.databean;

public class VodOpEdDataBean {
    public String opening = "";
    public String ending = "";
}
