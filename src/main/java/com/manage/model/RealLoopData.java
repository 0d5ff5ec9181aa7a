/*
 * Holds one loop's data: device mac, loop type, id, address, detected value with its unit, status,
 * data category, lower and upper alarm limits and an alarm value. Each of the eleven fields has a
 * plain getter and setter. The detected value and both limits are kept as text, while alarmValue
 * and loopType are ints, so comparing a reading with its limits means parsing them first.
 */
package com.manage.model;

public class RealLoopData {
    private String mac;
    private int loopType;
    private String id;
    private String unit;
    private String loopAddr;
    private String detectValue;
    private String loopStatus;
    private String alarmLower;

    public String getAlarmLower() {
        return alarmLower;
    }

    public void setAlarmLower(String alarmLower) {
        this.alarmLower = alarmLower;
    }

    public String getAlarmUpper() {
        return alarmUpper;
    }

    public void setAlarmUpper(String alarmUpper) {
        this.alarmUpper = alarmUpper;
    }

    /**
     * alarmValue is a primitive int and reads 0 when never set, which cannot be told apart from a
     * real 0.
     */
    public int getAlarmValue() {
        return alarmValue;
    }

    public void setAlarmValue(int alarmValue) {
        this.alarmValue = alarmValue;
    }

    private String alarmUpper;
    private int alarmValue;

    public String getDataCategory() {
        return dataCategory;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    private String dataCategory;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Leaves out id, loopAddr, loopStatus and dataCategory. loopType is quoted though it is an
        // int, e.g. loopType='1'.
        return "RealLoopData{" +
                "mac='" + mac + '\'' +
                ", loopType='" + loopType + '\'' +
                ", alarmLower='" + alarmLower + '\'' +
                ", alarmUpper='" + alarmUpper + '\'' +
                ", alarmValue=" + alarmValue +
                ", unit='" + unit + '\'' +
                ", detectValue='" + detectValue + '\'' +
                '}';
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLoopAddr() {
        return loopAddr;
    }

    public void setLoopAddr(String loopAddr) {
        this.loopAddr = loopAddr;
    }

    public String getDetectValue() {
        return detectValue;
    }

    public void setDetectValue(String detectValue) {
        this.detectValue = detectValue;
    }

    public String getLoopStatus() {
        return loopStatus;
    }

    public void setLoopStatus(String loopStatus) {
        this.loopStatus = loopStatus;
    }

    public int getLoopType() {
        return loopType;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }
}
