/*
 * Shows a dashboard of work-order counts, one OrderView card per task, and lets the user open a
 * cow by its management number. initView opens the local database, styles and titles the cards,
 * and makes sections visible from the stored user's role list. initData loads known cow numbers
 * into the autocomplete field and subscribes to EventBus. Counts are requested from the server on
 * each visible resume and on pull-to-refresh, and updateCounts copies a GdModel's counts into the
 * cards. Tapping a card opens either OrderDetailActivity with a numeric type code or a dedicated
 * activity, and an ear-tag event fills in the cow number and navigates.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import butterknife.BindView;

import org.xutils.DbManager;
import data.db.DatabaseFactory;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.GdDetailRequest;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.order.EstrusReadyActivity;
import com.solvelin.newhope.ui.activity.order.OrderDetailActivity;
import com.solvelin.newhope.ui.activity.order.OrderGestationActivity;
import com.solvelin.newhope.ui.activity.order.OrderNavigationActivity;
import com.solvelin.newhope.ui.activity.order.OrderUterusActivity;
import com.solvelin.newhope.ui.activity.order.SamePeriodActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.GdModel;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.widget.OrderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;

/**
 * Acts as its own click listener for every card and as the pull-to-refresh listener.
 */
public class WorkOrderFragment extends AppFragment<HomeActivity> implements View.OnClickListener, OnHttpListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    /**
     * Each card binds by layout id, initView registers the same ids for clicks, and onClick
     * switches on them, so a new card needs all three places updated.
     */
    @BindView(R.id.szcd)
    OrderView growthMeasure;
    @BindView(R.id.dn)
    OrderView weaning;
    @BindView(R.id.qj)
    OrderView dehorning;
    @BindView(R.id.zlcq)
    OrderView treatmentOverdue;
    @BindView(R.id.xt)
    OrderView hoofTrim;
    @BindView(R.id.chhl)
    OrderView postpartumCare;
    @BindView(R.id.gn)
    OrderView dryMilk;
    @BindView(R.id.jbjf)
    OrderView diseaseReport;
    @BindView(R.id.fqdp)
    OrderView estrusWaiting;
    @BindView(R.id.chjc)
    OrderView postpartumCheck;
    @BindView(R.id.xczq)
    OrderView newLactationTransfer;
    @BindView(R.id.zwc)
    OrderView transitionCow;
    @BindView(R.id.zq)
    OrderView groupTransfer;
    @BindView(R.id.yunJian)
    OrderView yunJian;
    @BindView(R.id.tq)
    OrderView samePeriod;
    @BindView(R.id.navigation)
    AppCompatTextView navigation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cownum_et)
    AutoCompleteTextView cownumEt;
    @BindView(R.id.fz_title_layout)
    LinearLayout fz_title_layout;
    @BindView(R.id.sy_title_layout)
    LinearLayout sy_title_layout;
    @BindView(R.id.dn_title_layout)
    LinearLayout dn_title_layout;
    @BindView(R.id.siyang_title_layout)
    LinearLayout siyang_title_layout;

    /**
     * 本地数据库
     */
    DbManager dbManager = null;

    /**
     * 请求工单数量
     */
    private void loadCowStats(Activity activity) {
        // Reads the user id and department from the application's current user, and the department
        // value is sent as fdcattleid.
        TSysMobileUser user = ((MyApplication) activity.getApplication()).getCurrentUser();
        String farmid = user.getUserdepart();
        String userid = user.getUserid();
        GdDetailRequest request = new GdDetailRequest();
        request.setUserId(userid);
        request.setFdcattleid(farmid);
        request.setType("0");
        // The fragment is passed twice to WorkOrderStatsCallback. Each call issues a new GET, so a
        // resume and a pull-to-refresh each start their own request.
        EasyHttp.get(getActivity()).api(request).request(new WorkOrderStatsCallback(this, this));
    }

    /**
     * Reads no arguments, because the fragment's state comes from the database, the application
     * and the server.
     */
    public static WorkOrderFragment newInstance() {
        return new WorkOrderFragment();
    }


    /**
     * 打开牛只导航的页面
     */
    private void openCowNavigation() {
        Util.init(getActivity());
        String cownum = cownumEt.getText().toString();
        // An empty entry stops here, before the membership check.
        if (cownum.isEmpty()) {
            toast("请输入管理号");
            return;
        }
        // Only numbers loaded from the local cow table are accepted; if loadCowNumbers failed,
        // cowNumbers stays empty and every number is rejected.
        boolean flag = false;
        // Linear scan that keeps going after a match. Example: with cowNumbers {"1001","1002"},
        // input "1002" sets flag and navigates, while "1003" gets the unknown-cow toast.
        for (String s : cowNumbers) {
            if (s.equals(cownum)) {
                flag = true;
            }
        }
        if (!flag) {
            toast("不存在这头牛");
            return;
        }
        Intent intent = new Intent(getActivity(), OrderNavigationActivity.class);
        // The destination receives the number as the "cownum" string extra.
        intent.putExtra("cownum", cownum);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    /**
     * loadCowNumbers reads dbManager, which initView assigns, so dbManager must be set before this
     * runs.
     */
    @Override
    protected void initData() {
        loadCowNumbers();
        // Pull-to-refresh reloads the counts through onRefresh.
        refreshLayout.setOnRefreshListener(this);
        // Registered here and unregistered in onDestroy(); registering twice without unregistering
        // throws in EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Database handle used by loadCowNumbers, the role lookup below and handleEvent.
        dbManager = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        Util.setDigitsOnlyInput(cownumEt);
        samePeriod.setContentTextColor(getResources().getColor(R.color.order_green));
        yunJian.setContentTextColor(getResources().getColor(R.color.order_yellow));
        postpartumCheck.setContentTextColor(getResources().getColor(R.color.order_blue));
        estrusWaiting.setContentTextColor(getResources().getColor(R.color.order_brown));
        diseaseReport.setContentTextColor(getResources().getColor(R.color.order_yellow));
        dryMilk.setContentTextColor(getResources().getColor(R.color.order_blue));
        postpartumCare.setContentTextColor(getResources().getColor(R.color.order_brown));
        hoofTrim.setContentTextColor(getResources().getColor(R.color.order_green));
        treatmentOverdue.setContentTextColor(getResources().getColor(R.color.order_red));
        dehorning.setContentTextColor(getResources().getColor(R.color.order_blue));
        weaning.setContentTextColor(getResources().getColor(R.color.order_green));
        growthMeasure.setContentTextColor(getResources().getColor(R.color.order_red));
        transitionCow.setContentTextColor(getResources().getColor(R.color.order_green));
        newLactationTransfer.setContentTextColor(getResources().getColor(R.color.order_yellow));
        groupTransfer.setContentTextColor(getResources().getColor(R.color.order_blue));

        samePeriod.setTitle("同期");
        yunJian.setTitle("孕检");
        postpartumCheck.setTitle("产后检查");
        estrusWaiting.setTitle("发情待配");
        diseaseReport.setTitle("疾病揭发");
        dryMilk.setTitle("干奶");
        postpartumCare.setTitle("产后护理");
        hoofTrim.setTitle("修蹄");
        treatmentOverdue.setTitle("治疗超期");
        dehorning.setTitle("去角");
        weaning.setTitle("断奶");
        growthMeasure.setTitle("生长测定");
        transitionCow.setTitle("转围产");
        newLactationTransfer.setTitle("新产转群");
        groupTransfer.setTitle("转群");
        hoofTrim.startMarquee();
        // These ids must match the @BindView ids and the cases in onClick.
        setOnClickListener(new int[]{R.id.navigation, R.id.tq, R.id.yunJian,
                R.id.chjc, R.id.fqdp, R.id.jbjf, R.id.gn,
                R.id.chhl, R.id.xt, R.id.zlcq, R.id.qj, R.id.dn,
                R.id.szcd, R.id.zwc, R.id.xczq, R.id.zq});
        cownumEt.setOnItemClickListener((parent, view, position, id) -> Util.init(getActivity()));
        // Starts as "", so a thrown query or a missing user row (its null dereference is caught
        // too) leaves no section made visible. A null role list is caught by the check below.
        String roleList = "";
        try {
            roleList = dbManager.findFirst(TSysMobileUser.class).getRoleList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Role codes are tested with String.contains, so one roleList can open several sections.
        // This code only ever sets VISIBLE, so unmatched views keep the layout's visibility.
        // Example: "2,4" shows sy_title_layout and its five cards, then siyang_title_layout,
        // transitionCow, newLactationTransfer, groupTransfer, dn_title_layout and growthMeasure,
        // while weaning stays as laid out.
        if (roleList != null && !roleList.isEmpty()) {
            if (roleList.contains("1")) {
                fz_title_layout.setVisibility(View.VISIBLE);
                samePeriod.setVisibility(View.VISIBLE);
                yunJian.setVisibility(View.VISIBLE);
                postpartumCheck.setVisibility(View.VISIBLE);
                estrusWaiting.setVisibility(View.VISIBLE);
            }
            if (roleList.contains("2")) {
                sy_title_layout.setVisibility(View.VISIBLE);
                treatmentOverdue.setVisibility(View.VISIBLE);
                dryMilk.setVisibility(View.VISIBLE);
                postpartumCare.setVisibility(View.VISIBLE);
                hoofTrim.setVisibility(View.VISIBLE);
                dehorning.setVisibility(View.VISIBLE);
            }
            if (roleList.contains("3")) {
                dn_title_layout.setVisibility(View.VISIBLE);
                weaning.setVisibility(View.VISIBLE);
            }
            if (roleList.contains("4")) {
                siyang_title_layout.setVisibility(View.VISIBLE);
                transitionCow.setVisibility(View.VISIBLE);
                newLactationTransfer.setVisibility(View.VISIBLE);
                groupTransfer.setVisibility(View.VISIBLE);
                dn_title_layout.setVisibility(View.VISIBLE);
                growthMeasure.setVisibility(View.VISIBLE);
            }
            // Any of 7, 8 or 9 turns on the union of the four blocks above.
            if (roleList.contains("7") || roleList.contains("8") || roleList.contains("9")) {
                fz_title_layout.setVisibility(View.VISIBLE);
                samePeriod.setVisibility(View.VISIBLE);
                yunJian.setVisibility(View.VISIBLE);
                postpartumCheck.setVisibility(View.VISIBLE);
                estrusWaiting.setVisibility(View.VISIBLE);
                sy_title_layout.setVisibility(View.VISIBLE);
                treatmentOverdue.setVisibility(View.VISIBLE);
                dryMilk.setVisibility(View.VISIBLE);
                postpartumCare.setVisibility(View.VISIBLE);
                hoofTrim.setVisibility(View.VISIBLE);
                dehorning.setVisibility(View.VISIBLE);
                dn_title_layout.setVisibility(View.VISIBLE);
                weaning.setVisibility(View.VISIBLE);
                growthMeasure.setVisibility(View.VISIBLE);
                siyang_title_layout.setVisibility(View.VISIBLE);
                transitionCow.setVisibility(View.VISIBLE);
                newLactationTransfer.setVisibility(View.VISIBLE);
                groupTransfer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Returns the opposite of the base fragment's setting.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return !super.isSwipeBackEnabled();
    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onSucceed(Object o) {
    }

    /**
     * Cow numbers from the local table, in query order. It feeds both the autocomplete adapter and
     * the membership test in openCowNavigation.
     */
    private String[] cowNumbers = new String[0];

    /**
     * Replaces cowNumbers with one entry per CowRecordModel row and attaches them as dropdown
     * suggestions. Errors are swallowed. If the query throws, cowNumbers keeps its earlier
     * contents. If only the adapter step throws, for example when requireNonNull rejects a null
     * getContext(), the new numbers are kept but the dropdown is not updated.
     */
    public void loadCowNumbers() {
        try {
            List<CowRecordModel> cowRecords = dbManager.findAll(CowRecordModel.class);
            cowNumbers = new String[cowRecords.size()];
            for (int i = 0; i < cowRecords.size(); i++) {
                cowNumbers[i] = cowRecords.get(i).getCownum();
            }
            DropdownAdapter<String> adapter = new DropdownAdapter<>(Objects.requireNonNull(getContext()), android.R.layout.simple_dropdown_item_1line, cowNumbers);
            cownumEt.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    /**
     * True between a visible onResume and a visible onPause, and handleEvent ignores ear-tag
     * events while it is false.
     */
    private boolean isResumed = false;

    /**
     * Delivered on the main thread, so views and toasts can be touched directly. Only events of
     * type "1" are handled, and their payload is cast to String as an electronic ear tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier bus) {
        if (bus.getEventType().equals("1")) {
            if (!isResumed) return;
            String earNo = (String) bus.getObject();
            if (earNo != null && !earNo.isEmpty()) {
                try {

                    // Looks up the cow by electronic ear tag; if no row matches, the cow is
                    // reported as unknown.
                    CowRecordModel cowRecord = dbManager.selector(CowRecordModel.class).where("elecEarTag", "=", earNo).findFirst();
                    if (cowRecord == null) {
                        toast("不存在这头牛");
                        return;
                    }
                    // Filling the field and then reusing openCowNavigation applies the same empty
                    // and membership checks as a manual entry.
                    cownumEt.setText(cowRecord.getCownum());
                    openCowNavigation();
                } catch (DbException e) {
                }
            } else {
                // A null or empty tag only shows a toast and leaves the field unchanged.
                ToastUtils.show("获取到的耳号为空");
            }
        }
    }

    /**
     * Until this unregister the fragment stays subscribed even while hidden or paused, so
     * isResumed is what drops those events.
     */
    @Override
    public void onDestroy() {
        //注销一下EvnentBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Cards map to OrderDetailActivity type codes as follows: 2 postpartumCare, 3 hoofTrim, 6
     * dryMilk, 7 transitionCow, 8 weaning, 9 diseaseReport, 10 treatmentOverdue, 11 growthMeasure,
     * 12 dehorning, 13 newLactationTransfer and 14 groupTransfer. Navigation and the fqdp, chjc,
     * tq and yunJian cards open their own screens instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation:
                openCowNavigation();
                break;
            case R.id.fqdp:
                startActivity(EstrusReadyActivity.class);
                break;
            case R.id.jbjf:
                // Each count is parsed from the card's content with Integer.parseInt, which throws
                // NumberFormatException if that text is not a whole number.
                openOrderDetail(9, Integer.parseInt(diseaseReport.getContent()), diseaseReport.getTitle());
                break;
            case R.id.gn:
                openOrderDetail(6, Integer.parseInt(dryMilk.getContent()), dryMilk.getTitle());
                break;
            case R.id.zlcq:
                openOrderDetail(10, Integer.parseInt(treatmentOverdue.getContent()), treatmentOverdue.getTitle());
                break;
            case R.id.szcd:
                openOrderDetail(11, Integer.parseInt(growthMeasure.getContent()), growthMeasure.getTitle());
                break;
            case R.id.zwc:
                openOrderDetail(7, Integer.parseInt(transitionCow.getContent()), transitionCow.getTitle());
                break;
            case R.id.xczq:
                openOrderDetail(13, Integer.parseInt(newLactationTransfer.getContent()), newLactationTransfer.getTitle());
                break;
            case R.id.zq:
                openOrderDetail(14, Integer.parseInt(groupTransfer.getContent()), groupTransfer.getTitle());
                break;
            // The postpartum check card opens OrderUterusActivity with the int extra type 1
            // instead of the detail list.
            case R.id.chjc:
                Intent intent1 = new Intent(getActivity(), OrderUterusActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.xt:
                openOrderDetail(3, Integer.parseInt(hoofTrim.getContent()), hoofTrim.getTitle());
                break;
            case R.id.dn:
                openOrderDetail(8, Integer.parseInt(weaning.getContent()), weaning.getTitle());
                break;
            case R.id.chhl:
                openOrderDetail(2, Integer.parseInt(postpartumCare.getContent()), postpartumCare.getTitle());
                break;
            case R.id.qj:
                openOrderDetail(12, Integer.parseInt(dehorning.getContent()), dehorning.getTitle());
                break;
            case R.id.tq:
                startActivity(new Intent(getActivity(), SamePeriodActivity.class));
                break;
            case R.id.yunJian:
                startActivity(new Intent(getActivity(), OrderGestationActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle flags only change when isVisible() is true, so pause/resume while hidden keeps the
        // previous state.
        if (isVisible()) {
            isResumed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are reloaded on every visible resume, so returning from a detail screen refreshes
        // them.
        if (isVisible()) {
            isResumed = true;
            loadCowStats(getActivity());
        }
    }

    /**
     * Copies one server summary into the cards, and nothing in this class calls it. Only
     * samePeriod is null-checked, and when it is null the whole update is skipped.
     */
    void updateCounts(GdModel response) {
        if (samePeriod != null) {
            samePeriod.setContent(String.valueOf(response.getTqsl()));
            // yunJian shows getCj() + getFj() combined instead of a single field.
            yunJian.setContent(String.valueOf(response.getCj() + response.getFj()));
            postpartumCheck.setContent(String.valueOf(response.getChjc()));
            estrusWaiting.setContent(String.valueOf(response.getDfq()));
            diseaseReport.setContent(String.valueOf(response.getJbjf()));
            dryMilk.setContent(String.valueOf(response.getGn()));
            postpartumCare.setContent(String.valueOf(response.getChhl()));
            hoofTrim.setContent(String.valueOf(response.getXt()));
            treatmentOverdue.setContent(String.valueOf(response.getZlcq()));
            dehorning.setContent(String.valueOf(response.getQj()));
            weaning.setContent(String.valueOf(response.getDn()));
            growthMeasure.setContent(String.valueOf(response.getSzcd()));
            transitionCow.setContent(String.valueOf(response.getZwc()));
            newLactationTransfer.setContent(String.valueOf(response.getXczq()));
            groupTransfer.setContent(String.valueOf(response.getZq()));
        }
    }

    /**
     * Sends the int type code, the card title as typeName and the parsed count as num. Example:
     * dryMilk showing "5" sends type 6, num 5 and the title 干奶.
     */
    private void openOrderDetail(int type, int num, String typeName) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeName", typeName);
        intent.putExtra("num", num);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends the same request as a visible resume, but without the isVisible() check.
        loadCowStats(getActivity());
    }

}
