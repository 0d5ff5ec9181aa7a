/*
 * Checks the first tab of the main screen against counts computed straight from the server's alarm
 * and device state, so that each expected number follows the data rather than a fixed value. Each
 * test logs in as admin through the app's own screens and waits for the home page's loading view
 * to go away. It then reads tiles, charts and lists, or taps them and follows the started screen.
 * Tests that change server data hold the state's lock while they do, and then wait for the app to
 * reload. The static helpers near the end drive pagers, charts, lists and pull-to-refresh the way
 * a user would.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.manage.activity.MacAlarmActivity;
import com.manage.activity.MactotalActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.R;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

/** Jobs of the home dashboard: the counters, charts and shortcuts of the first tab. */
public class HomeJobsTest extends JobTest {
    /**
     * ISO text of the local date (yyyy-MM-dd) and month (yyyy-MM), fixed when the class loads;
     * alarm times are matched against them with startsWith, so they act as day and month prefixes.
     */
    private static final String TODAY = LocalDate.now().toString();
    private static final String MONTH = YearMonth.now().toString();

    @Test
    public void fleetTotalsOnTopPagerFollowPullToRefresh() {
        MainActivity main = loginAdmin();
        View home = home(main);
        ViewPager top = home.findViewById(R.id.viewTopPager);
        View totals = page(top, 0);
        // The totals page fills in after a reply, so its first tile is empty until then; the waits
        // give the app's requests time to finish.
        until("the totals", () -> !text(totals, R.id.tvText1).isEmpty());
        assertEquals("2", text(totals, R.id.tvText1));
        assertEquals("16", text(totals, R.id.tvText2));
        assertEquals("14", text(totals, R.id.tvText3));
        assertEquals("2", text(totals, R.id.tvText4));
        // Numbers and labels read on the header's blue.
        int blue = main.getColor(R.color.app_title);
        // Checks one number (tvText1) and one label (child 1 of the llTag1 group); ColorUtils
        // gives a ratio from 1 to 21, and 4.5 to 1 is the floor asked for against the header
        // colour.
        for (TextView tile : List.of(totals.findViewById(R.id.tvText1), (TextView) ((ViewGroup) totals.findViewById(R.id.llTag1)).getChildAt(1))) {
            assertTrue(ColorUtils.calculateContrast(tile.getCurrentTextColor(), blue) >= 4.5);
        }
        // Addresses (circuits) are shown to admin, who holds addrcount and addronlinecount.
        View more = page(top, 1);
        // On the second page the address tiles are made visible only once their counts are in, so
        // visibility is what the test waits for.
        until("the address tiles", () -> more.findViewById(R.id.llTag1).getVisibility() == View.VISIBLE);
        assertEquals("7", text(more, R.id.tvText1));
        assertEquals("5", text(more, R.id.tvText2));
        assertEquals("2", text(more, R.id.tvText3));
        // Today's alarms (class -100 with time starting with TODAY), then this month's, both
        // counted from the server's state.
        assertEquals("" + inPeriod(-100, TODAY), text(more, R.id.tvText4));
        assertEquals("" + inPeriod(-100, MONTH), text(more, R.id.tvText5));

        // Same lock as alarms() and change(), so the app's requests never see a half-changed box.
        synchronized (server.getState()) {
            server.getState().box("8C1F64A10001").addProperty("online", 0);
        }
        refresh(home.findViewById(R.id.swipeRefresh));
        // Taking one box offline moves the online count from 14 to 13 and the offline count from 2
        // to 3; among addresses, online falls from 5 to 2 and offline rises from 2 to 5.
        until("the new counts", () -> text(totals, R.id.tvText3).equals("13"));
        assertEquals("3", text(totals, R.id.tvText4));
        assertEquals("2", text(more, R.id.tvText2));
        assertEquals("5", text(more, R.id.tvText3));
    }

