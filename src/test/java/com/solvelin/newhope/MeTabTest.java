/*
 * Exercises the signed-in user's own tab from the home screen, reading the app's xUtils database
 * directly to see what syncing and logout leave behind. It compares the database against the
 * server's seeded tables, and checks dialogs and started activities for renaming, the avatar
 * viewer and the update offer. The update test seeds a newer version on the server before login,
 * so the offer appears without any tap.
 */
package com.solvelin.newhope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.ImageActivity;
import com.solvelin.newhope.ui.activity.LoginActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/** The "me" tab: syncs, name, avatar, update check, logout. */
public class MeTabTest extends FarmTest {

    @Test
    public void eachSyncRowFillsItsLocalTable() throws Exception {
        HomeActivity home = login("zhang", "123456");
        DbManager db = x.getDb(app().getDbConfig());
        // Emptying the three tables first means the rows awaited below can only come from these
        // sync taps.
        db.delete(CowRecordModel.class);
        db.delete(TMobilePubEmployees.class);
        db.delete(TSysCodeSaveData.class);
        click(home, R.id.tbSyncow);
        click(home, R.id.tbjbxx);
        click(home, R.id.tbzd);
        // Waits until all three tables have rows again, whatever order the three syncs finish in.
        await(() -> count(db, CowRecordModel.class) > 0 && count(db, TMobilePubEmployees.class) > 0
                && count(db, TSysCodeSaveData.class) > 0);
        // Only server cows whose fdcattleid is FD001 are expected locally, so the local count must
        // equal this filtered count rather than the whole table.
        long farmCows = server.table("cows").stream().filter(c -> "FD001".equals(c.get("fdcattleid"))).count();
        assertEquals(farmCows, count(db, CowRecordModel.class));
        // A synced row keeps the link from electronic ear tag 982000000010001 to cow number 10001.
        assertEquals("10001", db.selector(CowRecordModel.class).where("elecEarTag", "=", "982000000010001").findFirst().getCownum());
    }

    @Test
    public void theNameDialogShowsTheTypedName() {
        HomeActivity home = login("zhang", "123456");
        click(home, R.id.sb_person_data_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText("张三");
        // Confirming the input dialog is expected to write the typed name back into the name row.
        confirm();
        assertEquals("张三", text(home, R.id.sb_person_data_name));
    }

    @Test
    public void aPickedAvatarOpensInTheViewer() throws Exception {
        HomeActivity home = login("zhang", "123456");
        // photo returns the path of the picked image, which the viewer must receive as the first
        // entry of its picture list.
        String photo = photo(home, R.id.fl_person_data_head, "cow.png");
        click(home, R.id.iv_person_data_avatar);
        ImageActivity viewer = next(home, ImageActivity.class);
        assertEquals(photo, viewer.getIntent().getStringArrayListExtra("picture").get(0));
    }

    @Test
    public void aNewerServerVersionIsOfferedDownloadedAndInstalled() {
        // The version record is added before login because the offer is awaited right after
        // signing in, with no tap on the update row.
        Map<String, Object> version = new HashMap<>();
        version.put("version", "1.3.9");
        version.put("comm", "修复已知问题");
        version.put("address", "FDCow(4.4).apk");
        server.add("versions", version);
        // Storage and install permissions are granted and external storage is marked mounted
        // before login, ahead of the download and install steps.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HomeActivity home = login("zhang", "123456");
        // Waits until the latest dialog is showing and has a confirm button, which is the form the
        // update offer takes.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer's title carries the server's version string.
        assertEquals("1.3.9", ((TextView) offer.findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Confirming the offer ends in an activity started with the Android package archive MIME
        // type.
        assertEquals("application/vnd.android.package-archive", shadowOf(home).getNextStartedActivity().getType());
    }

    @Test
    public void logoutForgetsTheUserAndReturnsToLogin() throws Exception {
        HomeActivity home = login("zhang", "123456");
        click(home, R.id.loginout);
        confirm();
        // Logout removes the stored user row, yet the login screen still shows the last account
        // name.
        assertNull(x.getDb(app().getDbConfig()).findFirst(TSysMobileUser.class));
        LoginActivity login = next(home, LoginActivity.class);
        assertEquals("zhang", text(login, R.id.et_login_account));
        assertTrue(home.isFinishing());
    }

}
