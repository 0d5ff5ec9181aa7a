/*
 * Robolectric UI tests that drive the maintenance-record and device-setup screens of the app
 * against the JSON state of the test server inherited from JobTest. Each test logs in or opens a
 * project, moves from screen to screen with next and returnResult, and waits on the UI with until,
 * since loading and saving finish asynchronously. Results are checked in two places: on screen,
 * through the text helpers at the end, and in the server state, which is always read or edited
 * inside a lock on that state object. The scanner gets a code in one of two ways: it is typed into
 * CaptureEditActivity, or show hands CameraManager a greyscale frame of a freshly drawn QR code.
 */
package com.manage;

import static com.manage.EnergyJobsTest.openProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.manage.activity.BuildsActivity;
import com.manage.activity.ListDeviceActivity;
import com.manage.activity.ListProjectActivity;
import com.manage.activity.MacMainEditActivity;
import com.manage.activity.MacMaintainActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.PScanActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.activity.UnitsActivity;
import com.manage.fragment.AlarmFragment;
import com.manage.fragment.MeFragment;
import com.manage.server.State;
import com.manage.zxing.CameraManager;
import com.manage.zxing.CaptureActivity;
import com.manage.zxing.CaptureEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Maintenance records and setting up devices by their code. The seed holds three records:
 * two of today (P1001 for alarm 3, P1002 for alarm 6) and one of 40 days ago (P1002). The scanner
 * sees no camera here: a test either types the code or hands CameraManager a frame showing it.
 */
public class MaintenanceJobsTest extends JobTest {

    @Before
    public void allowCamera() {
        // Runs before every test, because several tests open CaptureActivity and need the camera
        // permission to already be held on the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void browseRecordsByDayAndMonth() {
        MacMaintainActivity list = maintenanceList(loginAdmin());
        // Exactly two rows are expected for the default day, which are today's two seed records.
        List<View> today = rows(list, 2);
        assertEquals("金陵科技园", text(today.get(0), R.id.tvProject));
        assertEquals("A座1单元301", text(today.get(0), R.id.tvAddress));
        assertEquals("管理员", text(today.get(0), R.id.tvStaff));
        // In these rows tvDate carries the handled-result text, which is why results are compared
        // against it.
        assertEquals("已排除短路", text(today.get(0), R.id.tvDate));
        assertEquals("温度恢复正常", text(today.get(1), R.id.tvDate));

        LocalDate before = LocalDate.now().minusDays(40);
        // Picking the day 40 days back reloads the list, and only the older seed record is left.
        pickDate(list.findViewById(R.id.dateTime), before.toString());
        assertEquals("已更换", text(rows(list, 1).get(0), R.id.tvDate));

        // By month: this month first, then the month of 40 days ago.
        ((View) list.findViewById(R.id.dataType).getParent()).performClick();
        // Entry 1 of the popup switches to month mode, after which dateTime shows only year and
        // month. An ISO date "YYYY-MM-DD" cut to its first seven characters gives "YYYY-MM".
        pickFromPopup(1);
        assertEquals(LocalDate.now().toString().substring(0, 7), text(list, R.id.dateTime));
        // The current month still holds both of today's records.
        rows(list, 2);
        // A day 40 days back always falls in an earlier month, because no month is longer than 31
        // days. So this selection leaves only the old record.
        pickDate(list.findViewById(R.id.dateTime), before.toString());
        assertEquals("已更换", text(rows(list, 1).get(0), R.id.tvDate));

        // A record created before its maintenance, opened and saved unchanged, keeps its time.
        String time;
        // The server state is edited under its own lock, the same lock every read in this class
        // takes.
        synchronized (server.getState()) {
            JsonObject record = server.getState().find("maintenance", "id", 2);
            // Sets createTime to 45 days ago at 08:00, which is earlier than the record's
            // maintenance day.
            record.addProperty("createTime", before.minusDays(5) + " 08:00:00");
            // Keeps the stored maintenanceTime so it can be compared after an unchanged save.
            time = State.str(record, "maintenanceTime");
        }
        // The only row on that day is record 2, the record changed above.
        rows(list, 1).get(0).performClick();
        MacMainEditActivity edit = next(list, MacMainEditActivity.class);
        // Once the work-content field has text, the record has loaded into the form.
        until("the record", () -> text(edit, R.id.etWbnr).length() > 0);
        // Saving without changes must leave maintenanceTime as it was before.
        assertEquals(time, State.str(saved(edit, 2, string(R.string.s_deal_succes)), "maintenanceTime"));
    }

