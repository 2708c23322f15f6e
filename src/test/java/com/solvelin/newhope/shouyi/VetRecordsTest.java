/*
 * Covers the vet's record screens, most opened from their home tile with cow numbers and filled
 * through FarmTest's choose, type and click helpers. After saving, the record at index 1, which is
 * the second entered cow's, is compared against a space-joined expected string. Chosen staff
 * appear as codes (周五 E05, 吴六 E06) and the signed-in user as U1001. Several expected values are
 * dates counted back from today. One test reaches dry-off through a work order, and a last test
 * sends each screen's refusal of an incomplete form through refuses.
 */
package com.solvelin.newhope.shouyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.order.OrderDetailActivity;
import com.solvelin.newhope.ui.activity.shouyi.Afterbirth;
import com.solvelin.newhope.ui.activity.shouyi.Blindmilk;
import com.solvelin.newhope.ui.activity.shouyi.Deltoid;
import com.solvelin.newhope.ui.activity.shouyi.Disease;
import com.solvelin.newhope.ui.activity.shouyi.Drymilk;
import com.solvelin.newhope.ui.activity.shouyi.GaitScoreActivity;
import com.solvelin.newhope.ui.activity.shouyi.Healthcare;
import com.solvelin.newhope.ui.activity.shouyi.Ketosis;
import com.solvelin.newhope.ui.activity.shouyi.Nipple;
import com.solvelin.newhope.ui.activity.shouyi.Serum;
import com.solvelin.newhope.ui.activity.shouyi.Shoeing;
import com.solvelin.newhope.widget.OrderView;

import org.junit.Test;

import java.time.LocalDate;

/** The vet's record screens: each one saves its form for two entered cows, and refuses an incomplete form. */
public class VetRecordsTest extends FarmTest {

