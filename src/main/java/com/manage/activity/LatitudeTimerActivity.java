/*
 * Shows the current project's timer records (type "2,3") in a paged list of 20 rows per page, with
 * search by MAC, pull-to-refresh, load-more and a multi-select delete mode. getDatas builds the
 * form request and hands it, together with the shared datas list and the handler, to
 * IntefaceManager; replies come back through handlerMessage, where what 1 or 2 finish a list load
 * and what 3 or 4 finish a delete. Every reload path resets page, datas, chooseData, allCode and
 * the delete label together, so that selection state always starts empty.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.LatitudeTimerAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.interfaces.ItemCheckListener;
import com.manage.model.TimingList;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AutoListView;
import com.manage.view.ClearableEditText;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * Implements HandlerUtil.OnReceiveMessage so that messages posted to the HandlerMessage built in
 * onCreate are delivered to handlerMessage.
 */
public class LatitudeTimerActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
	private String searchmac = "";// 搜索条件
	private ClearableEditText edSearch;// 搜索输入框
	private AutoListView listview;// 上拉下拉控件

	/**
	 * Set again by each new search, and cleared only after a load that returns rows has scrolled
	 * the list back to the top.
	 */
	private boolean isFrist = true; // 是否第一次加载
	public boolean isDelete = false;// 是否处于删除模式
	/**
	 * Computed in handlerMessage from the row count and then passed to listview.setLoadEnable.
	 */
	private boolean isMore = true;// 是否可以加载更多

	private HandlerUtil.HandlerMessage handler;
	private Dialog dialog = null;

	// 适配器
	private LatitudeTimerAdapter adapter;
	private LinearLayout loadingbg;
	private TextView tvDeleteCode;
	/**
	 * Number shown in the delete label. It is kept equal to chooseData's size by the item toggles
	 * and by allChooseAction.
	 */
	private int allCode = 0;
	/**
	 * Blocks repeated Enter searches: a search sets it to false, and a list reply (what 1 or 2)
	 * sets it back to true.
	 */
	private boolean isPost = true;

	private ImageView ivDelete;// 删除按钮titlebar
	private TextView tvDelete;// 删除按钮
	private RelativeLayout rlAllbox;// 全选框
	private LinearLayout llDelete;// 删除框region
	private CheckBox allCbMac;// 全选按钮

	private List<TimingList> datas = new ArrayList<TimingList>();
	/**
	 * Holds the same TimingList objects as datas for the rows marked as chosen. deleteAction
	 * builds its request from this list.
	 */
	private List<TimingList> chooseData = new ArrayList<TimingList>();

	// 刷新
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * One-based page number sent as pageNo. The load-more listener increments it and every reload
	 * resets it to 1.
	 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_builtintimer);
		// Created before init because init calls getDatas, which passes this handler to the
		// request.
		handler = new HandlerUtil.HandlerMessage(this);
		init();
		SysApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The shared flag is cleared as soon as it is read, so one flag set causes exactly one
		// reload here.
		if (StaticDatas.isRefresh) {
			StaticDatas.isRefresh = false;
			datas.clear();
			page = 1;
			allCbMac.setChecked(false);
			chooseData.clear();
			allCode = 0;
			tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
			getDatas(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending replies so that handlerMessage cannot touch views or the dialog after the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		SysApplication.getInstance().removeActivity(this);
	}

	private void init() {
		loadingbg = findViewById(R.id.loadingbg);
		swipeRefreshLayout = findViewById(R.id.refreshLayout);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(onRefresh);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.control_tig7));

		allCbMac = findViewById(R.id.cbMaclinlist);
		edSearch = findViewById(R.id.edSearch);
		ivDelete = findViewById(R.id.ivDelete);
		tvDelete = findViewById(R.id.tvDelete);
		tvDeleteCode = findViewById(R.id.tv_delete_code);

		// 所有的删除的布局
		rlAllbox = findViewById(R.id.rlAllbox);
		llDelete = findViewById(R.id.llDelete);

		edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Handles Enter both as a search action and as a raw key event. The key-down is
				// consumed without work, so a search runs only on key-up and a single press does
				// not search twice.
				if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						if (event.getAction() != KeyEvent.ACTION_UP) {
							return true;
						}
						if (isPost) {
							searchmac = edSearch.getText().toString();
							page = 1;
							if (searchmac != null && searchmac.length() > 0) {
								datas.clear();
								allCbMac.setChecked(false);
								chooseData.clear();
								isFrist = true;
								getDatas(false);
							} else {
								datas.clear();
								allCbMac.setChecked(false);
								chooseData.clear();
								isFrist = true;
								getDatas(false);
							}
							allCode = 0;
							tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
							isPost = false;
						}
						return true;
					}
				}
				return false;
			}
		});
		edSearch.setClearText(new ClearableEditText.ClearTextListener() {

			@Override
			public void clearText() {
				// Clearing the box returns to the unfiltered list, and the load shows the full
				// loading overlay.
				searchmac = "";
				datas.clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
				page = 1;
				allCbMac.setChecked(false);
				chooseData.clear();
				allCode = 0;
				tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
				getDatas(true);
			}
		});

		listview = findViewById(R.id.listview);
		listview.setOnLoadListener(onLoad);
		listview.setOnItemClickListener(onItemClickListener);
		// The adapter is bound to the datas list itself, so any change to datas appears once
		// notifyDataSetChanged is called.
		adapter = new LatitudeTimerAdapter(LatitudeTimerActivity.this, datas);
		listview.setAdapter(adapter);
		adapter.setItemCheckListener(new ItemCheckListener() {

			@Override
			public void itemCheck(boolean isCheck, int index) {
				// The checkbox callback gives a direct datas index, unlike onItemClickListener,
				// which subtracts one from the list position.
				if (datas != null && datas.size() > 0) {
					TimingList timer = datas.get(index);
					if (isDelete) {
						if (!timer.isChoose()) {
							timer.setChoose(true);
							datas.set(index, timer);
							// Each toggle moves the row into or out of chooseData and changes
							// allCode by one. Unchecking a row also clears the select-all box.
							chooseData.add(datas.get(index));
							allCode++;
						} else {
							timer.setChoose(false);
							datas.set(index, timer);
							chooseData.remove(datas.get(index));
							allCbMac.setChecked(false);
							allCode--;
						}

						adapter.notifyDataSetChanged();
						tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
					}
				}
			}
		});
		getDatas(true);
	}

	/**
	 * 获取定时列表
	 *
	 * @param ischaxun 是否显示加载框
	 */
	private void getDatas(boolean ischaxun) {
		if (ischaxun) {
			loadingbg.setVisibility(View.VISIBLE);
		}
		// Only searches longer than one character are upper-cased: "ab" becomes "AB", while "a" is
		// sent unchanged.
		if (searchmac != null && searchmac.length() > 1) {
			searchmac = searchmac.toUpperCase();
		}
		String PM_PROJECT_CODE = StaticDatas.ProjectCode;
		if (PM_PROJECT_CODE == null || PM_PROJECT_CODE.length() < 0) {
			return;
		}
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("pageNo", "" + page + "");// 设置页码
		// The fixed page size of 20 must match the page * 20 check in handlerMessage.
		builder.add("pageSize", "20");// 设置数据条数
		builder.add("mac", searchmac);// 搜索条件
		builder.add("type", "2,3");
		builder.add("projectCode", PM_PROJECT_CODE);
		builder.add("Content-Type", "application/json");
		IntefaceManager.sendTimingList(builder, datas, handler);
	}

	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				// More pages are assumed while datas holds at least page * 20 rows. For example,
				// on page 2 a size of 40 keeps load-more enabled, while 35 disables it.
				if (datas.size() > (page * 20 - 1)) {
					isMore = true;
				} else {
					isMore = false;
				}
			} catch (Exception e) {
			}
			isPost = true;
			adapter.notifyDataSetChanged();
			// Only the first non-empty result after a new search scrolls to the top. Later pages
			// keep the current scroll position.
			if (isFrist) {
				if (datas != null && datas.size() > 0) {
					listview.setSelection(0);
					isFrist = false;
				}
			}
			listview.onLoadComplete();
			listview.setLoadEnable(isMore, true);
			swipeRefreshLayout.setRefreshing(false);
			loadingbg.setVisibility(View.GONE);
			break;
		case 2:
			// A what 2 reply ends the refresh and the overlay the same way as case 1, but always
			// disables load-more.
			isPost = true;
			listview.onLoadComplete();
			listview.setLoadEnable(false, true);
			swipeRefreshLayout.setRefreshing(false);
			loadingbg.setVisibility(View.GONE);
			break;

		// Delete reply: a non-null msg.obj is shown as a message text, while null means success.
		// On success a toast is shown and page 1 reloads with selection reset.
		case 3:
			if (dialog != null) {
				dialog.dismiss();
			}
			if (msg.obj != null) {
				SmallDialog.createTipDialog(LatitudeTimerActivity.this, (String) msg.obj);
			} else {
				ToastUtils.showCenterViewToast(LatitudeTimerActivity.this, getString(R.string.s_submitted), 0);
				datas.clear();
				page = 1;
				allCbMac.setChecked(false);
				chooseData.clear();
				allCode = 0;
				tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
				getDatas(false);
			}
			break;
		case 4:
			// Network failure during a delete: only the loading dialog is closed and a toast is
			// shown, so the selection stays as it was.
			if (dialog != null) {
				dialog.dismiss();
			}
			ToastUtils.showTextToast(LatitudeTimerActivity.this, getString(R.string.http_network_error));
			break;

		default:
			break;
		}
	}

	/*
	 * 下拉刷新
	 */
	SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// Refresh also resets the delete counter, as the onResume reload does.
			datas.clear();
			// The adapter is notified right away so the emptied list shows while the request is
			// pending.
			if (adapter != null)
				adapter.notifyDataSetChanged();
			page = 1;
			allCbMac.setChecked(false);
			chooseData.clear();
			allCode = 0;
			tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
			getDatas(false);
		}
	};

	/**
	 * 上拉加载更多
	 */
	AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {
		@Override
		public void onLoad(View view) {
			// datas is not cleared here, unlike the reload paths, so the rows already shown stay
			// while the next page is requested.
			page = page + 1;
			// Select-all is unchecked because the rows of the next page arrive unselected.
			allCbMac.setChecked(false);
			getDatas(false);
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				if (datas != null && datas.size() > 0) {
					// List positions are one greater than datas indices, so position 1 maps to
					// datas[0]. Any exception, such as a position with no matching row, is
					// ignored.
					TimingList timer = datas.get(position - 1);
					if (isDelete) {
						if (!timer.isChoose()) {
							timer.setChoose(true);
							datas.set(position - 1, timer);
							chooseData.add(datas.get(position - 1));
							allCode++;
						} else {
							timer.setChoose(false);
							datas.set(position - 1, timer);
							chooseData.remove(datas.get(position - 1));
							allCbMac.setChecked(false);
							allCode--;
						}

						adapter.notifyDataSetChanged();
						tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
					} else {
						// Outside delete mode, a tap opens the edit screen for that row with type
						// 2.
						Intent intent = new Intent(LatitudeTimerActivity.this, AddLatitudeTimerActivity.class);
						intent.putExtra("TimingList", timer);
						intent.putExtra("type", 2);// 2:修改
						startActivity(intent);
					}
				}
			} catch (Exception e) {

			}
		}
	};

	public void addAction(View v) {
		Intent intent = new Intent(LatitudeTimerActivity.this, AddLatitudeTimerActivity.class);
		intent.putExtra("type", 1);// 1：添加
		startActivity(intent);
	}

	public void deleteSwitchAction(View v) {
		// Leaving delete mode clears every row's choose flag, hides the delete controls and resets
		// the counters. Entering it only shows the controls and keeps allCode.
		if (isDelete) {
			for (int i = 0; i < datas.size(); i++) {
				TimingList device = datas.get(i);
				if (device.isChoose()) {
					device.setChoose(false);
					datas.set(i, device);
				}
			}
			ivDelete.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.GONE);
			rlAllbox.setVisibility(View.GONE);
			llDelete.setVisibility(View.GONE);
			tvDeleteCode.setText(getString(R.string.timer_delete) + "（0）");
			isDelete = false;
			allCode = 0;
			chooseData.clear();
			adapter.notifyDataSetChanged();
		} else {
			isDelete = true;
			ivDelete.setVisibility(View.GONE);
			tvDelete.setVisibility(View.VISIBLE);
			rlAllbox.setVisibility(View.VISIBLE);
			llDelete.setVisibility(View.VISIBLE);
			tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
			adapter.notifyDataSetChanged();
		}
	}

	public void deleteAction(View v) {
		// With nothing selected, only a tip dialog is shown and no request is sent.
		if (chooseData != null && chooseData.size() >= 1) {
			SmallDialog dialog = new SmallDialog();
			dialog.createBoxDialog(LatitudeTimerActivity.this, getString(R.string.dialog_tip),
					getString(R.string.timer_delete_time));
			dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
				@Override
				public void qx() {

				}

				@Override
				public void qr() {
					// The loading dialog is stored in the activity field rather than the local
					// SmallDialog, so that handlerMessage cases 3 and 4 and onDestroy can dismiss
					// it.
					LatitudeTimerActivity.this.dialog = Tooles.createLoadingDialog(LatitudeTimerActivity.this,
							getString(R.string.s_waiting));
					LatitudeTimerActivity.this.dialog.show();
					String appkeySecret = "";
					// Joins each selected row as "mac_autoId" separated by commas. For example,
					// rows (A, 5) and (B, 7) give "A_5,B_7".
					for (TimingList data : chooseData) {
						if (appkeySecret.length() < 1) {
							appkeySecret = data.getMac() + "_" + data.getAutoId();
						} else {
							appkeySecret += "," + data.getMac() + "_" + data.getAutoId();
						}
					}
					deleteDatas(appkeySecret);
				}
			});

		} else {
			SmallDialog.createTipDialog(LatitudeTimerActivity.this, getString(R.string.timer_delete_timing));
		}
	}

	/**
	 * 删除
	 */
	private void deleteDatas(String appkeySecret) {
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("Content-Type", "application/json");
		builder.add("mac_autoids", appkeySecret);
		builder.add("_operate_at", "4");
		// The reply arrives through the same handler as message 3 or 4.
		IntefaceManager.sendTimingDelTiming(builder, handler);
	}

	public void allChooseAction(View v) {
		// Reads the checkbox state after the click. When checked, every row is marked and added;
		// otherwise every mark is cleared. allCode is then taken from chooseData's size so the
		// label matches.
		chooseData.clear();
		if (allCbMac.isChecked()) {
			if (datas != null && datas.size() > 0) {
				for (int i = 0; i < datas.size(); i++) {
					TimingList device = datas.get(i);
					device.setChoose(true);
					datas.set(i, device);
				}
				chooseData.addAll(datas);
			}
		} else {
			if (datas != null && datas.size() > 0) {
				for (int i = 0; i < datas.size(); i++) {
					TimingList device = datas.get(i);
					device.setChoose(false);
					datas.set(i, device);
				}
			}
			chooseData.clear();
		}
		allCode = chooseData.size();
		tvDeleteCode.setText(getString(R.string.timer_delete) + "（" + allCode + "）");
		adapter.notifyDataSetChanged();
	}
}
