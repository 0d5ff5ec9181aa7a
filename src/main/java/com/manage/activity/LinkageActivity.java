/*
 * Shows the project's linkage scenes in a pull-to-refresh list and lets the user open, add, lock,
 * unlock or delete them. Requests go through IntefaceManager with a HandlerUtil handler, and
 * replies reach handlerMessage by code: 1 handles the list, 2 an operation result, 3 an error, and
 * 4 the alarm type configuration. The datas list is shared by the loader and the adapter, so each
 * reload clears it and notifies the adapter before requesting again. The alarm configuration from
 * code 4 is forwarded to the detail and edit screens.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.AlarmType;
import com.manage.model.CbSceneList;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 功能描述：联动列表管理
 */
public class LinkageActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private LinearLayout loadingBgView;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinkageAdapter adapter;
    /**
     * Passed to IntefaceManager.sendCbSceneList on every load and read directly by LinkageAdapter,
     * so it is cleared in place rather than replaced.
     */
    private List<CbSceneList> datas = new ArrayList<>();
    private HandlerUtil.HandlerMessage handler;
    /**
     * Loading dialog shown while a lock, unlock or delete request is pending; it is dismissed on
     * message 2 or 3 and in onDestroy.
     */
    private Dialog dialog = null;
    /**
     * Alarm type configuration taken from message 4; it stays null until then and is passed as the
     * "AlarmType" extra to the detail and edit screens.
     */
    private AlarmType alarmData;

    //刷新
    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clearing first and notifying the adapter empties the list on screen, so rows from
            // the old result are not shown while the new request runs.
            if (datas != null) {
                datas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // false keeps the full-screen loading view hidden, since the swipe spinner already
            // shows progress.
            getDatas(false);
        }
    };

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            //联动列表
            case 1:
                // List result: hides the first-load overlay, redraws from datas and stops the
                // swipe spinner, which covers both the overlay and the swipe loading paths.
                loadingBgView.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                swipeRefreshLayout.setRefreshing(false);
                break;
            //操作联动返回
            case 2:
                // Operation result: only a non-null message text triggers the toast and a full
                // reload; a null obj just closes the dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.obj != null) {
                    ToastUtils.showCenterViewToast(this, (String) msg.obj, 0);
                    if (datas != null) {
                        datas.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    getDatas(false);
                }
                break;
            // Error path: shows the text carried in obj, or the generic network error string when
            // there is none.
            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.obj != null) {
                    ToastUtils.showTextToast(this, (String) msg.obj);
                } else {
                    ToastUtils.showTextToast(this, getString(R.string.http_network_error));
                }
                break;
            // Alarm configuration result; a null obj leaves any earlier alarmData in place.
            case 4:
                if (msg.obj != null) {
                    alarmData = (AlarmType) msg.obj;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 联动列表
     *
     * @param flag
     */
    private void getDatas(boolean flag) {
        // true shows the loading overlay, used for the first load and for a refresh on resume; the
        // swipe path passes false.
        if (flag) {
            loadingBgView.setVisibility(View.VISIBLE);
        }
        IntefaceManager.sendCbSceneList(datas, handler);
    }

    private void getAlarmDatas() {
        IntefaceManager.sendQueryAlarmForConfig(handler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_linkage);
        // The handler must exist before init, because init starts both requests with it.
        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    private void init() {
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(onRefresh);
        loadingBgView = findViewById(R.id.loadingbg);
        listView = findViewById(R.id.list);
        adapter = new LinkageAdapter(this);
        listView.setAdapter(adapter);
        // Both requests are started here; alarmData is only read later, when a row or the add
        // button is tapped.
        getAlarmDatas();
        getDatas(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StaticDatas.isRefresh is a static flag; it is reset before reloading, so each time it is
        // set only one reload follows.
        if (StaticDatas.isRefresh) {
            StaticDatas.isRefresh = false;
            if (datas != null) {
                datas.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getDatas(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops handlerMessage from touching views or showing dialogs
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Row tap handler; the row view carries its CbSceneList as tag, set in getView. Rows without
     * an id are ignored, and the id is sent as the string extra "sceneId".
     */
    public void itemAction(View v) {
        CbSceneList data = (CbSceneList) v.getTag();
        if (data != null) {
            if (data.getId() != null) {
                Intent intent = new Intent(this, LinkageDetailActivity.class);
                intent.putExtra("sceneId", data.getId() + "");
                intent.putExtra("AlarmType", alarmData);
                startActivity(intent);
            }
        }
    }

    public void addAction(View v) {
        Intent intent = new Intent(this, LinkageDEditActivity.class);
        intent.putExtra("AlarmType", alarmData);
        startActivity(intent);
    }

    /**
     * Lock handler for the start control, which getView shows for items with status 1. After the
     * user confirms, it shows the loading dialog and posts sceneId, project code and oper "lock"
     * through sendCbSceneLock; message 2 or 3 closes the dialog.
     */
    public void startAction(View v) {
        final CbSceneList data = (CbSceneList) v.getTag();
        if (data != null) {
            if (data.getId() != null) {
                // This local SmallDialog shadows the dialog field, so the callback must write the
                // field through LinkageActivity.this.
                SmallDialog dialog = new SmallDialog();
                dialog.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_close_linkage));
                dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

                    // Cancel needs no action, since nothing has been sent yet.
                    @Override
                    public void qx() {
                    }

                    @Override
                    public void qr() {
                        LinkageActivity.this.dialog = Tooles.createLoadingDialog(LinkageActivity.this, getString(R.string.s_waiting));
                        LinkageActivity.this.dialog.show();
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("sceneId", "" + data.getId());
                        builder.add("projectCode", StaticDatas.ProjectCode);
                        builder.add("oper", "lock");
                        builder.add("Content-Type", "application/json");
                        IntefaceManager.sendCbSceneLock(builder, handler);
                    }
                });
            }
        }
    }

    /**
     * Unlock handler for the stop control shown when status is not 1; it differs from startAction
     * only in the confirmation text and oper "unlock".
     */
    public void stopAction(View v) {
        final CbSceneList data = (CbSceneList) v.getTag();
        if (data != null) {
            if (data.getId() != null) {
                SmallDialog dialog = new SmallDialog();
                dialog.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_open_linkage));
                dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

                    @Override
                    public void qx() {
                    }

                    @Override
                    public void qr() {
                        LinkageActivity.this.dialog = Tooles.createLoadingDialog(LinkageActivity.this, getString(R.string.s_waiting));
                        LinkageActivity.this.dialog.show();
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("sceneId", "" + data.getId());
                        builder.add("projectCode", StaticDatas.ProjectCode);
                        builder.add("oper", "unlock");
                        builder.add("Content-Type", "application/json");
                        IntefaceManager.sendCbSceneLock(builder, handler);
                    }
                });
            }
        }
    }

    /**
     * Delete handler: after confirmation it sends only the scene id, as a string, via
     * sendCbSceneDel, with the same loading dialog.
     */
    public void deleteAction(View v) {
        final CbSceneList data = (CbSceneList) v.getTag();
        if (data != null) {
            if (data.getId() != null) {
                SmallDialog dialog = new SmallDialog();
                dialog.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_delete_linkage));
                dialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {

                    @Override
                    public void qx() {
                    }

                    @Override
                    public void qr() {
                        LinkageActivity.this.dialog = Tooles.createLoadingDialog(LinkageActivity.this, getString(R.string.s_waiting));
                        LinkageActivity.this.dialog.show();
                        IntefaceManager.sendCbSceneDel(data.getId() + "", handler);
                    }
                });
            }
        }
    }


    /***********************************************列表适配器*****************************************************/

    public class LinkageAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        public LinkageAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 instead of failing when datas is null.
            if (null != datas && datas != null)
                return datas.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder cHolder = null;
            // Reuses row views: a new row is inflated and its child views are looked up once, then
            // kept in a ViewHolder stored as the row's tag.
            if (convertView == null) {
                cHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_linkage, null);

                cHolder.nameView = convertView.findViewById(R.id.itemName);
                cHolder.llStart = convertView.findViewById(R.id.llStart);
                cHolder.llStop = convertView.findViewById(R.id.llStop);
                cHolder.llDelete = convertView.findViewById(R.id.llDelete);
                cHolder.rlItem = convertView.findViewById(R.id.rlItem);
                convertView.setTag(cHolder);
            } else {
                cHolder = (ViewHolder) convertView.getTag();
            }
            // Any exception while binding is caught and ignored, and the row is returned as it is.
            try {
                CbSceneList activityBeanList = datas.get(position);
                String name = activityBeanList.getName();
                cHolder.nameView.setText(name);
                // Status 1 shows the start (lock) control and any other value the stop (unlock)
                // control; both visibilities are set each time because a reused row may hold the
                // other state.
                if (activityBeanList.getStatus() == 1) {
                    cHolder.llStart.setVisibility(View.VISIBLE);
                    cHolder.llStop.setVisibility(View.GONE);
                } else {
                    cHolder.llStop.setVisibility(View.VISIBLE);
                    cHolder.llStart.setVisibility(View.GONE);
                }
                // Every clickable part gets the current item as tag, replacing the item of a
                // reused row, so the action handlers read the right scene.
                cHolder.rlItem.setTag(activityBeanList);
                cHolder.llStart.setTag(activityBeanList);
                cHolder.llStop.setTag(activityBeanList);
                cHolder.llDelete.setTag(activityBeanList);
            } catch (Exception e) {
            }
            return convertView;
        }

        class ViewHolder {
            private TextView nameView;
            private RelativeLayout rlItem;
            private LinearLayout llStart, llStop, llDelete;
        }
    }
}
