/*
 * Robolectric tests of a project's compare rules, reached through the project tab, the project's
 * Security screen and item 12 of its grid. Tests list the rules, create a current rule with two
 * devices and an energy rule with one circuit, delete a hit and a rule, and edit a saved rule.
 * They check the screens' texts and then the server's "compares" and "compareResults" lists, read
 * in stored order under the state's lock. List rows are built through the adapter with `rows` and
 * flattened into space-joined texts with `texts`; `row` and `withText` come from HistoryJobsTest.
 */
package com.manage;

import static com.manage.HistoryJobsTest.row;
import static com.manage.HistoryJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.manage.activity.MainActivity;
import com.manage.activity.PCompareDetailActivity;
import com.manage.activity.PCompareEditActivity;
import com.manage.activity.PComparesActivity;
import com.manage.activity.PSecurityActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.SelectChannelActivity;
import com.manage.activity.SelectMacActivity;
import com.manage.fragment.ProjectFragment;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** A project's compare rules, their hits, and the rule editor with its device and circuit pickers. */
public class CompareJobsTest extends JobTest {
    @Test
    public void rulesOfTheProjectAreListed() {
        PComparesActivity list = rules();
        // Each row reads as name, "Threshold", value and "Delete", in view-tree order.
        assertEquals(List.of("1栋进线电流对比 Threshold 5 Delete", "101配电箱电量核对 Threshold 50 Delete"), texts(rows(list)));
    }

