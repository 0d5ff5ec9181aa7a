package com.manage.model;

import java.io.Serializable;

/**
 * Serializable record pairing an alarm name and integer type number with an on/off switch flag. It
 * can be created empty or with all three values, and every field has a setter.
 */
public class AlertsData implements Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    // 保存告警信息
    private String AlarmName;
    private int typeNumber;
    private boolean isSwitch;

    public AlertsData() {
    }

    /**
     * Sets all three fields at once. The no-arg constructor instead leaves the name null, the
     * number 0 and the switch false.
     */
    public AlertsData(String alarmName, int typeNumber, boolean isSwitch) {
        this.AlarmName = alarmName;
        this.typeNumber = typeNumber;
        this.isSwitch = isSwitch;
    }

    @Override
    public String toString() {
        return "AlertsData{" +
                "AlarmName='" + AlarmName + '\'' +
                ", typeNumber=" + typeNumber +
                ", isSwitch=" + isSwitch +
                '}';
    }

    public String getAlarmName() {
        return AlarmName;
    }

    public void setAlarmName(String alarmName) {
        AlarmName = alarmName;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }
}
