/*
 * Shows one cow's data in three tabs, basic info (CowQueryFragment), events (CowEventFragment) and
 * milk yield (MilkRecordFragment), in a ViewPager paired with a CommonTabLayout. A cow number
 * picked from the auto-complete field, or found by electronic ear tag through an EventBus event,
 * is passed to loadCowData. That method looks the cow up in the local database and feeds each tab.
 * Suggestions come from all stored CowRecordModel cow numbers and are rebuilt when an event of
 * type "4" arrives. initView builds the tabs and listeners, initData opens the database, and
 * onDestroy unregisters from EventBus.
 */
package app.browser;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.ViewUtils;
import com.hjq.toast.ToastUtils;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.solvelin.newhope.R;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TabEntity;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;

/**
 * 主页面
 */
public class MainFragment extends AppFragment<HomeActivity> implements View.OnClickListener {

    private static final String TAG = "MainFragment";

    private View decorView;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    CommonTabLayout tabLayout;
    ViewPager viewPager;

    private String[] tabTitles = new String[]{"基本信息", "事件", "单产"};

    //fragment集合
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //导航标签数据
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Index of the page shown; TabPageListener updates it when the pager moves.
     */
    Integer currentTab = 0;

    /**
     * Set in onResume and cleared in onPause only while the fragment is visible; ear-tag events
     * are ignored while it is false.
     */
    private boolean active = false;   //当前页面是否处于前台

    CowQueryFragment basicInfoFragment;

    /**
     * Stays null until initData, so anything reading the database must run after it.
     */
    DbManager dbManager = null;

    MyApplication app;
    TSysMobileUser user;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Loads the three tabs for one cow number. Basic info is queried in its own try, so a failure
     * there does not stop the events and milk records. Those two need the first CowRecordModel
     * with that cownum; when none exists they are left unchanged and only a log line is written.
     * Tabs are reached by fixed index 0, 1 and 2, matching the order in which initView adds them.
     */
    void loadCowData(String cownum) {
        try {
            CowQueryFragment fragment = (CowQueryFragment) fragments.get(0);
            fragment.queryLocalCow(cownum, user.getUserid(), user.getUserdepart());
        } catch (Exception ex) {
            LogUtils.logDebug("MainFragment", "基本信息报错：" + ex.getMessage());
        }
        try {
            CowRecordModel ttmpCowRecordModel = dbManager.selector(CowRecordModel.class).where("cownum", "=", cownum).findFirst();
            if (ttmpCowRecordModel != null) {
                CowEventFragment fragment = (CowEventFragment) fragments.get(1);
                fragment.loadEvents(ttmpCowRecordModel.getWid());

                MilkRecordFragment f1 = (MilkRecordFragment) fragments.get(2);
                f1.loadMilkList(user.getUserid(), cownum, ttmpCowRecordModel.getFdCowId(), ttmpCowRecordModel.getFdcattleid());
            } else {
                LogUtils.logDebug("MainFragment", "未查到相关牛只");
            }
        } catch (Exception ex) {
            LogUtils.logDebug("MainFragment", "牛只事件报错：" + ex.getMessage());
        }
    }

    @Override
    protected void initView() {
        app = (MyApplication) getActivity().getApplication();
        user = app.getCurrentUser();
        currentTab = 0;
        // The order here sets the tab positions that loadCowData casts by index and that tabTitles
        // labels.
        fragments.add(new CowQueryFragment());
        fragments.add(new CowEventFragment());
        fragments.add(new MilkRecordFragment());

        btn_login_commit.setOnClickListener(new CowSearchClickListener(this));

        // Registered here and unregistered in onDestroy; handleEvent receives events on the main
        // thread.
        EventBus.getDefault().register(this);

        regexEditText.setOnItemClickListener(new HistoryItemClickListener(this));

        decorView = getActivity().getWindow().getDecorView();
        viewPager = (ViewPager) ViewUtils.findView(decorView, R.id.vp_2);
        // A limit of 2 keeps all three pages alive, so each tab fragment stays created while the
        // others are shown.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setAdapter(new TabPagerAdapter(getAttachActivity().getSupportFragmentManager()));

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout = (CommonTabLayout) ViewUtils.findView(decorView, R.id.tl_7);
        tabLayout.setTabData(tabEntities);
        // TabPageListener moves the tab bar when the page changes; TabSelectListener handles taps
        // on the tab bar.
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        viewPager.addOnPageChangeListener(new TabPageListener(this));
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return !super.isSwipeBackEnabled();
    }

    @Override
    protected void initData() {
        dbManager = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // Needs dbManager, so it runs here and not in initView, which comes first.
        refreshCownumSuggestions();
        Util.setDigitsOnlyInput(regexEditText);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 牛只号共通输入联想
     */
    public void refreshCownumSuggestions() {
        try {
            List<CowRecordModel> recordList = dbManager.findAll(CowRecordModel.class);
            // One suggestion per stored record, in findAll order; a cownum held by several records
            // appears more than once.
            String[] ttmpList = new String[recordList.size()];
            for (int i = 0; i < recordList.size(); i++) {
                ttmpList[i] = recordList.get(i).getCownum();
            }
            DropdownAdapter adapter = new DropdownAdapter<>(this.getActivity(), android.R.layout.simple_dropdown_item_1line, ttmpList);
            regexEditText.setAdapter(adapter);
        } catch (Exception ex) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Type "1" carries an ear tag string; type "4" is posted by the cow record sync tasks
        // after a download.
        if (event.getEventType().equals("1")) {
            if (!active) {
                return;
            }
            //接收到的是耳号
            String eventStr = (String) event.getObject();
            if (eventStr == null || eventStr.isEmpty()) {
                ToastUtils.show("获取到的耳号为空");
            } else {
                CowRecordModel ttmpCowRecordModel;
                try {
                    // The tag is matched against elecEarTag. With a match, the field shows the
                    // cow's cownum and loadCowData fills the tabs; without a match, nothing
                    // changes.
                    ttmpCowRecordModel = dbManager.selector(CowRecordModel.class).where("elecEarTag", "=", eventStr).findFirst();
                    if (ttmpCowRecordModel != null) {
                        regexEditText.setText(ttmpCowRecordModel.getCownum());
                        loadCowData(ttmpCowRecordModel.getCownum());
                    }
                } catch (DbException e) {

                }
            }
        } else if (event.getEventType().equals("4")) {
            refreshCownumSuggestions();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            active = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            active = false;
        }
    }

    /**
     * Pages come straight from the fragments list, so its size sets the page count and its order
     * sets each tab's position.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
