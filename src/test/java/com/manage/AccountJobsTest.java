/*
 * Robolectric tests that drive the app from its launcher screen through the privacy question,
 * password and SMS login, the forced password change, the server address setting, logout, exit,
 * account cancellation and the About and FAQ screens. Each test reaches its screen through the
 * base class's launch, login, `next` and `until` helpers, then checks the views, the latest toast
 * and dialog, the stored login data and the push account. It also reads or changes the server
 * state directly, always inside `synchronized (server.getState())`, the lock that the state
 * helpers here also take. The private helpers at the end find views by their text, confirm
 * dialogs, relaunch the app and fill in the login, code and password forms.
 */
package com.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.manage.activity.AboutActivity;
import com.manage.activity.AboutAgreementActivity;
import com.manage.activity.Appstart;
import com.manage.activity.BuildConfig;
import com.manage.activity.ChangePwdActivity;
import com.manage.activity.IPSettingActivity;
import com.manage.activity.LoginActivity;
import com.manage.activity.MainActivity;
import com.manage.activity.ProblemsActivity;
import com.manage.activity.R;
import com.manage.activity.VerifyActivity;
import com.manage.fragment.MeFragment;
import com.manage.server.State;
import com.manage.toole.Tooles;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of start, login and account, from the launcher against the stand-in server. */
public class AccountJobsTest extends JobTest {

    @Test
    public void declinedPolicyClosesUnsavedAndAsksAgain() {
        // The policy dialog is read only after 1.5 s of waiting, so that it is already the latest
        // dialog.
        Appstart appstart = launch();
        wait(1500);
        Dialog first = ShadowDialog.getLatestDialog();
        // A back key sent to the dialog must leave it open; only the two buttons answer it.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("back is no answer", first.isShowing());
        // Declining finishes the launcher, stores no acceptance and starts no further screen.
        first.findViewById(R.id.tvNo).performClick();
        assertTrue(appstart.isFinishing());
        assertFalse(Tooles.readPolicy(appstart));
        assertNull(shadowOf(appstart).getNextStartedActivity());

        // The second launch must build a new dialog rather than show the first again, and
        // accepting it stores the acceptance that the login screen then reads.
        LoginActivity login = acceptPolicy();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(Tooles.readPolicy(login));
    }

    @Test
    public void agreementAndPolicyOpenTheirPages() {
        Appstart appstart = launch();
        wait(1500);
        TextView terms = ShadowDialog.getLatestDialog().findViewById(R.id.tvData);
        // The terms text carries its links as clickable spans; the first span is the agreement
        // link, and clicking it opens the agreement screen.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        AboutAgreementActivity agreement = next(appstart, AboutAgreementActivity.class);
        assertEquals(string(R.string.s_about_yhxy), text(agreement, R.id.title));
        // The page is identified by the URL its WebView last loaded, through the Robolectric
        // shadow.
        assertEquals("https://app.example/upload/docs/RegistrationAgreement.html", page(agreement));

        LoginActivity login = acceptPolicy();
        // The privacy page is also reachable from the login screen, by a view that shows its
        // title; its intent carries the page's name as the "name" extra.
        click(login, string(R.string.s_about_yszc));
        AboutAgreementActivity policy = next(login, AboutAgreementActivity.class);
        assertEquals("yszc", policy.getIntent().getStringExtra("name"));
        assertEquals(string(R.string.s_about_yszc), text(policy, R.id.title));
        assertEquals("https://app.example/upload/docs/privacyProtection.html", page(policy));
    }