    /**
     * Today's ISO date, taken once when the class loads.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void dryOff() {
        Drymilk s = open(R.id.ganai_view, Drymilk.class, "10001", "10003");
        choose(s, R.id.sb_setting_people, "周五");
        choose(s, R.id.sb_setting_dzpeople, "逐步干奶");
        choose(s, R.id.et_login_ycgn, "是");
        choose(s, R.id.sb_setting_zrns, "干奶舍");
        choose(s, R.id.sb_setting_sfqc, "是");
        // 逐步干奶 is expected as daymilkWay 2 and 干奶舍 as toBarGroup B21 in the record of the second
        // cow, 10003.
        assertEquals("E05 2 1 1 B21 " + TODAY + " 2 U1001 1",
                fields(save(s, R.id.drymilk_save_btn, "tCowDry/save").get(1), "veterinarian", "daymilkWay", "singularDrymilkF",
                "dryMilkCause", "toBarGroup", "daymilkDate", "lactation", "operater", "sfqc"));
    }

    @Test
    public void dryOffFromTheWorkOrderAsksToFinishTheOrder() {
        // login's return value is not kept; the steps below use the inherited home field.
        login("zhang", "123456");
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.work_order);
        OrderView tile = home.findViewById(R.id.gn);
        // The work-order tile fills in after the tab is selected, so the test waits for it to show
        // 1 before opening it.
        await(() -> "1".equals(tile.getContent()));
        OrderDetailActivity orders = openTile(home, R.id.gn, OrderDetailActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycler);
        // The order list must hold exactly that one order before it is selected in full and
        // started.
        await(() -> list.getChildCount() == 1);
        click(orders, R.id.all_select_checkBox);
        click(orders, R.id.go_btn);
        Drymilk s = next(orders, Drymilk.class);
        // 10004 is added to the inherited cows list before the commit click, and 10001 is then
        // entered by hand.
        cows.add("10004");
        click(s, R.id.btn_login_commit);
        enter(s, "10001");
        choose(s, R.id.sb_setting_people, "周五");
        choose(s, R.id.sb_setting_dzpeople, "一次性干奶");
        // Reached through a work order, the first saved record is expected to carry gdStyle 1.
        assertEquals("1", save(s, R.id.drymilk_save_btn, "tCowDry/save").get(0).get("gdStyle"));
    }

    @Test
    public void postpartumCareWithThePrescriptionsDrugs() {
        Healthcare s = open(R.id.chhl_view, Healthcare.class, "10001", "10003");
        type(s, R.id.et_login_tw, "38.6");
        choose(s, R.id.sb_setting_cf, "产后护理方案一");
        ViewGroup drugs = s.findViewById(R.id.yp_layout);
        // Choosing the prescription fills the drug list; once it has three rows, the third must be
        // 丙二醇.
        await(() -> drugs.getChildCount() == 3);
        assertEquals("丙二醇", ((TextView) drugs.getChildAt(2).findViewById(R.id.center_text)).getText().toString());
        choose(s, R.id.sb_setting_sy, "吴六");
        // nurseDate is today and calvingDate is 150 days earlier, so the expected string is
        // rebuilt on every run.
        assertEquals("E06 L01 38.6 " + TODAY + " " + LocalDate.now().minusDays(150),
                fields(save(s, R.id.healthCare_save_btn, "tVetPartumCare/save").get(1), "veterinarian", "lcid", "temperature",
                "nurseDate", "calvingDate"));
    }

    @Test
    public void ketosisResult() {
        Ketosis s = open(R.id.tbjc_view, Ketosis.class, "10001", "10003");
        choose(s, R.id.sb_setting_jcjg, "弱阳性");
        // The date picker is confirmed unchanged, so measureDate is today; 弱阳性 is saved as
        // measureResult 2.
        click(s, R.id.sb_setting_time);
        confirm();
        choose(s, R.id.sb_setting_people, "周五");
        assertEquals("2 E05 " + TODAY,
                fields(save(s, R.id.ketosis_save_btn, "tCowKetosis/save").get(1), "measureResult", "measureMan", "measureDate"));
    }

    @Test
    public void hoofTrimmingWithOneHoofMarked() {
        Shoeing s = open(R.id.xiuti_view, Shoeing.class, "10001", "10003");
        choose(s, R.id.sb_setting_shouyi, "吴六");
        choose(s, R.id.sb_setting_xtlx, "治疗性修蹄");
        choose(s, R.id.sb_setting_yuti, "是");
        click(s, R.id.zqztck);
        // Ticking the check box is what enables the hoof's text field. The saved record then has
        // leftFrontHoof true, leftBrackHoof false and the typed text.
        assertTrue(s.findViewById(R.id.zqtzedit).isEnabled());
        type(s, R.id.zqtzedit, "蹄底溃疡");
        assertEquals("E06 2 1 true false 蹄底溃疡 " + TODAY,
                fields(save(s, R.id.shoeing_save_btn, "tCowHoofs/save").get(1), "veterinarian", "hoofMold", "bootbathF",
                "leftFrontHoof", "leftBrackHoof", "leftFrontTextBox", "pedicureDate"));
    }

    @Test
    public void dehorningOfTwoCalves() {
        // Dehorning uses the calf numbers 20001 and 20002; 电烙去角 is expected as chamferWay 1.
        Deltoid s = open(R.id.qujiao_view, Deltoid.class, "20001", "20002");
        choose(s, R.id.sb_setting_qjfs, "电烙去角");
        choose(s, R.id.sb_setting_zxr, "周五");
        assertEquals("1 E05 " + TODAY,
                fields(save(s, R.id.deltoid_save_btn, "tCowHorn/save").get(1), "chamferWay", "chamferman", "chamferDate"));
    }

    @Test
    public void teatScoresShowMastitisOfTheCow() {
        Nipple s = open(R.id.rutoupf_view, Nipple.class, "10003");
        // The mastitis row follows the entered cows: 否 for 10003 alone, then 是 once 10001 is
        // added. Each value is awaited because it loads later.
        await(() -> "否".equals(text(s, R.id.sb_setting_rfy)));
        enter(s, "10001");
        await(() -> "是".equals(text(s, R.id.sb_setting_rfy)));
        choose(s, R.id.zq, "2");
        choose(s, R.id.yh, "3");
        choose(s, R.id.rfqjdpf, "1");
        choose(s, R.id.sb_setting_people, "周五");
        // Only three teats are scored, and the record also carries barn group B11.
        assertEquals("2 3 1 E05 B11 " + TODAY,
                fields(save(s, R.id.nipple_save_btn, "tVetNippleScore/save").get(1), "leftFrontNippleScore", "rightBackNippleScore",
                "nippleCleanliness", "veterinarian", "barGroup", "scoreDate"));
    }

    @Test
    public void gaitScore() {
        GaitScoreActivity s = open(R.id.btpf_view, GaitScoreActivity.class, "10001", "10003");
        type(s, R.id.gait_score_et, "3");
        choose(s, R.id.sb_setting_people, "吴六");
        // The typed score 3 is saved as entered.
        assertEquals("3 E06 1-1 1 " + TODAY,
                fields(save(s, R.id.save_btn, "tVetTreadsScore/save").get(1), "score", "veterinarian", "barGroup", "herdState",
                "scoreDate"));
    }

    @Test
    public void blindTeatWithItsRepairDate() {
        Blindmilk s = open(R.id.mrdj_view, Blindmilk.class, "10001", "10003");
        choose(s, R.id.sb_setting_zq, "盲乳");
        click(s, R.id.sb_setting_zqrfxfrq);
        confirm();
        choose(s, R.id.sb_setting_people, "周五");
        // The double space marks rightBackRepairDate as empty: only the chosen teat gets a repair
        // date, and the untouched rightFrontBreastStat is expected as 1.
        assertEquals("2 " + TODAY + " 1  E05 " + TODAY,
                fields(save(s, R.id.blindMilk_save_btn, "tVetBlindNipple/save").get(1), "leftFrontBreastStat", "leftFrontRepairDate",
                "rightFrontBreastStat", "rightBackRepairDate", "veterinarian", "dealDate"));
    }

    @Test
    public void calfSerumWithTheBirthDateOfTheCalf() {
        Serum s = open(R.id.dnxq_view, Serum.class, "20001");
        cows.add("20002");
        // The second calf is added to the cows list, and tag is called with its electronic tag
        // before the form is filled.
        tag("982000000020002");
        type(s, R.id.sb_setting_weight, "6.2");
        choose(s, R.id.sb_setting_qualified_status, "合格");
        choose(s, R.id.sb_setting_people, "吴六");
        assertEquals(LocalDate.now().minusDays(20) + " 6.2 1 E06 " + TODAY,
                fields(save(s, R.id.serum_save_btn, "tCowCalfSerumRegist/save").get(1), "birthDate", "measureResult", "qualified",
                "measureMan", "measureDate"));
        // Each record carries its own calf's birth date: 65 days back for 20001 in the first
        // record and 20 days back for 20002 in the second.
        assertEquals(LocalDate.now().minusDays(65).toString(), fields(server.saved("tCowCalfSerumRegist/save").get(0), "birthDate"));
    }

    @Test
    public void placentaStatus() {
        Afterbirth s = open(R.id.tyqk_view, Afterbirth.class, "10001", "10003");
        choose(s, R.id.sb_setting_tyqk, "胎衣不下");
        // 胎衣不下 is expected as afterbirthStatus 2, and cowNum confirms that index 1 is the record
        // for 10003.
        assertEquals("2 10003",
                fields(save(s, R.id.afterbirth_save_btn, "tCowCalving/updateAfterbirStatu").get(1), "afterbirthStatus", "cowNum"));
    }

    @Test
    public void diseaseScreenListsCowsAndSuggestsTheServersDiseases() {
        login("zhang", "123456");
        // Disease is launched directly rather than from a tile, so login runs first.
        Disease s = launch(Disease.class, new Intent(app(), Disease.class));
        enter(s, "10001", "10003");
        // Two entered cows show as a count of 2 in the header text.
        assertEquals("已添加2头牛", text(s, R.id.cattle_num));
        type(s, R.id.jibing, "乳");
        AutoCompleteTextView disease = s.findViewById(R.id.jibing);
        // Waits for exactly one suggestion for 乳, then expects it to be 乳房炎.
        await(() -> disease.getAdapter() != null && disease.getAdapter().getCount() == 1);
        assertEquals("乳房炎", disease.getAdapter().getItem(0));
        choose(s, R.id.sb_setting_zrns, "泌乳一舍");
        assertEquals("泌乳一舍", text(s, R.id.sb_setting_zrns));
        click(s, R.id.disease_save_btn);
        // Saving here only shows the toast 保存; no record fields are checked.
        assertEquals("保存", toast());
    }

    @Test
    public void eachScreenRefusesAnIncompleteForm() {
        Drymilk dry = open(R.id.ganai_view, Drymilk.class);
        // With only the vet chosen, the refusal is expected to name the dry-off method.
        choose(dry, R.id.sb_setting_people, "周五");
        refuses(dry, R.id.drymilk_save_btn, "干奶方式不能为空");
        refuses(open(R.id.chhl_view, Healthcare.class), R.id.healthCare_save_btn, "体温不能为空");
        refuses(open(R.id.tbjc_view, Ketosis.class), R.id.ketosis_save_btn, "检测结果不能为空");
        refuses(open(R.id.xiuti_view, Shoeing.class), R.id.shoeing_save_btn, "兽医不能为空");
        refuses(open(R.id.qujiao_view, Deltoid.class), R.id.deltoid_save_btn, "去角方式不能为空");
        refuses(open(R.id.rutoupf_view, Nipple.class), R.id.nipple_save_btn, "必须得给某一个乳头评分");
        GaitScoreActivity gait = open(R.id.btpf_view, GaitScoreActivity.class);
        // A score of 5 is refused with a message naming 4 as the highest allowed.
        type(gait, R.id.gait_score_et, "5");
        refuses(gait, R.id.save_btn, "步态评分不能大于4");
        Blindmilk blind = open(R.id.mrdj_view, Blindmilk.class);
        // With the vet chosen but no cow entered, the blind-teat screen refuses because no cow
        // matches.
        choose(blind, R.id.sb_setting_people, "周五");
        refuses(blind, R.id.blindMilk_save_btn, "没有符合的牛只");
        refuses(open(R.id.dnxq_view, Serum.class), R.id.serum_save_btn, "请选择牛只");
        refuses(open(R.id.tyqk_view, Afterbirth.class), R.id.afterbirth_save_btn, "胎衣情况不能为空");
        Disease disease = launch(Disease.class, new Intent(app(), Disease.class));
        // Pressing commit with no number typed asks for a management number.
        refuses(disease, R.id.btn_login_commit, "请输入管理号");
    }

    /**
     * Clicks the button and requires the latest toast to equal the given message exactly.
     */
    private void refuses(Activity a, int button, String message) {
        click(a, button);
        assertEquals(message, toast());
    }
}
