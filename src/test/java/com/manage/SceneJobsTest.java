/*
 * Drives P1001's scenes from the control menu: listing and deleting, creating one with circuits
 * and a timer, running and stopping it, editing its circuits, name and timers, and pushing its
 * schedule to device timers. After each action the test reads the server's held scenes, timings or
 * circuit states and checks them alongside what the screens show. scenes opens the list and waits
 * for its two scenes; edit opens one of them and waits for its circuits. scene, timer and oc read
 * back from the server state what an action changed.
 */
package com.manage;

import static com.manage.server.State.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.manage.activity.AddSceneActivity;
import com.manage.activity.AddTimerActivity;
import com.manage.activity.EditSceneActivity;
import com.manage.activity.R;
import com.manage.activity.SceneActivity;
import com.manage.activity.SceneNameActivity;
import com.manage.activity.SelectSceneChannelActivity;
import com.manage.activity.SyncTimerActivity;
import com.manage.activity.TimerActivity;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A project's scenes, their circuits and timers, and their schedule pushed to device timers. */
public class SceneJobsTest extends ControlMenuJobTest {

    /** P1001's scenes: 回家模式 (8C1F64A10001 circuits 2 and 3, two timers) and 离家模式, then the add cell. */
    private SceneActivity scenes() {
        // The grid shows the two scenes and then the add cell, so it has three cells.
        SceneActivity screen = control(R.string.control_tig2, SceneActivity.class);
        until("scenes", () -> screen.datas.size() == 2);
        return screen;
    }

    /** Opens the scene in cell of the grid once its circuits are shown. */
    private EditSceneActivity edit(SceneActivity screen, int cell) {
        // Cell 0 is 回家模式 and cell 1 離家模式's neighbour 离家模式.
        tap((GridView) screen.findViewById(R.id.list), cell, R.id.cell_item);
        EditSceneActivity edit = next(screen, EditSceneActivity.class);
        until("scene", () -> ((ListView) edit.findViewById(R.id.list2)).getCount() > 0);
        return edit;
    }

    private JsonObject scene(int id) {
        // The id is compared as text, so numeric and string ids in the state match alike; null
        // when no scene has it.
        return held("scenes").stream().filter(s -> str(s, "id").equals("" + id)).findFirst().orElse(null);
    }

    /** Time, weekday and status of timer i of 回家模式 on the server. */
    private String timer(int i) {
        // fields joins the values with single spaces: an empty weekday shows as two spaces, as in
        // " 21:30:00  false".
        return fields(scene(1).getAsJsonArray("timers").get(i).getAsJsonObject(), "time", "weekday", "status");
    }

    /** Whether circuit addr of 8C1F64A10001 is on (合闸). */
    private String oc(int addr) {
        synchronized (server.getState()) {
            // The circuit's "oc" value is "true" when closed and "false" when open.
            return str(State.circuit(server.getState().box("8C1F64A10001"), addr), "oc");
        }
    }

    @Test
    public void listAndDeleteScenes() {
        SceneActivity screen = scenes();
        GridView grid = screen.findViewById(R.id.list);
        // Two scenes plus the add cell.
        assertEquals(3, grid.getCount());
        assertTrue(rowText(grid, 0).contains("回家模式") && rowText(grid, 1).contains("离家模式"));
        tap(grid, 1, R.id.cell_delete);
        confirm();
        until("deleted", () -> string(R.string.s_delete_succes).equals(toast()) && screen.datas.size() == 1);
        // The server still holds two of its three scenes, one of them outside this list.
        assertEquals(2, held("scenes").size());
        assertEquals(2, grid.getCount());
    }

