/*
 * Drives the device screens end to end in Robolectric against `server.getState()`: the device
 * list's search and filter drop-downs, project switching, device details, batch line commands, the
 * line status dialog and the live-reading screens. Each test logs in and walks to its screen
 * through the helpers at the bottom (`allDevices`, `lines`, `details`, `open`, `live`). Those
 * helpers wait for the `rlLoading` overlay to be gone, or for rows to appear, before returning.
 * Assertions compare shown text with fixed seed values, or with values read from the state while
 * holding its lock. Drop-down choices go through `pick`, which clicks the entry of the latest
 * popup whose adapter item equals the given text.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.manage.activity.ListProjectActivity;
import com.manage.activity.MacDetailsActivity;
import com.manage.activity.MacLineActivity;
import com.manage.activity.MactotalActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.PMacListActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.RealLoopActivity;
import com.manage.activity.RealLoopAddrActivity;
import com.manage.activity.RealLoopValveActivity;
import com.manage.activity.databinding.ItemMaclineBinding;
import com.manage.fragment.ProjectFragment;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Devices, lines and live readings. */
public class DeviceJobsTest extends JobTest {

    @Test
    public void browseAllDevicesWithFiltersAndOpenOne() {
        MactotalActivity total = allDevices();
        // With no filter, the list shows one row per entry of the state's boxes list.
        assertEquals(server.getState().list("boxes").size(), macs(total).size());
        // `searchBy` first picks the search mode from the drop-down, then types the term and waits
        // for the reload.
        searchBy(total, R.string.mac_search3, "2栋");
        assertEquals(Arrays.asList("8C1F64A10003", "8C1F64A10004", "8C1F64A10005", "8C1F64A10007"), macs(total));
        // A new mode and term replace the earlier search rather than narrowing it: A10006 and
        // B20008 were not in the 2栋 result.
        searchBy(total, R.string.mac_search2, "探测器");
        assertEquals(Arrays.asList("8C1F64A10003", "8C1F64A10005", "8C1F64A10006", "8C1F64B20008"), macs(total));
        ((View) total.findViewById(R.id.name).getParent()).performClick();
        // The status drop-down opens from the parent of the name view; choosing online drops
        // A10005 from the detector matches.
        pick(string(R.string.mac_online));
        assertEquals(Arrays.asList("8C1F64A10003", "8C1F64A10006", "8C1F64B20008"), macs(total));

        // Tapping the project name opens the project picker, which sends its choice back as an
        // activity result.
        total.findViewById(R.id.tvProjectName).performClick();
        ListProjectActivity projects = next(total, ListProjectActivity.class);
        // Both projects must be bound before row 1, the second one, is tapped.
        until("the projects", () -> list(projects).getAdapter().getItemCount() == 2);
        row(list(projects), 1).performClick();
        // `returnResult` hands the picker's result to the device list, which shows the chosen name
        // and reloads.
        returnResult(projects, total);
        assertEquals("金陵科技园", text(total, R.id.tvProjectName));
        // The new project drops the search term with the search box; the online filter stays.
        assertEquals(Arrays.asList("8C1F64B20002", "8C1F64B20003", "8C1F64B20004", "8C1F64B20005", "8C1F64B20006",
                "8C1F64B20007", "8C1F64B20008"), macs(total));
        // The type search applies again on top of the online filter that was kept, leaving one
        // device.
        searchBy(total, R.string.mac_search2, "探测器");
        assertEquals(Arrays.asList("8C1F64B20008"), macs(total));

        // `open` returns only after the detail's loading overlay is gone, so the fields below are
        // filled.
        MacDetailsActivity details = open(total, 0);
        assertEquals("可燃气体探测器", text(details, R.id.tvName));
        assertEquals("A座1单元301", text(details, R.id.tvAddress));
    }

    @Test
    public void deviceDetailShowsSimAndFirmware() {
        // `details` searches in MAC mode (`mac_search1`) and opens the first matching row.
        MacDetailsActivity details = details(allDevices(), "8C1F64A10001");
        assertEquals("1栋101配电箱", text(details, R.id.tvName));
        assertEquals("89860412345678900001", text(details, R.id.tvIccid));
        assertEquals("460041234500001", text(details, R.id.tvImsi));
        assertEquals("100", text(details, R.id.tvVersion));
        // The expiry date is checked against the box's sim object in the state, read under the
        // state's lock, not against a fixed text.
        synchronized (server.getState()) {
            assertEquals(State.str(box("8C1F64A10001").getAsJsonObject("sim"), "expireDate"), text(details, R.id.tvExpireDate));
        }
    }

