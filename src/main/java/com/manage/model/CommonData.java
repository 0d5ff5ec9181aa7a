package com.manage.model;

/**
 * A name with a value (rows of settings and figures) or with an icon (menu entries).
 */
public class CommonData {
    private String name;
    private String value;
    private int icon;

    public CommonData(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public CommonData(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }
}
