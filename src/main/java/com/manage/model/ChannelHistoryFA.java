/*
 * Builds a history request from mac, yearMonth and msgType, each sent under its HttpRename name to
 * the path from getApi, with chained setters that return this. Bean holds the reply as two string
 * arrays, timeAxis and yAxis.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public class ChannelHistoryFA implements IRequestApi {
    @HttpRename("mac")
    private String mac;
    @HttpRename("yearMonth")
    private String yearMonth;
    @HttpRename("msgType")
    private String msgType;

    public ChannelHistoryFA setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public ChannelHistoryFA setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
        return this;
    }

    public ChannelHistoryFA setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    @Override
    public String getApi() {
        return "/forsafe/queryForsafeChnllHistory.as";
    }

    /**
     * Both arrays stay null until a reply fills them.
     */
    public final class Bean{
        private String[] timeAxis,yAxis;

        public String[] getTimeAxis() {
            return timeAxis;
        }

        public String[] getyAxis() {
            return yAxis;
        }
    }

}
