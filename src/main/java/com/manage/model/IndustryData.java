package com.manage.model;

/**
 * An industry of the map filter; its icon is fetched from the server and kept under the code.
 */
public class IndustryData {
    private String code;
    private String name;
    private String icon;
    private boolean isSelect;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
