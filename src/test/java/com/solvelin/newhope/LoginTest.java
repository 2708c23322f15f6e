/*
 * Drives the login flow and what follows it through Robolectric, using FarmTest's helpers. It
 * covers signing in as a seeded user and checking the home tabs that user gets, a wrong password,
 * a stored login that no longer matches, the two-press exit from home, and the crash screen's log
 * dialog. Each test starts from login or from a directly launched activity and acts through click
 * and type. It uses await wherever the app reacts later, such as a toast or a started activity.
 */
package com.solvelin.newhope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.LoginActivity;
import com.solvelin.newhope.ui.activity.CrashActivity;
import com.solvelin.newhope.ui.bean.TSysMobileUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.DbManager;
import org.xutils.x;

import cat.ereza.customactivityoncrash.config.CaocConfig;

public class LoginTest extends FarmTest {

    @Test
    public void loginOpensHomeWithTheTabsOfTheUsersRoles() {
        HomeActivity home = login("zhang", "123456");
        TSysMobileUser user = app().getCurrentUser();
        // zhang is expected to sign in as user id U1001, the same operater value the record suites
        // check in saved forms.
        assertEquals("U1001", user.getUserid());
        BottomNavigationView nav = home.findViewById(R.id.bv_home_navigation);
        // The tab set depends on who signs in: zhang gets work_order but not home_message, while
        // liu below gets no work_order.
        assertNotNull(nav.getMenu().findItem(R.id.work_order));
        assertNull(nav.getMenu().findItem(R.id.home_message));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheMessage() {
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        type(login, R.id.et_login_account, "zhang");
        type(login, R.id.et_login_password, "wrong");
        click(login, R.id.btn_login);
        // The refusal arrives later, so the test waits for a toast before checking that nothing
        // else was started or finished.
        await(() -> toast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The toast text is also the failure message, so an empty toast is reported together with
        // what was shown.
        assertTrue(toast(), toast().length() > 0);
    }

    @Test
    public void roleFiveHasNoWorkOrderTab() {
        HomeActivity home = login("liu", "123456");
        BottomNavigationView nav = home.findViewById(R.id.bv_home_navigation);
        assertNull(nav.getMenu().findItem(R.id.work_order));
    }

    @Test
    public void anExpiredLoginReturnsToLogin() throws Exception {
        HomeActivity home = login("zhang", "123456");
        DbManager db = x.getDb(app().getDbConfig());
        TSysMobileUser user = db.findFirst(TSysMobileUser.class);
        // The stored user row is switched to U9999 and the login info is cleared before the sync
        // tap, so that tap runs with a login the test expects to be turned away.
        user.setUserid("U9999");
        db.update(user);
        app().clearLoginInfo();
        click(home, R.id.tbSyncow);
        // peekNextStartedActivity leaves the intent queued, so next below can still take it and
        // check its target.
        await(() -> shadowOf(home).peekNextStartedActivity() != null && home.isFinishing());
        next(home, LoginActivity.class);
        // Being sent back to login is also expected to delete the stored user row.
        assertNull(db.findFirst(TSysMobileUser.class));
    }

    @Test
    public void backTwiceLeavesTheHomeScreen() {
        HomeActivity home = login("zhang", "123456");
        // The first press only shows the exit hint and keeps home open; the second press is the
        // one that finishes it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit_hint), toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        await(home::isFinishing);
    }

    @Test
    public void theCrashScreenShowsTheErrorLog() {
        // Checks that the crash library's error screen is CrashActivity, then launches that screen
        // by hand, using the library's stack-trace and config extra keys.
        assertEquals(CrashActivity.class, CaocConfig.Builder.create().get().getErrorActivityClass());
        Intent crash = new Intent(app(), CrashActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CaocConfig.Builder.create().get());
        CrashActivity screen = launch(CrashActivity.class, crash);
        click(screen, R.id.btn_crash_log);
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The log dialog must hold both the build version line and the stack trace text passed in
        // the extra.
        assertTrue(message.getText().toString().contains("Build version: 1.3.8"));
        assertTrue(message.getText().toString().contains("boom"));
    }
}
