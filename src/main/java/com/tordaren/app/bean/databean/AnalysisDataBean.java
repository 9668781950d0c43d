/*
 * Holds a play code and its analysis text as strings.
 */
package com.tordaren.app.bean.databean;

public class AnalysisDataBean {
    public String playcode;
    public String playanalysis;
}
