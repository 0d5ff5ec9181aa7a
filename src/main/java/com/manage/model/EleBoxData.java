package com.manage.model;

/**
 * Address of a box for the live data connection.
 */
public class EleBoxData {
    private String ip;
    private String port;

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }
}
