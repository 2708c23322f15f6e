/*
 * Tests the work-order tab and the screens its category tiles open. Most tests log in, switch the
 * bottom navigation to the work-order page, wait for the category counters, tap a tile and work
 * the list screen it starts. They check tick-box state when rows are bound again, the messages
 * that refuse a press, and the links from a cow number to the cow-card page. They also check the
 * intents handed to the record screens, which carry comma-joined cow numbers and gdStyle "1", and
 * the requests saved on the server. The orders field is set by open(), and tile() and count()
 * depend on it.
 */
package com.solvelin.newhope.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.solvelin.newhope.FarmTest;
import com.solvelin.newhope.R;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.activity.fanzhi.Mating;
import com.solvelin.newhope.ui.activity.fanzhi.Uterus;
import com.solvelin.newhope.ui.activity.order.EstrusReadyActivity;
import com.solvelin.newhope.ui.activity.order.OrderDetailActivity;
import com.solvelin.newhope.ui.activity.order.OrderGestationActivity;
import com.solvelin.newhope.ui.activity.order.OrderNavigationActivity;
import com.solvelin.newhope.ui.activity.order.OrderUterusActivity;
import com.solvelin.newhope.ui.activity.order.SamePeriodActivity;
import com.solvelin.newhope.ui.activity.shouyi.Shoeing;
import com.solvelin.newhope.widget.OrderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.browser.WorkOrderFragment;

/** The work-order tab, the screens its tiles open, and the cow-card and disease pages. */
public class WorkOrderTest extends FarmTest {

    /**
     * Root view of the work-order fragment, set by open(); any read of it needs open() to have run
     * earlier in the same test.
     */
    private View orders;

    @Test
    public void countsAppearPerCategory() {
        open();
        // Only the tq counter is awaited, and the other counters are read as soon as it shows 2,
        // so they must all be filled by that same load.
        await(() -> count(R.id.tq).equals("2"));
        assertEquals("2", count(R.id.yunJian));
        assertEquals("1", count(R.id.fqdp));
        assertEquals("2", count(R.id.qj));
        assertEquals("1", count(R.id.gn));
    }

    @Test
    public void categoryListsItsCowsAndTheRecordScreenAddsThemAll() {
        // This order is added before the tile is opened, so the list loaded for the tile also
        // shows 10003 next to 10001.
        server.add("workOrders", Map.of("type", "3", "fdCowId", "C10003"));
        OrderDetailActivity detail = tile(R.id.xt, OrderDetailActivity.class);
        View row = row(detail, "10001");
        // With no row ticked, the press must only show the toast and start nothing; otherwise
        // opened() below would read that intent instead of the one from the second press.
        click(detail, R.id.go_btn);
        assertEquals("请先选择牛只", toast());
        row.findViewById(R.id.item_checkBox).performClick();
        row(detail, "10003").findViewById(R.id.item_checkBox).performClick();
        click(detail, R.id.go_btn);
        // The intent must list 10001 and 10003 in tick order, and launch starts Shoeing with that
        // same intent.
        Shoeing s = launch(Shoeing.class, opened(detail, Shoeing.class, "10001,10003"));
        // Both numbers go into cows before the commit press, and the next check expects the screen
        // to report two cows added.
        cows.addAll(List.of("10001", "10003"));
        click(s, R.id.btn_login_commit);
        assertEquals("已添加2头牛", text(s, R.id.cattle_num));
        choose(s, R.id.sb_setting_shouyi, "吴六");
        choose(s, R.id.sb_setting_xtlx, "治疗性修蹄");
        choose(s, R.id.sb_setting_yuti, "是");
        save(s, R.id.shoeing_save_btn, "tCowHoofs/save");
    }

    @Test
    public void cowNumberOpensTheCowCardPage() {
        OrderDetailActivity detail = tile(R.id.qj, OrderDetailActivity.class);
        row(detail, "20002").findViewById(R.id.cowNum).performClick();
        // Tapping the number opens the cow-card page, with appUserid FD001 and the tapped cow
        // number in the query.
        assertEquals("https://herd-portal.example/mobile/cowCard-list.action?appUserid=FD001&cowNum=20002", page(detail));
    }

