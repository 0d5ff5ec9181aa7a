/*
 * Holds process-wide mutable state as public static fields that screens and the alarm poller read
 * and write directly, with no locking. Values such as the cookie, language, active flag and dialog
 * gate are set elsewhere and read on any thread.
 */
package com.manage.common;

import com.manage.model.AccountLoginData;
import com.manage.model.AreaData;
import com.manage.model.BuildData;
import com.manage.model.EleBoxData;
import com.manage.model.NewAlarmData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaticDatas {
    public static String ServerIP = "https://app.server.example";
    public static String clientId = "";
    /**
     * Sent as the cookie header on every alarm poll.
     */
    public static String StaticCookie = "";
    public static int showMapCode = 0;
    public static List<String> builds = new ArrayList<>();
    public static AccountLoginData accountData;
    public static HashMap<String, BuildData.Bean> hashBuilds = new HashMap<>();
    public static String baseSaveUrl = "/sdcard/iMCBManage";//文件保存根路径
    public static int widthPixels = 1080;//手机宽度-分辨率
    public static int heightPixels = 1920;//手机高度-分辨率
    /**
     * Replaced with the first alarm from each successful poll.
     */
    public static NewAlarmData alarmData;
    public static AreaData areaData;
    public static boolean isRefresh = false;
    /**
     * Gate for the new-alarm popup; the poller clears it when it shows one.
     */
    public static boolean ShowRealDialog = true;
    /**
     * While false, the poller only sleeps and makes no request.
     */
    public static boolean isActive = true;
    public static List<String> alarmDatas = new ArrayList<>();
    public static HashMap<String, EleBoxData> deviceDatas = new HashMap<>();
    public static String ProjectCode;
    public static String ProjectName;
    public static String language = "zh";
    public static String macName="";

}
