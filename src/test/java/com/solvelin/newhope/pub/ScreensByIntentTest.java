/*
 * Robolectric tests that log in, start screens and fragments directly by intent or fragment
 * transaction, and check them against the test server. They cover the cow-card search and its
 * tabs, the report list's search filter and the pages its rows open, the downloads that fill the
 * local xUtils tables, and the URLs the browser fragments and home icons load. add attaches a
 * fragment synchronously, loaded reads its WebView's last URL, and tab taps a tab the way a user
 * does.
 */
package com.solvelin.newhope.pub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.ImageActivity;
import com.solvelin.newhope.ui.activity.pub.CowCard;
import com.solvelin.newhope.ui.activity.statistical.StatisticalListActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;

import org.junit.Test;
import org.xutils.DbManager;
import org.xutils.x;

import java.util.Map;

import app.browser.BrowserDanChanFragment;
import app.browser.BrowserFragment;
import app.browser.TestFragment;

/** The screens that nothing in the app opens, started by intent: the cow card, the reports, the download and web pages. */
public class ScreensByIntentTest extends FarmTest {

    @Test
    public void cowCardShowsTheCowsInfoEventsAndPhotos() {
        login("zhang", "123456");
        // Cow C10001 with a front photo, under a number of its own.
        Map<String, Object> cow = server.table("cows").get(0);
        cow.put("cownum", "10008");
        cow.put("photoMid", server.url() + "upload/front.png");
        server.add("cows", cow);
        CowCard card = launch(CowCard.class, new Intent(app(), CowCard.class));
        enter(card, "10008");
        // The card loads asynchronously, so its number field is awaited before the other fields
        // are read.
        await(() -> "10008".equals(text(card, R.id.glh)));
        // Three fields are joined with spaces so one assertion covers them.
        assertEquals("1-1 3 泌乳", text(card, R.id.nsbh) + " " + text(card, R.id.tc) + " " + text(card, R.id.mrzt));
        tab(card, 1);
        // Tab 1 lists the cow's events, and the wait is for one disease entry to arrive.
        await(() -> texts(card.findViewById(R.id.vp_2)).contains("乳房炎"));
        tab(card, 2);
        click(card, R.id.iv_test_circle);
        // Tapping the photo opens ImageActivity with the photo's URL first in its picture list.
        assertEquals(server.url() + "upload/front.png", next(card, ImageActivity.class).getIntent().getStringArrayListExtra("picture").get(0));
    }

    @Test
    public void cowCardWithoutANumberIsRefused() {
        login("zhang", "123456");
        CowCard card = launch(CowCard.class, new Intent(app(), CowCard.class));
        // Submitting with the number field empty shows a toast instead of searching.
        click(card, R.id.btn_login_commit);
        assertEquals("请输入管理号", toast());
    }

    @Test
    public void aFoundReportOpensItsPage() {
        login("zhang", "123456");
        StatisticalListActivity list = launch(StatisticalListActivity.class, new Intent(app(), StatisticalListActivity.class));
        View rows = list.findViewById(R.id.list);
        // The unfiltered text is kept to show later that clearing the search restores every row.
        String all = texts(rows);
        type(list, R.id.search, "空怀");
        // Both report names contain the query, so two rows match, and child 1 is the second of
        // them.
        assertEquals("牛群空怀表|空怀成母牛汇总|", texts(rows));
        ((ViewGroup) rows).getChildAt(1).performClick();
        assertEquals(server.url() + "mobileReport/khcmnhz.action?userloginId=zhang", page(list));
        type(list, R.id.search, "环控");
        assertEquals("环控|", texts(rows));
        ((ViewGroup) rows).getChildAt(0).performClick();
        // This report opens on a separate host and passes the login as fdCattleId.
        assertEquals("http://farm.example:8090/mobile/business/wechatPushDetail-envirDataRecord.action?appflag=1&fdCattleId=zhang", page(list));
        type(list, R.id.search, "");
        assertEquals(all, texts(rows));
    }

    @Test
    public void testPageDownloadsFillTheLocalTables() throws Exception {
        HomeActivity home = login("zhang", "123456");
        // The three tables are emptied first, so the non-zero counts awaited below can only come
        // from these downloads.
        DbManager db = x.getDb(app().getDbConfig());
        db.delete(CowRecordModel.class);
        db.delete(TMobilePubEmployees.class);
        db.delete(TSysCodeSaveData.class);
        TestFragment page = add(home, new TestFragment());
        page.getView().findViewById(R.id.downcowinfo).performClick();
        page.getView().findViewById(R.id.downloadzidian).performClick();
        await(() -> count(db, CowRecordModel.class) > 0 && count(db, TMobilePubEmployees.class) > 0 && count(db, TSysCodeSaveData.class) > 0);
        // The downloaded cow records map each electronic ear tag to its cow number.
        assertEquals("10001", db.selector(CowRecordModel.class).where("elecEarTag", "=", "982000000010001").findFirst().getCownum());
    }

    @Test
    public void webPagesLoadTheUsersWorkOrdersMilkCollectionDiseasesAndCowCards() {
        HomeActivity home = login("zhang", "123456");
        BrowserFragment orders = add(home, new BrowserFragment());
        // Each browser fragment loads its page for user id U1001 as soon as its view exists.
        assertEquals("https://farm.example/mobile/workMobileOrderQry-list.action?userloginId=U1001", loaded(orders));
        BrowserDanChanFragment milk = add(home, new BrowserDanChanFragment());
        assertEquals("https://farm.example/mobileReport/milkCollect-list.action?userloginId=U1001", loaded(milk));
        home.findViewById(R.id.jibing_view).performClick();
        // The home-screen icons open the disease-input and cow-card pages; the first is keyed by
        // login name, the second by app user id.
        assertEquals("https://portal.example/mobileReport/cowDisease-input.action?flag=1&userloginId=zhang", page(home));
        home.findViewById(R.id.niuka_view).performClick();
        assertEquals("https://portal.example/mobile/cowCard-list.action?appUserid=FD001", page(home));
    }

    private static <F extends Fragment> F add(HomeActivity home, F page) {
        // commitNow means the fragment's view exists when add returns, which loaded relies on.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static String loaded(Fragment page) {
        // Reads the URL last loaded by the first WebView found in the fragment's view.
        return shadowOf((WebView) find(page.getView(), v -> v instanceof WebView)).getLastLoadedUrl();
    }

    /** Taps a tab of the card's tab strip, as the user does. */
    private static void tab(CowCard card, int position) {
        ((ViewGroup) ((ViewGroup) card.findViewById(R.id.tl_7)).getChildAt(0)).getChildAt(position).performClick();
    }
}
