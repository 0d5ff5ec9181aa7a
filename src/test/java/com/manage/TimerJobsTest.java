/*
 * Drives the project's timer screens end to end through the control menu, checking both what the
 * lists show and the timing records read back through held. Each test opens its screen with
 * control, reads rows with count and rowText, and waits with until for lists that fill only after
 * a reload. The add and edit forms share deviceAndCircuits, which fills the device and circuit
 * rows through their picker screens before the other rows are set. A save is judged twice: first
 * by the form finishing, then by the fields of the new record, which sits at index 6 of
 * held("timings") after the six held at the start.
 */
package com.manage;

import static com.manage.server.State.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.AddBuiltTimerActivity;
import com.manage.activity.AddLatitudeActivity;
import com.manage.activity.AddLatitudeEditActivity;
import com.manage.activity.AddLatitudeTimerActivity;
import com.manage.activity.BuiltInTimerActivity;
import com.manage.activity.LatitudeTimerActivity;
import com.manage.activity.ListChannelActivity;
import com.manage.activity.ListDevice1Activity;
import com.manage.activity.ListDeviceActivity;
import com.manage.activity.R;

import org.junit.Test;

/** The device timers of a project (built-in, sunrise and sunset) and a device's coordinates. */
public class TimerJobsTest extends ControlMenuJobTest {

    /** In a timer form, picks row device of its device picker and rows circuits of its circuit picker. */
    private void deviceAndCircuits(Activity form, Class<? extends Activity> picker, int device, int... circuits) {
        // Row 0 of the form's list opens the device picker and row 1 the circuit picker, in that
        // order; returnResult carries each picker's choice back into the form before the next row
        // is tapped.
        ListView rows = form.findViewById(R.id.list);
        tap(rows, 0, R.id.item);
        Activity devices = next(form, picker);
        tap((RecyclerView) devices.findViewById(R.id.rvList), device);
        returnResult(devices, form);
        tap(rows, 1, R.id.item);
        ListChannelActivity channels = next(form, ListChannelActivity.class);
        // Each listed circuit row is tapped once, so all of them end up chosen. For example,
        // circuit rows 1 and 2 make the form list two circuit names and send addresses 2 and 3.
        for (int circuit : circuits) {
            tap((RecyclerView) channels.findViewById(R.id.rvList), circuit);
        }
        returnResult(channels, form);
    }

