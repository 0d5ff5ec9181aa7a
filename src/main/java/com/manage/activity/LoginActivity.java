/*
 * Runs the login screen. After input checks, it shows a loading dialog and sends a first request.
 * Its reply, message 4, carries a public key that encrypts the password before the account login
 * is sent. Every server reply comes back as a numbered Message through handlerMessage on the one
 * shared handler, so each request is given that handler. Login state lives in
 * StaticDatas.accountData, which replies fill in before messages 1 or 6 read it to pick the next
 * screen. A delayed message 5 starts the crash reporting and map SDKs, and six quick taps open the
 * server address settings.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.RSAUtils;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

public class LoginActivity extends AppCompatActivity implements
		HandlerUtil.OnReceiveMessage {

	private EditText userInputBox, passwordInputBox;
	private CheckBox cbAgree;
	private Dialog dialog;
	private HandlerUtil.HandlerMessage handler;
	/**
	 * Times of the last six taps on ServerPointing, oldest at index 0, newest at the end; unused
	 * slots stay zero.
	 */
	private long[] mHits = new long[6];
	/**
	 * Allowed span in milliseconds between the oldest and newest tap; it grows by 500 on every tap
	 * and goes back to 500 only when the gesture fires.
	 */
	private int time = 500;

	@Override
	public void handlerMessage(Message msg) {
		// Messages 1 and 6 both route a finished login; 4 carries the key reply; 3 and 7 show
		// server text or a network error; 2 is a plain failure; 5 is the deferred SDK start.
		switch (msg.what) {
		case 1:
			if (dialog != null) {
				dialog.dismiss();
			}
			String userId = userInputBox.getText().toString();
			String password = passwordInputBox.getText().toString();

			L.i("user：" + userId);

			// The typed password is kept in the account data so it is saved with it and can refill
			// the box when this screen reopens for verification.
			StaticDatas.accountData.setPassword(password);
			if (StaticDatas.accountData.getUserName() == null || StaticDatas.accountData.getUserName().length() == 0) {
				// 账号信息中没有用户名时使用输入的用户名
				StaticDatas.accountData.setUserName(userId);
			}
			// An account pending cancellation stops here: confirming shows a loading dialog and
			// asks the server to restore it, and that reply comes back later as another message on
			// the same handler.
			if (StaticDatas.accountData.isCanceling) {
				SmallDialog dia = new SmallDialog();
				dia.createBoxDialog(this,
						getString(R.string.dialog_tip), "账号注销中，是否恢复？");
				dia.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

					@Override
					public void qx() {
					}

					@Override
					public void qr() {
						LoginActivity.this.dialog = Tooles.createLoadingDialog(LoginActivity.this, "恢复中...");
						LoginActivity.this.dialog.show();
						IntefaceManager.senRecallCancelUser(handler);
					}
				});
				return;
			}

			boolean isVerify = false;

			// SMS verification opens VerifyActivity without saving or finishing, so this screen
			// stays underneath.
			if (StaticDatas.accountData.isHalfLogin()&& StaticDatas.accountData.getHalfLoginFlag().equals("SMS_CODE_VERIFY")){
				//短信认证

				Intent intent = new Intent(this, VerifyActivity.class);
				startActivity(intent);

			}else{

				// A weak or expired password is passed to MainActivity as the isVerify extra.
				if (StaticDatas.accountData.isPwdWeak()||
						StaticDatas.accountData.isPwdExpire()) {
					isVerify = true;
				}

				// 保存账号信息
				Tooles.saveLoginData(StaticDatas.accountData, LoginActivity.this);

				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("isVerify", isVerify);
				startActivity(intent);
				// Finishing after the start removes the login screen, so Back from the main screen
				// does not return here.
				finish();

				ToastUtils.showCenterViewToast(LoginActivity.this,
						getString(R.string.s_login_success),0);
			}

			break;
		case 4:
			if (msg.obj != null) {
				String string = (String) msg.obj;// -----公钥
				String userId1 = userInputBox.getText().toString();
				String normalPassword = passwordInputBox.getText().toString();
				// A key of ten characters or fewer takes the same path as a null reply or an
				// encryption failure: the dialog closes and a network error toast shows.
				if (string.length()>10){
					try {
						String encryptedPassword = RSAUtils.getEncryptPublicKey(normalPassword, string);
						System.out.println("-------publicKey="+string);
						// The login result comes back as a later message on this handler.
						IntefaceManager.sendAccountLogin(LoginActivity.this,userId1,encryptedPassword,handler);
					}catch (Exception e){
						if (dialog!=null){
							dialog.dismiss();
						}
						ToastUtils.showTextToast(LoginActivity.this,
								getString(R.string.http_network_error));
					}
				}else{

					if (dialog!=null){
						dialog.dismiss();
					}
					ToastUtils.showTextToast(LoginActivity.this,
							getString(R.string.http_network_error));

				}
			} else {
				if (dialog!=null){
					dialog.dismiss();
				}
				ToastUtils.showTextToast(LoginActivity.this,
						getString(R.string.http_network_error));
			}
			break;
		case 3:
			if (dialog != null) {
				dialog.dismiss();
			}
			if (msg.obj != null) {
				String sever_mag = (String) msg.obj;
				ToastUtils.showTextToast(LoginActivity.this, sever_mag);
			} else {
				ToastUtils.showTextToast(LoginActivity.this,
						getString(R.string.http_network_error));
			}
			break;
		case 5:
			// Runs 500 ms after onCreate, because of the delayed message posted there.
			Bugly.init(getApplicationContext(),"YOUR_BUGLY_APP_ID", false);
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); // 初始化SDK;
			// 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
			SDKInitializer.initialize(getApplicationContext());
			break;
		case 6:
			if (dialog != null) {
				dialog.dismiss();
			}


			// Same routing as message 1, but the password and user name are not copied from the
			// input boxes and there is no cancellation check.
			if (StaticDatas.accountData.isHalfLogin()&& StaticDatas.accountData.getHalfLoginFlag().equals("SMS_CODE_VERIFY")){
				//短信认证

				Intent intent = new Intent(this, VerifyActivity.class);
				startActivity(intent);

			}else{

				boolean needVerify=false;
				if (StaticDatas.accountData.isPwdWeak()||
						StaticDatas.accountData.isPwdExpire()) {
					needVerify = true;
				}

				// 保存账号信息
				Tooles.saveLoginData(StaticDatas.accountData, LoginActivity.this);

				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("isVerify", needVerify);
				startActivity(intent);
				finish();

				ToastUtils.showCenterViewToast(LoginActivity.this,
						getString(R.string.s_login_success),0);
			}




			break;

		case 7:
			if (dialog != null) {
				dialog.dismiss();
			}
			if (msg.obj != null) {
				String tip = (String) msg.obj;
				ToastUtils.showTextToast(LoginActivity.this,tip);
			} else {
				ToastUtils.showTextToast(LoginActivity.this,
						getString(R.string.http_network_error));
			}
			break;
		case 2:
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastUtils.showCenterViewToast(LoginActivity.this,
					getString(R.string.s_login_failure),1);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		handler = new HandlerUtil.HandlerMessage(this);
		Tooles.setWindowStatusBarColor(this, R.color.app_titlebar1);
		handler.sendEmptyMessageDelayed(5,500);
		cbAgree = findViewById(R.id.cbAgree);
		userInputBox = findViewById(R.id.user);
		passwordInputBox = findViewById(R.id.pw);
		// SDK_INT is widened to double here, so this holds for API 23 and below. On those versions
		// the agreement row is hidden and the box is ticked for the user.
		if ( Build.VERSION.SDK_INT<23.1){
             ((LinearLayout)findViewById(R.id.llProtocol)).setVisibility(View.GONE);
			cbAgree.setChecked(true);
		}

		findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				saveAction();
			}
		});

		SysApplication.getInstance().addActivity(this);

		// When reopened with isVerify, the boxes are refilled from the stored account and
		// verification opens at once.
		boolean isVerify = getIntent().getBooleanExtra("isVerify", false);
		if(isVerify){
			if (StaticDatas.accountData != null) {
				userInputBox.setText(StaticDatas.accountData.getUserName());
				passwordInputBox.setText(StaticDatas.accountData.getPassword());
			}
			Intent intent = new Intent(this, VerifyActivity.class);
			startActivity(intent);
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		StaticDatas.ServerIP = Tooles.readServerIP(LoginActivity.this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending message 5 and any late replies so they cannot reach a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press, not its repeats, shows the exit prompt; the method returns
		// true for every key, so no key reaches default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dialog();
		}

		return true;
	}

	private void dialog() {
		SmallDialog dia = new SmallDialog();
		dia.createBoxDialog(this,
				getString(R.string.dialog_tip),
				getString(R.string.dialog_exit));
		dia.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

			@Override
			public void qx() {
			}

			@Override
			public void qr() {
				SysApplication.getInstance().exit();
			}
		});
	}

	/**
	 * 登陆
	 * */
	public void saveAction() {

		// Checks run in this order: agreement, user name, password. The first failure shows a
		// toast and nothing is sent.
		if (check()) {
			dialog = Tooles.createLoadingDialog(LoginActivity.this, getString(R.string.s_logging));
			dialog.show();

			//成功获取数据后发送账号登陆
			IntefaceManager.sendGBLInfo(handler);

		}

	}

	/**
	 * 判断是否输入用户名和密码并同意用户协议和隐私政策
	 */
	private boolean check() {
		String user = userInputBox.getText().toString();
		String password = passwordInputBox.getText().toString();
		if (!cbAgree.isChecked()) {
			ToastUtils.showTextToast(LoginActivity.this, getString(R.string.s_read_xy));
			return false;
		}
		if (user.length() == 0) {
			ToastUtils.showTextToast(LoginActivity.this, getString(R.string.s_login_username));
			return false;
		}
		if (password.length() == 0) {
			ToastUtils.showTextToast(LoginActivity.this, getString(R.string.s_login_password));
			return false;
		}
		return true;
	}

	/**用户管理协议与隐私政策 */
	public void yszcAction(View v){
		Intent intent = new Intent(this,AboutAgreementActivity.class);
		intent.putExtra("name","yszc");
		startActivity(intent);
	}
	public void yhxyAction(View v){
		Intent intent = new Intent(this,AboutAgreementActivity.class);
		intent.putExtra("name","yhxy");
		startActivity(intent);
	}

	/**
	 * 关于 连击6次跳转到服务器地址设定图标
	 * */
	public void ServerPointing(View view) {
		// Shifts the tap history left by one, dropping the oldest time and leaving the last slot
		// for this tap.
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		time += 500;
		// Fires when the oldest of six stored taps lies within time of the newest. For six fresh
		// taps, time reaches 3500, so the first tap must be no more than 3.5 s before the sixth.
		// Before six taps, index 0 is still zero and the check fails.
		if (mHits[0] >= (mHits[mHits.length - 1] - time)) {
			time = 500;
			mHits = new long[6];
			Intent intent = new Intent(LoginActivity.this,IPSettingActivity.class);
			startActivity(intent);
		}
	}
}
