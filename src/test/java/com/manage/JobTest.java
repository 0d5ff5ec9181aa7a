package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;

import com.manage.activity.Appstart;
import com.manage.activity.LoginActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.NewAlarmActivity;
import com.manage.activity.R;
import com.google.gson.JsonObject;
import com.hjq.http.config.EasyConfig;
import com.manage.common.IntefaceManager;
import com.manage.common.StaticDatas;
import com.manage.model.DatePick;
import com.manage.server.StandInServer;
import com.manage.toole.LiveDataBus;
import com.manage.toole.Tooles;
import com.manage.view.WheelView;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the job tests: each test gets a fresh stand-in server on 127.0.0.1, points the app's
 * own server setting at it, and drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The app's statics outlive a test under Robolectric: each test starts them as a new
        // process would.
        LiveDataBus.get().clear();
        StaticDatas.showMapCode = 0;
        StaticDatas.ShowRealDialog = true;
        StaticDatas.isRefresh = false;
        StaticDatas.areaData = null;
        server = StandInServer.start(0);
        Tooles.saveServerIP("http://127.0.0.1:" + server.getPort(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stopAll() {
        // Destroying the screens stops their pollers before the next test.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        idle();
        server.stop();
    }

    /** Runs what is due on the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on, running its delayed work. */
    protected void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main thread until the condition holds; replies of the server arrive meanwhile. A
     * condition on the server's state can hold before the app has its reply: the app's replies
     * are let in before the test goes on.
     */
    protected void until(String what, BooleanSupplier condition) {
        waitFor(what, condition);
        settle();
    }

    /** Waits until each view is laid out more than 0 px wide, as a chart must be to show its data. */
    protected void wide(View... views) {
        for (View view : views) {
            until("a width above 0 px", () -> view.getWidth() > 0);
        }
    }

    private void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Waits until no request of the app is on its way and every reply has been handled, so that a
     * late reply of an earlier load can't land after the next action's.
     */
    protected void settle() {
        waitFor("the replies", () -> running(EasyConfig.getInstance().getClient()) == 0 && running(field(IntefaceManager.class, "client")) == 0);
        idle();
    }

    private static int running(OkHttpClient client) {
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    private static OkHttpClient field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a screen as the app would with this intent, shows it, and lets its first loads come in. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /**
     * The screen that `from` started, started in turn; the test waits until it is asked for. The
     * new-alarm popup, which the alarm poller may open at any time, is passed over unless asked for.
     */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        until(expected.getSimpleName() + " to be started", () -> {
            intent[0] = shadowOf(from).getNextStartedActivity();
            if (intent[0] != null && expected != NewAlarmActivity.class
                    && intent[0].getComponent().getClassName().equals(NewAlarmActivity.class.getName())) {
                intent[0] = null;
            }
            return intent[0] != null;
        });
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return start(expected, intent[0]);
    }

    /** Changes a device on the server, under its lock. */
    protected void change(String mac, Consumer<JsonObject> change) {
        synchronized (server.getState()) {
            change.accept(server.getState().box(mac));
        }
    }

    /** Hands the result a started screen set back to the screen that asked for it. */
    protected void returnResult(Activity child, Activity parent) {
        // The child's result may wait on a reply still on its way.
        settle();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The launcher's start: Appstart through the launcher intent. */
    protected Appstart launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.manage.activity");
        assertNotNull(intent);
        return (Appstart) start(Appstart.class, intent);
    }

    /** First start: accept the privacy terms; the login screen follows. */
    protected LoginActivity acceptPolicy() {
        Appstart appstart = launch();
        wait(1500);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull("policy dialog", policy);
        policy.findViewById(R.id.tvYes).performClick();
        wait(1000);
        return next(appstart, LoginActivity.class);
    }

    /** Types the account into the login screen and sends it. */
    protected void typeLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.user)).setText(user);
        ((EditText) login.findViewById(R.id.pw)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Logs in through the app's own login as the given user and returns the main screen. */
    protected MainActivity login(String user, String password) {
        LoginActivity login = acceptPolicy();
        typeLogin(login, user, password);
        return next(login, MainActivity.class);
    }

    /** The administrator of the seed, with every right. */
    protected MainActivity loginAdmin() {
        return login("admin", "Admin@123");
    }

    /** Taps the date field and turns the picker's wheels to the day (yyyy-MM-dd) or month (yyyy-MM), then confirms. */
    protected void pickDate(View field, String date) {
        field.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        String[] parts = date.split("-");
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(Integer.parseInt(parts[0]) - DatePick.getSTART_YEAR());
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(Integer.parseInt(parts[1]) - 1);
        if (parts.length > 2) {
            ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(Integer.parseInt(parts[2]) - 1);
        }
        picker.findViewById(R.id.tvQr).performClick();
        idle();
    }

    /** Taps the row of the drop-down list shown last. */
    protected void pickFromPopup(int row) {
        ListView rows = firstList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        idle();
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the bottom navigation's item and returns the view of its tab's page. */
    protected View tab(MainActivity main, int item, Class<? extends Fragment> type) {
        main.findViewById(item).performClick();
        idle();
        return fragment(main, type).getView();
    }

    /** The main screen's fragment of the type (a tab's page). */
    protected static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

}
