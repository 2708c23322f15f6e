/*
 * Opens each breeding record screen from its home tile with one or two cow numbers and fills the
 * form through FarmTest's choose and type helpers. It then saves and checks the fields of every
 * record that save returns for the screen's endpoint. Each expected string joins the listed fields
 * with single spaces, in the order their names follow. Chosen people appear as staff codes (钱二
 * E02, 李四 E04, 王强 E08) and the signed-in user as U1001. The refusal tests click save on an
 * incomplete form and compare the toast.
 */
package com.solvelin.newhope.fanzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.fanzhi.Abortion;
import com.solvelin.newhope.ui.activity.fanzhi.Estrus_not;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.activity.fanzhi.Mating;
import com.solvelin.newhope.ui.activity.fanzhi.Perinatal;
import com.solvelin.newhope.ui.activity.fanzhi.Uterus;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

/** The breeding record screens (配种, 妊检, 流产, 发情, 产后子宫检查, 转围产), from the home tiles. */
public class BreedingTest extends FarmTest {

    /**
     * Today's date in ISO year-month-day form, taken once when the class loads and compared with
     * the saved date fields.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void matingSavesBothCowsWithTheBullFoundByFrozenNumber() {
        Mating m = open(R.id.pz_view, Mating.class, "10001", "10003");
        choose(m, R.id.sb_setting_type, "自然发情");
        type(m, R.id.jibing, "11HO12345");
        // Bull suggestions load after typing, so the test waits for the adapter. The saved bullid
        // BU01 comes from that search, not from the typed frozen number.
        await(() -> ((AutoCompleteTextView) m.findViewById(R.id.jibing)).getAdapter() != null);
        choose(m, R.id.sb_setting_sfxk, "否");
        choose(m, R.id.sb_setting_people, "钱二");
        type(m, R.id.jysl, "2");
        // Every returned record, one per entered cow, must carry the same form values.
        for (Map<String, Object> r : save(m, R.id.mating_save_btn, "tCowMating/matingSave")) {
            assertEquals("BU01 E02 1 1 2 " + TODAY + " U1001", fields(r, "bullid", "breedingMan", "oestrusType", "controlF",
                    "bullCounts", "breedingDatestr", "operater"));
        }
    }

    @Test
    public void matingRefusesABullTheSearchDidNotFind() {
        Mating m = open(R.id.pz_view, Mating.class, "10001");
        choose(m, R.id.sb_setting_type, "自然发情");
        type(m, R.id.jibing, "99XX");
        // 99XX gets no picked suggestion, so saving stops with a toast asking for a valid bull
        // number.
        click(m, R.id.mating_save_btn);
        assertEquals("请选择正确的公牛号", toast());
    }

    @Test
    public void gestationSavesTheResultAndChecker() {
        Gestation g = open(R.id.rj_view, Gestation.class, "10001", "10003");
        // The date dialog is confirmed unchanged, so gestationDatestr is expected to be today.
        click(g, R.id.sb_setting_time);
        confirm();
        // 空怀 is expected to be saved as gestationResult 1.
        choose(g, R.id.sb_setting_rcjg, "空怀");
        choose(g, R.id.sb_setting_people, "李四");
        for (Map<String, Object> r : save(g, R.id.gestation_save_btn, "tCowPregDiagnose/pregFirstUpload")) {
            assertEquals("1 E04 " + TODAY, fields(r, "gestationResult", "breedingMan", "gestationDatestr"));
        }
    }

    @Test
    public void gestationFromAWorkOrderAsksToFinishTheOrder() {
        login("zhang", "123456");
        // Launched directly, as a work order would launch it, with the cow number and gdStyle
        // passed as extras; login runs first because no home tile is used.
        Gestation g = launch(Gestation.class, new Intent(app(), Gestation.class).putExtra("cownum", "10003").putExtra("gdStyle", "1"));
        click(g, R.id.btn_login_commit);
        choose(g, R.id.sb_setting_people, "李四");
        click(g, R.id.gestation_save_btn);
        // This test waits on the server's recorded saves itself, since it does not go through the
        // save helper.
        await(() -> server.saved("tCowPregDiagnose/pregFirstUpload").size() == 1);
        // With no result chosen, gestationResult is expected as 0, and gdStyle is carried from the
        // launch extra into the saved record.
        assertEquals("10003 0 1", fields(server.saved("tCowPregDiagnose/pregFirstUpload").get(0), "cowNum", "gestationResult", "gdStyle"));
    }

    @Test
    public void gestationRefusesNoCow() {
        Gestation g = open(R.id.rj_view, Gestation.class);
        choose(g, R.id.sb_setting_people, "李四");
        click(g, R.id.gestation_save_btn);
        // A checker is chosen but no cow is entered, so the refusal is for the missing cow.
        assertEquals("没有符合的牛只", toast());
    }

    @Test
    public void abortionUploadsThePhotoThenSavesBothCows() throws Exception {
        Abortion a = open(R.id.lc_view, Abortion.class, "10001", "10003");
        photo(a, R.id.iv_test_image, "calf.png");
        // Picking the photo triggers the upload before any save, and exactly one upload carrying
        // calf.png is expected.
        await(() -> server.saved("upload/uploadMaterial").size() == 1);
        assertEquals("calf.png", server.saved("upload/uploadMaterial").get(0).get("file"));
        choose(a, R.id.sb_setting_yuanyin, "疾病性流产");
        choose(a, R.id.sb_setting_people, "钱二");
        // 疾病性流产 is expected as abortionCause 2, and 钱二 as finder E02.
        for (Map<String, Object> r : save(a, R.id.abortion_save_btn, "tCowAbortion/save")) {
            assertEquals("2 E02 " + TODAY + " U1001", fields(r, "abortionCause", "finder", "abortionDate", "operater"));
        }
    }

    @Test
    public void abortionRefusesAMissingCause() {
        Abortion a = open(R.id.lc_view, Abortion.class, "10001");
        click(a, R.id.abortion_save_btn);
        assertEquals("流产原因不能为空", toast());
    }

    @Test
    public void heatShowsTheSyncProgrammeAndSavesTheSymptoms() {
        Estrus_not e = open(R.id.fq_view, Estrus_not.class, "10006");
        // Entering 10006 fills the info panel, which must mention Ovsynch; the test waits for that
        // before adding 10007.
        await(() -> texts(e.findViewById(R.id.info_layout)).contains("Ovsynch"));
        enter(e, "10007");
        // Two symptoms are picked, and they are saved as the comma-joined codes 2,3.
        choose(e, R.id.sb_setting_fqzz, "接受爬跨", "流黏液");
        choose(e, R.id.sb_setting_jcr, "李四");
        click(e, R.id.sb_setting_fqrq);
        // The date row is closed with two confirms before saving.
        confirm();
        confirm();
        for (Map<String, Object> r : save(e, R.id.estrus_not_save_btn, "tCowOestrus/estrusSave")) {
            assertEquals("2,3 E04 1", fields(r, "oestrusSymptom", "finder", "oestrusType"));
            // oestrusdate is checked only by its prefix, so any time part after the date still
            // passes.
            assertTrue(String.valueOf(r.get("oestrusdate")).startsWith(TODAY));
        }
    }

    @Test
    public void heatRefusesAMissingSymptom() {
        Estrus_not e = open(R.id.fq_view, Estrus_not.class, "10006");
        choose(e, R.id.sb_setting_jcr, "李四");
        click(e, R.id.estrus_not_save_btn);
        // With a checker chosen but no symptom, the symptom check is the one that refuses.
        assertEquals("发情症状不能为空", toast());
    }

    @Test
    public void uterusCheckSuggestsDiseasesAndSavesTheStates() {
        Uterus u = open(R.id.chzgjc_view, Uterus.class, "10002", "10005");
        type(u, R.id.et_login_phone, "子宫");
        AutoCompleteTextView disease = u.findViewById(R.id.et_login_phone);
        await(() -> disease.getAdapter() != null);
        // Suggestions arrive after typing, and the first one for 子宫 must be 子宫内膜炎. That name is
        // then typed in full and saved as jb.
        assertEquals("子宫内膜炎", disease.getAdapter().getItem(0));
        type(u, R.id.et_login_phone, "子宫内膜炎");
        choose(u, R.id.sb_setting_zg, "子宫炎");
        choose(u, R.id.sb_setting_rc, "囊肿");
        choose(u, R.id.sb_setting_dzpeople, "李四");
        for (Map<String, Object> r : save(u, R.id.uterus_save_btn, "tCowUterusCheck/save")) {
            // 子宫炎 and 囊肿 are expected as uterusStatus 1 and ruanchao 1.
            assertEquals("1 1 E04 " + TODAY + " 子宫内膜炎", fields(r, "uterusStatus", "ruanchao", "breedingMan", "checkDate", "jb"));
        }
    }

    @Test
    public void transitionMovesBothCowsToThePickedBarn() {
        Perinatal p = open(R.id.zwcdj_view, Perinatal.class, "10004", "10001");
        choose(p, R.id.zrs, "围产舍");
        choose(p, R.id.sb_setting_people, "王强");
        for (Map<String, Object> r : save(p, R.id.perinatal_save_btn, "tAmongcowMoveBar/save")) {
            // 围产舍 is expected to be saved as turnGroup B31.
            assertEquals("B31 E08 " + TODAY, fields(r, "turnGroup", "trunUpMan", "turnDate"));
        }
    }

    @Test
    public void transitionRefusesNoCow() {
        Perinatal p = open(R.id.zwcdj_view, Perinatal.class);
        click(p, R.id.perinatal_save_btn);
        // With no cow and no other field filled, the refusal names the missing cow.
        assertEquals("请选择牛只", toast());
    }
}
