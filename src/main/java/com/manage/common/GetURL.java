/*
 * Builds the HTTP endpoint strings the app calls, one static method per server action, each
 * returning a new String. Every method except the weather one joins a fixed path onto
 * StaticDatas.ServerIP. That field is read at the moment of the call, so a change to it affects
 * every URL built afterwards and no result is cached. Only three results carry query parameters in
 * the URL itself: the global info, weather and BPK ones. For the rest the caller sends parameters
 * in the request body, as RealTime does with a form body for the real-time URL. No method checks
 * its output or touches the network.
 */
package com.manage.common;

/**
 * 获取网络URL
 */
public class GetURL {
    /**
     * 获取项目信息
     *
     * @return json格式
     */
    public static String getGBLInfoURL() {
        // Each method creates its own StringBuilder, so calls share no buffer and the only shared
        // input is the static ServerIP.
        StringBuilder geturl = new StringBuilder();
        // Each path starts with a slash and nothing is inserted between it and ServerIP, so
        // ServerIP has to supply the scheme and host itself; a trailing slash on it would give a
        // double slash, and a null value would give the text null/portal/gblinfo.as?.
        geturl.append(StaticDatas.ServerIP + "/portal/gblinfo.as?");
        // The trailing question mark added on the line above opens this query. Its four parameters
        // rf, fw, kf and e all have constant values, with e set to ESTATE_V3, so callers cannot
        // vary them. kf=base64 also appears in the BPK URL near the end of the class.
        geturl.append("rf=json&fw=login&kf=base64&e=").append("ESTATE_V3");

        return geturl.toString();
    }

    /**
     * 获取登录账号信息
     *
     * @return json格式
     */
    public static String getAccountLoginURL() {
        StringBuilder geturl = new StringBuilder();
        // Carries no query string, so any login parameters have to be sent by the caller in the
        // request body; logout, page authority, SMS code, password and account routes in this
        // class share the same /portal prefix.
        geturl.append(StaticDatas.ServerIP + "/portal/login.as");
        return geturl.toString();
    }

    /**
     * 获取天气信息
     *
     * @return json格式
     */
    public static String getWeatherURL(String cityName) {
        StringBuilder geturl = new StringBuilder();
        // Unlike every other method here, this one ignores ServerIP and targets a fixed external
        // host over plain http. Changing the server address therefore has no effect on it.
        geturl.append("http://wthrcdn.etouch.cn/weather_mini?");
        // cityName is appended exactly as passed, so any encoding the value needs must be done by
        // the caller; a null argument becomes the literal text null after city=.
        geturl.append("city=" + cityName);
        return geturl.toString();
    }

    /**
     * 退出登录
     *
     * @return json格式
     */
    public static String getLogoutURL() {
        StringBuilder geturl = new StringBuilder();
        // Counterpart of getAccountLoginURL under the same /portal prefix.
        geturl.append(StaticDatas.ServerIP + "/portal/logout.as");
        return geturl.toString();
    }