    @Test
    public void createARecordForATypedCodeInAnotherProjectAndDevice() {
        MacMaintainActivity list = maintenanceList(loginAdmin());
        rows(list, 2);
        clickText(list, "Add");
        CaptureActivity scanner = next(list, CaptureActivity.class);
        clickText(scanner, "Type the code");
        CaptureEditActivity typing = next(scanner, CaptureEditActivity.class);
        // A code that fits several devices opens nothing.
        ((EditText) typing.findViewById(R.id.edSearch)).setText("8C1F64A1000");
        clickText(typing, "Search");
        // An 11-character code is refused with this toast.
        until("the refusal", () -> "输入的设备号有误，请重新输入".equals(toast()));
        // No loading dialog is left open after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotStarted(typing, MacMainEditActivity.class);
        ((EditText) typing.findViewById(R.id.edSearch)).setText("8C1F64A10001");
        clickText(typing, "Search");
        // The full 12-character code matches a single device, so the edit form opens already
        // filled with that device's project.
        MacMainEditActivity edit = next(typing, MacMainEditActivity.class);
        assertEquals("滨海花园", text(edit, R.id.tvProjectName));
        assertEquals("8C1F64A10001", text(edit, R.id.tvMac));

        // Another project, then one of its devices.
        edit.findViewById(R.id.ibProject).performClick();
        ListProjectActivity projects = next(edit, ListProjectActivity.class);
        // Row 1 of the project list is the other project, 金陵科技园.
        clickRow(projects, 1);
        returnResult(projects, edit);
        assertEquals("金陵科技园", text(edit, R.id.tvProjectName));
        // Changing the project clears the device code that was chosen before.
        assertEquals("", text(edit, R.id.tvMac));
        // Saved before a device of that project is chosen, the server refuses it.
        fill(edit, "更换漏电模块", "漏电动作");
        // With no device of the new project set, the save goes to the server, which refuses it.
        // The form stays open.
        edit.findViewById(R.id.btnSave).performClick();
        until("the refusal", () -> "设备不属于该项目".equals(toast()));
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.ibMac).performClick();
        ListDeviceActivity devices = next(edit, ListDeviceActivity.class);
        // Row 1 of that project's device list is 8C1F64B20002.
        clickRow(devices, 1);
        returnResult(devices, edit);
        assertEquals("8C1F64B20002", text(edit, R.id.tvMac));

        // Without the work done nothing is sent.
        ((EditText) edit.findViewById(R.id.etWbnr)).setText(" ");
        // Work content made of one space counts as empty. It is refused locally with a toast, so
        // no until is needed before the check.
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(string(R.string.s_wb_toast5), toast());
        fill(edit, "更换漏电模块", "漏电动作");
        // The new record gets id 4, the first id after the seed's three records.
        JsonObject record = saved(edit, 4, string(R.string.s_wb_toast1));
        assertEquals("P1002", State.str(record, "projectCode"));
        assertEquals("8C1F64B20002", State.str(record, "mac"));
        // handledResult comes from the fixed text that fill writes.
        assertEquals("复测正常", State.str(record, "handledResult"));