    @Test
    public void browseProjectDevicesByTypeBuildingUnitAndState() {
        MainActivity main = loginAdmin();
        // `tab` shows the project fragment; its `rvList` holds the project rows.
        RecyclerView projects = tab(main, R.id.nav_project, ProjectFragment.class).findViewById(R.id.rvList);
        until("the projects", () -> projects.getAdapter().getItemCount() == 2);
        row(projects, 0).performClick();
        ProjectDetailsActivity project = next(main, ProjectDetailsActivity.class);
        ((GridView) project.findViewById(R.id.gvList)).performItemClick(null, 0, 0);
        // Grid cell 0 of the project opens its device list, which starts with only A10001.
        PMacListActivity list = next(project, PMacListActivity.class);
        assertEquals(Arrays.asList("8C1F64A10001"), macs(list));

        ((View) list.findViewById(R.id.name).getParent()).performClick();
        // The type filter is chosen by its entry in the `devicesTitle` array, so the test follows
        // the resource text.
        pick(list.getResources().getStringArray(R.array.devicesTitle)[3]); // types 6,7,10,13
        assertEquals(Arrays.asList("8C1F64A10005", "8C1F64A10006"), macs(list));
        // The building filter and then the unit filter narrow the list further; 1单元 keeps the one
        // 2栋 device.
        list.findViewById(R.id.llBuild).performClick();
        pick("2栋");
        assertEquals(Arrays.asList("8C1F64A10005"), macs(list));
        list.findViewById(R.id.llUnit).performClick();
        pick("1单元");
        assertEquals(Arrays.asList("8C1F64A10005"), macs(list));
        list.findViewById(R.id.llSearch).performClick();
        // Adding the online filter empties the list, because A10005 is offline.
        pick(string(R.string.mac_online));
        assertEquals(List.of(), macs(list));
    }

    @Test
    public void batchOpenTwoLines() {
        // `lines()` returns once all five line rows are bound, so positions 0 and 1 exist.
        MacLineActivity lines = lines();
        select(lines, 0);
        select(lines, 1);
        // The null argument stands in for the clicked view; the command opens a confirmation
        // dialog that `confirm` accepts.
        lines.powerOffAction(null);
        confirm();
        // The wait ends once the success text is the latest toast.
        until("the result", () -> string(R.string.mac_batchfen_success).equals(toast()));
        synchronized (server.getState()) {
            // All three of A10001's circuits now report `oc` false and both of A10002's report
            // true (`switches` lists A10001's circuits first).
            assertEquals(List.of(false, false, false, true, true), switches());
        }
    }

    @Test
    public void batchCloseReportsTheRefusedLineAndSwitchesTheRest() {
        MacLineActivity lines = lines();
        // The select-all box ticks every shown row before the close command.
        lines.findViewById(R.id.allCbLine).performClick();
        lines.powerOnAction(null);
        confirm();
        // The result toast names the refused circuit by MAC and circuit, and the wait matches that
        // exact text.
        until("the result", () -> "8C1F64A10002：回路2回路已远程锁定".equals(toast()));
        synchronized (server.getState()) {
            // All five `oc` flags read true afterwards.
            assertEquals(List.of(true, true, true, true, true), switches());
        }
    }

