/*
 * Robolectric tests of the alarm work: the alarm tab's paging and filters, the dialog opened from
 * an alarm row, the history screen opened from a home tab counter, batch handling, the new-alarm
 * popup and the choice of which alarm types pop up. Tests add alarms to the server state with
 * `addAlarm` before logging in, drive the screens, then poll the state for `processStatus` and the
 * box's `alarmState`. Every read or change of the state holds its lock. `infos` reads the type
 * text of the rows on screen, and `openAlarm` always opens the first row, so the expected alarm
 * must sort first.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.manage.activity.AlertsActivity;
import com.manage.activity.MacAlarmActivity;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.NewAlarmActivity;
import com.manage.activity.R;
import com.manage.activity.databinding.ItemFmAlarmBinding;
import com.manage.activity.databinding.ItemMacAlarmBinding;
import com.manage.common.StaticDatas;
import com.manage.fragment.AlarmFragment;
import com.manage.fragment.HomeFragment;
import com.manage.fragment.MeFragment;
import com.manage.server.State;
import com.manage.toole.Tooles;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** The alarm tab, the alarm dialog, the alarm history, the new-alarm popup and the popup settings. */
public class AlarmJobsTest extends JobTest {
    /** The app's statics outlive a test under Robolectric; a new process starts with these. */
    @Test
    public void triageLiveAlarmsOnTheAlarmTab() {
        // Twelve alarms of type 1002 on one box, 7 to 18 hours old, are added to those the server
        // already holds.
        for (int i = 0; i < 12; i++) {
            addAlarm("8C1F64A10005", 1002, State.now().minusHours(7 + i), 0);
        }
        View tab = tab(loginAdmin(), R.id.nav_alarm, AlarmFragment.class);
        RecyclerView list = tab.findViewById(R.id.rvList);
        // The tab loads 20 alarms per page; the swipe at the list's end brings the remaining 3, so
        // 23 alarms are shown in all.
        until("the first page", () -> list.getAdapter().getItemCount() == 20);
        swipeUp(tab.findViewById(R.id.refreshLayout), list);
        until("the second page", () -> list.getAdapter().getItemCount() == 23);

        // The left filter with cb2 toggled leaves 13 alarms, the 12 added here and one more, all
        // with the same offline text.
        tab.findViewById(R.id.llLeft).performClick();
        tab.findViewById(R.id.cb2).performClick();
        tab.findViewById(R.id.btnConfirm).performClick();
        until("the offline alarms", () -> list.getAdapter().getItemCount() == 13);
        assertTrue(infos(list).stream().allMatch("离线报警"::equals));

        // Toggling cb2 again clears the type filter, and the list goes back to its first 20 rows.
        tab.findViewById(R.id.llLeft).performClick();
        tab.findViewById(R.id.cb2).performClick();
        tab.findViewById(R.id.btnConfirm).performClick();
        until("all alarms again", () -> list.getAdapter().getItemCount() == 20);
        // The right filter with tvYcl leaves 4 alarms; the first three rows' types are checked in
        // their order.
        tab.findViewById(R.id.llRight).performClick();
        tab.findViewById(R.id.tvYcl).performClick();
        until("the handled alarms", () -> list.getAdapter().getItemCount() == 4);
        assertEquals(List.of("温度报警", "短路报警", "分闸警示"), infos(list).subList(0, 3));
    }

    @Test
    public void handleAnAlarmAndResetItsSensor() {
        // The alarm is added with the current time, so it sorts first and is the one `openAlarm`
        // opens, as the id in the dialog confirms.
        long id = addAlarm("8C1F64B20007", 2002, State.now(), 0);
        MainActivity main = loginAdmin();
        RecyclerView list = tab(main, R.id.nav_alarm, AlarmFragment.class).findViewById(R.id.rvList);
        Dialog dialog = openAlarm(list);
        assertEquals("" + id, text(dialog.getWindow().getDecorView(), R.id.tvGdh));
        // btn1 handles the alarm: the server sets `processStatus` to 2 and the box gains an
        // `alarmState`, both polled under the lock.
        dialog.findViewById(R.id.btn1).performClick();
        until("the handling", () -> string(R.string.s_deal_succes).equals(toast()));
        until("the alarm handled and the sensor reset", () -> {
            synchronized (server.getState()) {
                return State.integer(server.getState().find("alarms", "id", id), "processStatus") == 2
                        && server.getState().box("8C1F64B20007").has("alarmState");
            }
        });
        // After the list refreshes, the same alarm opens without its handle button.
        wait(800);
        assertEquals(View.GONE, openAlarm(list).findViewById(R.id.btn1).getVisibility());
    }