    /**
     * 获取portal网站页面权限
     *
     * @return json格式
     */
    public static String getPortalPageAuth() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/portal/pageAuth.as");
        return geturl.toString();
    }

    /**
     * 获取首页告警弹窗的告警配置
     *
     * @return json格式
     */
    public static String getAlarmPoPupConfigURL() {
        StringBuilder geturl = new StringBuilder();
        // Read side of the home page alarm popup settings; getUpdateAlarmPoPupConfig below writes
        // them through the sibling update path under the same /member prefix, the only /member
        // routes in this class.
        geturl.append(StaticDatas.ServerIP + "/member/queryAlarmPoPupConfig.as");
        return geturl.toString();
    }

    /**
     * 保存首页告警弹窗的告警配置
     *
     * @return json格式
     */
    public static String getUpdateAlarmPoPupConfig() {
        StringBuilder geturl = new StringBuilder();
        // Write counterpart of getAlarmPoPupConfigURL; both paths differ only in the query/update
        // verb.
        geturl.append(StaticDatas.ServerIP + "/member/updateAlarmPoPupConfig.as");
        return geturl.toString();
    }

    /**
     * 获取首页最近告警列表
     *
     * @return json格式
     */
    public static String getQueryRealtimeAlarm() {
        StringBuilder geturl = new StringBuilder();
        // First of the home page routes under /project/main/v3; the /project/main/v2 routes
        // further down form a separate set, so a method cannot be moved between them by changing
        // only the version segment.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/queryRealtimeAlarm.as");
        return geturl.toString();
    }

    /**
     * 获取首页告警接口
     *
     * @return json格式
     */
    public static String getAlarmTrend() {
        StringBuilder geturl = new StringBuilder();
        // Alarm trend for the home page, beside the realtime list above and the ignore action
        // below, all in the v3 set.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/queryAlarmStatisticsTrend.as");
        return geturl.toString();
    }

    /**
     * 获取首页忽略告警接口
     *
     * @return json格式
     */
    public static String getAlarmHandling() {
        StringBuilder geturl = new StringBuilder();
        // Alarm handling endpoint in the v3 set; the description calls it the ignore action for
        // home page alarms.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/alarmHandling.as");
        return geturl.toString();
    }

    /**
     * 批量远程控制接口
     *
     * @return json格式
     */
    public static String getBatchRemotectrlURL() {
        StringBuilder geturl = new StringBuilder();
        // Batch remote control lives in the v2 set, while single-device control uses
        // /app/remotectrl.as from getPostCMDURL.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/batchRemotectrl.as");
        return geturl.toString();
    }

    /**
     * 批量合闸接口
     */
    public static String getSwitchOverURL() {
        StringBuilder geturl = new StringBuilder();
        // Unlike its neighbours this path has no version segment and sits directly under
        // /project/main.
        geturl.append(StaticDatas.ServerIP + "/project/main/switchover.as");
        return geturl.toString();
    }

    /**
     * 获取项目对应MAC的主则回路和子则回路
     *
     * @return json格式
     */
    public static String getQueryMacListURL() {
        StringBuilder geturl = new StringBuilder();
        // Returns main and sub circuits per MAC in the v3 set; getMacOnlineURL below checks online
        // status in the same set.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/queryProjectMacDetails.as");
        return geturl.toString();
    }

    /**
     * 检查设备在线状态
     *
     * @return json格式
     */
    public static String getMacOnlineURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/checkMacOnlineStatus.as");
        return geturl.toString();
    }


    /**
     * 上传图纸设备位置数据
     */
    public static String getDevicesUploadURL() {
        StringBuilder geturl = new StringBuilder();
        // Upload of device positions on drawings, under /box/icon, apart from the other /box
        // routes.
        geturl.append(StaticDatas.ServerIP + "/box/icon/upload.as");
        return geturl.toString();
    }

    /**
     * 查询运维工单
     */
    public static String getFindMaintenanceURL() {
        StringBuilder geturl = new StringBuilder();
        // Work order query; getUpdateMaintenance below shares the /maintenance prefix.
        geturl.append(StaticDatas.ServerIP + "/maintenance/findMaintenance.as");
        return geturl.toString();
    }

    /**
     * 更新运维工单
     */
    public static String getUpdateMaintenance() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/maintenance/updateMaintenance.as");
        return geturl.toString();
    }

    /**
     * 保存维修前图片地址
     */
    public static String getMaintBeforeURL() {
        StringBuilder geturl = new StringBuilder();
        // Before and after photo routes differ only in the before/after path segment, so a caller
        // choosing between them must pick the matching method.
        geturl.append(StaticDatas.ServerIP + "/maintenance/imgUrl/before/upload.as");
        return geturl.toString();
    }

    /**
     * 保存维修后图片地址
     */
    public static String getMaintAfterURL() {
        StringBuilder geturl = new StringBuilder();
        // After-repair counterpart of getMaintBeforeURL.
        geturl.append(StaticDatas.ServerIP + "/maintenance/imgUrl/after/upload.as");
        return geturl.toString();
    }

    /**
     * 查询设备实时数据
     */
    public static String getRealTimeURL() {
        StringBuilder geturl = new StringBuilder();
        // Used by RealTime.getChannels, which posts a form body holding the MAC with the session
        // cookie every three seconds. When the device has a LAN ip and port configured, RealTime
        // replaces this URL with the device's own realtime.xml address, and the reply is then
        // parsed differently.
        geturl.append(StaticDatas.ServerIP + "/app/query/channels.as");
        return geturl.toString();
    }

    /**
     * 查询设备回路
     */
    public static String getBoxChannelsURL() {
        StringBuilder geturl = new StringBuilder();
        // Circuit list of one box under /project/main/query, separate from the live readings route
        // above.
        geturl.append(StaticDatas.ServerIP + "/project/main/query/box/channels.as");
        return geturl.toString();
    }

    /**
     * 异常开关解锁
     */
    public static String getSwitchUnlockURL() {
        StringBuilder geturl = new StringBuilder();
        // Both /box-control routes live here and in getRemoteSwitchLockURL; this one unlocks a
        // switch in an abnormal state.
        geturl.append(StaticDatas.ServerIP + "/box-control/abnormalSwitchUnlock.as");
        return geturl.toString();
    }

    /**
     * 远程控制
     */
    public static String getPostCMDURL() {
        StringBuilder geturl = new StringBuilder();
        // Single-device remote control under /app, as opposed to the batch v2 route.
        geturl.append(StaticDatas.ServerIP + "/app/remotectrl.as");
        return geturl.toString();
    }

    /**
     * App扫码，根据MAC获取回路名称
     */
    public static String getChnlAttrByMacURL() {
        StringBuilder geturl = new StringBuilder();
        // First of the QR-scan routes under /box: this one reads channel attributes by MAC, and
        // the three update routes below change device name, group title and channel attributes.
        geturl.append(StaticDatas.ServerIP + "/box/findChnlAttrByMac.as");
        return geturl.toString();
    }

    /**
     * App扫码修改设备名称
     */
    public static String getUpdateMacNameURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/box/updateMacName.as");
        return geturl.toString();
    }

    /**
     * App扫码修改组别名称
     */
    public static String getUpdateChnlAttrTitleURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/box/updateChnlAttrTitle.as");
        return geturl.toString();
    }

    /**
     * App扫码修改回路属性
     */
    public static String getUpdateChnlAttrURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/box/updateChnlAttr.as");
        return geturl.toString();
    }

    /**
     * 设置告警使能状态
     *
     * @return json格式
     */
    public static String getModifyChnlAlarmEbableURL() {
        StringBuilder geturl = new StringBuilder();
        // First of four /boxProperties routes, alongside trip enable, remote mute and clear alarm
        // below; the path must match the server route letter for letter.
        geturl.append(StaticDatas.ServerIP + "/boxProperties/modifyBoxsChnlAlarmEbable.as");
        return geturl.toString();
    }

    /**
     * 脱扣使能
     *
     * @return json格式
     */
    public static String getModifyChnlTripEbableURL() {
        StringBuilder geturl = new StringBuilder();
        // Trip enable under the same /boxProperties prefix as alarm enable.
        geturl.append(StaticDatas.ServerIP + "/boxProperties/modifyBoxsChnlTripEnable.as");
        return geturl.toString();
    }

    /**
     * 开关锁定解锁
     *
     * @return json格式
     */
    public static String getRemoteSwitchLockURL() {
        StringBuilder geturl = new StringBuilder();
        // Lock and unlock of a switch; shares /box-control with the abnormal unlock route.
        geturl.append(StaticDatas.ServerIP + "/box-control/remoteSwitchLock.as");
        return geturl.toString();
    }

    /**
     * 获取功能码（告警和配置使能）
     *
     * @return json格式
     */
    public static String getEffectAddrURL() {
        StringBuilder geturl = new StringBuilder();
        // Function codes for alarm and configuration enables; it shares /app/compare/config with
        // the rule list, delete, update and findType routes further down.
        geturl.append(StaticDatas.ServerIP + "/app/compare/config/getEffectAddr.as");
        return geturl.toString();
    }

    /**
     * 远程消音
     *
     * @return json格式
     */
    public static String getBoxsChnlRemoteMuteURL() {
        StringBuilder geturl = new StringBuilder();
        // Remote mute; it and the clear alarm route below complete the /boxProperties group.
        geturl.append(StaticDatas.ServerIP + "/boxProperties/modifyBoxsChnlRemoteMute.as");
        return geturl.toString();
    }

    /**
     * 清除告警状态
     *
     * @return json格式
     */
    public static String getBoxsChnlClearAlarmURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/boxProperties/modifyBoxsChnlClearAlarm.as");
        return geturl.toString();
    }

    /**
     * 获取Tlink探测器数据
     *
     * @return json格式
     */
    public static String getQueryTlinkURL() {
        StringBuilder geturl = new StringBuilder();
        // The sensor lookups from here down to the status report route each use their own
        // top-level segment per device family, and most end in a ByMac lookup.
        geturl.append(StaticDatas.ServerIP + "/tlink/queryTlinkChannelByMac.as");
        return geturl.toString();
    }

    /**
     * 获取传感器数据
     *
     * @return json格式
     */
    public static String getQueryForsafeURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/forsafe/queryForsafeChannelByMac.as");
        return geturl.toString();
    }

    /**
     * 获取zac传感器数据
     *
     * @return json格式
     */
    public static String getFindZacURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/zac/findZacChannelByMac.as");
        return geturl.toString();
    }

    /**
     * 火眼金睛
     *
     * @return json格式
     */
    public static String getFindJadeBirdFireURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/jadebirdfire/findJadeBirdFireChannelByMac.as");
        return geturl.toString();
    }

    /**
     * 获取电表数据
     *
     * @return json格式
     */
    public static String getChtqdqMeterURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/chtqdq/queryChtqdqMeterReadingData.as");
        return geturl.toString();
    }

    /**
     * 获取人科温度数据
     *
     * @return json格式
     */
    public static String getFindByMacURL() {
        StringBuilder geturl = new StringBuilder();
        // getFindAndNodeURL further down builds an identical string, so either method reaches this
        // endpoint.
        geturl.append(StaticDatas.ServerIP + "/renke/findByMacAndNode.as");
        return geturl.toString();
    }

    /**
     * 获取状态报告数据
     *
     * @return json格式
     */
    public static String getQueryNorDqhzURL() {
        StringBuilder geturl = new StringBuilder();
        // Status report query under /norChannel; the /norProperties routes below send commands
        // instead.
        geturl.append(StaticDatas.ServerIP + "/norChannel/queryNorChannelByMac.as");
        return geturl.toString();
    }

    /**
     * 获取设备MAC列表电量
     *
     * @return json格式
     */
    public static String getBoxesRateURL() {
        StringBuilder geturl = new StringBuilder();
        // Rate of a list of boxes under /project/main/ctl; getDeviceRateURL serves a single box
        // under /app/ctl.
        geturl.append(StaticDatas.ServerIP + "/project/main/ctl/boxes/rate.as");
        return geturl.toString();
    }

    /**
     * 阀控器远程控制
     *
     * @return json格式
     */
    public static String getValveControlURL() {
        StringBuilder geturl = new StringBuilder();
        // Valve controller control; getHuaxuChannelURL below reads its channels under the same
        // prefix.
        geturl.append(StaticDatas.ServerIP + "/huaxu/valveControl.as");
        return geturl.toString();
    }

    /**
     * 阀控器通道
     *
     * @return json格式
     */
    public static String getHuaxuChannelURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/huaxu/findHuaxuChannelByMac.as");
        return geturl.toString();
    }

    /**
     * Returns the same /renke/findByMacAndNode.as URL as getFindByMacURL.
     */
    public static String getFindAndNodeURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/renke/findByMacAndNode.as");
        return geturl.toString();
    }

    /**
     * 锂电池模块电压采集器远程控制
     *
     * @return json格式
     */
    public static String getForsafeCommandURL() {
        StringBuilder geturl = new StringBuilder();
        // First of the /norProperties command routes; the trip out, alarm reset, status query and
        // threshold routes share this prefix.
        geturl.append(StaticDatas.ServerIP + "/norProperties/forsafeDeviceCommand.as");
        return geturl.toString();
    }

    /**
     * 鼎好智能漏电继电器设备远程控制
     *
     * @return json格式
     */
    public static String getStrlTripOutURL() {
        StringBuilder geturl = new StringBuilder();
        // Trip out and alarm reset below differ only in the last path segment.
        geturl.append(StaticDatas.ServerIP + "/norProperties/strlTripOut.as");
        return geturl.toString();
    }

    /**
     * 鼎好智能漏电继电器设备远程控制并恢复告警
     *
     * @return json格式
     */
    public static String getStrlAlarmResetURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/norProperties/strlAlarmReset.as");
        return geturl.toString();
    }

    /**
     * 鼎好智能漏电继电器情况查询
     *
     * @return json格式
     */
    public static String getStrlStatusQueryURL() {
        StringBuilder geturl = new StringBuilder();
        // Status query of the same relay family as the trip out and reset routes.
        geturl.append(StaticDatas.ServerIP + "/norProperties/strlStatusQuery.as");
        return geturl.toString();
    }

    /**
     * Tlink温湿度探测器远程控制器
     *
     * @return json格式
     */
    public static String getTlinkCommandURL() {
        StringBuilder geturl = new StringBuilder();
        // Command route under /norProperties; its readings come from the /tlink query route above.
        geturl.append(StaticDatas.ServerIP + "/norProperties/tlinkDeviceCommand.as");
        return geturl.toString();
    }

    /**
     * 成停电报告
     *
     * @return json格式
     */
    public static String getEleReadURL() {
        StringBuilder geturl = new StringBuilder();
        // Shares the /chtqdq prefix with the meter reading route above.
        geturl.append(StaticDatas.ServerIP + "/chtqdq/eleRead.as");
        return geturl.toString();
    }

    /**
     * 获取温度趋势
     *
     * @return json格式
     */
    public static String getRenkeChnlHistoryURL() {
        StringBuilder geturl = new StringBuilder();
        // Temperature history under /renke; getNorChannelHistoryURL below reads channel history
        // under /trend.
        geturl.append(StaticDatas.ServerIP + "/renke/queryRenkeChnlHistory.as");
        return geturl.toString();
    }

    /**
     * 电力/温度监测
     *
     * @return json格式
     */
    public static String getNorChannelHistoryURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/trend/norChannelHistory.as");
        return geturl.toString();
    }

    /**
     * 鼎好智能漏电继电器阈值设置
     *
     * @return json格式
     */
    public static String getModifyThresholdURL() {
        StringBuilder geturl = new StringBuilder();
        // Threshold setting for the relay family under /norProperties.
        geturl.append(StaticDatas.ServerIP + "/norProperties/strlModifyThreshold.as");
        return geturl.toString();
    }

    /**
     * Tlink配置信息
     *
     * @return json格式
     */
    public static String getTlinkConfigURL() {
        StringBuilder geturl = new StringBuilder();
        // Configuration reads; each device family has its own prefix, so Tlink config and forsafe
        // msg type config are separate routes.
        geturl.append(StaticDatas.ServerIP + "/tlink/queryTlinkConfig.as");
        return geturl.toString();
    }

    /**
     * 温湿度探测器配置信息
     *
     * @return json格式
     */
    public static String getForsafeConfigURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/forsafe/queryForsafeMsgTypeConfig.as");
        return geturl.toString();
    }

    /**
     * 查询人科配置参数
     *
     * @return json格式
     */
    public static String getParamByMacURL() {
        StringBuilder geturl = new StringBuilder();
        // Parameter read; getUpdateAlarmEnableURL and getUpdateParamURL below write under the same
        // /renke prefix.
        geturl.append(StaticDatas.ServerIP + "/renke/queryParamByMac.as");
        return geturl.toString();
    }

    /**
     * 修改人科告警使能
     *
     * @return json格式
     */
    public static String getUpdateAlarmEnableURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/renke/updateAlarmEnable.as");
        return geturl.toString();
    }
    /**
     * 修改人科配置参数
     *
     * @return json格式
     */
    public static String getUpdateParamURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/renke/updateParam.as");
        return geturl.toString();
    }


    /**
     * 查询最新告警
     *
     * @return json格式
     */
    public static String getAlarmByProjectCodeURL() {
        StringBuilder geturl = new StringBuilder();
        // Latest alarm by project code in the v3 set, beside metadata loading, alarm counts and
        // project details below.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/queryLastAlarmByProjectCode.as");
        return geturl.toString();
    }

    /**
     * 执行数据加载与缓存
     *
     * @return json格式
     */
    public static String getLoadMetadataURL() {
        StringBuilder geturl = new StringBuilder();
        // Triggers loading and caching of data on the server; the route itself takes no query.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/loadMetadata.as");
        return geturl.toString();
    }

    /**
     * 告警统计信息
     *
     * @return json格式
     */
    public static String getAlarmsNumberURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/statisticalNumber.as");
        return geturl.toString();
    }

    /**
     * 项目详情
     *
     * @return json格式
     */
    public static String getProjectDetailsURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/queryProjectDetails.as");
        return geturl.toString();
    }

    /**
     * 获取项目智电、阀控和水表等数量
     *
     * @return json格式
     */
    public static String getChannelTotalURL() {
        StringBuilder geturl = new StringBuilder();
        // Counts per channel type under /app/estate, the prefix also used by the building list and
        // scene routes.
        geturl.append(StaticDatas.ServerIP + "/app/estate/getChannelTotal.as");
        return geturl.toString();
    }

    /**
     * 不同告警类型统计
     *
     * @return json格式
     */
    public static String getAlarmOfTypeStatsURL() {
        StringBuilder geturl = new StringBuilder();
        // Shares its description with getAlarmOfTypeURL, but this targets v3
        // classifiedAlarmStatistics while that one targets v2 alarmOfTypeStats; the strings differ
        // and are not interchangeable.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/classifiedAlarmStatistics.as");
        return geturl.toString();
    }

    /**
     * 获取楼宇列表
     *
     * @return json格式
     */
    public static String getBuildsURL() {
        StringBuilder geturl = new StringBuilder();
        // Building list; despite the description the path ends in project/boxes.
        geturl.append(StaticDatas.ServerIP + "/app/estate/query/project/boxes.as");
        return geturl.toString();
    }

    /**
     * 扫一扫消防图纸二维码增加通道
     *
     * @return json格式
     */
    public static String getScanAddOrUpdateBoxURL() {
        StringBuilder geturl = new StringBuilder();
        // QR scan of fire drawings adds or updates a box; getScanBoxByMacURL below looks a box up
        // by MAC under the same /box prefix.
        geturl.append(StaticDatas.ServerIP + "/box/appAddOrUpdateBox.as");
        return geturl.toString();
    }

    /**
     * 扫一扫消防图纸代替原有手机扫描
     *
     * @return json格式
     */
    public static String getScanBoxByMacURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/box/findBoxByMac.as");
        return geturl.toString();
    }



    /**
     * 获取项目告警详情
     *
     * @return json格式
     */
    public static String getAlarmProjectURL() {
        StringBuilder geturl = new StringBuilder();
        // Start of the v2 statistics series under /project/main/v2, which runs through leakage
        // current realtime.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/alarmDetailOfProject.as");
        return geturl.toString();
    }

    /**
     * 不同告警类型统计
     *
     * @return json格式
     */
    public static String getAlarmOfTypeURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/alarmOfTypeStats.as");
        return geturl.toString();
    }

    /**
     * 每天告警统计
     *
     * @return json格式
     */
    public static String getAlarmOfTimeURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/alarmOfTimeStats.as");
        return geturl.toString();
    }

    /**
     * 不同时间的回路电流
     *
     * @return json格式
     */
    public static String getCurrentStatsURL() {
        StringBuilder geturl = new StringBuilder();
        // Current, load and voltage statistics share the v2 prefix; only the voltage route is
        // named avgVoltageStats.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/currentStats.as");
        return geturl.toString();
    }

    /**
     * 不同时间的回路负载
     *
     * @return json格式
     */
    public static String getLoadStatsURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/loadStats.as");
        return geturl.toString();
    }

    /**
     * 不同时间的回路电压
     *
     * @return json格式
     */
    public static String getVoltageStatsURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/avgVoltageStats.as");
        return geturl.toString();
    }

    /**
     * 每天告警和预警统计
     *
     * @return json格式
     */
    public static String getAlarmAndWarningOfTimeURL() {
        StringBuilder geturl = new StringBuilder();
        // Alarm and warning counts per day, distinct from alarmOfTimeStats above, which counts
        // alarms only.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/alarmAndWarnOfTimeStats.as");
        return geturl.toString();
    }

    /**
     * 不同区域的温度统计
     *
     * @return json格式
     */
    public static String getRangeTemperatureURL() {
        StringBuilder geturl = new StringBuilder();
        // Range temperature statistics; temperatureRealtime below gives live values for the same
        // areas.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/rangeTemperatureStats.as");
        return geturl.toString();
    }

    /**
     * 不同区域的温度（实时）
     *
     * @return json格式
     */
    public static String getTemperatureRealtimeURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/temperatureRealtime.as");
        return geturl.toString();
    }

    /**
     * 不同时间的漏电流统计
     *
     * @return json格式
     */
    public static String getLeakageCurrentStatsURL() {
        StringBuilder geturl = new StringBuilder();
        // Leakage current statistics and its realtime counterpart below follow the same
        // stats/realtime pairing as temperature.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/leakageCurrentStats.as");
        return geturl.toString();
    }

    /**
     * 漏电流（实时）
     *
     * @return json格式
     */
    public static String getLeakageCurrentRealtimeURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/leakageCurrentRealtime.as");
        return geturl.toString();
    }

    /**
     * 配置规则-配置列表
     *
     * @return json格式
     */
    public static String getCompareListURL() {
        StringBuilder geturl = new StringBuilder();
        // Rule list under /app/compare/config; delete, update and findType sit beside it, while
        // alarm results live under /app/compare/result.
        geturl.append(StaticDatas.ServerIP + "/app/compare/config/list.as");
        return geturl.toString();
    }

    /**
     * 删除规则
     *
     * @return json格式
     */
    public static String getDeleteCompareURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/compare/config/delete.as");
        return geturl.toString();
    }

    /**
     * 获取告警记录
     *
     * @return json格式
     */
    public static String getCompareAlarmsURL() {
        StringBuilder geturl = new StringBuilder();
        // Results side: list and delete under /app/compare/result, separate from the config
        // routes.
        geturl.append(StaticDatas.ServerIP + "/app/compare/result/list.as");
        return geturl.toString();
    }

    /**
     * 删除告警数据
     *
     * @return json格式
     */
    public static String getCompareDeleteAlarmURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/compare/result/delete.as");
        return geturl.toString();
    }

    /**
     * 修改规则状态
     *
     * @return json格式
     */
    public static String getUpdateCompareURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/compare/config/update.as");
        return geturl.toString();
    }

    /**
     * 比较算法中获取远程链接（当前设备曾用检测设备类型）
     *
     * @return json格式
     */
    public static String getCompareDeviceType() {
        StringBuilder geturl = new StringBuilder();
        // Device type lookup for the comparison rules under /app/compare/config.
        geturl.append(StaticDatas.ServerIP + "/app/compare/config/findType.as");
        return geturl.toString();
    }

    /**
     * 近两个月功率统计
     *
     * @return json格式
     */
    public static String getLast2mPowerStatsURL() {
        StringBuilder geturl = new StringBuilder();
        // Power statistics in v2 come in three spans: last2m, last2y and last2x, the last one for
        // load.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/last2mPowerStats.as");
        return geturl.toString();
    }

    /**
     * 项目近两个月功率统计_小区
     *
     * @return json格式
     */
    public static String getUptownDaysOfMonthPowerURL() {
        StringBuilder geturl = new StringBuilder();
        // Estate counterpart of the two-month power statistics, under
        // /app/estate/query/project/mainline.
        geturl.append(StaticDatas.ServerIP + "/app/estate/query/project/mainline/power.as");
        return geturl.toString();
    }

    /**
     * 单个设备近两月功率统计
     *
     * @return json格式
     */
    public static String getChnlPowerStatsOfBoxURL() {
        StringBuilder geturl = new StringBuilder();
        // Per-box channel power statistics in the v2 set.
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/chnlPowerStatsOfBox.as");
        return geturl.toString();
    }

    /**
     * 近两年功率统计
     *
     * @return json格式
     */
    public static String getLast2yPowerStatsURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/last2yPowerStats.as");
        return geturl.toString();
    }

    /**
     * 近两年负荷
     *
     * @return json格式
     */
    public static String getLast2xLoadStatsURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/project/main/v2/last2xLoadStats.as");
        return geturl.toString();
    }

    /**
     * 获取场景控制
     *
     * @return json格式
     */
    public static String getScenesURL() {
        StringBuilder geturl = new StringBuilder();
        // Scene routes under /app/estate put the action segment (query, del, add, mod, get, ctl)
        // before project, so each action has its own path rather than a shared one.
        geturl.append(StaticDatas.ServerIP + "/app/estate/query/project/scenes.as");
        return geturl.toString();
    }

    /**
     * 删除场景
     *
     * @return json格式
     */
    public static String getDeleteSceneURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/estate/del/project/scene.as");
        return geturl.toString();
    }

    /**
     * 增加场景控制
     *
     * @return json格式
     */
    public static String getAddSceneURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/estate/add/project/scene.as");
        return geturl.toString();
    }

    /**
     * 增加场景控制的定时
     *
     * @return json格式
     */
    public static String getAddSceneTimerURL() {
        StringBuilder geturl = new StringBuilder();
        // Timer routes extend the scene path with /timer, using the same add, del and mod action
        // segments as the scenes themselves.
        geturl.append(StaticDatas.ServerIP + "/app/estate/add/project/scene/timer.as");
        return geturl.toString();
    }

    /**
     * 删除场景的设备的定时
     *
     * @return json格式
     */
    public static String getDeleteSceneTimerURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/estate/del/project/scene/timer.as");
        return geturl.toString();
    }

    /**
     * 修改场景的设备的定时
     *
     * @return json格式
     */
    public static String getModSceneTimerURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/estate/mod/project/scene/timer.as");
        return geturl.toString();
    }


    /**
     * 修改场景控制名称
     *
     * @return json格式
     */
    public static String getModSceneNameURL() {
        StringBuilder geturl = new StringBuilder();
        // Renaming uses mod with a /name suffix rather than the /timer suffix above.
        geturl.append(StaticDatas.ServerIP + "/app/estate/mod/project/scene/name.as");
        return geturl.toString();
    }

    /**
     * 获取场景信息
     *
     * @return json格式
     */
    public static String getSceneInfoURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/estate/get/project/scene/info.as");
        return geturl.toString();
    }

    /**
     * 删除场景下设备
     *
     * @return json格式
     */
    public static String getDeleteSceneChannelURL() {
        StringBuilder geturl = new StringBuilder();
        // Channel membership of a scene uses the /addr suffix with del and add actions.
        geturl.append(StaticDatas.ServerIP + "/app/estate/del/project/scene/addr.as");
        return geturl.toString();
    }

    /**
     * 场景配置中添加设备
     *
     * @return json格式
     */
    public static String getAddSceneChannelURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/estate/add/project/scene/addr.as");
        return geturl.toString();
    }

    /**
     * 场景配置中场景控制及取消
     *
     * @return json格式
     */
    public static String getSceneOcURL() {
        StringBuilder geturl = new StringBuilder();
        // Runs or cancels a scene through the ctl action segment.
        geturl.append(StaticDatas.ServerIP + "/app/estate/ctl/project/scene/oc.as");
        return geturl.toString();
    }

    /**
     * 设备电量
     *
     * @return json格式
     */
    public static String getDeviceRateURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/app/ctl/box/rate.as");
        return geturl.toString();
    }

    /**
     * 定时列表-根据项目号查询绑定定时
     *
     * @return json格式
     */
    public static String getSyncTimingListURL() {
        StringBuilder geturl = new StringBuilder();
        // Scene-to-built-in timing routes under /timing: query list, issue bind/unbind command,
        // and sync.
        geturl.append(StaticDatas.ServerIP + "/timing/querySyncSceneToBuiltInTimingList.as");
        return geturl.toString();
    }

    /**
     * 绑定/解除绑定
     *
     * @return json格式
     */
    public static String getIssueSyncSceneURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/timing/issueSyncSceneToBuiltInTimingCmd.as");
        return geturl.toString();
    }

    /**
     * 同步场景到内置定时
     *
     * @return json格式
     */
    public static String getSyncSceneURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/timing/syncSceneToBuiltInTiming.as");
        return geturl.toString();
    }

    /**
     * 定时列表
     *
     * @return json格式
     */
    public static String getTimingListURL() {
        StringBuilder geturl = new StringBuilder();
        // Plain timing routes: list, delTiming and modifyTiming, separate from the scene sync
        // routes above.
        geturl.append(StaticDatas.ServerIP + "/timing/list.as");
        return geturl.toString();
    }

    /**
     * 删除定时
     *
     * @return json格式
     */
    public static String getTimingDelTimingURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/timing/delTiming.as");
        return geturl.toString();
    }

    /**
     * 修改定时
     *
     * @return json格式
     */
    public static String getTimingModifyTimingURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/timing/modifyTiming.as");
        return geturl.toString();
    }

    /**
     * 获取经纬度
     *
     * @return json格式
     */
    public static String getLatitudeGetURL() {
        StringBuilder geturl = new StringBuilder();
        // Location routes under /timing/longitudeAndLatitude: get, refresh and set below, with the
        // box query placed between them.
        geturl.append(StaticDatas.ServerIP + "/timing/longitudeAndLatitude/get.as");
        return geturl.toString();
    }

    /**
     * 查询项目设备列表
     *
     * @return json格式
     */
    public static String getQueryBoxesURL() {
        StringBuilder geturl = new StringBuilder();
        // Box list under /project/main/query, same prefix as the box channels route.
        geturl.append(StaticDatas.ServerIP + "/project/main/query/boxes.as");
        return geturl.toString();
    }

    /**
     * 刷新当前项目的经纬度
     *
     * @return json格式
     */
    public static String getLatitudeRefreshURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/timing/longitudeAndLatitude/refresh.as");
        return geturl.toString();
    }

    /**
     * 设置经纬度
     *
     * @return json格式
     */
    public static String getLatitudeSetURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/timing/longitudeAndLatitude/set.as");
        return geturl.toString();
    }

    /**
     * 智慧节电的稀有告警接
     *
     * @return json格式
     */
    public static String getQueryAlarmForConfigURL() {
        StringBuilder geturl = new StringBuilder();
        // Alarm lookup for configuration in the v3 set, described for the power saving feature.
        geturl.append(StaticDatas.ServerIP + "/project/main/v3/queryAlarmForConfig.as");
        return geturl.toString();
    }

    /**
     * 场景列表
     *
     * @return json格式
     */
    public static String getCbSceneListURL() {
        StringBuilder geturl = new StringBuilder();
        // The power saving scene routes under /cbScene (list, lock, del, detail, save) are
        // separate from the /app/estate scene routes.
        geturl.append(StaticDatas.ServerIP + "/cbScene/list.as");
        return geturl.toString();
    }

    /**
     * 锁定场景
     *
     * @return json格式
     */
    public static String getCbSceneLockURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/cbScene/lock.as");
        return geturl.toString();
    }

    /**
     * 删除智慧节电情景
     *
     * @return json格式
     */
    public static String getCbSceneDelURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/cbScene/del.as");
        return geturl.toString();
    }

    /**
     * 获取智慧节电详情
     *
     * @return json格式
     */
    public static String getCbSceneDetailURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/cbScene/detail.as");
        return geturl.toString();
    }

    /**
     * 保存智慧节电
     *
     * @return json格式
     */
    public static String getCbSceneSaveURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/cbScene/save.as");
        return geturl.toString();
    }

    /**
     * 发送验证码
     *
     * @return json格式
     */
    public static String getSmsCodeSendURL() {
        StringBuilder geturl = new StringBuilder();
        // SMS code routes under /portal/half_login; verify below pairs with this send route.
        geturl.append(StaticDatas.ServerIP + "/portal/half_login/sms_code/send.as");
        return geturl.toString();
    }

    /**
     * 校验验证码
     *
     * @return json格式
     */
    public static String getSmsCodeVerifyURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/portal/half_login/sms_code/verify.as");
        return geturl.toString();
    }

    /**
     * 修改密码
     *
     * @return json格式
     */
    public static String getChgPwdURL() {
        StringBuilder geturl = new StringBuilder();
        // Password change under /portal, outside the half_login SMS routes.
        geturl.append(StaticDatas.ServerIP + "/portal/chgpwd.as");
        return geturl.toString();
    }

    /**
     * 获取BPK
     *
     * @return json格式
     */
    public static String getBPKURL() {
        StringBuilder geturl = new StringBuilder();
        // The literal already opens the query with kf=base64, so any parameter a caller appends
        // must start with an ampersand rather than a question mark.
        geturl.append(StaticDatas.ServerIP + "/portal/v5/gbl/bpk.as?kf=base64");
        return geturl.toString();
    }

    /**
     * 注销账号
     *
     * @return json格式
     */
    public static String getCancelUserURL() {
        StringBuilder geturl = new StringBuilder();
        // Account cancel and recall cancel differ only in the last path segment under
        // /portal/user.
        geturl.append(StaticDatas.ServerIP + "/portal/user/cancel.as");
        return geturl.toString();
    }

    /**
     * 撤销注销账号
     *
     * @return json格式
     */
    public static String getRecallCancelUserURL() {
        StringBuilder geturl = new StringBuilder();
        geturl.append(StaticDatas.ServerIP + "/portal/user/recallCancel.as");
        return geturl.toString();
    }


}
