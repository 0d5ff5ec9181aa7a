/*
 * Holds twelve String configuration values, ICCID among them. Each is exposed through a getter
 * with no setter or constructor, so it stays null unless written without calling a method of this
 * class.
 */
package com.manage.model;

public class TlinkConfig {
    private String TF;
    private String FF;
    private String CT;
    private String FT;
    private String AT;

    public String getICCID() {
        return ICCID;
    }

    private String ICCID;

    public String getAT() {
        return AT;
    }

    public String getCT() {
        return CT;
    }

    public String getFF() {
        return FF;
    }

    public String getFH() {
        return FH;
    }

    public String getFL() {
        return FL;
    }

    public String getFB() {
        return FB;
    }

    public String getTF() {
        return TF;
    }

    public String getTH() {
        return TH;
    }

    public String getTL() {
        return TL;
    }

    public String getTB() {
        return TB;
    }

    public String getFT() {
        return FT;
    }

    private String FH;
    private String FL;
    private String TB;
    private String FB;
    private String TH;

    /**
     * The printed label is QueryTlinkConfig, not the class name. CT, FF, FT and TF are left out,
     * so a logged value shows only eight of the twelve fields.
     */
    @Override
    public String toString() {
        return "QueryTlinkConfig{" +
                "AT='" + AT + '\'' +
                ", FB='" + FB + '\'' +
                ", FH='" + FH + '\'' +
                ", FL='" + FL + '\'' +
                ", ICCID='" + ICCID + '\'' +
                ", TB='" + TB + '\'' +
                ", TH='" + TH + '\'' +
                ", TL='" + TL + '\'' +
                '}';
    }

    private String TL;
}
