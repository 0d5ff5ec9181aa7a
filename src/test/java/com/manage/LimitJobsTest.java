/*
 * Drives the limit, threshold and parameter screens through Robolectric as an administrator would,
 * then asserts on the JSON the in-process server holds for each device. Navigation helpers from
 * ControlSteps open the control centre, the box list or the home screen. The private helpers at
 * the bottom go one screen further and wait with until for the screen's data, so each test can act
 * on a filled list at once. Server state is read through box, which deep-copies a device under the
 * state's lock, and through limit, loop and node built on box or circuit.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.manage.activity.EditSetupActivity;
import com.manage.activity.LimitActivity;
import com.manage.activity.MacDetailsActivity;
import com.manage.activity.MactotalActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.PChangePasswordActivity;
import com.manage.activity.PControlActivity;
import com.manage.activity.PMacListActivity;
import com.manage.activity.PNetworkActivity;
import com.manage.activity.R;
import com.manage.activity.RealLoopActivity;
import com.manage.activity.RealLoopAddrActivity;
import com.manage.activity.SwitchActivity;
import com.manage.activity.SwitchAlarmActivity;
import com.manage.activity.SwitchLimitActivity;
import com.manage.activity.SwitchLimitEditActivity;
import com.manage.activity.SwitchTripActivity;
import com.manage.activity.TslSetupActivity;
import com.manage.activity.TslSetupSWYQActivity;
import com.manage.activity.TslSetupWSDActivity;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Limits, thresholds and device parameters. */
public class LimitJobsTest extends ControlSteps {
    /** A name under 3 characters is refused; the device and its circuit are renamed. */
    @Test
    public void deviceAndCircuitAreRenamed() {
        // The name is saved twice on one edit screen. "ab" has two characters, so the first save
        // only shows toast_entername and the screen stays open; the second save, with the full
        // name, goes through.
        SwitchActivity box = breakerBox(controlCentre());
        SwitchLimitActivity limits = limits(box);
        SwitchLimitEditActivity name = edit(limits, R.string.limit_mac_name, "ab");
        name.saveAction(null);
        assertEquals(string(R.string.toast_entername), toast());
        assertFalse(name.isFinishing());
        type(name, R.id.etValue1, "1栋101总配电箱");
        // save waits for the edit screen to close and then checks the server copy of the device's
        // name.
        save(name, () -> State.str(box(BOX), "name").equals("1栋101总配电箱"));
        // limit_mac_rename edits the title of circuit 1 of the same box, the circuit whose limits
        // this screen shows.
        save(edit(limits, R.string.limit_mac_rename, "进线总开关"), () -> State.str(circuit(BOX, 1), "title").equals("进线总开关"));

        // A new limit screen is opened, so the rows show the values read back after the saves
        // rather than the edit screens' text.
        List<String> rows = rows(limits(box).findViewById(R.id.lvList));
        assertTrue(rows.contains(string(R.string.limit_mac_name) + " 1栋101总配电箱"));
        assertTrue(rows.contains(string(R.string.limit_mac_line) + " 进线总开关"));
    }

    @Test
    public void circuitLimitsAreSet() {
        SwitchActivity box = breakerBox(controlCentre());
        SwitchLimitActivity limits = limits(box);
        save(edit(limits, R.string.limit_mac_glxe, "12000"), () -> limit("pwrH").equals("12000"));
        // Voltage has two fields: edit types the upper bound 260 into the first visible field, and
        // etValue3 takes the lower bound 180. One save then sets both volH and volL.
        SwitchLimitEditActivity voltage = edit(limits, R.string.limit_mac_dy, "260");
        type(voltage, R.id.etValue3, "180");
        save(voltage, () -> limit("volH").equals("260") && limit("volL").equals("180"));
        save(edit(limits, R.string.limit_mac_dl, "50"), () -> limit("curH").equals("50"));
        save(edit(limits, R.string.limit_mac_ldl, "25"), () -> limit("lkiH").equals("25"));
        save(edit(limits, R.string.limit_mac_wd, "70"), () -> limit("tmpH").equals("70"));

        List<String> rows = rows(limits(box).findViewById(R.id.lvList));
        // Each row joins label, value and unit. Voltage shows its range low to high, so volL 180
        // and volH 260 read as "180 - 260 V".
        assertTrue(rows.toString(), rows.containsAll(List.of(string(R.string.limit_mac_glxe) + " 12000 W", string(R.string.limit_mac_dy) + " 180 - 260 V",
                string(R.string.limit_mac_dl) + " 50 A", string(R.string.limit_mac_ldl) + " 25 mA", string(R.string.limit_mac_wd) + " 70 ℃")));
    }

