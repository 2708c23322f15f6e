/*
 * Shows a cow's card in three pages (basic info, events and photos) held in a ViewPager that a
 * CommonTabLayout drives through TabSelectListener and CowCardPageListener. initView opens the
 * local database. initData builds the pages and tabs, fills the cow-number autocomplete and an
 * employee-name list from that database, wires the search button and registers with EventBus.
 * loadCowMessage jumps back to the first page, resets cowMessage and posts a lookup through
 * uploadCowCard, whose callback gets this activity and the wait dialog. TabSelectListener reads
 * the package-private viewPager, fragments and cowMessage fields directly, and ear-tag events on
 * the main thread add matching cows to cowTags.
 */
package com.solvelin.newhope.ui.activity.pub;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TestListAdapter;
import app.browser.CowEventFragment;
import app.browser.CowInfoFragment;
import app.browser.CowPhotoFragment;
import app.util.ViewUtils;
import app.net.http.RequestManager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CowMessagesRequest;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowMessageModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TabEntity;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;

/**
 *  牛卡
 *
 */
public class CowCard extends MyActivity {

    @BindView(R.id.save)
    TitleBar titleBar;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    /**
     * Order must match the pages added in initData and the positions TabSelectListener switches
     * on: 0 info, 1 events, 2 photos; getPageTitle indexes this array by page position.
     */
    private String[]        tabTitles       = { "基本信息", "事件", "照片" };
    /**
     * Package-private so TabSelectListener can cast an entry by position to its page type; the
     * adapter hands out these same instances.
     */
    ArrayList<Fragment>     fragments       = new ArrayList<>();
    CommonTabLayout         tabLayout;
    ViewPager               viewPager;
    private View            decorView;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and replaced whole on each loadSuggestions call.
     */
    private static          String[]       cowNums;
    DbManager               db              = null;
    /**
     * Filled with employees whose post is "12"; loadSuggestions appends without clearing, so each
     * call adds the names again.
     */
    List<String>            employeeNames   = new ArrayList<>();
    /**
     * Null until the first loadCowMessage, which replaces it with a new empty model each time;
     * TabSelectListener passes it to the events and photos pages.
     */
    TCowMessageModel        cowMessage      = null;

    /**
     * Starts empty. The adapter is never assigned in this class, so handleEvent refreshes it only
     * when set.
     */
    private List<TestBean> cowTags = new ArrayList<>();
    private TestListAdapter adapter;

    private void bindListeners() {
        btn_login_commit.setOnClickListener(new CowCardSearchClickListener(CowCard.this));

    }

    /**
     * The tag is removed before refresh, so if refresh throws, the removal still stands; every
     * exception, including an out-of-range position, is swallowed.
     */
    private void removeTag(int position) {
        try {
            cowTags.remove(position);
            adapter.refresh();
        } catch (Exception ignore) {}
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cow_card;
    }

    @Override
    protected void initData() {
        //  分页内容初始化
        fragments.add(new CowInfoFragment());
        fragments.add(new CowEventFragment());
        fragments.add(new CowPhotoFragment());


        //  导航栏初始化
        decorView = getWindow().getDecorView();
        // Both the pager and the tab strip are looked up from the window's decor view rather than
        // bound by ButterKnife.
        viewPager = ViewUtils.findView(decorView, R.id.vp_2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        for (int i = 0; i < tabTitles.length; i++) {
            // One entry per title, with both icon ids set to 0.
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout = ViewUtils.findView(decorView, R.id.tl_7);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new TabSelectListener(CowCard.this));
        // 设置分页切换监听
        viewPager.addOnPageChangeListener(new CowCardPageListener(CowCard.this));

        bindListeners();
        //  自动补全
        loadSuggestions();
        //  注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        //  设置监听
        titleBar.setOnTitleBarListener(new TitleBarListener(CowCard.this));
        //  初始化数据库
        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
    }

    /**
     * If db is null, findAll throws and the catch leaves the autocomplete without an adapter.
     * Because the two queries sit in separate try blocks, a failure in one does not stop the
     * other.
     */
    public void loadSuggestions() {
        try {
            //  获取所有牛号
            List<CowRecordModel> records = db.findAll(CowRecordModel.class);
            // Sized to the record count, so an empty table yields an empty suggestion list rather
            // than an error.
            String[] data = new String[records.size()];
            for (int i = 0; i < records.size(); i++) {
                data[i] = records.get(i).getCownum();
            }
            cowNums = data;
            //  初始化牛号联想
            DropdownAdapter<String> adapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(adapter);
        } catch (Exception ignored) {

        }

        try {
            //  获取所有员工信息
            List<TMobilePubEmployees>  employees = db.selector(TMobilePubEmployees.class).where("post", "=", "12").findAll();
            for (int i = 0; i < employees.size(); i++) {
                employeeNames.add(employees.get(i).getEname());
            }
        } catch (Exception ignored) {
        }
    }

    public void loadCowMessage(String cowNum){
        //  显示默认基本信息
        viewPager.setCurrentItem(0);
        cowMessage = new TCowMessageModel();
        TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
        //  加载牛只信息
        uploadCowCard(user.getUserid(), cowNum, user.getUserdepart());
    }

    static Gson gson = new Gson();
    /**
     * Handles only type "1" carriers whose payload contains "-". The part after the first dash is
     * taken as the electronic ear tag. For example, "A-123" splits into ["A","123"] and the cow
     * with elecEarTag "123" is looked up. With "x-y-z", only "y" is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier str) {
        //  耳标号事件
        if (str.getEventType().equals("1")){
            String cowEar = (String) str.getObject();
            if (cowEar.contains("-")){
                String   regex   =    "-";
                String[]   keyValue   =   cowEar.split(regex);
                String elctric = keyValue[1];
                try {
                    CowRecordModel model = db.selector(CowRecordModel.class).where("elecEarTag", "=" , elctric).findFirst();
                    if (model != null) {
                        boolean exists = false;
                        // Duplicates are detected by cow number; a repeat scan shows a toast
                        // instead of adding a second tag.
                        for (TestBean bean : cowTags) {
                            if (bean.getTagId().equals(model.getCownum())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            cowTags.add( new TestBean(model.getCownum(), model.getBarname()));
                            // Guarded because nothing in this class assigns the adapter.
                            if (adapter != null) {
                                adapter.refresh();
                            }
                        } else {
                            toast("牛号已经存在");
                        }
                    }
                } catch (DbException ignored) { }
            }
        }
    }

    @Override
    protected void onDestroy() {
        //  关闭监听
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 视图分页适配器
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // 返回指定位置的分页
        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance at that position instead of creating a new one, which
            // is what lets TabSelectListener call methods on it.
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

    /**
     *  加载牛只信息
     */
    void uploadCowCard(String userId, String cowNum, String department){
        // 显示等待对话框
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();
        // 提交参数给服务器
        RequestManager.post(getActivity()).api(new CowMessagesRequest(userId).setCowNum(cowNum).setFdCattleId(department))
                .request(new CowCardRequestCallback(CowCard.this, this, dialog));
    }

}