    @Test
    public void alarmHandlingProgress() throws Exception {
        View home = home(loginAdmin());
        long total = inPeriod(-100, MONTH);
        // Handled means processStatus 2 among this month's alarms; the untreated tile must show
        // total minus handled.
        long handled = alarms((s, a) -> s.classify(a) == -100 && a.get("time").getAsString().startsWith(MONTH) && a.get("processStatus").getAsInt() == 2);
        assertEquals("" + total, text(home, R.id.tvAlarm1));
        assertEquals("" + handled, text(home, R.id.tvAlarm2));
        assertEquals("" + (total - handled), text(home, R.id.tvAlarm3));
        // Runs 1000 ms of the main looper's delayed work before the progress view's field is read.
        wait(1000);
        // The percent field is declared on the superclass of the view's own class, so it is looked
        // up there; if it is missing, a NoSuchFieldException fails the test.
        Field percent = home.findViewById(R.id.circleProgress).getClass().getSuperclass().getDeclaredField("percent");
        percent.setAccessible(true);
        // For example, 3 handled of 12 gives 3 * 100 / 12 = 25.0, and the view must hold a value
        // within 0.1 of that.
        assertEquals(handled * 100f / total, (float) percent.get(home.findViewById(R.id.circleProgress)), 0.1f);
    }

    @Test
    public void alarmAnalyticsCharts() {
        View home = home(loginAdmin());
        ViewPager charts = home.findViewById(R.id.viewPager);
        // Type pie: the nine alarm slices, then the pre-alarm ones after the toggle.
        View spread = page(charts, 0);
        // Data set 0 holds the slices; each slice's value is that type's count for this month.
        List<PieEntry> slices = entries(spread.findViewById(R.id.chartview), 0);
        assertEquals(9, slices.size());
        assertEquals("温度报警", slices.get(3).getLabel());
        assertEquals(monthOfType(7), slices.get(3).getValue(), 0);
        assertEquals("过流过载", slices.get(4).getLabel());
        // Slice 4 sums two alarm types, 3 and 4.
        assertEquals(monthOfType(3) + monthOfType(4), slices.get(4).getValue(), 0);
        spread.findViewById(R.id.btnType).performClick();
        // Row 1 of the type dialog's list selects pre-alarms; the button text then shows
        // s_pre_alarm and the pie rebuilds with 7 slices.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.lvList), 1);
        assertEquals(string(R.string.s_pre_alarm), text(spread, R.id.btnType));
        slices = entries(spread.findViewById(R.id.chartview), 0);
        assertEquals(7, slices.size());
        assertEquals("漏电预警", slices.get(0).getLabel());
        assertEquals(monthOfType(12), slices.get(0).getValue(), 0);
        assertEquals(monthOfType(13), slices.get(1).getValue(), 0);

        // Two-day compare: alarms and pre-alarms of today and of yesterday.
        View compare = page(charts, 1);
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Each compare chart shows its count as the Y of the first entry of data set 0: alarms
        // today, alarms yesterday, then pre-alarms today and yesterday.
        assertEquals(inPeriod(-100, TODAY), entries(compare.findViewById(R.id.piechart1), 0).get(0).getY(), 0);
        assertEquals(inPeriod(-100, yesterday), entries(compare.findViewById(R.id.piechart2), 0).get(0).getY(), 0);
        assertEquals(inPeriod(-200, TODAY), entries(compare.findViewById(R.id.piechart3), 0).get(0).getY(), 0);
        assertEquals(inPeriod(-200, yesterday), entries(compare.findViewById(R.id.piechart4), 0).get(0).getY(), 0);

        // By industry: one slice per industry with alarms this month (the seed's two projects).
        View industry = page(charts, 2);
        slices = entries(industry.findViewById(R.id.piechart), 0);
        assertEquals(2, slices.size());
        // An alarm is matched to its project through the box found by its mac; slice 0 must equal
        // this month's alarms of project P1001.
        assertEquals(alarms((s, a) -> s.box(a.get("mac").getAsString()).get("projectCode").getAsString().equals("P1001")
                && a.get("time").getAsString().startsWith(MONTH)), slices.get(0).getValue(), 0);

        // Trend: pre-alarm and alarm lines over 15 days, today last.
        LineChart trend = page(charts, 3).findViewById(R.id.chart);
        // The chart gets its data after a reply, and wide() then waits for a layout width above 0,
        // without which the chart shows no data.
        until("the trend", () -> trend.getData() != null);
        wide(trend);
        List<Entry> alarmLine = entries(trend, 1);
        // Data set 1 holds the alarm line and data set 0 the pre-alarm line; index 14 is the last
        // of the 15 days, which is today.
        assertEquals(15, alarmLine.size());
        assertEquals(inPeriod(-100, TODAY), alarmLine.get(14).getY(), 0);
        assertEquals(inPeriod(-200, TODAY), entries(trend, 0).get(14).getY(), 0);
        // substring(5) drops "yyyy-", leaving "MM-dd"; its dash becomes s_y1 and s_r1 is appended,
        // which must match the axis label at x 14.
        assertEquals(TODAY.substring(5).replace("-", string(R.string.s_y1)) + string(R.string.s_r1),
                trend.getXAxis().getValueFormatter().getFormattedValue(14));
    }

