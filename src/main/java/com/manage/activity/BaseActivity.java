/*
 * Serves as the base for the app's screens. It keeps StaticDatas.isActive false while the whole
 * app is in the background and true again when any screen resumes. It also gives empty HTTP
 * callbacks and a back handler.
 */
package com.manage.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.http.listener.OnHttpListener;
import com.manage.common.StaticDatas;
import com.manage.toole.Tooles;

import java.util.List;

public class BaseActivity extends AppCompatActivity implements OnHttpListener<Object> {
    /**
     * isActive is per activity, but every onStop and onResume writes it to the shared
     * StaticDatas.isActive, so the last lifecycle event decides the global value.
     */
    private boolean isActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tooles.setWindowStatusBarColor(BaseActivity.this,R.color.navbar_bg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when switching between this app's own screens, so the flag only drops
        // when no process of this package is in the foreground.
        if (!isAppOnForeground()) {
            //app 进入后台
            //全局变量isActive改为false
            isActive = false;
        }
        StaticDatas.isActive=isActive;
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(!isActive){
            isActive = true;
        }
        StaticDatas.isActive=isActive;
    }

    /**
     * Returns true only when a running process named after this package has foreground importance.
     * A null process list counts as background.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null){
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * The public void method taking a View has the form that an XML onClick attribute needs.
     */
    public void backAction(View view){
        finish();
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
