/*
 * Holds one key and value pair as plain public strings.
 */
package com.tordaren.app.bean.databean;

public class CardKeyDataBean {
    public String key;
    public String value;
}