    @Test
    public void mergedTypeSlicesCountATypeAlone() {
        synchronized (server.getState()) {
            // Replacing the alarms array with an empty one leaves exactly the two alarms added
            // next, so each expected slice value is 1.
            server.getState().root.add("alarms", new com.google.gson.JsonArray());
        }
        AlarmJobsTest.addAlarm(server.getState(), "8C1F64A10001", 17, LocalDateTime.now(), 0);
        AlarmJobsTest.addAlarm(server.getState(), "8C1F64A10001", 3, LocalDateTime.now(), 0);
        List<PieEntry> slices = entries(page(home(loginAdmin()).findViewById(R.id.viewPager), 0).findViewById(R.id.chartview), 0);
        // 缺相报警 alone in 三相报警, 过载报警 alone in 过流过载.
        assertEquals("过流过载 1.0", slices.get(4).getLabel() + " " + slices.get(4).getValue());
        assertEquals("三相报警 1.0", slices.get(8).getLabel() + " " + slices.get(8).getValue());
    }

    @Test
    public void monthWithoutAlarmsShowsZerosAndNoData() {
        synchronized (server.getState()) {
            server.getState().root.add("alarms", new com.google.gson.JsonArray());
        }
        View home = home(loginAdmin());
        // With no alarms, all three counters read "0" rather than staying empty.
        assertEquals(List.of("0", "0", "0"), List.of(text(home, R.id.tvAlarm1), text(home, R.id.tvAlarm2), text(home, R.id.tvAlarm3)));
        View industry = page(home.findViewById(R.id.viewPager), 2);
        assertEquals(View.VISIBLE, industry.findViewById(R.id.tvNodata).getVisibility());
        assertEquals(View.GONE, industry.findViewById(R.id.piechart).getVisibility());
    }

    @Test
    public void openDevicesOfOneCategory() {
        MainActivity main = loginAdmin();
        View home = home(main);
        // The fourth category: smoke and gas detectors (types 6, 7, 10, 13).
        clickItem(home.findViewById(R.id.gvList), 3);
        // Grid item 3 opens the device list; rows() reads every row's MAC in the order the list
        // shows them.
        assertEquals(List.of("8C1F64A10005", "8C1F64A10006", "8C1F64B20007", "8C1F64B20008"), devices(main));
    }

