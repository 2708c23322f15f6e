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
import com.solvelin.newhope.ui.bean.TSysMobileUser;

import org.junit.Test;

public class LoginTest extends FarmTest {

    @Test
    public void loginOpensHomeWithTheTabsOfTheUsersRoles() {
        HomeActivity home = login("zhang", "123456");
        TSysMobileUser user = app().getCurrentUser();
        assertEquals("U1001", user.getUserid());
        BottomNavigationView nav = home.findViewById(R.id.bv_home_navigation);
        assertNotNull(nav.getMenu().findItem(R.id.work_order));
        assertNull(nav.getMenu().findItem(R.id.home_message));
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheMessage() {
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        type(login, R.id.et_login_account, "zhang");
        type(login, R.id.et_login_password, "wrong");
        click(login, R.id.btn_login);
        await(() -> toast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(toast(), toast().length() > 0);
    }
}
