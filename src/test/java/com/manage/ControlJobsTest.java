/*
 * Drives the app's control centre in Robolectric against the test server's state, checking that
 * circuit readings, switching, unlocking and alarm commands reach the UI and the server.
 * ControlSteps logs in, walks project → 能耗 → 控制 → 设备管理 to one breaker box, and waits for its
 * circuits before a test acts. Tests edit the server through change(...), then use until to wait
 * for the app's next poll before asserting. Server objects are read only through circuit(...),
 * which copies them under the state's lock. Dialog, toast and list helpers find views by their
 * text rather than by position where they can.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.manage.activity.MainActivity;
import com.manage.activity.PControlActivity;
import com.manage.activity.PEnergyActivity;
import com.manage.activity.PMacListActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.SwitchActivity;
import com.manage.activity.SwitchDetailActivity;
import com.manage.fragment.ProjectFragment;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** The control centre and the remote control of a breaker box's circuits. */
public class ControlJobsTest extends ControlSteps {
    /**
     * Admin sees seven entries; assertEquals compares ordered lists, so control_tig7 must come
     * before control_tig6.
     */
    @Test
    public void controlCentreMenuFollowsRights() {
        PControlActivity admin = controlCentre();
        assertEquals(List.of(string(R.string.control_tig1), string(R.string.control_tig2), string(R.string.control_tig3),
                string(R.string.control_tig4), string(R.string.control_tig5), string(R.string.control_tig7), string(R.string.control_tig6)),
                rows(admin.findViewById(R.id.list)));
    }

    /** Without rights the menu has only 设备管理, and the box shows its circuits without switch or limit buttons. */
    @Test
    public void viewerOnlyWatches() {
        PControlActivity viewer = controlCentre("viewer", "View@2024");
        assertEquals(List.of(string(R.string.control_tig1)), rows(viewer.findViewById(R.id.list)));
        SwitchActivity box = breakerBox(viewer);
        // The first circuit is selected on arrival; its name is joined with the state string that
        // a closed circuit shows in circuitsAreClosedAndOpened.
        assertEquals("总开关 · " + string(R.string.mac_line_yt), text(box, R.id.tvLineName));
        assertFalse(box.findViewById(R.id.btnOnOff).isShown());
        assertFalse(box.findViewById(R.id.ibLimit).isShown());
    }

    @Test
    public void circuitsAreWatchedLive() {
        SwitchActivity box = breakerBox(controlCentre());
        // The grid lists circuits 1, 2 and 3 in address order, each cell showing its name and
        // power in watts; tvAp shows the selected circuit's power.
        assertEquals(List.of("总开关 3980瓦", "照明 690瓦", "空调插座 0瓦"), cells(box));
        assertEquals("3980", text(box, R.id.tvAp));
        // 总开关 is a three-phase line.
        change(BOX, 1, c -> c.addProperty("lineType", "380"));
        // The server's new reading shows only after the app polls again, so the check waits
        // instead of asserting at once.
        change(BOX, 1, c -> c.getAsJsonObject("live").addProperty("W", 4125));
        until("the next poll", () -> text(box, R.id.tvAp).equals("4125"));

        // Selecting 照明 moves the header to circuit 2, and tvAa then shows that circuit's current.
        clickRow(box.findViewById(R.id.rvList), "照明");
        assertEquals("照明 · " + string(R.string.mac_line_yt), text(box, R.id.tvLineName));
        assertEquals("3.2", text(box, R.id.tvAa));
        // Opens the detail screen for whichever circuit is currently selected.
        box.detailClickAction(null);
        SwitchDetailActivity detail = next(box, SwitchDetailActivity.class);
        until("the detail", () -> text(detail, R.id.name).equals("照明（" + string(R.string.mac_line_yt) + "）"));
        assertTrue(texts(detail.findViewById(R.id.lvList)).contains("3.2 A Current 221 V Voltage 690 W Power"));

        // On the three-phase 总开关 the line and each of its phases show a power factor.
        clickRow(box.findViewById(R.id.rvList), "总开关");
        box.detailClickAction(null);
        SwitchDetailActivity phases = next(box, SwitchDetailActivity.class);
        // Waits until the list shows the limit_cdata string before counting, so the rows being
        // counted are present.
        until("the phases", () -> texts(phases.findViewById(R.id.lvList)).contains(string(R.string.limit_cdata)));
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences. For example, "a X b X" splits into three pieces, giving 2. Four
        // here means the line plus three phases.
        assertEquals(4, texts(phases.findViewById(R.id.lvList)).split(string(R.string.realtime_tag7), -1).length - 1);
    }

