/*
 * Shows and edits the settings of one device, picked by the mac extra, and chooses its layout and
 * requests by the equipmentType extra. onCreate reads both extras and calls init. init shows the
 * threshold form for types 4 and 5 and the report-cycle row for every other type, then getDatas
 * requests the current values. Replies come back through handlerMessage on the shared handler,
 * keyed by msg.what: 1 and 2 fill the screen, and 3 to 5 close the loading dialog after a submit.
 * Saving the form goes through icCheck and postDatas45; picking a cycle goes through
 * showCycleAction and postDatas.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActTslsetupSwyqBinding;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.TlinkConfig;
import com.manage.toole.HandlerUtil;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import okhttp3.FormBody;

public class TslSetupSWYQActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActTslsetupSwyqBinding _Binding;
    private HandlerUtil.HandlerMessage handler;

    /**
     * Config loaded by case 1. postDatas45 reads its FT back, so FT is sent only after a load that
     * returned a config.
     */
    public TlinkConfig tlinkConfig = null;
    /**
     * Defaults to 0 when the extra is missing, which takes the branches for types other than 4, 5
     * and 6 (devType FS3031, cycle row).
     */
    private int equipmentType = 0;
    private String mac = "";
    /**
     * Hour count without a unit. The cycle picker sets it before the request is sent; cases 2 and
     * 3 show it with the hour suffix.
     */
    private String period = "24";//默认24小时
    /**
     * Loading dialog of the current submit. Cases 3 to 5 dismiss it, and onDestroy closes it if it
     * is still showing.
     */
    private Dialog dialog = null;

    @Override
    public void handlerMessage(Message msg) {
        // What each code does here: 1 takes a TlinkConfig, 2 takes a cycle string, 3 shows the
        // submitted toast, 4 shows a text from msg.obj, 5 shows the network error. Only 1 and 2
        // hide the full-screen loading view; 3 to 5 dismiss the dialog instead.
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    tlinkConfig = (TlinkConfig) msg.obj;
                    if (tlinkConfig != null) {
                        // AT goes to etTimeValue, FH/FL to etYYTvalue/etYYBvalue, and TH/TL to
                        // etWdTvalue/etWdBvalue; postDatas45 sends each field back under the same
                        // key.
                        _Binding.etTimeValue.setText(tlinkConfig.getAT());
                        _Binding.etYYTvalue.setText(tlinkConfig.getFH());
                        _Binding.etYYBvalue.setText(tlinkConfig.getFL());
                        _Binding.etWdTvalue.setText(tlinkConfig.getTH());
                        _Binding.etWdBvalue.setText(tlinkConfig.getTL());
                    }
                }
                _Binding.rlLoading.setVisibility(View.GONE);
                break;

            case 2:
                if (msg.obj != null) {
                    period = (String) msg.obj;
                    _Binding.tvCycle.setText(period + getString(R.string.fit_hour));
                }
                _Binding.rlLoading.setVisibility(View.GONE);
                break;

            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Shared static flag: TslSetupWSDActivity.onResume reloads its data when it is
                // set.
                StaticDatas.isRefresh = true;
                ToastUtils.showLeftBottomViewToast(this, getString(R.string.s_submitted), Toast.LENGTH_SHORT);
                // The picker set period before the request, so this shows the newly chosen value,
                // e.g. "12" followed by the hour suffix.
                if (period != null && period.length() > 0) {
                    _Binding.tvCycle.setText(period + getString(R.string.fit_hour));
                }
                break;

            case 4:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (msg.obj != null) {
                    ToastUtils.showTextToast(this, (String) msg.obj);
                }
                break;
            case 5:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showTextToast(this, getString(R.string.http_network_error));
                break;

        }
    }

    /**
     * 获取数据
     */
    private void getDatas(boolean isloading) {
        // With isloading false the request runs without covering the screen.
        if (isloading) {
            _Binding.rlLoading.setVisibility(View.VISIBLE);
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mac", mac);
        builder.add("Content-Type", "application/json");
        // Types 4 and 5 use the Tlink config request with only the mac. Every other type uses the
        // Forsafe request with a devType: 6 sends FS3022 and the rest send FS3031.
        if (equipmentType == 4 || equipmentType == 5) {
            IntefaceManager.sendTlinkConfig(builder, handler);
        } else {
            if (equipmentType == 6) {
                builder.add("msgType", "DevInfo");
                builder.add("devType", "FS3022");
            } else {
                builder.add("msgType", "DevInfo");
                builder.add("devType", "FS3031");
            }
            IntefaceManager.sendForsafeConfig(builder, handler);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_tslsetup_swyq);
        handler = new HandlerUtil.HandlerMessage(this);
        mac = getIntent().getStringExtra("mac");
        equipmentType = getIntent().getIntExtra("equipmentType", 0);
        init();
    }

    private void init() {
        if (StaticDatas.macName != null && StaticDatas.macName.length() > 1) {
            _Binding.tvName.setText(StaticDatas.macName);
        }
        // The visible controls match what can be sent: only types 4 and 5 have a save path, so the
        // save button is hidden for the others.
        if (equipmentType == 4 || equipmentType == 5) {
            _Binding.llData.setVisibility(View.VISIBLE);
            _Binding.tvSave.setVisibility(View.VISIBLE);
            _Binding.llSbzq.setVisibility(View.GONE);
        } else {
            _Binding.llSbzq.setVisibility(View.VISIBLE);
            _Binding.llData.setVisibility(View.GONE);
            _Binding.tvSave.setVisibility(View.GONE);
        }
        getDatas(true);
    }

    protected void onResume() {
        super.onResume();
        if (StaticDatas.macName != null && StaticDatas.macName.length() > 0) {
            _Binding.tvName.setText(StaticDatas.macName);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued on the handler, so they are not handled after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        // A dialog still showing after its activity is destroyed leaks its window, so it is closed
        // here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 保存更改值
     */
    public void saveAction(View view) {
        // Other types have no threshold submit; the cycle picker is their only way to change a
        // setting.
        if (equipmentType == 4 || equipmentType == 5) {
            postDatas45();
        }
    }

    /**
     * 编辑名称
     */
    public void editorAction(View view) {
        Intent intent = new Intent(this, EditSetupActivity.class);
        intent.putExtra("mac", mac);
        startActivity(intent);
    }

    /**
     * 新增提交数据
     */
    private void postDatas45() {
        // Nothing is sent and no dialog opens when a field is empty, because icCheck has already
        // shown the toast.
        if (icCheck()) {
            dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
            dialog.show();
            FormBody.Builder builder = new FormBody.Builder();
            // Only types 4 and 5 reach here, through saveAction: 4 sends TLINK_WATER and 5 sends
            // TLINK_PRESSURE.
            if (equipmentType == 4) {
                builder.add("cmd", "TLINK_WATER");
            } else {
                builder.add("cmd", "TLINK_PRESSURE");
            }
            builder.add("mac", mac);
            builder.add("FH", _Binding.etYYTvalue.getText().toString());
            builder.add("FL", _Binding.etYYBvalue.getText().toString());
            builder.add("TH", _Binding.etWdTvalue.getText().toString());
            builder.add("TL", _Binding.etWdBvalue.getText().toString());
            builder.add("AT", _Binding.etTimeValue.getText().toString());
            // FT cannot be edited on this screen. It is echoed from the loaded config, and left
            // out if nothing was loaded or the value was empty.
            if (tlinkConfig != null && tlinkConfig.getFT() != null && tlinkConfig.getFT().length() > 0) {
                builder.add("FT", tlinkConfig.getFT());
            }
            builder.add("Content-Type", "application/json");
            IntefaceManager.sendTlinkCommand(builder, handler);
        }
    }

    /**
     * Checks only that each field is non-empty, not that it is numeric or that an upper value
     * exceeds its lower one. Fields are tested in a fixed order and only the first empty one gets
     * a toast; e.g. with both temperature fields empty, only the upper-temperature message shows.
     */
    private boolean icCheck() {
        boolean bool = true;
        String value1 = _Binding.etYYTvalue.getText().toString();
        String value2 = _Binding.etYYBvalue.getText().toString();
        String value3 = _Binding.etWdTvalue.getText().toString();
        String value4 = _Binding.etWdBvalue.getText().toString();
        String value5 = _Binding.etTimeValue.getText().toString();
        if (value1.length() < 1) {
            bool = false;
            ToastUtils.showTextToast(this, getString(R.string.fit_toast_ylylsx));
        } else if (value2.length() < 1) {
            bool = false;
            ToastUtils.showTextToast(this, getString(R.string.fit_toast_ylylxx));
        } else if (value3.length() < 1) {
            bool = false;
            ToastUtils.showTextToast(this, getString(R.string.fit_toast_wdsx));
        } else if (value4.length() < 1) {
            bool = false;
            ToastUtils.showTextToast(this, getString(R.string.fit_toast_wdxx));
        } else if (value5.length() < 1) {
            bool = false;
            ToastUtils.showTextToast(this, getString(R.string.fit_toast_sbzq));
        }
        return bool;
    }

    /**
     * 设备上报周期
     */
    public void showCycleAction(View view) {
        // This local dialog only lists the choices; the dialog field is the separate loading
        // dialog that postDatas opens.
        SmallDialog dialog = new SmallDialog();
        dialog.dialog(this, getString(R.string.dialog_time_cycle), getResources().getStringArray(R.array.arrayTime));
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {

            @Override
            public void ItemClick(int index, String data) {
                // Strips the "小时" suffix, so an item such as "12小时" becomes "12" before it is
                // stored and sent.
                period = data.replace("小时", "");
                postDatas(period);
            }
        });
    }

    /**
     * 提交数据
     */
    private void postDatas(String period) {
        // The parameter shadows the field. The field already holds the same value, which is what
        // case 3 displays.
        dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
        dialog.show();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("cmd", "FORSAFE_SET_PERIOD");
        builder.add("mac", mac);
        builder.add("data", period);
        // equipmentType is sent as a decimal string, e.g. 6 becomes "6".
        builder.add("equipmentType", equipmentType + "");
        builder.add("Content-Type", "application/json");
        IntefaceManager.sendForsafeCommand(builder, handler);
    }

}
