/*
 * Inventory screen: the user sets a barn, an inventory person and a date, and scanned ear tags
 * build a list through CattleScanHelper, by direct listeners and by EventBus events. On save, each
 * tag is looked up in the local CowRecordModel table. Each match becomes a tCowCheckModel carrying
 * the selected ids, the date and the current user's department and user id. The list is serialized
 * with Gson into a JSONArray under "parameters" and posted with CowCheckSaveRequest while a wait
 * dialog shows. Scan events arrive only between registration in initData and unregistration in
 * onDestroy.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CowCheckSaveRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.tCowCheckModel;
import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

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
 * 盘点 — scan ear tags at a barn and perform inventory checking.
 */
public class Cattle extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    /**
     * Shows the chosen inventory person by name; saveRecords turns that name back into an id
     * through operationIdToName.
     */
    @BindView(R.id.sb_setting_operation)
    SettingBar sb_setting_operation;
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;
    @BindView(R.id.sb_setting_cowshed)
    SettingBar sb_setting_cowshed;
    /**
     * Opened in initView; loadLocalData, the scan helper and saveRecords all query through it.
     */
    DbManager database = null;
    /**
     * Filled by loadLocalData. When it is empty, tapping the operation bar shows a toast and opens
     * no picker.
     */
    List<String> operationNames = new ArrayList<>();
    /**
     * The list the cowshed picker always shows. While it is empty, a cowshed tap requests barn
     * groups instead of opening the picker.
     */
    List<String> cowshedNames = new ArrayList<>();
    /**
     * Static, so it is shared by all instances of this activity and replaced on each loadLocalData
     * call.
     */
    private static String[] cownums;
    /* 返回表格列表 */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    TestListAdapter adapter;
    /**
     * The same list instance is given to the adapter and to CattleScanHelper, so scans added by
     * the helper are what saveRecords later iterates.
     */
    List<TestBean> testBeans;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.info_layout)
    InfoView info_layout;

    /**
     * Maps barn id to barn name. saveRecords searches it by name to get the id it sends.
     */
    HashMap<String, String> cowshedIdToName = new HashMap<>();
    /**
     * Maps employee wid to name and is filled from employees with post 18. It is searched by name
     * when saving.
     */
    HashMap<String, String> operationIdToName = new HashMap<>();
    private static Gson gson = new Gson();

    @Override
    protected void initView() {
        // A wrapping row flex layout lets scanned tags flow across several lines.
        CowFlexLayoutManager layoutManager = new CowFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(layoutManager);
        setOnClickListener(R.id.sb_setting_cowshed, R.id.sb_setting_operation, R.id.sb_setting_time,R.id.cattle_save_btn);
        database = DatabaseFactory.getDb(((MyApplication) getContext().getApplicationContext()).getDbConfig());
        // Restores the saved inventory person under the same preference key that the option picker
        // writes when onClick handles the operation bar.
        Util.setSettingBarValue("com.solvelin.newhope.cattle_people",sb_setting_operation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cattle;
    }

    @Override
    protected void initData() {
        // 创建列表适配器对象
        testBeans = new ArrayList<>();
        // The adapter shares testBeans, so changes the helper makes to that list appear after the
        // adapter is refreshed.
        adapter = new TestListAdapter(this,testBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();
        // The date defaults to today until the user picks another.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        loadLocalData();
        // Gives the helper the shared list, adapter and views, with this activity as the listener,
        // so found cows come back through onCowFound.
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, database, this);
        // Registration here pairs with the unregister in onDestroy; without it handleEvent would
        // never receive scan events.
        EventBus.getDefault().register(this);
    }

    /**
     * Two independent try blocks, so a failure while loading cow numbers still lets the employee
     * list load. Exceptions are swallowed, leaving the autocomplete or operationNames empty.
     */
    public void loadLocalData() {
        try {
            List ls = database.findAll(CowRecordModel.class);
            // The array is sized to the number of local cow records, one number per record.
            cownums = new String[ls.size()];
            for (int i = 0; i < ls.size(); i++) {
                cownums[i] = ((CowRecordModel) ls.get(i)).getCownum();
            }
            DropdownAdapter<String> numAdapter = new DropdownAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, cownums);
            regexEditText.setAdapter(numAdapter);
        } catch (Exception ignored) {}

        // 加载盘点人员列表（岗位=18）
        try {
            List<TMobilePubEmployees> emps = database.selector(TMobilePubEmployees.class)
                    .where("post", "=", "18")
                    .findAll();
            // Each employee adds its name to the picker list and its wid-to-name pair to the
            // lookup map.
            for (int i = 0; i < emps.size(); i++) {
                operationNames.add(emps.get(i).getEname());
                operationIdToName.put(emps.get(i).getWid(), emps.get(i).getEname());
            }
        } catch (Exception ignored) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // Runs on the main thread and passes each scan event to the helper with the same shared
        // list, views and listener used in setupListeners.
        CattleScanHelper.getInstance().onEarTagEvent(carrier, database, testBeans, this, regexEditText, adapter, cattle_num, this);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cattle_save_btn:
                saveRecords();
                break;
            case R.id.sb_setting_cowshed:
                // 加载牛舍数据
                if (cowshedNames.size() <= 0) {
                    // Requests the barn groups for the current user's department and user id; the
                    // response is handed to CowBarnLoadCallback.
                    TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
                    this.loadBarGroups(user.getUserdepart(), user.getUserid());
                } else {
                    // Once names are cached, the picker opens directly with no request.
                    this.showPicker(getDialogHeight(cowshedNames), "请选择牛舍");
                }
                break;
            case R.id.sb_setting_operation:
                if (operationNames.size() == 0) {
                    toast("暂无盘点人");
                    return;
                }
                // Writes the chosen name into the bar and saves it under the key that initView
                // restores from.
                PickerUtils.showOptionPicker(this, sb_setting_operation, operationNames, "com.solvelin.newhope.cattle_people");
                break;
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this, sb_setting_time);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event is delivered to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Checks that barn, person and date are set, then turns the display names into ids. It builds
     * one record per scanned tag that matches a local cow record and uploads them, or shows a
     * toast when none match.
     */
    private void saveRecords() {
        List<tCowCheckModel> cowCheckModels = new ArrayList<>();
        TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
        List<TestBean> beans = testBeans;
        String cowshed = sb_setting_cowshed.getRightText().toString();
        String operation = sb_setting_operation.getRightText().toString();
        String time = sb_setting_time.getRightText().toString();
        try {
            if (StringUtils.isEmpty(cowshed)) {
                toast("牛舍不能为空");
                return;
            }
            if (StringUtils.isEmpty(operation)) {
                toast("盘点人不能为空");
                return;
            }
            if (StringUtils.isEmpty(time)) {
                toast("盘点时间不能为空");
                return;
            }
            String cowshedBarCode = "";
            // The first entry whose name equals the chosen barn supplies the id. If none matches,
            // the initial value is sent unchanged.
            for (Map.Entry<String, String> entry : cowshedIdToName.entrySet()) {
                if (entry.getValue().equals(cowshed)) {
                    cowshedBarCode = entry.getKey();
                    break;
                }
            }
            String operationId = "";
            // This loop has no break, so when several employees share the chosen name, the id of
            // the last one in map iteration order is used.
            for (Map.Entry<String, String> entry : operationIdToName.entrySet()) {
                if (entry.getValue().equals(operation)) {
                    operationId = entry.getKey();
                }
            }
            // A person name with no matching employee entry stops the save here.
            if (StringUtils.isEmpty(operationId.trim())) {
                toast("盘点人错误");
                return;
            }
            // Each scanned tag is looked up locally; an exception on any bean aborts the loop and
            // the whole save.
            for (TestBean bean : beans) {
                // Each scanned tag is matched against cownum in the local table. Tags with no
                // record are skipped by the next line.
                List<CowRecordModel> cowRecordModels = database.selector(CowRecordModel.class)
                        .where("cownum", "=", bean.getTagId())
                        .findAll();
                if (cowRecordModels == null || cowRecordModels.isEmpty()) continue;
                tCowCheckModel model = new tCowCheckModel();
                model.setCheckDate(time);
                model.setCheckPerson(operationId);
                // The cow number comes from the first matching local record, not from the scanned
                // text.
                model.setCowNum(cowRecordModels.get(0).getCownum());
                model.setPubBarId(cowshedBarCode);
                // The farm field takes the logged-in user's department.
                model.setFdCattleId(user.getUserdepart());
                model.setOperater(user.getUserid());
                cowCheckModels.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("盘点数据处理失败");
            return;
        }
        // Uploads only if at least one tag matched; for example, three scans with two local
        // matches send two records.
        if (cowCheckModels.size() > 0) {
            // Gson turns the models into a JSON string, which is reparsed into an org.json
            // JSONArray so it fits the Map<String, JSONArray> under "parameters".
            String jsonString = gson.toJson(cowCheckModels);
            Map<String, JSONArray> jsonMap = new HashMap<>();
            JSONArray ja = null;
            try { ja = new JSONArray(jsonString); } catch (JSONException e) { e.printStackTrace(); }
            jsonMap.put("parameters", ja);
            LogUtils.logDebug("tag", "" + ja);
            uploadRecords(jsonMap, user.getUserid());
        } else {
            toast("没有符合的牛只");
        }
    }

    // Lists longer than 15 entries use the preset height, shorter ones pass 0
    public int getDialogHeight(List<String> targetList) {
        // For example, 20 names return AppConstants.DIALOG_HEIGHT, while 15 names return 0.
        return targetList.size() > 15 ? AppConstants.DIALOG_HEIGHT : 0;
    }

    /**
     * The picker always lists cowshedNames, in select mode 1, at the given height.
     */
    public void showPicker(int height, String title) {
        // The height from getDialogHeight is passed to the builder, and each pick is handled by a
        // new CowshedPickerListener.
        new PickerDialog.Builder(this, height)
                .setTitle(title)
                .setList(cowshedNames)
                .setSelectMode(1)
                .setListener(new CowshedPickerListener(this))
                .show();

    }

    public void loadBarGroups(String fdCattleId, String userId) {
        // Sends a GET for the barn list, filtered by user id and department.
        RequestManager.get(getContext()).api(new PubBarMessRequest().setUserId(userId).setFdCattleId(fdCattleId)).request(new CowBarnLoadCallback(this, this));
    }

    void uploadRecords(Map<String, JSONArray> paramsMap, String userId) {
        // The wait dialog is shown before the request and passed to CowSubmitCallback with this
        // activity.
        BaseDialog dialog = new WaitDialog.Builder(getContext())
                .setMessage(getString(R.string.common_upload))
                .show();
        RequestManager.post(getContext()).api(new CowCheckSaveRequest(userId).setTCowCheck(paramsMap)).request(new CowSubmitCallback(this, Cattle.this, dialog));
    }

    @Override
    public void onCowFound(CowRecordModel entity, String ss) {
        entity.getFdcattleid();
        String fdCowIde = entity.getFdCowId();
        String cowid = entity.getWid();
        String BarGroupe = entity.getBargroup();
        // Dates are formatted with Util.formatDate before they are displayed; the other fields are
        // shown as stored.
        String birthDay = Util.formatDate(entity.getBirthDay());
        String express = entity.getVegname();
        String ChangeOfCattleDate = Util.formatDate(entity.getBreedingdate());
        String GestationDate = Util.formatDate(entity.getGestationdate());
        String AbortionDate = Util.formatDate(entity.getAbortiondate());
        String CalvingDate = Util.formatDate(entity.getCalvingdate());
        String DayMilkDate = Util.formatDate(entity.getDaymilkdate());
        String ProductionDate = entity.getLactation();
        String mortherCownum = entity.getChts();
        String herdName = entity.getHerdname();
        String ageMonth = entity.getMonthage();
        String ageDay = entity.getDayOfCow();
        // The panel is made visible and cleared first, so each new scan replaces the previous
        // cow's rows instead of adding to them.
        info_layout.setVisibility(View.VISIBLE);
        info_layout.removeAllViews();
        /* 牛只基本信息 */
        info_layout.addRow("管理号:", ss, 0.15f, "最近配种:", ChangeOfCattleDate);
        info_layout.addRow("牛舍编号:", BarGroupe, "最近妊检:", GestationDate);
        // Combines herd and lactation, for example "A / 2".
        String group = herdName + " / " + ProductionDate;
        info_layout.addRow("牛群/胎次:", group, "最近干奶:", DayMilkDate);
        info_layout.addRow("繁殖状态:", express, "最近流产:", AbortionDate);
        info_layout.addRow("出生日期:", birthDay, "最近产犊:", CalvingDate);
        // Month age and day age are combined, for example "12" and "365" give "12(365)".
        String date = ageMonth + "(" + ageDay + ")";
        info_layout.addRow("月龄(日龄):", date, "产后天数:", mortherCownum);
    }
}
