/*
 * Lists scenes in a grid and routes taps to the edit, add or delete flows. initData clears the
 * shared datas list, shows the loading layer and calls IntefaceManager.sendScenes with datas and
 * the handler; handlerMessage then redraws the adapter. Editing and adding start with request code
 * 800, and a return with result 500 or 600 reloads the list. Deleting goes through a confirm
 * dialog, then a loading dialog and sendDeleteScene, whose reply either reloads the list or shows
 * a failure toast.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.manage.adapter.PSceneAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.model.SceneData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景管理页面
 */
public class SceneActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

	private GridView listView;
	private PSceneAdapter adapter;
	/**
	 * Passed to sendScenes by reference; initData clears it before each load so that scenes never
	 * pile up across reloads.
	 */
	public List<SceneData> datas = new ArrayList<SceneData>();
	private LinearLayout loadingBgView;
	/**
	 * Loading dialog shown only while a delete request runs; handlerMessage dismisses it on any
	 * reply.
	 */
	private Dialog _dialog;
	private HandlerUtil.HandlerMessage handler;

	@Override
	public void handlerMessage(Message msg) {
		if (_dialog != null) {
			_dialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			loadingBgView.setVisibility(View.GONE);
			break;
		case 2:
			initData();
			ToastUtils.showCenterViewToast(SceneActivity.this, getString(R.string.s_delete_succes), Toast.LENGTH_SHORT);
			break;
		case 3:
			ToastUtils.showCenterViewToast(SceneActivity.this, getString(R.string.s_delete_fail), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_scene);
		handler = new HandlerUtil.HandlerMessage(this);
		loadingBgView = findViewById(R.id.loadingbg);
		listView = findViewById(R.id.list);
		adapter = new PSceneAdapter(SceneActivity.this);
		listView.setAdapter(adapter);
		initData();
		SysApplication.getInstance().addActivity(this);
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending replies so handlerMessage never touches views after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (_dialog != null && _dialog.isShowing()) {
			_dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 800 && resultCode == 500) {
			initData();
		} else if (requestCode == 800 && resultCode == 600) {
			initData();
		}
	}

	private void initData() {
		loadingBgView.setVisibility(View.VISIBLE);
		if (datas != null) {
			datas.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		IntefaceManager.sendScenes(SceneActivity.this.datas, handler);
	}

	public void itemClickAction(View v) {
		// The view's tag holds the grid position; any tag outside 0..size-1 opens AddSceneActivity
		// instead of editing, e.g. with 3 scenes a tag of 3 or -1 starts an add.
		int tag = (Integer) v.getTag();
		if (datas != null && tag > -1 && tag < datas.size()) {
			Intent i = new Intent(SceneActivity.this, EditSceneActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("Data", datas.get(tag));
			i.putExtras(bundle);
			startActivityForResult(i, 800);
		} else {
			Intent i = new Intent(SceneActivity.this, AddSceneActivity.class);
			startActivityForResult(i, 800);
		}
	}

	public void deleteAction(View v) {
		// final so that the confirm callback can read it; the scene id is looked up when the user
		// confirms, not when the dialog opens.
		final int position = (Integer) v.getTag();
		if (datas != null && position > -1 && position < datas.size()) {
			SmallDialog dialog = new SmallDialog();
			dialog.createBoxDialog(SceneActivity.this, getString(R.string.dialog_tip), getString(R.string.dialog_delete_scene));
			dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

				@Override
				public void qx() {
				}

				@Override
				public void qr() {
					_dialog = Tooles.createLoadingDialog(SceneActivity.this, getString(R.string.s_waiting));
					_dialog.show();
					IntefaceManager.sendDeleteScene(datas.get(position).getSceneId(), handler);
				}
			});

		}
	}

}
