package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.manage.activity.MacDetailsActivity;
import com.manage.activity.MacHistoryActivity;
import com.manage.activity.MacHistoryDBActivity;
import com.manage.activity.MacHistoryDQHZActivity;
import com.manage.activity.MacHistoryFAActivity;
import com.manage.activity.MacHistorySBActivity;
import com.manage.activity.MacHistorySWSYActivity;
import com.manage.activity.MacHistoryWSDActivity;
import com.manage.activity.MacHistoryZACActivity;
import com.manage.activity.MactotalActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.R;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each device family's history screen, opened from the device list through the device's
 * details and its History button, against the stand-in's history of that box.
 */
public class HistoryJobsTest extends JobTest {
    private static final String TODAY = LocalDate.now().toString();
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    /** A breaker box: circuit picker, day picker, and the line, bar and table views of its curves. */
    @Test
    public void breakerHistoryByCircuitDayAndView() {
        // A box out of doors in winter.
        change("8C1F64A10001", b -> b.getAsJsonArray("circuits").get(0).getAsJsonObject().getAsJsonObject("live").addProperty("T", -4.5));
        MacHistoryActivity history = open(loginAdmin(), 0, "8C1F64A10001", MacHistoryActivity.class);
        until("curves", () -> shown(history, R.id.inCat1));
        assertEquals("总开关", text(history, R.id.tvLine));
        assertCurve(history, R.id.inCat1, 0, "漏电", 6.2, "Ld", TODAY);
        assertCurve(history, R.id.inCat2, 0, series(R.array.curveWd), -4.5, "T", TODAY);
        assertCurve(history, R.id.inCat3, 0, series(R.array.curveDy), 221.3, "V", TODAY);

        // 空调插座 has been open for three hours: its current ends at 0.
        pick(history, 2);
        until("circuit 3", () -> !loading(history));
        assertEquals("空调插座", text(history, R.id.tvLine));
        List<Float> current = ys(history, R.id.inCat4, R.id.lineChart, 0);
        assertEquals(0f, current.get(current.size() - 1), 0);
        assertPeriod(history, YESTERDAY, R.id.inCat3, series(R.array.curveDy), 220.8, "V", "V");
        // The total and phase temperatures stand side by side, the last pair inside the axis.
        BarChart bars = history.findViewById(R.id.inCat2).findViewById(R.id.barChart);
        List<BarEntry> phase = ((BarDataSet) bars.getData().getDataSetByIndex(1)).getValues();
        assertTrue(phase.get(phase.size() - 1).getX() + bars.getData().getBarWidth() / 2 <= bars.getXAxis().getAxisMaximum());

        // A circuit whose history can't be had shows no curves, not the last circuit's.
        change("8C1F64A10001", c -> c.getAsJsonArray("circuits").remove(1));
        pick(history, 1);
        until("circuit 2", () -> !loading(history));
        assertFalse(shown(history, R.id.inCat1) || shown(history, R.id.inCat2));
    }

    /** Temperature and humidity of a sensor's nodes. */
    @Test
    public void nodeHistoryByNodeDayAndView() {
        // A cold room: node 1 reads below zero.
        change("8C1F64A10007", b -> b.getAsJsonArray("nodes").get(0).getAsJsonObject().addProperty("tem", -6.5));
        MacHistoryWSDActivity history = open(loginAdmin(), 4, "8C1F64A10007", MacHistoryWSDActivity.class);
        until("curves", () -> shown(history, R.id.inCat1));
        assertEquals("机房", text(history, R.id.tvLine));
        assertCurve(history, R.id.inCat1, 0, string(R.string.s_wd), -6.5, "tem", TODAY);
        pick(history, 1);
        until("node 2", () -> !loading(history));
        assertEquals("配电间", text(history, R.id.tvLine));
        assertCurve(history, R.id.inCat2, 0, string(R.string.s_sd), 47, "hum", TODAY);
        assertPeriod(history, YESTERDAY, R.id.inCat1, string(R.string.s_wd), 29.8, "tem", "℃");

        // A node whose history can't be had shows no curves, not the last node's.
        synchronized (server.getState()) {
            server.getState().list("boxes").remove(server.getState().box("8C1F64A10007"));
        }
        pick(history, 0);
        until("node 1", () -> !loading(history));
        assertFalse(shown(history, R.id.inCat1) || shown(history, R.id.inCat2));
    }