    @Test
    public void postpartumCheckListsCowsByBarnAndOpensUterus() {
        OrderUterusActivity uterus = tile(R.id.chjc, OrderUterusActivity.class);
        row(uterus, "10002").findViewById(R.id.cowNum).performClick();
        assertEquals("https://portal.example/mobile/cowCard-list.action?appUserid=FD001&cowNum=10002", page(uterus));
        // Ticking one row and pressing the bottom button must open Uterus with only 10002.
        row(uterus, "10002").findViewById(R.id.item_checkBox).performClick();
        click(uterus, R.id.bottom_btn);
        opened(uterus, Uterus.class, "10002");
    }

    @Test
    public void pregnancyCheckListsBothStagesOrOne() {
        OrderGestationActivity gestation = tile(R.id.yunJian, OrderGestationActivity.class);
        row(gestation, "10004").findViewById(R.id.cowNum).performClick();
        assertEquals("https://herd-portal.example/mobile/cowCard-list.action?appUserid=FD001&cowNum=10004", page(gestation));
        // A ticked row stays ticked when the rows are bound again.
        row(gestation, "10004").findViewById(R.id.item_checkBox).performClick();
        // notifyDataSetChanged runs the binding again on the existing rows, so the tick has to
        // come from the row's data and not from the reused view.
        rebind(gestation);
        assertTrue(checked(row(gestation, "10004")));
        // Select-all after the single tick gives both cows, 10003 then 10004, in the intent
        // checked below.
        click(gestation, R.id.all_select_checkBox);
        click(gestation, R.id.bottom_btn);
        opened(gestation, Gestation.class, "10003,10004");
        click(gestation, R.id.cj_radioButton);
        // The list changes after the radio button is pressed and not at once, so the missing 10004
        // is awaited before 10003 is checked.
        await(() -> !texts(gestation.findViewById(R.id.recycler)).contains("10004"));
        assertTrue(texts(gestation.findViewById(R.id.recycler)).contains("10003"));
    }

