/*
 * Records a batch of pregnancy-check results for cattle. CattleScanHelper builds up a list of ear
 * tags, and the user picks a result, a date and the examining employee. Saving turns each tag that
 * has a local cow record into a PregDiagnoseF and posts the batch. initView opens the local
 * database and reads the intent extras; initData then builds the shared tag list and adapter,
 * hands them and the database to CattleScanHelper, fills the dropdowns and registers for EventBus.
 * Main-thread events go back to the helper, which calls onCowFound to show the matched cow, and
 * onDestroy undoes the EventBus registration.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.net.http.RequestManager;
import app.ui.adapter.TestListAdapter;
import app.support.PickerUtils;
import app.util.StringUtils;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.PregFirstUploadRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.PregDiagnoseF;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements OnCowFoundListener so CattleScanHelper can report a matched cow back to this screen.
 */
public final class Gestation extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    /**
     * Shared by the adapter and CattleScanHelper; submitGestation reads whatever tags the helper
     * has added to it.
     */
    List<TestBean> testBeans;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    TestListAdapter adapter;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.sb_setting_rcjg)
    SettingBar settingBar_rcjg;
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;

    /**
     * Maps employee wid to name for employees loaded with post 12; submitGestation searches it by
     * name to recover the id.
     */
    HashMap<String, String> employeeIdNames = new HashMap<>();
    List<String> employeeNames;
    private boolean hasLoaded = false;

    /**
     * Cow numbers from every CowRecordModel row, used as autocomplete suggestions for the tag
     * field.
     */
    private static String[] cownums;

    /**
     * Stays null until initView opens it from the application's database config.
     */
    DbManager database = null;

    public static Set<Integer> idSet = new HashSet<>();

    private static Gson gson = new Gson();

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Read from the intent in initView and never null afterwards; upload sends it with every
     * request.
     */
    private String gdStyle;

    public Gestation() {
        employeeNames = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gestation;
    }

    @Override
    protected void initData() {
        // The same list instance goes to the adapter here and to CattleScanHelper below, so tags
        // the helper adds show up both on screen and in the saved batch.
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        // Defaults the check date to today, so the empty-date check in submitGestation only trips
        // if the picker clears it.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();
        // Passing database here relies on initView having assigned it already.
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, database, this);
        loadDropdownData();
        EventBus.getDefault().register(this);
        // Preselects the first option of the result picker, which submitGestation maps to result
        // "0".
        settingBar_rcjg.setRightText("\u598a\u5a20");
    }

    @Override
    protected void initView() {
        NonScrollingFlexboxLayoutManager flexboxLayoutManager = new NonScrollingFlexboxLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(flexboxLayoutManager); //r: 设置布局管理器
        setOnClickListener(R.id.sb_setting_rcjg, R.id.sb_setting_time, R.id.sb_setting_people, R.id.gestation_save_btn);

        // Must run before initData, which passes this handle to CattleScanHelper and queries it in
        // loadDropdownData.
        database = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());

        // A cow number passed by the caller is placed in the tag field as if it had been typed.
        String cownum = getIntent().getStringExtra("cownum");
        if (cownum != null && !cownum.isEmpty()) {
            regexEditText.setText(cownum);
        }

        gdStyle = getIntent().getStringExtra("gdStyle");
        if (gdStyle == null) {
            gdStyle = "";
        }
        // Restores the examiner bar using the same key string the people picker uses in onClick;
        // change both together.
        Util.setSettingBarValue("com.solvelin.newhope.gestation_people", sb_setting_people);
    }

    public void loadDropdownData() {
        // Each query block has its own catch, so a failure loading cow numbers still lets the
        // employee list load. A failure in either block leaves that dropdown empty without any
        // message.
        try {
            //获取数据库中的母牛编号
            List<CowRecordModel> findAll = database.findAll(CowRecordModel.class);
            cownums = new String[findAll.size()];
            for (int i = 0; i < findAll.size(); i++) {
                cownums[i] = findAll.get(i).getCownum();
            }
            DropdownAdapter<String> adapt = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cownums);
            regexEditText.setAdapter(adapt);
        } catch (Exception ignored) {
        }

        try {
            //获取人员信息
            List<TMobilePubEmployees> findAll = database.selector(TMobilePubEmployees.class).where("post", "=", "12").findAll();
            for (int i = 0; i < findAll.size(); i++) {
                employeeNames.add(findAll.get(i).getEname());
                employeeIdNames.put(findAll.get(i).getWid(), findAll.get(i).getEname());
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // Delegates every ear-tag event to CattleScanHelper with the same list, adapter and views
        // given in initData, so scanned and typed tags share one path.
        CattleScanHelper.getInstance().onEarTagEvent(carrier, database, testBeans, this, regexEditText, adapter, cattle_num, this);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_rcjg:
                // Option order matters: submitGestation compares the selected text with the first
                // option and treats anything else as result "1".
                List<String> options = new ArrayList<>();
                options.add("\u598a\u5a20");
                options.add("\u7a7a\u6000");
                PickerUtils.showOptionPicker(this, settingBar_rcjg, options);
                break;
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this, sb_setting_time);
                break;
            case R.id.sb_setting_people:
                String pocName = "com.solvelin.newhope.gestation_people";
                // The key lets the picker store the chosen examiner under the same name that
                // initView restores.
                PickerUtils.showOptionPicker(this, sb_setting_people, employeeNames, pocName);
                break;
            case R.id.gestation_save_btn:
                submitGestation();
                break;
        }
    }


    /**
     * Checks the date, result and examiner bars in that order and stops at the first empty one
     * with a toast. It then builds one PregDiagnoseF per tag that has a local cow record and hands
     * the batch to upload.
     */
    private void submitGestation() {
        List<PregDiagnoseF> diagnoseFS = new ArrayList<>();
        try {
            List<TestBean> showBeanList = testBeans;
            String gestationDate = sb_setting_time.getRightText().toString();
            String gestationResult = settingBar_rcjg.getRightText().toString();
            String breedingMan = sb_setting_people.getRightText().toString();
            if (StringUtils.isEmpty(gestationDate)) {
                toast("\u521d\u68c0\u65e5\u671f\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            } else if (StringUtils.isEmpty(gestationResult)) {
                toast("\u598a\u68c0\u7ed3\u679c\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            } else if (StringUtils.isEmpty(breedingMan)) {
                toast("\u598a\u68c0\u5458\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            } else {
                // Reverse lookup from the displayed name to the employee wid. If two employees
                // share a name, the entry the HashMap iterates last supplies the id; a name not in
                // the map leaves the id empty and stops the save.
                String employeeId = "";
                for (Map.Entry<String, String> entry : employeeIdNames.entrySet()) {
                    if (entry.getValue().equals(breedingMan)) {
                        employeeId = entry.getKey();
                    }
                }
                if (StringUtils.isEmpty(employeeId.trim())) {
                    toast("\u598a\u68c0\u4eba\u5458\u9519\u8bef");
                    return;
                }
                // Tags are matched to cow records by cownum. A tag with no record is skipped
                // silently, and only the first record is used when several match. For example,
                // three tags of which one is unknown yield two records.
                for (TestBean showBean : showBeanList) {
                    //通过母牛编号获取母牛信息
                    List<CowRecordModel> cowRecordModel = database.selector(CowRecordModel.class).where("cownum", "=", showBean.getTagId()).findAll();
                    if (cowRecordModel != null && !cowRecordModel.isEmpty()) {
                        String breedingDate = cowRecordModel.get(0).getBreedingdate();
                        PregDiagnoseF diagnoseF = new PregDiagnoseF();
                        diagnoseF.setFdCattleId(cowRecordModel.get(0).getFdcattleid());
                        diagnoseF.setFdCowId(cowRecordModel.get(0).getWid());
                        diagnoseF.setCowNum(cowRecordModel.get(0).getCownum());
                        diagnoseF.setLactation(cowRecordModel.get(0).getLactation());
                        diagnoseF.setBreedingDatestr(breedingDate);
                        diagnoseF.setGestationDatestr(gestationDate);
                        // Selecting the first picker option gives "0"; the second option, or any
                        // other text, gives "1".
                        if (gestationResult.equals("\u598a\u5a20")) {
                            diagnoseF.setGestationResult("0");
                        } else {
                            diagnoseF.setGestationResult("1");
                        }
                        diagnoseF.setBreedingMan(employeeId);
                        // The operator is the logged-in user's id, or an empty string when no user
                        // is set.
                        TSysMobileUser user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
                        if (user != null) {
                            diagnoseF.setOperater(user.getUserid());
                        } else {
                            diagnoseF.setOperater("");
                        }
                        diagnoseF.setOperaterDate(PickerUtils.getCurrentTime());
                        // Every record is sent with recheck flag "0" and data state "0", and both
                        // timestamps take the current time when the record is built.
                        diagnoseF.setrecheck_f("0");
                        diagnoseF.setDataTime(PickerUtils.getCurrentTime());
                        diagnoseF.setDataState("0");
                        diagnoseFS.add(diagnoseF);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while validating or querying, including a database error for a single
            // tag, discards the whole batch.
            toast("保存失败");
            return;
        }
        // Nothing is uploaded unless at least one record was built. An exception in the block
        // above stops the submission without uploading anything.
        if (diagnoseFS.size() > 0) {
            // The Gson output is parsed again into an org.json JSONArray because the request takes
            // a map of JSONArray. If parsing fails, the array stays null and is still stored under
            // "parameters".
            String pregDiagnoseGsonStr = gson.toJson(diagnoseFS);
            Map<String, JSONArray> jsonMap = new HashMap<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(pregDiagnoseGsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonMap.put("parameters", jsonArray);
            TSysMobileUser currentUser = ((MyApplication) getApplication()).getCurrentUser();
            upload(currentUser != null ? currentUser.getUserid() : "", "android", jsonMap);
        } else {
            toast("\u6ca1\u6709\u7b26\u5408\u7684\u725b\u53ea");
        }
    }

    /**
     * Shows a wait dialog and posts the batch; the dialog is passed to GestationDeleteCallback
     * along with this activity.
     */
    void upload(String userId, String gdStyle, Map<String, JSONArray> listMap) {
        //网络请求数据
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();
        // The request's gdStyle is the field read from the intent in initView.
        RequestManager.post(getActivity()).api(new PregFirstUploadRequest()
                .setGdStyle(this.gdStyle)
                .setUserId(userId)
                .setTCowPregDiagnoseList(listMap)
        ).request(new GestationDeleteCallback(this, this, dialog));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCowFound(CowRecordModel cowInfo, String manageNumber) {
        // Dates go through Util.formatDate before display, and bullname and phts fall back to
        // empty text when null.
        String fdcattleid = cowInfo.getFdcattleid();
        String fdCowId = cowInfo.getFdCowId();
        String wid = cowInfo.getWid();
        String bargroup = cowInfo.getBargroup();
        String lactation = cowInfo.getLactation();
        String birthDay = Util.formatDate(cowInfo.getBirthDay());
        String vegname = cowInfo.getVegname();
        String breedingdate = Util.formatDate(cowInfo.getBreedingdate());
        String gestationdate = Util.formatDate(cowInfo.getGestationdate());
        String rs = Util.formatDate(cowInfo.getAbortiondate());
        String calvingdate = Util.formatDate(cowInfo.getCalvingdate());
        String herdname = cowInfo.getHerdname();
        String fdCowPro = cowInfo.getMonthage();
        String dayOfCow = cowInfo.getDayOfCow();//月龄(日龄)
        String bullname = cowInfo.getBullName();
        if (bullname == null) {
            bullname = "";
        }
        String phts = cowInfo.getPhts();
        if (phts == null) {
            phts = "";
        }

        info_layout.setVisibility(View.VISIBLE);
        // Clearing first keeps a single set of rows when several cows are found one after another.
        info_layout.removeAllViews();

        info_layout.addRow("\u7ba1\u7406\u53f7:", manageNumber, 0.15f, "\u6700\u8fd1\u914d\u79cd:", breedingdate);
        info_layout.addRow("\u725b\u820d\u7f16\u53f7:", bargroup, "\u914d\u540e\u5929\u6570:", phts);

        // Herd name and lactation share one cell; a herd "A" with lactation "2" shows as "A / 2".
        String nhCattle = herdname + " / " + lactation;
        info_layout.addRow("\u725b\u7fa4/\u80ce\u6b21:", nhCattle, "\u4e0e\u914d\u516c\u725b:", bullname);
        info_layout.addRow("\u7e41\u6b96\u72b6\u6001:", vegname, "\u6700\u8fd1\u598a\u68c0:", gestationdate);
        info_layout.addRow("\u51fa\u751f\u65e5\u671f:", birthDay, "\u6700\u8fd1\u6d41\u4ea7:", rs);
        // Combines month age with day age in parentheses, so month age "14" and day age "420" show
        // as "14(420)".
        String monthAgeAndDayAgeStr = fdCowPro + "(" + dayOfCow + ")";
        info_layout.addRow("\u6708\u9f84(\u65e5\u9f84):", monthAgeAndDayAgeStr, "\u6700\u8fd1\u4ea7\u728a:", calvingdate);
    }
}
