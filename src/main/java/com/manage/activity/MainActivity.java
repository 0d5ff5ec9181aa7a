/*
 * Hosts the logged-in main screen: a four-page ViewPager kept in step with a bottom navigation
 * bar. It also starts session-wide services: crash reporting, push registration, the RealTimeAlarm
 * poller and LiveDataBus subscriptions. A "realNewAlarm" event opens NewAlarmActivity,
 * "jumpProject" switches to the project tab, and "logoutBus" tears down the session and returns to
 * login. closeData is the shared teardown that removes the forever observer and kills the poller;
 * it is called from the exit dialog, logout and onDestroy.
 */
package com.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.manage.adapter.MainHomeAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.RealTimeAlarm;
import com.manage.common.StaticDatas;
import com.manage.model.NewAlarmData;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

	private ViewPager vPager;
	private BottomNavigationView navBottom;

    /**
     * Created and started in onCreate; closeData sets it to null, so a second teardown skips the
     * kill.
     */
    private RealTimeAlarm realAlarm = null;
    @Override
    public void onBackPressed() {
        dialog();
    }
    private void dialog(){
        SmallDialog dialog = new SmallDialog();
        dialog.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_exit));
        dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qx(){
            }
            @Override
            public void qr() {
                // On confirm, the session is torn down in this order: push call, bus cleared,
                // logout sent with false, alarm teardown, data cleared, then SysApplication exits.
                Tooles.registerXGPush("", 1);
                LiveDataBus.get().clear();
                IntefaceManager.sendLogout(false);
                closeData();
                Tooles.clearData();
                SysApplication.getInstance().exit();
            }
        });
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Status bar colour starts with the home tab's colour, since page 0 shows first.
		Tooles.setWindowStatusBarColor(this, R.color.app_titlebar2);
		setContentView(R.layout.act_main);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); 
        registerXGPush(); //推送账号

		initViewData();

		// The alarm poller runs for the life of this screen and is stopped only through closeData.
		realAlarm = new RealTimeAlarm(this);
		realAlarm.start();
		
		//接收新告警
		LiveDataBus.get().with("realNewAlarm", NewAlarmData.class).observeForever(obServer);
		
		//跳转到项目页
        LiveDataBus.get().with("jumpProject", String.class).observe(this, new Observer<String>(){
            @Override
            public void onChanged(String data) {
            	// Selects the project tab and sets page 1 and its status bar colour directly, so
            	// the result holds without depending on the listeners.
            	navBottom.setSelectedItemId(R.id.nav_project);
            	vPager.setCurrentItem(1);
            	Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_title);
            }
        });
        //退出账号登录
        LiveDataBus.get().with("logoutBus", String.class).observe(this, new Observer<String>(){
            @Override
            public void onChanged(String data) {
                // Logout sends the logout with true, clears push, saved login and the bus, tears
                // down alarms, opens login and finishes this screen so Back cannot return to it.
                IntefaceManager.sendLogout(true);
                Tooles.deleteXGPushAccount(MainActivity.this);
                Tooles.clearData();
                LiveDataBus.get().clear();
                Tooles.saveLoginData(null, MainActivity.this);
                Tooles.registerXGPush("", 1);
                closeData();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                MainActivity.this.finish();
            }
        });
        
        //获取告警弹窗配置信息
        getDatas();
        
        Tooles.checkNetState(this);

        // Device data cached from an earlier session is cleared when this screen is created.
        if(StaticDatas.deviceDatas != null){ StaticDatas.deviceDatas.clear();}
        SysApplication.getInstance().addActivity(this);
        
        //密码安全系数低弹窗：若返回数据isVerify为true  提示修改登录密码
        boolean isVerify = getIntent().getBooleanExtra("isVerify", false);
        // The launching intent sets isVerify when the password needs changing; the confirm button
        // opens ChangePwdActivity and the other button does nothing.
        if(isVerify){
            SmallDialog dialog = new SmallDialog();
            dialog.createBoxDialog(this, "密码安全系数不足",
            		"检测到您的密码强度欠佳或长期未更新。为保障您账户的安全，请您及时设置新的密码，以增强账户防护，感谢您的支持与合作。", 
            		"以后再说", "修改密码");
            dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                @Override
                public void qx(){
                }
                @Override
                public void qr() {
                    Intent intent = new Intent(MainActivity.this, ChangePwdActivity.class);
                    startActivity(intent);
                }
            });
        }
	}
	
	//初始化界面
    private void initViewData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen size is stored globally before Tooles.initializationData runs.
        StaticDatas.widthPixels = dm.widthPixels;
        StaticDatas.heightPixels = dm.heightPixels;
        Tooles.initializationData();
        
        vPager = findViewById(R.id.vPager);
        navBottom = findViewById(R.id.navBottom);
		
		MainHomeAdapter adapter = new MainHomeAdapter(this);
	    vPager.setAdapter(adapter);

	    // Maps tab ids to pages 0 to 3; home and me use titlebar2 colour, project and alarm use
	    // app_title, and an unknown id returns false so it is not selected.
	    navBottom.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem menuItem) {
				switch (menuItem.getItemId()) {
				case R.id.nav_home:
					vPager.setCurrentItem(0);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_titlebar2);
					return true;
				case R.id.nav_project:
					vPager.setCurrentItem(1);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_title);
					return true;
				case R.id.nav_alarm:
					vPager.setCurrentItem(2);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_title);
					return true;
				case R.id.nav_me:
					vPager.setCurrentItem(3);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_titlebar2);
					return true;
				}
				return false;
			}
		});
	    vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Fires after a swipe; it selects the matching tab and colour with the same
				// mapping as the tab listener above.
				vPager.setCurrentItem(position);
				switch (position) {
				case 0:
					navBottom.setSelectedItemId(R.id.nav_home);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_titlebar2);
					break;
				case 1:
					navBottom.setSelectedItemId(R.id.nav_project);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_title);
					break;
				case 2:
					navBottom.setSelectedItemId(R.id.nav_alarm);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_title);
					break;
				case 3:
					navBottom.setSelectedItemId(R.id.nav_me);
					Tooles.setWindowStatusBarColor(MainActivity.this, R.color.app_titlebar2);
					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The alarm poller and its observer end with this screen, or they outlive it.
        closeData();
    }
    private void closeData(){
		LiveDataBus.get().with("realNewAlarm", NewAlarmData.class).removeObserver(obServer);
        if (realAlarm != null) {
            realAlarm.kill();
            realAlarm = null;
        }
    }
	/**
	 * Registered with observeForever, so it must be removed by closeData; only an alarm with a
	 * non-null id opens NewAlarmActivity, and NEW_TASK lets it start from this context.
	 */
	Observer<NewAlarmData> obServer = new Observer<NewAlarmData>(){
        @Override
        public void onChanged(NewAlarmData data) {
        	if(data != null && data.getId() != null){
        		L.i("NewAlarmData：："+data.toString());
                Intent homeIntent = new Intent(MainActivity.this, NewAlarmActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(homeIntent);
        	}
        }
    };
    private void registerXGPush(){
        // Push is registered under the stored user name and only when that name is non-empty.
        if(StaticDatas.accountData != null && StaticDatas.accountData.getUserName() != null && StaticDatas.accountData.getUserName().length() > 0){
        	Tooles.registerXGPush(StaticDatas.accountData.getUserName(), 0);
        } 
    }
    private void getDatas(){
        // The shared alarm list is created if missing before the popup config request, so the code
        // that fills it has a list to add to.
        if(StaticDatas.alarmDatas == null){
            StaticDatas.alarmDatas= new ArrayList<>();
        }
        IntefaceManager.sendAlarmPoPupConfig();
    }
}
