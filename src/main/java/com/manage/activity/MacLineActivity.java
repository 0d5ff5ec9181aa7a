/*
 * Shows a paged, filterable list of MAC entries that the user can select and switch on or off in
 * batches. getDatas posts a request built from pageNo, searchMac and onOrOff; its callback appends
 * rows to datas and sends message 1 to the handler, which refreshes the adapter and hides the
 * spinners. Search, clear, pull-to-refresh and the filter popup all reset the same way before
 * fetching: they empty datas, set pageNo to 1 and set isLoad to false. The power buttons join the
 * selected rows into macAddr, ask for confirmation and send one batch command. isFenHe records
 * which command was sent, so the result message can pick the right text.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.manage.activity.databinding.ActMaclinelistBinding;
import com.manage.adapter.MacLineAdapter;
import com.manage.common.IntefaceManager;
import com.manage.interfaces.ItemCheckListener;
import com.manage.interfaces.ListPopupListener;
import com.manage.interfaces.RvOnItemClickLitener;
import com.manage.model.HttpData;
import com.manage.model.MaclineData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.AlarmLineDialog;
import com.manage.view.ClearableEditText;
import com.manage.view.ListPopupWindow;
import com.manage.view.SmallDialog;
import com.manage.view.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HandlerUtil.OnReceiveMessage so that messages sent through handler, including the
 * fetch callback's message 1, arrive in handlerMessage.
 */
