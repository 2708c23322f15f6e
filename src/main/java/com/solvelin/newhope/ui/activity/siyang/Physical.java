/*
 * Lets a user score the body condition of cows and upload the scores. Cows are added to the shared
 * testBeans list through CattleScanHelper, either from ear-tag events delivered over EventBus or
 * from the management number typed with autocomplete; each cow found this way fills the info panel
 * through onCowFound. The user picks a score, a scorer and a date, and submitScores turns every
 * listed cow with a local record into one TCowBodycsModel. The list is sent as JSON through
 * uploadParameters. The db handle from initView is used by every local lookup, and the EventBus
 * registration made in initData is undone in onDestroy.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.BodycsSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowBodycsModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 体况评分
 */
public final class Physical extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Shows testBeans; the same adapter and list are handed to CattleScanHelper, which changes
     * them as cows are scanned.
     */
    TestListAdapter adapter;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    /**
     * Set in initView and used by loadLocalData, submitScores and both CattleScanHelper calls;
     * while it is null their queries throw.
     */
    DbManager db = null;

    @BindView(R.id.cattle_num)
    TextView cattle_num;

    @BindView(R.id.sb_setting_results) SettingBar sb_setting_results;
    @BindView(R.id.sb_setting_people) SettingBar sb_setting_people;
    @BindView(R.id.pdrq) SettingBar pdrq;
    @BindView(R.id.sb_setting_operation) SettingBar sb_setting_operation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical;
    }

    @BindView(R.id.info_layout)
    InfoView info_layout;

    @Override
    protected void initData() {
        // The list is created before the adapter and the scan helper receive it, so all three
        // share one list object.
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();
        // 准备好数据
        loadLocalData();
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, db, this);
        // Registration is needed for handleEvent to receive ear-tag events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The thirteen options run from 2.00 to 5.00 in steps of 0.25; submitScores parses the
        // chosen text as a double.
        scoreOptions.add("2.00");
        scoreOptions.add("2.25");
        scoreOptions.add("2.50");
        scoreOptions.add("2.75");
        scoreOptions.add("3.00");
        scoreOptions.add("3.25");
        scoreOptions.add("3.50");
        scoreOptions.add("3.75");
        scoreOptions.add("4.00");
        scoreOptions.add("4.25");
        scoreOptions.add("4.50");
        scoreOptions.add("4.75");
        scoreOptions.add("5.00");
        // The scoring date starts as today and can be changed with the date picker.
        pdrq.setRightText(PickerUtils.getCurrentDate());
    }


    @Override
    protected void initView() {
        // NonScrollingPhysicalLayoutManager takes this activity twice, plus 0 and 1; their meaning
        // is defined in that class.
        NonScrollingPhysicalLayoutManager layoutManager = new NonScrollingPhysicalLayoutManager(this, this, 0,1);
        mRecyclerView.setLayoutManager(layoutManager);
        setOnClickListener(R.id.sb_setting_people, R.id.sb_setting_results, R.id.pdrq, R.id.physical_save_btn);
        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // The key string matches the one passed to PickerUtils.showOptionPicker for the scorer, so
        // both calls refer to the same stored value.
        Util.setSettingBarValue("com.solvelin.newhope.physical_people",sb_setting_people);
    }

    // 牛列表
    private static String[] cowNums;
    List<TestBean> testBeans;
    /**
     * Fills two lookups from the local database: the cow numbers offered by the management-number
     * autocomplete, and the names and IDs of employees whose post is "1". Each query is in its own
     * try block, so a failure in the first does not stop the second.
     */
    public void loadLocalData() {
        // 加载现有的档案
        try {
            List<CowRecordModel> cowRecordModels = db.findAll(CowRecordModel.class);
            // The array is sized to match the record count, so an empty table gives an empty
            // dropdown.
            cowNums = new String[cowRecordModels.size()];
            for (int i = 0; i < cowRecordModels.size(); i++) {
                cowNums[i] = cowRecordModels.get(i).getCownum();
            }
            // 管理号的自动提示
            DropdownAdapter<String> stringDropdownAdapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(stringDropdownAdapter);
        } catch (Exception ex) {}
        try {
            // 人员添加 (选择为 职位岗位 是1)
            List<TMobilePubEmployees> all = db.selector(TMobilePubEmployees.class).where("post", "=", "1").findAll();
            for (int i = 0; i < all.size(); i++) {
                employeeNames.add(all.get(i).getEname());
                // 打分人的ID和名字
                employeeNameById.put(all.get(i).getWid(),all.get(i).getEname());
            }
        } catch (Exception e) {}
    }

    List<String> employeeNames = new ArrayList<>();
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private List<String> scoreOptions = new ArrayList<>();
    /**
     * Maps employee ID to name for the scorers loaded in loadLocalData.
     */
    HashMap<String,String> employeeNameById = new HashMap<>();
    /**
     * Checks the score and scorer first, then resolves the scorer name to an ID. It builds one
     * record per listed cow that has a local record and uploads them in one request. Any empty
     * field or unknown scorer shows a toast and stops before anything is built or sent.
     */
    void submitScores(){
        // 获取登录用户
        TSysMobileUser loginUser = ((MyApplication)getApplication()).getCurrentUser();
        List<TCowBodycsModel> submitbody = new ArrayList<>();
        List<TestBean> testBeans = this.testBeans;
        String score = sb_setting_results.getRightText().toString();
        String judgerName = sb_setting_people.getRightText().toString();
        String judgerDate = pdrq.getRightText().toString();
        if(StringUtils.isEmpty(score)){
            toast("评分结果不能为空");
            return ;
        }
        if(StringUtils.isEmpty(judgerName)){
            toast("评分人不能为空");
            return ;
        }
        String judger = "";
        // A linear scan by value: if two employees share the name, the ID kept is the last match
        // in HashMap iteration order.
        for (Map.Entry<String, String> entry : employeeNameById.entrySet()) {
            if(entry.getValue().equals(judgerName)){
                judger = entry.getKey();
            }
        }
        // A name with no entry in employeeNameById leaves judger as "", so a scorer not loaded
        // from the database is rejected here.
        if(StringUtils.isEmpty(judger.trim())){
            toast("评分人错误");
            return ;
        }
        try {
            for (TestBean testBean : testBeans) {
                // Each scanned cow is looked up again by its tag number. A null or empty result is
                // skipped, so only that cow is left out and the remaining cows are still added.
                List<CowRecordModel> cows = db.selector(CowRecordModel.class).where("cownum", "=", testBean.getTagId()).findAll();
                if(cows == null || cows.isEmpty()){
                    continue;
                }
                TCowBodycsModel tCowBodycs = new TCowBodycsModel();
                // Only the first matching record is used when several share a cow number.
                tCowBodycs.setFdCattleId(cows.get(0).getFdcattleid());
                tCowBodycs.setFdCowId(cows.get(0).getWid());
                tCowBodycs.setCowNum(cows.get(0).getCownum());
                // The score text comes from scoreOptions, such as "3.25", so it parses to 3.25;
                // text that is not a number throws, and the outer catch shows "保存失败".
                tCowBodycs.setScore(Double.parseDouble(score));
                tCowBodycs.setJudger(judger);
                tCowBodycs.setJudgeDate(PickerUtils.getCurrentDate());
                try {
                    // A lactation text such as "3" stores 3; null, empty or non-numeric text
                    // throws and stores 0 instead.
                    tCowBodycs.setLactation(Integer.parseInt(cows.get(0).getLactation()));
                } catch (Exception ex) {
                    tCowBodycs.setLactation(0);
                }
                // This call runs after the earlier setJudgeDate, so the stored judge date is the
                // one chosen in pdrq.
                tCowBodycs.setJudgeDate(judgerDate);
                tCowBodycs.setOperatoDate(PickerUtils.getCurrentTime());
                if (loginUser != null) {
                    tCowBodycs.setOperater(loginUser.getUserid());
                }else{
                    tCowBodycs.setOperater("");
                }
                submitbody.add(tCowBodycs);
            }
        } catch (Exception e) {
            toast("保存失败");
            return;
        }
        // If no listed cow has a local record, nothing is sent and the user is told that no cows
        // match.
        if (submitbody.size() > 0) {
            // Gson serializes the list to a JSON array string, which is then parsed into a
            // JSONArray for the request parameters.
            String jsonStrHeat = gson.toJson(submitbody);
            // 准备上传参数
            Map<String, JSONArray> params = new HashMap<>();

            JSONArray detail = null;
            try {
                detail = new JSONArray(jsonStrHeat);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.put("parameters", detail);
            uploadParameters(params, loginUser != null ? loginUser.getUserid() : "");
        } else {
            toast("没有符合的牛只");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        // Runs on the main thread; the helper receives the same list, adapter and views as
        // setupListeners, plus this activity as the OnCowFoundListener.
        CattleScanHelper.getInstance().onEarTagEvent(eventBusCarrier,db,testBeans,this,regexEditText,adapter,cattle_num,this);
    }

    private static Gson gson = new Gson();

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_people:
                // The employee names come from loadLocalData, so the list is empty when that query
                // failed.
                PickerUtils.showOptionPicker(this,sb_setting_people,employeeNames,"com.solvelin.newhope.physical_people");
                break;
            case R.id.sb_setting_results:
                PickerUtils.showOptionPicker(this,sb_setting_results,scoreOptions);
                break;
            case R.id.pdrq:
                PickerUtils.showDatePicker(this,pdrq);
                break;
            case R.id.physical_save_btn:
                submitScores();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 上传参数
     *
     * @param params 参数
     */
    void uploadParameters(Map<String, JSONArray> params, String userId) {

        // 显示上传中的对话框
        com.hjq.base.BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();

        RequestManager.post(getActivity())
                .api(new BodycsSaveRequest()
                        .setUserId(userId)
                        .setTCowBodycsList(params))
                .request(new PhysicalResultCallback(this, this,dialog));
    }

    @Override
    public void onCowFound(CowRecordModel cow, String earTagId) {
        String fdcattleid = cow.getFdcattleid();
        String fdCowId = cow.getFdCowId();
        String wid = cow.getWid();
        String bargroup = cow.getBargroup();
        String lacz = cow.getLactation();
        String birthday = Util.formatDate(cow.getBirthDay());
        String vegname = cow.getVegname();
        String breedingdate = Util.formatDate(cow.getBreedingdate());
        String pregnantCheckDate = Util.formatDate(cow.getGestationdate());
        String abortiondate = Util.formatDate(cow.getAbortiondate());
        String calvingdate = Util.formatDate(cow.getCalvingdate());
        String milkingDate = Util.formatDate(cow.getDaymilkdate());
        String chts = cow.getChts();
        String herdName = cow.getHerdname();
        String monthage = cow.getMonthage();
        String dayage = cow.getDayOfCow();
        info_layout.setVisibility(View.VISIBLE);
        // Removing the old rows first keeps a new scan from adding rows below those of the
        // previous cow.
        info_layout.removeAllViews();
        info_layout
                .addRow("管理号:", earTagId, 0.15f, "最近配种:", breedingdate);
        info_layout
                .addRow("牛舍编号:", bargroup, "最近妊检:", pregnantCheckDate);
        info_layout
                .addRow("牛群/胎次:", herdName + " / " + lacz, "最近干奶:", milkingDate);
        info_layout
                .addRow("繁殖状态:", vegname, "最近流产:", abortiondate);
        info_layout
                .addRow("出生日期:", birthday, "最近产犊:", calvingdate);
        info_layout
                .addRow("月龄(日龄):", monthage + "(" + dayage + ")", "产后天数:", chts);
    }
}
