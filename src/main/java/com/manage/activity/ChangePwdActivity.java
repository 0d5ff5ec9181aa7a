/*
 * Lets a logged-in user change the password in two round trips. saveAction validates the three
 * fields and then requests server info; code 4 brings back a string that serves as the RSA key for
 * encrypting the old and new passwords, which are sent through sendChgPwd. Code 1 then stores the
 * new password in StaticDatas.accountData and persists it, while code 2 shows the server's message
 * or a default failure text.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.RSAUtils;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.regex.Pattern;

public class ChangePwdActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	/**
	 * Hold the old password, the new one and its repeat, in that order.
	 */
	private  EditText inputBoxView0, inputBoxView1, inputBoxView2 ;
	private Dialog dialog;
	private HandlerUtil.HandlerMessage handler;

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (dialog != null) {
				dialog.dismiss();
			}
			// The saved login data takes the new password as typed, so the stored login matches
			// the changed password.
			if (StaticDatas.accountData != null) {
				String entry0 = inputBoxView1.getText().toString();
                StaticDatas.accountData.setPassword(entry0);
				Tooles.saveLoginData(StaticDatas.accountData,ChangePwdActivity.this);
			}
			ToastUtils.showTextToast(ChangePwdActivity.this, "修改成功");
			finish();
			break;
		case 2:
			if (dialog != null) {
				dialog.dismiss();
			}
			if(msg.obj!=null && ((String) msg.obj).length() > 0){
				ToastUtils.showTextToast(ChangePwdActivity.this,(String) msg.obj);
			}else {
				ToastUtils.showTextToast(ChangePwdActivity.this, "修改失败");
			}
			break;
		case 4:
			// Replies of 10 characters or fewer are treated as missing key data and end in the
			// network-error toast.
			if (msg.obj != null && ((String) msg.obj).length() > 10) {
				String pp = (String) msg.obj;
				String entry0 = inputBoxView0.getText().toString();
				String entry1 = inputBoxView1.getText().toString();
				// Any failure while encrypting closes the dialog and shows the network error, and
				// no change request is sent.
				try {

					String pwd0 = RSAUtils.getEncryptPublicKey(entry0, pp);
					String pwd1 = RSAUtils.getEncryptPublicKey(entry1, pp);

					IntefaceManager.sendChgPwd(pwd0, pwd1, handler);
				} catch (Exception e) {
					if (dialog != null) {
						dialog.dismiss();
					}
					ToastUtils.showTextToast(ChangePwdActivity.this,
							getString(R.string.http_network_error));
				}
			} else {
				if (dialog != null) {
					dialog.dismiss();
				}
				ToastUtils.showTextToast(ChangePwdActivity.this,
						getString(R.string.http_network_error));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd);
		inputBoxView0 = findViewById(R.id.edit0);
		inputBoxView1 = findViewById(R.id.edit1);
		inputBoxView2 = findViewById(R.id.edit2);
		handler = new HandlerUtil.HandlerMessage(this);
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	public void saveAction(View view) {
		// Nothing is sent and no dialog is shown unless every check passes.
		if (check()) {
			dialog = Tooles.createLoadingDialog(this,
					getString(R.string.s_submitting));
			dialog.show();
			IntefaceManager.sendGBLInfo(handler);
		}
	}

	/**
	 * Checks run in order and stop at the first failure with its own toast: old present, new
	 * present, new strong enough, repeat present, repeat equal.
	 */
	private boolean check() {
		String entry0 = inputBoxView0.getText().toString();
		String entry1 = inputBoxView1.getText().toString();
		String entry2 = inputBoxView2.getText().toString();

		if (entry0.length() == 0) {
			ToastUtils.showTextToast(this, "请输入旧密码");
			return false;
		}
		if (entry1.length() == 0) {
			ToastUtils.showTextToast(this, "请输入新密码");
			return false;
		}
		if (!checkPassword(entry1)) {
			ToastUtils.showTextToast(this, "密码至少8个字符，且必须包含大写字母、小写字母、数字和特殊字符！");
			return false;
		}

		if (entry2.length() == 0) {
			ToastUtils.showTextToast(this, "请再次输入新密码");
			return false;
		}
		if (!entry1.equals(entry2)) {
			ToastUtils.showTextToast(this, "输入的新密码不一致");
			return false;
		}

		return true;
	}

	/**
	 * Requires at least 8 characters with a lowercase letter, an uppercase letter, a digit and one
	 * listed special character, and allows no other characters; Abcdef1! passes, abcdef1! fails
	 * for lack of an uppercase letter, and a space anywhere fails.
	 */
	private boolean checkPassword(String password) {
		// 密码须包含英文大小写、数字和特殊字符，至少8个字符
		String regex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&#^~_=+-])[A-Za-z\\d$@$!%*?&#^~_=+-]{8,}";
		// 编译正则表达式
		Pattern pattern = Pattern.compile(regex);
		// 验证密码是否匹配正则表达式
		java.util.regex.Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}
}
