/*
 * Main screen: a ViewPager of tab pages driven by a bottom navigation bar. initData reads the
 * stored user's role list from the local database to decide whether the work order tab exists, and
 * builds the pages with DialogHost last. It then shows a wait dialog and either asks DialogHost to
 * download departments, employees and cow data, or, when server_state is false and syn_state is 2,
 * stops DownloadService and closes the dialog. A DownloadService event on EventBus also stops the
 * service and closes the dialog. The bottom bar hides while the keyboard is open, and key presses
 * go to the current page first.
 */
package com.solvelin.newhope.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.support.ActivityStack;
import app.core.main.helper.ExitGuard;
import app.browser.BrowserFragment;
import app.browser.DialogHost;
import app.browser.HomeMenuFragment;
import app.browser.MainFragment;
import app.browser.WorkOrderFragment;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.common.MyFragment;
import com.solvelin.newhope.other.DownloadService;
import com.solvelin.newhope.other.KeyboardVisibilityWatcher;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.UpdateManager;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseFragmentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用界面
 */
public final class HomeActivity extends MyActivity
        implements KeyboardVisibilityWatcher.OnKeyboardListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    /**
     * Opened in initView from the private "cowidentification" file; initData reads syn_state from
     * it and passes it to the downloads, so it must already be assigned when initData runs.
     */
    SharedPreferences sharedPreferences;

    @BindView(R.id.bv_home_navigation)
    BottomNavigationView mBottomNavigationView;

    /**
     * Pages in order: Main, WorkOrder (only when showWorkOrder), HomeMenu, DialogHost, so
     * DialogHost is always the last page.
     */
    private BaseFragmentAdapter<MyFragment> pagerAdapter;
    private TSysMobileUser currentUser;
    /**
     * Wait dialog shown during the base data download; closed in initData when syn_state is 2, or
     * by the DownloadService event.
     */
    private BaseDialog dialog; // 提示对话框
    DbManager dbManager = null;
    /**
     * Matched by substring, so a role list such as "3,5" or "16" hides the work order tab, while
     * "1,2" keeps it.
     */
    private String roleList; //角色组
    // 是否显示工单
    private boolean showWorkOrder = true;

    @Override
    protected void initData() {

        dbManager = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        try {
            // Any exception here, such as calling getRoleList on a null findFirst result, is
            // caught; roleList then stays null and the work order tab is kept.
            roleList = dbManager.findFirst(TSysMobileUser.class).getRoleList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (roleList != null && !roleList.isEmpty()) {
            if (roleList.contains("5") || roleList.contains("6")) {
                showWorkOrder = false;
            }
        }

        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(MainFragment.newInstance());
        if (showWorkOrder) {
            pagerAdapter.addFragment(WorkOrderFragment.newInstance());
        } else {
            // The menu item goes together with the skipped page, so the bottom bar lists only
            // pages the adapter holds.
            mBottomNavigationView.getMenu().removeItem(R.id.work_order);
        }

        pagerAdapter.addFragment(HomeMenuFragment.newInstance());
        // The message item is always removed and no BrowserFragment page is added, so its case in
        // onNavigationItemSelected is never reached from the menu.
        mBottomNavigationView.getMenu().removeItem(R.id.home_message);
        pagerAdapter.addFragment(DialogHost.newInstance());
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());


        // Shown before the download branch so that branch, or the later DownloadService event, can
        // dismiss it.
        dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.downBase)).show();


        // 获取用户信息
        currentUser = ((MyApplication) getActivity().getApplication()).getCurrentUser();
        // Defaults to true when the extra is missing, so a plain launch starts all three
        // downloads.
        boolean server_state = getIntent().getBooleanExtra("server_state", true);
        // DialogHost is always added last, so this cast holds whichever role branch was taken.
        DialogHost fragment = (DialogHost) pagerAdapter.getItem(pagerAdapter.getCount() - 1);

        if (server_state) {
            // currentUser must be non-null here and in the update check below.
            fragment.downloadDepart(dialog, getActivity(), currentUser.getUserdepart(), currentUser.getUserid(), dbManager, sharedPreferences);
            fragment.downloadEmployees(dialog, getActivity(), currentUser, dbManager, sharedPreferences);
            fragment.downloadCowInfo(dialog,getActivity(),currentUser,dbManager,sharedPreferences);
        } else {
            // Any other syn_state value, including the default 0, leaves the wait dialog open.
            if (sharedPreferences.getInt("syn_state", 0) == 2) {
                try {
                    stopService(new Intent(this, DownloadService.class));
                } catch (Exception e) {
                    LogUtils.logDebug("tag", "停止时DownloadService报错");
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        }

        // The update check runs in both branches, after the downloads have been started.
        new UpdateManager(this, currentUser.getUserid(), dbManager).checkUpdate();
    }

    @Override
    protected void initView() {
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        KeyboardVisibilityWatcher.attach(this).setListener(this);
        // EventBus registration here lets the DownloadService event reach handleEvent.
        sharedPreferences = getActivity().getSharedPreferences("cowidentification", Context.MODE_PRIVATE);
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each menu id selects its page by fragment class; an unknown id returns false, so the
        // selection is not applied.
        switch (item.getItemId()) {
            case R.id.menu_home:
                pagerAdapter.setCurrentItem(MainFragment.class);
                break;
            case R.id.work_order:
                pagerAdapter.setCurrentItem(WorkOrderFragment.class);
                break;
            case R.id.home_found:
                pagerAdapter.setCurrentItem(HomeMenuFragment.class);
                break;
            case R.id.home_message:
                pagerAdapter.setCurrentItem(BrowserFragment.class);
                break;
            case R.id.home_me:
                pagerAdapter.setCurrentItem(DialogHost.class);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * {@link KeyboardVisibilityWatcher.OnKeyboardListener}
     */

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        mBottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHidden() {
        mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so the dialog is dismissed from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        // Only carriers typed "DownloadService" count; the null check covers an event arriving
        // before initData created the dialog, and a failed stop is only logged so the dialog still
        // closes.
        if (eventBusCarrier.getEventType().equals("DownloadService")) {
            if (dialog != null) {
                try {
                    stopService(new Intent(this, DownloadService.class));
                } catch (Exception e) {
                    LogUtils.logDebug("tag", "停止时DownloadService报错");
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When ExitGuard.check returns false only the exit hint is shown; otherwise the task moves
        // to the background and ActivityStack.finishAll runs after 300 ms.
        if (!ExitGuard.check()) {
            toast(R.string.home_exit_hint);
            return;
        }
        moveTaskToBack(false);
        postDelayed(() -> ActivityStack.getInstance().finishAll(), 300);
    }

    @Override
    protected void onDestroy() {
        // The adapter, listener and EventBus registration are released before the superclass
        // teardown, so no callback or event reaches the destroyed activity.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        //反注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes to the current page's onKeyDown first; if that returns true, default
        // handling, including back, is skipped.
        if (pagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
