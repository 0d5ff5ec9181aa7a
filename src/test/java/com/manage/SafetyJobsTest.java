/*
 * Opens one safety category of the first project, picks a day 60 days back and checks the charts
 * and lists the screen builds from the server. Tests add alarms on that day so chart counts and
 * list rows come only from them, and compare readings with the state's sample function for that
 * day's hours. safety walks from the project list through the security grid to the category, and
 * page, values and rows read what the category shows. The field day is shared by every helper, so
 * all waits and expected values refer to the same date.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.manage.activity.LeakHistoryActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.PSecurityActivity;
import com.manage.activity.PSecurityDetailsActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.TempHistoryActivity;
import com.manage.fragment.ProjectFragment;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A project's safety statistics by category (ProjectDetails → PSecurity → PSecurityDetails), and
 * one device's leakage and temperature history from the safety lists. The charts are read
 * for a day 60 days back, which only the alarms a test adds touch.
 */
public class SafetyJobsTest extends JobTest {
    /**
     * JUnit builds a new instance for each test, so each test reads its own day.
     */
    private final LocalDate day = LocalDate.now().minusDays(60);

    /**
     * Four alarms on day: two of type 2 (10:00 untreated, 11:00 handled), one of type 7 at 9:00
     * and one of type 12 at 12:00.
     */
    @Test
    public void reviewAlarmStatisticsByType() {
        addAlarm("8C1F64A10003", 2, 10, 0);
        addAlarm("8C1F64A10003", 2, 11, 2);
        addAlarm("8C1F64A10002", 7, 9, 0);
        addAlarm("8C1F64A10001", 12, 12, 0);
        PSecurityDetailsActivity details = safety(0);
        pickDate(details.findViewById(R.id.dateTime), day.toString());
        View page = page(details);
        // Type n is counted at index n - 1: both type 2 alarms at index 1, the type 7 one at index
        // 6; type 12 is counted as a warning and is not in these ten.
        until("the counts by type", () -> values(page.findViewById(R.id.chart1), null).equals(List.of(0f, 2f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f)));
        wide(page.findViewById(R.id.chart1));
        ListView list = page.findViewById(R.id.alvList);
        // The newest alarm comes first and the warning is left out, so three rows run from 11:00
        // down to 9:00.
        until("the alarms of the day", () -> rows(list).size() == 3 && rows(list).get(0).contains("漏电报警 " + day + " 11:00")
                && rows(list).get(2).contains("温度报警 " + day + " 09:00"));

        page.findViewById(R.id.llAlarm).performClick();
        pickFromPopup(1);
        // Choice 1 of the alarm popup shows warnings, so only the type 12 alarm remains.
        until("the pre-alarms of the day", () -> rows(list).size() == 1 && rows(list).get(0).contains("漏电预警 " + day));
        page.findViewById(R.id.llAlarm).performClick();
        pickFromPopup(0);
        settle();
        page.findViewById(R.id.llState).performClick();
        // State choice 2 keeps handled alarms, leaving the type 2 alarm at 11:00 with status 2.
        pickFromPopup(2);
        until("the handled alarms of the day", () -> rows(list).size() == 1 && rows(list).get(0).contains("11:00"));
        // The same category picked again keeps the state filter.
        ((View) details.findViewById(R.id.name).getParent()).performClick();
        pickFromPopup(0);
        page.findViewById(R.id.llAlarm).performClick();
        pickFromPopup(0);
        settle();
        assertEquals(1, rows(list).size());
    }

    /**
     * Category 3 splits leakage into alarms and warnings on the same hourly chart; category 4 is
     * temperature.
     */
    @Test
    public void reviewAlarmTrendsOfTwoCategories() {
        addAlarm("8C1F64A10003", 2, 10, 0);
        addAlarm("8C1F64A10001", 12, 10, 0);
        addAlarm("8C1F64A10001", 12, 14, 2);
        addAlarm("8C1F64A10002", 7, 9, 0);
        PSecurityDetailsActivity details = safety(3);
        pickDate(details.findViewById(R.id.dateTime), day.toString());
        // The 10:00 leakage alarm sets hour 10 of the alarm set, and the two type 12 alarms set
        // hours 10 and 14 of the warning set.
        until("the leakage alarms and warnings by hour", () -> values(page(details).findViewById(R.id.chart), "报警").equals(hours(10))
                && values(page(details).findViewById(R.id.chart), "预警").equals(hours(10, 14)));
        wide(page(details).findViewById(R.id.chart));
        // The type 2 alarm and both warnings make three rows; the type 7 alarm belongs to another
        // category.
        until("the leakage alarms and warnings", () -> rows(page(details).findViewById(R.id.alvList)).size() == 3);

        ((View) details.findViewById(R.id.name).getParent()).performClick();
        pickFromPopup(4);
        until("the temperature alarms by hour", () -> values(page(details).findViewById(R.id.chart), null).equals(hours(9)));
        wide(page(details).findViewById(R.id.chart));
        until("the temperature alarm", () -> rows(page(details).findViewById(R.id.alvList)).toString().contains("温度报警 " + day + " 09:00"));
    }