        // Listed once the day is shown again.
        pickDate(list.findViewById(R.id.dateTime), LocalDate.now().toString());
        assertEquals("复测正常", text(rows(list, 3).get(0), R.id.tvDate));
    }

    @Test
    public void createARecordFromAScanAfterAMiss() {
        MacMaintainActivity list = maintenanceList(loginAdmin());
        rows(list, 2);
        // A code of no device: back to the list with the tip.
        clickText(list, "Add");
        CaptureActivity scanner = next(list, CaptureActivity.class);
        // This code matches no device, so the scanner closes itself instead of opening the form.
        show("8C1F64FFFFFF");
        until("the scanner to close", scanner::isFinishing);
        // Handing the scanner's result back to the list makes the list show its tip dialog.
        returnResult(scanner, list);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(string(R.string.wb_maintenance_msg)));

        clickText(list, "Add");
        scanner = next(list, CaptureActivity.class);
        show("8C1F64B20003");
        // A known code goes from the scanner straight to the edit form, with no list screen in
        // between.
        MacMainEditActivity edit = next(scanner, MacMainEditActivity.class);
        assertEquals("金陵科技园", text(edit, R.id.tvProjectName));
        fill(edit, "检查冷库温控器", "温度偏高");
        // This record also expects id 4, because this test adds just one record to the seed.
        JsonObject record = saved(edit, 4, string(R.string.s_wb_toast1));
        assertEquals("8C1F64B20003", State.str(record, "mac"));
        assertEquals("检查冷库温控器", State.str(record, "maintenanceContent"));
    }

    @Test
    public void completeARecordForAnAlarmThenViewAHandledOne() {
        MainActivity main = loginAdmin();
        AlarmFragment alarms = alarmTab(main);
        // Alarm 2 (漏电预警 on 1栋101) is untreated: its record starts from the alarm.
        DialogFragment dialog = openAlarm(main, alarms, "漏电预警");
        // On an untreated alarm the second button offers to fill in a record (s_txwb).
        assertEquals(string(R.string.s_txwb), text(dialog.getView(), R.id.btn2));
        dialog.getView().findViewById(R.id.btn2).performClick();
        MacMainEditActivity edit = next(main, MacMainEditActivity.class);
        // The form loads the alarm's data first, so fields are read only after the loading view is
        // gone.
        until("the alarm's record", () -> edit.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        assertEquals("滨海花园", text(edit, R.id.tvProjectName));
        assertEquals("8C1F64A10001", text(edit, R.id.tvMac));
        // The fault field starts out holding the alarm's name.
        assertEquals("漏电预警", text(edit, R.id.etGznr));
        fill(edit, "紧固照明回路零线", "漏电预警");
        JsonObject record = saved(edit, 4, string(R.string.s_deal_succes));
        // The record keeps the alarm id as the string "2".
        assertEquals("2", State.str(record, "alarmId"));
        synchronized (server.getState()) {
            // Saving the record moves the alarm to processStatus 2.
            assertEquals(2, State.integer(server.getState().find("alarms", "id", 2), "processStatus"));
        }

        // Alarm 3 was handled with seed record 1, which opens for viewing.
        dialog = openAlarm(main, alarms, "温度报警", "1栋1单元102");
        // On a handled alarm the same button opens the record for viewing (s_ckwb).
        assertEquals(string(R.string.s_ckwb), text(dialog.getView(), R.id.btn2));
        dialog.getView().findViewById(R.id.btn2).performClick();
        MacMainEditActivity view = next(main, MacMainEditActivity.class);
        until("record 1", () -> text(view, R.id.etWbnr).length() > 0);
        assertEquals("紧固进线总闸接线端子", text(view, R.id.etWbnr));
        assertEquals("温度恢复正常", text(view, R.id.etCljg));
        assertEquals("8C1F64A10002", text(view, R.id.tvMac));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RealGalleryPicture.class)
    public void attachBeforeAndAfterPhotosFromTheGallery() throws IOException {
        MacMaintainActivity list = maintenanceList(loginAdmin());
        // Row 1 on today's list is seed record 1, the record with the result "温度恢复正常".
        rows(list, 2).get(1).performClick();
        MacMainEditActivity edit = next(list, MacMainEditActivity.class);
        until("record 1", () -> text(edit, R.id.etWbnr).length() > 0);
        // The last argument is the number of images the server should hold after each upload: 1
        // after the first photo, 2 after the second.
        attach(edit, R.id.ivWbAfter, picture(Color.RED), 1);
        attach(edit, R.id.ivWbFront, picture(Color.BLUE), 2);
        JsonObject record = saved(edit, 1, string(R.string.s_deal_succes));
        // imgUrls joins the stored paths with ";". Two photos therefore give two parts.
        String[] paths = State.str(record, "imgUrls").split(";");
        assertEquals(2, paths.length);

        // Opened again, the record shows both photos as the server holds them.
        rows(list, 2).get(1).performClick();
        MacMainEditActivity again = next(list, MacMainEditActivity.class);
        // The front photo is the last to be awaited; the assertions below also check the after
        // photo.
        until("both photos", () -> ((ImageView) again.findViewById(R.id.ivWbFront)).getDrawable() != null);
        assertPhoto(again, R.id.ivWbAfter, Color.RED);
        assertPhoto(again, R.id.ivWbFront, Color.BLUE);
    }

    @Test
    public void onboardANewDeviceByTypedCode() {
        ProjectDetailsActivity project = openProject(this);
        clickText(project, "Scan");
        CaptureActivity scanner = next(project, CaptureActivity.class);
        clickText(scanner, "Type the code");
        CaptureEditActivity typing = next(scanner, CaptureEditActivity.class);
        // Only letters and digits make a device code.
        ((EditText) typing.findViewById(R.id.edSearch)).setText("8C1F-64D4");
        // A hyphen is not a letter or digit, so the code is refused locally and the toast is
        // already there.
        clickText(typing, "Search");
        assertEquals("输入的设备号有误！", toast());
        assertNotStarted(typing, PScanActivity.class);
        ((EditText) typing.findViewById(R.id.edSearch)).setText("8C1F64D40001");
        clickText(typing, "Search");
        PScanActivity scan = next(typing, PScanActivity.class);
        // A new code is looked up first. The form is read only after the loading view hides.
        until("the lookup", () -> scan.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        assertEquals("8C1F64D40001", text(scan, R.id.tvMac));

        // Without a name nothing is sent.
        scan.findViewById(R.id.btnSave).performClick();
        // A missing name is refused before anything is sent.
        assertEquals(string(R.string.scan_enter_mac_name), toast());

        ((EditText) scan.findViewById(R.id.etMacName)).setText("2栋203配电箱");
        scan.findViewById(R.id.tvMacType).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lvList);
        // Item 1 of the type dialog is the type that the server later stores as equipmentType 2.
        types.performItemClick(null, 1, 1);
        ((ViewGroup) scan.findViewById(R.id.etBuild).getParent()).getChildAt(2).performClick();
        // The third child beside etBuild is the control that opens BuildsActivity.
        BuildsActivity builds = next(scan, BuildsActivity.class);
        ((ListView) builds.findViewById(R.id.lvList)).performItemClick(null, 1, 1);
        returnResult(builds, scan);
        ((ViewGroup) scan.findViewById(R.id.etUnit).getParent()).getChildAt(2).performClick();
        UnitsActivity units = next(scan, UnitsActivity.class);
        units.findViewById(R.id.selectBuild).performClick();
        // In the units screen, popup entry 1 picks the building, and list row 0 then picks its
        // first unit.
        pickFromPopup(1);
        ((ListView) units.findViewById(R.id.lvList)).performItemClick(null, 0, 0);
        returnResult(units, scan);
        assertEquals("2栋", text(scan, R.id.etBuild));
        assertEquals("1单元", text(scan, R.id.etUnit));
        ((EditText) scan.findViewById(R.id.etRoom)).setText("203");
        ((EditText) scan.findViewById(R.id.etContact)).setText("陈静");
        ((EditText) scan.findViewById(R.id.etTel)).setText("13700000009");
        synchronized (server.getState()) {
            // The box is absent before the submit, so the box found afterwards can only have come
            // from this form.
            assertNull(server.getState().box("8C1F64D40001"));
        }

        // A new device is confirmed with the question scan_toast2.
        JsonObject box = submit(scan, R.string.scan_toast2, "8C1F64D40001");
        assertEquals("P1001", State.str(box, "projectCode"));
        // State.address joins build, unit and room: "2栋" + "1单元" + "203".
        assertEquals("2栋1单元203", State.address(box));
        assertEquals(2, State.integer(box, "equipmentType"));
        // The contact is stored on the matching room of the project, not on the box itself.
        assertEquals("陈静", State.str(roomOf(box), "name"));
    }

    @Test
    public void updateADeviceByScannedCode() {
        ProjectDetailsActivity project = openProject(this);
        clickText(project, "Scan");
        CaptureActivity scanner = next(project, CaptureActivity.class);
        show("8C1F64A10002");
        PScanActivity scan = next(scanner, PScanActivity.class);
        // An existing device fills the form from its saved data. The test waits for the name to
        // appear.
        until("the saved device", () -> text(scan, R.id.etMacName).length() > 0);
        assertEquals("1栋102总控器", text(scan, R.id.etMacName));
        assertEquals("102", text(scan, R.id.etRoom));
        assertEquals("王芳", text(scan, R.id.etContact));

        ((EditText) scan.findViewById(R.id.etMacName)).setText("1栋102总控柜");
        ((EditText) scan.findViewById(R.id.etContact)).setText("王强");
        // An existing device is confirmed with scan_toast1 instead of scan_toast2.
        JsonObject box = submit(scan, R.string.scan_toast1, "8C1F64A10002");
        assertEquals("1栋102总控柜", State.str(box, "name"));
        // The type was left untouched, so the device's stored type 19 stays.
        assertEquals(19, State.integer(box, "equipmentType"));
        assertEquals("王强", State.str(roomOf(box), "name"));
    }

    /*-------------------------------- helpers --------------------------------*/

    /** MediaStore's own reading of a picked picture; Robolectric's answers a blank 100 × 100 one whatever the file. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGalleryPicture {
        /**
         * Replaces the shadowed MediaStore reading. Together with native graphics mode, this lets
         * the chosen picture's real pixels reach the app.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream comes from the resolver for the picked URI and is closed when decoding
            // ends. BitmapFactory returns null for data it cannot decode.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Me tab → its first item, the maintenance records. */
    private MacMaintainActivity maintenanceList(MainActivity main) {
        // Row 0 of the Me tab's list opens the maintenance records.
        ListView menu = tab(main, R.id.nav_me, MeFragment.class).findViewById(R.id.vList);
        menu.performItemClick(null, 0, 0);
        return next(main, MacMaintainActivity.class);
    }

    private AlarmFragment alarmTab(MainActivity main) {
        main.findViewById(R.id.nav_alarm).performClick();
        // Lets the tab switch finish before the fragment is looked up.
        idle();
        return fragment(main, AlarmFragment.class);
    }

    /** Taps the status icon of the alarm row that shows all the texts, and returns its dialog. */
    private DialogFragment openAlarm(MainActivity main, AlarmFragment alarms, String... shown) {
        RecyclerView list = alarms.getView().findViewById(R.id.rvList);
        // A one-element array is used because the lambda cannot assign a local variable. It
        // carries the matched row out of the wait.
        View[] row = new View[1];
        until("the alarm " + String.join(" ", shown), () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row's texts are joined with spaces, and every requested text must occur
                // somewhere in that joined string.
                String all = String.join(" ", texts(list.getChildAt(i)));
                if (java.util.Arrays.stream(shown).allMatch(all::contains)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // Tapping the status icon, not the row, is what opens the dialog fragment.
        row[0].findViewById(R.id.ivImage).performClick();
        idle();
        // The dialog is looked up by the tag "dialog" in the activity's fragment manager.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        return dialog;
    }

    /** The maintenance rows once there are count of them and the list is drawn. */
    private List<View> rows(MacMaintainActivity list, int count) {
        RecyclerView rv = list.findViewById(R.id.rvList);
        // Both conditions must hold: the adapter count equals count, and the loading view is gone.
        // Either alone could be met while a reload is still underway.
        until(count + " records", () -> rv.getAdapter().getItemCount() == count && list.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        // A short pause after the count matches, before the laid-out children are read.
        wait(50);
        List<View> rows = new ArrayList<>();
        // Collects only the child views the RecyclerView holds, in display order.
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** Taps the row at position of a project or device list once it shows. */
    private void clickRow(Activity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.rvList);
        // The wait needs more children than position, so getChildAt(position) exists when it is
        // tapped.
        until("the rows", () -> rv.getChildCount() > position);
        rv.getChildAt(position).performClick();
    }

    /**
     * Result and suggestion are always the same fixed texts. Only work and fault vary from call to
     * call.
     */
    private void fill(MacMainEditActivity edit, String work, String fault) {
        ((EditText) edit.findViewById(R.id.etWbnr)).setText(work);
        ((EditText) edit.findViewById(R.id.etGznr)).setText(fault);
        ((EditText) edit.findViewById(R.id.etCljg)).setText("复测正常");
        ((EditText) edit.findViewById(R.id.etYjjy)).setText("定期巡检");
    }

    /** Saves the form and returns the record the server then holds with id. */
    private JsonObject saved(MacMainEditActivity edit, int id, String message) {
        edit.findViewById(R.id.btnSave).performClick();
        // The form finishes only after a successful save, so the toast read next belongs to that
        // save.
        until("the record saved", edit::isFinishing);
        assertEquals(message, toast());
        synchronized (server.getState()) {
            // The record is read by id after the save, under the state lock.
            return server.getState().find("maintenance", "id", id);
        }
    }

    /** Confirms the device form with the question given and returns the box the server then holds. */
    private JsonObject submit(PScanActivity scan, int question, String mac) {
        scan.findViewById(R.id.btnSave).performClick();
        // The save button only raises a confirmation dialog. Its text must contain the given
        // question before qrButton confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(string(question)));
        confirm.findViewById(R.id.qrButton).performClick();
        until("the device saved", scan::isFinishing);
        // Every successful submit shows s_submitted1, for new and existing devices alike.
        assertEquals(string(R.string.s_submitted1), toast());
        synchronized (server.getState()) {
            return server.getState().box(mac);
        }
    }

    private JsonObject roomOf(JsonObject box) {
        synchronized (server.getState()) {
            JsonObject project = server.getState().project(State.str(box, "projectCode"));
            // Follows the box's project through buildings, units and rooms, matching build, unit
            // and room in turn. Returns null if no room matches.
            return State.objects(project.getAsJsonArray("buildings")).filter(b -> State.str(b, "build").equals(State.str(box, "build")))
                    .flatMap(b -> State.objects(b.getAsJsonArray("units"))).filter(u -> State.str(u, "unit").equals(State.str(box, "unit")))
                    .flatMap(u -> State.objects(u.getAsJsonArray("rooms"))).filter(r -> State.str(r, "room").equals(State.str(box, "room")))
                    .findFirst().orElse(null);
        }
    }

    /** Shows the scanner a QR code of the text, once it asks for a frame. */
    private void show(String code) {
        try {
            // Draws the code as a 240 × 240 QR matrix.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
            byte[] frame = new byte[240 * 240];
            for (int i = 0; i < frame.length; i++) {
                // Builds a one-byte-per-pixel luminance frame in row-major order: dark modules
                // become 0 and light ones 255. For example, i = 241 reads the matrix at x = 1, y =
                // 1.
                frame[i] = matrix.get(i % 240, i / 240) ? 0 : (byte) 255;
            }
            // offerFrame is retried until it accepts the frame, meaning the scanner is ready to
            // decode.
            until("the scanner to ask for a frame", () -> CameraManager.get().offerFrame(frame, 240, 240));
        } catch (Exception e) {
            // Turns QR encoding errors into a test failure.
            throw new AssertionError(e);
        }
    }

    /** A 300 × 200 picture of one colour, as a gallery would hand it over. */
    private Uri picture(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The colour value is part of the file name, so the red and blue pictures never overwrite
        // each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the photo slot, chooses the gallery and hands back the picture; waits for the upload. */
    private void attach(MacMainEditActivity edit, int slot, Uri picture, int images) {
        edit.findViewById(slot).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lvList);
        // Choice 1 of the photo dialog is the gallery. The intent it starts must be
        // ACTION_GET_CONTENT.
        choices.performItemClick(null, 1, 1);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Delivers the picture's URI as an OK result for that exact request.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The newest dialog after the result is the upload progress. It closes when the upload
        // ends.
        until("the upload", () -> !uploading.isShowing());
        synchronized (server.getState()) {
            // The server's image count confirms the upload actually arrived.
            assertEquals(images, server.getState().list("maintenanceImages").size());
        }
    }

    /** The slot shows the picture, scaled up for display (300 × 200 → 400 × 266). */
    private void assertPhoto(MacMainEditActivity edit, int slot, int color) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(slot)).getDrawable()).getBitmap();
        // Both sides grow by 4/3: 300 × 4/3 = 400 and 200 × 4/3 = 266.67, which is truncated to
        // 266.
        assertEquals(400, shown.getWidth());
        assertEquals(266, shown.getHeight());
        // Samples the centre pixel, where scaling cannot blend in an edge.
        int pixel = shown.getPixel(200, 133);
        // Each channel may differ by up to 40 after compression and scaling.
        assertEquals(Color.red(color), Color.red(pixel), 40);
        assertEquals(Color.blue(color), Color.blue(pixel), 40);
    }

    /** Nothing started the screen; the alarm poller's popups may have been. */
    private void assertNotStarted(Activity from, Class<? extends Activity> screen) {
        // Drains every started intent and requires that none of them targets the screen.
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            assertNotEquals(screen.getName(), started.getComponent().getClassName());
        }
    }

    private void clickText(Activity screen, String label) {
        // Searches the whole window, so a label inside any view or dialog of that window can be
        // found.
        View view = withText(screen.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        view.performClick();
    }

    private static View withText(View view, String label) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches
        // the plain label.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first search in child order, returning the first match.
                View found = withText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in the tree. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Any TextView subclass counts, including Button and EditText. Its text is taken as shown,
        // even when empty.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Collected depth-first, so the list follows the layout order of the tree.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
