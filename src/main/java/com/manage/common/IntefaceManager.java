package com.manage.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.manage.model.AlarmClassified;
import com.manage.model.AlarmOfTime;
import com.manage.model.AlarmTrend;
import com.manage.model.AlarmType;
import com.manage.model.AlarmTypeData;
import com.manage.model.AlarmsToProject;
import com.manage.model.CbSceneList;
import com.manage.model.ChannelData;
import com.manage.model.ChnlAttrMac;
import com.manage.model.ChnlPowerStats;
import com.manage.model.CompareAlarmData;
import com.manage.model.CompareData;
import com.manage.model.EffectAddr;
import com.manage.model.FindMaintenance;
import com.manage.model.IndustryData;
import com.manage.model.IsticallNumber;
import com.manage.model.MactotalData;
import com.manage.model.NewAlarmData;
import com.manage.model.ParamHumidity;
import com.manage.model.ProjectListData;
import com.manage.model.RealLoopData;
import com.manage.model.ScanData;
import com.manage.model.SceneData;
import com.manage.model.SyncTimeList;
import com.manage.model.TempChartData;
import com.manage.model.TimingList;
import com.manage.model.TlinkConfig;
import com.manage.model.UptownPowerData;
import com.manage.toole.AnalyticalTooles;
import com.manage.toole.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求接口
 * <p>
 * Every send posts a form to its GetURL path with the session cookie, reads the reply off the main
 * thread and answers on the caller's handler with the what and obj its handlerMessage reads.
 * Replies carry "code" ("0" = success), "message" and "data" (lists of pages in "datas"). A
 * network error (onFailure) or a reply that cannot be read answers with the failure code and a
 * null obj, which the screens show as a network error.
 */
public class IntefaceManager {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    private interface Reply<T> {
        void read(T value) throws Exception;
    }

