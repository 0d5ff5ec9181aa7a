/*
 * Shows a form for one scanned device code, fills it from any record already saved for that code,
 * and submits an add-or-update request after the user confirms. onCreate binds the layout and
 * handler, then init reads the "code" extra and asks IntefaceManager for the saved record.
 * handlerMessage receives the answers: what 1 for the lookup, 2 for a successful submit and 3 for
 * a failed one. equipmentType is shared state: getType sets it from the loaded record,
 * getPositionType sets it from the type picker, and saveAction reads it into the form. The
 * building and unit fields can also be filled by BuildsActivity and UnitsActivity through
 * onActivityResult.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActScanBinding;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.ScanData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.SmallDialog;

import okhttp3.FormBody;

/**
 * 扫一扫添加或更新箱子
 */
public class PScanActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    /**
     * Generated binding for act_scan; every form field is read and written through it.
     */
    private ActScanBinding _Binding;
    /**
     * Passed to each IntefaceManager call so that replies come back to handlerMessage.
     */
    private HandlerUtil.HandlerMessage handler;
    /**
     * Loading dialog, created only once the user confirms a submit, so it stays null until then.
     */
    private Dialog dialog;

    /**
     * Type code sent on submit; it stays "1" unless a loaded record or the picker changes it.
     */
    private String equipmentType = "1";             //箱子类型
    private String mac = "";
    /**
     * Stays null when no saved record came back; saveAction then shows the new-record prompt.
     */
    private ScanData data = null;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1: //获取保存的扫描数据
                // A null obj means no saved record exists for this code, and the form is left as
                // typed.
                if (msg.obj != null) {
                    data = (ScanData) msg.obj;
                    _Binding.etMacName.setText(data.getName());
                    _Binding.etBuild.setText(data.getBuild());
                    _Binding.etUnit.setText(data.getUnit());
                    _Binding.etRoom.setText(data.getRoom());
                    _Binding.etContact.setText(data.getLinkman());
                    _Binding.etTel.setText(data.getLinkmanTel());
                    // getType also writes equipmentType back, but only for codes it knows.
                    equipmentType = data.getEquipmentType();
                    _Binding.tvMacType.setText(getType(equipmentType));
                }

                // The loading overlay is hidden whether or not a record arrived, so the form
                // becomes usable either way.
                _Binding.rlLoading.setVisibility(View.GONE);
                break;
            case 2: //提交成功
                if (dialog != null) dialog.dismiss();
                ToastUtils.showTextToast(this, getString(R.string.s_submitted1));
                finish();
                break;
            case 3: //提交失败
                if (dialog != null) dialog.dismiss();
                // obj carries the server's message when there is one; otherwise a generic network
                // error is shown.
                if (msg.obj != null) {
                    ToastUtils.showTextToast(this, (String) msg.obj);
                } else {
                    ToastUtils.showTextToast(this, getString(R.string.http_network_error));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_scan);
        // Created before init because the lookup in getDatas hands this handler along.
        handler = new HandlerUtil.HandlerMessage(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so no reply reaches handlerMessage after the views are gone.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void init() {
        _Binding.tvProjectName.setText(StaticDatas.ProjectName);

        // The extra may be absent, leaving mac null; getDatas then skips the lookup through
        // TextUtils.isEmpty.
        mac = getIntent().getStringExtra("code");
        _Binding.tvMac.setText(mac);

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAction();
            }
        });

        // Runs last, after mac has been read, because the lookup is keyed on it.
        getDatas();
    }

    //选择楼栋
    public void setBuild(View view) {
        Intent intent = new Intent(this, BuildsActivity.class);
        // The current building text goes to the picker; request code 100 is matched in
        // onActivityResult.
        intent.putExtra("strScanBuild", _Binding.etBuild.getText().toString());

        startActivityForResult(intent, 100);
    }

    //选择单元
    public void setUnit(View view) {
        Intent intent = new Intent(this, UnitsActivity.class);
        // Same pattern as setBuild, using request code 200.
        intent.putExtra("strScanUnit", _Binding.etUnit.getText().toString());

        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result codes must both match, so a picker closed without a result code of
        // 100 or 200 changes nothing.
        if (requestCode == 100 && resultCode == 100) {
            String strScanBuild = data.getStringExtra("strScanBuild");
            _Binding.etBuild.setText(strScanBuild);
        } else if (requestCode == 200 && resultCode == 200) {
            String strScanUnit = data.getStringExtra("strScanUnit");
            _Binding.etUnit.setText(strScanUnit);
        }
    }

    /**
     * 选择箱(mac)类型
     */
    public void scanTypeAction(View view) {
        SmallDialog mDialog = new SmallDialog();
        // The row text goes straight to the label, while the row index is turned into a type code
        // by getPositionType.
        String[] macTypes = getResources().getStringArray(R.array.devicesType);
        mDialog.dialog(this, getString(R.string.scan_enter_mac_type), macTypes);

        mDialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int position, String name) {
                _Binding.tvMacType.setText(name);
                getPositionType(position);
            }
        });
    }

    /**
     * 保存扫描后事件
     */
    public void saveAction() {
        String macName = _Binding.etMacName.getText().toString().trim(); //mac地址别名

        String strBuild = _Binding.etBuild.getText().toString().trim(); //楼栋
        String strUnit = _Binding.etUnit.getText().toString().trim(); //单元
        String strRoom = _Binding.etRoom.getText().toString().trim(); //房号

        String strContact = _Binding.etContact.getText().toString().trim(); //联系人
        String strTel = _Binding.etTel.getText().toString().trim(); //联系人电话

        // Name, building, unit and room are required and are checked in that order; the first
        // empty one shows its toast and stops the save.
        if (macName.length() < 1) {
            ToastUtils.showTextToast(this, getString(R.string.scan_enter_mac_name));
            return;
        }

        if (strBuild.length() < 1) {
            ToastUtils.showTextToast(this, getString(R.string.scan_enter_build));
            return;
        }

        if (strUnit.length() < 1) {
            ToastUtils.showTextToast(this, getString(R.string.scan_enter_unit));
            return;
        }

        if (strRoom.length() < 1) {
            ToastUtils.showTextToast(this, getString(R.string.scan_enter_room));
            return;
        }

        // Contact and phone are optional and are sent as empty strings when blank.
        if (strContact.length() < 1) strContact = "";
        if (strTel.length() < 1) strTel = "";

        String dia_msg1 = getString(R.string.scan_toast1);
        String dia_msg2 = getString(R.string.scan_toast2);

        // An existing record with a project code gets the first prompt; a new record (data null or
        // without a code) gets the second.
        String msgContent = dia_msg1;
        if (null == data || null == data.getProjectCode()) {
            msgContent = dia_msg2;
        }

        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("Content-Type", "application/json");
        // The project code comes from StaticDatas, not from the loaded record.
        builder.add("projectCode", StaticDatas.ProjectCode);

        builder.add("mac", mac);
        builder.add("name", macName);
        builder.add("build", strBuild);
        builder.add("unit", strUnit);
        builder.add("room", strRoom);
        builder.add("linkman", strContact);
        builder.add("linkmanTel", strTel);

        builder.add("equipmentType", equipmentType);

        // The request is sent only from qr (confirm); qx (cancel) does nothing, so the form stays
        // open.
        SmallDialog mDialog = new SmallDialog();
        mDialog.createBoxDialog(this, getString(R.string.dialog_tip), msgContent);

        mDialog.setQrqxOnClickLitenter(new SmallDialog.qrqxOnClick() {
            @Override
            public void qx() {

            }

            @Override
            public void qr() {
                // Stored in the field so that handlerMessage cases 2 and 3 and onDestroy can
                // dismiss it.
                dialog = Tooles.createLoadingDialog(PScanActivity.this, getString(R.string.s_waiting));
                dialog.show();
                // builder is final so this inner class can reach it when the user confirms.
                IntefaceManager.sendScanAddOrUpdateBox(builder, handler);
            }
        });
    }

    //通过mac获取已保存的扫描数据
    private void getDatas() {
        if (!TextUtils.isEmpty(mac)) {
            IntefaceManager.sendScanBoxByMac(mac, handler);
        }
    }

    //箱子类型转为显示名称
    private String getType(String type) {
        // Maps a type code to its display name. An empty code returns "" early, and an unlisted
        // code such as "8" also returns "" and leaves equipmentType as it was; for "13" it returns
        // mac_type13 and sets equipmentType to "13".
        String strType = "";

        if (type.length() < 1) return strType;

        switch (type) {
            case "1":
                strType = getString(R.string.mac_type1);
                equipmentType = "1";
                break;
            case "2":
                strType = getString(R.string.mac_type2);
                equipmentType = "2";
                break;
            case "3":
                strType = getString(R.string.mac_type3);
                equipmentType = "3";
                break;
            case "4":
                strType = getString(R.string.mac_type4);
                equipmentType = "4";
                break;
            case "5":
                strType = getString(R.string.mac_type5);
                equipmentType = "5";
                break;
            case "6":
                strType = getString(R.string.mac_type6);
                equipmentType = "6";
                break;
            case "7":
                strType = getString(R.string.mac_type7);
                equipmentType = "7";
                break;
            case "10":
                strType = getString(R.string.mac_type10);
                equipmentType = "10";
                break;
            case "11":
                strType = getString(R.string.mac_type11);
                equipmentType = "11";
                break;
            case "12":
                strType = getString(R.string.mac_type12);
                equipmentType = "12";
                break;
            case "13":
                strType = getString(R.string.mac_type13);
                equipmentType = "13";
                break;
            case "14":
                strType = getString(R.string.mac_type14);
                equipmentType = "14";
                break;
            case "15":
                strType = getString(R.string.mac_type15);
                equipmentType = "15";
                break;
        }
        return strType;
    }

    //设置扫描类型
    private void getPositionType(int position) {
        // Maps a picker row index to a type code. From index 7 on the order is not numeric: 7
        // gives "10", 8 gives "13", 9 gives "11" and 10 gives "12". Indexes outside 0 to 12 leave
        // equipmentType unchanged.
        switch (position) {
            case 0:
                equipmentType = "1";
                break;
            case 1:
                equipmentType = "2";
                break;
            case 2:
                equipmentType = "3";
                break;
            case 3:
                equipmentType = "4";
                break;
            case 4:
                equipmentType = "5";
                break;
            case 5:
                equipmentType = "6";
                break;
            case 6:
                equipmentType = "7";
                break;
            case 7:
                equipmentType = "10";
                break;
            case 8:
                equipmentType = "13";
                break;
            case 9:
                equipmentType = "11";
                break;
            case 10:
                equipmentType = "12";
                break;
            case 11:
                equipmentType = "14";
                break;
            case 12:
                equipmentType = "15";
                break;
        }
        L.i("equipmentType===" + equipmentType);
    }
}
