/*
 * Holds three string arrays, warn, alarm and xAxis, returned to callers as the same references.
 */
package com.manage.model;

/**
 * 告警趋势统计
 */
public class AlarmTrend {

    private String[] warn;
    private String[] xAxis;
    private String[] alarm;

    public String[] getWarn() {
        return warn;
    }

    public String[] getAlarm() {
        return alarm;
    }

    public String[] getxAxis() {
        return xAxis;
    }
}