    @Test
    public void listSearchAndDeleteBuiltInTimers() {
        BuiltInTimerActivity screen = control(R.string.control_tig5, BuiltInTimerActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        // P1001's built-in timers: two on 8C1F64A10001, one on 8C1F64A10002; not the sunrise/sunset ones.
        until("timers", () -> count(list) == 3);
        assertTrue(rowText(list, 1).contains("8C1F64A10001|照明|07:30:00|" + string(R.string.mac_line_yt) + "|1,2,3,4,5"));
        // Lowercase "a10002" still finds 8C1F64A10002, so the search ignores case.
        search(screen.findViewById(R.id.edSearch), "a10002");
        until("search", () -> count(list) == 1 && rowText(list, 1).contains("8C1F64A10002|电梯"));
        // An empty search brings back all three rows.
        search(screen.findViewById(R.id.edSearch), "");
        until("all again", () -> count(list) == 3);

        // The delete icon puts the list into selection mode, where pick ticks rows and
        // tv_delete_code counts them, here two.
        screen.findViewById(R.id.ivDelete).performClick();
        pick(list, 1);
        pick(list, 2);
        assertEquals(string(R.string.timer_delete) + "（2）", text(screen, R.id.tv_delete_code));
        screen.findViewById(R.id.tv_delete_code).performClick();
        confirm();
        until("reloaded list", () -> count(list) == 1 && string(R.string.s_submitted).equals(toast()));
        assertTrue(rowText(list, 1).contains("8C1F64A10002"));
        // Six held records minus the two deleted leaves four.
        assertEquals(4, held("timings").size());
        // The deleted rows leave the selection, so the next delete sends only the row chosen now.
        assertEquals(string(R.string.timer_delete) + "（0）", text(screen, R.id.tv_delete_code));
        pick(list, 1);
        screen.findViewById(R.id.tv_delete_code).performClick();
        confirm();
        until("emptied list", () -> count(list) == 0);
        // Deleting the last shown timer leaves three held records, none of which this list shows.
        assertEquals(3, held("timings").size());
    }

    @Test
    public void addSingleTimerToTwoCircuits() {
        BuiltInTimerActivity screen = control(R.string.control_tig5, BuiltInTimerActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        tap(screen, "Add");
        AddBuiltTimerActivity add = next(screen, AddBuiltTimerActivity.class);
        // Saved without a device: the tip, nothing sent.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(string(R.string.timer_select_mac), tip());
        assertEquals(6, held("timings").size());

        // Device row 0 (8C1F64A10001) with circuit rows 1 and 2; form row 1 then lists both
        // circuit names.
        deviceAndCircuits(add, ListDeviceActivity.class, 0, 1, 2);
        ListView rows = add.findViewById(R.id.list);
        assertTrue(rowText(rows, 1).contains("照明,空调插座"));
        // Row 3 sets the time and row 4 the on/off choice, where option 1 is sent as status false.
        tap(rows, 3, R.id.item);
        pickTime(20, 15);
        tap(rows, 4, R.id.item);
        choose(1);
        add.findViewById(R.id.btnSave).performClick();
        until("saved", () -> add.isFinishing());
        assertEquals(string(R.string.s_submitted), toast());

        // Resuming the list screen makes it reload, and the new timer becomes its fourth row.
        resume(screen);
        until("reloaded list", () -> count(list) == 4);
        assertTrue(rowText(list, 4).contains("照明,空调插座") && rowText(list, 4).contains(string(R.string.mac_line_yd)));
        // Circuit rows 1 and 2 are sent as addresses 2 and 3. A single timer's time carries a date
        // in front of 20:15:00, so only its end is compared.
        assertEquals("8C1F64A10001 2,3 false", fields(held("timings").get(6), "mac", "channelAddrs", "status"));
        assertTrue(str(held("timings").get(6), "time").endsWith(" 20:15:00"));
    }

    @Test
    public void addCyclicTimerAndEditOne() {
        BuiltInTimerActivity screen = control(R.string.control_tig5, BuiltInTimerActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        tap(screen, "Add");
        AddBuiltTimerActivity add = next(screen, AddBuiltTimerActivity.class);
        deviceAndCircuits(add, ListDeviceActivity.class, 0, 1);
        ListView rows = add.findViewById(R.id.list);
        // Option 1 on row 2 makes the timer cyclic. That puts the days on row 4 and moves the
        // on/off choice to row 5, which the edit below relies on.
        tap(rows, 2, R.id.item);
        choose(1);
        tap(rows, 3, R.id.item);
        pickTime(6, 45);
        tap(rows, 4, R.id.item);
        // Every day is ticked; Sun, Mon, Wed and Fri unticked leave Tue, Thu and Sat.
        untick(add, 0, 1, 3, 5);
        add.findViewById(R.id.btnSave).performClick();
        until("saved", () -> add.isFinishing());
        // A cyclic timer's time has no date, its days go out as 2,4,6, and the untouched on/off
        // row sends status true.
        assertEquals("2 06:45:00 2,4,6 true", fields(held("timings").get(6), "channelAddrs", "time", "weekday", "status"));

        // Reopened it shows the same days; switched to 07:00 and Off, its days kept.
        resume(screen);
        until("reloaded list", () -> count(list) == 4);
        // Picking a row outside delete mode opens the same add form, filled with that timer for
        // editing.
        pick(list, 4);
        AddBuiltTimerActivity edit = next(screen, AddBuiltTimerActivity.class);
        ListView editRows = edit.findViewById(R.id.list);
        assertTrue(rowText(editRows, 4).contains("周2,周4,周6"));
        tap(editRows, 3, R.id.item);
        pickTime(7, 0);
        // Row 5 is the on/off choice in cyclic mode, and option 1 turns it off. The changed values
        // show at index 6, so the edit rewrites that record rather than adding one.
        tap(editRows, 5, R.id.item);
        choose(1);
        edit.findViewById(R.id.btnSave).performClick();
        until("saved", () -> edit.isFinishing());
        assertEquals("2 07:00:00 2,4,6 false", fields(held("timings").get(6), "channelAddrs", "time", "weekday", "status"));
        resume(screen);
        until("reloaded list", () -> count(list) == 4 && rowText(list, 4).contains("07:00:00"));
    }

    @Test
    public void listAndDeleteSunriseSunsetTimers() {
        LatitudeTimerActivity screen = control(R.string.control_tig7, LatitudeTimerActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        // The test waits for any row and then asserts exactly two, so a list that fills with too
        // many rows fails instead of passing the wait.
        until("timers", () -> count(list) > 0);
        assertEquals(2, count(list));
        assertTrue(rowText(list, 1).contains(string(R.string.mac_sunset_trigger)));
        assertTrue(rowText(list, 2).contains("8C1F64A10002") && rowText(list, 2).contains(string(R.string.mac_sunrise_trigger)));

        screen.findViewById(R.id.ivDelete).performClick();
        // A single tick on cbMaclinlist selects both rows, since one delete empties the list.
        screen.findViewById(R.id.cbMaclinlist).performClick();
        screen.findViewById(R.id.tv_delete_code).performClick();
        confirm();
        until("emptied list", () -> count(list) == 0 && string(R.string.s_submitted).equals(toast()));
        // Every held record left has type 1, a type neither removed timer had; the sunset timer
        // added below is sent as type 3.
        assertTrue(held("timings").stream().allMatch(t -> str(t, "type").equals("1")));
    }

    @Test
    public void addSunsetTimerAndEditADelay() {
        LatitudeTimerActivity screen = control(R.string.control_tig7, LatitudeTimerActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        tap(screen, "Add");
        AddLatitudeTimerActivity add = next(screen, AddLatitudeTimerActivity.class);
        // 8C1F64A10002 (the second box with advanced timing), its 进线总闸.
        deviceAndCircuits(add, ListDevice1Activity.class, 1, 0);
        ListView rows = add.findViewById(R.id.list);
        // Every day is ticked; all but Mon and Fri unticked.
        tap(rows, 2, R.id.item);
        untick(add, 0, 2, 3, 4, 6);
        tap(rows, 3, R.id.item);
        // Option 1 in row 3's bottom sheet is the trigger that is sent as type 3.
        chooseBottom(1);
        tap(rows, 4, R.id.item);
        // Row 4 opens a separate screen for the signed offset, and -300 is sent unchanged in the
        // record's time field.
        AddLatitudeEditActivity delay = next(add, AddLatitudeEditActivity.class);
        ((EditText) delay.findViewById(R.id.etValue)).setText("-300");
        tap(delay, "Save");
        returnResult(delay, add);
        tap(rows, 5, R.id.item);
        choose(1);
        add.findViewById(R.id.btnSave).performClick();
        until("saved", () -> add.isFinishing());
        // Mon and Fri come back as weekday 15, digits run together, unlike the comma list of
        // built-in timers.
        assertEquals("8C1F64A10002 1 -300 3 15 false", fields(held("timings").get(6), "mac", "channelAddrs", "time", "type", "weekday", "status"));

        // Reopened it shows the same days; its delay changed, its days kept.
        resume(screen);
        until("reloaded list", () -> count(list) == 3);
        // The new timer follows the two existing ones, so it is the third row.
        pick(list, 3);
        AddLatitudeTimerActivity edit = next(screen, AddLatitudeTimerActivity.class);
        assertTrue(rowText((ListView) edit.findViewById(R.id.list), 2).contains("周1,周5"));
        tap((ListView) edit.findViewById(R.id.list), 4, R.id.item);
        AddLatitudeEditActivity editDelay = next(edit, AddLatitudeEditActivity.class);
        assertEquals("-300", text(editDelay, R.id.etValue));
        ((EditText) editDelay.findViewById(R.id.etValue)).setText("900");
        tap(editDelay, "Save");
        returnResult(editDelay, edit);
        edit.findViewById(R.id.btnSave).performClick();
        until("saved", () -> edit.isFinishing());
        // Only the offset changes: time becomes 900, while type 3 and days 15 stay as saved.
        assertEquals("900 3 15", fields(held("timings").get(6), "time", "type", "weekday"));
    }

    @Test
    public void readAndSetDeviceCoordinates() {
        LatitudeTimerActivity screen = control(R.string.control_tig7, LatitudeTimerActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        until("timers", () -> count(list) == 2);
        pick(list, 1);
        AddLatitudeTimerActivity edit = next(screen, AddLatitudeTimerActivity.class);
        // The coordinates screen opens for the picked timer's device, 8C1F64A10001.
        edit.findViewById(R.id.ivSetLatitude).performClick();
        AddLatitudeActivity coords = next(edit, AddLatitudeActivity.class);
        assertEquals("8C1F64A10001", text(coords, R.id.tvMac));
        // The box has none yet: reading asks it to report, and it reports its project's site.
        tap(coords, "Read from device");
        until("coordinates", () -> text(coords, R.id.etLatitude).length() > 0);
        assertEquals("22.5405 113.9344", text(coords, R.id.etLatitude) + " " + text(coords, R.id.etLongitude));

        ((EditText) coords.findViewById(R.id.etLatitude)).setText("95");
        // Latitude 95 is refused with the out-of-range toast.
        coords.findViewById(R.id.btnSave).performClick();
        until("refused", () -> "经纬度超出范围".equals(toast()));
        ((EditText) coords.findViewById(R.id.etLatitude)).setText("22.55");
        ((EditText) coords.findViewById(R.id.etLongitude)).setText("113.95");
        coords.findViewById(R.id.btnSave).performClick();
        until("saved", () -> string(R.string.s_submitted).equals(toast()));
        ((EditText) coords.findViewById(R.id.etLatitude)).setText("");
        tap(coords, "Read from device");
        until("coordinates", () -> text(coords, R.id.etLatitude).equals("22.55") && text(coords, R.id.etLongitude).equals("113.95"));
    }
}