    @Test
    public void loginOpensMainWithFourTabs() {
        MainActivity main = loginAdmin();
        assertEquals(string(R.string.s_login_success), toast());
        // After an admin login, the bottom menu and the pager must both hold four entries, one per
        // tab.
        assertEquals(4, ((BottomNavigationView) main.findViewById(R.id.navBottom)).getMenu().size());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vPager)).getAdapter().getCount());
        assertEquals("admin", Tooles.readLoginData(main).getUserName());
        // The push account is bound to the user name, and logout and exit later clear it again.
        assertEquals("admin", PushServiceFactory.getCloudPushService().getAccount());
        synchronized (server.getState()) {
            // The state's lock is held while the session map is streamed; a session counts only if
            // it is verified and belongs to the admin user.
            assertTrue(server.getState().sessions.values().stream().anyMatch(s -> s.verified && s.user == server.getState().user("admin")));
        }
    }

    @Test
    public void missingAgreementOrPasswordIsRefusedUnsent() {
        LoginActivity login = acceptPolicy();
        Dialog policy = ShadowDialog.getLatestDialog();
        // An empty password is refused by a toast before any request goes out.
        typeLogin(login, "admin", "");
        assertEquals(string(R.string.s_login_password), toast());
        ((EditText) login.findViewById(R.id.pw)).setText("Admin@123");
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(false);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(string(R.string.s_read_xy), toast());
        // After a second of waiting, the latest dialog must still be the policy dialog, so no
        // login dialog has opened, and the server must hold no session.
        wait(1000);
        assertSame("no login dialog", policy, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(noSession());
    }

    @Test
    public void wrongPasswordShowsTheServersAnswer() {
        LoginActivity login = acceptPolicy();
        typeLogin(login, "admin", "Admin@124");
        // The toast text must match the message the server sent back, so it is polled until it
        // arrives.
        until("the answer", () -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(noSession());
    }

    @Test
    public void storedAccountLogsInAgainOrFallsBackToLogin() {
        // The launch after a successful login logs in again with the stored account and opens Main
        // without the login screen.
        MainActivity again = next(relaunch(loginAdmin()), MainActivity.class);

        synchronized (server.getState()) {
            // Changing the password on the server makes the stored login fail, so the next launch
            // falls back to Login and clears the stored login data.
            server.getState().user("admin").addProperty("password", "Changed@2025");
        }
        Appstart third = relaunch(again);
        next(third, LoginActivity.class);
        assertNull(Tooles.readLoginData(third));
    }

    @Test
    public void smsSecondFactorLeadsToMain() {
        LoginActivity login = acceptPolicy();
        typeLogin(login, "smsuser", "Verify#2024");
        VerifyActivity verify = next(login, VerifyActivity.class);
        // This user needs an SMS code, and the verify screen shows the phone number masked.
        assertEquals("138****0002", text(verify, R.id.user));
        // A wrong code is refused with the server's message, and the screen stays.
        enterCode(verify, "000000");
        until("the refusal", () -> "验证码错误".equals(toast()));

        // After the real code is entered, every session on the server must be verified, including
        // the one this login created.
        passCode(verify);
        assertEquals("验证成功", toast());
        synchronized (server.getState()) {
            assertTrue(server.getState().sessions.values().stream().allMatch(s -> s.verified));
        }
    }

    @Test
    public void storedSmsAccountAsksForTheCodeAgain() {
        LoginActivity login = acceptPolicy();
        typeLogin(login, "smsuser", "Verify#2024");
        MainActivity main = passCode(next(login, VerifyActivity.class));

        // A stored account that needs SMS does not open Main at the next launch: Login shows its
        // user name and moves on to the verify screen again.
        LoginActivity again = next(relaunch(main), LoginActivity.class);
        assertEquals("smsuser", ((EditText) again.findViewById(R.id.user)).getText().toString());
        next(again, VerifyActivity.class);
    }

    @Test
    public void accountPendingCancellationIsRestored() {
        LoginActivity login = acceptPolicy();
        typeLogin(login, "leaving", "Leave@2024");
        // The server's answer for an account that is being cancelled is a question dialog,
        // recognised by its confirm button.
        until("the restore question", () -> ShadowDialog.getLatestDialog().findViewById(R.id.qrButton) != null);
        assertEquals("账号注销中，是否恢复？", text(ShadowDialog.getLatestDialog().findViewById(R.id.tip_dialog), com.vivo.push.R.id.message));
        // Confirming restores the account, opens Main and sets the server's flag back to "false".
        confirm();
        next(login, MainActivity.class);
        assertEquals("false", field("leaving", "isCanceling"));
    }

    @Test
    public void weakPasswordIsChangedUnderTheRule() {
        // A weak password still logs in, but Main offers a change, which `prompted` accepts.
        MainActivity main = prompted("weakuser", "abc12345");
        ChangePwdActivity change = next(main, ChangePwdActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // "abcdefg12" has 9 characters but no capital letter and no special character, so the app
        // refuses it with the rule's toast; the unchanged latest dialog shows that no request was
        // sent.
        type(change, "abc12345", "abcdefg12", "abcdefg12");
        assertEquals("密码至少8个字符，且必须包含大写字母、小写字母、数字和特殊字符！", toast());
        assertSame("nothing sent", before, ShadowDialog.getLatestDialog());
        // "Strong#2025" has a capital, lower-case letters, digits and a special character, so it
        // passes and the server stores it.
        type(change, "abc12345", "Strong#2025", "Strong#2025");
        until("the change", () -> "修改成功".equals(toast()));
        assertEquals("Strong#2025", field("weakuser", "password"));
        // The next login, the stored one at the next launch, needs the new password.
        next(relaunch(main), MainActivity.class);
    }

    @Test
    public void expiredPasswordChangeNeedsTheOldOne() {
        ChangePwdActivity change = next(prompted("olduser", "Expire@2020"), ChangePwdActivity.class);
        // A wrong old password is refused by the server: the change screen stays open and the
        // stored password is left as it was.
        type(change, "Expire@2021", "Strong#2025", "Strong#2025");
        until("the refusal", () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals("Expire@2020", field("olduser", "password"));
    }

    @Test
    public void sixTapsPointTheAppAtAnotherServer() {
        LoginActivity login = acceptPolicy();
        // A device's uptime is long past the taps' window, which opens on the first taps otherwise.
        wait(1000);
        for (int i = 0; i < 6; i++) {
            click(login, "Sign in");
        }
        IPSettingActivity setting = next(login, IPSettingActivity.class);
        // The setting screen shows the address the app currently uses, the test server's port on
        // the loopback address.
        assertEquals("服务器是指向http://127.0.0.1:" + server.getPort(), text(setting, R.id.tv_point));
        ((EditText) setting.findViewById(R.id.server)).setText("127.0.0.2:8080");
        click(setting, "Set server");
        assertEquals("网址必须加上http://或者https://", toast());
        ((EditText) setting.findViewById(R.id.server)).setText("HTTP://127.0.0.2:8080");
        click(setting, "Set server");
        assertTrue(setting.isFinishing());
        assertEquals("http://127.0.0.2:8080", Tooles.readServerIP(setting));
    }

    @Test
    public void logoutEndsTheSession() {
        MainActivity main = loginAdmin();
        View me = me(main);
        // The Me tab shows the user's role and name.
        assertEquals("管理员", text(me, R.id.jurisdiction));
        assertEquals("admin", text(me, R.id.user));
        // Logout opens Login, finishes Main and clears the stored login and the push account at
        // once; the server's session ends later, so it is polled for.
        me.findViewById(R.id.btnLogout).performClick();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(Tooles.readLoginData(main));
        assertNull(PushServiceFactory.getCloudPushService().getAccount());
        until("the logout", this::noSession);
    }

    @Test
    public void backOnMainExitsAfterConfirming() {
        MainActivity main = loginAdmin();
        // Back on Main asks first; only after confirming does Main finish and log out.
        main.onBackPressed();
        confirm();
        assertTrue(main.isFinishing());
        assertNull(PushServiceFactory.getCloudPushService().getAccount());
        until("the logout", this::noSession);
    }

    @Test
    public void accountIsCancelledFromAbout() {
        MainActivity main = login("viewer", "View@2024");
        // Item 3 of the Me list opens About.
        AboutActivity about = meItem(main, 3, AboutActivity.class);
        // Already being cancelled from another phone: the server refuses and the screen stays.
        canceling("viewer", true);
        about.findViewById(R.id.btnLogout).performClick();
        confirm();
        until("the refusal", () -> "账号已在注销中".equals(toast()));
        assertFalse(about.isFinishing());

        // Once the flag is cleared, confirming the cancellation finishes About, returns to Login,
        // sets the server's flag to "true" and clears the stored login and the session.
        canceling("viewer", false);
        about.findViewById(R.id.btnLogout).performClick();
        confirm();
        until("the cancellation", about::isFinishing);
        next(main, LoginActivity.class);
        assertEquals("true", field("viewer", "isCanceling"));
        assertNull(Tooles.readLoginData(main));
        until("the logout", this::noSession);
    }

    @Test
    public void aboutShowsVersionAndChecksForUpdates() {
        AboutActivity about = meItem(loginAdmin(), 3, AboutActivity.class);
        // The version line is the version label, a space, "v" and the build's version name.
        assertEquals(string(R.string.s_about_version) + " v" + BuildConfig.VERSION_NAME, text(about, R.id.version));
        Dialog before = ShadowDialog.getLatestDialog();
        // Bugly's own check, which reaches no update server here: nothing is offered.
        click(about, "Check for updates");
        // After 3 s of waiting, neither a closed screen nor a new dialog may appear.
        wait(3000);
        assertFalse(about.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void faqListsItsQuestions() {
        ProblemsActivity problems = meItem(loginAdmin(), 1, ProblemsActivity.class);
        ListView list = problems.findViewById(R.id.problems_list);
        // The FAQ list holds 11 questions; the first and the last are checked against help_1 and
        // help_11.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals(string(R.string.help_1), list.getAdapter().getItem(0));
        assertEquals(string(R.string.help_11), list.getAdapter().getItem(10));
    }

    /*-------------------------------- helpers --------------------------------*/

    /** A seed user's field as the server holds it now. */
    private String field(String user, String key) {
        // The value comes back through `State.str` as text, which is why the flags compare with
        // "true" and "false".
        synchronized (server.getState()) {
            return State.str(server.getState().user(user), key);
        }
    }

    /**
     * True while the server holds no session of any user; the logout checks poll it because the
     * session ends after the screens change.
     */
    private boolean noSession() {
        synchronized (server.getState()) {
            return server.getState().sessions.isEmpty();
        }
    }

    /** The next launch of the app, after the user left it (back on Main, confirmed): the stored account logs in 2 s later. */
    private Appstart relaunch(MainActivity main) {
        // Back and confirm leave Main the way a user exits.
        main.onBackPressed();
        confirm();
        // Every activity start still queued on the application is drained, so that none left over
        // from before the exit is taken for one of the new launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Appstart appstart = launch();
        // The 2 s of waiting cover the stored account's delayed login, so callers can take the
        // next screen at once.
        wait(2000);
        return appstart;
    }

    /** Confirms the latest box dialog. */
    private void canceling(String user, boolean canceling) {
        // Sets the user's cancellation flag on the server, under the state's lock like every other
        // change here.
        synchronized (server.getState()) {
            server.getState().user(user).addProperty("isCanceling", canceling);
        }
    }

    private void confirm() {
        // The latest dialog must have a confirm button; `idle` then runs the work the click posted
        // before the caller asserts anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.qrButton).performClick();
        idle();
    }

    private String page(AboutAgreementActivity screen) {
        // The URL is the last one the screen's WebView was asked to load, not what the page shows.
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Clicks the view showing the text. */
    private void click(Activity activity, String label) {
        // The search covers the whole window from the decor view, so it finds title-bar and
        // dialog-free views alike; a missing label fails with the label as the message.
        View view = find(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        view.performClick();
        idle();
    }

    private View find(View view, String label) {
        // `contentEquals` compares the text whatever its CharSequence type, so styled text matches
        // too; the search is depth-first and returns the first match in child order, or null.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Me tab's view, once its tab is picked. */
    private View me(MainActivity main) {
        return tab(main, R.id.nav_me, MeFragment.class);
    }

    private <T extends Activity> T meItem(MainActivity main, int position, Class<T> screen) {
        ListView list = me(main).findViewById(R.id.vList);
        // `getChildAt(position)` gives the row at that position only because the list is freshly
        // shown and unscrolled; the position also serves as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        return next(main, screen);
    }

    private void enterCode(VerifyActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.pw)).setText(code);
        // Nothing idles after the click, so callers wait for the server's answer with `until`.
        verify.findViewById(R.id.btnLogin).performClick();
    }

    /** Asks for the SMS code and enters the one the server sent. */
    private MainActivity passCode(VerifyActivity verify) {
        // Clicking the code button asks for an SMS; once the countdown text appears, the code is
        // read from the smsuser record on the server and typed in.
        verify.findViewById(R.id.code).performClick();
        until("the countdown", () -> text(verify, R.id.code).endsWith("秒"));
        enterCode(verify, field("smsuser", "smsCode"));
        return next(verify, MainActivity.class);
    }

    /** Logs in with a weak or expired password and takes Main's offer to change it. */
    private MainActivity prompted(String user, String password) {
        MainActivity main = login(user, password);
        // The login must raise the password safety dialog, identified by its title; confirming it
        // takes the offer, and callers then expect the change screen.
        assertEquals("密码安全系数不足", text(ShadowDialog.getLatestDialog().findViewById(R.id.tip_dialog), R.id.tvTitle));
        confirm();
        return main;
    }

    private void type(ChangePwdActivity change, String old, String now, String again) {
        ((EditText) change.findViewById(R.id.edit0)).setText(old);
        ((EditText) change.findViewById(R.id.edit1)).setText(now);
        ((EditText) change.findViewById(R.id.edit2)).setText(again);
        // The three fields hold the old password, the new one and its repetition, in that order.
        click(change, "Submit");
    }
}