    /** An electrical-fire detector's loops (one panel per loop type) and a meter's three phases. */
    @Test
    public void loopAndPhaseHistory() {
        MainActivity main = loginAdmin();
        // The temperature loop's probe sits in the cold.
        change("8C1F64A10003", b -> b.getAsJsonArray("loops").get(1).getAsJsonObject().addProperty("value", -3));
        MacHistoryDQHZActivity loops = open(main, 1, "8C1F64A10003", MacHistoryDQHZActivity.class);
        until("all loop types", () -> shown(loops, R.id.inCat4));
        assertCurve(loops, R.id.inCat1, 0, "漏电回路1", 120, "Ld", TODAY);
        assertCurve(loops, R.id.inCat2, 0, "温度回路2", -3, "T", TODAY);
        assertCurve(loops, R.id.inCat3, 0, "电压回路3", 223, "V", TODAY);
        assertCurve(loops, R.id.inCat4, 0, "电流回路4", 16, "A", TODAY);
        assertPeriod(loops, YESTERDAY, R.id.inCat2, "温度回路2", -3, "T", "℃");

        MacHistoryDBActivity meter = open(main, 5, "8C1F64A10008", MacHistoryDBActivity.class);
        until("curves", () -> shown(meter, R.id.inCat2));
        assertCurve(meter, R.id.inCat1, 1, series(R.array.curveDy1, 1), 221.4, "V", TODAY);
        assertCurve(meter, R.id.inCat2, 2, series(R.array.curveDl1, 2), 6.8, "A", TODAY);
        assertPeriod(meter, YESTERDAY, R.id.inCat2, series(R.array.curveDl1, 0), 6.2, "A", "A");
    }

    /** The single-reading sensors: gas (by month), combustible gas, water level, water meter. */
    @Test
    public void sensorHistory() {
        MainActivity main = loginAdmin();
        MacHistoryFAActivity gas = open(main, 3, "8C1F64B20007", MacHistoryFAActivity.class);
        until("curves", () -> shown(gas, R.id.inCat1));
        assertCurve(gas, R.id.inCat1, 0, string(R.string.s_nd), 3, "Concn", YearMonth.now().toString());
        assertPeriod(gas, YearMonth.now().minusMonths(1).toString(), R.id.inCat1, string(R.string.s_nd), 3, "Concn", "%");

        MacHistoryZACActivity zac = open(main, 3, "8C1F64A10006", MacHistoryZACActivity.class);
        until("curves", () -> shown(zac, R.id.inCat2));
        assertCurve(zac, R.id.inCat1, 0, string(R.string.s_xhqd), 26, "signal", TODAY);
        assertPeriod(zac, YESTERDAY, R.id.inCat2, string(R.string.s_dy), 3.6, "voltage", "V");

        MacHistorySWSYActivity level = open(main, 2, "8C1F64A10004", MacHistorySWSYActivity.class);
        until("curves", () -> shown(level, R.id.inCat2));
        assertCurve(level, R.id.inCat1, 0, string(R.string.s_wd), 18.5, "T", TODAY);
        assertPeriod(level, YESTERDAY, R.id.inCat2, string(R.string.s_yl1), 1.62, "F", "M");

        MacHistorySBActivity water = open(main, 7, "8C1F64B20004", MacHistorySBActivity.class);
        until("curves", () -> shown(water, R.id.inCat1));
        assertPeriod(water, YESTERDAY, R.id.inCat1, string(R.string.s_ysl), 0.8, "waterVolume", string(R.string.unit_dun));
    }