    @Test
    public void openMaintenanceFromAnAlarm() {
        MainActivity main = loginAdmin();
        RecyclerView list = tab(main, R.id.nav_alarm, AlarmFragment.class).findViewById(R.id.rvList);
        // btn2 of the first alarm opens the maintenance editor with label 4 and that alarm's id
        // and box MAC as extras.
        openAlarm(list).findViewById(R.id.btn2).performClick();
        MacMainEditActivity edit = next(main, MacMainEditActivity.class);
        assertEquals(4, edit.getIntent().getIntExtra("label", 0));
        assertEquals("8", edit.getIntent().getStringExtra("alarmId"));
        assertEquals("8C1F64B20003", edit.getIntent().getStringExtra("mac"));
    }

    @Test
    public void callTheSiteContact() {
        MainActivity main = loginAdmin();
        RecyclerView list = tab(main, R.id.nav_alarm, AlarmFragment.class).findViewById(R.id.rvList);
        // The call button starts ACTION_CALL with a tel: URI of the contact's number, taken here
        // as the next started activity.
        openAlarm(list).findViewById(R.id.btnTel).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void searchTheAlarmHistory() {
        MacAlarmActivity history = alarmHistory(R.id.llAlarmTotal);
        // Moving the start date 30 days back widens the history to 7 alarms.
        pickDate(history.findViewById(R.id.startTime), LocalDate.now().minusDays(30).toString());
        RecyclerView list = history.findViewById(R.id.rvList);
        until("the alarms of 30 days", () -> list.getAdapter().getItemCount() == 7);

        history.findViewById(R.id.llAlarm).performClick();
        // The type popup's item 1 narrows the list to 3 alarms.
        pickFromPopup(1);
        until("the pre-alarms", () -> list.getAdapter().getItemCount() == 3);
        EditText search = history.findViewById(R.id.edSearch);
        // The search runs on the keyboard's search action, not on each change, and matches part of
        // the MAC.
        search.setText("A1000");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the pre-alarms of the MAC", () -> infos(list).equals(List.of("漏电预警", "分闸警示")));
        // The state popup's item 2 then leaves only the handled alarm.
        history.findViewById(R.id.llState).performClick();
        pickFromPopup(2);
        until("the handled one", () -> infos(list).equals(List.of("分闸警示")));
    }

    @Test
    public void aRangeOverNinetyDaysIsRefused() {
        MacAlarmActivity history = alarmHistory(R.id.llUntreated);
        RecyclerView list = history.findViewById(R.id.rvList);
        // A start 90 days back is refused with the interval toast, and an end before the start
        // with the order toast.
        pickDate(history.findViewById(R.id.startTime), LocalDate.now().minusDays(90).toString());
        assertEquals(string(R.string.s_alarm_interval), toast());
        pickDate(history.findViewById(R.id.endTime), LocalDate.now().minusDays(91).toString());
        assertEquals(string(R.string.s_alarm_start_end), toast());
        // Half a second of waiting lets any reload arrive; the list must still hold no rows.
        wait(500);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void batchHandleAlarms() {
        MacAlarmActivity history = alarmHistory(R.id.llUntreated);
        pickDate(history.findViewById(R.id.startTime), LocalDate.now().minusDays(30).toString());
        RecyclerView list = history.findViewById(R.id.rvList);
        until("the untreated alarms of 30 days", () -> list.getAdapter().getItemCount() == 5);
        // tvDispose enters selection mode; with nothing selected, the process button shows a
        // dialog with the s_bj_toast1 message instead of sending.
        history.findViewById(R.id.tvDispose).performClick();
        history.findViewById(R.id.btnProcessing).performClick();
        assertEquals(string(R.string.s_bj_toast1), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), com.vivo.push.R.id.message));

        // Select-all takes all 5 alarms, and tapping the first row removes it again, so the button
        // counts 4.
        history.findViewById(R.id.cbSelectAll).performClick();
        idle();
        list.getChildAt(0).performClick();
        assertEquals(string(R.string.s_ljcl) + "(4)", text(history, R.id.btnProcessing));
        history.findViewById(R.id.btnProcessing).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qrButton).performClick();
        // After confirming, the reload leaves the 1 alarm that was not selected.
        until("the list reloaded", () -> string(R.string.s_deal_succes).equals(toast()) && list.getAdapter().getItemCount() == 1);
        synchronized (server.getState()) {
            // Alarms 1, 4, 5 and 11 are handled (status 2); alarm 8, the first row that was
            // unselected, stays at 0.
            for (int id : new int[]{1, 4, 5, 8, 11}) {
                assertEquals(id == 8 ? 0 : 2, State.integer(server.getState().find("alarms", "id", id), "processStatus"));
            }
        }
    }

    @Test
    public void aNewAlarmPopsUpAndIsHandled() {
        // A type 4 alarm added just before login pops up at once with its id, project, room and
        // type text, which `Tooles.csHandover` derives from the type name.
        long id = addAlarm("8C1F64A10001", 4, State.now(), 0);
        NewAlarmActivity popup = next(loginAdmin(), NewAlarmActivity.class);
        assertEquals("" + id, text(popup, R.id.tvGdh));
        assertEquals("滨海花园", text(popup, R.id.text1));
        assertEquals("1栋1单元101", text(popup, R.id.text2));
        assertEquals(Tooles.csHandover("过流报警", popup), text(popup, R.id.text4));
        // Handling from the popup closes it at once; the server's status change is polled for.
        popup.findViewById(R.id.btn1).performClick();
        assertTrue(popup.isFinishing());
        until("the alarm handled", () -> {
            synchronized (server.getState()) {
                return State.integer(server.getState().find("alarms", "id", id), "processStatus") == 2;
            }
        });
    }

    @Test
    public void chooseWhichAlarmTypesPopUp() {
        MainActivity main = loginAdmin();
        // The popup settings load after login; the rows are read only once all 6 entries are
        // there.
        until("the popup settings", () -> StaticDatas.alarmDatas.size() == 6);
        View me = tab(main, R.id.nav_me, MeFragment.class);
        ListView menu = me.findViewById(R.id.vList);
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        AlertsActivity alerts = next(main, AlertsActivity.class);
        ListView rows = alerts.findViewById(R.id.lv_alerts);
        assertTrue(toggle(rows, 0).isChecked());
        assertFalse(toggle(rows, 2).isChecked());

        // Each switch saves at once: turning row 0 off saves "2,4,5,7,1002", and turning row 2 on
        // adds 3 between 2 and 4.
        toggle(rows, 0).performClick();
        until("the first change saved", () -> popupConfig().equals("2,4,5,7,1002"));
        toggle(rows, 2).performClick();
        until("the second change saved", () -> popupConfig().equals("2,3,4,5,7,1002"));
    }

    private String popupConfig() {
        synchronized (server.getState()) {
            // Reads admin's saved popup types under the state's lock, a comma-separated list of
            // type numbers.
            return State.str(server.getState().user("admin"), "alarmPopup");
        }
    }

    private CheckBox toggle(ListView rows, int row) {
        // `getChildAt` gives the row at that index only while every row is laid out, as in this
        // short list.
        return rows.getChildAt(row).findViewById(R.id.tb_switch);
    }

    private long addAlarm(String mac, int type, LocalDateTime time, int processStatus) {
        // Adds the alarm to this test's server state.
        return addAlarm(server.getState(), mac, type, time, processStatus);
    }

    /** Adds an alarm of the type on the box at the time; its id. */
    static long addAlarm(State state, String mac, int type, LocalDateTime time, int processStatus) {
        // The lock makes taking the next id and adding the row one step for other holders of the
        // same lock, so two alarms never share an id.
        synchronized (state) {
            // The row holds empty value, threshold and unit, address 1, and the time formatted
            // with `State.TIME`, the form the server keeps.
            long id = state.nextId("alarms");
            state.list("alarms").add(State.obj("id", id, "mac", mac, "addr", 1, "typeNumber", type, "time", time.format(State.TIME),
                    "value", "", "threshold", "", "unit", "", "processStatus", processStatus));
            return id;
        }
    }

    /** The alarms of this month, from a counter of the home tab. */
    private MacAlarmActivity alarmHistory(int counter) {
        // `counter` is the view id of a home tab counter, such as the total or the untreated
        // alarms, which opens the history with its own filter.
        MainActivity main = loginAdmin();
        tab(main, R.id.nav_home, HomeFragment.class).findViewById(counter).performClick();
        MacAlarmActivity history = next(main, MacAlarmActivity.class);
        // The history is returned only after its loading view is gone, so its first page is in.
        until("the first page", () -> history.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        return history;
    }

    /** Taps the first alarm's status icon; the alarm dialog. */
    private Dialog openAlarm(RecyclerView list) {
        // Waits for at least one laid-out row, clicks its status icon and idles, so the dialog
        // exists when the latest dialog is taken.
        until("the alarms", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ivImage).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The alarm texts of the rows shown (alarm tab or alarm history). */
    private List<String> infos(RecyclerView list) {
        List<String> infos = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows attached to the list are read; the tab's rows bind as `ItemFmAlarmBinding`
            // and the history's as `ItemMacAlarmBinding`, and any other row type fails the cast.
            ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            infos.add((row instanceof ItemFmAlarmBinding ? ((ItemFmAlarmBinding) row).tvAlarmType : ((ItemMacAlarmBinding) row).tvAlarmType)
                    .getText().toString());
        }
        return infos;
    }

    /** Scrolls the list to its end and drags up on the refresh layout, asking for more. */
    private void swipeUp(View layout, RecyclerView list) {
        // Scrolling to the last item and idling lays the end of the list out before the drag.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        // A press at y 400 and a release at y 100, 100 ms later, make a 300-pixel upward drag with
        // no move events between them.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

}
