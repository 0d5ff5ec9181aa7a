package com.manage.application;

import android.app.Activity;
import android.app.Application;

import com.hjq.http.config.EasyConfig;
import com.manage.common.StaticDatas;
import com.manage.model.ReleaseServer;

import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The app's Application: keeps the open screens so that exit and logout can close them all, and
 * the scanner screens so that a finished scan closes them together. It also sets up EasyHttp:
 * requests go to the server of ReleaseServer and carry the login session, as the app's other
 * requests do.
 */
public class SysApplication extends Application {
    private static SysApplication instance;
    private final List<Activity> activities = new LinkedList<>();
    private final List<Activity> captureActivities = new LinkedList<>();

    public SysApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .addHeader("cookie", StaticDatas.StaticCookie).build()))
                .build();
        EasyConfig.with(client).setServer(new ReleaseServer()).into();
    }

    public static SysApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void addCaptureActivity(Activity activity) {
        captureActivities.add(activity);
    }

    /** Finishes every scanner screen still open. */
    public void removeAllCaptureActivity() {
        for (Activity activity : captureActivities) {
            activity.finish();
        }
        captureActivities.clear();
    }

    /** Finishes every open screen: the app is left. */
    public void exit() {
        removeAllCaptureActivity();
        for (Activity activity : new LinkedList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
