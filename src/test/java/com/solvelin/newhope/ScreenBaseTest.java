/*
 * Checks two behaviours shared by the app's screens: the title bar's text follows setTitle, and a
 * repeated click on one view shows its dialog only once. Clicks on different views each go
 * through. Dialog counts are taken relative to the count before the clicks, since dialogs shown
 * earlier stay in Robolectric's list.
 */
package com.solvelin.newhope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.solvelin.newhope.ui.activity.AboutActivity;
import com.solvelin.newhope.ui.activity.duniu.Growth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The base screens: layout, bound views and title bar; the woven single-click rule. */
public class ScreenBaseTest extends FarmTest {

    @Test
    public void aboutScreenOpensWithItsTitleBar() {
        AboutActivity about = launch(AboutActivity.class, new Intent(app(), AboutActivity.class));
        TitleBar bar = about.getTitleBar();
        assertTrue(bar.isShown());
        about.setTitle("关于本机");
        assertTrue(find(bar, v -> v instanceof TextView && "关于本机".contentEquals(((TextView) v).getText())) != null);
    }

    @Test
    public void aSecondClickOnTheSameViewWithinTheIntervalIsDropped() {
        Growth growth = open(R.id.szcd_view, Growth.class);
        int before = ShadowDialog.getShownDialogs().size();
        click(growth, R.id.sb_setting_time);
        click(growth, R.id.sb_setting_people);
        assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
        // Both dialogs are loaded now, so the repeat comes well within the interval.
        click(growth, R.id.sb_setting_time);
        click(growth, R.id.sb_setting_time);
        // Only one of the two taps on sb_setting_time adds a dialog, so the total goes from before
        // + 2 to before + 3, not before + 4.
        assertEquals(before + 3, ShadowDialog.getShownDialogs().size());
    }
}
