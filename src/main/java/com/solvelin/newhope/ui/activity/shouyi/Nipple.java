/*
 * Runs a teat-scoring screen: cows found by CattleScanHelper collect in testBeans and the flexbox
 * list, and each found cow's details fill info_layout while loadCowInfo asks the server for more.
 * Pickers set a score date, four teat scores, a cleanliness score and a registrant. submitScores
 * checks those fields, looks each listed cow up in the local database, builds one score model per
 * cow carrying the same scores, and posts the batch through uploadScores. Clicks pass through a
 * hand-built single-click check before dispatchViewClick routes them.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.NippleScoreSaveRequest;
import com.solvelin.newhope.http.request.SfRfyRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TVetNippleScoreModel;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import org.aspectj.runtime.reflect.Factory;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.adapter.TestListAdapter;
import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 乳头评分界面
 */
public final class Nipple extends MyActivity implements CattleScanHelper.OnCowFoundListener  {

    /** 控件 */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /** 按钮 */
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    /** 评分日期 */
    @BindView(R.id.sb_setting_pfrq)
    SettingBar sb_setting_pfrq;

    /** 左前乳头评分 */
    @BindView(R.id.zq)
    SettingBar zq;

    /** 右前乳头评分 */
    @BindView(R.id.yq)
    SettingBar yq;

    /** 左后乳头评分 */
    @BindView(R.id.zh)
    SettingBar zh;

    /** 右后乳头评分 */
    @BindView(R.id.yh)
    SettingBar yh;

    /** 乳房清洁度评分 */
    @BindView(R.id.rfqjdpf)
    SettingBar rfqjdpf;

    /** 登记人 */
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;

    /**
     * Filled from a two-option 是/否 picker that dispatchViewClick builds on each click.
     */
    @BindView(R.id.sb_setting_rfy)
    SettingBar sb_setting_rfy;

    /** 牛只信息框 */
    @BindView(R.id.info_layout)
    InfoView info_layout;

    /** 显示牛号 */
    @BindView(R.id.cattle_num)
    TextView cattle_num;

    /**
     * Cow number input: loadDropdownData gives it autocomplete over every local cow number, and
     * CattleScanHelper receives it both at setup and on each ear-tag event.
     */
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    /**
     * Local database opened in initView from the application's config; loadDropdownData,
     * submitScores and the scan helper all query it.
     */
    DbManager dbManager = null;

    /**
     * Cows gathered by scanning; the same list object backs the adapter and is handed to
     * CattleScanHelper, and submitScores scores every entry in it.
     */
    List<TestBean> testBeans;
    TestListAdapter adapter;

    /**
     * Every cow number from the local cow table, rebuilt by loadDropdownData for the autocomplete
     * adapter.
     */
    private static String[] cownums;
    // 登记人集合
    List<String> employeeNames = new ArrayList<String>();

