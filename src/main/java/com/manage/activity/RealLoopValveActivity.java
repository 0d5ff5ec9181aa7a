/*
 * Shows live channel readings for a valve device and lets the user open or close the valve after
 * confirming. getDatas fills the shared datas list through sendHuaxuChannel. Handler code 1
 * redraws the grid and sets the valve row from the first reading's detectValue. valveAction picks
 * a command from that same first reading, asks for confirmation, then shows a loading dialog and
 * sends the command. Code 3 closes that dialog and shows the server's message; the dialog is kept
 * in a field so both the result handler and onDestroy can dismiss it.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.adapter.RealLoopAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.RealLoopData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 阀门控制
 **/
public class RealLoopValveActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvList;
    private RelativeLayout rlLoading;
    private ImageView imgValve;
    private TextView tvValve;
    private String mac = "";
    /**
     * Command chosen in valveAction and read when the user confirms. It equals the first reading's
     * value when that value is "0", and is "1" otherwise.
     */
    private String state = "0";
    private int equipmentType = 0;
    private HandlerUtil.HandlerMessage handler;
    private RealLoopAdapter adapter;
    private List<RealLoopData> datas = new ArrayList<RealLoopData>();
    private LinearLayout llValve;
    /**
     * Loading dialog for the current valve command; a new one replaces it on each confirm.
     */
    private Dialog dialog = null;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                rlLoading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);

                //根据第一条数据显示阀门状态
                if (datas != null && datas.size() > 0) {
                    // Only the first reading decides the valve row: "0" shows the mac_bf label
                    // with the closed icon, "1" shows mac_kf with the open icon, and any other
                    // value or an empty list hides the row.
                    String detectValue = datas.get(0).getDetectValue();
                    L.i("阀门状态：：" + detectValue);
                    if (detectValue.equals("0")) {
                        llValve.setVisibility(View.VISIBLE);
                        tvValve.setText(getString(R.string.mac_bf));
                        imgValve.setBackgroundResource(R.mipmap.ic_close_valve);
                    } else if (detectValue.equals("1")) {
                        llValve.setVisibility(View.VISIBLE);
                        tvValve.setText(getString(R.string.mac_kf));
                        imgValve.setBackgroundResource(R.mipmap.ic_open_valve);
                    } else {
                        llValve.setVisibility(View.GONE);
                    }
                } else {
                    llValve.setVisibility(View.GONE);
                }
                break;

            case 2:
                rlLoading.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                break;

            // Reply to postValve. msg.obj, when present, is cast to String and shown as a toast.
            case 3: //阀门控制结果

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.obj != null) {
                    ToastUtils.showTextToast(RealLoopValveActivity.this, (String) msg.obj);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_realloop_valve);

        handler = new HandlerUtil.HandlerMessage(this);

        mac = getIntent().getStringExtra("mac");
        // Defaults to 15 when absent; neither getDatas nor postValve sends it.
        equipmentType = getIntent().getIntExtra("equipmentType", 15);//设备类型

        initView();
    }

    /**
     * 初始化控件
     **/
    protected void initView() {

        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(onRefresh);

        rvList = findViewById(R.id.rvList);
        rlLoading = findViewById(R.id.rlLoading);
        imgValve = findViewById(R.id.imgValve);
        tvValve = findViewById(R.id.tvValve);
        llValve = findViewById(R.id.llValve);

        adapter = new RealLoopAdapter(RealLoopValveActivity.this, datas);
        rvList.setLayoutManager(new GridLayoutManager(RealLoopValveActivity.this, 2));
        rvList.setAdapter(adapter);

        getDatas(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isShow is true, so the overlay appears on resume as well as on first load.
        if (StaticDatas.isRefresh) {
            getDatas(true);
        }
    }

    /**
     * 获取数据
     **/
    private void getDatas(boolean isShow) {
        if (isShow) {
            rlLoading.setVisibility(View.VISIBLE);
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Content-Type", "application/json");
        builder.add("mac", mac);

        IntefaceManager.sendHuaxuChannel(builder, datas, handler);
    }

    /**
     * 阀门控制
     **/
    private void postValve(String state) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Content-Type", "application/json");
        builder.add("mac", mac);
        // command carries the state chosen in valveAction, "0" or "1".
        builder.add("command", state);

        IntefaceManager.sendValveControl(builder, handler);
    }

    /**
     * 刷新事件
     **/
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDatas(false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first, then any open loading dialog is dismissed so it does
        // not outlive the activity's window.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 控制阀门
     **/
    public void valveAction(View view) {

        // With no readings, the button does nothing, not even a toast.
        if (datas != null && datas.size() > 0) {
            String context = "";
            // Example: a first reading of "0" gives state "0" and the close prompt; "1" or any
            // other value gives state "1" and the open prompt.
            if (datas.get(0).getDetectValue().equals("0")) {
                state = "0";
                context = "您确定要闭阀?";
            } else {
                state = "1";
                context = "您确定要开阀?";
            }

            SmallDialog dialogQD = new SmallDialog();
            dialogQD.createBoxDialog(RealLoopValveActivity.this, getString(R.string.dialog_tip), context);
            dialogQD.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                @Override
                public void qr() {
                    // The loading dialog is shown before the request goes out and stays up until
                    // code 3 or onDestroy dismisses it.
                    dialog = Tooles.createLoadingDialog(RealLoopValveActivity.this, getString(R.string.s_waiting));
                    dialog.show();
                    postValve(state);
                }

                @Override
                public void qx() {

                }
            });
        }
    }
}
