/*
 * Plain Serializable record of one device comparison: ids, type, the two devices with their names,
 * a title, a threshold and a validity period. Callers or Gson set all of it, with no checks.
 */
package com.manage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One comparison of two devices (analyticalCompareList): device1/device2 are the server's cpia/cpib,
 * name1/name2 and title come from its "others" (locationA, locationB, title).
 */
public class CompareData implements Serializable {
    /**
     * Fixed version id, so a serialized copy still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String configName;
    private String cpType;
    /**
     * Gson reads and writes this field under the key cpia, so JSON written from this object also
     * says cpia, not device1; renaming the Java field leaves the wire name unchanged.
     */
    @SerializedName("cpia")
    private String device1;
    @SerializedName("cpib")
    private String device2;
    private String name1;
    private String name2;
    private String title;
    /**
     * The threshold and both dates are plain strings; nothing here parses or compares them.
     */
    private String threshold;
    /**
     * Setter only: status goes out through Gson or serialization but cannot be read back here.
     */
    private int status;
    private String effectDate;
    private String invalidDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getCpType() {
        return cpType;
    }

    public void setCpType(String cpType) {
        this.cpType = cpType;
    }

    public String getDevice1() {
        return device1;
    }

    public void setDevice1(String device1) {
        this.device1 = device1;
    }

    public String getDevice2() {
        return device2;
    }

    public void setDevice2(String device2) {
        this.device2 = device2;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }
}
