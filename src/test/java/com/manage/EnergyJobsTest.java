/*
 * Drives the project energy screens: meter details by month and building, one device's circuits by
 * day and month, the year-against-year comparison charts, and the load charts. The static
 * `openProject` logs in and opens the first project, and each private helper steps one screen
 * further (`energy` → `electricity` → `meterDetails`). Expected values mostly come from what the
 * app itself shows: the summary numbers are checked against the sum of the meter rows, the ratio
 * line against the bar entries, and the entry counts against the current date.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.manage.activity.MainActivity;
import com.manage.activity.PEleContrastActivity;
import com.manage.activity.PEleDetailsActivity;
import com.manage.activity.PEleDetailsDataActivity;
import com.manage.activity.PElectricityActivity;
import com.manage.activity.PEnergyActivity;
import com.manage.activity.PLoadActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.adapter.PEleDetailsAdapter;
import com.manage.common.StaticDatas;
import com.manage.fragment.ProjectFragment;
import com.manage.model.ElectricityData;
import com.manage.view.AutoListView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Energy: ProjectDetails → Energy (电量 → details / comparison tabs, 负荷). The seed's project
 * P1001 meters two breaker boxes, both in 1栋. Robolectric creates no child screens of a
 * TabActivity, so a tab's screen is started from the intent its tab holds.
 */
public class EnergyJobsTest extends JobTest {

    @Test
    public void lastTwoMonthsMatchTheMetersOfEachMonth() {
        PEleDetailsActivity details = meterDetails(openProject());
        // `rows` waits for exactly two rows with the `loading2bg` overlay gone, then copies the
        // adapter's data.
        List<ElectricityData> rows = rows(details, 2);
        assertEquals(List.of("8C1F64A10001", "8C1F64A10002"), rows.stream().map(ElectricityData::getMac).collect(Collectors.toList()));
        // Row 0's view is built straight from the unwrapped adapter, without laying the list out.
        View first = meters(details).getView(0, null, null);
        assertEquals("1栋1单元101", text(first, R.id.address));
        assertEquals("李明", text(first, R.id.name));
        assertEquals("13700000001", text(first, R.id.phone));

        // This month and last month, as the summary shows them (one decimal), are the meters' sums.
        double thisMonth = sum(rows);
        // A tolerance of 0.1 covers the summary's rounding to one decimal.
        assertEquals(thisMonth, Double.parseDouble(text(details, R.id.number2)), 0.1);
        LocalDate last = LocalDate.now().minusMonths(1);
        // The picker receives last month's full ISO date, but the field then shows only its first
        // seven characters, the year and month.
        pickDate(details.findViewById(R.id.time), last.toString());
        assertEquals(last.toString().substring(0, 7), text(details, R.id.time));
        // Picking the month reloads the list, and this month's rows are replaced by last month's
        // two.
        double lastMonth = sum(rows(details, 2));
        assertEquals(lastMonth, Double.parseDouble(text(details, R.id.number3)), 0.1);
        // The ring: this month's share of the two.
        assertEquals(thisMonth / (thisMonth + lastMonth) * 100, Double.parseDouble(text(details, R.id.number1).replace("%", "")), 0.1);
    }

    @Test
    public void metersOfABuildingComeTwentyAPage() {
        // 21 more boxes like 1栋101's, in 2栋.
        synchronized (server.getState()) {
            // The box is copied and its list changed while holding the state's lock.
            JsonObject model = server.getState().box("8C1F64A10001");
            for (int i = 1; i <= 21; i++) {
                // Gson's `deepCopy` gives each new box its own nested objects.
                JsonObject box = model.deepCopy();
                // `%02d` turns 1…21 into the MACs C30001…C30021 and the rooms 301…321.
                box.addProperty("mac", String.format("8C1F64C300%02d", i));
                box.addProperty("build", "2栋");
                box.addProperty("room", "3" + String.format("%02d", i));
                server.getState().list("boxes").add(box);
            }
        }
        PEleDetailsActivity details = meterDetails(openProject());
        // The first row's reading is kept as the value every copy must show, since they share the
        // model's readings.
        String like = rows(details, 2).get(0).getElectricity();

        details.findViewById(R.id.build).performClick();
        // The second entry of the building popup is 2栋.
        pickFromPopup(1);
        assertEquals("2栋", text(details, R.id.build));
        // The first page holds 20 of the 21 copies, starting with C30001.
        List<ElectricityData> page = rows(details, 20);
        assertEquals("8C1F64C30001", page.get(0).getMac());

        // Scrolled to the end, the list loads the next page.
        AutoListView list = details.findViewById(R.id.alvList);
        // Selecting a position near the end, then reporting an idle scroll state, makes the
        // `AutoListView` request the next page.
        list.setSelection(list.getCount() - 2);
        wait(100);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // After the next page arrives, all 21 copies are listed and C30021 is last.
        List<ElectricityData> all = rows(details, 21);
        assertEquals("8C1F64C30021", all.get(20).getMac());
        assertTrue(all.stream().allMatch(r -> r.getElectricity().equals(like)));
    }