    /**
     * Category 7 is voltage, with one set per supply label; category 8 shows current and load on
     * two tabs.
     */
    @Test
    public void reviewVoltageCurrentAndLoad() {
        addAlarm("8C1F64A10001", 5, 10, 0);
        addAlarm("8C1F64A10002", 4, 11, 0);
        PSecurityDetailsActivity details = safety(7);
        pickDate(details.findViewById(R.id.dateTime), day.toString());
        // The 220 set follows a reading of 222.8 V and the 380 set one of 228.2 V, hour by hour.
        until("the voltages of the day", () -> near(values(page(details).findViewById(R.id.chart), "220"), 222.8, "V")
                && near(values(page(details).findViewById(R.id.chart), "380"), 228.2, "V"));
        wide(page(details).findViewById(R.id.chart));
        until("the over-voltage alarm", () -> rows(page(details).findViewById(R.id.alvList)).toString().contains("过压报警 " + day + " 10:00"));

        ((View) details.findViewById(R.id.name).getParent()).performClick();
        pickFromPopup(8);
        until("the current and the load of the day", () -> near(values(page(details).findViewById(R.id.chart1), null), 25.3, "A")
                && near(values(page(details).findViewById(R.id.chart2), null), 25.04, "W"));
        wide(page(details).findViewById(R.id.chart1));
        ((TabHost) page(details).findViewById(R.id.tabhost)).setCurrentTab(1);
        wide(page(details).findViewById(R.id.chart2));
        until("the over-current alarm", () -> rows(page(details).findViewById(R.id.alvList)).toString().contains("过流报警 " + day + " 11:00"));
    }