    /** Two devices (the second three-phase, so its phase is picked), a threshold and a start day. */
    @Test
    public void currentRuleIsCreated() {
        PComparesActivity list = rules();
        withText(decor(list), "Add").performClick();
        PCompareEditActivity edit = next(list, PCompareEditActivity.class);
        ((EditText) edit.findViewById(R.id.nameView)).setText("101与102电流对比");
        // Side one gets room 101's device, and the field then shows its MAC.
        pickMac(edit, R.id.mac1View, "101(8C1F64A10001)");
        assertEquals("8C1F64A10001", text(edit, R.id.mac1View));

        // The same device on both sides is refused.
        edit.findViewById(R.id.mac2View).performClick();
        SelectMacActivity select = next(edit, SelectMacActivity.class);
        // Picking the side one device again is refused with a toast, and the picker stays open.
        click((ListView) select.findViewById(R.id.lvList), "101(8C1F64A10001)");
        assertEquals(string(R.string.s_1selected_mac), toast());
        assertFalse(select.isFinishing());
        pickMac(edit, R.id.mac2View, "102(8C1F64A10002)");
        // The second device is three-phase, so a phase button appears; item 1 of its list picks
        // the second phase, saved as "_b" while side one is saved as "_a".
        assertEquals(View.VISIBLE, edit.findViewById(R.id.button2).getVisibility());
        edit.findViewById(R.id.button2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);

        // A threshold of 0 is refused before anything is sent.
        ((EditText) edit.findViewById(R.id.currentView)).setText("0");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(string(R.string.s_compare_dlc_than0), toast());
        // The request log must not contain the update path, so the zero was refused before any
        // request.
        assertFalse(server.requested().contains("/app/compare/config/update.as"));

        ((EditText) edit.findViewById(R.id.currentView)).setText("3");
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The date picker opens from the date field's parent row; the end date is saved as today.
        pickDate((View) edit.findViewById(R.id.date1View).getParent(), yesterday);
        edit.findViewById(R.id.btnSave).performClick();
        until("saved", () -> string(R.string.s_save_succes).equals(toast()));
        // The new rule is index 3 because the server already holds three rules, two of this
        // project and one other; the saved fields are name, type 1, both sides with phases,
        // threshold, dates and project code.
        JsonObject rule = rulesHeld().get(3);
        assertEquals("101与102电流对比 1 8C1F64A10001_a 8C1F64A10002_b 3 " + yesterday + " " + LocalDate.now() + " P1001", fields(rule));
        // The server computes hits from the start day, so the first hit falls on yesterday.
        assertTrue(hitsHeld(rule).get(0).startsWith(yesterday));

        // Resuming the list screen reloads it, and the new rule shows as its third row.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        until("list", () -> rows(list).size() == 3);
        assertEquals("101与102电流对比 Threshold 3 Delete", texts(rows(list)).get(2));
        // A rule's detail opened afterwards shows that rule, not the one just saved.
        ((View) withText(rows(list).get(0), "1栋进线电流对比").getParent()).performClick();
        PCompareDetailActivity detail = next(list, PCompareDetailActivity.class);
        until("hits", () -> detail.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        assertEquals("1栋进线电流对比", text(detail, R.id.title));
    }

    /** A circuit of a room's device against the circuits it feeds, a threshold and a start month. */
    @Test
    public void energyRuleIsCreated() {
        PComparesActivity list = rules();
        withText(decor(list), "Add").performClick();
        PCompareEditActivity edit = next(list, PCompareEditActivity.class);
        ((View) edit.findViewById(R.id.type).getParent()).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.lvList), string(R.string.s_dl1));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.llQuantity).getVisibility());
        assertEquals(YearMonth.now().toString(), text(edit, R.id.date1View));
        ((EditText) edit.findViewById(R.id.nameView)).setText("101总开关电量核对");

        edit.findViewById(R.id.mac3View).performClick();
        SelectChannelActivity select = next(edit, SelectChannelActivity.class);
        // The circuit picker opens on room 101's device and lists its 3 circuits.
        assertEquals("101(8C1F64A10001)", text(select, R.id.selectroom));
        RecyclerView circuits = select.findViewById(R.id.rvList);
        until("circuits", () -> circuits.getAdapter().getItemCount() == 3);
        row(circuits, "照明").findViewById(R.id.llItem).performClick();
        // The picker's result goes back to the editor, which shows it as MAC and circuit name.
        returnResult(select, edit);
        assertEquals("8C1F64A10001(照明)", text(edit, R.id.mac3View));

        ((EditText) edit.findViewById(R.id.quantity)).setText("100");
        String lastMonth = YearMonth.now().minusMonths(1).toString();
        pickDate((View) edit.findViewById(R.id.date1View).getParent(), lastMonth);
        edit.findViewById(R.id.btnSave).performClick();
        until("saved", () -> string(R.string.s_save_succes).equals(toast()));
        JsonObject rule = rulesHeld().get(3);
        // An energy rule is saved with type 2, the MAC as side one, a value as side two, and
        // year-month dates from last month to this one.
        assertEquals("101总开关电量核对 2 8C1F64A10001 2 100 " + lastMonth + " " + YearMonth.now() + " P1001", fields(rule));
        assertTrue(hitsHeld(rule).get(0).startsWith(lastMonth));
    }

    /** A rule's hits, newest first: one is deleted, then the rule itself from the list. */
    @Test
    public void ruleHitsAndRulesAreDeleted() {
        PComparesActivity list = rules();
        JsonObject rule = rulesHeld().get(0);
        // The held hits are read before the screen opens, in stored order, so the newest is the
        // last.
        List<String> hits = hitsHeld(rule);
        ((View) withText(rows(list).get(0), "1栋进线电流对比").getParent()).performClick();
        PCompareDetailActivity detail = next(list, PCompareDetailActivity.class);
        until("hits", () -> detail.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        assertEquals("1栋进线电流对比", text(detail, R.id.title));
        assertEquals(string(R.string.s_compare_1device) + "1栋1单元101(8C1F64A10001)", text(detail, R.id.tvMac1));
        assertEquals(string(R.string.s_compare_2device) + "1栋1单元102(8C1F64A10002)", text(detail, R.id.tvMac2));
        assertEquals(hits.size(), rows(detail).size());
        // A held hit reads "date time result", so splitting on spaces gives the three parts; the
        // row shows date and time on two lines, both devices, the result and "Delete".
        String[] newest = hits.get(hits.size() - 1).split(" ");
        assertEquals(newest[0] + "\n" + newest[1] + " 1栋1单元101(8C1F64A10001) 1栋1单元102(8C1F64A10002) " + newest[2] + " Delete",
                texts(rows(detail)).get(0));

        // The first row is the newest hit, so the server must drop the last held one.
        confirm(withText(rows(detail).get(0), "Delete"));
        until("hit deleted", () -> string(R.string.s_delete_succes).equals(toast()));
        assertEquals(hits.subList(0, hits.size() - 1), hitsHeld(rule));
        until("hits", () -> rows(detail).size() == hits.size() - 1);

        // The energy rule is held second and shown in the second row; deleting it also deletes all
        // of its hits.
        JsonObject energy = rulesHeld().get(1);
        confirm(withText(rows(list).get(1), "Delete"));
        until("rule deleted", () -> rows(list).size() == 1);
        assertEquals(List.of("1栋进线电流对比", "A座进线电流核对"), rulesHeld().stream().map(r -> State.str(r, "configName")).collect(Collectors.toList()));
        assertEquals(List.of(), hitsHeld(energy));
    }

    /** A saved current rule opens in the editor as it was saved; a new name and threshold are saved and shown. */
    @Test
    public void currentRuleIsEdited() {
        PComparesActivity list = rules();
        ((View) withText(rows(list).get(0), "1栋进线电流对比").getParent()).performClick();
        PCompareDetailActivity detail = next(list, PCompareDetailActivity.class);
        // Settings on the detail screen opens the editor, filled with the saved name, both MACs
        // without phase, threshold and dates.
        withText(decor(detail), "Settings").performClick();
        PCompareEditActivity edit = next(detail, PCompareEditActivity.class);
        JsonObject rule = rulesHeld().get(0);
        assertEquals("1栋进线电流对比 8C1F64A10001 8C1F64A10002 5 " + State.str(rule, "effectDate") + " " + State.str(rule, "invalidDate"),
                String.join(" ", text(edit, R.id.nameView), text(edit, R.id.mac1View), text(edit, R.id.mac2View), text(edit, R.id.currentView),
                        text(edit, R.id.date1View), text(edit, R.id.date2View)));

        ((EditText) edit.findViewById(R.id.nameView)).setText("1栋进线电流复核");
        ((EditText) edit.findViewById(R.id.currentView)).setText("8");
        edit.findViewById(R.id.btnSave).performClick();
        until("saved", () -> string(R.string.s_save_succes).equals(toast()));
        // The save keeps the dates and project and stores both sides with the "_a" phase.
        assertEquals("1栋进线电流复核 1 8C1F64A10001_a 8C1F64A10002_a 8 " + State.str(rule, "effectDate") + " " + State.str(rule, "invalidDate") + " P1001",
                fields(rulesHeld().get(0)));
        // The server recomputes the hits, so each result now ends with the new threshold of 8.
        assertTrue(hitsHeld(rule).stream().allMatch(hit -> hit.endsWith("超过8A")));
        // The detail screen underneath takes the new name once it shows again.
        until("detail renamed", () -> text(detail, R.id.title).equals("1栋进线电流复核"));
        assertEquals(string(R.string.s_compare_1device) + "1栋1单元101(8C1F64A10001)", text(detail, R.id.tvMac1));
    }

    private PComparesActivity rules() {
        MainActivity main = loginAdmin();
        RecyclerView projects = tab(main, R.id.nav_project, ProjectFragment.class).findViewById(R.id.rvList);
        until("projects", () -> projects.getAdapter().getItemCount() > 0);
        row(projects, "滨海花园").performClick();
        ProjectDetailsActivity details = next(main, ProjectDetailsActivity.class);
        withText(decor(details), "Security").performClick();
        PSecurityActivity security = next(details, PSecurityActivity.class);
        GridView grid = security.findViewById(R.id.gvList);
        // The grid item is built through the adapter, and its child tagged 12 is clicked; the
        // built view is not the one on screen.
        grid.getAdapter().getView(12, null, grid).findViewWithTag(12).performClick();
        PComparesActivity list = next(security, PComparesActivity.class);
        // The list is returned only once its loading view is gone, so the rules are in.
        until("rules", () -> list.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        return list;
    }

    /** Clicks a delete button and confirms. */
    private void confirm(View delete) {
        delete.performClick();
        // Confirms through the latest dialog's confirm button; callers poll for the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.qrButton).performClick();
    }

    private View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The rows a list shows (its own rows, without the list's header and footer). */
    private List<View> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.alvList);
        // The list wraps its adapter in a `HeaderViewListAdapter` because it has a header and
        // footer, so only the wrapped adapter's rows are built, each fresh with no recycled view.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** Each row's texts, joined by spaces. */
    private List<String> texts(List<View> rows) {
        // Each row becomes its non-empty texts, depth-first and joined by single spaces.
        return rows.stream().map(row -> {
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            return String.join(" ", texts);
        }).collect(Collectors.toList());
    }

    private void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Clicks the row of a plain list that shows the text. */
    private void click(ListView list, String text) {
        // Rows are built through the adapter, and the first whose tree shows the text is
        // item-clicked; none fails the test with the text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, text) != null) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Picks a device for one side of a current rule: the room in the device picker. */
    private void pickMac(PCompareEditActivity edit, int side, String room) {
        edit.findViewById(side).performClick();
        SelectMacActivity select = next(edit, SelectMacActivity.class);
        // Choosing a room finishes the picker, whose result is then handed back to the editor.
        click((ListView) select.findViewById(R.id.lvList), room);
        assertTrue(select.isFinishing());
        returnResult(select, edit);
        // Waits for the latest dialog to close, so the editor is ready for the next step.
        until("line type", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private List<JsonObject> rulesHeld() {
        synchronized (server.getState()) {
            // The rules are copied out while the lock is held, so later changes by the server do
            // not touch the returned list.
            return server.getState().all("compares").collect(Collectors.toList());
        }
    }

    /** The hits of a rule the server holds: each "periodEndTime result". */
    private List<String> hitsHeld(JsonObject rule) {
        synchronized (server.getState()) {
            // A hit belongs to the rule when the text forms of its cpId and the rule's id are
            // equal.
            return server.getState().all("compareResults").filter(h -> State.str(h, "cpId").equals(State.str(rule, "id")))
                    .map(h -> State.str(h, "periodEndTime") + " " + State.str(h, "result")).collect(Collectors.toList());
        }
    }

    private String fields(JsonObject rule) {
        // The fields come in a fixed order as text, so one string comparison checks a whole saved
        // rule.
        return List.of("configName", "cpType", "cpia", "cpib", "threshold", "effectDate", "invalidDate", "projectCode").stream()
                .map(key -> State.str(rule, key)).collect(Collectors.joining(" "));
    }
}