    /**
     * Picks the period (yyyy-MM-dd or yyyy-MM), checks a section's curve in the line and bar
     * charts, then switches to its bar and table views: one table column per time, the last with
     * its value and unit.
     */
    private void assertPeriod(Activity history, String period, int section, String label, double base, String quantity, String unit) {
        pickDate((View) history.findViewById(R.id.tvDate).getParent(), period);
        until(period, () -> !loading(history));
        assertEquals(period, text(history, R.id.tvDate));
        List<LocalDateTime> times = assertCurve(history, section, 0, label, base, quantity, period);
        View panel = history.findViewById(section);
        panel.findViewById(R.id.rbBar).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.barChart).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.lineChart).getVisibility());
        panel.findViewById(R.id.rbLv).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.llLists).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.barChart).getVisibility());
        ViewGroup table = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.lvHlist)).getChildAt(0);
        assertEquals(times.size(), table.getChildCount());
        LocalDateTime t = times.get(times.size() - 1);
        View last = table.getChildAt(times.size() - 1);
        assertEquals(t.toLocalTime() + ":00 " + sample(base, quantity, t) + unit, text(last, R.id.tvTime) + " " + text(last, R.id.tvValue1));
    }

    /** A series name of a multi-series chart (the first, or the given one). */
    private String series(int array, int... index) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(array)[index.length > 0 ? index[0] : 0];
    }

    /** Whether a section's (inCat1..4) line chart shows data. */
    private boolean shown(Activity history, int section) {
        return ((BarLineChartBase<?>) history.findViewById(section).findViewById(R.id.lineChart)).getData() != null;
    }

    /** Whether the screen or one of its panels still shows its loading overlay. */
    private boolean loading(Activity history) {
        for (int id : new int[]{R.id.rlLoading, R.id.llLoading1, R.id.llLoading2, R.id.llLoading3, R.id.llLoading4}) {
            if (history.findViewById(id).isShown()) return true;
        }
        return false;
    }

    /** Home grid cell → the device list → the device with this MAC → its details → its History button. */
    private <T extends Activity> T open(MainActivity main, int cell, String mac, Class<T> screen) {
        AdapterView<?> grid = main.findViewById(R.id.gvList);
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        MactotalActivity list = next(main, MactotalActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvList);
        until("devices", () -> rows.getAdapter().getItemCount() > 0);
        row(rows, mac).performClick();
        MacDetailsActivity details = next(list, MacDetailsActivity.class);
        until("details", () -> details.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        details.findViewById(R.id.btnHistory).performClick();
        return next(details, screen);
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (withText(holder.itemView, text) != null) return holder.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The view under root that shows the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = withText(((ViewGroup) root).getChildAt(i), text);
            if (view != null) return view;
        }
        return null;
    }

    /** Picks an entry of the circuit / node list above the curves. */
    private void pick(Activity history, int position) {
        history.findViewById(R.id.rlLine).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The y values of a data set of a section's (inCat1..4) line or bar chart. */
    private List<Float> ys(Activity history, int section, int chart, int set) {
        IDataSet<?> data = ((BarLineChartBase<?>) history.findViewById(section).findViewById(chart)).getData().getDataSetByIndex(set);
        return data.getValues().stream().map(Entry::getY).collect(Collectors.toList());
    }

    /**
     * The set's label, and both charts' points are the day's (yyyy-MM-dd) or month's (yyyy-MM)
     * history of a reading now at base; gives the times.
     */
    private List<LocalDateTime> assertCurve(Activity history, int section, int set, String label, double base, String quantity, String period) {
        List<LocalDateTime> times = period.length() == 7 ? State.days(period) : State.hours(period);
        List<Float> expected = times.stream().map(t -> (float) sample(base, quantity, t)).collect(Collectors.toList());
        BarLineChartBase<?> line = history.findViewById(section).findViewById(R.id.lineChart);
        assertEquals(label, line.getData().getDataSetByIndex(set).getLabel());
        assertEquals(expected, ys(history, section, R.id.lineChart, set));
        assertEquals(expected, ys(history, section, R.id.barChart, set));
        for (int chart : new int[]{R.id.lineChart, R.id.barChart}) {
            BarLineChartBase<?> view = history.findViewById(section).findViewById(chart);
            assertTrue("above the axis floor", view.getAxisLeft().getAxisMinimum() <= Collections.min(expected));
        }
        return times;
    }

    private double sample(double base, String quantity, LocalDateTime t) {
        synchronized (server.getState()) {
            return server.getState().sample(base, quantity, t);
        }
    }
}
