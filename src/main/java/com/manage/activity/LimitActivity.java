/*
 * Lets the user tick rooms in a three-level picker (buildings, then units, then rooms), pick a
 * line, a line name and a maximum power, and post the settings for every ticked room's MAC. The
 * `builds` list holds the buildings from `StaticDatas.hashBuilds`. `units` and `rooms` hold only
 * the children of the building and unit currently selected in the adapters' `selePosition`. The
 * check actions and click listeners mutate these lists and then refresh all three adapters.
 * `saveAction` (command SWITCHSET) and `saveIntoLine` (command SETWIRING) both run `check()`,
 * collect the MACs and hand a form to `IntefaceManager.sendLimit`; the outcome returns as a
 * message to `handlerMessage`. `init` must run before `initData` so the adapters exist when the
 * data is loaded into them.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.manage.activity.databinding.ActLimitBinding;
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
import com.manage.view.MaxPowerView;
import com.manage.view.SmallDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

/**
 * 描述：功率限定
 * MaxPowerView   自定义UI
 */

public class LimitActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {
    private ActLimitBinding _Binding;
    private List<BuildData.Bean> builds = new ArrayList<>();
    private List<BuildData.Bean.Unit> units = new ArrayList<>();
    private List<BuildData.Bean.Unit.Room> rooms = new ArrayList<>();
    private BuildAdapter buildAdapter;
    private UnitAdapter unitAdapter;
    private RoomAdapter roomAdapter;
    private Dialog dialog;
    private HandlerUtil.HandlerMessage handler;
    /**
     * Built in initData without the leading "进线直连" entry, so it has 29 items: "总路" then "线路1" to
     * "线路28".
     */
    private String[] lineArray = null;//修改功率的线路数量
    /**
     * Built in initData with 30 items: "进线直连", "总路", then "线路1" to "线路28".
     */
    private String[] totalLineArray = null;//接线进线的线路数量
    /**
     * Set in channelAction to the picked index in lineArray plus one, so "总路" gives 1 and "线路1"
     * gives 2. It stays 0 until a line is picked, but check() blocks both submits until the line
     * label has been filled, so a submit never sends 0.
     */
    private int channel = 0;
    /**
     * Set in channel2Action to -1 for a direct connection, otherwise to the picked index in
     * totalLineArray.
     */
    private int intoChannel = 0;

