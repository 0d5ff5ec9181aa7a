/*
 * Flat record of a metered unit: its location (build, unit, room), device mac, occupant name and
 * phone, electricity and status text, and an int online flag. It has no constructor arguments or
 * setters, so none of its own methods ever assign a field.
 */
package com.manage.model;

public class ElectricityData {
    private String build;
    private String unit;
    private String room;
    private String mac;
    private String name;

    private String phone;
    private String electricity;
    private String status;
    private int online;

    /**
     * Prints six fields and leaves out phone, electricity and status; online is an int but is
     * shown in quotes.
     */
    @Override
    public String toString() {
        return "ElectricityData{" +
                "build='" + build + '\'' +
                ", unit='" + unit + '\'' +
                ", room='" + room + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", online='" + online + '\'' +
                '}';
    }

    public String getBuild() {
        return build;
    }

    public String getUnit() {
        return unit;
    }

    public String getRoom() {
        return room;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getElectricity() {
        return electricity;
    }

    public String getStatus() {
        return status;
    }

    public int getOnline() {
        return online;
    }
}
