/*
 * Serializable timer record of a device. It holds ids, mac, circuit addresses and titles, schedule
 * time and weekday, a type and a selection flag, each stored as given with no checks.
 */
package com.manage.model;

import java.io.Serializable;

/**
 * A built-in or latitude timer of a device (analyticalTimingList); titles, address and name come
 * from the server's "others".
 */
public class TimingList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * id and resId are ints and autoId is a long. id, resId and name have setters only, so their
     * values leave this object only through Gson or serialization.
     */
    private int id;
    private long autoId;
    private int resId;
    private String mac;
    /**
     * Addresses and titles stay single strings as set; nothing here splits them or keeps their
     * counts matching.
     */
    private String channelAddrs;
    private String titles;
    private String address;
    private String name;
    private String status;
    private String time;
    private String weekday;
    private int type;
    /**
     * Selection flag for the list. It is not transient, so a serialized copy keeps whether the
     * timer was chosen, and Gson reads and writes it under the key isChoose.
     */
    private boolean isChoose;

    public void setId(int id) {
        this.id = id;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getChannelAddrs() {
        return channelAddrs;
    }

    public void setChannelAddrs(String channelAddrs) {
        this.channelAddrs = channelAddrs;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }
}