    @Override
    public void handlerMessage(Message msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (msg.what) {
            case 1://修改成功
                ToastUtils.showCenterViewToast(this, getString(R.string.s_save_succes), 0);
                break;
            case 2://修改失败
                // A failure may carry a server message as a String in `obj`; without one, the
                // generic network-error text is shown.
                if(null != msg.obj) {
                    ToastUtils.showTextToast(this, (String) msg.obj);
                }else{
                    ToastUtils.showCenterViewToast(this, getString(R.string.http_network_error), 0);
                }
                break;
            case 3://没有数据
                ToastUtils.showCenterViewToast(this, getString(R.string.s_save_fail), 1);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _Binding = DataBindingUtil.setContentView(this, R.layout.act_limit);
        // The handler is created before init and initData so that any submit triggered later
        // already has a target.
        handler = new HandlerUtil.HandlerMessage(this);
        init();
        initData();
        SysApplication.getInstance().addActivity(this);//收集要关闭界面的集合
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //若点击返回按钮（handler 未执行销毁，则其集合数据已是true），而退出后再次进去，已选过的“线路取名、功率输入”则会重复
        buildAllCheck(false);
        handler.removeCallbacksAndMessages(null);//以移除其对外部类的引用。
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        SysApplication.getInstance().removeActivity(this);//收集要关闭界面的集合
    }

    //初始化数据
    private void init() {
        // The default power shown is 52800 followed by the unit text. maxPowerAction and
        // saveAction remove that unit suffix to get the bare number back.
        _Binding.limitMaxOower.setText("52800" + getString(R.string.realtime_unit22));
        //1.座
        buildAdapter = new BuildAdapter(this, builds);
        _Binding.list1.setAdapter(buildAdapter);
        _Binding.list1.setOnItemClickListener(buildListener);
        //2.区
        unitAdapter = new UnitAdapter(this, units);
        _Binding.list2.setAdapter(unitAdapter);
        _Binding.list2.setOnItemClickListener(unitListener);
        //3.房间
        roomAdapter = new RoomAdapter(this, rooms);
        _Binding.list3.setAdapter(roomAdapter);

    }

    //加载数据
    private void initData() {
        //1.初始化左侧：数据，默认选中第一个显示
        if (StaticDatas.hashBuilds != null && StaticDatas.hashBuilds.size() > 0) {
            // Rebuilds the building list from the static map in its key iteration order. The first
            // building's units and that unit's rooms are then shown by default.
            if (builds != null) {
                builds.clear();
            }
            for (String key : StaticDatas.hashBuilds.keySet()) {
                // A key whose lookup throws is skipped, so the remaining buildings still load.
                try {
                    builds.add(StaticDatas.hashBuilds.get(key));
                } catch (Exception e) {
                    //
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
                    // The adapter also receives the building's hashed unit data next to the
                    // `units` list.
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
                // If the first building has no units, `rooms` stays empty and the room list shows
                // nothing.
                rooms.addAll(units.get(0).getRooms());
            }
            if (roomAdapter != null) {
                roomAdapter.notifyDataSetChanged();
            }
        }

        //2.线路选项列表
        List<String> lineList = new ArrayList<>();
        // When i is 0 the loop adds two fixed entries, and when i is 1 to 28 it adds "线路" plus i,
        // giving 30 entries in total.
        for (int i = 0; i < 29; i++) {
            if (i == 0) {
                lineList.add("进线直连");
                lineList.add("总路");
            } else {
                lineList.add("线路" + i);
            }
        }
        totalLineArray = lineList.toArray(new String[lineList.size()]);
        // Dropping index 0 removes "进线直连", so the line-modify picker cannot choose a direct
        // connection.
        lineList.remove(0);
        lineArray = lineList.toArray(new String[lineList.size()]);
    }

    //全部-座--选中或取消
    public void buildAllCheckAction(View view) {
        // Flips the "all" indicator and applies the new state to every building in the tree.
        boolean selected = _Binding.buildAllCheck.isSelected();//当前状态
        _Binding.buildAllCheck.setSelected(!selected);
        this.buildAllCheck(!selected);
    }

    //全部-座 -选中或取消
    public void buildAllCheck(boolean check) {
        // Each building is passed through getBuild, which sets the building, its units and every
        // room. All three adapters are refreshed because visible rows at every level may have
        // changed.
        if (builds != null && builds.size() > 0) {
            for (int i = 0; i < builds.size(); i++) {
                this.getBuild("", i, check);
            }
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

    //每座--选中或取消
    public void buildCheckAction(View view) {
        // The row position is read from the view's tag and its current selected state from the
        // view itself. The new state is the opposite of that state.
        int position = (int) view.getTag();
        boolean selected = view.isSelected();//当前状态
        //builds数据
        if (builds != null && builds.size() > 0) {
            BuildData.Bean bean = builds.get(position);
            // Unticking a building clears the "all" indicator. Ticking one does not set it, even
            // when every building ends up ticked.
            if (selected) {//取消选中
                _Binding.buildAllCheck.setSelected(false);//说明 “专区”没有全选
                bean.setCheck(false);
                bean.setData(bean.getUnits(), false);
            } else {
                bean.setCheck(true);
                bean.setData(bean.getUnits(), true);
            }
            // Repeats the flag change through getBuild, which also pushes it down to each unit's
            // rooms; the branch above only reaches the units.
            this.getBuild("", position, !selected);
        }
        //adapter数据更新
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

    //每个专区--选中或取消
    public void unitCheckAction(View view) {
        // `position` indexes `units`, which holds only the currently selected building's units.
        int position = (int) view.getTag();
        boolean selected = view.isSelected();//当前状态
        //units数据
        try {
            if (units != null && units.size() > 0) {
                BuildData.Bean.Unit unit = units.get(position);
                if (selected) {
                    // Unticking a unit also unticks the "all" indicator and its owning building.
                    // The building is found through `buildAdapter.selePosition`, which
                    // buildListener keeps in step with the units on screen. Ticking a unit never
                    // re-ticks its building.
                    _Binding.buildAllCheck.setSelected(false);
                    //所属座取消选中
                    builds.get(buildAdapter.selePosition).setCheck(false);
                    unit.setCheck(false);
                    unit.setData(unit.getRooms(), false);
                } else {
                    unit.setCheck(true);
                    unit.setData(unit.getRooms(), true);
                }
                // Applies the new state to the unit and all of its rooms. Any exception in this
                // method, including a bad position, is caught, and nothing changes on screen.
                this.getUnit("", position, !selected);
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
            //
        }
    }

    //每间房-选中或取消
    public void roomCheckAction(View view) {
        int position = (int) view.getTag();
        boolean selected = view.isSelected();//当前状态
        try {
            // The size check skips a position past the end of the current room list.
            if (rooms != null && rooms.size()>position) {
                BuildData.Bean.Unit.Room room = rooms.get(position);
                if (selected) {//取消选中
                    _Binding.buildAllCheck.setSelected(false);//全座取消选中
                    // Unticking a room clears the flags of its selected building and unit, so a
                    // parent is never shown ticked with a room missing. Ticking a room leaves the
                    // parents as they are.
                    builds.get(buildAdapter.selePosition).setCheck(false);
                    units.get(unitAdapter.selePosition).setCheck(false);
                    room.setCheck(false);
                } else {//选中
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
            //
        }
    }

    //处理全选操作,赋值BuildData 类
    private void getBuild(String macs, int groupPosition, boolean isCheck) {
        // An out-of-range index, or any exception during the cascade, is ignored without feedback.
        try {
            if (builds != null && builds.size() > groupPosition) {
                //1.赋值
                BuildData.Bean bean = builds.get(groupPosition);
                bean.setCheck(isCheck);
                //设置条目选中、取消/全选选中、取消
                bean.setData(bean.getUnits(), isCheck);
                //2.各单元的房间同步选中状态
                for (int k = 0; k < bean.getUnits().size(); k++) {
                    bean.getUnits().get(k).setData(bean.getUnits().get(k).getRooms(), isCheck);
                }
            }
        } catch (Exception e) {

        }
    }

    //unit赋值 bean,boolean
    private void getUnit(String macs, int groupPosition, boolean isCheck) {
        // Same pattern one level down: the unit at the given index in the visible `units` and all
        // of its rooms get `isCheck`.
        try {
            if (units != null && units.size() > groupPosition) {
                BuildData.Bean.Unit unit = units.get(groupPosition);
                unit.setCheck(isCheck);
                unit.setData(unit.getRooms(), isCheck);
            }
        } catch (Exception e) {

        }
    }

    //1.左侧-listview
    AdapterView.OnItemClickListener buildListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Switching building resets the unit selection to the first unit. It reloads `units`
            // from the clicked building and `rooms` from that building's first unit.
            if (builds != null && builds.size() > position) {//防止运行中移出，数组角标越界
                buildAdapter.selePosition = position;
                unitAdapter.selePosition = 0;//修改
                //设置第二行listview数据
                if (units != null) {
                    units.clear();
                }
                units.addAll(builds.get(position).getUnits());
                if (unitAdapter != null) {
                    unitAdapter.unitDatas = builds.get(position).getHashUnit();
                }
                //设置第三行listview数据
                if (rooms != null) {
                    rooms.clear();
                }
                // A building with no units leaves the room list empty.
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

    //2.中间-listview-unit
    AdapterView.OnItemClickListener unitListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            L.i("unitListener：" + position);
            // Only the unit and room lists are refreshed, because the building selection does not
            // change.
            if (units != null && units.size() > position) {//防止运行中移出，数组角标越界
                unitAdapter.selePosition = position;
                //设置第三行listview数据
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


    //修改线路-选择线路开始按钮
    public void channelAction(View view) {
        SmallDialog dialog = new SmallDialog();
        // The dialog lists lineArray. The chosen text fills `limitChannel`, which check() later
        // requires to be non-empty.
        dialog.dialog(this, getString(R.string.dialog_modified_lines), lineArray);
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int position, String msg) {
                _Binding.limitChannel.setText(msg);
                // Example: picking "线路1", which is at index 1 in lineArray, sets channel to 2.
                channel = position + 1;
                L.i("channel__线路ID：：" + channel);
            }
        });
    }

    //接线进线--选择进线方式
    public void channel2Action(View view) {
        SmallDialog dialog = new SmallDialog();
        dialog.dialog(this, getString(R.string.dialog_access_lines), totalLineArray);
        dialog.setOnDialogItemClickLitenter(new SmallDialog.ItemOnClick() {
            @Override
            public void ItemClick(int position, String msg) {
                // Picking an item submits at once. "进线直连" sends -1; any other item sends its index
                // in totalLineArray, so "总路" sends 1 and "线路3" sends 4. saveIntoLine still refuses
                // if no line has been picked in channelAction.
                if (msg.equals("进线直连")) {
                    intoChannel = -1;
                    saveIntoLine(-1);//进线提交
                } else {
                    intoChannel = position;
                    saveIntoLine(position);//进线提交
                }
            }
        });
    }

    //修改功率按钮
    public void maxPowerAction(View view) {
        // The current label, minus its unit suffix, seeds the input view; 6 is passed to
        // MaxPowerView as it stands.
        final String maxpower = _Binding.limitMaxOower.getText().toString().replace(getString(R.string.realtime_unit22), "");
        final MaxPowerView view2 = new MaxPowerView(this, 6, maxpower);
        new AlertDialog.Builder(this).setTitle(R.string.dialog_maximum_power)
                .setView(view2)
                .setPositiveButton(R.string.dialog_qr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //确定按钮事件
                        String max = view2.getMaxPower();
                        // An empty entry is stored as "0". A null result leaves the label
                        // unchanged.
                        if (max != null && max.length() == 0) {
                            max = "0";
                        }
                        if (max != null) {
                            _Binding.limitMaxOower.setText(max + getString(R.string.realtime_unit22));
                        }
                    }
                }).setNegativeButton(R.string.dialog_qx, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
    }

    //修改功率提交--依据mac
    public void saveAction(View view) {
        // Nothing is sent unless a line is chosen and the network check passes.
        if (check()) {//检测是否选择线路
            //1.拼接字符串
            List<String> macList = new ArrayList<String>();//mac地址
            List<String> channelList = new ArrayList<String>();//线路标号
            List<String> nameList = new ArrayList<String>();//线路名称
            List<String> maxpowerList = new ArrayList<String>();//最大功率值
            // Each field is added once per selected MAC, so the four lists stay parallel and index
            // i in each belongs to macList index i.
            String value1 = "" + channel;
            String value2 = "";
            String value4 = "";
            //线路取名
            value2 = _Binding.limitName.getText().toString();
            if (value2 == null || value2.length() == 0) {
                value2 = "";
            }
            //线路功率
            value4 = _Binding.limitMaxOower.getText().toString().replace(getString(R.string.realtime_unit22), "");
            if (value4 == null || value4.length() == 0) {
                value4 = "52800";
            }
            try {
                if (builds != null && builds.size() > 0) {
                    // Walks every building, unit and room, not just the visible ones. A room
                    // counts only if it is ticked, has a non-empty MAC and its MAC is not already
                    // collected. Example: ticked rooms with MACs m1, m1 and m2 with channel 3 give
                    // macs ["m1","m2"] and value1 ["3","3"].
                    for (BuildData.Bean bean : builds) {
                        List<BuildData.Bean.Unit> tempUnits = bean.getUnits();
                        for (BuildData.Bean.Unit tempUnit : tempUnits) {
                            List<BuildData.Bean.Unit.Room> tempRooms = tempUnit.getRooms();
                            for (BuildData.Bean.Unit.Room tempRoom : tempRooms) {
                                String tempMac = tempRoom.getMac();
                                if (tempRoom.isCheck() && tempMac.length() > 0 && !macList.contains(tempMac)) {
                                    //是选中状态 + mac有值 + mac不存在集合中，才提交
                                    macList.add(tempRoom.getMac());
                                    channelList.add(value1);
                                    nameList.add(value2);
                                    maxpowerList.add(value4);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            // With no qualifying room, only a toast is shown and no loading dialog is opened.
            if (macList.size() < 1) {
                ToastUtils.showTextToast(this, getString(R.string.limit_toast_room));
                return;
            }
            // The loading dialog stays up until handlerMessage receives a result and closes it.
            dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
            dialog.show();
            if (macList.size() > 0) {
                // Each list is sent as a JSON array string in its own form field; value4 carries
                // the power list.
                Gson gson = new Gson();
                String macs = gson.toJson(macList);
                String values1 = gson.toJson(channelList);
                String values2 = gson.toJson(nameList);
                String values3 = gson.toJson(maxpowerList);
                if (macs != null && macs.length() > 0 && values1 != null && values1.length() > 0 && values3 != null) {
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("Content-Type", "application/json");//数据类型json
                    builder.add("cmd", "SWITCHSET");
                    builder.add("mac", macs);
                    builder.add("value1", values1);//线路标号
                    builder.add("value2", values2);//线路名称
                    builder.add("value4", values3);//最大功率值
                    L.i("线路取名--功率限定：" + "mac=" + macs + "\n value1：" + values1 + "\n value1：" + values1 + "\n value4：" + values3);
                    IntefaceManager.sendLimit(builder, handler);
                } else {
                    // This fallback reports through message 3, the "save failed" toast.
                    handler.sendEmptyMessage(3);
                }
            } else {
                handler.sendEmptyMessage(3);
            }
        }
    }

    //修改进线-提交依据mac
    public void saveIntoLine(int line) {
        // Uses the same ticked-room walk and de-duplication by MAC as saveAction. Here each MAC is
        // paired with the channel and with the wiring choice passed in as `line`.
        if (check()) {
            //1.收集选中房间的mac
            List<String> macList = new ArrayList<String>();
            List<String> channelList = new ArrayList<String>();
            List<String> intoList = new ArrayList<String>();
            String value1 = "" + channel;
            String value2 = "" + line;
            try {
                if (builds != null && builds.size() > 0) {
                    for (BuildData.Bean bean : builds) {
                        List<BuildData.Bean.Unit> tempUnits = bean.getUnits();
                        for (BuildData.Bean.Unit tempUnit : tempUnits) {
                            List<BuildData.Bean.Unit.Room> tempRooms = tempUnit.getRooms();
                            for (BuildData.Bean.Unit.Room tempRoom : tempRooms) {
                                String tempMac = tempRoom.getMac();
                                if (tempRoom.isCheck() && tempMac.length() > 0 && !macList.contains(tempMac)) {
                                    //是选中状态 + mac有值 + mac不存在集合中，才提交
                                    macList.add(tempMac);
                                    channelList.add(value1);
                                    intoList.add(value2);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            //2.提交
            if (macList.size() < 1) {
                ToastUtils.showTextToast(this, getString(R.string.limit_toast_room));
                return;
            }
            // The loading dialog opened here is closed by handlerMessage.
            dialog = Tooles.createLoadingDialog(this, getString(R.string.s_waiting));
            dialog.show();
            if (macList.size() > 0) {
                Gson gson = new Gson();
                String macs = gson.toJson(macList);
                String values1 = gson.toJson(channelList);
                String values2 = gson.toJson(intoList);
                if (macs != null && macs.length() > 0 && values1 != null && values1.length() > 0 && values2 != null && values2.length() > 0) {
                    // Sends command SETWIRING with the MAC, channel and wiring arrays as JSON
                    // strings.
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("Content-Type", "application/json");//数据类型json
                    builder.add("cmd", "SETWIRING");
                    builder.add("mac", macs);
                    builder.add("value1", values1);//线路标号
                    builder.add("value2", values2);//是总路还是自定义线路；
                    L.i("接线进线：" + macs + "--value1：" + values1 + "--value2：" + values2);
                    IntefaceManager.sendLimit(builder, handler);
                } else {
                    // This fallback posts message 2 with no `obj`, so handlerMessage shows the
                    // generic network-error text.
                    handler.sendEmptyMessage(2);
                }
            } else {
                handler.sendEmptyMessage(3);
            }
        }
    }

    //check-选择线路+网络
    private boolean check() {
        // A line counts as chosen once the line label has text, which only channelAction sets. A
        // network state of 0 from Tooles.checkNetState is treated as offline.
        if (_Binding.limitChannel.getText().toString().length() == 0) {
            ToastUtils.showTextToast(this, getString(R.string.dialog_lines));
            return false;
        } else if (Tooles.checkNetState(this) == 0) {
            ToastUtils.showTextToast(this, getString(R.string.http_no_network));
            return false;
        }
        return true;
    }
}
