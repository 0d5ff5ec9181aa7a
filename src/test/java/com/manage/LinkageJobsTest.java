/*
 * Exercises the linkage-rule screens of project P1001: listing, viewing, creating, editing,
 * stopping, running and deleting rules. Each is checked on screen and in the rules the server
 * holds under cbScenes. rules opens the list from the control menu and waits for its two rules,
 * nested reads items of lists inside list rows, breakerBox and device make device choices, and
 * rule looks up a held rule by id. Edit flows open child screens with next and pass each result
 * back with returnResult before the parent form is saved.
 */
package com.manage;

import static com.manage.server.State.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.manage.activity.LinkageActivity;
import com.manage.activity.LinkageAlarmActivity;
import com.manage.activity.LinkageChannelActivity;
import com.manage.activity.LinkageConditionActivity;
import com.manage.activity.LinkageDEditActivity;
import com.manage.activity.LinkageDetailActivity;
import com.manage.activity.LinkageLineActivity;
import com.manage.activity.LinkageMacActivity;
import com.manage.activity.LinkageTimeActivity;
import com.manage.activity.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A project's linkage rules (智慧节电), their conditions and actions. */
public class LinkageJobsTest extends ControlMenuJobTest {

    /** P1001's rules: 漏电联动断电 (running) and 烟感联动 (stopped). */
    private LinkageActivity rules() {
        LinkageActivity screen = control(R.string.control_tig6, LinkageActivity.class);
        // The screen is ready once both of P1001's rules are listed.
        until("rules", () -> ((ListView) screen.findViewById(R.id.list)).getCount() == 2);
        return screen;
    }

    /** The item of the nested list in row of a detail or edit screen's outer list. */
    private View nested(ListView outer, int row, int item) {
        // Builds the outer row fresh from its adapter, then the nested lvList's view for item, so
        // no row needs to be on screen.
        ListView inner = outer.getAdapter().getView(row, null, outer).findViewById(R.id.lvList);
        return inner.getAdapter().getView(item, null, inner);
    }

    private JsonObject rule(int id) {
        // Held ids are compared as strings, so the int is turned into one. The result is null when
        // no held rule has that id.
        return held("cbScenes").stream().filter(s -> str(s, "id").equals("" + id)).findFirst().orElse(null);
    }

    /** Picks the only breaker box as the condition's device. */
    private void breakerBox(LinkageConditionActivity condition) {
        tap(condition, string(R.string.timer_select_mac1));
        LinkageMacActivity macs = next(condition, LinkageMacActivity.class);
        ListView boxes = macs.findViewById(R.id.alvList);
        // Waits until the single breaker box is listed, picks it at position 1, then hands the
        // choice back to the condition form.
        until("boxes", () -> count(boxes) == 1);
        pick(boxes, 1);
        returnResult(macs, condition);
    }

    /** Picks the device at this position of the action's device popup. */
    private void device(LinkageLineActivity line, int position) {
        tap(line, string(R.string.timer_device));
        // The device choice opens as a popup window whose content's first child is the list.
        ListView popup = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // Waits until more than one device is loaded before a position is picked.
        until("devices", () -> count(popup) > 1);
        pick(popup, position);
    }

    @Test
    public void listRulesWithStatus() {
        ListView list = rules().findViewById(R.id.list);
        View running = list.getAdapter().getView(0, null, list);
        View stopped = list.getAdapter().getView(1, null, list);
        assertEquals("漏电联动断电|", texts(running.findViewById(R.id.itemName)));
        // The running rule shows llStart and the stopped rule shows llStop.
        assertEquals(View.VISIBLE, running.findViewById(R.id.llStart).getVisibility());
        assertEquals("烟感联动|", texts(stopped.findViewById(R.id.itemName)));
        assertEquals(View.VISIBLE, stopped.findViewById(R.id.llStop).getVisibility());
    }

    @Test
    public void viewRuleConditionsAndActions() {
        LinkageActivity screen = rules();
        ListView list = screen.findViewById(R.id.list);
        tap(list, 0, R.id.rlItem);
        LinkageDetailActivity detail = next(screen, LinkageDetailActivity.class);
        until("detail", () -> text(detail, R.id.tvName).length() > 0);
        // The screen joins start and end with 至, while the server keeps the same range joined by ~
        // (see the edit test).
        assertEquals("2024-01-01 00:00 至 2030-12-31 23:59", text(detail, R.id.tvTime));
        assertEquals(string(R.string.linkage_condition1), text(detail, R.id.tvCondition));
        ListView conditions = detail.findViewById(R.id.lvList1);
        assertTrue(rowText(conditions, 0).contains("1栋101配电箱(8C1F64A10001)"));
        // The first condition of the first device row is 总开关 above 30mA.
        assertEquals("总开关|" + string(R.string.linkage_type3) + " " + string(R.string.linkage_value3) + " " + string(R.string.linkage_big) + " 30mA|",
                texts(nested(conditions, 0, 0).findViewById(R.id.llWSD)));
        ListView actions = detail.findViewById(R.id.lvList2);
        assertTrue(rowText(actions, 0).contains("1栋102总控器(8C1F64A10002)"));
        assertEquals("进线总闸|" + string(R.string.mac_fen) + " 漏电预警|", texts(nested(actions, 0, 0).findViewById(R.id.llWSD)));
    }

