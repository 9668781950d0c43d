/*
 * Pairs an int image value with a name string, no behaviour.
 */
package com.tordaren.app.bean.databean;

public class HomeRightPersonDataBean {
    public int img;
    public String name;
}
