/*
 * Runs a background thread that polls the server for the current real-time alarm and spreads the
 * result over LiveDataBus. run calls getAlarms every 15 s while StaticDatas.isActive is true, or
 * only sleeps 20 s when it is false, and keeps looping until kill clears the loop flag. getAlarms
 * enqueues an asynchronous POST that carries the shared cookie, and its reply is parsed on
 * OkHttp's callback thread. A reply that asks for login again hands the handler to
 * IntefaceManager.sendGBLInfo; a what-4 message on that handler carries a public key, which is
 * used to RSA-encrypt the stored password and log in again.
 */
package com.manage.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hjq.http.gson.GsonFactory;
import com.manage.model.NewAlarmData;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.RSAUtils;
import com.manage.toole.Tooles;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RealTimeAlarm extends Thread {
    private Context context;
    /**
     * Holds the id of the last alarm shown; it is reloaded from storage before each comparison, so
     * an alarm saved in an earlier run is still skipped.
     */
    private Long realTimeId=null;
    /**
     * The loop flag: only kill clears it, and run exits at its next check.
     */
    private boolean isRealTime = true;
    public RealTimeAlarm(Context context) {
        this.context=context;
    }
    public void kill() {
        isRealTime = false;
        // The interrupt wakes a sleeping run so it checks the cleared flag now, rather than after
        // up to 20 s.
        try {
            interrupt();
        } catch (Exception ex) {
        }
    }
    @Override
    public void run() {
        super.run();
        while (isRealTime) {
            // InterruptedException is caught inside the loop, so an interrupt by itself does not
            // end the thread; only the cleared flag does.
            try {
                if (StaticDatas.isActive) {
                    getAlarms();
                    // The sleep starts once the request is enqueued, not when it is answered, so a
                    // slow reply can overlap the next poll.
                    Thread.sleep(15 * 1000);
                } else {
                    Thread.sleep(20 * 1000);
                }
            } catch (InterruptedException e) {}
        }
    }

    private void getAlarms() {
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody =
                new FormBody.Builder()
                        .add("Content-Type", "application/json")
                        .build();
        Request request = new Request.Builder()
                .url(GetURL.getQueryRealtimeAlarm())
                .addHeader("cookie", StaticDatas.StaticCookie)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                String jsonStr = response.body().string();
                try {
                    Gson gson = GsonFactory.getSingletonGson();
                    JSONObject json = new JSONObject(jsonStr);
                    // A missing code defaults to "1", so the login-again path needs an explicit
                    // "-1" plus the matching message text.
                    String code = json.has("code") ? json.getString("code") : "1";
                    String message = json.has("message") ? json.getString("message") : "";
                    if (code.equals("-1") && message.indexOf("重新登录") != -1) {
                        L.i("-------------需要重新登录-----------------");
                        IntefaceManager.sendGBLInfo(handler);
                    } else {
                        JSONObject jData = new JSONObject(jsonStr).getJSONObject("data");
                        String datalist = jData.has("datalist") ? jData.getString("datalist") : "";
                        JsonParser parser = new JsonParser();
                        // An empty or non-array datalist throws here, and the outer catch drops
                        // this poll.
                        JsonArray jsonList = parser.parse(datalist).getAsJsonArray();
                        if (jsonList != null && jsonList.size() > 0) {
                            // Only the first alarm in the list is used, and it replaces
                            // StaticDatas.alarmData even when its id is null.
                            NewAlarmData bean = gson.fromJson(jsonList.get(0), NewAlarmData.class);
                            StaticDatas.alarmData = bean;
                            if (bean != null && bean.getId() != null) {
                                String tip = "";
                                // The Chinese tip is used only when language is exactly "zh"; any
                                // other value, null included, gets English. The tip is posted on
                                // every poll that returns an alarm, repeats included.
                                if (StaticDatas.language != null && StaticDatas.language.equals("zh")) {
                                    tip = bean.getProjectName() + bean.getAddress() + bean.getChannelTitle() + "于" + bean.getTime() + "发生" + bean.getInfo() + ",请及时处理!";
                                } else {
                                    tip = bean.getProjectName() + bean.getAddress() + bean.getChannelTitle() + " to " + bean.getTime() + " happen " + bean.getInfo() + "，Please handle in time!";
                                }
                                LiveDataBus.get().with("newAlarmTip").postValue(tip);
                                realTimeId = Tooles.readIdData(context);
                                // The popup path needs stage 0 and an id different from the saved
                                // one: with saved id 42, a new id 42 posts only the tip, while id
                                // 43 goes on.
                                if (bean.getStage() == 0 && !bean.getId().equals(realTimeId)) {
                                    if (StaticDatas.ShowRealDialog) {
                                        // Works as a one-shot gate: later alarms skip this branch
                                        // for as long as the flag stays false.
                                        StaticDatas.ShowRealDialog = false;
                                        if (StaticDatas.showMapCode == 18) {
                                            LiveDataBus.get().with("MapNewAlarm").postValue(bean);
                                        }
                                        if (StaticDatas.showMapCode == 20) {
                                            LiveDataBus.get().with("AlarmFragment").postValue("新报警");
                                        }
                                        // The id is saved before realNewAlarm is posted, so the
                                        // same alarm fails the id check on the next poll.
                                        Tooles.saveIdData(bean.getId(), context);
                                        LiveDataBus.get().with("realNewAlarm").postValue(bean);
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this
     * RealTimeAlarm, because field initializers run inside the constructor.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 4 is handled, and its obj is taken as the public key string.
            if (msg.what == 4) {
                if (msg.obj != null) {
                    String publicKey = (String) msg.obj;
                    if (StaticDatas.accountData != null && StaticDatas.accountData.getPassword() != null && StaticDatas.accountData.getPassword().length() > 0) {
                        String userName = StaticDatas.accountData.getUserName();
                        String password = StaticDatas.accountData.getPassword();
                        // A key of 10 characters or fewer is ignored; the login passes this same
                        // handler, so its replies come back here.
                        if (publicKey.length() > 10) {
                            try {
                                IntefaceManager.sendAccountLogin(userName, RSAUtils.getEncryptPublicKey(password, publicKey), handler);
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            }
        }
    };
}
