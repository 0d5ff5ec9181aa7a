/*
 * Serializable device record of a scene that gathers its chosen circuits in a map keyed by address
 * text, filled one circuit at a time through setData.
 */
package com.manage.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A device of a scene with its chosen circuits, keyed by circuit address ("5").
 */
public class DeviceData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mac;
    private String build;
    private String unit;
    private String room;
    private String name;
    private String phone;
    /**
     * Created empty along with the object, so getDatas never returns null; the getter hands out
     * the live map.
     */
    private HashMap<String, ChannelData> datas = new HashMap<>();

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public HashMap<String, ChannelData> getDatas() {
        return datas;
    }

    /** Adds the circuit under its address. */
    public void setData(ChannelData data) {
        // The key is getAddr() + "", so address 5 becomes "5". A second circuit with address 5
        // replaces the first, and a null data throws.
        datas.put(data.getAddr() + "", data);
    }
}