    // 给日期类型的字段设置赋值
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nipple;
    }

    /**
     * Sets up the wrapping row layout and click routing; each id passed to setOnClickListener
     * reaches onClick and then dispatchViewClick.
     */
    @Override
    protected void initView() {
        // 创建布局管理器
        NonScrollFlexboxManager layoutManager = new NonScrollFlexboxManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置点击监听
        setOnClickListener(
                R.id.sb_setting_pfrq,
                R.id.zq,
                R.id.yq,
                R.id.zh,
                R.id.yh,
                R.id.rfqjdpf,
                R.id.sb_setting_people,
                R.id.nipple_save_btn,
                R.id.sb_setting_rfy);

        // Must be set before initData runs, because loadDropdownData and the scan helper setup
        // there read dbManager.
        dbManager = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());

        //登记人缓存获取赋值
        Util.setSettingBarValue("com.solvelin.newhope.nipple_people", sb_setting_people);
    }

    @Override
    protected void initData() {
        // 创建集合
        testBeans = new ArrayList<>();
        // 创建适配器对象并指定数据
        adapter = new TestListAdapter(this, testBeans);
        // 设置适配器对象
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();
        // 默认评分日期为当天
        sb_setting_pfrq.setRightText(PickerUtils.getCurrentDate());
        // Fills the cow-number autocomplete, plus the registrant name list and id map that
        // submitScores later relies on.
        loadDropdownData();

        // This activity is passed twice, once as the host and once as the OnCowFoundListener that
        // receives onCowFound.
        CattleScanHelper.getInstance().setupListeners(this, adapter,testBeans, btn_login_commit, cattle_num, regexEditText, dbManager, this);
        // 注册事件
        EventBus.getDefault().register(this);

        // scoreOptions is static and outlives this screen; clearing before adding keeps a reopened
        // screen from listing 1 to 4 twice.
        scoreOptions.clear();
        scoreOptions.add("1");
        scoreOptions.add("2");
        scoreOptions.add("3");
        scoreOptions.add("4");
    }

    /**
     * 提交分数
     */
    public void submitScores() {
        // May be null; the operator and the upload user id then fall back to an empty string.
        TSysMobileUser user = ((MyApplication)  getApplication()).getCurrentUser();

        // Not a copy: this is the live list of scanned cows, so every cow shown is submitted.
        List<TestBean> selectedCows = testBeans;

        // 创建一个列表来存储选中的牛只和对应的评分数据
        List<TVetNippleScoreModel> selectedCowsWithScores = new ArrayList<>();
        // Empty text in any of these fields counts as missing in the checks below.
        String scoreDate = sb_setting_pfrq.getRightText().toString(); // 获取评分日期
        String leftFrontScoreString = zq.getRightText().toString(); // 获取左前评分
        String rightFrontScoreString = yq.getRightText().toString(); // 获取右前评分
        String leftBackScoreString = zh.getRightText().toString(); // 获取左后评分
        String rightBackScoreString = yh.getRightText().toString(); // 获取右后评分
        String cleanlinessScoreString = rfqjdpf.getRightText().toString(); // 获取乳房清洁度评分
        String veterinarianName = sb_setting_people.getRightText().toString(); // 获取登记人

        // 校验评分日期
        if (StringUtils.isEmpty(scoreDate)) {
            // 日期为空，显示错误提示
            toast("评分日期不能为空");
            return; // 退出方法
        }

        // Counts how many of the four teat scores are filled; one is enough, so picking only the
        // left front gives 1 and passes.
        int scoreCheck = 0;
        // 校验乳头评分不能一个都没有
        if (!StringUtils.isEmpty(leftFrontScoreString)) {
           scoreCheck++;
        };
        if (!StringUtils.isEmpty(rightFrontScoreString)) {
            scoreCheck++;
        };
        if (!StringUtils.isEmpty(leftBackScoreString)) {
            scoreCheck++;
        };
        if (!StringUtils.isEmpty(rightBackScoreString)) {
            scoreCheck++;
        };
        if (scoreCheck < 1) {
            // 乳头还没有评分
            toast("必须得给某一个乳头评分");
            return; // 退出方法
        }

        // 校验乳房清洁度评分是否为空
        if (StringUtils.isEmpty(cleanlinessScoreString)) {
            toast("乳房清洁度不能为空");
            return; // 退出方法
        }

        // 校验登记人是否为空
        if (StringUtils.isEmpty(veterinarianName)) {
            toast("登记人不能为空");
            return; // 退出方法
        }

        // 根据登记人姓名查找对应的编号，找不到时为空
        String veterinarian = "";
        // Reverse lookup from the chosen name to the employee key. If two employees share a name,
        // whichever entry the HashMap iterates last wins, since the loop does not stop at the
        // first match.
        for (Map.Entry<String, String> entry : employeeIdToName.entrySet()) {
            if (entry.getValue().equals(veterinarianName)) {
                veterinarian = entry.getKey();
            }
        }

        // An empty key means the shown name is not in employeeIdToName, for example when
        // loadDropdownData loaded no employees, and submission stops.
        if (StringUtils.isEmpty(veterinarian.trim())) {
            toast("登记人错误");
            return; // 退出方法
        }

        // 遍历选中的牛只
        int skippedCows = 0;
        // With three listed cows of which one has no local row, two models are built and
        // skippedCows ends at 1.
        for (TestBean bean : selectedCows) {
            try {

                // A cow number that matches no row fails at get(0); the catch below skips only
                // that cow and counts it, so later cows are still scored.
                List<CowRecordModel> cowTable = dbManager.selector(CowRecordModel.class).where("cownum", "=", bean.getTagId()).findAll();
                String chts = "";
                // A null result adds no model and is not counted in skippedCows.
                if (cowTable != null) {
                    chts = cowTable.get(0).getBreedingdate() == null ? "" : cowTable.get(0).getBreedingdate();
                    if (!StringUtils.isEmpty(chts)) {
                        try {
                            Date DtCTS = mSDF.parse(chts);//将配种日期转换成日期格式
                            chts = mSDF.format(DtCTS);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // 组装评分数据
                    TVetNippleScoreModel modelScore = new TVetNippleScoreModel();
                    // Identity fields come from the local row rather than from the scanned
                    // TestBean, so a cow must exist in the local table to be submitted.
                    modelScore.setFdCattleId(cowTable.get(0).getFdcattleid());
                    modelScore.setFdCowId(cowTable.get(0).getWid());
                    modelScore.setCowNum(cowTable.get(0).getCownum());
                    modelScore.setBarGroup(cowTable.get(0).getBarGroupWid());
                    // A non-numeric lactation throws and, like a missing row, skips only this cow.
                    modelScore.setLactation(Integer.parseInt(cowTable.get(0).getLactation()));
                    // Only filled teat scores are set; an empty one leaves that field at the
                    // model's default.
                    if (!StringUtils.isEmpty(leftFrontScoreString)){
                        modelScore.setLeftFrontNippleScore(Double.parseDouble(leftFrontScoreString));
                    };
                    if (!StringUtils.isEmpty(rightFrontScoreString)){
                        modelScore.setRightFrontNippleScore(Double.parseDouble(rightFrontScoreString));
                    };
                    if (!StringUtils.isEmpty(leftBackScoreString)){
                        modelScore.setLeftBackNippleScore(Double.parseDouble(leftBackScoreString));
                    };
                    if (!StringUtils.isEmpty(rightBackScoreString)){
                        modelScore.setRightBackNippleScore(Double.parseDouble(rightBackScoreString));
                    };
                    // Parsed without an emptiness check because the empty case returned above.
                    modelScore.setNippleCleanliness(Double.parseDouble(cleanlinessScoreString));
                    // The picked date string is sent as is, while the operate date is stamped with
                    // the current time when the model is built.
                    modelScore.setScoreDate(scoreDate);
                    modelScore.setOperateDate(PickerUtils.getCurrentTime());
                    modelScore.setVeterinarian(veterinarian);
                    if (user != null) {
                        modelScore.setOperater(user.getUserid());
                    } else {
                        modelScore.setOperater("");
                    }

                    selectedCowsWithScores.add(modelScore);
                }
            } catch (Exception e) {
                // A failure for one cow is logged and counted; the user is told how many were skipped.
                LogUtils.logErrorChunked("tag", "错误：" + e.getMessage());
                skippedCows++;
            }
        }

        // 如果列表不为空，向上提交数据
        if (!selectedCowsWithScores.isEmpty()) {
            // 使用 Gson 库将对象列表序列化为 JSON 字符串
            String jsonNipples = gson.toJson(selectedCowsWithScores);
            Map<String, JSONArray> tescowjson = new HashMap<>();
            JSONArray tesArray = null;
            try {
                tesArray = new JSONArray(jsonNipples);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request receives the whole array under the single key "parameters".
            tescowjson.put("parameters", tesArray);
            // The skipped count is reported only when at least one cow is uploaded; if every cow
            // fails, only the no-match toast below appears.
            if (skippedCows > 0) {
                toast("有" + skippedCows + "头牛只数据异常，未提交");
            }
            // 向上提交数据到服务器
            uploadScores(tescowjson, user != null ? user.getUserid() : "");
        } else {
            // 处理没有牛只被选中的情况
            toast("没有符合的牛只");
        }
    }

    /**
     * Unregistering before super undoes the registration in initData, so EventBus no longer holds
     * this activity.
     */
    @Override
    protected void onDestroy() {
        // 注销事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called through the listener given to CattleScanHelper once a cow record is found for a tag;
     * it requests remote details and redraws the info panel.
     */
    @Override
    public void onCowFound(CowRecordModel cow, String tagId) {
        //声明对应的牛只信息
        String cattleId = cow.getFdcattleid();//牛只wid
        String cowId = cow.getFdCowId(); //牛只实体wid
        String cowwid = cow.getWid(); //牛只实体wid
        String barGroupId = cow.getBargroup();
        String lactation = cow.getLactation();

        // With no current user the cow's details are not requested, as in Growth.
        TSysMobileUser currentUser = ((MyApplication) getApplication()).getCurrentUser();
        if (currentUser != null)
            loadCowInfo(cowId, currentUser.getUserid());

        String birthday = Util.formatDate(cow.getBirthDay());
        String vegName = cow.getVegname();//繁殖状态
        String chts = Util.formatDate(cow.getBreedingdate());//最近配种
        String pregnancydate = Util.formatDate(cow.getGestationdate());//最近妊检
        String abortiondate = Util.formatDate(cow.getAbortiondate());//最近流产
        String calvingdate = Util.formatDate(cow.getCalvingdate());//最近产犊
        String daymilkdate = Util.formatDate(cow.getDaymilkdate());//最近干奶
        String APPAC_YCTS = cow.getChts();//产后天数
        String herdNum = cow.getHerdname();//牛群
        String monthage = cow.getMonthage();//月龄
        String dayage = cow.getDayOfCow();//日龄

        //显示牛只详情，先清空原有内容
        info_layout.setVisibility(View.VISIBLE);
        // Clearing first keeps the rows of an earlier cow out of the panel before the six rows
        // below are added.
        info_layout.removeAllViews();
        info_layout.addRow("管理号:",tagId,0.15f,"最近配种:",chts);
        info_layout.addRow("牛舍编号:",barGroupId,"最近妊检:",pregnancydate);
        // For herd name "A" and lactation "2" this shows "A / 2".
        herdNum += " / "+lactation;
        info_layout.addRow("牛群/胎次:",herdNum,"最近干奶:", daymilkdate);
        info_layout.addRow("繁殖状态:",vegName, "最近流产:",abortiondate);
        info_layout.addRow("出生日期:",birthday, "最近产犊:", calvingdate);
        // For month age "14" and day age "425" this shows "14(425)".
        monthage += "("+dayage +")";
        info_layout.addRow("月龄(日龄):",monthage,"产后天数:", APPAC_YCTS);
    }

    /**
     * 处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier EBMessage) {
        // Ear-tag events arrive on the main thread and are forwarded with the same list, adapter
        // and views used at setup, so scans from either path land in testBeans.
        CattleScanHelper.getInstance().onEarTagEvent(
                EBMessage,
                dbManager,
                testBeans,
                this,
                regexEditText,
                adapter,
                cattle_num,
                this
        );
    }
    /** 登记人编号与姓名 */
    HashMap<String, String> employeeIdToName = new HashMap<>();
    /**
     * 加载下拉框数据
     */
    public void loadDropdownData() {
        // Any failure is swallowed, leaving the autocomplete without an adapter; the registrant
        // block below still runs.
        try {
            List<CowRecordModel> cattles = dbManager.findAll(CowRecordModel.class);
            // One slot per local cow, in the order findAll returns them.
            cownums = new String[cattles.size()];
            for (int i = 0; i < cattles.size(); i++) {
                cownums[i] = cattles.get(i).getCownum();
            }

            // 创建自定义的适配器并设置给 AutoCompleteTextView
            DropdownAdapter<String> adapter = new DropdownAdapter<>
                    (this, android.R.layout.simple_dropdown_item_1line, cownums);
            regexEditText.setAdapter(adapter);
        } catch (Exception e) {
        }

        // 登记人
        try {
            // Only employees whose post column equals "13" are offered. If the query fails, the
            // name list and id map stay empty and every submit stops at the registrant check.
            List<TMobilePubEmployees> empList = dbManager.selector(TMobilePubEmployees.class).where("post","=","13").findAll();
            for (int i = 0; i < empList.size(); i++) {
                employeeNames.add(empList.get(i).getEname());// 登记人
                // 将 empList 中的 Ename 和 Wid 都存入 HashMap
                employeeIdToName.put(empList.get(i).getWid(), empList.get(i).getEname());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static description of the onClick execution, built once by initJoinPointInfo and reused for
     * every click.
     */
    private static JoinPoint.StaticPart joinPoint;

    /**
     * SingleClick annotation on onClick, read by reflection on the first click and cached here.
     */
    private static Annotation singleClickAnnotation;

    static {
        // Runs when the class loads, so joinPoint is ready before any click.
        initJoinPointInfo();
    }

    // 通过切面过滤快速重复点击
    @Override
    @SingleClick
    public void onClick(View view) {
        // Builds a join point for this click and runs it through the single-click check before
        // dispatching.
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingPoint = (ProceedingJoinPoint) point;
            Annotation annotation = singleClickAnnotation;
            // The reflection cost is paid once; later clicks reuse the cached annotation.
            if (annotation == null) {
                annotation = Nipple.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            checkSingleClick(this, view, point, aspect, proceedingPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, including checked ones, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Drops a click when the same view id was accepted less than click.value() milliseconds ago;
     * otherwise it records this time and id on the aspect and dispatches. The view comes from the
     * join point's last View argument, and with none the click is ignored.
     */
    private static final void checkSingleClick(final Nipple own, View v, JoinPoint point, SingleClickAspect aspect, ProceedingJoinPoint data, SingleClick click) {
        View view = null;
        for (Object arg : data.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
            }
        }
        if (view != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // If click.value() were 1000 and the last accepted click on this id was at 5000 ms, a
            // click at 5400 ms is dropped, while one at 6100 ms or on a different id goes through.
            if (currentTime - SingleClickAspect.getLastClickTime(aspect) < click.value() && view.getId() == SingleClickAspect.getLastClickId(aspect)) {
                LogUtils.logWarn("SingleClick", "发生快速点击");
            } else {
                SingleClickAspect.setLastClickTime(aspect, currentTime);
                SingleClickAspect.setLastClickId(aspect, view.getId());
                dispatchViewClick(own, v, data);
            }
        }
    }

    private static void initJoinPointInfo() {
        Factory factory = new Factory("Nipple.java", Nipple.class);
        // The signature fields name the public void onClick(View v) method of this class that the
        // join point describes.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solvelin.newhope.ui.activity.shouyi.Nipple", "android.view.View", "v", "", "void"), 381);
    }

    private static final void dispatchViewClick(Nipple nipple, View view, JoinPoint point) {
        // Each case opens the matching picker or submits; the four teat pickers and the
        // cleanliness picker share the static scoreOptions list. An id not listed falls to default
        // and does nothing.
        switch (view.getId()) {
            // 评分日期
            case R.id.sb_setting_pfrq: PickerUtils.showDatePicker(nipple, nipple.sb_setting_pfrq); break;
            // 左前评分
            case R.id.zq: PickerUtils.showOptionPicker(nipple, nipple.zq,scoreOptions); break;
            // 右前评分
            case R.id.yq: PickerUtils.showOptionPicker(nipple, nipple.yq,scoreOptions); break;
            // 左后评分
            case R.id.zh: PickerUtils.showOptionPicker(nipple, nipple.zh,scoreOptions); break;
            // 右后评分
            case R.id.yh: PickerUtils.showOptionPicker(nipple, nipple.yh,scoreOptions); break;
            // 乳房清洁度评分
            case R.id.rfqjdpf: PickerUtils.showOptionPicker(nipple, nipple.rfqjdpf,scoreOptions); break;
            // 登记人
            case R.id.sb_setting_people: PickerUtils.showOptionPicker(nipple, nipple.sb_setting_people,nipple.employeeNames,"com.solvelin.newhope.nipple_people"); break;
            // 提交
            case R.id.nipple_save_btn: nipple.submitScores(); break;
            // The yes/no list is rebuilt on every click and is not kept on the activity.
            case R.id.sb_setting_rfy:
                List<String> rongfangList = new ArrayList<>();
                rongfangList.add("是");
                rongfangList.add("否");
                PickerUtils.showOptionPicker(nipple, nipple.sb_setting_rfy,rongfangList); break;
            default:
                break;
        }
    }

    /**
     * 加载牛只信息
     * @param cowId
     * @param userId
     */
    private void loadCowInfo(String cowId,String userId) {
        // The response goes to RfStateCallback, which is given this activity as both of its
        // arguments.
        RequestManager.get(getActivity())
                .api(new SfRfyRequest()
                .setUserId(userId)
                .setFdCowId(cowId))
                .request(new RfStateCallback(this,this));
    }

    /**
     * 上传数据
     */
    void uploadScores(Map<String, JSONArray> dataMap, String userId) {

        // 显示加载进度条
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();

        // The wait dialog is shown before the post and handed to SubmitCallback together with this
        // activity.
        RequestManager.post(getActivity())
                .api(new NippleScoreSaveRequest(userId).setTVetNipples(dataMap))
                .request(new SubmitCallback(this, this, dialog));
    }

    /**
     * The unchecked cast to T is erased at runtime, so the throwable leaves as is and callers need
     * no throws clause; the declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** 用于显示的评分集合 */
    public static final List<String> scoreOptions = new ArrayList<>();

    /**
     * One shared Gson instance serializes the score models in submitScores.
     */
    static Gson gson = new Gson();
}
