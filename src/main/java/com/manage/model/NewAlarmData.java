/*
 * Holds the latest entry from the alarm center: project and device identifiers, timing, progress
 * and stage, plus a nested Other with a measured value, threshold and unit. Most fields are
 * read-only. address, channelTitle, info, linkman, linkmanTel, mac, projectCode and projectName
 * also have setters, so a caller can fill or overwrite those after the object is built. toString
 * prints only address, channelTitle, info and projectName.
 */
package com.manage.model;

/**
 * @Description: 告警中心最新数据
 */

public class NewAlarmData {

    /**
     * id is a boxed Long and reads null when never set, while stage is a primitive int and reads
     * 0.
     */
    private Long id;
    private String projectCode;
    private String mac;
    /**
     * chnlAddr, createTime, passTime and time are all kept as raw strings; this class does no
     * parsing or format check on them.
     */
    private String chnlAddr;
    private String createTime;
    private String info;
    private String progress;
    private String typeNumber;
    private String classify;
    private String equipmentType;
    private int stage;
    private String resId;
    /**
     * valueDescribe holds the nested Other with the reading and its limits; it stays null unless
     * populated.
     */
    private Other valueDescribe;
    private String passTime;
    private String channelTitle;
    private String address;
    private String macName;
    private String linkman;
    private String linkmanTel;
    private String time;
    private String projectName;

    /**
     * Only four fields appear, so two records with the same address, channel title, info and
     * project name print identically even when their ids differ.
     */
    @Override
    public String toString() {
        return "NewAlarmData{" +
                "address='" + address + '\'' +
                ", channelTitle='" + channelTitle + '\'' +
                ", info='" + info + '\'' +
                ", projectName='" + projectName + '\'' +
                '}';
    }

    public String getAddress() {
        return address;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getChnlAddr() {
        return chnlAddr;
    }

    public String getClassify() {
        return classify;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public Long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanTel() {
        return linkmanTel;
    }

    public String getMacName() {
        return macName;
    }

    public String getMac() {
        return mac;
    }

    public String getPassTime() {
        return passTime;
    }

    public String getProgress() {
        return progress;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getResId() {
        return resId;
    }

    public int getStage() {
        return stage;
    }

    public String getTime() {
        return time;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public Other getValueDescribe() {
        return valueDescribe;
    }

    /**
     * These setters return void, unlike the chained setters of the request classes, so calls
     * cannot be chained.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkmanTel(String linkmanTel) {
        this.linkmanTel = linkmanTel;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * All fields are strings, so value and threshold arrive as text, and a numeric comparison
     * needs the caller to parse both first, e.g. "12.5" against "10".
     */
    public class Other {

        private String spd;
        private String groundWire;
        private String elecType;
        private String occurTime;
        private String threshold;
        private String value;
        private String unit;

        public String getElecType() {
            return elecType;
        }

        public String getThreshold() {
            return threshold;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public String getGroundWire() {
            return groundWire;
        }

        public String getOccurTime() {
            return occurTime;
        }

        public String getSpd() {
            return spd;
        }
    }
}