    /**
     * Sends the request with the session cookie. fail runs on a network error and when read()
     * cannot use the reply.
     */
    private static void call(Request.Builder request, Runnable fail, Reply<Response> reply) {
        client.newCall(request.addHeader("cookie", StaticDatas.StaticCookie).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail.run();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    reply.read(response);
                } catch (Exception e) {
                    fail.run();
                }
            }
        });
    }

    /**
     * The reply is read and the caller's list filled on the handler's (main) thread, right before
     * the answer, so a list never changes under its adapter.
     */
    private static void post(String url, RequestBody body, Handler handler, Runnable fail, Reply<String> reply) {
        call(new Request.Builder().url(url).post(body), fail, response -> {
            String json = response.body().string();
            L.i(url + "：" + json);
            Runnable read = () -> {
                try {
                    reply.read(json);
                } catch (Exception e) {
                    fail.run();
                }
            };
            if (handler != null) {
                handler.post(read);
            } else {
                read.run();
            }
        });
    }

    /** failWhat answers a network error or an unreadable reply, with a null obj. */
    private static void post(String url, RequestBody body, Handler handler, int failWhat, Reply<String> reply) {
        post(url, body, handler, () -> send(handler, failWhat, null), reply);
    }

    private static void post(String url, FormBody.Builder form, Handler handler, int failWhat, Reply<String> reply) {
        post(url, form.build(), handler, failWhat, reply);
    }

    /** Fire and forget: nothing is answered. */
    private static void fire(String url, FormBody.Builder form) {
        post(url, form, null, 0, json -> {
        });
    }

    /**
     * Posts a command: "code" "0" answers ok, any other code answers fail, both with the server
     * message (null when empty) as obj.
     */
    private static void command(String url, FormBody.Builder form, Handler handler, int ok, int fail, int net) {
        post(url, form, handler, net, json -> send(handler, ok(json) ? ok : fail, message(json)));
    }

    /** The form the app builds itself: the "Content-Type" field first, then name/value pairs. */
    private static FormBody.Builder form(String... pairs) {
        FormBody.Builder builder = new FormBody.Builder().add("Content-Type", "application/json");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            builder.add(pairs[i], pairs[i + 1]);
        }
        return builder;
    }

    /** Fire-and-forget requests pass a null handler, so nothing is answered. */
    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private static void send(Handler handler, int what, Object obj, Bundle data) {
        Message msg = handler.obtainMessage(what, obj);
        msg.setData(data);
        msg.sendToTarget();
    }

    private static JsonObject root(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static boolean ok(String json) {
        return "0".equals(root(json).get("code").getAsString());
    }

    private static String message(String json) {
        JsonElement m = root(json).get("message");
        return m != null && !m.isJsonNull() && m.getAsString().length() > 0 ? m.getAsString() : null;
    }

    /**
     * null when the batch reply is ok, else the failing devices' "mac：error" lines, else the
     * server text ("" when there is none).
     */
    private static String failure(String json, String lines) {
        String m = message(json);
        return ok(json) ? null : lines.length() > 0 ? lines : m != null ? m : "";
    }

    private static JsonElement field(String json, String key) {
        return root(json).get(key);
    }

    /** The "data" object read into the model, or null when the reply has none. */
    private static <T> T model(String json, Class<T> type) {
        return gson.fromJson(field(json, "data"), type);
    }

    /** Appends the array under key ("data", or "datas" for pages) to the caller's list. */
    private static <T> void fill(List<T> list, String json, String key, Class<T> type) {
        List<T> items = gson.fromJson(field(json, key), TypeToken.getParameterized(List.class, type).getType());
        list.addAll(items);
    }

    /**
     * Chart replies: "data" maps a slot (hour 0-23, day 1-31, weekday 1-7 or month 1-12) to its
     * value. The map is keyed by Integer slot and holds Integer, Double or double[] values as the
     * screen casts them. Slots without a value are left out.
     */
    private static Map<Object, Object> slots(String json, Class<?> type) {
        Map<Object, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : field(json, "data").getAsJsonObject().entrySet()) {
            map.put(Integer.valueOf(e.getKey()), gson.fromJson(e.getValue(), type));
        }
        return map;
    }

    /**
     * One device's curve from a chart reply: the first value of each slot, at index hour (dateType
     * "1") or day - 1, with min and max widened to the values.
     */
    private static TempChartData chart(String json, String dateType) {
        TempChartData chart = new TempChartData();
        for (Map.Entry<String, JsonElement> e : field(json, "data").getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray().get(0) : e.getValue();
            int slot = Integer.parseInt(e.getKey());
            chart.setData1("1".equals(dateType) ? slot : slot - 1, v.getAsString());
            chart.setMax(Math.max(chart.getMax(), (int) Math.ceil(v.getAsDouble())));
            chart.setMin(Math.min(chart.getMin(), (int) Math.floor(v.getAsDouble())));
        }
        return chart;
    }

    /*-------------------------------- 登录与账号 --------------------------------*/

    /**
     * 获取公钥: answers 4 with the public key ("" when the reply has none), null on a network
     * error.
     */
    public static void sendGBLInfo(Handler handler) {
        post(GetURL.getGBLInfoURL(), form(), handler, 4, json -> send(handler, 4, AnalyticalTooles.analyticalGBLInfo(json)));
    }

    /**
     * 账号登录: keeps the session cookie from Set-Cookie. 1 = logged in (StaticDatas.accountData
     * filled), 3 = refused with the server text, or null on a network error.
     */
    public static void sendAccountLogin(Context context, String userName, String password, Handler handler) {
        sendAccountLogin(userName, password, handler);
    }

    public static void sendAccountLogin(String userName, String password, Handler handler) {
        FormBody.Builder body = form("userName", userName, "password", password, "clientId", StaticDatas.clientId);
        call(new Request.Builder().url(GetURL.getAccountLoginURL()).post(body.build()), () -> send(handler, 3, null), response -> {
            String cookie = response.header("Set-Cookie");
            if (cookie != null) {
                StaticDatas.StaticCookie = cookie.split(";")[0];
            }
            String error = AnalyticalTooles.analyticalAccountLogin(response.body().string());
            send(handler, error == null ? 1 : 3, error);
        });
    }

    /**
     * 退出登录: true when the user logs out and stays in the app, so the closed session's cookie
     * is dropped; false when the app exits.
     */
    public static void sendLogout(boolean clearSession) {
        fire(GetURL.getLogoutURL(), form());
        if (clearSession) {
            StaticDatas.StaticCookie = "";
        }
    }

    /** 修改密码: both passwords RSA encrypted. 1 = changed, 2 = failed (server text or null). */
    public static void sendChgPwd(String oldPassword, String newPassword, Handler handler) {
        command(GetURL.getChgPwdURL(), form("oldPassword", oldPassword, "newPassword", newPassword), handler, 1, 2, 2);
    }

    /** 发送短信验证码: 1 = sent (countdown starts), 2 = failed. */
    public static void sendSmsCodeSend(Handler handler) {
        command(GetURL.getSmsCodeSendURL(), form(), handler, 1, 2, 2);
    }

    /** 校验短信验证码: 3 = verified, 4 = failed with the parser's text, or null on a network error. */
    public static void sendSmsCodeVerify(String code, Handler handler) {
        post(GetURL.getSmsCodeVerifyURL(), form("code", code), handler, 4, json -> {
            String error = AnalyticalTooles.analyticalSmsCodeVerify(json);
            send(handler, error == null ? 3 : 4, error);
        });
    }

    /** 注销账号: 1 = cancelled, 2 = failed. */
    public static void sendCancelUser(Handler handler) {
        command(GetURL.getCancelUserURL(), form(), handler, 1, 2, 2);
    }

    /** 撤销注销账号: 6 = restored, 7 = failed. */
    public static void senRecallCancelUser(Handler handler) {
        command(GetURL.getRecallCancelUserURL(), form(), handler, 6, 7, 7);
    }

    /**
     * 页面权限: the reply lists one {"result":"true"/"false"} per name asked, in the same order;
     * StaticDatas.accountData gets enableCtl and parameter.
     */
    public static void sendPortalPageAuth() {
        post(GetURL.getPortalPageAuth(), form("auths", "enableCtl,parameter"), null, 0, AnalyticalTooles::analyticalPortalPageAuth);
    }

    /**
     * 首页页面权限: sets addrcount and addronlinecount, then answers 1 so the home tiles redraw with
     * them.
     */
    public static void sendHomePortalPageAuth(Handler handler) {
        post(GetURL.getPortalPageAuth(), form("auths", "addrcount,addronlinecount"), handler, 1, json -> {
            AnalyticalTooles.analyticalPortalPageAuthHome(json);
            send(handler, 1, null);
        });
    }

    /*-------------------------------- 告警 --------------------------------*/

    /**
     * 告警弹窗配置: "data" is the comma list of enabled type numbers, kept in
     * StaticDatas.alarmDatas. AlertsActivity gets 3 after every reply.
     */
    public static void sendAlarmPoPupConfig() {
        sendAlarmPoPupConfig(null);
    }

    public static void sendAlarmPoPupConfig(Handler handler) {
        post(GetURL.getAlarmPoPupConfigURL(), form(), handler, 3, json -> {
            StaticDatas.alarmDatas.clear();
            StaticDatas.alarmDatas.addAll(AnalyticalTooles.analyticalData(json));
            send(handler, 3, null);
        });
    }

    /** 保存告警弹窗配置: 1 = saved, 2 = failed. */
    public static void sendUpdateAlarmPoPup(String typeNumbers, Handler handler) {
        command(GetURL.getUpdateAlarmPoPupConfig(), form("typeNumbers", typeNumbers), handler, 1, 2, 2);
    }

    /** 处理告警 (ids comma separated): 222 = handled, 333 = failed. */
    public static void sendAlarmHandling(String ids, Handler handler) {
        command(GetURL.getAlarmHandling(), form("ids", ids), handler, 222, 333, 333);
    }

    /**
     * 清除告警状态, sent with the handling of a type 2 alarm. Answers 444 = done, 555 = failed; the
     * alarm screens read only the handling reply.
     */
    public static void sendBoxsAlarmChnlControl(String mac, Handler handler) {
        command(GetURL.getBoxsChnlClearAlarmURL(), form("mac", mac, "cmd", "CLEAR_ALARM"), handler, 444, 555, 555);
    }

    /**
     * 传感器复位, sent with the handling of a type 6/7 alarm: the forsafe command FORSAFE_CLEAR_ALARM.
     * Answers 444 / 555 like sendBoxsAlarmChnlControl.
     */
    public static void sendForsafeCommand(String mac, String equipmentType, Handler handler) {
        command(GetURL.getForsafeCommandURL(), form("cmd", "FORSAFE_CLEAR_ALARM", "mac", mac, "equipmentType", equipmentType), handler, 444, 555, 555);
    }

    /** 告警趋势: 1 with AlarmTrend, null when missing. */
    public static void sendAlarmTrend(String projectCode, Handler handler) {
        post(GetURL.getAlarmTrend(), form("projectCode", projectCode), handler, 1, json -> send(handler, 1, model(json, AlarmTrend.class)));
    }

    /** 项目告警分析 (classified statistics of the project): 2 with its l2dCompare. */
    public static void sendAlarmOfAnalysis(String projectCode, Handler handler) {
        post(GetURL.getAlarmOfTypeStatsURL(), form("projectCode", projectCode), handler, 2, json -> {
            AlarmClassified.Bean bean = model(json, AlarmClassified.Bean.class);
            send(handler, 2, bean == null ? null : bean.getL2dCompare());
        });
    }

    /** 项目告警分布 (classified statistics of the project): its ratioOfAlert into the list, then 1. */
    public static void sendAlarmOfSpread(String projectCode, List<AlarmClassified.Bean.AlarmType> datas, Handler handler) {
        post(GetURL.getAlarmOfTypeStatsURL(), form("projectCode", projectCode), handler, 1, json -> {
            AlarmClassified.Bean bean = model(json, AlarmClassified.Bean.class);
            if (bean != null && bean.getRatioOfAlert() != null) {
                datas.addAll(bean.getRatioOfAlert());
            }
            send(handler, 1, null);
        });
    }

    /** 告警统计信息: 8 with IsticallNumber.Bean, null on failure. */
    public static void sendAlarmsNumber(FormBody.Builder builder, Handler handler) {
        post(GetURL.getAlarmsNumberURL(), builder, handler, 8, json -> send(handler, 8, model(json, IsticallNumber.Bean.class)));
    }

    /** 项目最新告警: 7 with the NewAlarmData, null when there is none. */
    public static void sendAlarmByProjectCode(String projectCode, Handler handler) {
        post(GetURL.getAlarmByProjectCodeURL(), form("projectCode", projectCode), handler, 7,
                json -> send(handler, 7, AnalyticalTooles.analyticalAlarmByProjectCode(json, projectCode)));
    }

    /**
     * 地图实时告警 (the realtime alarm list, data.datalist as RealTimeAlarm reads it): keeps the
     * first alarm of each project in the map, on the handler's thread, for the map popup to read
     * when opened. No message is answered; ProjectFragment reads none for it.
     */
    public static void sendMapRealtimeAlarm(String projectCode, HashMap<String, NewAlarmData> alarms, Handler handler) {
        post(GetURL.getQueryRealtimeAlarm(), form("projectCode", projectCode).build(), handler, () -> {
        }, json -> {
            for (JsonElement e : field(json, "data").getAsJsonObject().getAsJsonArray("datalist")) {
                NewAlarmData alarm = gson.fromJson(e, NewAlarmData.class);
                if (!alarms.containsKey(alarm.getProjectCode())) {
                    alarms.put(alarm.getProjectCode(), alarm);
                }
            }
        });
    }

    /**
     * 行业数据 (data: industries {code, name, icon}) into the list, then 51 starts the icon
     * downloads.
     */
    public static void sendLoadMetadata(List<IndustryData> datas, Handler handler) {
        post(GetURL.getLoadMetadataURL(), form(), handler, 51, json -> {
            datas.clear();
            fill(datas, json, "data", IndustryData.class);
            send(handler, 51, null);
        });
    }

    /** 稀有告警配置: 4 with AlarmType (alarms, warns). */
    public static void sendQueryAlarmForConfig(Handler handler) {
        post(GetURL.getQueryAlarmForConfigURL(), form(), handler, 4, json -> send(handler, 4, model(json, AlarmType.class)));
    }

    /*-------------------------------- 项目 --------------------------------*/

    /** 项目详情: 1 with the first ProjectListData.Bean of "datas", null when none. */
    public static void sendProjectDetails(String projectCode, Handler handler) {
        post(GetURL.getProjectDetailsURL(), form("projectCode", projectCode), handler, 1, json -> {
            List<ProjectListData.Bean> list = new ArrayList<>();
            fill(list, json, "datas", ProjectListData.Bean.class);
            send(handler, 1, list.size() > 0 ? list.get(0) : null);
        });
    }

    /** 批量合闸 (switchover.as), sent each time a project opens. */
    public static void sendSwitchOver(String projectCode) {
        fire(GetURL.getSwitchOverURL(), form("projectCode", projectCode));
    }

    /**
     * 设备列表电量: switches the fast rate reporting of the devices (macs comma separated) on or off.
     */
    public static void sendBoxesRate(boolean enable, String macs) {
        fire(GetURL.getBoxesRateURL(), form("macs", macs, "enable", "" + enable));
    }

    /** 项目设备列表 ("datas" page) appended to the list, then 1. */
    public static void sendQueryBoxes(FormBody.Builder builder, List<MactotalData.Bean> datas, Handler handler) {
        post(GetURL.getQueryBoxesURL(), builder, handler, 1, json -> {
            fill(datas, json, "datas", MactotalData.Bean.class);
            send(handler, 1, null);
        });
    }

    /**
     * 批量远程控制 (macAddr "mac-addr,..", oc "true" = 合闸): 3 = done, 4 = one "mac：error" line per
     * failed device (or the server text), null on a network error.
     */
    public static void sendBatchRemotectrl(String macAddr, String oc, Handler handler) {
        post(GetURL.getBatchRemotectrlURL(), form("macAddr", macAddr, "oc", oc), handler, 4, json -> send(handler, ok(json) ? 3 : 4, failure(json, AnalyticalTooles.analyticalResponseList(json))));
    }

    /*-------------------------------- 设备回路与控制 --------------------------------*/

    /** 设备回路 (data: ChannelData list) into the list, then 1. */
    public static void sendBoxChannels(String mac, List<ChannelData> datas, Handler handler) {
        post(GetURL.getBoxChannelsURL(), form("mac", mac), handler, 1, json -> {
            datas.clear();
            fill(datas, json, "data", ChannelData.class);
            send(handler, 1, null);
        });
    }

    /** 远程合闸/分闸 of one circuit (oc true = 合闸): 7 = sent, 8 = failed. */
    public static void sendOpenClose(String mac, String addr, boolean oc, Handler handler) {
        command(GetURL.getPostCMDURL(), form("mac", mac, "addr", addr, "oc", "" + oc), handler, 7, 8, 8);
    }

    /**
     * 复位 (CLEAR_ALARM) or 消音 (REMOTE_MUTE) of a device, each on its own path: 7 = sent, 8 =
     * failed.
     */
    public static void sendBoxsChnlControl(String name, String mac, String cmd, Handler handler) {
        String url = cmd.equals("REMOTE_MUTE") ? GetURL.getBoxsChnlRemoteMuteURL() : GetURL.getBoxsChnlClearAlarmURL();
        command(url, form("mac", mac, "cmd", cmd), handler, 7, 8, 8);
    }

    /** 异常开关解锁: 5 = unlocked, 6 = not unlocked, 9 = network error. */
    public static void sendSwitchUnlock(String mac, String addr, Handler handler) {
        command(GetURL.getSwitchUnlockURL(), form("mac", mac, "addr", addr), handler, 5, 6, 9);
    }

    /**
     * 设备命令 (cmd SWITCHSET, SETWIRING, SETLOGINPWD or SETWIRELESS with value1..value5 as the
     * caller built them). No GetURL entry names it: it goes to the remote control path
     * getPostCMDURL (/app/remotectrl.as), the app's device command endpoint. 1 = saved, 2 =
     * failed.
     */
    public static void sendLimit(FormBody.Builder builder, Handler handler) {
        command(GetURL.getPostCMDURL(), builder, handler, 1, 2, 2);
    }

    /**
     * 回路属性: 3 with ChnlAttrMac (data: circuits in order; titles, all circuits by nodeNo and the
     * buses, gatherAddr -1, by title), 4 on failure.
     */
    public static void sendChnlAttrByMac(String mac, Handler handler) {
        post(GetURL.getChnlAttrByMacURL(), form("mac", mac), handler, 4, json -> {
            ChnlAttrMac attr = new ChnlAttrMac();
            fill(attr.getDatas(), json, "data", ChnlAttrMac.Bean.class);
            for (ChnlAttrMac.Bean bean : attr.getDatas()) {
                attr.getTitles().add(bean.getTitle());
                attr.getTotalChannel().put("" + bean.getNodeNo(), bean);
                if (bean.getGatherAddr() == -1) {
                    attr.getTitleTotal().put(bean.getTitle(), bean);
                }
            }
            send(handler, 3, attr);
        });
    }

    /** 远程锁定 ("true" locks): 1 = sent, 2 = failed. */
    public static void sendRemoteSwitchLock(String mac, String nodeNo, String lock, Handler handler) {
        command(GetURL.getRemoteSwitchLockURL(), form("mac", mac, "nodeNo", nodeNo, "lock", lock), handler, 1, 2, 2);
    }

    /** 修改设备名称: 1 = saved, 2 = failed (server text, or null on a network error). */
    public static void sendBoxUpdateMacName(FormBody.Builder builder, Handler handler) {
        command(GetURL.getUpdateMacNameURL(), builder, handler, 1, 2, 2);
    }

    /**
     * 修改回路属性: code 1 renames the circuit (updateChnlAttrTitle), 2-6 set its limits
     * (updateChnlAttr). 1 = accepted, 4 = refused, 2 = network error.
     */
    public static void sendUpdateChnlAttr(int code, FormBody.Builder builder, Handler handler) {
        command(code == 1 ? GetURL.getUpdateChnlAttrTitleURL() : GetURL.getUpdateChnlAttrURL(), builder, handler, 1, 4, 2);
    }

    /**
     * 告警使能 (enableAlarm bit string of the circuits nodeNo): 1 = saved, 3 = refused, 2 = network
     * error.
     */
    public static void sendModifyAlarmEbable(String mac, String nodeNo, String enableAlarm, Handler handler) {
        command(GetURL.getModifyChnlAlarmEbableURL(), form("mac", mac, "nodeNo", nodeNo, "enableAlarm", enableAlarm), handler, 1, 3, 2);
    }

    /** 脱扣使能 (enableTrip bit string): 1 = saved, 3 = refused, 2 = network error. */
    public static void sendModifyTripEbable(String mac, String nodeNo, String enableTrip, Handler handler) {
        command(GetURL.getModifyChnlTripEbableURL(), form("mac", mac, "nodeNo", nodeNo, "enableTrip", enableTrip), handler, 1, 3, 2);
    }

    /** 功能码 (data: EffectAddr list) into the list, then 4. */
    public static void sendEffectAddr(String mac, List<EffectAddr> datas, Handler handler) {
        post(GetURL.getEffectAddrURL(), form("mac", mac), handler, 4, json -> {
            datas.clear();
            fill(datas, json, "data", EffectAddr.class);
            send(handler, 4, null);
        });
    }

    /** The AnalyticalTooles parser fills the caller's list, then 1; 2 on a network error. */
    private static void parsed(String url, FormBody.Builder builder, Handler handler, Reply<String> parse) {
        post(url, builder, handler, 2, json -> {
            parse.read(json);
            send(handler, 1, null);
        });
    }

    /*-------------------------------- 传感器 --------------------------------*/

    /** Live sensor loops, filled by their parser. */
    public static void sendQueryTlink(FormBody.Builder builder, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getQueryTlinkURL(), builder, handler, json -> AnalyticalTooles.analyticalQueryTlink(json, datas));
    }

    public static void sendQueryForsafe(FormBody.Builder builder, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getQueryForsafeURL(), builder, handler, json -> AnalyticalTooles.analyticalForsafe(json, datas));
    }

    public static void sendFindZac(FormBody.Builder builder, int equipmentType, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getFindZacURL(), builder, handler, json -> AnalyticalTooles.analyticalFindZac(equipmentType, json, datas));
    }

    public static void sendChtqdqMeter(FormBody.Builder builder, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getChtqdqMeterURL(), builder, handler, json -> AnalyticalTooles.analyticalChtqdqMeter(json, datas));
    }

    public static void sendFindJadeBirdFire(FormBody.Builder builder, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getFindJadeBirdFireURL(), builder, handler, json -> AnalyticalTooles.analyticalFindJadeBirdFire(json, datas));
    }

    public static void sendQueryNorDqhz(FormBody.Builder builder, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getQueryNorDqhzURL(), builder, handler, json -> AnalyticalTooles.analyticalQueryNorChannel(json, datas));
    }

    public static void sendFindAndNode(int equipmentType, FormBody.Builder builder, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getFindAndNodeURL(), builder, handler, json -> AnalyticalTooles.analyticalFindAndNode(equipmentType, json, datas));
    }

    public static void sendHuaxuChannel(FormBody.Builder builder, List<RealLoopData> datas, Handler handler) {
        parsed(GetURL.getHuaxuChannelURL(), builder, handler, json -> AnalyticalTooles.analyticalHuaxuChannel(json, datas));
    }

    /** 阀控器远程控制: 3 with the server text, null on a network error. */
    public static void sendValveControl(FormBody.Builder builder, Handler handler) {
        command(GetURL.getValveControlURL(), builder, handler, 3, 3, 3);
    }

    /**
     * 回路历史曲线: 1 with the CurveDqhzData of loopType, null when none, so the chain of loop types
     * goes on.
     */
    public static void sendNorChannelHistory(FormBody.Builder builder, int loopType, Handler handler) {
        post(GetURL.getNorChannelHistoryURL(), builder, handler, 1,
                json -> send(handler, 1, AnalyticalTooles.analyticalNorChannelHistory(json, loopType)));
    }

    /** 漏电继电器阈值设置: 3 = submitted, 4 = failed (server text or null). */
    public static void sendModifyThreshold(Context context, FormBody.Builder builder, Handler handler) {
        command(GetURL.getModifyThresholdURL(), builder, handler, 3, 4, 4);
    }

    /** Tlink配置: 1 with TlinkConfig, null when missing. */
    public static void sendTlinkConfig(FormBody.Builder builder, Handler handler) {
        post(GetURL.getTlinkConfigURL(), builder, handler, 1, json -> send(handler, 1, model(json, TlinkConfig.class)));
    }

    /** 温湿度探测器配置: 2 with the report period in hours (data.period), null when missing. */
    public static void sendForsafeConfig(FormBody.Builder builder, Handler handler) {
        post(GetURL.getForsafeConfigURL(), builder, handler, 2, json -> send(handler, 2, field(json, "data").getAsJsonObject().get("period").getAsString()));
    }

    /** Tlink命令: 3 = submitted, 4 = refused with the server text, 5 = network error. */
    public static void sendTlinkCommand(FormBody.Builder builder, Handler handler) {
        command(GetURL.getTlinkCommandURL(), builder, handler, 3, 4, 5);
    }

    /** Forsafe命令 (FORSAFE_SET_PERIOD): 3 = submitted, 4 = refused, 5 = network error. */
    public static void sendForsafeCommand(FormBody.Builder builder, Handler handler) {
        command(GetURL.getForsafeCommandURL(), builder, handler, 3, 4, 5);
    }

    /** 人科配置参数 (data: ParamHumidity list) into the list: 1, or 2 on failure. */
    public static void sendParamByMac(String mac, List<ParamHumidity> datas, Handler handler) {
        post(GetURL.getParamByMacURL(), form("mac", mac), handler, 2, json -> {
            datas.clear();
            fill(datas, json, "data", ParamHumidity.class);
            send(handler, 1, null);
        });
    }

    /** 人科告警使能: 5 = saved, 6 = refused with the server text, 4 = network error. */
    public static void sendUpdateAlarmEnable(FormBody.Builder builder, Handler handler) {
        command(GetURL.getUpdateAlarmEnableURL(), builder, handler, 5, 6, 4);
    }

    /** 人科配置参数修改: 1 = saved, 2 = failed. */
    public static void sendUpdateParam(FormBody.Builder builder, Handler handler) {
        command(GetURL.getUpdateParamURL(), builder, handler, 1, 2, 2);
    }

    /*-------------------------------- 场景 --------------------------------*/

    /** 场景列表 (data: SceneData list) into the list, then 1. */
    public static void sendScenes(List<SceneData> datas, Handler handler) {
        post(GetURL.getScenesURL(), form("projectCode", StaticDatas.ProjectCode), handler, 1, json -> {
            fill(datas, json, "data", SceneData.class);
            send(handler, 1, null);
        });
    }

    /** 删除场景: 2 = deleted, 3 = failed. */
    public static void sendDeleteScene(String sceneId, Handler handler) {
        command(GetURL.getDeleteSceneURL(), form("projectCode", StaticDatas.ProjectCode, "sceneId", sceneId), handler, 2, 3, 3);
    }

    /** 增加场景 (devices, timers as JSON): 1 = saved, 2 = failed. */
    public static void sendAddScene(FormBody.Builder builder, Handler handler) {
        command(GetURL.getAddSceneURL(), builder, handler, 1, 2, 2);
    }

    /** 修改场景名称: 1 = saved, 2 = failed. */
    public static void sendModSceneName(FormBody.Builder builder, Handler handler) {
        command(GetURL.getModSceneNameURL(), builder, handler, 1, 2, 2);
    }

    /** 场景信息: 1 with SceneData, null on failure. */
    public static void sendSceneInfo(String sceneId, Handler handler) {
        post(GetURL.getSceneInfoURL(), form("projectCode", StaticDatas.ProjectCode, "sceneId", sceneId), handler, 1,
                json -> send(handler, 1, AnalyticalTooles.analyticalSceneInfo(json)));
    }

    /** 场景控制 (oc "open" or "close"): 4 = submitted, 5 = failed. */
    public static void sendSceneOc(String sceneId, String oc, Handler handler) {
        command(GetURL.getSceneOcURL(), form("projectCode", StaticDatas.ProjectCode, "sceneId", sceneId, "oc", oc), handler, 4, 5, 5);
    }

    /**
     * 场景设备 {sceneId, mac, addr, tag}: answers with the tag as obj so the screen finds its
     * request; 3 = failed.
     */
    private static void sceneChannel(String url, String[] params, Handler handler, int ok) {
        post(url, form("projectCode", StaticDatas.ProjectCode, "sceneId", params[0], "mac", params[1], "addr", params[2]), handler, 3,
                json -> send(handler, ok(json) ? ok : 3, params[3]));
    }

    /** 删除场景下设备: 2 with the tag. */
    public static void sendDeleteSceneChannel(String[] params, Handler handler) {
        sceneChannel(GetURL.getDeleteSceneChannelURL(), params, handler, 2);
    }

    /** 场景中添加设备: 1 with the tag. */
    public static void sendAddSceneChannel(String[] params, Handler handler) {
        sceneChannel(GetURL.getAddSceneChannelURL(), params, handler, 1);
    }

    /**
     * 场景定时 {sceneId, status, time, weekday[, timeId]}: ok carries status, time and weekday in
     * the message data; 3 = failed.
     */
    private static void sceneTimer(String url, String[] params, Handler handler, int ok) {
        FormBody.Builder body = form("projectCode", StaticDatas.ProjectCode, "sceneId", params[0], "status", params[1], "time", params[2], "weekday", params[3]);
        if (params.length > 4) {
            body.add("timeId", params[4]);
        }
        Bundle data = new Bundle();
        data.putString("status", params[1]);
        data.putString("time", params[2]);
        data.putString("weekday", params[3]);
        post(url, body, handler, 3, json -> {
            if (ok(json)) {
                send(handler, ok, null, data);
            } else {
                send(handler, 3, null);
            }
        });
    }

    /** 增加场景定时: 1. */
    public static void sendAddSceneTimer(String[] params, Handler handler) {
        sceneTimer(GetURL.getAddSceneTimerURL(), params, handler, 1);
    }

    /** 修改场景定时: 2. */
    public static void sendModSceneTimer(String[] params, Handler handler) {
        sceneTimer(GetURL.getModSceneTimerURL(), params, handler, 2);
    }

    /** 删除场景定时 {sceneId, timeId, row}: 1 with the row, 3 = failed. */
    public static void sendDeleteSceneTimer(String[] params, Handler handler) {
        post(GetURL.getDeleteSceneTimerURL(), form("projectCode", StaticDatas.ProjectCode, "sceneId", params[0], "timeId", params[1]), handler, 3,
                json -> send(handler, ok(json) ? 1 : 3, params[2]));
    }

    /** 同步场景到内置定时: 0 after any reply, which starts the list load. */
    public static void sendSyncScene(String sceneId, Handler handler) {
        command(GetURL.getSyncSceneURL(), form("sceneId", sceneId), handler, 0, 0, 0);
    }

    /** 场景绑定的内置定时 ("datas" page) appended to the list: 1, or 2 on failure. */
    public static void sendSyncTimingList(FormBody.Builder builder, List<SyncTimeList> datas, Handler handler) {
        parsed(GetURL.getSyncTimingListURL(), builder, handler, json -> AnalyticalTooles.analyticalSyncTimingList(json, datas));
    }

    /**
     * 下发场景定时 (ids comma separated): 3 with null when done, or the failing devices' lines (or
     * the server text); 4 = network error.
     */
    public static void sendIssueSyncScene(String ids, Handler handler) {
        post(GetURL.getIssueSyncSceneURL(), form("ids", ids), handler, 4, json -> send(handler, 3, failure(json, AnalyticalTooles.analyticalSyncTimer(json))));
    }

    /*-------------------------------- 内置定时 --------------------------------*/

    /** 定时列表 ("datas" page) appended to the list: 1, or 2 on failure. */
    public static void sendTimingList(FormBody.Builder builder, List<TimingList> datas, Handler handler) {
        parsed(GetURL.getTimingListURL(), builder, handler, json -> AnalyticalTooles.analyticalTimingList(json, datas));
    }

    /**
     * 删除定时 (mac_autoids): 3 with null when deleted, or the failing devices' lines (or the server
     * text); 4 = network error.
     */
    public static void sendTimingDelTiming(FormBody.Builder builder, Handler handler) {
        post(GetURL.getTimingDelTimingURL(), builder, handler, 4, json -> send(handler, 3, failure(json, AnalyticalTooles.analyticalResponseList(json))));
    }

    /** 修改定时 (autoid 0 = new): 1 = saved, 2 = failed. */
    public static void sendTimingModifyTiming(FormBody.Builder builder, Handler handler) {
        command(GetURL.getTimingModifyTimingURL(), builder, handler, 1, 2, 2);
    }

    /**
     * 获取经纬度: 1 with "latitude--longitude", 2 when the device has none yet (the screen then asks
     * for a refresh), 4 = network error.
     */
    public static void sendLatitudeGet(String mac, Handler handler) {
        post(GetURL.getLatitudeGetURL(), form("mac", mac), handler, 4, json -> {
            String latitude = latitude(json);
            send(handler, latitude == null ? 2 : 1, latitude);
        });
    }

    /** 刷新经纬度: 1 with "latitude--longitude" (null when still none), 4 = network error. */
    public static void sendLatitudeRefresh(String mac, Handler handler) {
        post(GetURL.getLatitudeRefreshURL(), form("mac", mac), handler, 4, json -> send(handler, 1, latitude(json)));
    }

    private static String latitude(String json) {
        JsonElement data = field(json, "data");
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("latitude")) {
            return null;
        }
        return data.getAsJsonObject().get("latitude").getAsString() + "--" + data.getAsJsonObject().get("longitude").getAsString();
    }

    /** 设置经纬度: 3 with null when saved or the server text when refused, 4 = network error. */
    public static void sendLatitudeSet(String mac, String latitude, String longitude, Handler handler) {
        post(GetURL.getLatitudeSetURL(), form("mac", mac, "latitude", latitude, "longitude", longitude), handler, 4,
                json -> send(handler, 3, ok(json) ? null : message(json)));
    }

    /*-------------------------------- 智慧节电 --------------------------------*/

    /** 联动列表 (data: CbSceneList list) into the list, then 1. */
    public static void sendCbSceneList(List<CbSceneList> datas, Handler handler) {
        post(GetURL.getCbSceneListURL(), form("projectCode", StaticDatas.ProjectCode), handler, 1, json -> {
            datas.clear();
            fill(datas, json, "data", CbSceneList.class);
            send(handler, 1, null);
        });
    }

    /** 启用/停用联动 (oper lock or unlock): 2 with the server text, 3 = failed. */
    public static void sendCbSceneLock(FormBody.Builder builder, Handler handler) {
        command(GetURL.getCbSceneLockURL(), builder, handler, 2, 3, 3);
    }

    /** 删除联动: 2 with the server text, 3 = failed. */
    public static void sendCbSceneDel(String sceneId, Handler handler) {
        command(GetURL.getCbSceneDelURL(), form("sceneId", sceneId, "projectCode", StaticDatas.ProjectCode), handler, 2, 3, 3);
    }

    /** 联动详情: 1 with CbSceneDetail, null on a network error. */
    public static void sendCbSceneDetail(String sceneId, Handler handler) {
        post(GetURL.getCbSceneDetailURL(), form("sceneId", sceneId), handler, 1, json -> send(handler, 1, AnalyticalTooles.analyticalCbSceneDetail(json)));
    }

    /** 保存联动: 2 = saved (server text), 3 = failed. */
    public static void sendCbSceneSave(FormBody.Builder builder, Handler handler) {
        command(GetURL.getCbSceneSaveURL(), builder, handler, 2, 3, 3);
    }

    /*-------------------------------- 对比规则 --------------------------------*/

    /** 规则列表 ("datas" page) appended to the list, then 1. */
    public static void sendCompareList(FormBody.Builder builder, List<CompareData> datas, Handler handler) {
        post(GetURL.getCompareListURL(), builder, handler, 1, json -> {
            AnalyticalTooles.analyticalCompareList(json, datas);
            send(handler, 1, null);
        });
    }

    /** 删除规则: 2 = deleted, 3 = failed. */
    public static void sendDeleteCompare(String id, Handler handler) {
        command(GetURL.getDeleteCompareURL(), form("id", id), handler, 2, 3, 3);
    }

    /** 规则告警记录 (15 a page, "datas") appended to the list, then 1. */
    public static void sendCompareAlarms(String cpId, int page, List<CompareAlarmData> datas, Handler handler) {
        post(GetURL.getCompareAlarmsURL(), form("pageNo", "" + page, "pageSize", "15", "params['cpId']", cpId), handler, 1, json -> {
            fill(datas, json, "datas", CompareAlarmData.class);
            send(handler, 1, null);
        });
    }

    /** 删除告警记录: 2 = deleted, 3 = failed. */
    public static void sendCompareDeleteAlarm(String id, Handler handler) {
        command(GetURL.getCompareDeleteAlarmURL(), form("id", id), handler, 2, 3, 3);
    }

    /** 保存规则: 1 = saved, 2 = failed. */
    public static void sendUpdateCompare(FormBody.Builder builder, Handler handler) {
        command(GetURL.getUpdateCompareURL(), builder, handler, 1, 2, 2);
    }

    /**
     * 设备线路类型 (data.lineType, 380 = three phase): 3 with type (1 left, 2 right) and lineType in
     * the message data, 4 with the server message there on failure.
     */
    public static void sendCompareDeviceType(int type, String mac, Handler handler) {
        post(GetURL.getCompareDeviceType(), form("mac", mac), handler, 4, json -> {
            Bundle data = new Bundle();
            if (ok(json)) {
                data.putInt("type", type);
                data.putInt("lineType", field(json, "data").getAsJsonObject().get("lineType").getAsInt());
                send(handler, 3, null, data);
            } else {
                data.putString("message", message(json));
                send(handler, 4, null, data);
            }
        });
    }

    /*-------------------------------- 电量与负荷 --------------------------------*/

    /** 近两月功率统计: 1 with AlarmOfTime (number1 total, number2 this month, number3 last month). */
    public static void sendLast2mPowerStats(Handler handler) {
        post(GetURL.getLast2mPowerStatsURL(), form("projectCode", StaticDatas.ProjectCode), handler, 1, json -> send(handler, 1, model(json, AlarmOfTime.class)));
    }

    /** 近两年电量: 1 with month -> [last year, this year]. */
    public static void sendLast2yPowerStats(FormBody.Builder builder, Handler handler) {
        post(GetURL.getLast2yPowerStatsURL(), builder, handler, 1, json -> send(handler, 1, slots(json, double[].class)));
    }

    /** 小区设备电量 (mainline/power.as; datas and total at the top level): 2 with UptownPowerData. */
    public static void sendPower(FormBody.Builder builder, Handler handler) {
        post(GetURL.getUptownDaysOfMonthPowerURL(), builder, handler, 2, json -> send(handler, 2, gson.fromJson(json, UptownPowerData.class)));
    }

    /** 单个设备回路电量 (data: ChnlPowerStats list) into the list, then 1. */
    public static void sendChnlPowerStatsOfBox(FormBody.Builder builder, List<ChnlPowerStats> datas, Handler handler) {
        post(GetURL.getChnlPowerStatsOfBoxURL(), builder, handler, 1, json -> {
            fill(datas, json, "data", ChnlPowerStats.class);
            send(handler, 1, null);
        });
    }

    /**
     * 负荷统计 (statsType 1 hours, 2 weekdays, 3 months): 1 with slot -> [two series] and statsType in
     * the message data.
     */
    public static void sendLast2xLoadStats(String statsType, Handler handler) {
        Bundle data = new Bundle();
        data.putString("statsType", statsType);
        post(GetURL.getLast2xLoadStatsURL(), form("projectCode", StaticDatas.ProjectCode, "statsType", statsType).build(), handler,
                () -> send(handler, 1, null, data), json -> send(handler, 1, slots(json, double[].class), data));
    }

    /*-------------------------------- 安全统计 --------------------------------*/

    /**
     * 项目告警列表 ("datas", rows a page): 2 with the page as List&lt;AlarmsToProject&gt;, null on
     * failure.
     */
    public static void sendAlarmProject(FormBody.Builder builder, Handler handler) {
        post(GetURL.getAlarmProjectURL(), builder, handler, 2, json -> {
            List<AlarmsToProject> list = new ArrayList<>();
            fill(list, json, "datas", AlarmsToProject.class);
            send(handler, 2, list);
        });
    }

    /** 告警类型统计 (data: {info, number} list) into the list, then 1. */
    public static void sendAlarmOfType(FormBody.Builder builder, List<AlarmTypeData> datas, Handler handler) {
        post(GetURL.getAlarmOfTypeURL(), builder, handler, 1, json -> {
            fill(datas, json, "data", AlarmTypeData.class);
            send(handler, 1, null);
        });
    }

    /** 每天告警统计: 1 with slot -> Integer count. */
    public static void sendAlarmOfTime(FormBody.Builder builder, Handler handler) {
        post(GetURL.getAlarmOfTimeURL(), builder, handler, 1, json -> send(handler, 1, slots(json, Integer.class)));
    }

    /**
     * 告警和预警统计 (data: AlarmOfTime per slot, number2 alarms, number12 warnings) replaces the
     * list, then 1.
     */
    public static void sendAlarmAndWarningOfTimes(FormBody.Builder builder, List<AlarmOfTime> datas, Handler handler) {
        post(GetURL.getAlarmAndWarningOfTimeURL(), builder, handler, 1, json -> {
            datas.clear();
            fill(datas, json, "data", AlarmOfTime.class);
            send(handler, 1, null);
        });
    }

    /** 漏电流统计: 1 with slot -> Double. */
    public static void sendLeakageCurrentStats(FormBody.Builder builder, Handler handler) {
        post(GetURL.getLeakageCurrentStatsURL(), builder, handler, 1, json -> send(handler, 1, slots(json, Double.class)));
    }

    /** 漏电流实时 ("datas" page of AlarmOfTime: mac, address, number1) appended to the list, then 2. */
    public static void sendLeakageCurrentRealtime(FormBody.Builder builder, List<AlarmOfTime> datas, Handler handler) {
        post(GetURL.getLeakageCurrentRealtimeURL(), builder, handler, 2, json -> {
            fill(datas, json, "datas", AlarmOfTime.class);
            send(handler, 2, null);
        });
    }

    /** 区域温度统计: 1 with slot -> double[] (the first value is drawn). */
    public static void sendRangeTemperature(FormBody.Builder builder, Handler handler) {
        post(GetURL.getRangeTemperatureURL(), builder, handler, 1, json -> send(handler, 1, slots(json, double[].class)));
    }

    /**
     * 温度实时 ("datas" page of AlarmOfTime: mac, address, number1..3) appended to the list, then 2.
     */
    public static void sendTemperatureRealtime(FormBody.Builder builder, List<AlarmOfTime> datas, Handler handler) {
        post(GetURL.getTemperatureRealtimeURL(), builder, handler, 2, json -> {
            fill(datas, json, "datas", AlarmOfTime.class);
            send(handler, 2, null);
        });
    }

    /** 电压统计: 1 with slot -> [220 V line, 380 V line]. */
    public static void sendVoltageStats(FormBody.Builder builder, Handler handler) {
        post(GetURL.getVoltageStatsURL(), builder, handler, 1, json -> send(handler, 1, slots(json, double[].class)));
    }

    /** 电流统计: 1 with slot -> Double. */
    public static void sendCurrentStats(FormBody.Builder builder, Handler handler) {
        post(GetURL.getCurrentStatsURL(), builder, handler, 1, json -> send(handler, 1, slots(json, Double.class)));
    }

    /** 负载统计: 3 with slot -> Double. */
    public static void sendLoadStats(FormBody.Builder builder, Handler handler) {
        post(GetURL.getLoadStatsURL(), builder, handler, 3, json -> send(handler, 3, slots(json, Double.class)));
    }

    /**
     * 单个设备漏电流曲线. No GetURL entry of its own: it is the leakage statistics path
     * (leakageCurrentStats.as) asked for one mac, as the Security3 list it opens from. 1 with
     * TempChartData.
     */
    public static void sendMacLeakageCurrent(FormBody.Builder builder, Handler handler, String dateType) {
        post(GetURL.getLeakageCurrentStatsURL(), builder, handler, 1, json -> send(handler, 1, chart(json, dateType)));
    }

    /**
     * 单个设备温度曲线. No GetURL entry of its own: it is the temperature statistics path
     * (rangeTemperatureStats.as) asked for one mac, as the Security4 list it opens from. 1 with
     * TempChartData.
     */
    public static void sendMacTemperature(FormBody.Builder builder, Handler handler, String dateType) {
        post(GetURL.getRangeTemperatureURL(), builder, handler, 1, json -> send(handler, 1, chart(json, dateType)));
    }

    /*-------------------------------- 运维与扫码 --------------------------------*/

    /** 查询运维工单: 3 with FindMaintenance, null when none. */
    public static void sendFindMaintenance(String id, String mac, String alarmId, Handler handler) {
        post(GetURL.getFindMaintenanceURL(), form("id", id, "mac", mac, "alarmId", alarmId), handler, 3, json -> send(handler, 3, model(json, FindMaintenance.class)));
    }

    /** 更新运维工单: 1 = saved, 2 = failed. */
    public static void sendUpdateMaintenance(RequestBody body, Handler handler) {
        post(GetURL.getUpdateMaintenance(), body, handler, 2, json -> send(handler, ok(json) ? 1 : 2, message(json)));
    }

    /**
     * Uploads a photo as the multipart part "file"; "data" of the reply is its path on the server.
     */
    private static void sendPhoto(String url, String path, String fileName, Handler handler, int ok, int fail) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/jpeg"), new File(path)))
                .build();
        post(url, body, handler, fail, json -> send(handler, ok, field(json, "data").getAsString()));
    }

    /** 维修前图片: 7 with its path, 77 = failed. */
    public static void sendBeforePhotoURL(String path, String fileName, Handler handler) {
        sendPhoto(GetURL.getMaintBeforeURL(), path, fileName, handler, 7, 77);
    }

    /** 维修后图片: 8 with its path, 88 = failed. */
    public static void sendAfterPhotoURL(String path, String fileName, Handler handler) {
        sendPhoto(GetURL.getMaintAfterURL(), path, fileName, handler, 8, 88);
    }

    /**
     * Reads a photo: the path the upload (getMaintBeforeURL / getMaintAfterURL) answered, on the
     * same server. No GetURL entry names it. Answers the bytes, null on failure.
     */
    private static void getImg(String path, Handler handler, int what) {
        call(new Request.Builder().url(StaticDatas.ServerIP + path), () -> send(handler, what, null),
                response -> {
                    try (ResponseBody body = response.body()) {
                        send(handler, what, response.isSuccessful() ? body.bytes() : null);
                    }
                });
    }

    /** 维保前图片: 4. */
    public static void getWbqImg(String path, Handler handler) {
        getImg(path, handler, 4);
    }

    /** 维保后图片: 5. */
    public static void getWbhImg(String path, Handler handler) {
        getImg(path, handler, 5);
    }

    /** 扫码查询设备: 1 with the saved ScanData, null when none. */
    public static void sendScanBoxByMac(String mac, Handler handler) {
        post(GetURL.getScanBoxByMacURL(), form("mac", mac), handler, 1, json -> send(handler, 1, model(json, ScanData.class)));
    }

    /** 扫码添加或修改设备: 2 = submitted, 3 = failed. */
    public static void sendScanAddOrUpdateBox(FormBody.Builder builder, Handler handler) {
        command(GetURL.getScanAddOrUpdateBoxURL(), builder, handler, 2, 3, 3);
    }
}