    @Test
    public void createSceneWithCircuitsAndTimer() {
        SceneActivity screen = scenes();
        GridView grid = screen.findViewById(R.id.list);
        // Cell 2 is the add cell.
        tap(grid, 2, R.id.cell_item);
        AddSceneActivity add = next(screen, AddSceneActivity.class);
        // Saved without a name: the hint, nothing sent.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(string(R.string.add_scene_name), toast());
        // Nothing reaches the server, so it still holds three scenes.
        assertEquals(3, held("scenes").size());

        ListView rows = add.findViewById(R.id.list);
        tap(rows, 0, R.id.item);
        SceneNameActivity name = next(add, SceneNameActivity.class);
        ((EditText) name.findViewById(R.id.edit)).setText("夜间模式");
        tap(name, "Save");
        returnResult(name, add);
        tap(rows, 1, R.id.item);
        SelectSceneChannelActivity channels = next(add, SelectSceneChannelActivity.class);
        RecyclerView grid2 = channels.findViewById(R.id.rvList);
        // Items 1 and 2 of the channel grid are circuits 2 and 3 of 8C1F64A10001.
        tap(grid2, 1, R.id.llItem);
        tap(grid2, 2, R.id.llItem);
        returnResult(channels, add);
        tap(rows, 2, R.id.item);
        TimerActivity timers = next(add, TimerActivity.class);
        tap(timers, "Add");
        AddTimerActivity timer = next(timers, AddTimerActivity.class);
        ListView timerRows = timer.findViewById(R.id.list);
        tap(timerRows, 0, R.id.item);
        choose(1);
        tap(timerRows, 1, R.id.item);
        pickTime(19, 0);
        // Every day is ticked; all but Sun and Sat unticked.
        tap(timerRows, 2, R.id.item);
        untick(timer, 1, 2, 3, 4, 5);
        tap(timerRows, 3, R.id.item);
        // Choice 0 of the status row switches the timer on, stored as "true".
        choose(0);
        timer.findViewById(R.id.btnSave).performClick();
        returnResult(timer, timers);
        ListView timerList = timers.findViewById(R.id.list);
        assertEquals(1, timerList.getCount());
        // Reopened it shows the same days, and saved unchanged keeps them.
        tap(timerList, 0, R.id.item);
        AddTimerActivity again = next(timers, AddTimerActivity.class);
        // The days are listed newest first, matching the stored weekday "7,6".
        assertTrue(rowText((ListView) again.findViewById(R.id.list), 2).contains("周7,周6"));
        again.findViewById(R.id.btnSave).performClick();
        returnResult(again, timers);
        returnResult(timers, add);
        assertTrue(rowText(rows, 0).contains("夜间模式"));
        add.findViewById(R.id.btnSave).performClick();
        // Saving sends the scene and finishes the screen once the server accepts it.
        until("saved", () -> add.isFinishing());

        // The new scene has id 4, its circuits grouped per box and its timer with id 3.
        assertEquals("夜间模式 [{\"mac\":\"8C1F64A10001\",\"addrs\":[2,3]}] [{\"timeId\":\"3\",\"status\":\"true\",\"time\":\"19:00:00\",\"weekday\":\"7,6\"}]",
                fields(scene(4), "sceneName", "devices", "timers"));
        returnResult(add, screen);
        until("listed", () -> screen.datas.size() == 3);
        assertTrue(rowText(grid, 2).contains("夜间模式"));
    }

