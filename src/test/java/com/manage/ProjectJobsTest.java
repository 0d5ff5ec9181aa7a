/*
 * Drives the project tab of the main screen against the in-process server state: tests seed or
 * change that state under its lock, act on views, then wait with until for the screen to catch up.
 * The cases cover paging and search, the region popup, map markers with the industry filter and
 * pushed alarms, the marker popup, the project overview with pull-to-refresh, its alarm tiles and
 * device grid. The helpers projects and openProject must run first to reach a loaded tab or
 * details screen. Expected numbers come from the state through alarms and newestUntreated, which
 * apply the screen's own filters.
 */
package com.manage;

import static com.manage.HomeJobsTest.clickItem;
import static com.manage.HomeJobsTest.page;
import static com.manage.HomeJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;
import com.manage.activity.MacAlarmActivity;
import com.manage.activity.MacMaintainActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.NewAlarmActivity;
import com.manage.activity.PMacListActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.ProjectMapActivity;
import com.manage.activity.R;
import com.manage.server.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

/** Jobs of the project tab and its map. */
public class ProjectJobsTest extends JobTest {
    @Test
    public void findProjectByNameWithPaging() {
        // The state object is the lock the server also takes, so the list is changed only while
        // holding it.
        synchronized (server.getState()) {
            // Each copy of P1002 keeps its other fields but gets a new code (P3101 to P3123) and
            // name (测试项目101 to 测试项目123), so only the original still carries 金陵科技园.
            for (int i = 1; i <= 23; i++) {
                // deepCopy keeps the added rows separate from P1002 and from one another.
                JsonObject p = server.getState().project("P1002").deepCopy();
                p.addProperty("code", "P3" + (100 + i));
                p.addProperty("name", "测试项目" + (100 + i));
                server.getState().list("projects").add(p);
            }
        }
        View tab = projects(loginAdmin());
        RecyclerView list = tab.findViewById(R.id.rvList);
        // The first page holds 20 rows: the two projects the state starts with plus the 23 copies
        // make 25, so the second page brings the last five.
        assertEquals(20, list.getAdapter().getItemCount());
        // Brings row 19, the last of the first page, into place before the pull-up gesture.
        list.scrollToPosition(19);
        pullUp(tab.findViewById(R.id.refreshLayout));
        until("the second page", () -> list.getAdapter().getItemCount() == 25);

        // The copies were renamed, so only 金陵科技园 contains the search term.
        search(tab, "金陵");
        until("the hit", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("金陵科技园"), rows(list, R.id.tvPname));
        // A name that matches nothing leaves the list empty.
        search(tab, "不存在");
        until("no hit", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void narrowByRegionThenAll() {
        View tab = projects(loginAdmin());
        tab.findViewById(R.id.rlCity).performClick();
        // The same content view is read again after the popup is reopened below, so it must keep
        // the choices made here.
        View area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Province, city and district are picked in that order, each tap moving the popup to the
        // next level.
        pickArea(area, "Jiangsu");
        pickArea(area, "Nanjing");
        pickArea(area, "Gulou");
        // button1 confirms the choice; the tab's label joins the three names with hyphens.
        area.findViewById(R.id.button1).performClick();
        assertEquals("Jiangsu-Nanjing-Gulou", text(tab, R.id.name));
        RecyclerView list = tab.findViewById(R.id.rvList);
        BaiduMap map = ((MapView) tab.findViewById(R.id.mapView)).getMap();
        // The list, the first counter and the map must all agree on a single project before the
        // other counters are read.
        until("the region's project", () -> list.getAdapter().getItemCount() == 1 && text(tab, R.id.tvTig1).equals("1")
                && map.getMarkers().size() == 1);
        assertEquals(List.of("金陵科技园"), rows(list, R.id.tvPname));
        assertEquals("8", text(tab, R.id.tvTig2));
        assertEquals("7", text(tab, R.id.tvTig3));
        // The map moves from the first project of all (滨海花园) to the region's.
        assertEquals(118.7969, map.getMapStatus().target.longitude, 1e-6);

        // Reopened, the popup shows the chosen region; 全部 takes every region again.
        tab.findViewById(R.id.rlCity).performClick();
        // The reopened popup still shows the district picked before.
        assertEquals("Gulou", text(area, R.id.district));
        // button2 clears the region, so both projects return to the list, the counter and the map.
        area.findViewById(R.id.button2).performClick();
        assertEquals("全部", text(tab, R.id.name));
        until("all projects", () -> list.getAdapter().getItemCount() == 2 && text(tab, R.id.tvTig1).equals("2")
                && map.getMarkers().size() == 2);
    }

    /**
     * The map side of the tab: markers, the industry drawer, locate, and an alarm pushed by the
     * next poll.
     */
    @Test
    public void mapMarkersWithIndustryFilterLocateAndPushedAlarm() {
        // Only 金陵科技园 (P1002) has untreated alarms.
        handle("P1001");
        // Logging in starts the alarm poller, whose first untreated alarm starts the new-alarm
        // screen.
        MainActivity main = loginAdmin();
        View tab = projects(main);
        // The poller's first alarm opened the new-alarm screen; the user closes it.
        Robolectric.buildActivity(NewAlarmActivity.class, nextIntent(main)).setup().destroy();
        // ngRight switches the tab from the list to the map.
        tab.findViewById(R.id.ngRight).performClick();
        MapView mapView = tab.findViewById(R.id.mapView);
        BaiduMap map = mapView.getMap();
        until("the markers", () -> map.getMarkers().size() == 2);

        tab.findViewById(R.id.rlIndustry).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.dlDrawer).getVisibility());
        ListView industries = tab.findViewById(R.id.lvLeft);
        // The drawer lists the three industries the state holds.
        assertEquals(3, industries.getAdapter().getCount());
        // Their icons are fetched from the server one after the other.
        File icon = new File(Environment.getExternalStorageDirectory(), "iMCBManage/Map_Icon/IND03");
        until("the last industry's icon", () -> icon.length() > 0);
        // The first tap on an industry keeps its markers only; a second tap on the same row clears
        // the filter again.
        clickItem(industries, 0);
        until("住宅小区 only", () -> map.getMarkers().size() == 1);
        // The marker left is 滨海花园's, at latitude 22.5405.
        assertEquals(22.5405, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        clickItem(industries, 0);
        until("every industry", () -> map.getMarkers().size() == 2);
        // The map centres on the first project; locate goes to the one with live alarms.
        assertEquals(22.5405, map.getMapStatus().target.latitude, 1e-6);
        // Locate recentres on 金陵科技园 at latitude 32.0603, the only project with untreated alarms
        // after handle.
        tab.findViewById(R.id.rlLocation).performClick();
        assertEquals(32.0603, map.getMapStatus().target.latitude, 1e-6);

        // A new alarm in 滨海花园 comes with the next poll and opens its popup on the map.
        synchronized (server.getState()) {
            // Alarm 99 on box 8C1F64A10001 (a 滨海花园 device) is stamped with the current time and
            // left untreated, so the next poll reports it as new.
            server.getState().list("alarms").add(State.obj("id", 99, "mac", "8C1F64A10001", "addr", 1, "typeNumber", 1,
                    "time", State.now().format(State.TIME), "processStatus", 0));
        }
        // The popup is added as a child of the map view, so the wait checks that a child exists
        // before reading it.
        until("the pushed alarm", () -> mapView.getChildCount() > 0 && text(mapView, R.id.tvAlarm).equals("短路报警"));
        assertEquals("滨海花园", text(mapView, R.id.tvName));
        // The map also recentres on the project of the pushed alarm.
        assertEquals(22.5405, map.getMapStatus().target.latitude, 1e-6);
    }

    /**
     * Opens each marker's popup: one fed by the live alarm feed, one by a separate request for the
     * latest alarm.
     */
    @Test
    public void markerPopupShowsLatestAlarmAndOpensProject() {
        // With P1002's alarms handled, only 滨海花园 has untreated alarms in the feed.
        handle("P1002");
        MainActivity main = loginAdmin();
        View tab = projects(main);
        tab.findViewById(R.id.ngRight).performClick();
        MapView mapView = tab.findViewById(R.id.mapView);
        BaiduMap map = mapView.getMap();
        until("the markers", () -> map.getMarkers().size() == 2);
        // 金陵科技园 has no untreated alarm in the live feed: its latest alarm is asked for.
        map.performMarkerClick(map.getMarkers().get(1));
        until("the latest alarm", () -> text(mapView, R.id.tvAlarm).equals("温度报警"));
        assertEquals("金陵科技园", text(mapView, R.id.tvName));
        assertEquals("A座1单元302", text(mapView, R.id.tvFloor));
        // 滨海花园's newest untreated alarm comes from the live feed.
        map.performMarkerClick(map.getMarkers().get(0));
        // The expected text comes from the state by the same rule the popup uses: the newest
        // untreated alarm of P1001.
        JsonObject newest = newestUntreated("P1001");
        assertEquals("滨海花园", text(mapView, R.id.tvName));
        assertEquals(State.str(newest, "info"), text(mapView, R.id.tvAlarm));
        assertEquals(State.str(newest, "channelTitle"), text(mapView, R.id.tvLine));
        assertEquals(string(R.string.alarm_tag6) + "张工", text(mapView, R.id.tvContacts));
        mapView.findViewById(R.id.tvTel).performClick();
        // The phone button starts a dial intent with the contact's number.
        assertEquals("tel:13900000001", nextIntent(main).getData().toString());
        mapView.findViewById(R.id.llAllView).performClick();
        // Tapping the popup body opens that project's details.
        assertEquals("滨海花园", text(next(main, ProjectDetailsActivity.class), R.id.tvTitle));
    }

    /**
     * Both navigation buttons, in the marker popup and on the project's own map screen, show the
     * same toast when no map app is available.
     */
    @Test
    public void navigateWithoutMapAppShowsToast() {
        MainActivity main = loginAdmin();
        View tab = projects(main);
        tab.findViewById(R.id.ngRight).performClick();
        MapView mapView = tab.findViewById(R.id.mapView);
        until("the markers", () -> mapView.getMap().getMarkers().size() == 2);
        mapView.getMap().performMarkerClick(mapView.getMap().getMarkers().get(0));
        mapView.findViewById(R.id.ibTzmap).performClick();
        assertEquals(string(R.string.s_map_install), toast());

        // Position 0 of the list is 滨海花园, whose address the map screen repeats.
        ProjectDetailsActivity details = openProject(main, tab, 0);
        // The address is filled only once the details request has returned.
        until("the details", () -> !text(details, R.id.tvAddres).isEmpty());
        details.findViewById(R.id.mapView).performClick();
        ProjectMapActivity site = next(details, ProjectMapActivity.class);
        assertEquals("深圳市南山区科技园路1号", text(site, R.id.tvAddress));
        TextView address = site.findViewById(R.id.tvAddress);
        ((ViewGroup) address.getParent()).getChildAt(1).performClick();
        assertEquals(string(R.string.s_map_install), toast());
    }

    /**
     * The first cell is the device total; the percent cell reads as the second count over the
     * first: 7 of 8 is 87.5, shown as 88%, and 6 of 8 shows 75%.
     */
    @Test
    public void projectOverviewFollowsPullToRefresh() {
        MainActivity main = loginAdmin();
        ProjectDetailsActivity details = openProject(main, projects(main), 0);
        GridView devices = details.findViewById(R.id.gvList);
        until("the device rows", () -> devices.getAdapter().getCount() == 6);
        assertEquals(List.of("8", "7", "88%", "5", "5", "0"), cells(devices, R.id.tvValue));
        assertEquals(string(R.string.s_sbzs1), cells(devices, R.id.tvName).get(0));
        // The two rows of totals that nothing fills are not shown beside the grid.
        assertEquals(View.GONE, ((View) details.findViewById(R.id.tvTig1).getParent().getParent()).getVisibility());
        // The address row is hidden although the address text is filled.
        assertEquals(View.GONE, details.findViewById(R.id.llAddr).getVisibility());
        assertEquals("深圳市南山区科技园路1号", text(details, R.id.tvAddres));
        assertEquals(string(R.string.s_jssj) + "2021-03-15 09:00:00", text(details, R.id.tvTime));
        Marker pin = ((MapView) details.findViewById(R.id.mapView)).getMap().getMarkers().get(0);
        assertEquals(113.9344, pin.getPosition().longitude, 1e-6);
        // The alarm pie counts this project's alarms only.
        View spread = page(details.findViewById(R.id.vpBelow), 1);
        until("the project's pie", () -> spread.findViewById(R.id.loadingbg).getVisibility() == View.GONE);
        List<PieEntry> slices = HomeJobsTest.entries(spread.findViewById(R.id.chartview), 0);
        assertEquals("温度报警", slices.get(3).getLabel());
        // Slice 3 is checked against this month's P1001 alarms of type 7, counted from the state.
        assertEquals(alarms("P1001", YearMonth.now().toString(), (s, a) -> State.integer(a, "typeNumber") == 7), slices.get(3).getValue(), 0);
        synchronized (server.getState()) {
            // Opening the details bound a server session to P1001, which the pie request relies on
            // to count that project's alarms only.
            assertTrue(server.getState().sessions.values().stream().anyMatch(s -> s.projectCode.equals("P1001")));
            // Taking box 8C1F64A10002 offline drops the online count from 7 to 6 after the
            // refresh.
            server.getState().box("8C1F64A10002").addProperty("online", 0);
        }
        HomeJobsTest.refresh(details.findViewById(R.id.refreshLayout));
        until("the new counts", () -> cells(devices, R.id.tvValue).equals(List.of("8", "6", "75%", "5", "3", "2")));
        // The project is gone from the server: its totals read 0 in place of the old rows.
        synchronized (server.getState()) {
            // With the project removed, the server has nothing to report and every cell falls back
            // to 0.
            server.getState().list("projects").remove(server.getState().project("P1001"));
        }
        HomeJobsTest.refresh(details.findViewById(R.id.refreshLayout));
        until("the zero counts", () -> cells(devices, R.id.tvValue).get(0).equals("0"));
        assertEquals(List.of("0", "0", "0", "0", "0", "0"), cells(devices, R.id.tvValue));
    }

    /**
     * Each alarm tile starts a list screen; its extras carry the project, the span of days and the
     * state filter.
     */
    @Test
    public void projectAlarmTilesOpenTheirLists() {
        MainActivity main = loginAdmin();
        ProjectDetailsActivity details = openProject(main, projects(main), 0);
        GridView tiles = page(details.findViewById(R.id.vpBelow), 0).findViewById(R.id.gvList);
        until("the tiles", () -> tiles.getAdapter() != null);
        String month = YearMonth.now().toString(), today = LocalDate.now().toString();
        // Tile 0 shows this month's count and tile 5 today's, both counting alarms the state
        // classifies as -100; a YearMonth string prefixes every time in that month.
        assertEquals("" + alarms("P1001", month, (s, a) -> s.classify(a) == -100), cells(tiles, R.id.tvTotal).get(0));
        assertEquals("" + alarms("P1001", today, (s, a) -> s.classify(a) == -100), cells(tiles, R.id.tvTotal).get(5));
        // The span runs back to the first of the month: on the 15th it is 14, on the 1st it is 0.
        int interval = LocalDate.now().getDayOfMonth() - 1;
        clickItem(tiles, 0);
        Intent total = next(details, MacAlarmActivity.class).getIntent();
        assertEquals("P1001", total.getStringExtra("projectCode"));
        assertEquals(interval, total.getIntExtra("interval", -1));
        // The total tile passes no state extra at all, while the today tile passes an empty one.
        assertEquals(null, total.getStringExtra("state"));
        clickItem(tiles, 1);
        assertEquals("2", next(details, MacAlarmActivity.class).getIntent().getStringExtra("state"));
        clickItem(tiles, 3);
        assertEquals("0", next(details, MacAlarmActivity.class).getIntent().getStringExtra("state"));
        clickItem(tiles, 2);
        clickItem(tiles, 5);
        Intent ofToday = next(details, MacAlarmActivity.class).getIntent();
        assertEquals(0, ofToday.getIntExtra("interval", -1));
        assertEquals("", ofToday.getStringExtra("state"));
        clickItem(tiles, 4);
        // Tile 4 opens maintenance records rather than alarms.
        Intent records = next(details, MacMaintainActivity.class).getIntent();
        assertEquals("滨海花园", records.getStringExtra("projectName"));
        assertEquals(3, records.getIntExtra("label", 0));
    }

    /**
     * Cell 0 of the device grid opens the device list of the first device type.
     */
    @Test
    public void projectDevicesFromTheGrid() {
        MainActivity main = loginAdmin();
        ProjectDetailsActivity details = openProject(main, projects(main), 0);
        GridView devices = details.findViewById(R.id.gvList);
        until("the device rows", () -> devices.getAdapter().getCount() > 0);
        clickItem(devices, 0);
        PMacListActivity list = next(details, PMacListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvList);
        until("the devices", () -> rows.getAdapter().getItemCount() > 0);
        // The list opens on the first device type, 集中器 (type 1).
        assertEquals(string(R.string.mac_type1), text(list, R.id.name));
        assertEquals(List.of("8C1F64A10001"), rows(rows, R.id.tvMac));
    }

    @Test
    public void industryFilterWithoutIndustriesShowsToast() {
        synchronized (server.getState()) {
            // JsonObject.add replaces the existing industries member with an empty array.
            server.getState().root.add("industries", new com.google.gson.JsonArray());
        }
        View tab = projects(loginAdmin());
        tab.findViewById(R.id.ngRight).performClick();
        tab.findViewById(R.id.rlIndustry).performClick();
        assertEquals(string(R.string.s_no_industry), toast());
        // With no industries the drawer stays closed and only the toast appears.
        assertEquals(View.GONE, tab.findViewById(R.id.dlDrawer).getVisibility());
    }

    /** Alarms of the project in the period (a day or a month, the start of their time) that pass the test. */
    private long alarms(String projectCode, String period, BiPredicate<State, JsonObject> which) {
        State s = server.getState();
        synchronized (s) {
            // Runs under the state's lock so the count cannot see the server's list half changed.
            return s.alarmsOf(projectCode).filter(a -> State.str(a, "time").startsWith(period) && which.test(s, a)).count();
        }
    }

    /** Marks every alarm of the project handled. */
    private void handle(String projectCode) {
        synchronized (server.getState()) {
            // Status 2 is what the tests treat as handled; the untreated filters check for 0.
            server.getState().alarmsOf(projectCode).forEach(a -> a.addProperty("processStatus", 2));
        }
    }

    /**
     * The newest untreated alarm of the project, passed through alarmView for the fields the popup
     * shows.
     */
    private JsonObject newestUntreated(String projectCode) {
        synchronized (server.getState()) {
            State s = server.getState();
            // Ties in time go to the larger id; get throws when the project has no untreated
            // alarm.
            return s.alarmView(s.alarmsOf(projectCode).filter(a -> State.integer(a, "processStatus") == 0)
                    .max(java.util.Comparator.comparing((JsonObject a) -> State.str(a, "time")).thenComparing(a -> State.integer(a, "id"))).get());
        }
    }

    /** The next screen or action the app asked for, once it has asked. */
    private Intent nextIntent(Activity from) {
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call returns
        // the next screen started.
        until("a started screen", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Taps the project card at position i of the project list and follows the overview. */
    @SuppressWarnings("unchecked")
    private ProjectDetailsActivity openProject(MainActivity main, View tab, int i) {
        // Binding a fresh holder at position i runs the adapter's click wiring without waiting for
        // the row to be laid out.
        RecyclerView list = tab.findViewById(R.id.rvList);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, i);
        holder.itemView.performClick();
        return next(main, ProjectDetailsActivity.class);
    }

    /** The text of view id in each cell of a grid. */
    private static List<String> cells(GridView grid, int id) {
        // getView with no view to reuse builds a new cell for every position, so cells on or off
        // screen are read alike.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the area of that name in the region popup's current tab. */
    private void pickArea(View popup, String name) {
        // The popup lists groups, each with its own grid of areas; every group's grid is searched
        // in turn.
        ListView groups = popup.findViewById(R.id.list);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            GridView grid = groups.getAdapter().getView(i, null, groups).findViewById(R.id.list);
            // A group whose grid has no adapter yet is skipped.
            for (int j = 0; grid.getAdapter() != null && j < grid.getAdapter().getCount(); j++) {
                View cell = grid.getAdapter().getView(j, null, grid);
                if (text(cell, R.id.cell_name).equals(name)) {
                    cell.findViewById(R.id.cell_item).performClick();
                    return;
                }
            }
        }
        // Failing here points at the area name instead of at a later wait that times out.
        throw new AssertionError("no area " + name);
    }

    /** The project tab, once its first page of projects has arrived. */
    private View projects(MainActivity main) {
        main.findViewById(R.id.nav_project).performClick();
        // Page 1 of the main pager holds the project tab.
        View tab = page(main.findViewById(R.id.vPager), 1);
        RecyclerView list = tab.findViewById(R.id.rvList);
        until("the projects", () -> list.getAdapter().getItemCount() > 0);
        return tab;
    }

    /** Types a name into the search box and presses the keyboard's search key. */
    private void search(View tab, String name) {
        EditText box = tab.findViewById(R.id.edSearch);
        box.setText(name);
        // onEditorAction sends the keyboard's search action to the box's listener, as pressing the
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A finger pulling the list up past its end. */
    private void pullUp(View layout) {
        // A press at y 600 and a release at y 100, 100 ms later, drag the finger 500 pixels up
        // with no move events between.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
