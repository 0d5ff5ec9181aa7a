/*
 * Shows one comparison rule's two devices in a header and a paged, pull-to-refresh list of its
 * alarms, with a delete action on each alarm. Requests go through IntefaceManager with the shared
 * datas list and the handler, and handlerMessage dispatches on message codes: 1 settles the list
 * after a load, 2 and 3 close the wait dialog after a delete, and 4 redraws the header.
 * currentPage is the shared cursor: refresh and successful delete reset it to 1, and scrolling to
 * the end advances it. Rule edits arrive on the LiveDataBus key "newCompareData" and reach the
 * header through message 4.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.activity.databinding.ActCompareDetailsBinding;
import com.manage.adapter.BaseListAdapter;
import com.manage.common.IntefaceManager;
import com.manage.model.CompareAlarmData;
import com.manage.model.CompareData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AutoListView;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

public class PCompareDetailActivity extends com.manage.activity.BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActCompareDetailsBinding _Binding;
    private CompareData compareData;
    private Dialog dialog;
    /**
     * The same list object is handed to the adapter and to every alarm request, so each clear is
     * followed by notifyDataSetChanged to keep the list view in step.
     */
    private List<CompareAlarmData> datas = new ArrayList<CompareAlarmData>();
    private BaseListAdapter adapter;
    /**
     * Page number starting at 1; getAlarmDatas sends it as is.
     */
    private int currentPage = 1;
    private HandlerUtil.HandlerMessage handler;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                boolean bMoreData = false;
                if (datas != null && datas.size() > 0) {
                    // Loading more stays enabled while the list holds at least currentPage*15-1
                    // items, for example 29 on page 2: 30 items keeps it on, 20 turns it off.
                    bMoreData = datas.size() >= (currentPage * 15 - 1) ? true : false;
                }

                // Ends the footer's loading state started by scrolling, whichever request just
                // finished.
                _Binding.alvList.onLoadComplete();
                _Binding.alvList.setLoadEnable(bMoreData, true);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                _Binding.rlLoading.setVisibility(View.GONE);
                // Stops the pull-to-refresh spinner too, since message 1 ends every kind of load.
                _Binding.refreshLayout.setRefreshing(false);
                break;
            // After a successful delete the list is rebuilt from page 1 with the full loading
            // overlay.
            case 2:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showCenterViewToast(this, getString(R.string.s_delete_succes), 0);
                if (datas != null) {
                    datas.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Reset before getAlarmDatas, which reads currentPage.
                currentPage = 1;
                getAlarmDatas(true);
                break;

            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showTextToast(this, getString(R.string.s_delete_fail));
                break;
            // Posted by the LiveDataBus observer, so the header is redrawn on the handler instead
            // of inside the observer callback.
            case 4:
                showDevices(compareData);
                break;
        }
    }

    /**
     * With bArrow true the full-screen loading overlay is shown, and only for page 1; refresh and
     * load-more pass false because they show their own indicators.
     */
    private void getAlarmDatas(boolean bArrow) {
        if (currentPage == 1 && bArrow) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        // With no rule passed in, the request goes out with an empty id.
        String cpId = "";
        if (compareData != null)
            cpId = compareData.getId();

        IntefaceManager.sendCompareAlarms(cpId, currentPage, datas, handler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _Binding = DataBindingUtil.setContentView(this, R.layout.act_compare_details);
        Intent intent = getIntent();
        // May be null; showDevices then leaves the default texts and requests use an empty id.
        compareData = (CompareData) intent.getSerializableExtra("Data");

        // Must exist before init, which starts the first load with it.
        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so handlerMessage does not touch the views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init() {
        _Binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);

        _Binding.alvList.setOnLoadListener(onLoad);

        adapter = new BaseListAdapter<CompareAlarmData>(this, datas, R.layout.item_compare_detail, 1);
        _Binding.alvList.setAdapter(adapter);

        // A rule saved before this screen opened belongs to another screen: only later ones are this rule's.
        final Object earlier = LiveDataBus.get().with("newCompareData").getValue();
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        LiveDataBus.get().with("newCompareData", CompareData.class).observe(this, new Observer<CompareData>() {
            @Override
            public void onChanged(CompareData compareParam) {
                if (compareParam == earlier)
                    return;
                compareData = compareParam;

                handler.sendEmptyMessage(4);
            }
        });

        // First load, with the overlay, right after the header is drawn.
        initData(true);
    }

    private void initData(boolean bArrow) {
        showDevices(compareData);

        if (bArrow)
            getAlarmDatas(bArrow);
    }

    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Refresh starts over: empty list, page 1, no overlay.
            if (datas != null)
                datas.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();

            currentPage = 1;
            getAlarmDatas(false);
        }
    };

    AutoListView.OnLoadListener onLoad = new AutoListView.OnLoadListener() {

        @Override
        public void onLoad(View v) {
            // Advanced before the request so the next page is fetched.
            currentPage++;
            getAlarmDatas(false);
        }

    };

    /**
     * Opens the editor on the rule currently shown, including one replaced through the bus.
     */
    public void settingAction(View view) {
        Intent intent = new Intent(this, PCompareEditActivity.class);
        if (compareData != null)
            intent.putExtra("Data", compareData);

        startActivity(intent);
    }

    public void deleteAction(View view) {
        // The tag is expected to hold the alarm id as a String.
        Object object = view.getTag();
        if (object != null) {
            String autoid = (String) object;

            if (autoid != null && autoid.length() > 0) {
                L.i("autoid：" + autoid);
                final SmallDialog smallDialog = new SmallDialog();
                smallDialog.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_delete_compares));
                smallDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                    @Override
                    public void qr() {

                        // Kept in the field so messages 2 and 3 and onDestroy can dismiss it.
                        dialog = Tooles.createLoadingDialog(PCompareDetailActivity.this, getString(R.string.s_waiting));
                        dialog.show();

                        IntefaceManager.sendCompareDeleteAlarm(autoid, handler);
                    }

                    @Override
                    public void qx() {
                    }
                });
            }
        }
    }

    private void showDevices(CompareData compareData) {
        String device1 = getString(R.string.s_compare_1device_choice);
        String device2 = getString(R.string.s_compare_2device_choice);

        String title = null;
        String name1 = null;
        String name2 = null;
        String dev = null;
        String dev2 = null;

        if (compareData != null) {
            this.compareData = compareData;

            dev = compareData.getDevice1();
            name1 = compareData.getName1();
            name2 = compareData.getName2();
            title = compareData.getTitle();

            // Type "1" shows two devices, each built from its id; other types show name1 and
            // device1 with the title.
            if (compareData.getCpType().equals("1")) {
                dev2 = compareData.getDevice2();
                String name = name1;
                String secondName = name2;
                // device ids look like "<prefix>_..._<name>"; show "<name>(<prefix>)"
                if (dev.length() > 0) {
                    // For example, "A_x_Lab" splits into ["A","x","Lab"]; with no name1 the text
                    // becomes "Lab(A)". An id without "_" leaves the default choice text.
                    String[] devs = dev.split("_");
                    if (devs.length > 1) {
                        if (name == null || name.length() == 0) {
                            name = devs[devs.length - 1];
                        }
                        name += "(" + devs[0] + ")";
                        device1 = getString(R.string.s_compare_1device) + name;
                    }
                }

                if (dev2.length() > 0) {
                    String[] devs = dev2.split("_");
                    if (devs.length > 1) {
                        if (secondName == null || secondName.length() == 0) {
                            secondName = devs[devs.length - 1];
                        }
                        secondName += "(" + devs[0] + ")";
                        device2 = getString(R.string.s_compare_2device) + secondName;
                    }
                }

                // Only this branch replaces the screen title with the config name, and only when
                // it is non-empty.
                if (this.compareData != null && this.compareData.getConfigName().length() > 0)
                    _Binding.title.setText(this.compareData.getConfigName());

                _Binding.tvMac1.setText(device1);
                _Binding.tvMac2.setText(device2);
            } else {
                // String concatenation prints null values as the text "null".
                device1 = getString(R.string.s_compare_3device) + name1;
                device2 = getString(R.string.s_compare_4device) + dev + "(" + title + ")";

                _Binding.tvMac1.setText(device1);
                _Binding.tvMac2.setText(device2);
            }
        }
    }
}