    @Test
    public void createRuleWithConditionAndAction() {
        LinkageActivity screen = rules();
        tap(screen, "Add");
        LinkageDEditActivity edit = next(screen, LinkageDEditActivity.class);
        ((EditText) edit.findViewById(R.id.edName)).setText("过载断电");
        // Saved without conditions: the hint, nothing sent.
        tap(edit, "Save");
        assertEquals(string(R.string.linkage_toast1), toast());
        // Nothing was sent, so the server still holds its three rules.
        assertEquals(3, held("cbScenes").size());

        // Any condition met, valid from 08:00 today until tomorrow.
        tap(edit, "Trigger");
        // The any-condition choice is saved as logicType 2.
        chooseBottom(1);
        tap(edit, "Valid time");
        LinkageTimeActivity time = next(edit, LinkageTimeActivity.class);
        tap(time, "Start time");
        // Only the start is set. The end stays at the form's default, which the saved timeRanges
        // show as 00:00 of a later date.
        pickTime(8, 0);
        tap(time, "Save");
        returnResult(time, edit);

        // Current of 照明 and 空调插座 of the only breaker box (8C1F64A10001): maximum above 25 A.
        tap(edit, "Add condition");
        LinkageConditionActivity condition = next(edit, LinkageConditionActivity.class);
        breakerBox(condition);
        // Current chosen, then the device picked again: the form starts over at power, the type
        // it then saves.
        ((RadioButton) condition.findViewById(R.id.rbDl)).performClick();
        breakerBox(condition);
        assertTrue(((RadioButton) condition.findViewById(R.id.rbGl)).isChecked());
        tap(condition, string(R.string.timer_line));
        LinkageChannelActivity lines = next(condition, LinkageChannelActivity.class);
        ListView circuits = lines.findViewById(R.id.lvList);
        // The box has three circuits; picking rows 1 and 2 is saved as addrs "2,3".
        until("circuits", () -> circuits.getCount() == 3);
        pick(circuits, 1);
        pick(circuits, 2);
        tap(lines, "OK");
        returnResult(lines, condition);
        ((RadioButton) condition.findViewById(R.id.rbDl)).performClick();
        ((RadioButton) condition.findViewById(R.id.rbZdz)).performClick();
        ((EditText) condition.findViewById(R.id.etValue1)).setText("25");
        // Current, maximum and 25 are set again after the device re-pick reset the form, so these
        // are the values saved.
        tap(condition, "Save");
        returnResult(condition, edit);

        // 进线总闸 of 8C1F64A10002 (second in the device popup) switched off, raising 过载报警.
        tap(edit, "Add action");
        LinkageLineActivity line = next(edit, LinkageLineActivity.class);
        RecyclerView grid = line.findViewById(R.id.rvList);
        // A circuit of the first device is dropped with it: saved then, the form asks for one.
        device(line, 1);
        tap(grid, 0, R.id.llItem);
        device(line, 2);
        tap(line, "Save");
        // Saving after the device change shows linkage_toast5, because the first device's circuit
        // was dropped.
        assertEquals(string(R.string.linkage_toast5), toast());
        tap(grid, 0, R.id.llItem);
        tap(line, string(R.string.timer_action));
        choose(1);
        // With cbAlarm ticked the action is saved as actionType "1,3". Rule 1's added action,
        // without it, saves "1".
        line.findViewById(R.id.cbAlarm).performClick();
        LinkageAlarmActivity alarm = next(line, LinkageAlarmActivity.class);
        // Position 2 of the right-hand alarm list is saved as alarmTypeNo 3.
        pick(alarm.findViewById(R.id.lvRight), 2);
        returnResult(alarm, line);
        tap(line, "Save");
        returnResult(line, edit);

        tap(edit, "Save");
        until("saved", () -> edit.isFinishing());
        // The new rule gets id 4, after the three held ones, with status 1 under P1001.
        JsonObject saved = rule(4);
        assertEquals("过载断电 1 P1001", fields(saved, "name", "status", "projectCode"));
        assertTrue(str(saved, "timeRanges").matches("\\d{4}-\\d\\d-\\d\\d 08:00~\\d{4}-\\d\\d-\\d\\d 00:00"));
        assertEquals("[{\"logicType\":2,\"mac\":\"8C1F64A10001\",\"addrs\":\"2,3\",\"elecType\":2,\"calcType\":3,\"compType\":1,\"compValue\":\"25\"}]",
                saved.get("conditions").toString());
        assertEquals("[{\"mac\":\"8C1F64A10002\",\"macName\":\"1栋102总控器\",\"title\":\"进线总闸\",\"addrs\":\"1\",\"actionType\":\"1,3\",\"alarmTypeNo\":3}]",
                saved.get("actions").toString());
        // The list reloads on resume and now shows three rules.
        resume(screen);
        until("listed", () -> ((ListView) screen.findViewById(R.id.list)).getCount() == 3);
    }

