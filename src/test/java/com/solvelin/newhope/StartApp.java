package com.solvelin.newhope;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.http.EasyConfig;
import com.solvelin.newhope.ui.activity.HomeActivity;

import org.junit.Test;

/**
 * README's start command: the app on Robolectric against the farm-server replacement; it logs in
 * (-Dstart.user / -Dstart.password, default a seeded user) and prints the home screen.
 * Not a test of the suite (its name doesn't end in Test).
 */
public class StartApp extends FarmTest {

    @Test
    public void start() {
        System.out.println("Farm server replacement at " + server.url());
        // The start.user and start.password system properties replace the seeded login when they
        // are set.
        HomeActivity home = login(System.getProperty("start.user", "zhang"), System.getProperty("start.password", "123456"));
        System.out.println("Logged in as " + app().getCurrentUser().getUsername() + "; home screen:");
        BottomNavigationView nav = home.findViewById(R.id.bv_home_navigation);
        StringBuilder tabs = new StringBuilder("Tabs:");
        for (int i = 0; i < nav.getMenu().size(); i++) {
            tabs.append(" [").append(nav.getMenu().getItem(i).getTitle()).append(']');
            // Only the page on screen is resumed and loads what it shows, as a user's tap does.
            nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
            // Wait until no HTTP call is running. Then each tab's requests finish before the next
            // tab is selected and before anything is printed.
            await(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        }
        System.out.println(tabs);
        // Prints every text in the window as it stands after the last tab was selected.
        System.out.println(texts(home.getWindow().getDecorView()));
    }
}
