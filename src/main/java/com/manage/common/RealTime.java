/*
 * A background thread polls one device's channel readings about every three seconds and publishes
 * the parsed result on LiveDataBus. run loops until kill clears the flag or interrupts the sleep;
 * each pass uppercases the MAC and calls getChannels. getChannels picks the device's LAN address
 * or the server real-time URL and posts the MAC asynchronously with OkHttp. The callback parses
 * the reply into a RealTimeData and posts it to realChannel. Request build errors, transport
 * failures and parse exceptions post "1" to noRealChannel instead.
 */
package com.manage.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.http.gson.GsonFactory;
import com.manage.model.ChannelData;
import com.manage.model.EleBoxData;
import com.manage.model.RealTimeData;
import com.manage.toole.AnalyticalTooles;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 监听实时APP数据
 */
public class RealTime extends Thread {
    private Context context;
    private String mac;
    /**
     * Cleared by kill; run checks it at the top of each pass.
     */
    private boolean ThreadRun = true;
    /**
     * Written by getChannels and read later in the response callback, so the callback sees the
     * value from the most recent call rather than from its own request.
     */
    private String WanORLan = "WAN";

    public RealTime(Context _context, String macParams) {
        context = _context;
        mac = macParams;
    }

    public void kill() {
        // Clearing the flag first means that when interrupt wakes the sleep, the swallowed
        // InterruptedException is followed by a loop check that exits.
        ThreadRun = false;
        try {
            this.interrupt();
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        while (ThreadRun) {
            if (Thread.interrupted()) {
                break;
            }
            try {
                if (mac != null && mac.length() > 0) {
                    // Uppercasing before getChannels makes the StaticDatas.deviceDatas lookup and
                    // the posted mac use the uppercase form.
                    mac = mac.toUpperCase();
                    getChannels();

                }
                // Requests are only enqueued, so this sleep spaces out sends, not responses; a
                // slow reply can arrive after the next request has gone out.
                Thread.sleep(3000);
                System.gc();
            } catch (Exception e) {
            }
        }
    }

    private void getChannels() {

        String realTimeUrl = GetURL.getRealTimeURL();
        final EleBoxData eleBoxData = StaticDatas.deviceDatas.get(mac);

        // 设备配置了局域网地址时直接从设备读取
        if (eleBoxData != null && eleBoxData.getIp() != null && eleBoxData.getIp().length() > 0 && eleBoxData.getPort() != null && eleBoxData.getPort().length() > 0) {
            WanORLan = "LAN";
            realTimeUrl = "http://" + eleBoxData.getIp() + ":" + eleBoxData.getPort() + "/realtime.xml";
        } else {
            WanORLan = "WAN";
        }

        OkHttpClient client = new OkHttpClient();
        // The same form body, holding mac and a Content-Type field, is posted to both the LAN and
        // the server URL.
        FormBody body = new FormBody.Builder()
                .add("Content-Type", "application/json")
                .add("mac", mac)
                .build();

        Request request;
        try {
            // OkHttp rejects a malformed URL by throwing here, which is reported as noRealChannel
            // without sending anything.
            request = new Request.Builder()
                    .url(realTimeUrl)
                    .addHeader("cookie", StaticDatas.StaticCookie)
                    .post(body)
                    .build();
        } catch (Exception e) {
            LiveDataBus.get().with("noRealChannel").postValue("1");
            return;
        }

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LiveDataBus.get().with("noRealChannel").postValue("1");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String meg = response.body().string();
                L.i("线路开关：" + meg);
                RealTimeData mRealTimeData = null;
                try {
                    mRealTimeData = new RealTimeData();
                    if (WanORLan.equals("LAN")) {
                        mRealTimeData = AnalyticalTooles.analyticalRealTimeData(meg);
                    } else {
                        JSONObject jsonObject = new JSONObject(meg);
                        String jsonData = "";
                        if (jsonObject.has("data")) {
                            jsonData = jsonObject.getString("data");
                        }
                        // A data value of five characters or fewer, such as [] or null, skips
                        // parsing; the empty RealTimeData from above is still posted to
                        // realChannel.
                        if (jsonData != null && jsonData.length() > 5) {
                            Gson gson = GsonFactory.getSingletonGson();
                            List<ChannelData> list = new ArrayList<>();
                            List<String> totalDatas = new ArrayList<>();
                            HashMap<String, ChannelData> map = new HashMap<>();
                            JsonParser jsonParser = new JsonParser();
                            //解析json数组里的每个对象
                            JsonArray jsonArray = jsonParser.parse(jsonData).getAsJsonArray();
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (JsonElement jsonElement : jsonArray) {

                                    //将每个对象反序列化为ChannelData
                                    ChannelData data = gson.fromJson(jsonElement, ChannelData.class);

                                    try {
                                        String lineType = data.getLineType();
                                        // lineType 120 and 180 both mark OC; 180 is then excluded
                                        // below, so only 120 gets both OC and the g fields.
                                        if (lineType != null && (lineType.equals("120") || lineType.equals("180"))) {//如果为OC类型
                                            data.setOc(true);
                                        }
                                        // Every lineType other than 380 and 180 copies its a-phase
                                        // values into the g fields, with missing values becoming
                                        // "0"; a null lineType gets neither step.
                                        if (lineType != null && !lineType.equals("380") && !lineType.equals("180")) {//用a相数据填充g字段
                                            data.setgA(data.getaA() == null ? "0" : data.getaA());
                                            data.setgT(data.getaT() == null ? "0" : data.getaT());
                                            data.setgW(data.getaW() == null ? "0" : data.getaW());
                                            data.setgV(data.getaV() == null ? "0" : data.getaV());
                                            data.setgLd(data.getaLd() == null ? "0" : data.getaLd());
                                            data.setgPF(data.getaPF() == null ? "0" : data.getaPF());
                                        }
                                    } catch (Exception ed) {
                                    }

                                    try {
                                        // A failure here leaves the lock flag unset, but the
                                        // channel is still added below.
                                        data.setLockFlag(Tooles.getLockFlag(data, 0, 0));
                                    } catch (Exception el) {
                                    }
                                    list.add(data);
                                    // Keyed by address text; with duplicate addresses the map
                                    // keeps the last one while the list keeps all.
                                    map.put(data.getAddr() + "", data);

                                    // Channels whose totalChannelId is -1 contribute their title
                                    // to totalDatas.
                                    if (data.getTotalChannelId() == -1) {
                                        totalDatas.add(data.getTitle());
                                    }

                                }
                                mRealTimeData.setDatas(list);
                                mRealTimeData.setTotalDatas(totalDatas);
                                mRealTimeData.setTotalChannel(map);
                            }
                        }
                    }

                    // Only the LAN parser can return null here, since the server branch always
                    // starts from a new RealTimeData.
                    if (mRealTimeData != null) {
                        LiveDataBus.get().with("realChannel").postValue(mRealTimeData);
                    } else {
                        LiveDataBus.get().with("noRealChannel").postValue("1");
                    }
                } catch (Exception e) {
                    LiveDataBus.get().with("noRealChannel").postValue("1");
                }
            }
        });

    }
}