    /**
     * Category 1 lists each device's leakage; its history screen steps through that device's
     * readings.
     */
    @Test
    public void viewOneDevicesLeakageHistory() {
        PSecurityDetailsActivity details = safety(1);
        ListView list = page(details).findViewById(R.id.alvList);
        until("the leakage of each device", () -> rows(list).size() == 3);
        // texts puts a space after each text view's text, hence the trailing space.
        assertEquals("2栋1单元201 120.0 ", rows(list).get(2));
        pickDate(details.findViewById(R.id.dateTime), day.toString());
        until("the leakage by hour", () -> near(values(page(details).findViewById(R.id.chart), null), 120, "Ld"));
        wide(page(details).findViewById(R.id.chart));

        // The row is built through the adapter past its headers; its history button opens that
        // device's history.
        list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list).findViewById(R.id.history).performClick();
        LeakHistoryActivity history = next(details, LeakHistoryActivity.class);
        assertEquals("2栋1单元201", text(history, R.id.address));
        pickDate(history.findViewById(R.id.date_button), day.toString());
        stepThrough(history, 120, "Ld");
    }

    @Test
    public void viewOneDevicesTemperatureHistory() {
        PSecurityDetailsActivity details = safety(2);
        ListView list = page(details).findViewById(R.id.alvList);
        until("the temperatures of each device", () -> rows(list).size() == 3);
        // Each of the row's text views contributes its text followed by a space.
        assertEquals("1栋1单元101 38.5 ℃ 31.2 ℃ 33.0 ℃ ", rows(list).get(0));

        list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list).findViewById(R.id.history).performClick();
        TempHistoryActivity history = next(details, TempHistoryActivity.class);
        assertEquals("2栋1单元201", text(history, R.id.address));
        pickDate(history.findViewById(R.id.date_button), day.toString());
        stepThrough(history, 42, "T");
    }

    /**
     * On the history screen of a day: the reading of 0:00, next to 1:00 and back; then the month,
     * whose first day comes first.
     */
    private void stepThrough(Activity history, double now, String quantity) {
        // The readings are those of the device whose current value is now, as the state's sample
        // function ages them back to each hour.
        until("0:00 of the day", () -> reads(history, now, quantity, day.atTime(0, 0)));
        View time = history.findViewById(R.id.time);
        // The step buttons sit beside the time, in the row two levels up: child 0 goes back an
        // hour, child 2 forward.
        ViewGroup steps = (ViewGroup) time.getParent().getParent();
        steps.getChildAt(2).performClick();
        // The time is shown without zero padding, with the hour after the date.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth() + " 1" + string(R.string.s_spot), text(history, R.id.time));
        assertTrue(reads(history, now, quantity, day.atTime(1, 0)));
        steps.getChildAt(0).performClick();
        assertTrue(reads(history, now, quantity, day.atTime(0, 0)));
        assertEquals(string(R.string.s_security), text(history, R.id.state));

        // button2 switches to the month, which opens on its first day, read at noon.
        history.findViewById(R.id.button2).performClick();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        until("the first day of the month", () -> reads(history, now, quantity, first.atTime(12, 0)));
        assertEquals(first.getYear() + "-" + first.getMonthValue() + "-1", text(history, R.id.time));
    }

    /** The history screen shows the reading (floored to a tenth) that was now at t. */
    private boolean reads(Activity history, double now, String quantity, LocalDateTime t) {
        String shown = text(history, R.id.number);
        // Anything that is not a plain number, such as a placeholder, returns false so until keeps
        // waiting; a shown 41.9 against a sample of 41.97 is within 0.1.
        return shown.matches("-?[0-9.]+") && Math.abs(Double.parseDouble(shown) - server.getState().sample(now, quantity, t)) < 0.1;
    }

    /** A value per hour of the day, each as history recorded the reading that is now "now". */
    private boolean near(List<Float> values, double now, String quantity) {
        // A day has exactly 24 hourly values; a partial or empty set never matches.
        if (values.size() != 24) {
            return false;
        }
        for (int h = 0; h < 24; h++) {
            // Each hour of day is compared with the sample at that hour, within 0.02.
            if (Math.abs(values.get(h) - server.getState().sample(now, quantity, day.atTime(h, 0))) > 0.02) {
                return false;
            }
        }
        return true;
    }

    /** 24 hourly counts: 1 at the hours, else 0. */
    private static List<Float> hours(int... hours) {
        // hours(10, 14) gives 24 zeros with 1 at indices 10 and 14.
        List<Float> counts = new ArrayList<>(Collections.nCopies(24, 0f));
        for (int h : hours) {
            counts.set(h, 1f);
        }
        return counts;
    }

    private void addAlarm(String mac, int type, int hour, int processStatus) {
        // The alarm falls on the hour given, on the shared day.
        AlarmJobsTest.addAlarm(server.getState(), mac, type, day.atTime(hour, 0), processStatus);
    }

    /** The safety category from the project's security grid, for the first project. */
    private PSecurityDetailsActivity safety(int cell) {
        MainActivity main = loginAdmin();
        // The first card is clicked through its laid-out child, so the wait for children comes
        // first.
        RecyclerView projects = tab(main, R.id.nav_project, ProjectFragment.class).findViewById(R.id.rvList);
        until("the projects", () -> projects.getChildCount() > 0);
        projects.getChildAt(0).performClick();
        ProjectDetailsActivity project = next(main, ProjectDetailsActivity.class);
        // The view tagged "1" on the details screen opens the security grid.
        project.getWindow().getDecorView().findViewWithTag("1").performClick();
        PSecurityActivity grid = next(project, PSecurityActivity.class);
        GridView cells = grid.findViewById(R.id.gvList);
        // The cell index picks the category: 0 counts by type, 3 leakage trends, 4 temperature, 7
        // voltage, 8 current and load, 1 and 2 device lists.
        cells.getChildAt(cell).findViewById(R.id.cell_item).performClick();
        return next(grid, PSecurityDetailsActivity.class);
    }

    /** The category's page. */
    private View page(PSecurityDetailsActivity details) {
        // The category's content is the first child of the content frame.
        return ((ViewGroup) details.findViewById(R.id.content)).getChildAt(0);
    }

    /** The y values of the chart's data set with the label (the first when null). */
    private static List<Float> values(Chart<?> chart, String label) {
        List<Float> values = new ArrayList<>();
        // A chart without data gives an empty list, which matches no expected list, so waits keep
        // going.
        if (chart.getData() != null) {
            for (Object set : chart.getData().getDataSets()) {
                if (label == null || label.equals(((DataSet<?>) set).getLabel())) {
                    ((DataSet<?>) set).getValues().forEach(e -> values.add(e.getY()));
                    // Only the first set that matches is read.
                    break;
                }
            }
        }
        return values;
    }

    /** The texts of each row of the list below its header, as its adapter shows them. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Header and footer rows are left out, so index 0 is the first data row.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Joins every text view under the view, depth first, each followed by a space; other leaf
     * views add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
