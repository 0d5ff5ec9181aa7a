/*
 * Edits a scene name and returns it to the caller with result code 500 and the extra "name". With
 * type 1, the default, saving only returns the text. Any other type first sends projectCode,
 * sceneId and the new name through IntefaceManager.sendModSceneName, and returns only once the
 * handler reports success. check gates both paths on text that is non-empty and changed, and on an
 * available network.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import okhttp3.FormBody;

public class SceneNameActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private EditText inputBoxView;
	/**
	 * Read from the "type" extra: 1 returns the name without a request, and any other value saves
	 * it remotely first.
	 */
	private int type = 1;
	private String name;
	private String sceneId;
	private Dialog dialog;
	private HandlerUtil.HandlerMessage handler;

	@Override
	public void handlerMessage(Message msg) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// what 1 means the remote save succeeded, so the current text is returned and the screen
		// closes; what 2 shows a failure toast and keeps the screen open so the user can retry.
		switch (msg.what) {
		case 1:
			ToastUtils.showCenterViewToast(this, getString(R.string.s_save_succes), Toast.LENGTH_SHORT);
			String n = inputBoxView.getText().toString();
			Intent i = new Intent();
			i.putExtra("name", n);
			setResult(500, i);
			finish();
			break;
		case 2:
			ToastUtils.showCenterViewToast(this, getString(R.string.s_save_fail), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		name = intent.getStringExtra("name");
		sceneId = intent.getStringExtra("sceneId");
		setContentView(R.layout.scene_name);
		handler = new HandlerUtil.HandlerMessage(this);
		inputBoxView = findViewById(R.id.edit);
		// Pre-fills the old name and puts the cursor at its end; this.name is also the value check
		// compares against.
		if (name != null && name.length() > 0) {
			inputBoxView.setText(name);
			Editable eText = inputBoxView.getText(); // 获得内容
			inputBoxView.setSelection(eText.length());
		}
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

	public void saveAction(View v) {
		if (check()) {
			String n = inputBoxView.getText().toString();
			if (type == 1) {
				Intent i = new Intent();
				i.putExtra("name", n);
				setResult(500, i);
				finish();
			} else {
				// Without a sceneId nothing is sent and no dialog is shown, so the tap has no
				// effect.
				if (sceneId != null) {
					dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
					dialog.show();
					FormBody.Builder builder = new FormBody.Builder();
					builder.add("projectCode", StaticDatas.ProjectCode);
					builder.add("sceneId", sceneId);
					builder.add("sceneName", n);
					IntefaceManager.sendModSceneName(builder, handler);
				}
			}
		}
	}

	private boolean check() {
		String name = inputBoxView.getText().toString();
		int net = Tooles.checkNetState(SceneNameActivity.this);
		// Checks run in order: empty text shows a warning, an unchanged name is rejected without
		// any toast, and then a missing network shows a warning. For example, an old name "A" with
		// input "A" returns false and shows nothing.
		if (name.length() == 0) {
			ToastUtils.showTextToast(SceneNameActivity.this, getString(R.string.limit_hint));
			return false;
		}
		if (this.name != null && this.name.equals(name)) {
			return false;
		}
		if (net == 0) {
			ToastUtils.showTextToast(SceneNameActivity.this, getString(R.string.http_no_network));
			return false;
		}
		return true;
	}

}
