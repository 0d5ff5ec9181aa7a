/*
 * Holds one configured channel's humidity and temperature limits together with an alarm switch.
 * Only alarmEnable can be changed, through setAlarmEnable. The four limits are read-only strings,
 * so comparing a reading with them means parsing first.
 */
package com.manage.model;

/**
 * @Description: 参数配置的通道
 */

public class ParamHumidity {

    private int nodeId;
    private String nodeName;
    private String humLower;
    private String humUpper;
    private String temLower;
    private String temUpper;
    /**
     * alarmEnable is false until it is set by parsing or by setAlarmEnable.
     */
    private boolean alarmEnable;

    /**
     * nodeId is wrapped in quotes although it is an int, so node 3 prints as nodeId='3'.
     */
    @Override
    public String toString() {
        return "ParamHumidity{" +
                "nodeId='" + nodeId + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", humLower='" + humLower + '\'' +
                ", humUpper='" + humUpper + '\'' +
                ", temLower='" + temLower + '\'' +
                ", temUpper='" + temUpper + '\'' +
                ", alarmEnable=" + alarmEnable +
                '}';
    }

    public int getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getHumLower() {
        return humLower;
    }

    public String getHumUpper() {
        return humUpper;
    }

    public String getTemLower() {
        return temLower;
    }

    public String getTemUpper() {
        return temUpper;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }
}