    @Test
    public void circuitsAreClosedAndOpened() {
        SwitchActivity box = breakerBox(controlCentre());
        clickRow(box.findViewById(R.id.rvList), "空调插座");
        box.findViewById(R.id.btnOnOff).performClick();
        assertEquals(string(R.string.dialog_open) + "空调插座？", dialogText());
        confirm();
        until("circuit 3 closed", () -> text(box, R.id.tvLineName).equals("空调插座 · " + string(R.string.mac_line_yt)));
        // oc on the server copy agrees with the closed state that the header showed.
        assertTrue(State.bool(circuit(BOX, 3), "oc"));

        clickRow(box.findViewById(R.id.rvList), "照明");
        box.findViewById(R.id.btnOnOff).performClick();
        assertEquals(string(R.string.dialog_shutoff) + "照明？", dialogText());
        confirm();
        until("circuit 2 opened", () -> text(box, R.id.tvLineName).equals("照明 · " + string(R.string.mac_line_yd)));
        // Opening the circuit clears oc on the server.
        assertFalse(State.bool(circuit(BOX, 2), "oc"));
    }

    /** A locked, uncontrollable or remote-locked circuit is refused on the spot; a box gone offline is refused by the server. */
    @Test
    public void refusedSwitchingSendsNothing() {
        SwitchActivity box = breakerBox(controlCentre());
        clickRow(box.findViewById(R.id.rvList), "空调插座");
        // Each change keeps the earlier fields, so every later step must reset the flag set before
        // it.
        change(BOX, 3, c -> c.addProperty("localLock", true));
        assertEquals("空调插座" + string(R.string.s_mac_lock2), refusal(box));

        change(BOX, 3, c -> {
            c.addProperty("localLock", false);
            c.addProperty("control", false);
        });
        assertEquals("空调插座" + string(R.string.s_mac_lock3), refusal(box));

        change(BOX, 3, c -> {
            c.addProperty("control", true);
            c.addProperty("remoteLock", true);
        });
        assertEquals(string(R.string.s_mac_lock4), refusal(box));

        // The box goes offline only after the screen has loaded, and the app asks for confirmation
        // as usual. The server's refusal then arrives as the toast 设备不在线, and circuit 3 stays
        // open.
        change(BOX, 3, c -> c.addProperty("remoteLock", false));
        offline(BOX);
        // Waits for the poll that shows remoteLock cleared, so the click is not refused on the
        // spot.
        until("the unlocked circuit", () -> box.channelData != null && !box.channelData.isRemoteLock());
        box.findViewById(R.id.btnOnOff).performClick();
        confirm();
        until("the server's refusal", () -> "设备不在线".equals(toast()));
        assertFalse(State.bool(circuit(BOX, 3), "oc"));
    }

