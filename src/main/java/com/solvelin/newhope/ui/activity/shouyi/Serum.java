/*
 * Registers calf serum measurements for one or more scanned cows and uploads them. initView sets
 * up the list, the click targets, the database handle and the remembered measurer. initData builds
 * the shared selected-cow list and adapter, loads cow numbers and measurer names from the local
 * database, and hands the list, input box and button to CattleScanHelper, which also gets ear-tag
 * events through handleEvent. When a cow is found, onCowFound fills the info panel and the birth
 * date bar. Saving runs submitSerum, which validates the fields, turns the measurer name into an
 * id, builds one record per cow found locally and posts them through uploadParameters.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;

import app.ui.adapter.TestListAdapter;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CalfSerumRegistSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.tCowCalfSerumRegistModel;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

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
 * Passes itself to CattleScanHelper as the OnCowFoundListener in both initData and handleEvent, so
 * lookups started from typing or from ear-tag events both report back through onCowFound.
 */
public class Serum  extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    /**
     * Assigned in initView; the queries in loadSpinnerData and submitSerum and the helper calls in
     * initData and handleEvent all go through it.
     */
    DbManager dbManager = null;

    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;

    @BindView(R.id.sb_setting_qualified_status)
    SettingBar sb_setting_qualified_status;

    @BindView(R.id.sb_setting_weight)
    ClearEditText sb_setting_weight;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;

    @BindView(R.id.sb_setting_cdjd)
    SettingBar sb_setting_cdjd;

    /**
     * The selected cows. The same list instance is given to the adapter and to CattleScanHelper,
     * so cows the helper adds are both shown and iterated by submitSerum, which matches each
     * getTagId() against the cownum column.
     */
    List<TestBean> testBeans;

    @BindView(R.id.info_layout)
    InfoView info_layout;
    TestListAdapter adapter;

    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    private static Gson gson = new Gson();
    /**
     * Rebuilt on every loadSpinnerData call, with one entry per CowRecordModel row, and used only
     * as the autocomplete source.
     */
    private static String[] cownums;
    /**
     * Filled in loadSpinnerData without clearing first, and offered by the measurer picker.
     */
    List<String> employeeNames = new ArrayList<>();
    /**
     * Maps employee wid to name; submitSerum searches it in reverse to turn the chosen name back
     * into an id.
     */
    HashMap<String, String> employeeIdNameMap = new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_serum;
    }
    @Override
    protected void initView() {
        NonScrollSerumLayoutManager mLinearLayoutManager = new NonScrollSerumLayoutManager(this,Serum.this,0,1);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        //设置监听器
        setOnClickListener(R.id.sb_setting_time, R.id.sb_setting_people,
                R.id.sb_setting_qualified_status,
                R.id.serum_save_btn);

        // The cast requires the application object to be MyApplication; the database comes from
        // its config.
        dbManager = DatabaseFactory.getDb(((MyApplication)getActivity().getApplicationContext()).getDbConfig());
        Util.setDigitsOnlyInput(regexEditText);
        // Restores the last chosen measurer under the same key that the measurer picker in onClick
        // saves to, so the choice carries over between visits.
        Util.setSettingBarValue("com.solvelin.newhope.serum_people", sb_setting_people);
    }

    @Override
    protected void initData() {
        // Created before the adapter and the helper setup, since both keep a reference to this
        // exact list.
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(Serum.this,testBeans);
        mRecyclerView.setAdapter(adapter);

        // The measurement date defaults to today and can be changed through the date picker.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();
        loadSpinnerData();

        // The helper wires the commit button and input box to look up typed cow numbers, adds
        // matches to testBeans and refreshes the adapter; the Chinese text is its message for
        // going over the two-cow limit.
        CattleScanHelper.getInstance().setupManualListeners(
                this,               // Context
                adapter,            // TestListAdapter
                testBeans,          // List<TestBean>
                btn_login_commit,   // 按钮
                regexEditText,      // 输入框
                dbManager,          // dbManager
                "牛只不能超过2只",    // 超过限制的提示
                this
        );

        // Registered only after the list, adapter and helper are ready, because events go straight
        // to them; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }


    public void loadSpinnerData() {
        try {
            // Any exception in this block, for example from a failed query, is swallowed, and the
            // input box is then left without suggestions.
            List<CowRecordModel> cowRecordModels = dbManager.selector(CowRecordModel.class).findAll();
            cownums = new String[cowRecordModels.size()];
            for (int i = 0; i < cowRecordModels.size(); i++) {
                cownums[i] = cowRecordModels.get(i).getCownum();
            }

            DropdownAdapter<String> autoCompleteAdapter = new DropdownAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, cownums);
            regexEditText.setAdapter(autoCompleteAdapter);
        } catch (Exception e) {
        }

        try {
            // Only employees whose post column equals "13" become selectable measurers; a failure
            // here leaves the picker list empty, so no name can pass the id check in submitSerum.
            List<TMobilePubEmployees> employees = dbManager.selector(TMobilePubEmployees.class).where("post", "=", "13").findAll();

            for (int i = 0; i < employees.size(); i++) {
                employeeNames.add(employees.get(i).getEname());
                employeeIdNameMap.put(employees.get(i).getWid(),employees.get(i).getEname());
            }
        } catch (Exception e) {
        }
    }

    void submitSerum(){
        //得到TCowCalfSerumRegistModel包
        List<tCowCalfSerumRegistModel> mList = new ArrayList<>();
        String           birthDate               = sb_setting_cdjd.getRightText().toString();
        String           measureDate             = sb_setting_time.getRightText().toString();
        String           measureResult           = sb_setting_weight.getText().toString();
        String           measureMan              = sb_setting_people.getRightText().toString();
        // Starts empty so that a name with no match in employeeIdNameMap fails the check below.
        String           measureManId              = "";
        String           qualifiedStatus         = sb_setting_qualified_status.getRightText().toString();
        // A NumberFormatException from parsing the result is reported and nothing is uploaded.
        // Any other exception inside this block shows "保存失败", and nothing is uploaded either.
        try{
            // 第一步：校验数据是否完整
            int size = testBeans.size();
            // Checks run in a fixed order and only the first failure is shown, e.g. no cows
            // selected and no result entered gives only "请选择牛只".
            if (size <= 0){
                toast("请选择牛只");
                return;
            }
            //检查出生日期
            if (StringUtils.isEmpty(birthDate)) {
                toast("出生日期不能为空");
                return;
            }
            //检查测定时间
            if (StringUtils.isEmpty(measureDate)) {
                toast("测定日期不能为空");
                return;
            }
            //检查测定结果
            if (StringUtils.isEmpty(measureResult)) {
                toast("测定结果不能为空");
                return;
            }
            //检查测定人
            if (StringUtils.isEmpty(measureMan)) {
                toast("测定人不能为空");
                return;
            }
            // 检查合格状态
            if (StringUtils.isEmpty(qualifiedStatus)) {
                toast("合格状态不能为空");
                return;
            }

            // There is no break, so if two employees share a name, the last match in HashMap
            // iteration order decides the id.
            for (Map.Entry<String, String> entry : employeeIdNameMap.entrySet()) {
                if (entry.getValue().equals(measureMan)) { // 根据value查找键
                    measureManId = entry.getKey();
                }
            }
            if (StringUtils.isEmpty(measureManId.trim())) {
                toast("测定人错误");
                return;
            }

            // Cows with no local record are skipped without a message; if that leaves mList empty,
            // "没有符合的牛只" is shown instead of uploading.
            for (TestBean bean : testBeans) {
                List<CowRecordModel> cows = dbManager.selector(CowRecordModel.class).where("cownum", "=", bean.getTagId()).findAll();
                if (cows != null && !cows.isEmpty()) {
                    tCowCalfSerumRegistModel resist = new tCowCalfSerumRegistModel();
                    // Birth date, cattle id and cow id come from the database row; the birth date
                    // bar is only checked for being non-empty.
                    resist.setFdCattleId(cows.get(0).getFdcattleid());
                    resist.setFdCowId(cows.get(0).getWid());
                    resist.setBirthDate(Util.formatDate(cows.get(0).getBirthDay()));
                    resist.setMeasureDate(measureDate);
                    // A non-numeric result such as "12.5a" throws here and ends the loop. It is
                    // reported as a validation error and nothing is uploaded.
                    resist.setMeasureResult(Double.parseDouble(measureResult));
                    resist.setMeasureMan(measureManId);
                    resist.setOperateDate(PickerUtils.getCurrentTime());
                    // Read again for each cow; with no current user the operator is sent as an
                    // empty string.
                    TSysMobileUser user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
                    if (user != null){
                        resist.setOperater(user.getUserid());
                    }else{
                        resist.setOperater("");
                    }
                    // Only the exact text "合格" gives 1; anything else, including "不合格" from the
                    // picker, gives 0.
                    if (qualifiedStatus.equals("合格")){
                        resist.setQualified(1);
                    }else{
                        resist.setQualified(0);
                    }
                    mList.add(resist);
                }
            }
        }catch (NumberFormatException e){
            toast("测定结果格式错误");
            return;
        }catch (Exception e){
            toast("保存失败");
            return;
        }
        // 上传数据
        if (mList.size() >0) {
            // The list is serialized with Gson and parsed back into a JSONArray so the request
            // gets JSON values; if that parse fails, a null array is put under "parameters" and
            // still uploaded.
            String njsonStr = gson.toJson(mList);
            Map<String, JSONArray> parameters = new HashMap<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(njsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            parameters.put("parameters", jsonArray);
            // Like the loop above, a missing user is sent as an empty id.
            TSysMobileUser currentUser = ((MyApplication) getApplication()).getCurrentUser();
            uploadParameters( currentUser != null ? currentUser.getUserid() : "", "android", parameters);
        }else{
            toast("没有符合的牛只");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier mCarrier) {
        // All ear-tag handling is delegated, with the same list, adapter, input box and listener
        // used in initData, so scanned cows land in the same selection.
        CattleScanHelper.getInstance().onEarTagEventQuiet(mCarrier,dbManager,testBeans,Serum.this,regexEditText,adapter,this);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this, sb_setting_time);
                break;
            case R.id.sb_setting_people:
                // Passing the preference key stores the pick, which initView reads back on the
                // next visit.
                PickerUtils.showOptionPicker(this, sb_setting_people,employeeNames,"com.solvelin.newhope.serum_people");
            break;
            case R.id.sb_setting_qualified_status:
                // The two choices built here are the only values the qualified check in
                // submitSerum is written for.
                List<String> mm = new ArrayList<>();
                mm.add("合格");
                mm.add("不合格");
                PickerUtils.showOptionPicker(this, sb_setting_qualified_status,mm);
            break;
            case R.id.serum_save_btn:// 上传数据
                submitSerum();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the views after the screen
        // starts tearing down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    // 数据上传代码段
    void uploadParameters(String userId,String application,Map<String, JSONArray> parameters){
        // 显示等待对话框
        BaseDialog waitDialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();

        // 提交请求
        RequestManager.post(getActivity()).api(new CalfSerumRegistSaveRequest(userId).setTCowCalfSerumRegists(parameters))
                .request(new DismissingRequestCallback(this, this, waitDialog));
    }

    /**
     * Called by CattleScanHelper for each cow it finds. Setting sb_setting_cdjd here is what lets
     * the birth date check in submitSerum pass.
     */
    @Override
    public void onCowFound(CowRecordModel foundCow,String scannedCow) {

        String cattleId     = foundCow.getFdcattleid();
        String cowId        = foundCow.getFdCowId();
        String cowNum       = foundCow.getWid();
        String cowBarn      = foundCow.getBargroup(); // 牛舍
        String lact         = foundCow.getLactation();
        String birthday     = foundCow.getBirthDay();
        String  birthDay     = Util.formatDate(birthday);
        String repro        = foundCow.getVegname();
        String lastFdDate   = foundCow.getBreedingdate();

        String breedingDate   = Util.formatDate(lastFdDate);
        String lastSwDate    = foundCow.getGestationdate();
        String gestationDate = Util.formatDate(lastSwDate);
        String lastLcDate   = foundCow.getAbortiondate();
        String abortionDate = Util.formatDate(lastLcDate);
        String lastCCDate   = foundCow.getCalvingdate();
        String calvingDate = Util.formatDate(lastCCDate);
        String lastGNDate  = foundCow.getDaymilkdate();
        String daymilkdate     = Util.formatDate(lastGNDate);
        String baoheri     = foundCow.getChts();
        String shengqun    = foundCow.getHerdname();
        String monthage   = foundCow.getMonthage();
        String dayOfCow     = foundCow.getDayOfCow();

        info_layout.setVisibility(View.VISIBLE);
        // Old rows are removed first so a second scan replaces the panel instead of adding six
        // more rows below it.
        info_layout.removeAllViews();
        sb_setting_cdjd.setRightText(birthDay);

        // The number as scanned or typed is shown as the management number, not a field of the
        // record.
        info_layout.addRow("管理号:", scannedCow, 0.15f, "最近配种:", breedingDate);
        info_layout.addRow("牛舍编号:", cowBarn, "最近妊检:", gestationDate);
        // Herd and lactation share one cell, e.g. herd "A2" and lactation "3" show as "A2 / 3".
        String cowLactation = shengqun + " / " + lact;
        info_layout.addRow("牛群/胎次:", cowLactation,  "最近干奶:", daymilkdate);

        info_layout.addRow("繁殖状态:", repro, "最近流产:", abortionDate);

        info_layout.addRow("出生日期:", birthDay,"最近产犊:",calvingDate);

        // Month age with day age in brackets, e.g. "14" and "425" show as "14(425)".
        String age = monthage+"("+dayOfCow+")";
        info_layout.addRow("月龄(日龄):", age,
                "产后天数:", baoheri);
    }
}
