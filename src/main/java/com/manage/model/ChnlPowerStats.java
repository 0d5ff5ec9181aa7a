package com.manage.model;

/**
 * Consumption of one circuit of a box.
 */
public class ChnlPowerStats {
    private String title;
    private String electricity;

    public String getTitle() {
        return title;
    }

    public String getElectricity() {
        return electricity;
    }
}