    @Test
    public void oneDeviceByCircuitForADayAndAMonth() {
        PEleDetailsActivity details = meterDetails(openProject());
        // The first row's reading for this month, which the month view's main circuit must match
        // below.
        String meter = rows(details, 2).get(0).getElectricity();
        ListView list = details.findViewById(R.id.alvList);
        // The position is counted in the `HeaderViewListAdapter` that wraps the meter adapter.
        list.performItemClick(null, 1, 0);
        PEleDetailsDataActivity device = next(details, PEleDetailsDataActivity.class);
        ListView circuits = device.findViewById(R.id.lvList);
        // The day view lists three circuits, with 总开关 first.
        until("today's circuits", () -> circuits.getAdapter().getCount() == 3);
        assertEquals("总开关", text(circuits.getAdapter().getView(0, null, circuits), R.id.cell_name));
        double today = Double.parseDouble(text(circuits.getAdapter().getView(0, null, circuits), R.id.cell_ele));
        assertTrue(today > 0);

        // Day again: the same type sends nothing.
        device.getWindow().getDecorView().findViewWithTag("1").performClick();
        // Choosing day again leaves the same three rows, and no reload is awaited.
        pickFromPopup(0);
        assertEquals(3, circuits.getAdapter().getCount());

        // Month: the mains count what the meter list shows for this month.
        device.getWindow().getDecorView().findViewWithTag("1").performClick();
        // Choosing month sets `dateTime` to the current year and month and reloads the circuits.
        pickFromPopup(1);
        assertEquals(LocalDate.now().toString().substring(0, 7), text(device, R.id.dateTime));
        until("this month's circuits", () -> circuits.getAdapter().getCount() == 3);
        // The main circuit's month total is the same text as the meter list's reading.
        assertEquals(meter, text(circuits.getAdapter().getView(0, null, circuits), R.id.cell_ele));
    }

    @Test
    public void thisYearAgainstLastYearInThreeCharts() {
        PElectricityActivity electricity = electricity(openProject());
        // The comparison tab's spec is looked up by its tag, the `s_electric_tab2` string, and its
        // intent starts the screen.
        TabHost.TabSpec tab = shadowOf(electricity.getTabHost()).getSpecByTag(string(R.string.s_electric_tab2));
        PEleContrastActivity contrast = start(PEleContrastActivity.class, shadowOf(tab).getContentAsIntent());
        BarLineChartBase<?> bars = contrast.findViewById(R.id.chart1);
        until("the monthly bars", () -> bars.getData() != null);
        wide(bars, contrast.findViewById(R.id.chart2));
        // The month number of today, 1 to 12, is how many months this year has so far.
        int months = LocalDate.now().getMonthValue();
        List<? extends Entry> lastYear = entries(bars, 0);
        List<? extends Entry> thisYear = entries(bars, 1);
        // Set 0 holds all twelve months of last year; set 1 holds only the months up to now.
        assertEquals(12, lastYear.size());
        assertEquals(months, thisYear.size());

        // The line is this year against last year, month by month; the totals cover the same months.
        List<? extends Entry> ratio = entries(contrast.findViewById(R.id.chart2), 0);
        assertEquals(months, ratio.size());
        double thisTotal = 0, lastTotal = 0;
        for (int m = 0; m < months; m++) {
            float before = lastYear.get(m).getY(), now = thisYear.get(m).getY();
            // The ratio is (now − before) / before, or 0 when last year had nothing; for example,
            // 200 before and 250 now give 0.25.
            assertEquals(before > 0 ? (now - before) / before : 0, ratio.get(m).getY(), 0.001);
            thisTotal += now;
            lastTotal += before;
        }
        List<? extends Entry> totals = entries(contrast.findViewById(R.id.chart3), 0);
        // Bar 0 of the totals chart is this year's sum and bar 1 is last year's, each within 1.
        assertEquals(thisTotal, totals.get(0).getY(), 1);
        assertEquals(lastTotal, totals.get(1).getY(), 1);
        // The caption names the month range, for example "1-3" in March and "1" in January.
        assertTrue(text(contrast, R.id.contrast).contains(months > 1 ? "1-" + months : "1"));
    }

