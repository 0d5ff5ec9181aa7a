/*
 * Shows the about screen with the app version, links to the privacy and user agreement pages, an
 * upgrade check and account cancellation. Cancellation goes through a confirm dialog, then a
 * loading dialog and a request through IntefaceManager. The reply comes back on the HandlerUtil
 * handler, where handlerMessage closes the loading dialog and either announces logout and finishes
 * or shows the error. The dialog and handler fields are shared between the click path and the
 * reply path, so the handler is made in onCreate and its pending messages are dropped in
 * onDestroy.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.toole.HandlerUtil;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private Dialog dialog;
	private HandlerUtil.HandlerMessage handler;

	@Override
	public void handlerMessage(Message msg) {
		// The loading dialog from logoutAction is closed for every reply, success or failure.
		if (dialog != null)
			dialog.dismiss();
		switch (msg.what) {
			case 1:
				ToastUtils.showCenterViewToast(this, "注销成功！", 0);
				// what 1 means the account was cancelled. "back" is posted on the "logoutBus"
				// channel so its observers can react, and this screen closes.
				LiveDataBus.get().with("logoutBus").postValue("back");
				finish();
				break;
			// what 2 is a failure: a message in obj is shown as it is, otherwise a generic failure
			// toast appears.
			case 2:
				if (msg.obj != null) {
					ToastUtils.showTextToast(this, (String) msg.obj);
				} else {
					ToastUtils.showCenterViewToast(this, "注销失败！", 1);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		init();
		handler = new HandlerUtil.HandlerMessage(this);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message, so a late reply cannot reach handlerMessage
		// after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		TextView tvVersion = findViewById(R.id.version);
		// The label and the version are joined by a space, for example the label followed by "
		// v1.2".
		tvVersion.setText(getString(R.string.s_about_version) + " " + getVersionName());
		TextView tvCopyRight = findViewById(R.id.tvCopyRight);
		Tooles.getYear();
		int versions = android.os.Build.VERSION.SDK_INT;

		((MaterialButton) findViewById(R.id.btnLogout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				logoutAction();
			}
		});
	}

	/**
	 * 隐私政策
	 */
	public void yszcAction(View view) {
		Intent intent = new Intent(this, AboutAgreementActivity.class);
		intent.putExtra("name", "yszc");
		startActivity(intent);
	}

	/**
	 * 用户协议
	 */
	public void yhxyAction(View view) {
		Intent intent = new Intent(this, AboutAgreementActivity.class);
		intent.putExtra("name", "yhxy");
		startActivity(intent);
	}

	/**
	 * 检查更新
	 */
	public void xbbAction(View view) {
		Beta.checkUpgrade();
	}

	/**
	 * 注销
	 */
	public void logoutAction() {
		SmallDialog smallDialog = new SmallDialog();
		smallDialog.createBoxDialog(AboutActivity.this, getString(R.string.dialog_tip), "您确实要注销账号？");
		smallDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
			@Override
			public void qx() {
			}

			@Override
			public void qr() {
				// The loading dialog is kept in the field so that handlerMessage and onDestroy can
				// dismiss it.
				dialog = Tooles.createLoadingDialog(AboutActivity.this, "注销中...");
				dialog.show();
				IntefaceManager.sendCancelUser(handler);
			}
		});
	}

	private String getVersionName() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			// A versionName of "1.2" gives "v1.2". Any lookup failure yields an empty string,
			// which leaves only the label on screen.
			return "v" + packageInfo.versionName;
		} catch (Exception e) {
			return "";
		}
	}

}