public class MacLineActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private ActMaclinelistBinding _Binding;
    private HandlerUtil.HandlerMessage handler;
    private MacLineAdapter adapter;
    /**
     * The adapter is given this same list instance, and every change is made in place and followed
     * by notifyDataSetChanged. Reassigning the field would leave the adapter showing the old list.
     */
    private List<MaclineData.Bean> datas = new ArrayList<>();
    /**
     * Gates pull-up paging in onLoad. It becomes true only when the last response held at least 20
     * rows, and each reset path sets it to false until the next response arrives.
     */
    private boolean isLoad = true;
    /**
     * An empty string means no filter; the popup sets it to "true" or "false", and the value is
     * sent to the server unchanged.
     */
    private String onOrOff = "";
    private String searchMac = "";
    /**
     * The page number starts at 1, is reset to 1 by every reload path, and is only incremented in
     * onLoad.
     */
    private int pageNo = 1;
    /**
     * Holds the loading dialog shown while a batch command runs, so that handlerMessage and
     * onDestroy can dismiss it.
     */
    private Dialog dialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_maclinelist);
        // The handler has to exist before init runs, because init calls getDatas and its callbacks
        // post to handler.
        handler = new HandlerUtil.HandlerMessage(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that a late response cannot update views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init() {
        _Binding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        _Binding.refreshLayout.setOnRefreshListener(onRefresh);
        _Binding.refreshLayout.setOnLoadListener(onLoad);
        // Shows the refresh spinner during the first load; message 1 in handlerMessage turns it
        // off.
        _Binding.refreshLayout.setRefreshing(true);

        adapter = new MacLineAdapter(this, datas);
        _Binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        _Binding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickLitener);

        //搜索框搜索监听
        _Binding.edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A new search keeps the current onOrOff filter but rebuilds the list from
                        // page 1 using the box text, and unticks the select-all box because the
                        // old rows are discarded.
                        searchMac = _Binding.edSearch.getText().toString();
                        if (datas != null) datas.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        _Binding.allCbLine.setChecked(false);
                        isLoad = false;
                        pageNo = 1;
                        getDatas(true);

                        break;
                    default:
                        break;
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        //清除监听
        _Binding.edSearch.setClearText(new ClearableEditText.ClearTextListener() {
            @Override
            public void clearText() {
                searchMac = "";
                if (datas != null) datas.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                _Binding.allCbLine.setChecked(false);
                isLoad = false;
                pageNo = 1;
                getDatas(true);
            }
        });

        adapter.setOnItemCheckListener(new ItemCheckListener() {
            @Override
            public void itemCheck(boolean isChecked, int position) {
                // An out-of-range position is swallowed by the empty catch, so a check on a row
                // that no longer exists changes nothing.
                try {
                    MaclineData.Bean data = datas.get(position);
                    data.setSelect(isChecked);
                    datas.set(position, data);
                } catch (Exception e) {
                }
            }
        });

        adapter.setOnItemClickListener(new RvOnItemClickLitener() {
            @Override
            public void rvOnItemClick(View view, int position) {
                try {
                    if (datas != null) {
                        if (datas.size() > 0) {
                            MaclineData.Bean data = datas.get(position);
                            String online;
                            // Maps the status to a label: 1 gives the online string, -1 gives the
                            // mac_tuoline string, and any other value gives the offline string.
                            if (data.getOnlineStats() == 1) {
                                online = getString(R.string.mac_online);
                            } else if (data.getOnlineStats() == -1) {
                                online = getString(R.string.mac_tuoline);
                            } else {
                                online = getString(R.string.mac_offline);
                            }
                            String line;
                            if (data.isStats()) {
                                line = getString(R.string.mac_line_yt);
                            } else {
                                line = getString(R.string.mac_line_yd);
                            }

                            // The row's fields go to the detail dialog under the fixed keys tag1
                            // to tag7, with the two status fields already turned into display
                            // strings.
                            Bundle bund = new Bundle();
                            bund.putString("tag1",data.getProjectName());
                            bund.putString("tag2",data.getProjectAddress());
                            bund.putString("tag3", data.getMac());
                            bund.putString("tag4", online);
                            bund.putString("tag5", data.getChnlTitle());
                            bund.putString("tag6", line);
                            bund.putString("tag7", data.getOnOffTime());
                            AlarmLineDialog lineDialog = AlarmLineDialog.newInstance(bund);
                            lineDialog.show(getSupportFragmentManager(),"lineDialog");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        getDatas(true);
    }


    SwipeRefreshLayout.OnRefreshListener onRefresh = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh passes false to getDatas because the swipe spinner is already showing, so
            // the extra overlay is not needed.
            isLoad = false;
            pageNo = 1;
            if (datas != null) datas.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            getDatas(false);
        }
    };
    XSwipeRefreshLayout.OnLoadListener onLoad = new XSwipeRefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            // Fetches the next page only if the previous response was a full page. Otherwise it
            // clears the load indicator at once so it does not spin forever.
            if (isLoad) {
                pageNo++;
                getDatas(false);
            } else {
                _Binding.refreshLayout.setLoading(false);
            }
        }
    };

    public void allChooseAction(View v) {
        if (datas != null) {
            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    MaclineData.Bean data = datas.get(i);
                    // Copies the header checkbox state onto every loaded row; rows that arrive on
                    // later pages keep their own flag.
                    if (_Binding.allCbLine.isChecked()) {
                        data.setSelect(true);
                    } else {
                        data.setSelect(false);
                    }
                    datas.set(i, data);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void popupAction(View v) {
        // The popup gets the height between the bottom of rlPopup and the bottom of the whole
        // view.
        int popH = _Binding.llAllView.getHeight() - _Binding.rlPopup.getBottom();
        ListPopupWindow popup = new ListPopupWindow(this, v, popH,
                _Binding.name, _Binding.icon, new String[]{getString(R.string.mac_allline), getString(R.string.mac_he),
                getString(R.string.mac_fen)});
        popup.setListPopupListener(popupListener);
        popup.show();
    }

    ListPopupListener popupListener = new ListPopupListener() {
        @Override
        public void onPopupListener(TextView v, int pos) {
            if (_Binding.name.getText().toString().equals(v)) return;
            // The positions follow the order of the array in popupAction: 0 is all, 1 is on
            // ("true") and 2 is off ("false").
            switch (pos) {
                case 0:
                    onOrOff = "";
                    break;
                case 1:
                    onOrOff = "true";
                    break;
                case 2:
                    onOrOff = "false";
                    break;
            }
            // The filter change discards the loaded rows, so the select-all box is cleared to
            // match the empty list.
            _Binding.allCbLine.setChecked(false);
            if (datas != null) datas.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNo = 1;
            isLoad = false;
            getDatas(true);
        }
    };

    /**
     * Holds the selected rows joined as "mac-chnlAddr" with commas. For example, selected rows A/1
     * and B/2 give "A-1,B-2"; the field keeps its value so the confirm callback can read it later.
     */
    private String macAddr = "";

    public void powerOnAction(View v) {
        macAddr = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    if (macAddr != null) {
                        // A comma is added only once the string already holds an entry, so the
                        // result never starts with a comma.
                        if (macAddr.length() >= 1) {
                            macAddr += "," + datas.get(i).getMac() + "-" + datas.get(i).getChnlAddr();
                        } else {
                            macAddr += datas.get(i).getMac() + "-" + datas.get(i).getChnlAddr();
                        }
                    } else {
                        macAddr += datas.get(i).getMac() + "-" + datas.get(i).getChnlAddr();
                    }
                }
            }
            // Rows are loaded but none is selected, so no command is sent.
            if (macAddr.length() == 0) {
                ToastUtils.showTextToast(this,getString(R.string.mac_toast2));
                return;
            }
            SmallDialog dBox = new SmallDialog();
            dBox.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_he_operation));
            dBox.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                @Override
                public void qr() {
                    // Records a batch "on" before sending so that message 3 shows the batch-on
                    // success text.
                    isFenHe = 11;
                    L.i("macAddr==" + macAddr);
                    // Sends all selected entries in one call with "true" as the switch value;
                    // results come back through handler as message 3 or 4.
                    IntefaceManager.sendBatchRemotectrl(macAddr, "true", handler);
                    dialog = Tooles.createLoadingDialog(MacLineActivity.this, getString(R.string.s_implementing));
                    dialog.show();
                }

                @Override
                public void qx() {

                }
            });
        }else{
            ToastUtils.showTextToast(this,getString(R.string.mac_toast2));
        }
    }

    public void powerOffAction(View v) {
        macAddr = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    if (macAddr != null) {
                        if (macAddr.length() >= 1) {
                            macAddr += "," + datas.get(i).getMac() + "-" + datas.get(i).getChnlAddr();
                        } else {
                            macAddr += datas.get(i).getMac() + "-" + datas.get(i).getChnlAddr();
                        }
                    } else {
                        macAddr += datas.get(i).getMac() + "-" + datas.get(i).getChnlAddr();
                    }
                }
            }

            // Rows are loaded but none is selected, so no command is sent.
            if (macAddr.length() == 0) {
                ToastUtils.showTextToast(this,getString(R.string.mac_toast2));
                return;
            }
            SmallDialog dBox = new SmallDialog();
            dBox.createBoxDialog(this, getString(R.string.dialog_tip), getString(R.string.dialog_fen_operation));
            dBox.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
                @Override
                public void qr() {
                    // Any value other than 11 makes message 3 show the batch-off text; 1 marks the
                    // off command.
                    isFenHe = 1;
                    L.i("macAddr==" + macAddr);
                    // Sends all selected entries in one call with "false" as the switch value.
                    IntefaceManager.sendBatchRemotectrl(macAddr, "false", handler);
                    dialog = Tooles.createLoadingDialog(MacLineActivity.this, getString(R.string.s_implementing));
                    dialog.show();
                }

                @Override
                public void qx() {

                }
            });
        }else{
            ToastUtils.showTextToast(this,getString(R.string.mac_toast2));
        }
    }

    /**
     * Set only when a batch command is confirmed; message 3 compares it with 11 to choose between
     * the on and off success text.
     */
    private int isFenHe = 0;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // getDatas posts this message on both success and failure, so the spinners and overlay
            // always clear after a fetch.
            case 1:
                if (adapter != null) adapter.notifyDataSetChanged();
                if (_Binding.refreshLayout.isRefreshing()) {
                    _Binding.refreshLayout.setRefreshing(false);
                }
                _Binding.refreshLayout.setLoading(false);
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            // Message 3 closes the loading dialog opened by the confirmed batch command and
            // reports success.
            case 3:
                if (dialog != null) dialog.dismiss();
                if (isFenHe == 11) {
                    ToastUtils.showLeftBottomViewToast(this, getString(R.string.mac_batchhe_success),0);
                } else {
                    ToastUtils.showLeftBottomViewToast(this, getString(R.string.mac_batchfen_success),0);
                }
                break;
            case 4:
                if (dialog != null) dialog.dismiss();
                // If msg.obj is present it is shown as the error text; otherwise a generic network
                // error is shown.
                if (msg.obj != null) {
                    ToastUtils.showTextToast(this, (String) msg.obj);
                } else {
                    ToastUtils.showLeftBottomViewToast(this, getString(R.string.http_network_error),0);
                }
                break;
        }
    }

    /**
     * Passed to the adapter in init before the dialog-opening listener is set; its body only
     * writes a log line.
     */
    RvOnItemClickLitener itemClickLitener = new RvOnItemClickLitener() {
        @Override
        public void rvOnItemClick(View view, int position) {
            L.i("=======itemClickLitener=============");
        }
    };

    /**
     * 获取mac列表数据
     */
    private void getDatas(boolean isShowLoading) {
        // The full-screen overlay is shown only when requested; it is hidden again by message 1.
        if(isShowLoading){
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        EasyHttp.post(this)
                .api(new MaclineData().setPageNo(pageNo)
                        .setPageSize("20")
                        .setMac(searchMac)
                        .setOnOrOff(onOrOff)
                        .setOnlineStats("1"))
                .request(new HttpCallback<HttpData<MaclineData.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<MaclineData.Bean> data) {
                        try {
                            // isLoad starts false and becomes true only for a non-empty page of at
                            // least 20 rows. For example, 45 matching rows come back as 20, 20 and
                            // 5, and paging stops after the third page.
                            isLoad = false;
                            if (data != null) {
                                if (data.getDatas() != null) {
                                    if (data.getDatas().size() > 0) {
                                        datas.addAll(data.getDatas());
                                        isLoad = true;
                                        if (data.getDatas().size() < 20) {
                                            isLoad = false;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // This is reached even if parsing threw inside the try, so the UI always
                        // leaves its loading state.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // A failed page stops further pull-up loads until a reset path sets pageNo
                        // back to 1.
                        isLoad = false;
                        handler.sendEmptyMessage(1);
                    }
                });
    }
}