    @Test
    public void loadByHourWeekdayAndMonth() {
        PEnergyActivity energy = energy(openProject());
        ListView menu = energy.findViewById(R.id.lvList);
        // Menu entry 1 opens the load screen.
        menu.performItemClick(null, 1, 1);
        PLoadActivity load = next(energy, PLoadActivity.class);
        BarLineChartBase<?> byMonth = load.findViewById(R.id.chart3);
        // The three charts load separately, so the wait covers all of them.
        until("the three charts", () -> byMonth.getData() != null && ((BarLineChartBase<?>) load.findViewById(R.id.chart1)).getData() != null
                && ((BarLineChartBase<?>) load.findViewById(R.id.chart2)).getData() != null);
        wide(load.findViewById(R.id.chart1), byMonth);
        LocalDateTime now = LocalDateTime.now();
        // Yesterday and today by hour, last week and this week by weekday, last year and this year by month.
        assertEquals(24, entries(load.findViewById(R.id.chart1), 0).size());
        // Today's hours run from 0 to the current hour inclusive, so at 14:30 there are 15
        // entries.
        assertEquals(now.getHour() + 1, entries(load.findViewById(R.id.chart1), 1).size());
        assertEquals(7, entries(load.findViewById(R.id.chart2), 0).size());
        // `getDayOfWeek().getValue()` counts Monday as 1, so a Wednesday gives 3 entries.
        assertEquals(now.getDayOfWeek().getValue(), entries(load.findViewById(R.id.chart2), 1).size());
        assertEquals(12, entries(byMonth, 0).size());
        assertEquals(now.getMonthValue(), entries(byMonth, 1).size());
        // Every hour of yesterday shows a positive load.
        assertTrue(entries(load.findViewById(R.id.chart1), 0).stream().allMatch(e -> e.getY() > 0));
    }

    /*-------------------------------- helpers --------------------------------*/

    private ProjectDetailsActivity openProject() {
        return openProject(this);
    }

    /** Logs in, opens the project tab's first project (P1001) and waits for its buildings. */
    static ProjectDetailsActivity openProject(JobTest test) {
        // Kept static, with the test passed in, so that other test classes can reach the project
        // screen through `JobTest`'s helpers.
        MainActivity main = test.loginAdmin();
        RecyclerView list = test.tab(main, R.id.nav_project, ProjectFragment.class).findViewById(R.id.rvList);
        // The first bound child view is clicked; the fragment's list is the one whose first row is
        // P1001.
        test.until("the projects", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ProjectDetailsActivity details = test.next(main, ProjectDetailsActivity.class);
        // The project is ready once the static `StaticDatas.builds` list is no longer empty.
        test.until("the buildings", () -> StaticDatas.builds.size() > 0);
        return details;
    }

    private PEnergyActivity energy(ProjectDetailsActivity details) {
        // The view tagged "2" in the project screen opens the energy menu.
        details.getWindow().getDecorView().findViewWithTag("2").performClick();
        return next(details, PEnergyActivity.class);
    }

    private PElectricityActivity electricity(ProjectDetailsActivity details) {
        PEnergyActivity energy = energy(details);
        ListView menu = energy.findViewById(R.id.lvList);
        // Menu entry 0 opens the electricity screen with its details and comparison tabs.
        menu.performItemClick(null, 0, 0);
        return next(energy, PElectricityActivity.class);
    }

    /** The details tab, shown first. */
    private PEleDetailsActivity meterDetails(ProjectDetailsActivity details) {
        TabHost tabs = electricity(details).getTabHost();
        // The current tab spec is the first one, whose intent starts the details screen.
        return start(PEleDetailsActivity.class, shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
    }

    /** The meter rows once there are count of them. */
    private List<ElectricityData> rows(PEleDetailsActivity details, int count) {
        PEleDetailsAdapter adapter = meters(details);
        // Both the exact count and the hidden overlay are required, so a page still loading does
        // not pass.
        until(count + " meter rows", () -> adapter.getCount() == count && details.findViewById(R.id.loading2bg).getVisibility() == View.GONE);
        // The copy keeps the returned list from changing if the adapter later loads more rows.
        return new ArrayList<>(adapter.datas);
    }

    private static PEleDetailsAdapter meters(PEleDetailsActivity details) {
        ListView list = details.findViewById(R.id.alvList);
        // The `ListView`'s adapter is a `HeaderViewListAdapter`; the meter adapter is the one it
        // wraps.
        return (PEleDetailsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static double sum(List<ElectricityData> rows) {
        // Each reading is parsed as a double, so a non-numeric reading throws
        // `NumberFormatException`.
        return rows.stream().mapToDouble(r -> Double.parseDouble(r.getElectricity())).sum();
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search, checking the view itself before its children; it returns null when
        // none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<? extends Entry> entries(BarLineChartBase<?> chart, int set) {
        // `set` is the index of the data set within the chart's data, for example 0 for last year
        // and 1 for this year in the comparison bars.
        return chart.getData().getDataSetByIndex(set).getValues();
    }
}
