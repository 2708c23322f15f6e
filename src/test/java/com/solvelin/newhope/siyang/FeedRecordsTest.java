/*
 * Drives the feeding-record screens under Robolectric and checks what each one saves or shows in a
 * toast. Most tests open a screen from its home tile, passing cow numbers where the screen takes
 * them, and fill its pickers and fields through FarmTest helpers. They then read the sent record
 * back from the test server by its endpoint name. Every screen also has a test showing that saving
 * with its first required field empty is refused with a toast. Screens without a usable tile are
 * launched by intent after logging in.
 */
package com.solvelin.newhope.siyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.siyang.Departures;
import com.solvelin.newhope.ui.activity.siyang.Pennsylvania;
import com.solvelin.newhope.ui.activity.siyang.Pennsylvania_new;
import com.solvelin.newhope.ui.activity.siyang.Physical;
import com.solvelin.newhope.ui.activity.siyang.StoolActivity;
import com.solvelin.newhope.ui.activity.siyang.UrinePH;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

/** Body condition, the Penn State sieve (both versions), urine pH, manure and departure, each from its entry. */
public class FeedRecordsTest extends FarmTest {

    @Test
    public void bodyConditionScoreIsSavedForTheEnteredCows() {
        Physical s = open(R.id.tkpf_view, Physical.class, "10001", "10003");
        choose(s, R.id.sb_setting_results, "3.25");
        choose(s, R.id.sb_setting_people, "赵一");
        // Index 1 is the second record sent to this endpoint; two cow numbers were entered.
        Map<String, Object> r = save(s, R.id.physical_save_btn, "tCowBodycs/save").get(1);
        // The expected values form one space-joined string, so field order matters. The score
        // text, the judger code from 赵一 and today's date make up the string.
        assertEquals("3.25 E01 2 " + LocalDate.now(), fields(r, "score", "judger", "lactation", "judgeDate"));
    }

    @Test
    public void bodyConditionWithoutAScoreIsRefused() {
        Physical s = open(R.id.tkpf_view, Physical.class, "10001", "10003");
        click(s, R.id.physical_save_btn);
        assertEquals("评分结果不能为空", toast());
    }

    @Test
    public void pennStateSieveSavesTheRatiosItComputesFromTheWeights() {
        Pennsylvania s = open(R.id.bzs_view, Pennsylvania.class);
        focusAndType(s, R.id.yczl, "100");
        focusAndType(s, R.id.eczl, "200");
        focusAndType(s, R.id.sczl, "300");
        focusAndType(s, R.id.siczl, "400");
        focusAndType(s, R.id.siczb, "35");
        // Clearing the third ratio leaves it to be derived. The saved 35.0 is 100 − 10 − 20 − 35,
        // not 300/1000.
        type(s, R.id.sczb, "");
        focusAndType(s, R.id.sf, "55");
        // Focus moves to gwz before it is read. It should show 45.0, which is 100 minus the 55
        // typed into sf.
        s.findViewById(R.id.gwz).requestFocus();
        assertEquals("45.0", text(s, R.id.gwz));
        choose(s, R.id.sb_setting_ns, "泌乳一舍");
        choose(s, R.id.sb_setting_feedtype, "精料");
        choose(s, R.id.sb_setting_bc, "晚班");
        choose(s, R.id.sb_setting_producer, "郑七");
        click(s, R.id.sb_setting_time);
        confirm();
        click(s, R.id.save_btn);
        // The save is checked only after the 完成 message appears. Reading the server before then
        // could find no record.
        await(() -> "完成".equals(message()));
        Map<String, Object> r = server.saved("tFeedBinzhouSieve/save").get(0);
        // The weights total 1000, so 100 gives 10.0 and 200 gives 20.0. The fourth ratio keeps its
        // typed text "35".
        assertEquals("1000.0 10.0 20.0 35.0 35 55.0", fields(r, "weighTotal", "levelFirst", "levelSec", "levelThirth", "levelForth", "humidity"));
        // The pickers map to codes: 泌乳一舍 to B11, 精料 to 2, 晚班 to 3 and 郑七 to E07.
        assertEquals("B11 2 3 E07 FD001 " + LocalDate.now(), fields(r, "barGroup", "feedType", "oddClasses", "producer", "fdCattleId", "makeDate"));
    }

    @Test
    public void pennStateSieveWithoutWeightsIsRefused() {
        Pennsylvania s = open(R.id.bzs_view, Pennsylvania.class);
        click(s, R.id.save_btn);
        assertEquals("一层重量不能为空", toast());
    }

