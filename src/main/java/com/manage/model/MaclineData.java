/*
 * Request for a device's per-channel details. It carries five named parameters, set through
 * chained setters, plus the path from getApi. Bean describes one channel row: project fields,
 * channel title and address, on/off state, online state and an on/off time string. It also has an
 * isSelect flag that only callers change.
 */
package com.manage.model;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

/**
 * 模块按钮参数详情
 */

public class MaclineData implements IRequestApi {

    @HttpRename("mac")
    private String mac;
    @HttpRename("onlineStats")
    private String onlineStats;
    @HttpRename("onOrOff")
    private String onOrOff;
    /**
     * pageNo is an int while pageSize is a String; each is sent under the name in its HttpRename.
     */
    @HttpRename("pageNo")
    private int pageNo;
    @HttpRename("pageSize")
    private String pageSize;

    /**
     * Every setter returns this, so one chain can build the request, e.g. new
     * MaclineData().setMac(m).setPageNo(1).
     */
    public MaclineData setPageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public MaclineData setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }


    public MaclineData setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public MaclineData setOnOrOff(String onOrOff) {
        this.onOrOff = onOrOff;
        return this;
    }

    public MaclineData setOnlineStats(String onlineStats) {
        this.onlineStats = onlineStats;
        return this;
    }


    @Override
    public String getApi() {
        return "/project/main/v2/queryProjectMacAddrDetails.as";
    }

    public final class Bean {

        private String chnlTitle;
        private String projectCode;
        private String projectName;
        private String projectAddress;
        private int number;
        private String mac;
        /** 是否选择控制状态栏 true 选择 反之 */
        private boolean isSelect = false;
        private int onlineStats;
        private boolean stats;
        private int chnlAddr;
        private String onOffTime;


        /**
         * Splits value on single spaces and returns the piece at position: "08:30 18:00" gives
         * "08:30" at 0 and "18:00" at 1. A null value or one of three characters or fewer gives
         * "", and a position past the last piece throws ArrayIndexOutOfBoundsException.
         */
        public String getTime(String value, int position) {
            if (value != null && value.length()>3) {
                return value.split(" ")[position];
            }
            return "";
        }

        public int getChnlAddr() {
            return chnlAddr;
        }

        public String getMac() {
            return mac;
        }

        public String getChnlTitle() {
            return chnlTitle;
        }

        public int getNumber() {
            return number;
        }

        public String getOnOffTime() {
            return onOffTime;
        }

        public int getOnlineStats() {
            return onlineStats;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public boolean isStats() {
            return stats;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The only setter in Bean; isSelect starts false and is changed only through this call.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