    @Test
    public void runAndStopScene() {
        EditSceneActivity edit = edit(scenes(), 0);
        ListView circuits = edit.findViewById(R.id.list2);
        assertEquals(2, circuits.getCount());
        // Row 1 is 空调插座, shown with its current circuit state.
        assertTrue(rowText(circuits, 1).contains("空调插座") && rowText(circuits, 1).contains(string(R.string.mac_line_yd)));
        edit.findViewById(R.id.btn_edit_scene).performClick();
        // qr1Button runs the scene and closes both of its circuits; qr2Button below opens them.
        ShadowDialog.getLatestDialog().findViewById(R.id.qr1Button).performClick();
        until("run", () -> string(R.string.s_submitted).equals(toast()));
        assertEquals("true true", oc(2) + " " + oc(3));
        // The screen reads the circuits again 8 s later.
        wait(8000);
        // Only after the re-read do the rows show both circuits on.
        until("circuits on", () -> rowText(circuits, 0).contains(string(R.string.mac_line_yt)) && rowText(circuits, 1).contains(string(R.string.mac_line_yt)));

        edit.findViewById(R.id.btn_edit_scene).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qr2Button).performClick();
        until("stopped", () -> oc(2).equals("false") && oc(3).equals("false"));
    }

    @Test
    public void runSceneNamesTheCircuitThatRefused() {
        EditSceneActivity edit = edit(scenes(), 1);
        edit.findViewById(R.id.btn_edit_scene).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qr1Button).performClick();
        // 电梯 of 8C1F64A10002 is locked remotely: the box refuses, the screen shows why.
        until("refused", () -> "1栋102总控器电梯回路已远程锁定".equals(toast()));
    }

    @Test
    public void editSceneCircuits() {
        EditSceneActivity edit = edit(scenes(), 0);
        ListView circuits = edit.findViewById(R.id.list2);
        tap(edit, "Add channel");
        SelectSceneChannelActivity channels = next(edit, SelectSceneChannelActivity.class);
        RecyclerView grid = channels.findViewById(R.id.rvList);
        // Each tap is sent at once: item 0 appends circuit 1, giving [2,3,1], and item 1 removes
        // circuit 2, giving [3,1].
        tap(grid, 0, R.id.llItem);
        until("added", () -> scene(1).toString().contains("[2,3,1]"));
        tap(grid, 1, R.id.llItem);
        until("removed", () -> scene(1).toString().contains("[3,1]"));
        returnResult(channels, edit);
        until("reloaded", () -> circuits.getCount() == 2 && rowText(circuits, 0).contains("总开关"));

        // Deleting row 1 removes circuit 3, leaving [1].
        tap(circuits, 1, R.id.delete);
        confirm();
        until("deleted", () -> scene(1).toString().contains("[1]"));
        until("reloaded", () -> circuits.getCount() == 1);
    }

    @Test
    public void renameScene() {
        SceneActivity screen = scenes();
        EditSceneActivity edit = edit(screen, 0);
        tap((ListView) edit.findViewById(R.id.list1), 0, R.id.item);
        SceneNameActivity name = next(edit, SceneNameActivity.class);
        assertEquals("回家模式", text(name, R.id.edit));
        ((EditText) name.findViewById(R.id.edit)).setText("回家模式（夏）");
        tap(name, "Save");
        // The name is saved on the server before the screen finishes, so the server check follows
        // the wait.
        until("saved", () -> name.isFinishing());
        assertEquals("回家模式（夏）", str(scene(1), "sceneName"));
        returnResult(name, edit);
        assertEquals("回家模式（夏）", text(edit, R.id.title));
        returnResult(edit, screen);
        until("listed", () -> screen.datas.size() == 2 && rowText((GridView) screen.findViewById(R.id.list), 0).contains("回家模式（夏）"));
    }

    @Test
    public void manageSceneTimers() {
        EditSceneActivity edit = edit(scenes(), 0);
        tap((ListView) edit.findViewById(R.id.list1), 1, R.id.item);
        TimerActivity timers = next(edit, TimerActivity.class);
        ListView list = timers.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        // A one-time timer added: its time picked, the default state (off) kept.
        tap(timers, "Add");
        AddTimerActivity add = next(timers, AddTimerActivity.class);
        tap((ListView) add.findViewById(R.id.list), 1, R.id.item);
        pickTime(21, 30);
        add.findViewById(R.id.btnSave).performClick();
        until("added", () -> add.isFinishing());
        returnResult(add, timers);
        assertEquals(3, list.getCount());
        assertTrue(timer(2).endsWith(" 21:30:00  false"));

        // The 23:00 daily timer (the second row) switched to on: that row shows it, the first keeps its state.
        tap(list, 1, R.id.item);
        AddTimerActivity change = next(timers, AddTimerActivity.class);
        tap((ListView) change.findViewById(R.id.list), 3, R.id.item);
        choose(0);
        change.findViewById(R.id.btnSave).performClick();
        until("changed", () -> change.isFinishing());
        returnResult(change, timers);
        // Timer 1 is the 23:00 one; the first timer's row still shows the open label.
        assertEquals("23:00:00 1,2,3,4,5,6,7 true", timer(1));
        assertTrue(rowText(list, 0).contains("18:30|1,2,3,4,5|" + string(R.string.timer_open)));
        assertTrue(rowText(list, 1).contains("23:00|1,2,3,4,5,6,7|" + string(R.string.timer_open)));

        tap(list, 0, R.id.delete);
        confirm();
        until("deleted", () -> list.getCount() == 2);
        assertEquals(2, scene(1).getAsJsonArray("timers").size());
        // With the first timer deleted the added one moves up to index 1.
        assertTrue(timer(1).endsWith(" 21:30:00  false"));
    }

    @Test
    public void pushScheduleToDeviceTimers() {
        EditSceneActivity edit = edit(scenes(), 0);
        tap(edit, string(R.string.timer_sync));
        SyncTimerActivity sync = next(edit, SyncTimerActivity.class);
        ListView list = sync.findViewById(R.id.listview);
        until("bindings", () -> count(list) == 2);
        assertTrue(rowText(list, 1).contains(string(R.string.sync_wxf)) && rowText(list, 1).contains("照明,空调插座"));
        // The header checkbox selects every binding before the push.
        sync.findViewById(R.id.cb_maclinlist).performClick();
        sync.findViewById(R.id.tv_delete_code).performClick();
        confirm();
        until("pushed", () -> string(R.string.s_submitted).equals(toast()));
        until("reloaded", () -> count(list) == 2 && rowText(list, 1).contains(string(R.string.sync_yts)) && rowText(list, 2).contains(string(R.string.sync_yts)));
        // The push adds the scene's two timers to the six timings the server held, at indices 6
        // and 7, each on circuits 2 and 3.
        assertEquals(8, held("timings").size());
        assertEquals("8C1F64A10001 2,3 18:30:00 1,2,3,4,5 true", fields(held("timings").get(6), "mac", "channelAddrs", "time", "weekday", "status"));
        assertEquals("8C1F64A10001 2,3 23:00:00 1,2,3,4,5,6,7 false", fields(held("timings").get(7), "mac", "channelAddrs", "time", "weekday", "status"));
    }
}