    @Test
    public void finishedSynchronisationStepLeavesTheList() {
        SamePeriodActivity period = tile(R.id.tq, SamePeriodActivity.class);
        row(period, "10006").findViewById(R.id.cowNum).performClick();
        assertEquals("https://cattle.example/mobile/cowCard-list.action?appUserid=FD001&cowNum=10006", page(period));
        click(period, R.id.all_select_checkBox);
        click(period, R.id.bottom_btn);
        // Select-all mixes cows for mating and for other steps, so the press is refused with a
        // message asking for a filter first.
        assertEquals("请先筛选，无法同时操作配种和非配种两种", toast());
        // Pressing select-all again clears every tick, which leaves only 10007 selected for the
        // press below.
        click(period, R.id.all_select_checkBox);
        row(period, "10007").findViewById(R.id.item_checkBox).performClick();
        click(period, R.id.bottom_btn);
        await(() -> server.saved("tCowInfo/updateTqStep").size() == 1);
        // The single step update carries wid T14, the work-order id expected for 10007.
        assertEquals("T14", server.saved("tCowInfo/updateTqStep").get(0).get("wid"));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list) != null);
        pick("配种");
        Intent mating = opened(period, Mating.class, "10007");
        // Picking mating in the dialog opens Mating for 10007 with estrusType 2.
        assertEquals(2, mating.getIntExtra("estrusType", 0));
        await(() -> !texts(period.findViewById(R.id.recycler)).contains("10007"));
        // Only the finished cow leaves the list; 10006 is untouched.
        assertTrue(texts(period.findViewById(R.id.recycler)).contains("10006"));
    }

    @Test
    public void notMatedNeedsAReason() {
        EstrusReadyActivity estrus = tile(R.id.fqdp, EstrusReadyActivity.class);
        row(estrus, "10005").findViewById(R.id.cowNum).performClick();
        assertEquals("https://herd-portal.example/mobile/cowCard-list.action?appUserid=FD001&cowNum=10005", page(estrus));
        // After select-all, a row ticked off stays off when the rows are bound again.
        click(estrus, R.id.all_select_checkBox);
        row(estrus, "10005").findViewById(R.id.item_checkBox).performClick();
        rebind(estrus);
        assertFalse(checked(row(estrus, "10005")));
        // The tick goes back on so 10005 is the cow that gets the not-mated choice.
        row(estrus, "10005").findViewById(R.id.item_checkBox).performClick();
        choose(estrus, R.id.if_breed, "未配");
        // Cancelling the reason dialog must send nothing; the check below for exactly one saved
        // request proves it.
        ShadowDialog.getLatestDialog().cancel();
        choose(estrus, R.id.if_breed, "未配");
        pick("体况差");
        // The not_data view is shown once the list has emptied after the save.
        await(() -> estrus.findViewById(R.id.not_data).isShown());
        assertEquals(1, server.saved("tCowOestrus/getSfpz").size());
        Map<String, Object> saved = server.saved("tCowOestrus/getSfpz").get(0);
        // The picked reason, poor condition, is saved as code "3"; fdCowId holds the id C10005,
        // not the cow number.
        assertEquals("3", saved.get("noMateReason"));
        assertEquals("1", saved.get("hybridizationF"));
        assertEquals("C10005", saved.get("fdCowId"));
    }

    @Test
    public void navigationShowsACowsTasksTypedOrByEarTag() {
        open();
        ((TextView) orders.findViewById(R.id.cownum_et)).setText("99999");
        orders.findViewById(R.id.navigation).performClick();
        assertEquals("不存在这头牛", toast());
        // The last toast is cleared so the next check reads the toast from the tag scan and not
        // the one from the typed number.
        ShadowToast.reset();
        tag("982000000099999");
        assertEquals("不存在这头牛", toast());
        tag("982000000010002");
        OrderNavigationActivity nav = next(home, OrderNavigationActivity.class);
        assertEquals("10002", nav.getIntent().getStringExtra("cownum"));
        // The task buttons depend on the cow and come from a load: for 10002, chjc becomes enabled
        // while xt stays disabled.
        await(() -> nav.findViewById(R.id.chjc).isEnabled());
        assertFalse(nav.findViewById(R.id.xt).isEnabled());
        type(nav, R.id.cownum_et, "99999");
        click(nav, R.id.navigation);
        // An unknown number typed on the navigation screen disables the buttons again instead of
        // keeping 10002's.
        await(() -> !nav.findViewById(R.id.chjc).isEnabled());
        tag("982000000010001");
        // A tag scanned while the navigation screen is open reloads it for 10001, whose xt task is
        // enabled.
        await(() -> nav.findViewById(R.id.xt).isEnabled());
        click(nav, R.id.xt);
        assertEquals("10001", shadowOf(nav).getNextStartedActivity().getStringExtra("cownum"));
        click(nav, R.id.jbdj);
        // The disease button opens the disease-input page with flag 1 and the user login id U1001.
        assertEquals("https://portal.example/mobileReport/cowDisease-input.action?flag=1&userloginId=U1001", page(nav));
    }

    /**
     * Logs in, keeps the work-order fragment's view in orders, and selects the work-order item in
     * the bottom navigation.
     */
    private void open() {
        orders = fragment(login("zhang", "123456"), WorkOrderFragment.class);
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.work_order);
    }

    /**
     * A tq counter that is no longer "0" is taken as the sign that the counters have loaded. The
     * tile is then tapped, and the started activity of the expected class is returned.
     */
    private <T extends Activity> T tile(int id, Class<T> cls) {
        open();
        await(() -> !count(R.id.tq).equals("0"));
        orders.findViewById(id).performClick();
        return next(home, cls);
    }

    private String count(int id) {
        return ((OrderView) orders.findViewById(id)).getContent();
    }

    /** The started screen's intent: the work-order cows and gdStyle "1". */
    private static Intent opened(Activity from, Class<?> cls, String cownum) {
        // getNextStartedActivity removes the intent it returns, so each started screen is checked
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(cownum, intent.getStringExtra("cownum"));
        assertEquals("1", intent.getStringExtra("gdStyle"));
        return intent;
    }

    /** Binds the list's rows again, as scrolling back to them does. */
    private static void rebind(Activity activity) {
        ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().notifyDataSetChanged();
    }

    private static boolean checked(View row) {
        return ((CompoundButton) row.findViewById(R.id.item_checkBox)).isChecked();
    }

    /** The list row that shows this cow number, once the list has loaded. */
    private View row(Activity activity, String cowNum) {
        View list = activity.findViewById(R.id.recycler);
        // The number must be followed by "|", so a number that only begins a longer one, such as
        // 1000 inside 10001, does not end the wait.
        await(() -> texts(list).contains(cowNum + "|"));
        // The exact-text match finds the number's own TextView, and its parent is the row, so a
        // caller's findViewById on it reaches that row's tick box.
        return (View) find(list, v -> v instanceof TextView && cowNum.equals(((TextView) v).getText().toString())).getParent();
    }
}
