/*
 * Lets the user build or edit one linkage condition for a device and hands it back to the calling
 * screen as a serialized CbSceneDetail.Condition. onCreate reads the device, the optional existing
 * condition and its list position from the launching Intent. initView then attaches the
 * radio-group listeners, and initData shows the panel that fits equipmentType and, when editing,
 * copies the condition's values into the widgets. The listeners and click handlers keep the user's
 * choices in the fields elecType, compType, calcType, hzFz and isAlarm, while the device and
 * channel pickers report back through onActivityResult with request codes 200 and 300. saveAction
 * reads those fields and the input boxes, checks them, fills the condition and finishes with
 * result code 100.
 */
package com.manage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.manage.activity.databinding.ActLinkageConditionBinding;
import com.manage.application.SysApplication;
import com.manage.model.CbSceneDetail;
import com.manage.toole.ToastUtils;

public class LinkageConditionActivity extends BaseActivity {

    /**
     * Set in onCreate. Every other method reaches its views through it, so none of them may run
     * before onCreate.
     */
    private ActLinkageConditionBinding _Binding;
    /**
     * Index of the condition in the caller's list, or -1 for a new one. initData copies values
     * from data into the widgets only when position is above -1 and data is non-null, so an edit
     * needs both extras.
     */
    private int position = -1;
    /**
     * Selects the panel and the save branch: "1"/"2" channel conditions, "11"
     * temperature/humidity, "14" light, "4"/"5" a second value-plus-temperature form, "18" a
     * single alarm, and "6", "7", "10", "13" a two-option alarm. Null when the extra is missing,
     * in which case initData leaves the layout as declared. The device picker can replace it.
     */
    private String equipmentType = "";
    /**
     * Shown in tvMac. selectLineAction and saveAction both refuse to go on while it is null or
     * empty.
     */
    private String mac = "";
    private String macName = "";
    /**
     * Channel address returned by the channel picker. It is cleared when a new device is picked
     * and is required by saveAction for types "1" and "2".
     */
    private String addrs = "";
    /**
     * Channel display text, saved as the condition's title.
     */
    private String addrsName = "";
    /**
     * 是否报警
     */
    private boolean isAlarm = true;
    /**
     * 是否编辑
     */
    private boolean isEdit = false;
    /**
     * 是否所有设备
     */
    private boolean isAllDevice = false;
    /**
     * 合闸分闸状态
     */
    private String hzFz = "";
    /**
     * 比较类型，1大于，2小于，3 wait
     */
    private int compType = 1;
    /**
     * 条件类型：1 功率 2 电流 3 漏电流 4 温度 5 电压 10 湿度 12 光照度 13 开关状态
     */
    private int elecType = 4;
    /**
     * Calculation mode: 1 to 5 come from changeValueListener, and 6 or 7 from changeLineListener
     * when the condition type is switch state (13).
     */
    private int calcType = 1;
    /**
     * 修改数据，为空表示新建
     */
    private CbSceneDetail.Condition data = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_linkage_condition);
        equipmentType = getIntent().getStringExtra("equipmentType");
        mac = getIntent().getStringExtra("mac");
        macName = getIntent().getStringExtra("macName");
        // Null when a new condition is being created; saveAction then makes a fresh one.
        data = (CbSceneDetail.Condition) getIntent().getSerializableExtra("Condition");
        position = getIntent().getIntExtra("position", -1);
        isAllDevice = getIntent().getBooleanExtra("isAllDevice", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Must run after the extras are read, because initData branches on equipmentType, position
        // and data.
        initView();
        // Paired with removeActivity in onDestroy so the application's activity list does not keep
        // this screen after it is destroyed.
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance().removeActivity(this);
    }

    private void initView() {
        _Binding.tvMac.setText(mac);
        // The listeners are attached before initData, so the setChecked calls made there also run
        // them and update elecType, compType, calcType and hzFz.
        _Binding.rg.setOnCheckedChangeListener(changeListener);
        _Binding.rgQz.setOnCheckedChangeListener(changeValueListener);
        _Binding.rgTjlx.setOnCheckedChangeListener(changeDlqListener);
        _Binding.rgDbz.setOnCheckedChangeListener(changeJudgeListener);
        _Binding.rgState2.setOnCheckedChangeListener(changeOpenCloseListener);
        _Binding.rgKgzt.setOnCheckedChangeListener(changeLineListener);
        // In edit mode the arrow is hidden and selectAction ignores clicks, so the device of an
        // existing condition stays fixed.
        if (isEdit) {
            _Binding.ivJt.setVisibility(View.GONE);
        }
        initData();
    }

    private void initData() {
        // Without a device type no panel can be chosen, so the layout's own visibility stays in
        // effect.
        if (equipmentType == null) {
            return;
        }
        // All three containers are hidden first so that a rerun after picking another device shows
        // only the new type's panel.
        _Binding.svDlq.setVisibility(View.GONE);
        _Binding.llKrqt.setVisibility(View.GONE);
        _Binding.llWSD.setVisibility(View.GONE);
        if (equipmentType.equals("1") || equipmentType.equals("2")) {
            _Binding.svDlq.setVisibility(View.VISIBLE);
            _Binding.etValue1.clearFocus();//清除焦点
            _Binding.svDlq.scrollTo(0, 0);//滚动到顶部
            // Power is the default condition type. elecType is also set directly because
            // setChecked on an already checked button does not call the listener.
            _Binding.rbGl.setChecked(true);
            elecType = 1;
            if (position > -1 && data != null) {
                // Records the device the screen opened with as the condition's old mac before
                // saveAction may write a new mac.
                data.setOldMac(mac);
                _Binding.tvLine.setText(data.getTitle());//通道
                // Fields are copied from data before the buttons below are checked. Those checks
                // run the listeners, which can overwrite them: checking rbKgzt sets compType 3 and
                // calcType 6, and then rbQbxl or rbRyxl sets calcType to 6 or 7.
                elecType = data.getElecType();//条件类型：1 功率 2 电流 3 漏电流 4 温度 5 电压
                compType = data.getCompType();//比较类型
                calcType = data.getCalcType();
                addrs = data.getAddrs();
                addrsName = data.getTitle();//其实是标题
                // A code not listed here checks no button, leaving rbGl from above selected.
                switch (data.getElecType()) {
                    case 1:
                        _Binding.rbGl.setChecked(true);
                        break;
                    case 2:
                        _Binding.rbDl.setChecked(true);
                        break;
                    case 3:
                        _Binding.rbLdl.setChecked(true);
                        break;
                    case 4:
                        _Binding.rbWd.setChecked(true);
                        break;
                    case 5:
                        _Binding.rbDy.setChecked(true);
                        break;
                    case 13:
                        _Binding.rbKgzt.setChecked(true);
                        break;
                }
                // A switch-state condition stores on/off as the text "true" or "false" in
                // compValue instead of a number, and shows the line and state groups instead of
                // the value and calculation groups.
                if (data.getElecType() == 13) {
                    _Binding.rgQz.setVisibility(View.GONE);
                    _Binding.rgKgzt.setVisibility(View.VISIBLE);
                    _Binding.rlState1.setVisibility(View.GONE);
                    _Binding.rgState2.setVisibility(View.VISIBLE);
                    hzFz = data.getCompValue();
                    // Any calcType other than 6 is shown as rbRyxl.
                    if (data.getCalcType() == 6) {
                        _Binding.rbQbxl.setChecked(true);
                    } else {
                        _Binding.rbRyxl.setChecked(true);
                    }
                    // A null compValue, or any text other than "true", is shown as rbFz.
                    if (data.getCompValue() != null && data.getCompValue().equals("true")) {
                        _Binding.rbHz.setChecked(true);
                    } else {
                        _Binding.rbFz.setChecked(true);
                    }
                } else {
                    _Binding.rgQz.setVisibility(View.VISIBLE);
                    _Binding.rgKgzt.setVisibility(View.GONE);
                    _Binding.rlState1.setVisibility(View.VISIBLE);
                    _Binding.rgState2.setVisibility(View.GONE);
                    // A calcType or compType outside the listed cases leaves that group as it was.
                    switch (data.getCalcType()) {
                        case 1:
                            _Binding.rbQhz.setChecked(true);
                            break;
                        case 2:
                            _Binding.rbQcz.setChecked(true);
                            break;
                        case 3:
                            _Binding.rbZdz.setChecked(true);
                            break;
                        case 4:
                            _Binding.rbZxz.setChecked(true);
                            break;
                        case 5:
                            _Binding.rbPjz.setChecked(true);
                            break;
                    }
                    switch (data.getCompType()) {
                        case 1:
                            _Binding.rbBig.setChecked(true);
                            break;
                        case 2:
                            _Binding.rbSmall.setChecked(true);
                            break;
                        case 3:
                            _Binding.rbWait.setChecked(true);
                            break;
                    }
                    _Binding.etValue1.setText(data.getCompValue());
                    // For example, elecType 2 shows "A" beside the value box.
                    _Binding.tvUnit1.setText(getElecTypeUnit(data.getElecType()));
                }
            }
        } else if (equipmentType.equals("11")) {
            // Type "11" shows both the temperature and humidity rows and hides the light and
            // llSwSy rows.
            _Binding.llWSD.setVisibility(View.VISIBLE);
            _Binding.llWd.setVisibility(View.VISIBLE);
            _Binding.llSd.setVisibility(View.VISIBLE);
            _Binding.llGzd.setVisibility(View.GONE);
            _Binding.llSwSy.setVisibility(View.GONE);
            if (position > -1 && data != null) {
                data.setOldMac(mac);
                // Only elecType 4 is treated as temperature; any other code is shown as humidity,
                // which saveAction writes as 10.
                if (data.getElecType() == 4) {
                    _Binding.icBox1.setChecked(true);
                    _Binding.icBox2.setChecked(false);
                    _Binding.tvUnit.setText("℃");
                } else {
                    _Binding.icBox1.setChecked(false);
                    _Binding.icBox2.setChecked(true);
                    _Binding.tvUnit.setText("%RH");
                }
                _Binding.etValue.setText(data.getCompValue());
                // compType 1 selects rbGao and any other value selects rbDi, matching saveAction,
                // which writes only 1 or 2.
                if (data.getCompType() == 1) {
                    _Binding.rbGao.setChecked(true);
                    _Binding.rbDi.setChecked(false);
                } else {
                    _Binding.rbDi.setChecked(true);
                    _Binding.rbGao.setChecked(false);
                }
            }
        } else if (equipmentType.equals("14")) {//光照
            _Binding.llWSD.setVisibility(View.VISIBLE);
            _Binding.llGzd.setVisibility(View.VISIBLE);
            _Binding.llWd.setVisibility(View.GONE);
            _Binding.llSd.setVisibility(View.GONE);
            _Binding.llSwSy.setVisibility(View.GONE);
            // Light always uses lux; saveAction saves it with elecType 12 and addrs "1".
            _Binding.tvUnit.setText("lx");
            if (position > -1 && data != null) {
                data.setOldMac(mac);
                _Binding.icBox3.setChecked(true);
                _Binding.etValue.setText(data.getCompValue());
                if (data.getCompType() == 1) {
                    _Binding.rbGao.setChecked(true);
                    _Binding.rbDi.setChecked(false);
                } else {
                    _Binding.rbDi.setChecked(true);
                    _Binding.rbGao.setChecked(false);
                }
            }
        } else if (equipmentType.equals("6") || equipmentType.equals("7") ||
                equipmentType.equals("10") || equipmentType.equals("13")) {
            _Binding.llKrqt.setVisibility(View.VISIBLE);
            _Binding.llGzAlarm.setVisibility(View.VISIBLE);
            // Types "6" and "10" share one alarm label, and "7" and "13" share the other.
            if (equipmentType != null && (equipmentType.equals("6") || equipmentType.equals("10"))) {
                _Binding.tvAlarm1.setText(getString(R.string.linkage_ywbj));
            } else {
                _Binding.tvAlarm1.setText(getString(R.string.linkage_rqbj));
            }
            if (position > -1 && data != null) {
                data.setOldMac(mac);
                // typeNumber 2002 marks the first option; any other number shows the second.
                // saveAction writes 2002 or 9000 from isAlarm.
                if (data.getTypeNumber() == 2002) {
                    _Binding.ivHook1.setVisibility(View.VISIBLE);
                    _Binding.ivHook2.setVisibility(View.GONE);
                    isAlarm = true;
                } else {
                    _Binding.ivHook1.setVisibility(View.GONE);
                    _Binding.ivHook2.setVisibility(View.VISIBLE);
                    isAlarm = false;
                }
            }
        } else if (equipmentType.equals("18")) {
            _Binding.llKrqt.setVisibility(View.VISIBLE);
            // Type "18" hides the second option, and saveAction always writes typeNumber 2007 for
            // it.
            _Binding.llGzAlarm.setVisibility(View.GONE);
            _Binding.tvAlarm1.setText(getString(R.string.linkage_sjbj));
            if (position > -1 && data != null) {
                data.setOldMac(mac);
                if (data.getTypeNumber() == 2007) {
                    _Binding.ivHook1.setVisibility(View.VISIBLE);
                    isAlarm = true;
                }
            }
        } else if (equipmentType.equals("4") || equipmentType.equals("5")) {
            _Binding.llWSD.setVisibility(View.VISIBLE);
            _Binding.llSd.setVisibility(View.GONE);
            // Types "4" and "5" show no unit text; the row label depends on which of the two it
            // is.
            _Binding.tvUnit.setVisibility(View.GONE);
            _Binding.llSwSy.setVisibility(View.VISIBLE);
            _Binding.llWd.setVisibility(View.VISIBLE);
            if (equipmentType.equals("4")) {
                _Binding.tvSwSy.setText(getString(R.string.alarm_yw));
            } else {
                _Binding.tvSwSy.setText(getString(R.string.alarm_yl));
            }
            // Defaults for a new condition are icBox5 and rbGao; the edit block below replaces
            // them from data.
            _Binding.icBox1.setChecked(false);
            _Binding.icBox5.setChecked(true);
            _Binding.rbGao.setChecked(true);
            if (position > -1 && data != null) {
                data.setOldMac(mac);
                _Binding.icBox3.setChecked(true);
                _Binding.etValue.setText(data.getCompValue());
                if (data.getCompType() == 1) {
                    _Binding.rbGao.setChecked(true);
                    _Binding.rbDi.setChecked(false);
                } else {
                    _Binding.rbDi.setChecked(true);
                    _Binding.rbGao.setChecked(false);
                }
                // elecType 6 or 7 selects icBox5 and anything else selects icBox1, the inverse of
                // saveAction, which writes 7 for "4" or 6 for "5" when icBox5 is checked, and 4
                // otherwise.
                if (data.getElecType() == 6 || data.getElecType() == 7) {
                    _Binding.icBox1.setChecked(false);
                    _Binding.icBox5.setChecked(true);
                } else {
                    _Binding.icBox1.setChecked(true);
                    _Binding.icBox5.setChecked(false);
                }
            }
        } else {
            // An unknown type hides every panel, so only the device row stays usable.
            _Binding.svDlq.setVisibility(View.GONE);
            _Binding.llKrqt.setVisibility(View.GONE);
            _Binding.llWSD.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the device picker with request code 200. Types "1" and "2" are sent together as "1,2",
     * an empty type sends none, and nothing happens in edit mode.
     */
    public void selectAction(View v) {
        if (!isEdit) {
            Intent intent = new Intent(this, LinkageMacActivity.class);
            if (equipmentType != null && equipmentType.length() > 0) {
                if (equipmentType.equals("1") || equipmentType.equals("2")) {
                    intent.putExtra("equipmentType", "1,2");
                } else {
                    intent.putExtra("equipmentType", equipmentType);
                }
            }
            intent.putExtra("isAllDevice", isAllDevice);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Opens the channel picker with request code 300, passing the current device and channel. It
     * needs a device first.
     */
    public void selectLineAction(View v) {
        if (mac != null && mac.length() >= 1) {
            Intent intent = new Intent(this, LinkageChannelActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("addrs", addrs);
            startActivityForResult(intent, 300);
        } else {
            ToastUtils.showTextToast(this, getString(R.string.timer_select_mac));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 200) {
            mac = data.getStringExtra("mac");
            macName = data.getStringExtra("macName");
            equipmentType = data.getStringExtra("equipmentType");
            _Binding.tvMac.setText(mac);
            // The old channel belongs to the previous device, so it is cleared, and initData
            // reruns to switch panels for the new equipmentType.
            _Binding.tvLine.setText("");
            addrs = "";
            initData();
        } else if (requestCode == 300 && resultCode == 300) {
            addrsName = data.getStringExtra("addrsName");
            addrs = data.getStringExtra("addrs");
            _Binding.tvLine.setText(addrsName);
        }
    }

    /**
     * Click handler for the check boxes, driven by the view's tag, that makes each pair act as a
     * single choice. For types "4"/"5", tag "3" selects icBox5 and any other tag icBox1. For other
     * types, tag "1" selects temperature with unit ℃ and any other tag selects humidity with %RH.
     */
    public void wsdAction(View v) {
        String viewTag = (String) v.getTag();
        if (equipmentType.equals("4") || equipmentType.equals("5")) {
            if (viewTag.equals("3")) {
                _Binding.icBox1.setChecked(false);
                _Binding.icBox5.setChecked(true);
            } else {
                _Binding.icBox1.setChecked(true);
                _Binding.icBox5.setChecked(false);
            }
        } else {
            if (viewTag.equals("1")) {
                _Binding.tvUnit.setText("℃");
                _Binding.icBox1.setChecked(true);
                _Binding.icBox2.setChecked(false);
            } else {
                _Binding.tvUnit.setText("%RH");
                _Binding.icBox1.setChecked(false);
                _Binding.icBox2.setChecked(true);
            }
        }
    }

    /**
     * Each branch writes only the fields its type uses. On an edited condition, fields a branch
     * does not set keep their earlier values, and macName is written only when non-empty.
     */
    public void saveAction(View v) {
        if (mac == null || mac.length() < 1) {
            ToastUtils.showTextToast(this, getString(R.string.timer_select_mac));
            return;
        }
        //数据对象
        if (data == null) {
            // A new condition is created only here, when the screen was not opened with one.
            data = new CbSceneDetail.Condition();
        }
        if (equipmentType.equals("1") || equipmentType.equals("2")) {
            String value = _Binding.etValue1.getText().toString().trim();
            // The channel is checked before the value, so an empty channel is reported first.
            if (addrs == null || addrs.length() < 1) {
                ToastUtils.showTextToast(this, getString(R.string.timer_select_line));
                return;
            }
            if (macName != null && macName.length() > 0) {
                data.setMacName(macName);
            }
            data.setCompType(compType);
            data.setMac(mac);
            data.setEquipmentType(equipmentType);
            data.setElecType(elecType);
            data.setAddrs(addrs);
            data.setCalcType(calcType);//计算方式
            data.setTitle(addrsName);
            // Switch state saves hzFz instead of the typed number, so the value box is not checked
            // in that case.
            if (elecType == 13) {
                data.setCompValue(hzFz);//开关
            } else {
                if (value == null || value.length() < 1) {
                    ToastUtils.showTextToast(this, getString(R.string.linkage_toast3));
                    return;
                }
                data.setCompValue(value);//值
            }
        } else if (equipmentType.equals("14")) {//光照
            String value = _Binding.etValue.getText().toString().trim();
            if (value == null || value.length() < 1) {
                ToastUtils.showTextToast(this, getString(R.string.linkage_toast3));
                return;
            }
            // compType is taken from the radio state rather than from the field: rbDi gives 2,
            // anything else gives 1.
            compType = 1;
            if (_Binding.rbDi.isChecked()) {
                compType = 2;
            }
            // Light is always saved as elecType 12 on address "1".
            elecType = 12;
            data.setCompType(compType);
            data.setMac(mac);
            if (macName != null && macName.length() > 0) {
                data.setMacName(macName);
            }
            data.setEquipmentType(equipmentType);
            data.setElecType(elecType);
            data.setCompValue(value);
            data.setAddrs("1");
        } else if (equipmentType.equals("11")) {//温湿度
            String value = _Binding.etValue.getText().toString().trim();
            if (value == null || value.length() < 1) {
                ToastUtils.showTextToast(this, getString(R.string.linkage_toast3));
                return;
            }
            compType = 1;
            if (_Binding.rbDi.isChecked()) {
                compType = 2;
            }
            // Temperature is 4 unless icBox2 is checked, which gives humidity, 10.
            elecType = 4;
            if (_Binding.icBox2.isChecked()) {
                elecType = 10;
            }
            data.setCompType(compType);
            data.setMac(mac);
            if (macName != null && macName.length() > 0) {
                data.setMacName(macName);
            }
            data.setEquipmentType(equipmentType);
            data.setElecType(elecType);
            data.setCompValue(value);
            data.setAddrs("1");
        } else if (equipmentType.equals("4") || equipmentType.equals("5")) {
            String value = _Binding.etValue.getText().toString().trim();
            if (value == null || value.length() < 1) {
                ToastUtils.showTextToast(this, getString(R.string.linkage_toast3));
                return;
            }
            compType = 1;
            if (_Binding.rbDi.isChecked()) {
                compType = 2;
            }
            // For example, type "5" with icBox5 checked saves elecType 6, and with icBox1 checked
            // saves 4.
            elecType = 4;
            if (_Binding.icBox5.isChecked()) {
                if (equipmentType.equals("4")) {
                    elecType = 7;
                } else {
                    elecType = 6;
                }
            }
            data.setCompType(compType);
            data.setMac(mac);
            if (macName != null && macName.length() > 0) {
                data.setMacName(macName);
            }
            data.setEquipmentType(equipmentType);
            data.setElecType(elecType);
            data.setCompValue(value);
        } else if (equipmentType.equals("18")) {
            data.setMac(mac);
            if (macName != null && macName.length() > 0) {
                data.setMacName(macName);
            }
            data.setEquipmentType(equipmentType);
            // No value or comparison is stored for type "18"; only the fixed typeNumber 2007.
            data.setTypeNumber(2007);
        } else {
            // The alarm types save typeNumber 2002 for the first option or 9000 for the second.
            int action = 2002;
            if (!isAlarm) {
                action = 9000;
            }
            data.setMac(mac);
            if (macName != null && macName.length() > 0) {
                data.setMacName(macName);
            }
            data.setEquipmentType(equipmentType);
            data.setTypeNumber(action);
        }
        Intent intent = new Intent();
        intent.putExtra("Condition", data);
        // The caller receives the condition under "Condition" with result code 100; position is
        // not sent back.
        setResult(100, intent);
        finish();
    }

    /**
     * Click handler for the first alarm option; its state is read by saveAction through isAlarm.
     */
    public void rqAlarmAction(View v) {
        isAlarm = true;
        _Binding.ivHook1.setVisibility(View.VISIBLE);
        _Binding.ivHook2.setVisibility(View.GONE);
    }

    /**
     * Click handler for the second alarm option; saveAction then writes typeNumber 9000.
     */
    public void gzAlarmAction(View v) {
        isAlarm = false;
        _Binding.ivHook1.setVisibility(View.GONE);
        _Binding.ivHook2.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a condition type to its display unit and returns "" for any other code, for example 13,
     * so the unit label goes blank.
     */
    private String getElecTypeUnit(int eleType) {
        String unit = "";
        switch (eleType) {
            case 1:
                unit = "W";
                break;
            case 2:
                unit = "A";
                break;
            case 3:
                unit = "mA";
                break;
            case 4:
                unit = "℃";
                break;
            case 5:
                unit = "V";
                break;
        }
        return unit;
    }

    /**
     * 高低单选监听器
     */
    RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Keeps rbGao and rbDi exclusive and shows the chosen one in white. It sets no field,
            // because saveAction reads rbDi directly.
            switch (checkedId) {
                case R.id.rbGao:
                    _Binding.rbGao.setChecked(true);
                    _Binding.rbDi.setChecked(false);
                    _Binding.rbGao.setTextColor(Color.WHITE);
                    _Binding.rbDi.setTextColor(Color.BLACK);
                    break;
                case R.id.rbDi:
                    _Binding.rbDi.setChecked(true);
                    _Binding.rbGao.setChecked(false);
                    _Binding.rbDi.setTextColor(Color.WHITE);
                    _Binding.rbGao.setTextColor(Color.BLACK);
                    break;

            }
        }
    };
    /**
     * 条件类型单选监听器
     */
    RadioGroup.OnCheckedChangeListener changeDlqListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Choosing switch state hides the value and calculation groups, shows the line and
            // on/off groups, and forces calcType 6 and compType 3 with the matching buttons
            // checked and highlighted.
            if (checkedId == R.id.rbKgzt) {
                _Binding.rgQz.setVisibility(View.GONE);
                _Binding.rgKgzt.setVisibility(View.VISIBLE);
                _Binding.rlState1.setVisibility(View.GONE);
                _Binding.rgState2.setVisibility(View.VISIBLE);
                calcType = 6;
                _Binding.rbQbxl.setChecked(true);
                compType = 3;
                _Binding.rbWait.setChecked(true);
                _Binding.rbWait.setTextColor(Color.WHITE);
                _Binding.rbSmall.setTextColor(Color.BLACK);
                _Binding.rbBig.setTextColor(Color.BLACK);
            } else {
                _Binding.etValue1.clearFocus();//清除焦点
                _Binding.rgQz.setVisibility(View.VISIBLE);
                _Binding.rgKgzt.setVisibility(View.GONE);
                _Binding.rlState1.setVisibility(View.VISIBLE);
                _Binding.rgState2.setVisibility(View.GONE);
                // 从开关状态切换回来时恢复计算方式
                if (elecType == 13) {
                    // This test runs before the switch below updates elecType, so it sees the
                    // previous type; for example, moving from switch state to rbDl resets calcType
                    // from 6 or 7 back to 1.
                    calcType = 1;
                    _Binding.rbQhz.setChecked(true);
                }
            }
            switch (checkedId) {
                case R.id.rbGl:
                    elecType = 1;
                    break;
                case R.id.rbDl:
                    elecType = 2;
                    break;
                case R.id.rbLdl:
                    elecType = 3;
                    break;
                case R.id.rbWd:
                    elecType = 4;
                    break;
                case R.id.rbDy:
                    elecType = 5;
                    break;
                case R.id.rbKgzt:
                    elecType = 13;
                    break;
            }
            // Refreshes the unit beside the value box; for switch state it becomes empty.
            _Binding.tvUnit1.setText(getElecTypeUnit(elecType));
        }
    };
    /**
     * 比较类型单选监听器
     */
    RadioGroup.OnCheckedChangeListener changeJudgeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Stores the comparison as 1, 2 or 3 and highlights only the chosen button in white.
            switch (checkedId) {
                case R.id.rbBig:
                    compType = 1;
                    _Binding.rbBig.setChecked(true);
                    _Binding.rbBig.setTextColor(Color.WHITE);
                    _Binding.rbWait.setTextColor(Color.BLACK);
                    _Binding.rbSmall.setTextColor(Color.BLACK);
                    break;
                case R.id.rbSmall:
                    compType = 2;
                    _Binding.rbSmall.setChecked(true);
                    _Binding.rbSmall.setTextColor(Color.WHITE);
                    _Binding.rbWait.setTextColor(Color.BLACK);
                    _Binding.rbBig.setTextColor(Color.BLACK);
                    break;
                case R.id.rbWait:
                    compType = 3;
                    _Binding.rbWait.setChecked(true);
                    _Binding.rbWait.setTextColor(Color.WHITE);
                    _Binding.rbSmall.setTextColor(Color.BLACK);
                    _Binding.rbBig.setTextColor(Color.BLACK);
                    break;
            }
        }
    };
    /**
     * 合闸分闸单选监听器
     */
    RadioGroup.OnCheckedChangeListener changeOpenCloseListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Stored as text so that it matches the "true" comparison initData makes when editing.
            switch (checkedId) {
                case R.id.rbFz:
                    hzFz = "false";
                    break;
                case R.id.rbHz:
                    hzFz = "true";
                    break;
            }
        }
    };
    /**
     * 计算方式单选监听器
     */
    RadioGroup.OnCheckedChangeListener changeValueListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the five calculation buttons to calcType 1 to 5, the values initData checks
            // when editing.
            switch (checkedId) {
                case R.id.rbQhz:
                    calcType = 1;
                    break;
                case R.id.rbQcz:
                    calcType = 2;
                    break;
                case R.id.rbZdz:
                    calcType = 3;
                    break;
                case R.id.rbZxz:
                    calcType = 4;
                    break;
                case R.id.rbPjz:
                    calcType = 5;
                    break;
            }
        }
    };
    /**
     * 线路单选监听器
     */
    RadioGroup.OnCheckedChangeListener changeLineListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the two line options to calcType 6 or 7; initData treats any value other than 6
            // as rbRyxl.
            switch (checkedId) {
                case R.id.rbQbxl:
                    calcType = 6;
                    break;
                case R.id.rbRyxl:
                    calcType = 7;
                    break;
            }
        }
    };
}
