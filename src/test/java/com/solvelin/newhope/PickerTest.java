package com.solvelin.newhope;

import static org.junit.Assert.assertEquals;

import android.widget.NumberPicker;

import com.solvelin.newhope.ui.activity.fanzhi.Estrus_not;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** The pickers as the record screens use them: a date, one choice, several choices. */
public class PickerTest extends FarmTest {

    @Test
    public void aPickedDateAndOneChoiceFillTheirRows() {
        Gestation screen = open(R.id.rj_view, Gestation.class);
        click(screen, R.id.sb_setting_time);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_wheel_first)).setValue(2024);
        ((NumberPicker) dialog.findViewById(R.id.np_wheel_second)).setValue(3);
        ((NumberPicker) dialog.findViewById(R.id.np_wheel_third)).setValue(5);
        confirm();
        assertEquals("2024-03-05", text(screen, R.id.sb_setting_time));

        choose(screen, R.id.sb_setting_rcjg, "\u7a7a\u6000");
        assertEquals("\u7a7a\u6000", text(screen, R.id.sb_setting_rcjg));
    }

    @Test
    public void severalChoicesAreJoined() {
        Estrus_not screen = open(R.id.fq_view, Estrus_not.class);
        choose(screen, R.id.sb_setting_fqzz, "爬跨", "流黏液");
        assertEquals(new HashSet<>(Arrays.asList("爬跨", "流黏液")),
                new HashSet<>(Arrays.asList(text(screen, R.id.sb_setting_fqzz).split(","))));
    }
}