    @Test
    public void batchWithNoLinesShowsTipAndSendsNothing() {
        MacLineActivity lines = lines();
        // The dialog count is taken before the actions, so the later checks prove that no
        // confirmation dialog opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Lines shown but none ticked: the same tip for either command, and no confirmation.
        lines.powerOffAction(null);
        // With rows shown but none ticked, the command only shows the `mac_toast2` tip.
        assertEquals(string(R.string.mac_toast2), toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // A MAC term that matches nothing empties the list, so the second command runs with no
        // rows at all.
        search(lines, "FFFF");
        assertEquals(0, list(lines).getAdapter().getItemCount());
        lines.powerOnAction(null);
        assertEquals(string(R.string.mac_toast2), toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void lineStatusDialog() {
        MacLineActivity lines = lines();
        // Row 2 opens a status dialog for one of A10001's circuits; its fields are read from the
        // latest dialog's decor view.
        row(list(lines), 2).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("滨海花园", text(dialog, R.id.text1));
        assertEquals("8C1F64A10001", text(dialog, R.id.text3));
        assertEquals(string(R.string.mac_online), text(dialog, R.id.text4));
        assertEquals("空调插座", text(dialog, R.id.text5));
        assertEquals(string(R.string.mac_line_yd), text(dialog, R.id.text6));
        synchronized (server.getState()) {
            // The switch time is compared with `State.circuit(box, 3)`'s `switchTime` in the
            // state, read under the lock.
            assertEquals(State.str(State.circuit(box("8C1F64A10001"), 3), "switchTime"), text(dialog, R.id.text7));
        }
    }

    @Test
    public void liveReadingsOfEachFamily() {
        MactotalActivity total = allDevices();
        // Each entry is a MAC followed by the card texts its live screen should show, in card
        // order.
        String[][] expected = {
                {"8C1F64A10004", "40 / 18.5 / 0℃", "3.5 / 1.62 / 0.5m"}, // tlink
                {"8C1F64A10005", "86%"}, // forsafe
                {"8C1F64A10006", "26%", "3.6V"}, // zac
                {"8C1F64A10008", "12860.5KWh", "356.2元"}, // meter
                {"8C1F64B20005", "0.42MPa", "21.5℃", "3.6V", "67%"}, // jadebird
                {"8C1F64A10003", "120 / 300mA", "42 / 80℃", "265 / 223 / 175V", "16 / 60A"}}; // nor-channel 104
        // Every device is searched again in the same list; `subList(1, …)` drops the MAC before
        // comparing the cards.
        for (String[] device : expected) {
            RealLoopActivity loop = live(details(total, device[0]), RealLoopActivity.class);
            assertEquals(Arrays.asList(device).subList(1, device.length), values(loop));
        }
    }

    @Test
    public void nodeReadingsFollowThePickedNode() {
        // A10007 opens the node screen, which starts on its first node, 机房.
        RealLoopAddrActivity addr = live(details(allDevices(), "8C1F64A10007"), RealLoopAddrActivity.class);
        assertEquals("机房", text(addr, R.id.tvLine));
        assertEquals(List.of("35 / 24.6 / 5℃", "80 / 52 / 20%RH"), values(addr));
        // Picking another node from the `rlLine` drop-down replaces both readings.
        addr.findViewById(R.id.rlLine).performClick();
        pick("配电间");
        assertEquals(List.of("40 / 29.8 / 0℃", "85 / 47 / 15%RH"), values(addr));
    }

    @Test
    public void valveCommandSwitchesTheValve() {
        MacDetailsActivity details = details(allDevices(), "8C1F64B20004");
        RealLoopValveActivity valve = live(details, RealLoopValveActivity.class);
        // Before the command, the first card shows the `mac_bf` text.
        assertEquals(string(R.string.mac_bf), values(valve).get(0));
        valve.findViewById(R.id.llValve).performClick();
        // Tapping the valve row asks for confirmation to open the valve.
        assertEquals("您确定要开阀?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
        confirm();
        until("the command", () -> "开阀指令已执行".equals(toast()));
        synchronized (server.getState()) {
            // After the command, the state's `valveState` for the box is "0".
            assertEquals("0", State.str(box("8C1F64B20004").getAsJsonObject("values"), "valveState"));
        }
        // A fresh live screen, opened from the same details screen, reflects the new valve state.
        RealLoopValveActivity again = live(details, RealLoopValveActivity.class);
        assertEquals(string(R.string.mac_kf), values(again).get(0));
        assertEquals(string(R.string.mac_bf), text(again, R.id.tvValve));
    }

    /*-------------------------------- helpers --------------------------------*/

    /** All devices: the home top tile of the device total. */
    private MactotalActivity allDevices() {
        // The `llTag2` tile of the home screen opens the unfiltered device list.
        MainActivity main = loginAdmin();
        main.findViewById(R.id.llTag2).performClick();
        return next(main, MactotalActivity.class);
    }

    /** The lines of the breaker boxes (home grid cell 0, then the device list's line row). */
    private MacLineActivity lines() {
        // Grid cell 0 opens the device list, and its `rlLine` row opens the line list.
        MainActivity main = loginAdmin();
        ((GridView) main.findViewById(R.id.gvList)).performItemClick(null, 0, 0);
        MactotalActivity total = next(main, MactotalActivity.class);
        total.findViewById(R.id.rlLine).performClick();
        MacLineActivity lines = next(total, MacLineActivity.class);
        // The wait needs exactly five rows, the count that the batch tests' positions and
        // `switches()` rely on.
        until("the lines", () -> list(lines).getAdapter().getItemCount() == 5);
        return lines;
    }

    /** oc of A10001's three circuits, then A10002's two (call under the state's lock). */
    private List<Boolean> switches() {
        // Reads each circuit's `oc` flag in array order, A10001's first, then A10002's.
        List<Boolean> oc = new ArrayList<>();
        for (String mac : new String[]{"8C1F64A10001", "8C1F64A10002"}) {
            State.objects(box(mac).getAsJsonArray("circuits")).forEach(c -> oc.add(State.bool(c, "oc")));
        }
        return oc;
    }

    private JsonObject box(String mac) {
        // Looks the box up by MAC in the current state; callers hold the state's lock while
        // reading its fields.
        return server.getState().box(mac);
    }

    /**
     * Ticks a row through its data binding's `cbChoice`; `row` lays the list out first so the view
     * holder exists.
     */
    private void select(MacLineActivity lines, int position) {
        ((ItemMaclineBinding) DataBindingUtil.getBinding(row(list(lines), position))).cbChoice.performClick();
    }

    /** Confirms the open confirmation dialog. */
    private void confirm() {
        // Clicks `qrButton` in the most recently shown dialog, so it must run right after the
        // dialog it is meant for opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.qrButton).performClick();
    }

    private void searchBy(MactotalActivity total, int mode, String text) {
        // Mode first, then term: the search field is filled only after the mode has been picked.
        total.findViewById(R.id.llSearchTag).performClick();
        pick(string(mode));
        search(total, text);
    }

    /** MAC search in the device list, then the row's detail. */
    private MacDetailsActivity details(MactotalActivity total, String mac) {
        // Position 0 is opened, so the MAC search must leave the wanted device first.
        searchBy(total, R.string.mac_search1, mac);
        return open(total, 0);
    }

    private MacDetailsActivity open(MactotalActivity total, int position) {
        // The click opens `MacDetailsActivity`, which `next` returns.
        row(list(total), position).performClick();
        MacDetailsActivity details = next(total, MacDetailsActivity.class);
        // The details load asynchronously; the fields are ready once `rlLoading` is `GONE`.
        until("the device", () -> details.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        return details;
    }

    /** The detail's "Live readings" button, and the screen it opens with its readings. */
    private <T extends Activity> T live(MacDetailsActivity details, Class<T> screen) {
        // `btnRealtime` opens the screen class given for the device's family.
        details.findViewById(R.id.btnRealtime).performClick();
        T loop = next(details, screen);
        // The readings count as loaded once the new screen's `rvList` has at least one item.
        until("the readings", () -> list(loop).getAdapter().getItemCount() > 0);
        return loop;
    }

    /** Types into the screen's search field and presses the keyboard's search key. */
    private void search(Activity screen, String text) {
        EditText field = screen.findViewById(R.id.edSearch);
        field.setText(text);
        // `onEditorAction` with `IME_ACTION_SEARCH` triggers the field's search listener, as the
        // keyboard key would, and the wait below covers the reload.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the search", () -> screen.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
    }

    /** Picks the item with this text in the open drop-down list. */
    private void pick(String item) {
        // The first `ListView` inside the latest popup window holds the choices.
        ListView list = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched with `equals`, so the adapter's items must be strings equal to the
            // given text.
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                // `idle()` runs after the click, before the caller reads the filtered list.
                idle();
                return;
            }
        }
        // Failing with the text makes a renamed or missing choice visible in the test output.
        throw new AssertionError(item + " not offered");
    }

    /**
     * Depth-first search: the view itself first, then its children in order; it returns null when
     * there is no `ListView`.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        // The `instanceof` test sits in the loop condition, so a leaf view ends the loop before
        // any cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rvList);
    }

    /** The list's rows once its loading overlay is gone, by their MAC text. */
    private List<String> macs(Activity screen) {
        until("the list", () -> screen.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        List<String> macs = new ArrayList<>();
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            // Each row's `tvMac` text, in adapter order.
            macs.add(text(row(list(screen), i), R.id.tvMac));
        }
        return macs;
    }

    /** The reading of each card. */
    private List<String> values(Activity screen) {
        // The readings are the `tvLoopValue` text of each card, once the overlay is gone.
        until("the readings", () -> screen.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            values.add(text(row(list(screen), i), R.id.tvLoopValue));
        }
        return values;
    }

    /** The row's view, laid out. */
    private View row(RecyclerView list, int position) {
        // Lays the list out 1080 wide and 20000 tall, so every row of these short lists gets a
        // view holder; a position with no holder would make `.itemView` throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
