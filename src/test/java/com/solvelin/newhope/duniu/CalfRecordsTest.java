/*
 * Checks four calf record screens opened from their home tiles, all through the same FarmTest
 * path: open logs in and enters the cows, choose and type fill in the form, and save taps the
 * button, waits for the completion dialog and checks that one record is stored per cow. Each
 * success test then compares the chosen fields with the codes the server stored. Each refusal test
 * checks the toast shown when a required value is missing.
 */
package com.solvelin.newhope.duniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.duniu.Calffeeding;
import com.solvelin.newhope.ui.activity.duniu.Calving_add;
import com.solvelin.newhope.ui.activity.duniu.Calving_new;
import com.solvelin.newhope.ui.activity.duniu.Growth;
import com.solvelin.newhope.ui.activity.duniu.Weaning;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Calving with its calf sub-form, calf feeding, weaning and growth measurement, from their tiles. */
public class CalfRecordsTest extends FarmTest {

    @Test
    public void calvingIsSavedWithTheCalfOfItsSubForm() {
        Calving_new s = open(R.id.chandu_view, Calving_new.class, "10003");
        // Entering a second cow while one is already entered is refused; the toast asks for the
        // current cow to be removed first.
        type(s, R.id.et_password_forget_cownum, "10001");
        click(s, R.id.btn_login_commit);
        assertEquals("请删除当前牛只，再进行操作下一头", toast());
        // The date picker is confirmed at today; the bar shows that date with unpadded month and
        // day plus a bracketed suffix, set asynchronously.
        click(s, R.id.cdrq);
        confirm();
        LocalDate t = LocalDate.now();
        String day = t.getYear() + "年" + t.getMonthValue() + "月" + t.getDayOfMonth() + "日";
        await(() -> (day + "(早产)").equals(text(s, R.id.cdrq)));
        choose(s, R.id.cdnyd, "助产");
        choose(s, R.id.tyqk, "胎衣不下");
        choose(s, R.id.jsy, "孙三");
        choose(s, R.id.tbs, "龙凤胎");
        choose(s, R.id.ns, "泌乳二舍");
        ((ViewGroup) s.findViewById(R.id.duniuxinx)).getChildAt(1).performClick();
        Calving_add a = next(s, Calving_add.class);
        type(a, R.id.glh, "D01");
        choose(a, R.id.ms, "红白花");
        choose(a, R.id.jkzt, "弱犊");
        choose(a, R.id.sfrq, "否");
        // The calf ear number is filled in later, so the test waits for it before choosing the
        // barn.
        await(() -> "200001".equals(text(a, R.id.dneh)));
        choose(a, R.id.ns, "犊牛舍");
        ViewGroup title = a.findViewById(R.id.save);
        // The third child of the title bar saves the sub-form; without a birth weight the save is
        // refused.
        title.getChildAt(2).performClick();
        assertEquals("出生重不能为空", toast());
        type(a, R.id.csz, "38");
        // The box takes whole numbers: a decimal point keyed in is dropped.
        a.findViewById(R.id.csz).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_PERIOD));
        title.getChildAt(2).performClick();
        // Robolectric does not route results between activities, so the sub-form's result is
        // handed to the calving screen by hand, with the sub-form's own intent as the request.
        shadowOf(s).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // 龙凤胎 with one calf of two is refused; as 单公胎 the same calf is saved.
        click(s, R.id.calving_save_btn);
        assertEquals("请填写犊牛信息", toast());
        choose(s, R.id.tbs, "单公胎");
        ((ViewGroup) s.findViewById(R.id.duniuxinx)).getChildAt(0).performClick();
        // The start from the first child is taken as the request and given the same sub-form
        // result, so that slot now holds calf D01.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("D01", text(s, 2));
        Map<String, Object> r = save(s, R.id.calving_save_btn, "tCowCalving/save").get(0);
        // The date is stored as built on screen without its suffix; the other fields are the
        // server's codes for the choices made.
        assertEquals(day + " 2 2 2 E03 B12", fields(r, "calvingDate", "calvingDiff", "afterbirthStatus", "compatriotNum", "midwife", "toBarGroup"));
        Map<?, ?> calf = (Map<?, ?>) ((List<?>) r.get("tCowCalvingChildrenList")).get(0);
        // A birth weight of 38 shows that the keyed decimal point was dropped.
        assertEquals("200001 D01 1 2 2 38 B41 1", fields(calf, "calfEarid", "cowNum", "sex", "furcolour", "healthStatus", "birthWeight", "barGroup", "calfAddoxF"));
    }

    @Test
    public void calvingWithoutACowIsRefused() {
        Calving_new s = open(R.id.chandu_view, Calving_new.class);
        // Committing an empty number asks for a management number, and saving with no cow entered
        // asks for a cow to be picked.
        click(s, R.id.btn_login_commit);
        assertEquals("请输入管理号", toast());
        click(s, R.id.calving_save_btn);
        assertEquals("请选择牛只", toast());
    }

    @Test
    public void calfFeedingIsSavedWithTheHerdCountsShown() {
        Calffeeding s = open(R.id.dnwn_view, Calffeeding.class);
        // Both herd counts come from the server; waiting for both keeps enter from racing that
        // load.
        await(() -> "共1头".equals(text(s, R.id.ly_num)) && "共1头".equals(text(s, R.id.fly_num)));
        enter(s, "20001", "20002");
        type(s, R.id.sb_setting_milkq, "4.5");
        choose(s, R.id.sb_setting_people, "钱二");
        // get(1) is the second cow's record; its date is compared in LocalDate's ISO form, unlike
        // the calving date.
        Map<String, Object> r = save(s, R.id.calffeeding_save_btn, "tCowLactation/save").get(1);
        assertEquals("4.5 E02 " + LocalDate.now(), fields(r, "milk", "cowFeeder", "lactationDate"));
    }

    @Test
    public void calfFeedingWithoutAVolumeIsRefused() {
        Calffeeding s = open(R.id.dnwn_view, Calffeeding.class);
        click(s, R.id.calffeeding_save_btn);
        assertEquals("奶量不能为空", toast());
    }

    @Test
    public void weaningMovesTheEnteredCalvesToTheChosenBarn() {
        Weaning s = open(R.id.duannai_view, Weaning.class, "20001", "20002");
        type(s, R.id.sb_setting_weaningzl, "95.5");
        choose(s, R.id.sb_setting_people, "郑七");
        choose(s, R.id.sb_setting_zrns, "泌乳二舍");
        // get(1) is the record of the second calf entered.
        Map<String, Object> r = save(s, R.id.weaning_save_btn, "tFeedCalvesWeaned/save").get(1);
        assertEquals("95.5 E07 B12 " + LocalDate.now(), fields(r, "weanWeight", "breeder", "toBarGroup", "weanDate"));
    }

    @Test
    public void weaningWithoutAWeightIsRefused() {
        Weaning s = open(R.id.duannai_view, Weaning.class, "10001");
        click(s, R.id.weaning_save_btn);
        assertEquals("断奶重量不能为空", toast());
    }

    @Test
    public void growthIsSavedWithTheStageTheServerGives() {
        Growth s = open(R.id.szcd_view, Growth.class, "20002");
        // The stage is filled in from the server after the cow is entered, before any value is
        // typed.
        await(() -> "2".equals(text(s, R.id.sb_setting_cdjd)));
        type(s, R.id.sb_setting_weight, "610");
        type(s, R.id.sb_setting_bh, "142.5");
        choose(s, R.id.sb_setting_people, "赵一");
        Map<String, Object> r = save(s, R.id.growth_save_btn, "tCowGrowthMeasure/save").get(0);
        assertEquals("610 142.5 E01 2 0", fields(r, "weigh", "height", "measurer", "measureStage", "monthAge"));
    }

    @Test
    public void growthWithoutAMeasurerIsRefused() {
        Growth s = open(R.id.szcd_view, Growth.class, "10001");
        type(s, R.id.sb_setting_weight, "610");
        click(s, R.id.growth_save_btn);
        // showedToast matches any toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("测定人不能为空"));
    }
}
