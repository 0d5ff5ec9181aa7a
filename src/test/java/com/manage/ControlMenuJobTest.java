package com.manage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.manage.activity.CycleActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.PControlActivity;
import com.manage.activity.PEnergyActivity;
import com.manage.activity.ProjectDetailsActivity;
import com.manage.activity.R;
import com.manage.common.StaticDatas;
import com.manage.fragment.ProjectFragment;
import com.manage.server.State;
import com.manage.view.WheelView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Base of the timer, scene and linkage job tests: their screens hang off a project's control
 * menu, which the administrator reaches through the project tab, the project's energy entry and
 * its control item.
 */
public abstract class ControlMenuJobTest extends JobTest {

    /** Logs in as admin, opens the first project (P1001) and taps the control entry titled title. */
    protected <T extends Activity> T control(int title, Class<T> screen) {
        MainActivity main = loginAdmin();
        until("control rights", () -> StaticDatas.accountData != null && StaticDatas.accountData.isEnableCtl());
        tap((RecyclerView) tab(main, R.id.nav_project, ProjectFragment.class).findViewById(R.id.rvList), 0);
        ProjectDetailsActivity details = next(main, ProjectDetailsActivity.class);
        until("buildings", () -> StaticDatas.builds != null && StaticDatas.builds.size() > 0);
        details.getWindow().getDecorView().findViewWithTag("2").performClick();
        PEnergyActivity energy = next(details, PEnergyActivity.class);
        pick(energy.findViewById(R.id.lvList), 2);
        PControlActivity menu = next(energy, PControlActivity.class);
        ListView items = menu.findViewById(R.id.list);
        for (int i = 0; i < items.getCount(); i++) {
            if (rowText(items, i).contains(string(title))) {
                pick(items, i);
            }
        }
        return next(menu, screen);
    }

    /** The user is back on screen after the screen it started has finished: it pauses and resumes. */
    protected void resume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle();
    }

    /** In the day picker the form has just opened (every day ticked), unticks the rows given (row 0 is Sunday) and returns. */
    protected void untick(Activity form, int... days) {
        CycleActivity cycle = next(form, CycleActivity.class);
        for (int day : days) {
            tap((ListView) cycle.findViewById(R.id.cycleview_list), day, R.id.itemselect);
        }
        returnResult(cycle, form);
    }

    /** Taps the row at position of a list (a ListView's position counts its header rows). */
    protected void pick(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Clicks the view id in the row at position of a list (its header rows counted). */
    protected void tap(AdapterView<?> list, int position, int id) {
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
        idle();
    }

    protected void tap(RecyclerView list, int position) {
        tap(list, position, View.NO_ID);
    }

    /** Clicks the view id (NO_ID: the row itself) in the row at position of a RecyclerView once it is laid out. */
    protected void tap(RecyclerView list, int position, int id) {
        until("row " + position, () -> list.getAdapter().getItemCount() > position);
        wait(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** Clicks the view of the screen showing text, or the clickable row holding it. */
    protected void tap(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("nothing to tap showing " + text);
    }

    /** Types text into a search box and presses Enter. */
    protected void search(EditText box, String text) {
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** Rows of a list's adapter, its header and footer rows left out. */
    protected static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The texts of a list row, each followed by "|". */
    protected static String rowText(AdapterView<?> list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** Confirms the open SmallDialog box. */
    protected void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.qrButton).performClick();
        idle();
    }

    /** The message of the latest tip dialog. */
    protected String tip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.vivo.push.R.id.message)).getText().toString();
    }

    /** Turns the open time picker's wheels to hour:minute and confirms it. */
    protected void pickTime(int hour, int minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) dialog.findViewById(R.id.min)).setCurrentItem(minute);
        dialog.findViewById(R.id.tvQr).performClick();
        idle();
    }

    /** Taps a single-choice item of the latest AlertDialog. */
    protected void choose(int which) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        idle();
    }

    /** Taps an item of the latest bottom list dialog (SmallDialog.dialog). */
    protected void chooseBottom(int which) {
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lvList), which);
    }

    /** The values of keys of a server object, joined with spaces. */
    protected static String fields(JsonObject o, String... keys) {
        return Arrays.stream(keys).map(k -> State.str(o, k)).collect(Collectors.joining(" "));
    }

    /** Copies of the objects of a server list, read under its lock. */
    protected List<JsonObject> held(String list) {
        synchronized (server.getState()) {
            return server.getState().all(list).map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }
}
