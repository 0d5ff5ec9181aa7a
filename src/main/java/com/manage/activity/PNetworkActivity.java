/*
 * Lets the user mark buildings, units and rooms from a three-level tree loaded from
 * StaticDatas.hashBuilds, then sends a new Wi-Fi SSID and password for every checked room. Three
 * ListViews show the buildings, the units of the highlighted building and the rooms of the
 * highlighted unit. Row clicks change what is shown, while the public check-action methods, which
 * receive the tapped view, push check marks down the tree and clear them upward. saveAction
 * validates the input with check, collects the MACs of checked rooms across all buildings and
 * passes them as JSON form fields to IntefaceManager.sendLimit. handlerMessage closes the loading
 * dialog and shows the outcome.
 */
package com.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.manage.adapter.BuildAdapter;
import com.manage.adapter.RoomAdapter;
import com.manage.adapter.UnitAdapter;
import com.manage.application.SysApplication;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.BuildData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 无线设置
 */
public class PNetworkActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    /**
     * Select-all toggle; its selected state is the visible all-check mark, and it is cleared
     * whenever any single building, unit or room is unchecked.
     */
    private Button allCheckView;
    private ListView listView1, listView2, listView3;
    private EditText newSSIDInputBox, newPasswordInputBox;
    private Dialog dialog;
    private BuildAdapter buildAdapter;
    private UnitAdapter unitAdapter;
    private RoomAdapter roomAdapter;
    /**
     * Buildings in the key order of StaticDatas.hashBuilds; units holds the units of the
     * highlighted building and rooms the rooms of the highlighted unit. All three are cleared and
     * refilled in place, never reassigned, because each adapter was built on these same list
     * objects.
     */
    private List<BuildData.Bean> builds = new ArrayList<BuildData.Bean>();
    private List<BuildData.Bean.Unit> units = new ArrayList<BuildData.Bean.Unit>();
    private List<BuildData.Bean.Unit.Room> rooms = new ArrayList<BuildData.Bean.Unit.Room>();
    /**
     * Passed to sendLimit in saveAction, and saveAction also posts 2 on it itself when the JSON
     * cannot be built.
     */
    private HandlerUtil.HandlerMessage handler;

    @Override
    public void handlerMessage(Message msg) {
        // Any message ends the wait, so the loading dialog from saveAction is closed before the
        // code is checked; codes other than 1 and 2 only close it.
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (msg.what) {
            case 1:
                ToastUtils.showCenterViewToast(this, getString(R.string.s_save_succes), Toast.LENGTH_SHORT);
                break;
            case 2:
                ToastUtils.showCenterViewToast(this, getString(R.string.s_save_fail), Toast.LENGTH_LONG);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_network);
        // Created before any request can start, since saveAction hands it to sendLimit.
        handler = new HandlerUtil.HandlerMessage(this);
        // init must run first so the adapters exist when initData refills their lists and notifies
        // them.
        init();
        initData();
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the marks on every loaded building, unit and room before leaving, then drops
        // pending messages so none reach handlerMessage after destruction.
        buildAllCheck(false);
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        SysApplication.getInstance().removeActivity(this);
    }

    /**
     * Binds the views and attaches each adapter to its list; only the building and unit lists get
     * row-click listeners, since rooms have no lower level to open.
     */
    private void init() {
        allCheckView = findViewById(R.id.build_allcheck);
        listView1 = findViewById(R.id.list1);
        listView2 = findViewById(R.id.list2);
        listView3 = findViewById(R.id.list3);
        newSSIDInputBox = findViewById(R.id.network_newssid);
        newPasswordInputBox = findViewById(R.id.network_newpwd);
        buildAdapter = new BuildAdapter(this, builds);
        listView1.setAdapter(buildAdapter);
        listView1.setOnItemClickListener(buildListener);
        unitAdapter = new UnitAdapter(this, units);
        listView2.setAdapter(unitAdapter);
        listView2.setOnItemClickListener(unitListener);
        roomAdapter = new RoomAdapter(this, rooms);
        listView3.setAdapter(roomAdapter);
    }

    /**
     * Sets the default view: all buildings, the units of the first building and the rooms of that
     * building's first unit. When hashBuilds is null or empty nothing happens and the lists stay
     * empty.
     */
    private void initData() {
        if (StaticDatas.hashBuilds != null && StaticDatas.hashBuilds.size() > 0) {
            if (builds != null) {
                builds.clear();
            }
            // Order follows the map's key iteration; a failing get is skipped so one bad entry
            // does not stop the rest.
            for (String key : StaticDatas.hashBuilds.keySet()) {
                try {
                    builds.add(StaticDatas.hashBuilds.get(key));
                } catch (Exception e) {
                }
            }
            if (buildAdapter != null) {
                buildAdapter.notifyDataSetChanged();
            }
            if (builds != null && builds.size() > 0) {
                if (units != null) {
                    units.clear();
                }
                units.addAll(builds.get(0).getUnits());
                if (unitAdapter != null) {
                    // The adapter also receives the first building's unit map from getHashUnit,
                    // matching the units just loaded.
                    unitAdapter.unitDatas = builds.get(0).getHashUnit();
                }
            }
            if (unitAdapter != null) {
                unitAdapter.notifyDataSetChanged();
            }
            if (units != null && units.size() > 0) {
                if (rooms != null) {
                    rooms.clear();
                }
                rooms.addAll(units.get(0).getRooms());
            }
            if (roomAdapter != null) {
                roomAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flips the select-all mark and applies the new state to every building; tapping while
     * unselected checks all buildings, their units and rooms.
     */
    public void buildAllCheckAction(View view) {
        boolean isCheck = allCheckView.isSelected();
        allCheckView.setSelected(!isCheck);
        buildAllCheck(!isCheck);
    }

    public void buildAllCheck(boolean isCheck) {
        if (builds != null && builds.size() > 0) {
            for (int i = 0; i < builds.size(); i++) {
                // getBuild ignores its name argument; only the index and the state matter.
                getBuild("", i, isCheck);
            }
        }
        // All three adapters are refreshed because a building change alters the marks shown at
        // every level.
        if (buildAdapter != null) {
            buildAdapter.notifyDataSetChanged();
        }
        if (unitAdapter != null) {
            unitAdapter.notifyDataSetChanged();
        }
        if (roomAdapter != null) {
            roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The row's tag holds its building index and its selected state is the current mark, so the
     * new state is the opposite. Unchecking also clears select-all, because not every building is
     * checked any more.
     */
    public void buildCheckAction(View view) {
        int position = (Integer) view.getTag();
        boolean isCheck = view.isSelected();
        if (builds != null && builds.size() > 0) {
            BuildData.Bean bean = builds.get(position);
            if (isCheck) {
                allCheckView.setSelected(false);
                bean.setCheck(false);
                bean.setData(bean.getUnits(), false);
            } else {
                bean.setCheck(true);
                bean.setData(bean.getUnits(), true);
            }
            // getBuild applies the same state again and also calls setData on every unit with its
            // rooms, so the rooms follow the building too.
            getBuild("", position, !isCheck);
        }
        if (buildAdapter != null) {
            buildAdapter.notifyDataSetChanged();
        }
        if (unitAdapter != null) {
            unitAdapter.notifyDataSetChanged();
        }
        if (roomAdapter != null) {
            roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights a building and loads its units; the unit highlight resets to 0 and the rooms list
     * shows that first unit's rooms, or stays empty if the building has no units. Clicking row 2
     * loads builds.get(2)'s units.
     */
    AdapterView.OnItemClickListener buildListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (builds != null && builds.size() > position) {
                buildAdapter.selePosition = position;
                unitAdapter.selePosition = 0;
                if (units != null) {
                    units.clear();
                }
                units.addAll(builds.get(position).getUnits());
                if (unitAdapter != null) {
                    unitAdapter.unitDatas = builds.get(position).getHashUnit();
                }
                if (rooms != null) {
                    rooms.clear();
                }
                if (units != null && units.size() > 0) {
                    rooms.addAll(units.get(0).getRooms());
                }
                if (buildAdapter != null) {
                    buildAdapter.notifyDataSetChanged();
                }
                if (unitAdapter != null) {
                    unitAdapter.notifyDataSetChanged();
                }
                if (roomAdapter != null) {
                    roomAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Checks or unchecks one unit of the highlighted building together with its rooms. Unchecking
     * also clears the parent building and select-all, since the parent is no longer fully checked;
     * checking does not re-mark the parent. Any exception, such as a bad index, is ignored.
     */
    public void unitCheckAction(View view) {
        int position = (Integer) view.getTag();
        boolean isCheck = view.isSelected();
        try {
            if (units != null && units.size() > 0) {
                BuildData.Bean.Unit unit = units.get(position);
                if (isCheck) {
                    allCheckView.setSelected(false);
                    // buildAdapter.selePosition is the building whose units are listed, so it is
                    // this unit's parent.
                    builds.get(buildAdapter.selePosition).setCheck(false);
                    unit.setCheck(false);
                    unit.setData(unit.getRooms(), false);
                } else {
                    unit.setCheck(true);
                    unit.setData(unit.getRooms(), true);
                }
                getUnit("", position, !isCheck);
                if (buildAdapter != null) {
                    buildAdapter.notifyDataSetChanged();
                }
                if (unitAdapter != null) {
                    unitAdapter.notifyDataSetChanged();
                }
                if (roomAdapter != null) {
                    roomAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Highlights a unit and shows its rooms; building marks do not change, so the building list is
     * not refreshed.
     */
    AdapterView.OnItemClickListener unitListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (units != null && units.size() > position) {
                unitAdapter.selePosition = position;
                if (rooms != null) {
                    rooms.clear();
                }
                rooms.addAll(units.get(position).getRooms());
                if (unitAdapter != null) {
                    unitAdapter.notifyDataSetChanged();
                }
                if (roomAdapter != null) {
                    roomAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Toggles one room. Unchecking also clears the highlighted unit, the highlighted building and
     * select-all, with the parents taken from the adapters' selePosition values; checking touches
     * only the room.
     */
    public void roomCheckAction(View view) {
        int position = (Integer) view.getTag();
        boolean isCheck = view.isSelected();
        try {
            if (rooms != null && rooms.size() > position) {
                BuildData.Bean.Unit.Room room = rooms.get(position);
                if (isCheck) {
                    allCheckView.setSelected(false);
                    builds.get(buildAdapter.selePosition).setCheck(false);
                    units.get(unitAdapter.selePosition).setCheck(false);
                    room.setCheck(false);
                } else {
                    room.setCheck(true);
                }
                if (buildAdapter != null) {
                    buildAdapter.notifyDataSetChanged();
                }
                if (unitAdapter != null) {
                    unitAdapter.notifyDataSetChanged();
                }
                if (roomAdapter != null) {
                    roomAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the building's mark, passes the state to its setData with the units, then to each
     * unit's setData with that unit's rooms, so the state reaches two levels down. An out-of-range
     * position does nothing, and exceptions are ignored.
     */
    private void getBuild(String buildName, int position, boolean isCheck) {
        try {
            if (builds != null && builds.size() > position) {
                BuildData.Bean bean = builds.get(position);
                bean.setCheck(isCheck);
                bean.setData(bean.getUnits(), isCheck);
                for (int i = 0; i < bean.getUnits().size(); i++) {
                    bean.getUnits().get(i).setData(bean.getUnits().get(i).getRooms(), isCheck);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unit counterpart of getBuild, indexing the highlighted building's units; it reaches the
     * rooms only through the unit's setData.
     */
    private void getUnit(String unitName, int position, boolean isCheck) {
        try {
            if (units != null && units.size() > position) {
                BuildData.Bean.Unit unit = units.get(position);
                unit.setCheck(isCheck);
                unit.setData(unit.getRooms(), isCheck);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Selected means the password is shown as plain text; unselected brings back the masked dots.
     */
    public void passwordAction(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            newPasswordInputBox.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            newPasswordInputBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Runs only after check passes, then shows a loading dialog that handlerMessage or the
     * empty-selection branch closes.
     */
    public void saveAction(View view) {
        if (check()) {
            dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
            dialog.show();
            String ssid = newSSIDInputBox.getText().toString();
            String password = newPasswordInputBox.getText().toString();
            //设置装载所有房间的mac地址
            ArrayList<String> mArrayMac = new ArrayList<String>();
            //设置装载ssid及密码
            ArrayList<String> mArrayssid = new ArrayList<String>();
            // The three lists are parallel: index i in each belongs to the same room, so the SSID
            // and password are repeated once for each MAC.
            ArrayList<String> mArraypwd = new ArrayList<String>();
            try {
                if (builds != null && builds.size() > 0) {
                    for (BuildData.Bean build : builds) {
                        // These locals shadow the units and rooms fields, so the walk covers every
                        // building, not just the highlighted one.
                        List<BuildData.Bean.Unit> units = build.getUnits();
                        for (BuildData.Bean.Unit unit : units) {
                            List<BuildData.Bean.Unit.Room> rooms = unit.getRooms();
                            for (BuildData.Bean.Unit.Room room : rooms) {
                                String mac = room.getMac();
                                // A room counts only if it is checked and has a non-empty MAC not
                                // already taken; two checked rooms sharing one MAC give a single
                                // entry. An exception ends the walk and keeps what was gathered so
                                // far.
                                if (room.isCheck() && mac.length() > 0 && !mArrayMac.contains(mac)) {
                                    mArrayMac.add(room.getMac());
                                    mArrayssid.add(ssid);
                                    mArraypwd.add(password);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // No room qualified, so nothing is sent and the dialog is closed here.
            if (mArrayMac.size() < 1) {
                dialog.dismiss();
                ToastUtils.showTextToast(this, getString(R.string.limit_toast_room));
            } else {
                if (mArrayMac.size() > 0) {
                    Gson gson = new Gson();
                    // With two rooms and the SSID Home, value3 becomes a JSON array holding Home
                    // twice, alongside the two MAC strings in mac.
                    String macJson = gson.toJson(mArrayMac);
                    String ssidJson = gson.toJson(mArrayssid);
                    String pwdJson = gson.toJson(mArraypwd);
                    if (macJson != null && macJson.length() > 0
                            && ssidJson != null && ssidJson.length() > 0
                            && pwdJson != null) {
                        FormBody.Builder raws = new FormBody.Builder();
                        raws.add("cmd", "SETWIRELESS");
                        raws.add("mac", macJson);
                        raws.add("value3", ssidJson);
                        raws.add("value5", pwdJson);
                        raws.add("Content-Type", "application/json");
                        L.i("mac：：" + macJson + "----value3：" + ssidJson);
                        // The handler is passed along so the result can reach handlerMessage,
                        // which closes the dialog.
                        IntefaceManager.sendLimit(raws, handler);
                    } else {
                        // Posting 2 shows the save-failed toast and closes the dialog through
                        // handlerMessage.
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Checks the SSID, then the password, then connectivity. The first failure shows its own toast
     * and returns false, so only one message appears. A checkNetState result of 0 counts as no
     * network.
     */
    private boolean check() {
        String ssid = newSSIDInputBox.getText().toString();
        String password = newPasswordInputBox.getText().toString();
        if (ssid.length() == 0) {
            ToastUtils.showTextToast(this, getString(R.string.network_newssid_toast));
            return false;
        }
        if (password.length() == 0) {
            ToastUtils.showTextToast(this, getString(R.string.changepassword_newpassword));
            return false;
        }
        if (Tooles.checkNetState(this) == 0) {
            ToastUtils.showTextToast(this, getString(R.string.http_no_network));
            return false;
        }
        return true;
    }

}
