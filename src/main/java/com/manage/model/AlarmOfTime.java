/*
 * Holds six text fields, each with a getter. Only number2 and number12 have setters, and the class
 * declares no constructor. The other four fields keep null unless they are assigned by means
 * outside this class.
 */
package com.manage.model;

/**
 * One row of an alarm or measurement statistic: numbered values as text, with its place.
 */
public class AlarmOfTime {
    private String mac;
    private String address;
    private String number1;
    private String number2;
    private String number3;
    /**
     * Like the other values, this is kept as text, so any arithmetic needs parsing by the caller.
     */
    private String number12;

    public String getMac() {
        return mac;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public String getNumber3() {
        return number3;
    }

    public String getNumber12() {
        return number12;
    }

    public void setNumber12(String number12) {
        this.number12 = number12;
    }
}
