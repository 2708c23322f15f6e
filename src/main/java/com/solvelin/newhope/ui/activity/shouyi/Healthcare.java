/*
 * Screen that records a care entry for a batch of scanned cows. Cow numbers come from typing with
 * local-database autocomplete, from CattleScanHelper listeners, or from ear-tag EventBus events.
 * All of these fill testBeans, which the flex grid adapter shows. Vet names come from the local
 * database, and prescriptions are requested from the server on start. Saving checks the four form
 * fields and maps the chosen vet and prescription names back to their ids. It then builds one
 * HealthcareModel per cow from its local record, wraps them as a JSON array under "parameters" and
 * posts them with a wait dialog that HealthcareSubmitCallback receives.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;
import app.support.PickerUtils;
import app.util.StringUtils;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import app.net.http.RequestManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CflcRequest;
import com.solvelin.newhope.http.request.PartumCareSaveRequest;
import com.solvelin.newhope.http.request.YpListRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CflcBean;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.HealthcareModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.YpBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.solvelin.newhope.ui.dialog.ListDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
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

public final class Healthcare extends MyActivity
        implements CattleScanHelper.OnCowFoundListener {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.sb_setting_cf)
    SettingBar sb_setting_cf;
    @BindView(R.id.sb_setting_hlrq)
    SettingBar sb_setting_hlrq;
    @BindView(R.id.sb_setting_sy)
    SettingBar sb_setting_sy;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.et_login_tw)
    ClearEditText et_login_tw;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.yp_layout)
    LinearLayout yp_layout;
    /**
     * The same list object is shared by the adapter and CattleScanHelper, so adding or clearing
     * cows through either one changes what the grid shows and what save submits.
     */
    List<TestBean> testBeans;
    TestListAdapter adapter;
    DbManager db = null;
    private TSysMobileUser user;
    List<String> employeeNames = new ArrayList<>();
    /**
     * Keyed by employee wid with the name as value, so save has to scan the values to turn the
     * chosen name back into a wid.
     */
    HashMap<String, String> employeeNameMap = new HashMap<>();
    /**
     * Searched at save time to turn the chosen prescription name into its lcid.
     */
    List<CflcBean> cflcList = new ArrayList<>();
    List<String> prescriptions = new ArrayList<>();
    List<String> selected = new ArrayList<>();
    List<YpBean> medicines = new ArrayList<>();
    private static String[] cownums;
    
    /**
     * 防止快速点击
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_cf:
                // With no prescription names loaded, a toast is shown in place of the chooser.
                if (prescriptions.size() == 0) {
                    toast("暂无处方数据");
                } else {
                    new ListDialog.ListDialogBuilder(this)
                            .setGravity(Gravity.CENTER)
                            .setList(prescriptions)
                            .setListener(new HealthcareCflcListener(this))
                            .show();
                }
                break;
            case R.id.sb_setting_hlrq:
                PickerUtils.showDatePicker(this, sb_setting_hlrq);
                break;
            case R.id.sb_setting_sy:
                PickerUtils.showOptionPicker(this, sb_setting_sy, employeeNames);
                break;
            case R.id.healthCare_save_btn:
                saveRecords();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        user = ((MyApplication) getApplication()).getCurrentUser();
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        // The nurse date starts as today, so it passes the empty check unless the user clears it.
        sb_setting_hlrq.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();
        loadLookupData();
        // db is passed in here, so initView must already have opened it by the time initData runs.
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans,
                btn_login_commit, cattle_num, regexEditText, db, this);
        EventBus.getDefault().register(this);
        // The user's department id is sent as the request's cattle id to load the prescription
        // list.
        loadCflcList(user.getUserdepart());
    }

    @Override
    protected void initView() {
        HealthcareFlexLayoutManager manager = new HealthcareFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(manager);
        setOnClickListener(R.id.sb_setting_cf, R.id.sb_setting_hlrq,R.id.sb_setting_sy,R.id.healthCare_save_btn);
        // The database opened here is used by the lookups, the scan helpers and the per-cow
        // queries during save.
        db = DatabaseFactory.getDb(((MyApplication)getContext().getApplicationContext()).getDbConfig());
        // 自动填入传入的管理号
        String cowNum = getIntent().getStringExtra("cownum");
        if (cowNum != null && !cowNum.isEmpty()) {
            regexEditText.setText(cowNum);
        }
        // gdStyle is sent with the save request; a missing extra becomes "" so the request never
        // gets null.
        this.gdStyle = getIntent().getStringExtra("gdStyle");
        if (this.gdStyle == null) this.gdStyle = "";
    }

    public void loadLookupData() {
        try {
            List<CowRecordModel> models = db.findAll(CowRecordModel.class);
            // The array is sized to the row count, so each stored cow record gives one
            // autocomplete entry.
            cownums = new String[models.size()];
            for (int i = 0; i < models.size(); i++) {
                cownums[i] = models.get(i).getCownum();
            }
            DropdownAdapter<String> adapter1 = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cownums);
            regexEditText.setAdapter(adapter1);
        } catch (Exception e) {
        }
        try {
            // Only employees whose post column equals "13" are offered as vets; a name held by two
            // employees appears twice in the picker list.
            List<TMobilePubEmployees> emps = db.selector(TMobilePubEmployees.class).where("post", "=", "13").findAll();
            for (int i = 0; i < emps.size(); i++) {
                employeeNames.add(emps.get(i).getEname());
                employeeNameMap.put(emps.get(i).getWid(), emps.get(i).getEname());
            }
        } catch (Exception e) {
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_healthcare;
    }

    public void loadCflcList(String cflcid) {
        RequestManager.get(getContext())
                .api(new CflcRequest().setFdCattleid(cflcid).setUserId(user.getUserid()))
                .request(new HealthcareCflcCallback(this, this));
    }

    public void loadDrugList(String cflcid) {
        RequestManager.get(getContext())
                .api(new YpListRequest(cflcid, user.getUserid()))
                .request(new DrugListCallback(this, this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        CattleScanHelper.getInstance().onEarTagEvent(eventBusCarrier, db, testBeans, this, regexEditText, adapter, cattle_num, this);
    }

    /**
     * 保存记录
     */
    private void saveRecords() {
        // 获取表格所有数据
        List<TestBean> beans = testBeans;
        //把数据加载到列表中
        List<HealthcareModel> medicinRecordModels = new ArrayList<HealthcareModel>();
        String tw = et_login_tw.getText().toString();
        String hlrq = sb_setting_hlrq.getRightText().toString();
        String cflc = sb_setting_cf.getRightText().toString();
        String sy = sb_setting_sy.getRightText().toString();
        try {
            // The fields are checked in order (temperature, date, prescription, vet), and the
            // first empty one shows its toast and stops the save.
            if (StringUtils.isEmpty(tw)) {
                toast("体温不能为空");
                return;
            } else if (StringUtils.isEmpty(hlrq)) {
                toast("护理日期不能为空");
                return;
            } else if (StringUtils.isEmpty(cflc)) {
                toast("处方不能为空");
                return;
            } else if (StringUtils.isEmpty(sy)) {
                toast("兽医不能为空");
                return;
            }
            String symc = "";
            String cfbh = "";
            // Every entry is scanned, so if two wids share the chosen name the last one visited
            // wins; with no match symc stays "".
            for (HashMap.Entry<String, String> entry : employeeNameMap.entrySet()) {
                if (entry.getValue().equals(sy)) {
                    symc = entry.getKey();
                }
            }
            // As with the vet, the last prescription whose name matches supplies the lcid, and no
            // match leaves cfbh empty.
            for (CflcBean cflcBean : cflcList) {
                if (cflc.equals(cflcBean.getCflc())) {
                    cfbh = cflcBean.getLcid();
                }
            }
            for (TestBean bean : beans) {
                String cowBreedId = "";
                String fdCattleId = "";
                String cowNum = bean.getTagId();
                // findAll may return an empty list for an unknown tag, which makes get(0) throw.
                // The catch below then stops the save, and nothing is submitted.
                List<CowRecordModel> cowRecordModels = db.selector(CowRecordModel.class).where("cownum", "=", cowNum).findAll();
                // A null result skips this cow without failing the batch.
                if (cowRecordModels != null) {
                    if(cowRecordModels.get(0).getBreedingdate()!=null){
                        cowBreedId = cowRecordModels.get(0).getBreedingdate();
                    }
                    fdCattleId = cowRecordModels.get(0).getFdcattleid();
                } else {
                    continue;
                }
                HealthcareModel healthcareModel = new HealthcareModel();
                healthcareModel.setFdCattleId(fdCattleId);
                healthcareModel.setFdCowId(cowRecordModels.get(0).getWid());
                // A lactation value that is not an integer throws, and the catch below then aborts
                // the whole batch.
                healthcareModel.setLactation(Integer.parseInt(cowRecordModels.get(0).getLactation()));
                healthcareModel.setVeterinarian(symc);
                healthcareModel.setCalvingDate(cowRecordModels.get(0).getCalvingdate());
                healthcareModel.setNurseDate(hlrq);
                healthcareModel.setTemperature(tw);
                healthcareModel.setLcid(cfbh);
                if (user!=null){
                    healthcareModel.setOperater(user.getUserid());
                }else {
                    healthcareModel.setOperater("");
                }

                healthcareModel.setOperateDate(PickerUtils.getCurrentTime());
                medicinRecordModels.add(healthcareModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("牛只数据有误，未提交");
            return;
        }
        // 数量验证
        if ((medicinRecordModels == null || medicinRecordModels.size() <= 0) && (medicinRecordModels == null || medicinRecordModels.size() <= 0)) {
            toast("没有符合的牛只");
        } else {
            // The models are turned into JSON with Gson and parsed back so the map holds a
            // JSONArray; for two cows this is an array of two objects under "parameters".
            String parameters = new Gson().toJson(medicinRecordModels);
            // 将key为parameters和value为data转什么的加入到map里
            Map<String, JSONArray> map = new HashMap<>();
            JSONArray data = null;
            try {
                data = new JSONArray(parameters);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("parameters", data);
            uploadParameters(map, user.getUserid());
        }
    }

    void uploadParameters(Map<String, JSONArray> parameter, String userId) {
        //显示等待弹窗
        BaseDialog dialog = new WaitDialog.Builder(getContext())
                .setMessage(getString(R.string.common_upload))
                .show();

        RequestManager.post(getContext())
                .api(new PartumCareSaveRequest(userId)
                        .setGdStyle(gdStyle)
                        .setTVetPartumCares(parameter))
                .request(new HealthcareSubmitCallback(this, this, dialog));
    }

    /**
     * CattleScanHelper.OnCowFoundListener 回调实现：显示信息栏
     */
    @Override
    public void onCowFound(CowRecordModel model, String tagId) {
        String fdCattleId = model.getFdcattleid();
        String fdCowId = model.getFdCowId();
        String wid = model.getWid();

        // 牛舍编号
        String barGroup = model.getBargroup();
        // 胎次
        String lactation = model.getLactation();
        // 出生日期
        String birthday = model.getBirthDay();
        birthday = Util.formatDate(birthday);
        // 繁殖状态
        String veg = model.getVegname();
        //最近配种日期
        String breedingDate = model.getBreedingdate();
        breedingDate = Util.formatDate(breedingDate);
        //最近妊检
        String gestationDate = model.getGestationdate();
        gestationDate = Util.formatDate(gestationDate);
        //最近流产
        String abortionDate = model.getAbortiondate();
        abortionDate = Util.formatDate(abortionDate);
        //最近产犊
        String calvingDate = model.getCalvingdate();
        calvingDate = Util.formatDate(calvingDate);
        //最近干奶
        String dryMilk = model.getDaymilkdate();
        dryMilk = Util.formatDate(dryMilk);
        // 产后天数
        String chts = model.getChts();
        String ngr = model.getHerdname();
        String age = model.getMonthage();
        String bir_day = model.getDayOfCow();

        info_layout.setVisibility(View.VISIBLE);
        // Old rows are removed first so repeated scans replace the panel and do not stack rows.
        info_layout.removeAllViews();
        info_layout.addRow("管理号:", tagId, 0.15f,"最近配种:", breedingDate);
        info_layout.addRow("牛舍编号:", barGroup, "最近妊检:", gestationDate);
        // Herd and lactation share one cell, for example herd "A" and lactation "2" show as "A /
        // 2".
        ngr = ngr + " / " + lactation;
        info_layout.addRow("牛群/胎次:", ngr, "最近干奶:", dryMilk);
        info_layout.addRow("繁殖状态:", veg, "最近流产:", abortionDate);
        info_layout.addRow("出生日期:", birthday,"最近产犊:", calvingDate);
        // Month age is followed by the day value in brackets, for example "14" and "420" give
        // "14(420)".
        bir_day = age + "(" + bir_day + ")";
        info_layout.addRow("月龄(日龄):", bir_day, "产后天数:", chts);
    }

    private String gdStyle = "";

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in initData, so no events reach this screen once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