    @Test
    public void editRuleNameAndCondition() {
        LinkageActivity screen = rules();
        tap((ListView) screen.findViewById(R.id.list), 0, R.id.rlItem);
        LinkageDetailActivity detail = next(screen, LinkageDetailActivity.class);
        until("detail", () -> text(detail, R.id.tvName).length() > 0);
        tap(detail, "Edit");
        LinkageDEditActivity edit = next(detail, LinkageDEditActivity.class);
        assertEquals("漏电联动断电", text(edit, R.id.edName));
        ((EditText) edit.findViewById(R.id.edName)).setText("漏电联动断电（夜间）");
        // The first condition item of the form's first device row opens that condition, filled
        // with its threshold of 30.
        nested(edit.findViewById(R.id.lvList1), 0, 0).findViewById(R.id.llItem).performClick();
        LinkageConditionActivity condition = next(edit, LinkageConditionActivity.class);
        assertEquals("30", text(condition, R.id.etValue1));
        ((EditText) condition.findViewById(R.id.etValue1)).setText("50");
        tap(condition, "Save");
        returnResult(condition, edit);
        // A new action on 8C1F64A10001, then the rule's action moved to that device: both stay.
        tap(edit, "Add action");
        LinkageLineActivity added = next(edit, LinkageLineActivity.class);
        device(added, 1);
        tap((RecyclerView) added.findViewById(R.id.rvList), 1, R.id.llItem);
        tap(added, string(R.string.timer_action));
        choose(1);
        tap(added, "Save");
        returnResult(added, edit);
        // The rule's own action is now at row 1, after the added one. It is moved to device 1,
        // circuit 0 (总开关), and keeps its actionType and alarmTypeNo 12.
        nested(edit.findViewById(R.id.lvList2), 1, 0).findViewById(R.id.llItem).performClick();
        LinkageLineActivity moved = next(edit, LinkageLineActivity.class);
        device(moved, 1);
        tap((RecyclerView) moved.findViewById(R.id.rvList), 0, R.id.llItem);
        tap(moved, "Save");
        returnResult(moved, edit);
        tap(edit, "Save");
        until("saved", () -> edit.isFinishing());

        JsonObject saved = rule(1);
        assertEquals("[{\"mac\":\"8C1F64A10001\",\"macName\":\"1栋101配电箱\",\"title\":\"照明\",\"addrs\":\"2\",\"actionType\":\"1\",\"alarmTypeNo\":0},"
                + "{\"mac\":\"8C1F64A10001\",\"macName\":\"1栋101配电箱\",\"title\":\"总开关\",\"addrs\":\"1\",\"actionType\":\"1,3\",\"alarmTypeNo\":12}]",
                saved.get("actions").toString());
        assertEquals("漏电联动断电（夜间） 2024-01-01 00:00~2030-12-31 23:59", fields(saved, "name", "timeRanges"));
        assertEquals("[{\"logicType\":1,\"mac\":\"8C1F64A10001\",\"addrs\":\"1\",\"elecType\":3,\"calcType\":3,\"compType\":1,\"compValue\":\"50\"}]",
                saved.get("conditions").toString());
        assertTrue(saved.get("actions").toString().contains("\"addrs\":\"1\",\"actionType\":\"1,3\",\"alarmTypeNo\":12"));
        // Editing saves over rule 1, so the held count stays at three.
        assertEquals(3, held("cbScenes").size());
        resume(detail);
        // The detail screen reloads on resume and shows the new name.
        until("reloaded", () -> text(detail, R.id.tvName).equals("漏电联动断电（夜间）"));
    }

    @Test
    public void stopAndRunRules() {
        LinkageActivity screen = rules();
        ListView list = screen.findViewById(R.id.list);
        // Tapping llStart on the running rule stops it after confirmation. Its status becomes "0",
        // and after the reload its row shows llStop.
        tap(list, 0, R.id.llStart);
        confirm();
        until("stopped", () -> "联动已停用".equals(toast()) && str(rule(1), "status").equals("0"));
        until("reloaded", () -> list.getCount() == 2 && list.getAdapter().getView(0, null, list).findViewById(R.id.llStop).getVisibility() == View.VISIBLE);
        // The stopped rule at row 1 is started the same way and its status becomes "1".
        tap(list, 1, R.id.llStop);
        confirm();
        until("running", () -> "联动已启用".equals(toast()) && str(rule(2), "status").equals("1"));
    }

    @Test
    public void deleteRule() {
        LinkageActivity screen = rules();
        ListView list = screen.findViewById(R.id.list);
        tap(list, 1, R.id.llDelete);
        confirm();
        until("deleted", () -> "删除成功".equals(toast()) && list.getCount() == 1);
        // Rule 2 is gone from the server, leaving two held rules.
        assertEquals(null, rule(2));
        assertEquals(2, held("cbScenes").size());
    }
}