    /** 短路报警 on, 温度报警 off; 短路报警脱扣 on: the bits counted from the right. */
    @Test
    public void alarmAndTripBitsAreSaved() {
        SwitchActivity box = breakerBox(controlCentre());
        SwitchLimitActivity limits = limits(box);
        clickItem(limits.findViewById(R.id.lvList), string(R.string.limit_mac_bjsn));
        SwitchAlarmActivity alarm = next(limits, SwitchAlarmActivity.class);
        // Rows 0 and 17 are flipped from their loaded state. The class comment names them as 短路报警
        // turned on and 温度报警 turned off.
        toggle(alarm.findViewById(R.id.lvList), 0);
        toggle(alarm.findViewById(R.id.lvList), 17);
        alarm.saveAction(null);
        // The server keeps all alarm switches of the circuit in one 32-character string of 0s and
        // 1s. The whole string is compared, so a change to any other bit fails the test.
        until("the alarm bits", () -> State.str(circuit(BOX, 1), "enableAlarm").equals("11111111110111110000000000000001"));
        clickItem(limits.findViewById(R.id.lvList), string(R.string.limit_mac_tksn));
        SwitchTripActivity trip = next(limits, SwitchTripActivity.class);
        // Only row 0 is flipped on the trip screen, and the trip string is compared whole in the
        // same way.
        toggle(trip.findViewById(R.id.lvList), 0);
        trip.saveAction(null);
        until("the trip bits", () -> State.str(circuit(BOX, 1), "enableTrip").equals("11110000000000000000000000000001"));

        // A new limit screen reloads the bits from the server, so the checkbox states show the
        // round trip and not the old screen's memory.
        SwitchLimitActivity again = limits(box);
        clickItem(again.findViewById(R.id.lvList), string(R.string.limit_mac_bjsn));
        ListView bits = next(again, SwitchAlarmActivity.class).findViewById(R.id.lvList);
        assertTrue(checkBox(bits, 0).isChecked());
        assertFalse(checkBox(bits, 17).isChecked());
    }

    @Test
    public void circuitIsRemoteLockedAndUnlocked() {
        SwitchLimitActivity limits = limits(breakerBox(controlCentre()));
        clickItem(limits.findViewById(R.id.lvList), string(R.string.limit_text5));
        // dialog_yes locks the circuit: the screen reports s_submitted and remoteLock becomes
        // true. dialog_no on the same row then clears it.
        pick(string(R.string.dialog_yes));
        until("sent", () -> string(R.string.s_submitted).equals(toast()));
        assertTrue(State.bool(circuit(BOX, 1), "remoteLock"));
        clickItem(limits.findViewById(R.id.lvList), string(R.string.limit_text5));
        pick(string(R.string.dialog_no));
        until("unlocked", () -> !State.bool(circuit(BOX, 1), "remoteLock"));
    }

    /** Limit binds 线路1 of two rooms to the incoming line; SwitchLimit shows it and binds it to 总开关 again. */
    @Test
    public void circuitIsBoundToIncomingLineOrBus() {
        PMacListActivity list = boxList(controlCentre());
        // The box list's limit action opens the batch screen, which applies one setting to every
        // ticked room.
        list.limitAction(null);
        LimitActivity batch = next(list, LimitActivity.class);
        rooms(batch, "1栋", "101(8C1F64A10001)", "102(8C1F64A10002)");
        // channelAction picks the circuit and channel2Action picks what it is wired behind. 线路1 is
        // stored on circuit address 2, and address 1 is 总开关 (see the gatherAddr of 1 below).
        batch.channelAction(null);
        pick("线路1");
        batch.channel2Action(null);
        pick("进线直连");
        until("saved", () -> string(R.string.s_save_succes).equals(toast()));
        // 进线直连 is stored as gatherAddr -1, and both ticked rooms get it.
        assertEquals(-1, State.integer(circuit(BOX, 2), "gatherAddr"));
        assertEquals(-1, State.integer(circuit("8C1F64A10002", 2), "gatherAddr"));

        SwitchLimitActivity limits = limits(breakerBox(list));
        clickItem(limits.findViewById(R.id.lvList), string(R.string.limit_mac_line));
        // Switches the limit screen to 照明, the circuit the batch just bound, whose wired-behind
        // row now reads limit_intoline.
        pick("照明");
        assertTrue(rows(limits.findViewById(R.id.lvList)).contains(string(R.string.limit_text4) + " " + string(R.string.limit_intoline)));
        clickItem(limits.findViewById(R.id.lvList), string(R.string.limit_text4));
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The choices are the box's 总开关 and the incoming line. Picking 总开关 and confirming stores
        // that circuit's address, 1, as gatherAddr.
        assertEquals(List.of("总开关", string(R.string.limit_intoline)), rows(choices));
        clickItem(choices, 0);
        confirm();
        until("bound to 总开关", () -> State.integer(circuit(BOX, 2), "gatherAddr") == 1);
    }

