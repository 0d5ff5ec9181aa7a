/*
 * Builds a history request from mac and time, named on the wire by HttpRename and sent to the path
 * in getApi, with setters that return this. Bean holds the reply arrays.
 */
package com.manage.model;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class ChannelHistorySWYL implements IRequestApi {
    @HttpRename("mac")
    private String mac;
    @HttpRename("time")
    private String time;

    public ChannelHistorySWYL setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public ChannelHistorySWYL setTime(String time) {
        this.time = time;
        return this;
    }

    @Override
    public String getApi() {
        return "/tlink/queryTlinkChnlHistory.as";
    }

    public final class Bean{
        private String[] timeAxis;
        /**
         * The JSON keys t-yAxis and f-yAxis contain a hyphen, which a Java field name cannot, so
         * SerializedName maps them onto tyAxis and fyAxis.
         */
        @SerializedName("t-yAxis")
        private String[] tyAxis;
        @SerializedName("f-yAxis")
        private String[] fyAxis;

        public String[] getFyAxis() {
            return fyAxis;
        }

        public String[] getTimeAxis() {
            return timeAxis;
        }

        public String[] getTyAxis() {
            return tyAxis;
        }
    }
}