    @Test
    public void drillFromCountsIntoLists() {
        MainActivity main = loginAdmin();
        View home = home(main);
        ViewPager top = home.findViewById(R.id.viewTopPager);
        View totals = page(top, 0);
        until("the totals", () -> !text(totals, R.id.tvText1).isEmpty());
        totals.findViewById(R.id.llTag2).performClick();
        // The all, online and offline tiles open lists of 16, 14 and one device.
        assertEquals(16, devices(main).size());
        totals.findViewById(R.id.llTag3).performClick();
        assertEquals(14, devices(main).size());
        // The tile counts the abnormal box (online -1) as offline too; the list's filter has it apart.
        totals.findViewById(R.id.llTag4).performClick();
        assertEquals(List.of("8C1F64A10005"), devices(main));

        // Each alarm count opens the list of just those alarms.
        int month = LocalDate.now().getDayOfMonth() - 1;
        View more = page(top, 1);
        more.findViewById(R.id.llTag4).performClick();
        // The state extra tells the counts apart: null for today, "" for all of the month, "0" for
        // untreated and "2" for processed, the same status as handled at the top.
        assertEquals(text(more, R.id.tvText4), alarmRows(main, 0, null));
        more.findViewById(R.id.llTag5).performClick();
        assertEquals(text(more, R.id.tvText5), alarmRows(main, month, ""));
        home.findViewById(R.id.llUntreated).performClick();
        assertEquals(text(home, R.id.tvAlarm3), alarmRows(main, month, "0"));
        home.findViewById(R.id.llProcessed).performClick();
        assertEquals(text(home, R.id.tvAlarm2), alarmRows(main, month, "2"));

        // The project counter switches to the project tab.
        page(top, 0).findViewById(R.id.llTag1).performClick();
        // Runs the pending tab switch so the main pager's current item is 1, the project tab.
        idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vPager)).getCurrentItem());
    }

    @Test
    public void newestAlarmMarquee() {
        View home = home(loginAdmin());
        // The poller's first answer: the newest untreated alarm, 冷库温度 of 金陵科技园, 40 minutes ago.
        until("the marquee", () -> !text(home, R.id.tvNewAlarm).isEmpty());
        String tip = text(home, R.id.tvNewAlarm);
        assertTrue(tip, tip.startsWith("金陵科技园A座1单元302"));
        assertTrue(tip, tip.contains("温度报警"));
    }

    /** The home tab once its alarm statistics have arrived. */
    private View home(MainActivity main) {
        View home = page(main.findViewById(R.id.vPager), 0);
        // The loading view goes away once the alarm statistics are in; the pages read nothing
        // before then.
        until("the alarm statistics", () -> home.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        return home;
    }

    /** The MACs the device list that a tile opened shows. */
    private List<String> devices(MainActivity main) {
        RecyclerView list = next(main, MactotalActivity.class).findViewById(R.id.rvList);
        // Waits for at least one row, so an empty list times out and fails after 30 s.
        until("the devices", () -> list.getAdapter().getItemCount() > 0);
        return rows(list, R.id.tvMac);
    }

    /** The number of rows of the alarm list that a count opened, after checking its period and state. */
    private String alarmRows(MainActivity main, int interval, String state) {
        MacAlarmActivity alarms = next(main, MacAlarmActivity.class);
        // Checks the period and the state that the tapped count passed in its intent; -1 would
        // mean no interval was sent.
        assertEquals(interval, alarms.getIntent().getIntExtra("interval", -1));
        assertEquals(state, alarms.getIntent().getStringExtra("state"));
        until("the alarms", () -> alarms.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        // Returned as text so it compares directly with the tile's text.
        return "" + ((RecyclerView) alarms.findViewById(R.id.rvList)).getAdapter().getItemCount();
    }

    /** Alarms of the server's state for which the test holds. */
    private long alarms(BiPredicate<State, JsonObject> which) {
        State s = server.getState();
        synchronized (s) {
            // Counts under the state's lock so the server can't change the array while it is being
            // filtered.
            return s.all("alarms").filter(a -> which.test(s, a)).count();
        }
    }

    private long monthOfType(int type) {
        return alarms((s, a) -> a.get("typeNumber").getAsInt() == type && a.get("time").getAsString().startsWith(MONTH));
    }

    /** Alarms (-100) or pre-alarms (-200) of a day or month (the prefix of their time). */
    private long inPeriod(int classify, String prefix) {
        return alarms((s, a) -> s.classify(a) == classify && a.get("time").getAsString().startsWith(prefix));
    }

    /** Shows page i of a pager of fragments, as a swipe would, and returns the page's view. */
    static View page(ViewPager pager, int i) {
        // setCurrentItem only queues the page change, so the main looper is idled before the
        // page's fragment view is read.
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The entries of data set i of a chart. */
    @SuppressWarnings("unchecked")
    static <T extends Entry> List<T> entries(Chart<?> chart, int i) {
        return (List<T>) chart.getData().getDataSetByIndex(i).getValues();
    }

    /** A tap on item i of a list or grid. */
    static void clickItem(AdapterView<?> list, int i) {
        // Builds a fresh row view for item i to pass as the clicked view and uses i as both
        // position and id, then idles so the click's work runs.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view id in each row of a list, as the list binds its rows. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so rows that were never laid
            // out on screen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((android.widget.TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** What a pull-to-refresh gesture does: the layout shows its spinner and its listener runs. */
    static void refresh(SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout keeps its listener in the private mListener field, and
            // setRefreshing(true) does not call it, so the listener is fetched and run by hand.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of skipping the refresh.
            throw new AssertionError(e);
        }
    }
}
