/*
 * Holds one timer entry with its push and sync details. These are ids (id, resId, sceneId,
 * timerAutoid), the target mac and addrs, titles, time and weekday, a hash value, several int
 * status fields and a selection flag. Every field has a plain getter and setter, and nothing here
 * checks the values or links them to each other. The class is Serializable, so an entry can be
 * passed whole wherever serialized objects are accepted.
 */
package com.manage.model;

import java.io.Serializable;

public class SyncTimeList implements Serializable {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    /**
     * deleteReady is an int flag and reads 0 until set.
     */
    private int deleteReady;

    public int getDeleteReady() {
        return deleteReady;
    }

    public void setDeleteReady(int deleteReady) {
        this.deleteReady = deleteReady;
    }

    private String pushTime;
    /**
     * pushStatus, status and timerDiffStatus are primitive ints, so an unset value reads as 0.
     */
    private int pushStatus;

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    private int resId;
    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    private String addrs;

    public String getAddrs() {
        return addrs;
    }

    public void setAddrs(String addrs) {
        this.addrs = addrs;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    private String hashValue;
    private String mac;
    private String titles;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;

    public String getTimerAutoid() {
        return timerAutoid;
    }

    public void setTimerAutoid(String timerAutoid) {
        this.timerAutoid = timerAutoid;
    }

    private String timerAutoid;
    private int timerDiffStatus;

    public int getTimerDiffStatus() {
        return timerDiffStatus;
    }

    public void setTimerDiffStatus(int timerDiffStatus) {
        this.timerDiffStatus = timerDiffStatus;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    private String weekday;

    /**
     * The field is named isChoose but the accessors are isChoose and setChoose. Bean tools that
     * derive a property name from the accessors therefore see choose, while a reader that goes by
     * field names sees isChoose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    private boolean isChoose;

}
