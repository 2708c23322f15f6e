/*
 * Drives the cow-photo, barn stock-take and barn-transfer screens as a user would, through the
 * helpers inherited from FarmTest. Each success test fills the screen, clicks save, waits for the
 * "完成" message and then reads the requests recorded on the inherited server under an api path.
 * Each refusal test leaves one required choice empty and expects the toast that names it.
 */
package com.solvelin.newhope.xinxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.ImageActivity;
import com.solvelin.newhope.ui.activity.pub.Transferhouse;
import com.solvelin.newhope.ui.activity.xinxi.Cattle;
import com.solvelin.newhope.ui.activity.xinxi.CowTakePicture;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** A cow's photos and the stock-take of a barn, from their tiles; the barn transfer, from its tile and its work order. */
public class HerdRecordsTest extends FarmTest {

    @Test
    public void photosOfOneCowAreUploadedAndSentForTheCow() throws Exception {
        CowTakePicture s = open(R.id.paizhao_view, CowTakePicture.class, "10003");
        // A second cow number is typed and committed, and the screen refuses it, so the uploads
        // below still carry the cow it was opened with, 10003.
        type(s, R.id.et_password_forget_cownum, "10001");
        click(s, R.id.btn_login_commit);
        assertEquals("只能单只牛只拍照", toast());
        // The value photo returns is kept so it can be matched against what the image viewer
        // receives.
        String front = photo(s, R.id.fl_person_data_headzm, "front.png");
        photo(s, R.id.fl_person_data_headyc, "side.png");
        click(s, R.id.iv_test_circle);
        // Clicking the circle image opens ImageActivity, and the first entry of its "picture" list
        // must be the front photo.
        assertEquals(front, next(s, ImageActivity.class).getIntent().getStringArrayListExtra("picture").get(0));
        click(s, R.id.cow_picture_save_btn);
        // Saving does not finish at once, so the recorded requests are read only after the "完成"
        // message appears.
        await(() -> "完成".equals(message()));
        List<Map<String, Object>> uploads = server.saved("upload/uploadMaterial");
        // There is one upload per photo, front first and then side, and each carries the cow
        // number and its fdCattleId FD001.
        assertEquals("front.png side.png 10003 FD001", uploads.get(0).get("file") + " " + uploads.get(1).get("file") + " "
                + uploads.get(1).get("cownum") + " " + uploads.get(1).get("fdCattleId"));
        // The front upload's url is expected as photoMid and the side's as photoRight, while
        // photoLeft stays unset and reads "null".
        assertEquals(uploads.get(0).get("url") + " " + uploads.get(1).get("url") + " null",
                fields(server.saved("tCowInfo/updatePhotoByWid").get(0), "photoMid", "photoRight", "photoLeft"));
    }

    @Test
    public void photosWithoutAFrontOneAreRefused() {
        CowTakePicture s = open(R.id.paizhao_view, CowTakePicture.class, "10003");
        click(s, R.id.cow_picture_save_btn);
        assertEquals("正面照片不能为空", toast());
    }

    @Test
    public void stockTakeIsSavedWithItsCows() {
        // The stock-take is opened with two cows, so one tCowCheck/save record per cow is
        // expected, in the order given.
        Cattle s = open(R.id.nzpd_view, Cattle.class, "10001", "10003");
        choose(s, R.id.sb_setting_cowshed, "泌乳一舍");
        choose(s, R.id.sb_setting_operation, "冯九");
        click(s, R.id.cattle_save_btn);
        await(() -> "完成".equals(message()));
        List<Map<String, Object>> saved = server.saved("tCowCheck/save");
        assertEquals(2, saved.size());
        // The chosen barn 泌乳一舍 and person 冯九 are sent as the ids B11 and E09, and checkDate is the
        // day of the run.
        assertEquals("10001 B11 E09 " + LocalDate.now() + " U1001", fields(saved.get(0), "cowNum", "pubBarId", "checkPerson", "checkDate", "operater"));
        assertEquals("10003", saved.get(1).get("cowNum"));
    }

    @Test
    public void stockTakeWithoutABarnIsRefused() {
        Cattle s = open(R.id.nzpd_view, Cattle.class, "10001");
        click(s, R.id.cattle_save_btn);
        assertEquals("牛舍不能为空", toast());
    }

    /** Opened as the work-order list opens it, with its cow and gdStyle "1": the work order is done. */
    @Test
    public void barnTransferMovesTheCowsAndAsksToFinishTheWorkOrder() {
        login("zhang", "123456");
        Transferhouse s = launch(Transferhouse.class, new Intent(app(), Transferhouse.class).putExtra("cownum", "10001").putExtra("gdStyle", "1"));
        cows.add("10001");
        click(s, R.id.btn_login_commit);
        // Entering 10003 adds a second cow, so saved.get(1) holds that cow and saved.get(0) holds
        // 10001 from the intent.
        enter(s, "10003");
        choose(s, R.id.zrs, "干奶舍");
        choose(s, R.id.zsyy, "治疗");
        choose(s, R.id.zszxr, "王强");
        click(s, R.id.zsrq);
        confirm();
        List<Map<String, Object>> saved = save(s, R.id.transferHouse_save_btn, "tCowMoveBar/save");
        // The chosen 干奶舍, 治疗 and 王强 are expected as B21, 3 and E08, and the cow id is sent as "C"
        // plus its number.
        assertEquals("C10003 B11 B21 3 E08", fields(saved.get(1), "fdCowId", "barGroup", "turnHut", "turnCause", "trunUpMan"));
        // turnDate holds today's date followed by a space and a time, so only its prefix is
        // compared.
        assertTrue(saved.get(1).get("turnDate").toString().startsWith(LocalDate.now() + " "));
        // gdStyle "1" from the intent is sent with the first record.
        assertEquals("1", saved.get(0).get("gdStyle"));
    }

    @Test
    public void barnTransferWithoutAReasonIsRefused() {
        Transferhouse s = open(R.id.zhuanshe_view, Transferhouse.class, "10001");
        // A barn is chosen but no reason is given, so the reason is the check that fails.
        choose(s, R.id.zrs, "干奶舍");
        click(s, R.id.transferHouse_save_btn);
        assertEquals("转舍原因不能为空", toast());
    }
}
