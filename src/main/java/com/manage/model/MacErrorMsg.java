/*
 * Mutable pair of a mac and an error message, each with a plain getter and setter and no
 * validation.
 */
package com.manage.model;

public class MacErrorMsg {
    private String errorMsg;
    private String mac;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
