/*
 * Tests the home tab's cow lookup with Robolectric. Each test logs in, picks a cow by typing its
 * number or by an ear tag, waits for the event and milk lists to fill, and then checks the barn,
 * parity, event and milk texts on the home screen. The expected values are those of the test data
 * for cows 10001 to 10003, so changing that data means changing these tests.
 */
package com.solvelin.newhope.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;

import org.junit.Test;

import app.browser.CowEventFragment;
import app.browser.MilkRecordFragment;

/** The home tab's cow lookup: basic info from the local table, events and milk records from the server. */
public class CowLookupTest extends FarmTest {

    @Test
    public void typedNumberShowsInfoEventsAndMilk() {
        // The wait needs the milk list to contain 12.8, not just to be non-empty, so the milk
        // assertions below read a fully loaded list.
        enter(login("zhang", "123456"), "10001");
        // Events and milk records come by two requests.
        await(() -> !texts(fragment(home, CowEventFragment.class)).isEmpty()
                && texts(fragment(home, MilkRecordFragment.class)).contains("12.8"));
        assertEquals("泌乳一舍", text(home, R.id.niushe));
        assertEquals("3", text(home, R.id.taici));
        String events = texts(fragment(home, CowEventFragment.class));
        assertTrue(events, events.contains("第3胎") && events.contains("乳房炎"));
        String milk = texts(fragment(home, MilkRecordFragment.class));
        assertTrue(milk, milk.contains("一测奶量") && milk.contains("34.5"));
        // A cow without events shows none, not the last cow's.
        enter(home, "10003");
        await(() -> texts(fragment(home, CowEventFragment.class)).isEmpty());
    }

    @Test
    public void unknownNumberIsRefusedWithTheMessage() {
        enter(login("zhang", "123456"), "99999");
        assertEquals("不存在这头牛", toast());
        // The barn field stays empty, so a refused number fills in nothing on the screen.
        assertEquals("", text(home, R.id.niushe));
    }

    @Test
    public void earTagSelectsTheCowWithThatTag() {
        login("zhang", "123456");
        // No number is typed here: the tag alone must fill the number box with 10002, and the
        // check at the end shows the lookup stays on the home screen without starting another
        // activity.
        tag("982000000010002");
        await(() -> texts(fragment(home, CowEventFragment.class)).contains("产犊"));
        assertEquals("10002", text(home, R.id.et_password_forget_cownum));
        assertEquals("泌乳二舍", text(home, R.id.niushe));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void turnedHomeScreenSuggestsNumbersAndTakesEarTags() {
        // home is set to what rotate returns, so the adapter and tag checks below run against the
        // screen shown after the turn.
        home = rotate(login("zhang", "123456"));
        AutoCompleteTextView box = home.findViewById(R.id.et_password_forget_cownum);
        assertTrue(box.getAdapter() != null && box.getAdapter().getCount() > 0);
        tag("982000000010002");
        assertEquals("10002", text(home, R.id.et_password_forget_cownum));
    }
}
