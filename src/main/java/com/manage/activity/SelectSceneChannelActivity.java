/*
 * Lets the user pick a building, unit and room from StaticDatas, runs a RealTime session for that
 * room's mac, and shows the visible channels it reports in a three-column grid where tapping a
 * cell adds the channel to a scene or removes it. Channel lists arrive through the LiveDataBus
 * keys "realChannel" and "noRealChannel", whose observers post messages 11 and 22 so that the
 * views change inside handlerMessage. With type 1 a tap edits the static deviceDatas map at once.
 * With any other type it sends an add or delete request for sceneId, and the reply, matched back
 * through the pending map, edits deviceDatas. A new room mac reaches the connection through
 * updateData, which closes the old session before opening one for the new mac.
 */
package com.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.adapter.SelectSceneChannelAdapter;
import com.manage.common.IntefaceManager;
import com.manage.common.RealTime;
import com.manage.common.StaticDatas;
import com.manage.model.BuildData;
import com.manage.model.ChannelData;
import com.manage.model.DeviceData;
import com.manage.model.RealTimeData;
import com.manage.toole.HandlerUtil;
import com.manage.toole.L;
import com.manage.toole.LiveDataBus;
import com.manage.toole.ToastUtils;
import com.manage.toole.Tooles;
import com.manage.view.BuildsPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectSceneChannelActivity extends BaseActivity implements HandlerUtil.OnReceiveMessage {

    private SelectSceneChannelAdapter adapter;
    private RecyclerView rvList;
    /**
     * Holds only channels whose isVisibility is true and is refilled on each realChannel update;
     * switchAction indexes it by the tapped view's tag.
     */
    public List<ChannelData> datas = new ArrayList<>();
    private HandlerUtil.HandlerMessage handler;
    private RealTime realTime;
    /**
     * Device address of the selected room; while it is null or empty, updateData, openConnection
     * and switchAction do nothing.
     */
    public String mac;
    private RelativeLayout rlLoading;
    private LinearLayout llNoneMac;
    private TextView buildView, unitView, roomView;
    /**
     * Read from the intent extra, default 1; value 1 edits deviceDatas locally, and any other
     * value sends server requests for sceneId.
     */
    private int type = 1;
    public int position = 0;
    private String sceneId;  //场景id
    /**
     * Selected channels keyed by device mac, each DeviceData holding channels keyed by address
     * string; it is static and not created here, so switchAction does nothing while it is null.
     */
    public static HashMap<String, DeviceData> deviceDatas;
    /**
     * Loading dialog for a running request; handlerMessage dismisses it on any message, including
     * the channel-list messages 11 and 22.
     */
    private Dialog dialog = null;
    /** Each add or delete request's {mac, channel}, by the number sent as its last element. */
    private final HashMap<String, Object[]> pending = new HashMap<>();
    /**
     * Incremented before each request, so keys start at "1" and differ for every request while the
     * activity lives.
     */
    private int requestNo = 0;
    /**
     * Reused list for the room popup, refilled on each selectRoomAction.
     */
    private List<String> rooms = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_channel);
        handler = new HandlerUtil.HandlerMessage(this);
        type = getIntent().getIntExtra("type", 1);
        sceneId = getIntent().getStringExtra("sceneId");
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that a late reply or channel update cannot touch views
        // after destroy; the RealTime session is then killed.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        closeConnection();
    }

    private void init() {
        buildView = findViewById(R.id.selectbuild);
        unitView = findViewById(R.id.selectunit);
        roomView = findViewById(R.id.selectroom);
        rlLoading = findViewById(R.id.rlLoading);
        rvList = findViewById(R.id.rvList);
        llNoneMac = findViewById(R.id.llNoneMac);
        // Preselects the first building, its first unit and first room, which sets mac and starts
        // loading; any exception here is swallowed and leaves the selectors as they are.
        try {
            if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
                String build = StaticDatas.builds.get(0);
                BuildData.Bean listBean = StaticDatas.hashBuilds.get(build);
                if (listBean != null) {
                    buildView.setText(listBean.getBuild());
                }
                setUnit(listBean);
            }
        } catch (Exception e) {

        }
        adapter = new SelectSceneChannelAdapter(SelectSceneChannelActivity.this);
        rvList.setLayoutManager(new GridLayoutManager(SelectSceneChannelActivity.this, 3));
        rvList.setAdapter(adapter);
        // Each realChannel value replaces datas with its visible channels and posts 11; a null
        // value or null list leaves datas empty and posts nothing.
        LiveDataBus.get().with("realChannel", RealTimeData.class).observe(SelectSceneChannelActivity.this, new Observer<RealTimeData>() {
            @Override
            public void onChanged(RealTimeData realTimeData) {
                if (datas != null) {
                    datas.clear();
                }
                if (realTimeData != null && realTimeData.getDatas() != null) {
                    for (ChannelData data : realTimeData.getDatas()) {
                        if (data.isVisibility()) {
                            datas.add(data);
                        }
                    }
                    handler.sendEmptyMessage(11);
                }
            }
        });
        // Any noRealChannel value posts 22, which shows the no-room view.
        LiveDataBus.get().with("noRealChannel", String.class).observe(SelectSceneChannelActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handler.sendEmptyMessage(22);
            }
        });
        // Does nothing if mac is still null; if setRoom already found a room, this call kills and
        // restarts the same connection.
        updateData();
    }

    /**
     * Kills the current session, empties the grid and shows the loader, then opens a session for
     * mac. The order matters: openConnection creates a RealTime only while the field is null, so
     * without closing first the old mac's session would stay in place.
     */
    private void updateData() {
        L.i("mac：：：：：" + mac);
        if (mac != null && mac.length() > 0) {
            closeConnection();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (datas != null) {
                datas.clear();
            }
            rlLoading.setVisibility(View.VISIBLE);
            llNoneMac.setVisibility(View.GONE);
            openConnection();
        }
    }

    /**
     * Creates and starts one RealTime for mac; a call while one exists does nothing.
     */
    private void openConnection() {
        if (mac != null && mac.length() > 0) {
            if (realTime == null) {
                realTime = new RealTime(SelectSceneChannelActivity.this, mac);
                realTime.start();
            }
        }
    }

    private void closeConnection() {
        if (realTime != null) {
            realTime.kill();
            realTime = null;
        }
    }

    /**
     * Units of the current building by name; null when the building has no units, and
     * selectRoomAction then reuses the old rooms list.
     */
    private HashMap<String, BuildData.Bean.Unit> hashUnit = new HashMap<>();

    /**
     * Shows the building's first unit and passes it to setRoom; with no units it clears hashUnit
     * and redraws, but keeps mac and the running connection.
     */
    private void setUnit(BuildData.Bean buidldata) {
        List<String> units = buidldata.getListUnit();
        if (units != null && units.size() > 0 && buidldata.getHashUnit() != null) {
            hashUnit = buidldata.getHashUnit();
            String unit = units.get(0);
            BuildData.Bean.Unit unitBean = buidldata.getHashUnit().get(unit);
            if (unitBean != null) {
                unitView.setText(unitBean.getUnit());
                setRoom(unitBean);
            } else {
                hashRoom = null;
            }
        } else {
            hashUnit = null;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rooms of the current unit by name, looked up with the text picked in the room popup; null
     * when the unit has no rooms.
     */
    private HashMap<String, BuildData.Bean.Unit.Room> hashRoom = new HashMap<>();

    /**
     * Shows the first room as name(mac) and switches the connection to its mac. With no rooms it
     * clears mac, kills the session, empties the grid and shows the no-room view.
     */
    private void setRoom(BuildData.Bean.Unit unitBean) {
        List<String> rooms = unitBean.getListRoom();
        if (rooms != null && rooms.size() > 0 && unitBean.getHashRoom() != null) {
            hashRoom = unitBean.getHashRoom();
            BuildData.Bean.Unit.Room room = unitBean.getHashRoom().get(rooms.get(0));
            roomView.setText(room.getRoom() + "(" + room.getMac() + ")");
            mac = room.getMac();
            updateData();
        } else {
            hashRoom = null;
            mac = null;
            closeConnection();
            datas.clear();
            roomView.setText("");
            rlLoading.setVisibility(View.GONE);
            llNoneMac.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The popup gets buildView as its target view and mode 1; the choice comes back through
     * buildListener.
     */
    public void selectBuildAction(View v) {
        BuildsPopupWindow buildsPop = new BuildsPopupWindow(SelectSceneChannelActivity.this, v, buildView, 1);
        buildsPop.setBuilds(StaticDatas.builds);
        buildsPop.setPopupListener(buildListener);
        buildsPop.show();
    }

    /**
     * Units come from the building name currently shown; if no building matches, the popup is
     * given a null list.
     */
    public void selectUnitAction(View v) {
        String build = buildView.getText().toString();
        List<String> units = null;
        if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
            BuildData.Bean listBean = StaticDatas.hashBuilds.get(build);
            if (listBean != null) {
                units = listBean.getListUnit();
            }
        }
        BuildsPopupWindow buildsPop = new BuildsPopupWindow(SelectSceneChannelActivity.this, v, unitView, 2);
        buildsPop.setBuilds(units);
        buildsPop.setPopupListener(unitListener);
        buildsPop.show();
    }

    /**
     * Refills rooms from the unit named in unitView; when hashUnit is empty, the list from the
     * previous unit is shown. Exceptions here are swallowed, and then no popup opens.
     */
    public void selectRoomAction(View v) {
        try {
            String unit = unitView.getText().toString();
            if (hashUnit != null && hashUnit.size() > 0) {
                BuildData.Bean.Unit unitBean = hashUnit.get(unit);
                if (rooms != null) {
                    rooms.clear();
                }
                rooms.addAll(unitBean.getListRoom());
            }
            BuildsPopupWindow buildsPop = new BuildsPopupWindow(SelectSceneChannelActivity.this, v, roomView, 3);
            buildsPop.setBuilds(rooms);
            buildsPop.setPopupListener(roomListener);
            buildsPop.show();
        } catch (Exception e) {

        }
    }

    /**
     * Picking a building resets unit and room to that building's first entries through setUnit,
     * which also switches mac.
     */
    BuildsPopupWindow.PopupListener buildListener = new BuildsPopupWindow.PopupListener() {
        @Override
        public void onPopupClick(TextView edBuild) {
            String build = edBuild.getText().toString();
            buildView.setText(build);
            if (StaticDatas.builds != null && StaticDatas.builds.size() > 0) {
                BuildData.Bean listBean = StaticDatas.hashBuilds.get(build);
                if (listBean != null) {
                    buildView.setText(listBean.getBuild());
                }
                setUnit(listBean);
            }
        }
    };

    BuildsPopupWindow.PopupListener unitListener = new BuildsPopupWindow.PopupListener() {
        @Override
        public void onPopupClick(TextView tvBtn) {
            // The room that gets selected is the first one of the chosen unit, as setRoom picks
            // it.
            String unit = tvBtn.getText().toString();
            unitView.setText(unit);
            try {
                if (hashUnit != null && hashUnit.size() > 0) {
                    BuildData.Bean.Unit unitd = hashUnit.get(unit);
                    setRoom(unitd);
                }
            } catch (Exception e) {

            }
        }
    };

    BuildsPopupWindow.PopupListener roomListener = new BuildsPopupWindow.PopupListener() {
        @Override
        public void onPopupClick(TextView tvBtn) {
            // The popup text is used as the hashRoom key; that room's mac replaces the current one
            // and the grid reloads through updateData.
            String name = tvBtn.getText().toString();
            roomView.setText(name);
            try {
                if (hashRoom != null && hashRoom.size() > 0) {
                    BuildData.Bean.Unit.Room room = hashRoom.get(name);
                    mac = room.getMac();
                    updateData();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * The tapped view's tag is the index into datas, and its selected state decides the action:
     * selected removes the channel, unselected adds it. Example with type 1, mac "A" and a channel
     * at addr 5: a tap on an unselected view puts "5" into deviceDatas["A"], creating that entry;
     * a tap on a selected view removes "5" and then drops "A" once its map is empty.
     */
    public void switchAction(View view) {
        int position = (Integer) view.getTag();
        L.i("mac：：" + mac);
        if (datas != null && position < datas.size() && deviceDatas != null && mac != null && mac.length() > 0) {
            ChannelData channelData = datas.get(position);
            // The address is turned into a string so that it matches the keys of the DeviceData
            // maps.
            String addr = channelData.getAddr() + "";
            L.i("mac：：" + mac + "-----isSelected：：：" + view.isSelected());
            if (view.isSelected()) {
                if (type == 1) {
                    DeviceData deviceData = deviceDatas.get(mac);
                    if (deviceData != null && addr != null && deviceData.getDatas().containsKey(addr)) {
                        deviceData.getDatas().remove(addr);
                    }
                    if (deviceData != null && deviceData.getDatas().size() == 0) {
                        deviceDatas.remove(mac);
                    }
                } else {
                    // Nothing changes locally here; the removal waits for reply 2 in
                    // handlerMessage.
                    if (sceneId != null && addr != null) {
                        dialog = Tooles.createLoadingDialog(SelectSceneChannelActivity.this, getString(R.string.s_waiting));
                        dialog.show();
                        // A request number is sent as the last element; the reply handlers read
                        // msg.obj as that number to find the device and channel sent with it.
                        String key = ++requestNo + "";
                        pending.put(key, new Object[]{mac, channelData});
                        IntefaceManager.sendDeleteSceneChannel(new String[]{sceneId, mac, addr, key}, handler);
                    }
                }
            } else {
                if (type == 1) {
                    DeviceData deviceData = deviceDatas.get(mac);
                    if (deviceData == null) {
                        deviceData = new DeviceData();
                        deviceData.setMac(mac);
                        deviceDatas.put(mac, deviceData);
                    }
                    deviceData.getDatas().put(addr, channelData);
                } else {
                    // Nothing changes locally here; the addition waits for reply 1 in
                    // handlerMessage.
                    if (sceneId != null && addr != null) {
                        dialog = Tooles.createLoadingDialog(SelectSceneChannelActivity.this, getString(R.string.s_waiting));
                        dialog.show();
                        String key = ++requestNo + "";
                        pending.put(key, new Object[]{mac, channelData});
                        IntefaceManager.sendAddSceneChannel(new String[]{sceneId, mac, addr, key}, handler);
                    }
                }
            }
            // Only type 1 reports result 600 and redraws here; the other type does so when the
            // reply arrives.
            if (type == 1) {
                setResult(600, new Intent());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        switch (msg.what) {
            case 1:    //添加场景通道成功
                if (msg.obj != null) {
                    String position = (String) msg.obj;
                    // The key must be numeric and still in pending; removing it means a repeated
                    // reply with the same key changes nothing.
                    if (position != null && position.length() > 0 && Tooles.isNumber(position)) {
                        Object[] sent = pending.remove(position);
                        // The list may have been cleared or reloaded since the request was sent,
                        // so the channel and mac recorded with the request are used.
                        if (sent != null) {
                            String pendingMac = (String) sent[0];
                            ChannelData c = (ChannelData) sent[1];
                            String addr = c.getAddr() + "";
                            DeviceData deviceData = deviceDatas.get(pendingMac);
                            if (deviceData == null) {
                                deviceData = new DeviceData();
                                deviceData.setMac(pendingMac);
                                deviceDatas.put(pendingMac, deviceData);
                            }
                            deviceData.getDatas().put(addr, c);
                        }
                    }
                }
                // The result and the refresh happen even when the number cannot be used, so the
                // caller is still told that something changed.
                setResult(600, new Intent());
                adapter.notifyDataSetChanged();
                break;
            case 2:    //删除场景通道成功
                if (msg.obj != null) {
                    String position = (String) msg.obj;
                    if (position != null && position.length() > 0 && Tooles.isNumber(position)) {
                        // The device entry is dropped once its last channel is removed, as in the
                        // type 1 path of switchAction.
                        Object[] sent = pending.remove(position);
                        if (sent != null) {
                            String pendingMac = (String) sent[0];
                            String addr = ((ChannelData) sent[1]).getAddr() + "";
                            DeviceData deviceData = deviceDatas.get(pendingMac);
                            if (deviceData != null && addr != null && deviceData.getDatas().containsKey(addr)) {
                                deviceData.getDatas().remove(addr);
                            }
                            if (deviceData != null && deviceData.getDatas().size() == 0) {
                                deviceDatas.remove(pendingMac);
                            }
                        }
                    }
                }
                setResult(600, new Intent());
                adapter.notifyDataSetChanged();
                break;
            // On failure deviceDatas is unchanged, no result is set, and the pending entry for
            // that request is not removed.
            case 3:
                ToastUtils.showTextToast(SelectSceneChannelActivity.this, getString(R.string.s_save_fail));
                break;
            // Channels have arrived, so the loader and the no-room view are both hidden and the
            // grid is redrawn from datas.
            case 11:
                rlLoading.setVisibility(View.GONE);
                llNoneMac.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // No channels for this room, so the loader is replaced by the no-room view; datas is
            // left as it is.
            case 22:                                    //该单元下没有房源
                rlLoading.setVisibility(View.GONE);
                llNoneMac.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