    @Test
    public void pennStateSieveByRatiosFillsTheFourthLayerAndTheWater() {
        Pennsylvania_new s = byIntent(Pennsylvania_new.class);
        type(s, R.id.yc, "30");
        type(s, R.id.rc, "25");
        type(s, R.id.shanc, ".");
        type(s, R.id.gwz, ".");
        // Advancing the main looper clock 800 ms lets delayed work posted after typing run. The
        // bare "." entries are replaced before the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        type(s, R.id.shanc, "20");
        type(s, R.id.gwz, "45.5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        choose(s, R.id.ns, "泌乳二舍");
        choose(s, R.id.slzl, "全混合日粮");
        choose(s, R.id.bc, "早班");
        choose(s, R.id.zzr, "郑七");
        click(s, R.id.pennsylvania_save_btn);
        await(() -> "完成".equals(message()));
        Map<String, Object> r = server.saved("tFeedBinzhouSieve/save").get(0);
        // The fourth layer comes out as 100 − 30 − 25 − 20 = 25.00. The humidity is 100 − 45.5 =
        // 54.50, both to two decimals.
        assertEquals("30 25 20 25.00 54.50", fields(r, "levelFirst", "levelSec", "levelThirth", "levelForth", "humidity"));
        // Here 郑七 is stored as operater, not producer. 泌乳二舍 maps to B12, and 全混合日粮 and 早班 both map
        // to 1.
        assertEquals("B12 1 1 E07 " + LocalDate.now(), fields(r, "barGroup", "feedType", "oddClasses", "operater", "makeDate"));
    }

    @Test
    public void pennStateSieveByRatiosWithoutTheFirstLayerIsRefused() {
        Pennsylvania_new s = byIntent(Pennsylvania_new.class);
        click(s, R.id.pennsylvania_save_btn);
        assertEquals("一层占比不能为空", toast());
    }

    @Test
    public void urinePhIsSavedForTheEnteredCows() {
        UrinePH s = open(R.id.ph_view, UrinePH.class, "10001", "10003");
        type(s, R.id.sb_setting_results, "6.8");
        choose(s, R.id.sb_setting_people, "赵一");
        Map<String, Object> r = save(s, R.id.urine_ph_save_btn, "tCowPhdetection/save").get(1);
        assertEquals("6.8 E01 B11 " + LocalDate.now(), fields(r, "ph", "detection", "barGroup", "detectionDate"));
    }

    @Test
    public void urinePhWithoutAValueIsRefused() {
        UrinePH s = open(R.id.ph_view, UrinePH.class, "10001", "10003");
        click(s, R.id.urine_ph_save_btn);
        assertEquals("ph值不能为空", toast());
    }

    /** No role shows the fbs tile, so the screen is started by intent; its save only confirms. */
    @Test
    public void manureFormOnlyConfirmsItsSave() {
        StoolActivity s = byIntent(StoolActivity.class);
        // The tile is hidden on the home screen, which is why this screen cannot be opened through
        // open.
        assertFalse(home.findViewById(R.id.fbs_view).isShown());
        choose(s, R.id.sb_setting_ns, "围产舍");
        click(s, R.id.sb_setting_date);
        confirm();
        choose(s, R.id.sb_setting_feed_type, "精料");
        type(s, R.id.zczb_edit, "40");
        type(s, R.id.sczb_edit, "35");
        type(s, R.id.xczb_edit, "25");
        click(s, R.id.save_btn);
        // The save only toasts 保存; no server record is checked.
        assertEquals("保存", toast());
        // After the save, the chosen shed, today's date and the feed type are still displayed.
        assertEquals("围产舍 " + LocalDate.now() + " 精料", text(s, R.id.sb_setting_ns) + " " + text(s, R.id.sb_setting_date) + " " + text(s, R.id.sb_setting_feed_type));
    }

    @Test
    public void departureIsSavedWithDateTimeAndPlate() {
        Departures s = open(R.id.lcsq_view, Departures.class, "10001", "10003");
        click(s, R.id.riqi);
        confirm();
        click(s, R.id.sfm);
        confirm();
        type(s, R.id.chepai, "川A12345");
        Map<String, Object> r = save(s, R.id.departures_save_btn, "tPubVehicle/save").get(1);
        // leaveDate joins today's date with whatever time text sfm shows after its picker is
        // confirmed.
        assertEquals(LocalDate.now() + " " + text(s, R.id.sfm), r.get("leaveDate"));
        assertEquals("川A12345", r.get("licensePlate"));
    }

    @Test
    public void departureWithoutAPlateIsRefused() {
        Departures s = open(R.id.lcsq_view, Departures.class, "10001", "10003");
        click(s, R.id.departures_save_btn);
        assertEquals("车牌不能为空", toast());
    }

    /**
     * Logs in first, because launching the screen directly bypasses the home screen's own login
     * path.
     */
    private <T extends Activity> T byIntent(Class<T> cls) {
        login("zhang", "123456");
        return launch(cls, new Intent(app(), cls));
    }

    /**
     * Requests focus before typing, as a user tapping into the field would. The sieve weights and
     * water are entered this way.
     */
    private static void focusAndType(Activity a, int id, String value) {
        a.findViewById(id).requestFocus();
        type(a, id, value);
    }
}
