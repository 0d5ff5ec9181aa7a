/*
 * Describes the request for a channel's trend history. The chained setters fill mac, addr,
 * startTime and endTime, each sent under the parameter name given in its HttpRename, and getApi
 * supplies the server path for the call. The nested Bean receives the reply, holding one string
 * array per series plus xAxis.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class ChannelHistory implements IRequestApi {
    @HttpRename("mac")
    private String mac;
    @HttpRename("addr")
    private String addr;
    @HttpRename("startTime")
    private String startTime;
    @HttpRename("endTime")
    private String endTime;

    /**
     * Each setter returns this, so a request can be built in one chain such as new
     * ChannelHistory().setMac(m).setAddr(a); fields left unset stay null.
     */
    public ChannelHistory setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public ChannelHistory setAddr(String addr) {
        this.addr = addr;
        return this;
    }

    public ChannelHistory setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public ChannelHistory setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * The path is fixed, so every instance goes to the same endpoint whatever its fields hold.
     */
    @Override
    public String getApi() {
        return "/trend/channelHistory.as";
    }

    /**
     * Has getters only; nothing in this class fills the arrays, and each stays null unless a reply
     * fills it.
     */
    public final class Bean{
        private String[] lstGA,lstAA,lstBA,lstCA,xAxis;
        private String[] lstGT,lstAT,lstBT,lstCT;
        private String[] lstGV,lstAV,lstBV,lstCV;
        private String[] lstGLd;

        public String[] getLstGA() {
            return lstGA;
        }

        public String[] getLstAA() {
            return lstAA;
        }

        public String[] getLstBA() {
            return lstBA;
        }

        public String[] getLstCA() {
            return lstCA;
        }

        public String[] getLstGT() {
            return lstGT;
        }

        public String[] getLstAT() {
            return lstAT;
        }

        public String[] getLstBT() {
            return lstBT;
        }

        public String[] getLstCT() {
            return lstCT;
        }

        public String[] getLstGV() {
            return lstGV;
        }

        public String[] getLstAV() {
            return lstAV;
        }

        public String[] getLstBV() {
            return lstBV;
        }

        public String[] getLstCV() {
            return lstCV;
        }

        public String[] getLstGLd() {
            return lstGLd;
        }

        public String[] getxAxis() {
            return xAxis;
        }
    }
}
