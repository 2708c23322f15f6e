/*
 * Records growth measurements (weight, with optional height) for one or more selected cows and
 * posts them to a server. Cows are added by typing a number with local autocomplete or through
 * ear-tag events from EventBus; both paths go through CattleScanHelper, which fills the shared
 * testBeans list and calls back onCowFound to show the cow's details. A click on the save button
 * goes from onClick through the rapid-click check in checkSingleClick and dispatchClick to
 * submitGrowth, which builds one record per selected cow and hands them to uploadMeasures.
 * initData reads dbManager, which initView assigns, so initView must run before initData.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.GrowthMeasureSaveRequest;
import com.solvelin.newhope.http.request.GrowthMeasureStateRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowGrowthMeasureModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public final class Growth extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    /**
     * Opened in initView from the application's database config and null until then; the cow and
     * employee queries and the helper passed it in initData all depend on it.
     */
    DbManager dbManager = null;

    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    @BindView(R.id.info_layout)
    InfoView info_layout;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    TestListAdapter cowAdapter;

    /**
     * Cows currently chosen for measuring; the same list object is given to cowAdapter and
     * CattleScanHelper, so entries they add are the ones submitGrowth turns into records.
     */
    List<TestBean> testBeans;

    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time; // 测量时间

    @BindView(R.id.sb_setting_cdjd)
    SettingBar sb_setting_cdjd; // 测定阶段

    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people; // 测定人

    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    @BindView(R.id.sb_setting_monthold)
    SettingBar sb_setting_monthold; // 月/日龄

    @BindView(R.id. sb_setting_weight )
    ClearEditText sb_setting_weight ;  // 重量

    @BindView(R.id. sb_setting_bh )
    ClearEditText sb_setting_bh ;  // 体高


    /**
     * Names offered by the measurer option picker; filled from employees whose post is "1", one
     * entry per database row.
     */
    List<String> employeeNames = new ArrayList<>();

    // 用于保存 userId 和 employeeName 的 Map
    HashMap<String, String> employeeIdNameMap = new HashMap<>();

    /**
     * Taken from the launching intent's "gdStyle" extra and forwarded unchanged in the save
     * request; initView turns a missing extra into "".
     */
    private String gdStyle = "";

    /**
     * Cow numbers for the autocomplete dropdown, rebuilt by each call to loadCowNumsAndEmployees;
     * being static, the value is shared by every instance of this screen.
     */
    private static String[] cownumArray;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth;
    }

    @Override
    protected void initData() {
        // The list is created before the adapter so the adapter and CattleScanHelper work on the
        // same instance.
        testBeans = new ArrayList<>();
        // 设置一个 Adapter
        cowAdapter = new TestListAdapter(this, testBeans);

        mRecyclerView.setAdapter(cowAdapter);
        // The measurement date defaults to today's date until the date picker changes it.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());

        cowAdapter.refresh();

        // 统一初始化下拉补全与输入候选（牛只号 + 测定人）
        loadCowNumsAndEmployees();

        // 初始化手动输入/按钮/候选逻辑
        CattleScanHelper.getInstance().setupManualListeners(this, cowAdapter, testBeans, btn_login_commit, regexEditText, dbManager, "测定牛只不能超过2只", this);

        // 注册事件监听
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        // Lays out the selected cows in rows that wrap when full.
        final GrowthFlexLayoutManager growthFlexLayoutManager =
                new GrowthFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(growthFlexLayoutManager);
        // All three views are routed to onClick, which throttles repeat clicks before dispatching.
        setOnClickListener(R.id.sb_setting_time, R.id.sb_setting_people, R.id.growth_save_btn);

        // 初始化数据库
        dbManager = DatabaseFactory.getDb( ((MyApplication) getActivity().getApplicationContext()).getDbConfig());


        // 接收传入的cownum
        Intent intent = getIntent();
        // Lets a calling screen pre-fill the cow number; a missing or empty extra leaves the field
        // blank.
        String receivedCownum = intent.getStringExtra("cownum");
        if (receivedCownum != null && !receivedCownum.isEmpty()) {
            regexEditText.setText(receivedCownum);
        }
        // 接收 gdStyle
        gdStyle = intent.getStringExtra("gdStyle");
        // Normalised so the save request never receives a null style.
        if (gdStyle == null) gdStyle = "";

        // 设置牛只号输入框
        Util.setDigitsOnlyInput(regexEditText);

        // 恢复测定人选择
        Util.setSettingBarValue("com.solvelin.newhope.growth_people", sb_setting_people);

    }

    public void loadCowNumsAndEmployees() {
        // 加载牛只号（用于手动补全）
        try {
            // Each local cow record contributes one number; if the query or adapter setup throws,
            // the failure is swallowed and the field is left without new suggestions.
            List<CowRecordModel> cownumList = dbManager.findAll(CowRecordModel.class);
            cownumArray = new String[cownumList.size()];
            for (int i = 0; i < cownumList.size(); i++) {
                cownumArray[i] = cownumList.get(i).getCownum();
            }
            DropdownAdapter<String> itemAdapter = new DropdownAdapter<>(Growth.this, android.R.layout.simple_dropdown_item_1line, cownumArray);
            regexEditText.setAdapter(itemAdapter);
        } catch (Exception e) { }

        // 加载测定人及其 ID 映射
        try {
            // Only employees with post "1" become measurer candidates; each is keyed by wid, so
            // two ids with the same name both stay in the map.
            List<TMobilePubEmployees> employeesList = dbManager.selector(TMobilePubEmployees.class)
                    .where("post", "=", "1")
                    .findAll();
            for (int i = 0; i < employeesList.size(); i++) {
                employeeNames.add(employeesList.get(i).getEname());
                // 使用 HashMap 保存 userId 和 employeeName
                employeeIdNameMap.put(employeesList.get(i).getWid(), employeesList.get(i).getEname());

            }
        } catch (Exception e) { }
    }

    static Gson gson = new Gson();

    /**
     * 验证并提交测量数据
     */
    void submitGrowth() {
        // Validation order is: at least one cow, non-empty weight, non-empty measurer, measurer
        // name known. When any check fails no record is built, so the empty-list branch at the end
        // also shows its toast.
        List<TCowGrowthMeasureModel> measureModels = new ArrayList<>();
        // These values are read once and applied to every selected cow alike.
        String str_cdjd = sb_setting_cdjd.getRightText().toString();
        String str_monthold = sb_setting_monthold.getRightText().toString();
        String str_weight = sb_setting_weight.getText().toString();
        String str_bh = sb_setting_bh.getText().toString();

        String str_time = sb_setting_time.getRightText().toString();
        String str_people = sb_setting_people.getRightText().toString();
        try {
            List<TestBean> datas = testBeans;
            if (datas.size() > 0) {
                if (StringUtils.isEmpty(str_weight)) {
                    toast("重量不能为空");
                } else if (StringUtils.isEmpty(str_people)) {
                    toast("测定人不能为空");
                } else {
                    //通过 EmployeeName 找出 UserId
                    String measurerId = "";
                    // Reverse lookup from the displayed name to the id; if several ids share the
                    // name, whichever HashMap iteration visits last is used.
                    for (Map.Entry<String, String> entry : employeeIdNameMap.entrySet()) {
                        if (entry.getValue().equals(str_people)) {
                            measurerId = entry.getKey();
                        }
                    }
                    // An empty id means the name in the bar matched no loaded employee, for
                    // example one restored from an earlier session.
                    if (StringUtils.isEmpty(measurerId.trim())) {//measurerId为空时
                        toast("测定人错误");
                    } else {
                        for (TestBean data : datas) {

                            // The scanned or typed tag id is matched against the cow number, and
                            // only the first matching row is used.
                            List<CowRecordModel> cowList = dbManager.selector(CowRecordModel.class).where("cownum", "=", data.getTagId()).findAll();
                            if (cowList != null) {
                                TCowGrowthMeasureModel growthBean = new TCowGrowthMeasureModel();
                                growthBean.setFdCattleId(cowList.get(0).getFdcattleid());
                                growthBean.setFdCowId(cowList.get(0).getWid());
                                growthBean.setCowNum(cowList.get(0).getCownum());
                                // The lactation text must parse as an int. Any exception in this
                                // loop, including an empty match list or a non-numeric month age,
                                // weight or height, aborts the whole save through the catch below.
                                growthBean.setLocation(Integer.parseInt(cowList.get(0).getLactation()));
                                growthBean.setMeasureDate(str_time);
                                growthBean.setMeasureStage(str_cdjd);
                                // The month age comes from the bar filled by onCowFound; for
                                // example "12.5" becomes 12.5, while an empty bar throws and
                                // cancels the save.
                                growthBean.setMonthAge(Double.parseDouble(str_monthold));
                                growthBean.setWeigh(Double.parseDouble(str_weight));
                                // Height is optional; when the field is empty the record's height
                                // is never set.
                                if (!str_bh.isEmpty())
                                growthBean.setHeight(Double.parseDouble(str_bh));
                                growthBean.setMeasurer(measurerId);//测定人ID

                                // The logged-in user is stored as operator; with no user an empty
                                // id is sent.
                                TSysMobileUser lu = ((MyApplication) getActivity().getApplication()).getCurrentUser();
                                if (lu != null)
                                    growthBean.setOperater(lu.getUserid());
                                else
                                    growthBean.setOperater("");

                                measureModels.add(growthBean);
                            }
                        }
                    }
                }
            } else {
                toast("请选择牛只");
            }
        } catch (Exception e) {
            // Returning here discards any records already built, so a save never uploads only part
            // of the selection.
            toast("数据错误，保存失败");
            return;
        }

        if (measureModels.size() > 0) {
            // The list is serialised by Gson and reparsed into an org.json JSONArray under the key
            // "parameters"; if that parse failed, null would be stored under the key.
            String json = gson.toJson(measureModels);

            Map<String, JSONArray> mapJson = new HashMap<>();
            JSONArray jsonObject = null;
            try {
                jsonObject = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mapJson.put("parameters", jsonObject);

            // Like the per-cow operater, a missing current user is sent as an empty id.
            TSysMobileUser currentUser = ((MyApplication) getApplication()).getCurrentUser();
            uploadMeasures(
                    currentUser != null ? currentUser.getUserid() : "",
                    "android", mapJson
            );

        } else {
            // Also reached after a failed validation above, since those branches build no records.
            toast("没有符合的牛只");
        }


    }

    /**
     * EventBus中耳标事件的处理函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // 使用统一逻辑处理耳标扫描
        CattleScanHelper.getInstance().onEarTagEventQuiet(carrier, dbManager, testBeans, this, regexEditText, cowAdapter, this);
    }


    /**
     * The SingleClick annotation on onClick, looked up reflectively on first click and then
     * reused.
     */
    private static Annotation clickAnnotation;

    /**
     * Static description of the execution of onClick, built once when the class loads and reused
     * to create a join point for each click.
     */
    private static JoinPoint.StaticPart joinPoint;

    // 初始化 onClick 的切面连接点
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The signature names onClick with a single View parameter called "v", so getArgs on the
        // resulting join point holds the clicked view.
        Factory factory = new Factory("Growth.java", Growth.class);
        joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.solvelin.newhope.ui.activity.duniu.Growth",
                        "android.view.View", "v", "", "void"),
                355);
    }

    /**
     * Wraps each click in a join point and hands it, with the SingleClick aspect instance and the
     * cached annotation, to checkSingleClick; any Throwable is rethrown unchecked through
     * sneakyThrow.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint cp = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) cp;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = Growth.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            checkSingleClick(this, v, cp, aspect, proceedingJoinPoint,
                    (SingleClick) annotation);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Drops a click when it comes within singleClick.value() milliseconds of the last accepted
     * click on the same view id. For example, with a value of 1000, a save click at 5000 and
     * another at 5600 is dropped, but a date-bar click at 5600 goes through because the ids
     * differ.
     */
    private static final void checkSingleClick(Growth growth, View v, JoinPoint cp, SingleClickAspect aspect, ProceedingJoinPoint joinPoint, SingleClick singleClick) {
        View view = null;
        Object[] args = joinPoint.getArgs();
        for (Object arg : args) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view != null) {
            long code = Calendar.getInstance().getTimeInMillis();
            // The last time and id live on the aspect object rather than on this activity, so
            // whatever else shares that aspect affects this check.
            if (code - SingleClickAspect.getLastClickTime(aspect) < singleClick.value() && view.getId() == SingleClickAspect.getLastClickId(aspect)) {
                LogUtils.logWarn("SingleClick", "发生快速点击");
            } else {
                // Recorded before dispatching, so a slow handler still blocks a quick second click
                // on the same view.
                SingleClickAspect.setLastClickTime(aspect, code);
                SingleClickAspect.setLastClickId(aspect, view.getId());
                dispatchClick(growth ,  v,  joinPoint);
            }
        }
    }


    /**
     * Routes an accepted click by view id; the people picker saves its choice under the same key
     * that initView restores from.
     */
    private static final void dispatchClick(Growth growth ,  View v,  JoinPoint cp){

        switch (v.getId()) {
            case R.id.sb_setting_time :
                PickerUtils.showDatePicker(growth , growth.sb_setting_time);
                break;
            case R.id.growth_save_btn:
                growth.submitGrowth();
                break;
            case R.id.sb_setting_people:
                PickerUtils.showOptionPicker(growth , growth.sb_setting_people, growth.employeeNames , "com.solvelin.newhope.growth_people");
                break;
            default:
                break;
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, letting checked throwables leave onClick
     * undeclared; the method always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData so the bus stops delivering events to this
        // screen once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 网络请求：测定阶段和月/日龄
     */
    private void fetchCowInfo(String fdInpil, String userId) {

        // Sends the user id and cow id to the measure-stage endpoint; the response is handled by
        // GrowthMeasureStageCallback. The fdInpil parameter receives the cow's fdCowId from
        // onCowFound.
        RequestManager.get(getActivity())
                .api(new GrowthMeasureStateRequest().setUserId(userId).setFdCowId(fdInpil))
                .request(new GrowthMeasureStageCallback(this, this));
    }


    /**
     * 上传数据到服务器
     */
    void uploadMeasures(String paramUid, String paramMtype, Map<String, JSONArray> paramJson) {
        // The wait dialog is created before the request and handed to GrowthSubmitCallback along
        // with the request.
        BaseDialog d = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();

        // The save request carries the uploader's id, the gdStyle from the intent and the JSON
        // array built in submitGrowth.
        RequestManager.post(getActivity())
                .api(new GrowthMeasureSaveRequest(paramUid)
                        .setGdStyle(gdStyle)
                        .setTCowGrowthMeasureList(paramJson)
                ).request(new GrowthSubmitCallback(this, this, d));
    }

    /**
     * {@link CattleScanHelper.OnCowFoundListener} 接口
     */
    @Override
    public void onCowFound(CowRecordModel cow, String fdCattleId) {
        String fdCattleId1 = cow.getFdcattleid();
        String fdCowId = cow.getFdCowId();
        String wid = cow.getWid();
        String bargroup = cow.getBargroup();

        String lactation = cow.getLactation();

        // The stage lookup on the server runs only when a user is logged in; otherwise the screen
        // shows just the local values.
        TSysMobileUser currentUser = ((MyApplication) getApplication()).getCurrentUser();
        if (currentUser != null)
            fetchCowInfo(fdCowId, currentUser.getUserid());


        // Every date shown in the details grid goes through Util.formatDate.
        String str_cdate = com.solvelin.newhope.other.Util.formatDate(cow.getBirthDay());
        String str_vegname = cow.getVegname();
        String str_breedingdate = com.solvelin.newhope.other.Util.formatDate(cow.getBreedingdate());
        String str_gestationdate = com.solvelin.newhope.other.Util.formatDate(cow.getGestationdate());
        String str_abortiondate = com.solvelin.newhope.other.Util.formatDate(cow.getAbortiondate());

        String str_calvingdate = com.solvelin.newhope.other.Util.formatDate(cow.getCalvingdate());
        String str_daymilkdate = com.solvelin.newhope.other.Util.formatDate(cow.getDaymilkdate());
        String str_chts = cow.getChts();
        String str_herdname = cow.getHerdname();
        String str_monthold = cow.getMonthage();
        String dayOfCow = cow.getDayOfCow();
        // The stage and month-age bars are set from the local record; submitGrowth later reads the
        // month age back from this bar.
        sb_setting_cdjd.setRightText(cow.getMeasureStage());
        sb_setting_monthold.setRightText(str_monthold);
        info_layout.setVisibility(View.VISIBLE);
        // Existing rows are removed first so that finding another cow replaces the details instead
        // of adding to them.
        info_layout.removeAllViews();
        // The management number shown comes from the fdCattleId argument, not from the cow
        // record's own field.
        info_layout.addRow("管理号:", fdCattleId, 0.15f, "最近配种:", str_breedingdate);
        info_layout.addRow("牛舍编号:", bargroup, "最近妊检:", str_gestationdate);
        info_layout.addRow("牛群/胎次:", str_herdname + " / " + lactation, "最近干奶:", str_daymilkdate);
        info_layout.addRow("繁殖状态:", str_vegname, "最近流产:", str_abortiondate);
        info_layout.addRow("出生日期:", str_cdate, "最近产犊:", str_calvingdate);
        info_layout.addRow("月龄(日龄):", str_monthold + "(" + dayOfCow + ")", "产后天数:", str_chts);
    }

}