    /**
     * The box is offline before the screen opens, so the click is refused with a toast and no
     * dialog, and circuit 1 stays closed.
     */
    @Test
    public void offlineBoxIsRefused() {
        offline(BOX);
        SwitchActivity box = breakerBox(controlCentre());
        // ShadowDialog keeps every dialog shown so far, so only a change in the count reveals a
        // new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        box.findViewById(R.id.btnOnOff).performClick();
        assertEquals(string(R.string.s_mac_toast1), toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(State.bool(circuit(BOX, 1), "oc"));
    }

    @Test
    public void abnormallyTrippedSwitchIsUnlocked() {
        // With enableNetCtrl off, the switch button is hidden and btnLock offers the unlock.
        // Confirming it sets enableNetCtrl on the server, and the switch button returns after a
        // poll.
        change(BOX, 3, c -> c.addProperty("enableNetCtrl", false));
        SwitchActivity box = breakerBox(controlCentre());
        clickRow(box.findViewById(R.id.rvList), "空调插座");
        assertFalse(box.findViewById(R.id.btnOnOff).isShown());
        box.findViewById(R.id.btnLock).performClick();
        assertTrue(dialogText().startsWith("空调插座可能由于现场人为手动分闸"));
        confirm();
        until("unlocked", () -> string(R.string.s_unlocked).equals(toast()));
        assertTrue(State.bool(circuit(BOX, 3), "enableNetCtrl"));
        until("the switch button back", () -> box.findViewById(R.id.btnOnOff).isShown());
    }

    /** On an OC circuit the control popup resets the alarm, mutes the box and opens circuit 1. */
    @Test
    public void controlPopupResetsMutesAndTrips() {
        // Together these values make tvSwitch show s_alarm for circuit 3.
        change(BOX, 3, c -> {
            c.addProperty("lineType", "120");
            c.addProperty("alarmState", -100);
        });
        SwitchActivity box = breakerBox(controlCentre());
        clickRow(box.findViewById(R.id.rvList), "空调插座");
        assertEquals(string(R.string.s_alarm), text(box, R.id.tvSwitch));
        popup(box, "复位");
        until("the alarm cleared", () -> text(box, R.id.tvSwitch).equals(string(R.string.s_normal)));
        popup(box, "消音");
        // muted is a flag of the box object, not of a circuit.
        until("muted", () -> State.bool(server.getState().box(BOX), "muted"));
        popup(box, "分闸");
        until("circuit 1 opened", () -> !State.bool(circuit(BOX, 1), "oc"));
    }

    private void popup(SwitchActivity box, String command) {
        // btnRefresh opens a popup window, and idle lets it show before its content view is read.
        box.findViewById(R.id.btnRefresh).performClick();
        idle();
        // The command is picked by label, and each command asks for confirmation under a
        // dialog_title2 heading.
        clickItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), command);
        assertTrue(dialogText().startsWith(string(R.string.dialog_title2)));
        confirm();
    }

    /** Tries to switch the selected circuit once the next poll shows the server's change; returns the tip or toast. */
    private String refusal(SwitchActivity box) {
        // Joins the three flags into one string, for example "falsetruefalse". After localLock is
        // set it reads "truetruefalse", so the wait ends on the first poll that brings the
        // server's change. Every step of refusedSwitchingSendsNothing flips at least one of these
        // flags.
        String before = String.valueOf(box.channelData.isLocalLock()) + box.channelData.isControl() + box.channelData.isRemoteLock();
        until("the next poll", () -> !before.equals(String.valueOf(box.channelData.isLocalLock()) + box.channelData.isControl() + box.channelData.isRemoteLock()));
        int dialogs = ShadowDialog.getShownDialogs().size();
        box.findViewById(R.id.btnOnOff).performClick();
        idle();
        // Whatever form the refusal takes, the server's circuit 3 must still be open.
        assertFalse(State.bool(circuit(BOX, 3), "oc"));
        // No new dialog means the refusal came as a toast.
        if (ShadowDialog.getShownDialogs().size() == dialogs) {
            return toast();
        }
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip has no qrButton, so it is a message with a single button rather than a yes/no
        // confirmation that could send a command.
        assertNull(tip.findViewById(R.id.qrButton));
        String text = texts(tip.findViewById(R.id.message));
        // The tip is dismissed so it does not become the latest dialog for later helpers.
        tip.findViewById(R.id.confirmButton).performClick();
        return text;
    }
}

/** Steps of the control and limit jobs: the way to the control centre and a box's circuits. */
abstract class ControlSteps extends JobTest {
    /** The breaker box of project 滨海花园 that the control centre lists. */
    static final String BOX = "8C1F64A10001";

    /**
     * Uses the admin account, which has full control rights.
     */
    protected PControlActivity controlCentre() {
        return controlCentre("admin", "Admin@123");
    }

    /** Logs in, opens project 滨海花园 from the project tab, then 能耗 → 控制. */
    protected PControlActivity controlCentre(String user, String password) {
        MainActivity main = login(user, password);
        clickRow(tab(main, R.id.nav_project, ProjectFragment.class).findViewById(R.id.rvList), "滨海花园");
        ProjectDetailsActivity details = next(main, ProjectDetailsActivity.class);
        // The project details screen's view tagged "2" leads to the energy screen.
        details.getWindow().getDecorView().findViewWithTag("2").performClick();
        PEnergyActivity energy = next(details, PEnergyActivity.class);
        // Position 2 of the energy list opens the control centre.
        clickItem(energy.findViewById(R.id.lvList), 2);
        return next(energy, PControlActivity.class);
    }

    /** 设备管理 → the box of the list → its circuits, once they have arrived. */
    protected SwitchActivity breakerBox(PControlActivity control) {
        return breakerBox(boxList(control));
    }