    @Test
    public void roomsGetCircuitNameAndMaximumPower() {
        PMacListActivity list = boxList(controlCentre());
        list.limitAction(null);
        LimitActivity batch = next(list, LimitActivity.class);
        rooms(batch, "1栋", "101(8C1F64A10001)", "102(8C1F64A10002)");
        batch.channelAction(null);
        pick("线路1");
        // The name is typed into a field, while the maximum power goes through a dialog whose
        // single EditText is found by type.
        type(batch, R.id.limitName, "客厅照明");
        batch.maxPowerAction(null);
        androidx.appcompat.app.AlertDialog power = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) first(power.getWindow().getDecorView(), EditText.class::isInstance)).setText("5000");
        power.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's positive-button handling finish before the screen text is read.
        idle();
        // The field shows the value followed by the realtime_unit22 suffix.
        assertEquals("5000" + string(R.string.realtime_unit22), text(batch, R.id.limitMaxOower));
        batch.saveAction(null);
        until("saved", () -> string(R.string.s_save_succes).equals(toast()));
        // Both ticked rooms get the same title and pwrH on circuit address 2.
        for (JsonObject c : List.of(circuit(BOX, 2), circuit("8C1F64A10002", 2))) {
            assertEquals("客厅照明", State.str(c, "title"));
            assertEquals("5000", State.str(c.getAsJsonObject("limits"), "pwrH"));
        }
    }

    /** A ticked room whose device has no such circuit: the others take the setting, the message names the one that failed. */
    @Test
    public void batchNamesTheDeviceThatFailed() {
        PMacListActivity list = boxList(controlCentre());
        list.limitAction(null);
        LimitActivity batch = next(list, LimitActivity.class);
        // 8C1F64A10006 is ticked as a second 101. It has no circuit at address 2, so it fails
        // while BOX still takes the name.
        rooms(batch, "1栋", "101(8C1F64A10001)", "101(8C1F64A10006)");
        batch.channelAction(null);
        pick("线路1");
        type(batch, R.id.limitName, "客厅照明");
        batch.saveAction(null);
        // The refusal joins the failing MAC and the missing circuit with a full-width colon.
        until("the refusal", () -> "8C1F64A10006：无回路2".equals(toast()));
        assertEquals("客厅照明", State.str(circuit(BOX, 2), "title"));
    }

    /** The building check of 1栋 takes its four boxes. */
    @Test
    public void devicePasswordIsSetForRooms() {
        PControlActivity control = controlCentre();
        clickItem(control.findViewById(R.id.list), string(R.string.control_tig3));
        PChangePasswordActivity screen = next(control, PChangePasswordActivity.class);
        // Ticking the building row 1栋 in list1 selects every room under it, which are the four
        // MACs checked below.
        clickRow((ViewGroup) screen.findViewById(R.id.list1), "1栋");
        type(screen, R.id.changepassword_newpwd1, "Box#2024");
        type(screen, R.id.changepassword_newpwd2, "Box#2024");
        screen.saveAction(null);
        until("saved", () -> string(R.string.s_save_succes).equals(toast()));
        for (String mac : List.of(BOX, "8C1F64A10006", "8C1F64A10002", "8C1F64A10008")) {
            assertEquals("Box#2024", State.str(box(mac), "loginPwd"));
        }
        // 8C1F64A10003 is a 2栋 room (see the Wi-Fi test), so its password stays empty.
        assertEquals("", State.str(box("8C1F64A10003"), "loginPwd"));
    }

    @Test
    public void deviceWifiIsSetForRooms() {
        PControlActivity control = controlCentre();
        clickItem(control.findViewById(R.id.list), string(R.string.control_tig4));
        PNetworkActivity screen = next(control, PNetworkActivity.class);
        type(screen, R.id.network_newssid, "Plant-5G");
        type(screen, R.id.network_newpwd, "wifi#2024");
        // No room ticked yet: the tip, and the screen is not left behind the wait dialog.
        screen.saveAction(null);
        assertEquals(string(R.string.limit_toast_room), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        rooms(screen, "2栋", "201(8C1F64A10003)", "202(8C1F64A10004)");
        screen.saveAction(null);
        // wifi is compared as serialized JSON, so the key order ssid then password is part of the
        // expectation.
        until("the Wi-Fi", () -> List.of("8C1F64A10003", "8C1F64A10004").stream()
                .allMatch(mac -> box(mac).has("wifi") && box(mac).get("wifi").toString().equals("{\"ssid\":\"Plant-5G\",\"password\":\"wifi#2024\"}")));
        // The unticked 8C1F64A10007 gets no wifi key at all.
        assertFalse(box("8C1F64A10007").has("wifi"));
    }

    /** An electrical fire detector (STRL-104): its name, loop limits (multiples of 5) and loop switch. */
    @Test
    public void loopThresholdsAndNameAreSaved() {
        MainActivity main = loginAdmin();
        clickItem(main.findViewById(R.id.gvList), 1);
        RealLoopActivity loop = readings(main, "2栋电气火灾探测器", RealLoopActivity.class);
        TslSetupActivity setup = loopSetup(loop);
        // editorAction opens the name editor, filled with the device's current name.
        setup.editorAction(null);
        EditSetupActivity name = next(setup, EditSetupActivity.class);
        assertEquals("2栋电气火灾探测器", text(name, R.id.etValue));
        type(name, R.id.etValue, "2栋火灾监控");
        name.saveAction(null);
        // The name screen closes itself after the rename is saved.
        until("renamed", name::isFinishing);
        assertEquals("2栋火灾监控", State.str(box("8C1F64A10003"), "name"));

        RecyclerView rows = setup.findViewById(R.id.rvList);
        // getChildAt only returns rows the RecyclerView has laid out, so layout comes first.
        layout(rows);
        ((EditText) rows.getChildAt(0).findViewById(R.id.etAlarmTvalue)).setText("252");
        setup.saveAction(null);
        assertEquals(string(R.string.fit_5multiple), toast());
        ((EditText) rows.getChildAt(0).findViewById(R.id.etAlarmTvalue)).setText("250");
        // Clicking loop 2's checkbox switches that loop off, stored as loopStatus 0.
        first(rows.getChildAt(1), CheckBox.class::isInstance).performClick();
        setup.saveAction(null);
        until("sent", () -> string(R.string.s_submitted).equals(toast()));
        assertEquals(250, loop("8C1F64A10003", 1, "upper"));
        assertEquals(0, loop("8C1F64A10003", 2, "loopStatus"));

        // A new setup screen reads the loops back, so the field and checkbox reflect server state.
        RecyclerView again = loopSetup(loop).findViewById(R.id.rvList);
        layout(again);
        assertEquals("250", text(again.getChildAt(0), R.id.etAlarmTvalue));
        assertFalse(((CheckBox) first(again.getChildAt(1), CheckBox.class::isInstance)).isChecked());
    }

    /** Tlink level-meter limits and report interval; a fire hydrant sensor's report period. */
    @Test
    public void sensorLimitsAndReportPeriodAreSaved() {
        MainActivity main = loginAdmin();
        clickItem(main.findViewById(R.id.gvList), 2);
        TslSetupSWYQActivity tlink = sensorSetup(readings(main, "水池液位计", RealLoopActivity.class));
        // The level meter's config arrives after the screen opens, so the test waits for 3.5 to
        // show. etYYTvalue, etWdBvalue and etTimeValue are saved as values.FH, values.TL and
        // config.AT.
        until("the config", () -> text(tlink, R.id.etYYTvalue).equals("3.5"));
        assertEquals("30", text(tlink, R.id.etTimeValue));
        type(tlink, R.id.etYYTvalue, "4");
        type(tlink, R.id.etWdBvalue, "-5");
        type(tlink, R.id.etTimeValue, "15");
        tlink.saveAction(null);
        until("sent", () -> string(R.string.s_submitted).equals(toast()));
        assertEquals("4", State.str(box("8C1F64A10004").getAsJsonObject("values"), "FH"));
        assertEquals("-5", State.str(box("8C1F64A10004").getAsJsonObject("values"), "TL"));
        assertEquals("15", State.str(box("8C1F64A10004").getAsJsonObject("config"), "AT"));

        // llTag2 on the home screen opens the device list again, this time to reach the hydrant
        // sensor.
        main.findViewById(R.id.llTag2).performClick();
        TslSetupSWYQActivity hydrant = sensorSetup(readings(main, "消火栓压力", RealLoopActivity.class));
        until("the period", () -> text(hydrant, R.id.tvCycle).equals("12" + string(R.string.fit_hour)));
        // The period is picked in hours from a list and is sent without a save action: picking 6
        // sets config.period to "6".
        hydrant.showCycleAction(null);
        pick("6");
        until("the new period", () -> text(hydrant, R.id.tvCycle).equals("6" + string(R.string.fit_hour)));
        assertEquals("6", State.str(box("8C1F64B20005").getAsJsonObject("config"), "period"));
    }

    /** Renke temperature and humidity nodes: alarm switch, a limit, the other node. */
    @Test
    public void nodeAlarmAndLimitsAreSaved() {
        MainActivity main = loginAdmin();
        clickItem(main.findViewById(R.id.gvList), 4);
        RealLoopAddrActivity readings = readings(main, "机房温湿度", RealLoopAddrActivity.class);
        readings.findViewById(R.id.ibConfigure).performClick();
        TslSetupWSDActivity setup = next(readings, TslSetupWSDActivity.class);
        ListView list = setup.findViewById(R.id.lvList);
        // The node is loaded once its five rows appear: the alarm switch, two temperature limits
        // and two humidity limits, as asserted next.
        until("the node", () -> list.getAdapter().getCount() == 5);
        assertEquals(List.of(string(R.string.fit_loop10) + " 开启", string(R.string.fit_loop11) + " 35(℃)", string(R.string.fit_loop12) + " 5(℃)",
                string(R.string.fit_loop13) + " 80(%RH)", string(R.string.fit_loop14) + " 20(%RH)"), rows(list));
        clickItem(list, 0);
        // Picking Off stores alarmEnable false on node 1, and the row then reads 关闭.
        pick("Off");
        until("the alarm off", () -> rows(list).get(0).equals(string(R.string.fit_loop10) + " 关闭"));
        assertFalse(State.bool(node(1), "alarmEnable"));

        clickItem(list, 1);
        // Row 1 opens the generic EditSetupActivity for temUpper of node 1, filled with 35.
        EditSetupActivity limit = next(setup, EditSetupActivity.class);
        assertEquals("35", text(limit, R.id.etValue));
        type(limit, R.id.etValue, "38");
        limit.saveAction(null);
        until("the upper limit saved", limit::isFinishing);
        assertEquals("38", State.str(node(1), "temUpper"));

        // channelAction switches to the other node, 配电间, and the rows reload with that node's
        // temperature limit of 40.
        setup.channelAction(null);
        pick("配电间");
        assertEquals("配电间", text(setup, R.id.tvMacLine));
        assertEquals(string(R.string.fit_loop11) + " 40(℃)", rows(list).get(1));
    }

    /** Shows the building's rooms and checks the rooms named. */
    private void rooms(Activity screen, String build, String... rooms) {
        // list1 holds the buildings and list3 the rooms of the clicked building. Rooms are matched
        // by their shown text, the room name followed by the MAC in brackets.
        clickItem(screen.findViewById(R.id.list1), build);
        for (String room : rooms) {
            clickRow((ViewGroup) screen.findViewById(R.id.list3), room);
        }
    }

    private JsonObject box(String mac) {
        // The copy is taken under the state's monitor, so assertions read a snapshot that later
        // server changes can't alter.
        synchronized (server.getState()) {
            return server.getState().box(mac).deepCopy();
        }
    }

    private String limit(String key) {
        // Reads one limit of circuit 1 of BOX, the circuit the limit screen edits.
        return State.str(circuit(BOX, 1).getAsJsonObject("limits"), key);
    }

    /** The limit button of the box, once the circuit attributes have arrived. */
    private SwitchLimitActivity limits(SwitchActivity box) {
        box.findViewById(R.id.ibLimit).performClick();
        SwitchLimitActivity limits = next(box, SwitchLimitActivity.class);
        // Callers click rows right after this returns, so the list's adapter has to be present
        // first.
        until("the attributes", () -> ((ListView) limits.findViewById(R.id.lvList)).getAdapter() != null);
        return limits;
    }

    /** Opens the row's edit screen and types its first value. */
    private SwitchLimitEditActivity edit(SwitchLimitActivity limits, int row, String value) {
        clickItem(limits.findViewById(R.id.lvList), string(row));
        SwitchLimitEditActivity edit = next(limits, SwitchLimitEditActivity.class);
        // Single-value rows show etValue1 and the others take their first value in etValue2, so
        // whichever field is shown gets the value.
        type(edit, edit.findViewById(R.id.etValue1).isShown() ? R.id.etValue1 : R.id.etValue2, value);
        return edit;
    }

    /** Saves; the screen closes 3 s after the reply, and the server holds the value. */
    private void save(SwitchLimitEditActivity edit, BooleanSupplier saved) {
        edit.saveAction(null);
        // Each check first waits 500 ms, so the 3 s close delay after the reply can pass across
        // repeated checks.
        until("closed 3 s after the reply", () -> {
            wait(500);
            return edit.isFinishing();
        });
        assertEquals(string(R.string.s_save_succes), toast());
        // The caller's check runs only after the close, when the reply has been handled.
        assertTrue(saved.getAsBoolean());
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void toggle(ListView list, int row) {
        checkBox(list, row).performClick();
    }

    private CheckBox checkBox(ListView list, int row) {
        layout(list);
        // ListView only holds children for visible rows, so the row's position is made relative to
        // the first visible one after a layout pass.
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.tbSwitch);
    }

    /** In the device list a home tile opened, the device's live readings. */
    private <T extends Activity> T readings(MainActivity main, String device, Class<T> screen) {
        // Picks up the device list the caller's home-tile click started.
        MactotalActivity devices = next(main, MactotalActivity.class);
        clickRow((ViewGroup) devices.findViewById(R.id.rvList), device);
        MacDetailsActivity details = next(devices, MacDetailsActivity.class);
        // btnRealtime is pressed only after the details screen hides rlLoading.
        until("the device", () -> !details.findViewById(R.id.rlLoading).isShown());
        details.findViewById(R.id.btnRealtime).performClick();
        T readings = next(details, screen);
        // The same check serves RealLoopActivity and RealLoopAddrActivity: at least one item in
        // rvList.
        until("the readings", () -> ((RecyclerView) readings.findViewById(R.id.rvList)).getAdapter().getItemCount() > 0);
        return readings;
    }

    private TslSetupActivity loopSetup(RealLoopActivity loop) {
        loop.findViewById(R.id.ibConfigure).performClick();
        TslSetupActivity setup = next(loop, TslSetupActivity.class);
        // Returns once the loop list's adapter is set, so callers can lay it out and edit rows.
        until("the loops", () -> ((RecyclerView) setup.findViewById(R.id.rvList)).getAdapter() != null);
        return setup;
    }

    private TslSetupSWYQActivity sensorSetup(RealLoopActivity loop) {
        loop.findViewById(R.id.ibConfigure).performClick();
        // No wait here; callers instead wait for a field value, since this screen's config arrives
        // later.
        return next(loop, TslSetupSWYQActivity.class);
    }

    private int loop(String mac, int addr, String key) {
        // Finds the loop whose loopAddr equals addr in the device's loops array and reads one
        // integer field from it.
        return State.integer(State.find(box(mac).getAsJsonArray("loops"), "loopAddr", addr), key);
    }

    private JsonObject node(int id) {
        // Nodes belong to device 8C1F64A10007; node 1 is the node the setup screen opens on.
        return State.find(box("8C1F64A10007").getAsJsonArray("nodes"), "nodeId", id);
    }
}
