package com.manage.model;

/**
 * Number of alarms of one kind.
 */
public class AlarmTypeData {
    private String info;
    private int number;

    public String getInfo() {
        return info;
    }

    public int getNumber() {
        return number;
    }
}