    /** 设备管理: the breaker boxes of the project. */
    protected PMacListActivity boxList(PControlActivity control) {
        // The entry is found by its label, so this still works when rights shrink the menu to one
        // row.
        clickItem(control.findViewById(R.id.list), string(R.string.control_tig1));
        return next(control, PMacListActivity.class);
    }

    protected SwitchActivity breakerBox(PMacListActivity list) {
        // The box is found by its name in the list.
        clickRow(list.findViewById(R.id.rvList), "1栋101配电箱");
        SwitchActivity box = next(list, SwitchActivity.class);
        // channelData stays null until the circuits arrive, and the tests read it directly.
        until("the circuits", () -> box.channelData != null);
        return box;
    }

    /** The texts of the circuit grid's cells. */
    protected List<String> cells(SwitchActivity box) {
        RecyclerView grid = box.findViewById(R.id.rvList);
        // Without a measure and layout pass the RecyclerView has no child views, and the cells
        // would be empty.
        layout(grid);
        List<String> cells = new ArrayList<>();
        // Only children that fit the laid-out area are counted, which is enough for three
        // circuits.
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.add(texts(grid.getChildAt(i)));
        }
        return cells;
    }

    /** The view or its first descendant that passes the test, or null. */
    protected static View first(View view, Predicate<View> test) {
        // Checks in depth-first pre-order, so a passing view wins over its descendants.
        if (test.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The box drops off the network, on the server. */
    protected void offline(String mac) {
        // Goes through the box-level change, which sets the box's online field to 0.
        change(mac, box -> box.addProperty("online", 0));
    }

    /** Changes a circuit of a box on the server, under its lock. */
    protected void change(String mac, int addr, Consumer<JsonObject> change) {
        // Turns a circuit edit into a box edit by looking up the circuit at addr inside the box.
        change(mac, box -> change.accept(State.circuit(box, addr)));
    }

    protected JsonObject circuit(String mac, int addr) {
        // Holds the state's lock while reading, and deepCopy keeps later server updates from
        // changing the returned object.
        synchronized (server.getState()) {
            return State.circuit(server.getState().box(mac), addr).deepCopy();
        }
    }

    protected String dialogText() {
        return texts(ShadowDialog.getLatestDialog().findViewById(R.id.message));
    }

    /** Confirms the latest yes/no dialog. */
    protected void confirm() {
        // idle runs the work the confirmation starts before the caller checks anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.qrButton).performClick();
        idle();
    }

    /** Picks an entry of the latest bottom list dialog. */
    protected void pick(String entry) {
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.lvList), entry);
    }

    /** The texts each row of a list shows, joined by spaces. */
    protected static List<String> rows(View list) {
        // getView(i, null, …) builds a fresh row for every adapter position, so rows that are off
        // screen are included too.
        AdapterView<?> view = (AdapterView<?>) list;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            rows.add(texts(view.getAdapter().getView(i, null, (ViewGroup) view)));
        }
        return rows;
    }

    protected void clickItem(View list, int position) {
        ((AdapterView<?>) list).performItemClick(null, position, position);
        idle();
    }

    /** Clicks the row of a list that shows the text. */
    protected void clickItem(View list, String text) {
        // The first row whose text contains the given text wins, so a substring is enough to
        // match.
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    /** Waits for the row of a list (recycler or adapter view) that shows the text and clicks it. */
    protected void clickRow(ViewGroup list, String text) {
        // A one-element array lets the lambda store its result. The loop does not stop early, so
        // the last matching child is the one clicked.
        View[] row = new View[1];
        until("row " + text, () -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // Clicks the row itself if it has a listener, otherwise its first clickable descendant. If
        // neither exists, the call fails on null.
        first(row[0], View::hasOnClickListeners).performClick();
        idle();
    }

    protected static void layout(View view) {
        // A fixed exact size of 1080×4000 pixels gives lists room to lay out their rows under
        // Robolectric.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Any TextView subclass returns its own text, an AdapterView with an adapter returns its rows,
     * and a ViewGroup joins its children's non-empty texts with spaces. For example, a cell
     * holding "照明" and "690瓦" yields "照明 690瓦". Other views give "".
     */
    protected static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) return String.join(" ", rows(view));
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) s.append(s.length() > 0 ? " " : "").append(t);
            }
        }
        return s.toString();
    }
}
