/*
 * Moves a set of cows to another barn group and posts the move to the server. Cows are gathered as
 * tags in cowTags and shown in a wrapping flex RecyclerView. CattleScanHelper gets that same list,
 * its adapter and the input views at setup and on each EventBus ear-tag event, and calls
 * onCowFound to show the last found cow. Picker data comes from the local database (cow numbers,
 * post-16 employees, transfer causes) and, on the first barn tap, from the server via
 * BarGroupLoadCallback. submitTransfer validates the form, maps picked names back to ids, builds
 * one move record per cow and passes the JSON to postTransfer.
 */
package com.solvelin.newhope.ui.activity.pub;

import android.annotation.SuppressLint;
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

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.http.request.MoveBarSaveRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.tCowMoveBarModel;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 转舍
 */
public class Transferhouse extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.zrs)
    SettingBar zrs;
    @BindView(R.id.zsrq)
    SettingBar zsrq;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.zsyy)
    SettingBar zsyy;
    @BindView(R.id.zszxr)
    SettingBar zszxr;

    /**
     * Set in initView; read by loadDropdownData, submitTransfer and the scan helper calls.
     */
    DbManager db = null;
    private static String[] cowNums;
    /**
     * Picker labels only; employeeIdNames maps each employee wid to its name so submitTransfer can
     * turn the picked name back into an id.
     */
    List<String> employeeNames = new ArrayList<>();
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * While empty, tapping the barn row requests barn groups instead of opening a picker. hutNames
     * maps a barn key to its display name and is searched by value in submitTransfer.
     */
    List<String> barNames = new ArrayList<>();
    HashMap<String, String> hutNames = new HashMap<>();
    /**
     * Maps cause code (zdbm) to cause name (zdmc); causeNames keeps the same names in database
     * order for the fallback picker.
     */
    HashMap<String, String> turnCauses = new HashMap<>();
    List<String> causeNames = new ArrayList<>();
    HashMap<String, String> employeeIdNames = new HashMap<>();
    /**
     * Created in initData and handed by reference to the adapter and CattleScanHelper, so all
     * three see the same additions.
     */
    List<TestBean> cowTags;
    TestListAdapter adapter;

    /**
     * Taken from the launching intent and replaced with "" when absent, so the save request always
     * gets a non-null value.
     */
    private String gdStyle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transferhouse;
    }

    @Override
    protected void initData() {

        // Must exist before the adapter and the scan helper receive it.
        cowTags = new ArrayList<>();

        //  标签初始化
        adapter = new TestListAdapter(this, cowTags);
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();

        // The transfer date defaults to the current date followed by the current time, separated
        // by a space.
        zsrq.setRightText(PickerUtils.getCurrentDate() + " " + PickerUtils.getTime());

        //  初始化数据
        loadDropdownData();

        // 设置耳标扫描监听
        CattleScanHelper.getInstance().setupListeners(this,
                adapter,
                cowTags,
                btn_login_commit,
                cattle_num,
                regexEditText,
                db,
                this);
        //  注册eventBus
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        // 设置流式布局
        NonScrollFlexLayoutManager flexboxLayoutManager = new NonScrollFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);

        // 添加点击事件
        setOnClickListener(R.id.zrs, R.id.zsrq, R.id.zszxr, R.id.zsyy, R.id.transferHouse_save_btn);
        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());

        //  获取传递的牛号
        String cownum = getIntent().getStringExtra("cownum");
        // Prefills the cow-number box only when the caller passed a non-empty number.
        if (null != cownum && !cownum.isEmpty()) {
            regexEditText.setText(cownum);
        }
        gdStyle = getIntent().getStringExtra("gdStyle");
        if (gdStyle == null)
            gdStyle = "";

        //  设置默认值
        Util.setSettingBarValue("com.solvelin.newhope.transferhouse_people", zszxr);
    }

    /**
     * Lists of up to 15 items give 0, and 16 or more give AppConstants.DIALOG_HEIGHT; for example,
     * 20 barns yield DIALOG_HEIGHT and 10 yield 0.
     */
    public int getDialogHeight(List<String> data){
        int height = 0;
        if (data.size() > 15) {
            height = AppConstants.DIALOG_HEIGHT;
        }
        return height;
    }


    /**
     * Each of the three queries has its own try block, so one failing leaves the others filled;
     * the lists are appended to without clearing.
     */
    public void loadDropdownData() {
        try {
            //  获取所有牛号
            List<CowRecordModel> cowNumData = db.findAll(CowRecordModel.class);
            String[] data = new String[cowNumData.size()];
            for (int i = 0; i < cowNumData.size(); i++) {
                data[i] = cowNumData.get(i).getCownum();
            }
            cowNums = data;
            //  初始化牛号联想
            DropdownAdapter<String> adapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(adapter);
        } catch (Exception ignored) {
        }

        try {
            //  获取员工信息
            List<TMobilePubEmployees> employees = db.selector(TMobilePubEmployees.class).where("post", "=", "16").findAll();
            for (int i = 0; i < employees.size(); i++) {
                //  组装对话框
                employeeNames.add(employees.get(i).getEname());
                employeeIdNames.put(employees.get(i).getWid(), employees.get(i).getEname());
            }

        } catch (Exception ignored) {
        }

        try {
            //  获取转舍原因
            List<TSysCodeSaveData> employees = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "turn_cause").findAll();
            for (int i = 0; i < employees.size(); i++) {
                //  组装对话框
                String name = employees.get(i).getZdmc();
                String value = employees.get(i).getZdbm();
                LogUtils.logDebug("tag", "name:" + name + " zdbm:" + value);
                causeNames.add(name);
                turnCauses.put(value, name);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Checks run in order (cows, barn, reason, executor, date), and the first failure shows its
     * toast and returns before anything is built or sent.
     */
    void submitTransfer() {
        TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
        List<tCowMoveBarModel> models = new ArrayList<>();
        List<TestBean> arr = cowTags;
        String barGroup = zrs.getRightText().toString();
        String date = zsrq.getRightText().toString();
        String reason = zsyy.getRightText().toString();
        String people = zszxr.getRightText().toString();
        if (arr.size() <= 0) {
            toast("请选择牛只");
            return;
        }
        if (StringUtils.isEmpty(barGroup)) {
            toast("牛舍不能为空");
            return;
        }
        if (StringUtils.isEmpty(reason)) {
            toast("转舍原因不能为空");
            return;
        }
        if (StringUtils.isEmpty(people)) {
            toast("转舍执行人不能为空");
            return;
        }
        if (StringUtils.isEmpty(date)) {
            toast("转舍日期不能为空");
            return;
        }

        // If any selected cow already has the chosen barn name, the whole transfer is refused, not
        // just that cow.
        for (TestBean bean : cowTags) {
            if (barGroup.equals(bean.getBarName())) {
                toast(bean.getTagId() + "号牛已经在该牛舍");
                return;
            }
        }

        String person = "";
        // Reverse lookup by name: the key stays "" when the name is not in the list, and when
        // names repeat, the last match in HashMap iteration order wins.
        for (Map.Entry<String, String> entry : employeeIdNames.entrySet()) {
            if (entry.getValue().equals(people)) {
                person = entry.getKey();
            }
        }
        if (StringUtils.isEmpty(person.trim())) {
            toast("转舍执行人错误");
            return;
        }

        try {
            for (TestBean bean : arr) {
                // findAll may return an empty list; such cows are skipped and the loop goes on.
                List<CowRecordModel> records = db.selector(CowRecordModel.class).where("cownum", "=", bean.getTagId()).findAll();
                if (records != null && !records.isEmpty()) {
                    tCowMoveBarModel moveBarModel = new tCowMoveBarModel();
                    // When several records share a cow number, the first one returned supplies the
                    // farm, cow and current barn ids.
                    moveBarModel.setFdCattleId(records.get(0).getFdcattleid());
                    moveBarModel.setFdCowId(records.get(0).getWid());
                    moveBarModel.setBarGroup(records.get(0).getBarGroupWid());
                    String key = "";
                    // Reverse lookup from the barn name to its key; turnHut stays "" when nothing
                    // matches.
                    for (Map.Entry<String, String> entry : hutNames.entrySet()) {
                        if (entry.getValue().equals(barGroup)) {
                            key = entry.getKey();
                        }
                    }
                    moveBarModel.setTurnHut(key);
                    moveBarModel.setTurnDate(date);
                    // causeKey stays 0 when no cause name matches. A non-numeric code throws here,
                    // and the catch below reports it as a save failure.
                    int causeKey = 0;
                    for (Map.Entry<String, String> entry : turnCauses.entrySet()) {
                        if (entry.getValue().equals(zsyy.getRightText().toString())) {
                            causeKey = Integer.parseInt(entry.getKey());
                        }
                    }
                    moveBarModel.setTurnCause(causeKey);
                    moveBarModel.setTrunUpMan(person);
                    // turnDate is the date the user picked, while operateDate is the time of
                    // submission.
                    moveBarModel.setOperateDate(PickerUtils.getCurrentTime());
                    if (user != null) {
                        moveBarModel.setOperater(user.getUserid());
                    } else {
                        moveBarModel.setOperater("");
                    }
                    models.add(moveBarModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("保存失败");
            return;
        }

        // Empty when none of the tagged cows was found in the local table.
        if (models.size() > 0) {
            // The list is serialized with Gson, re-parsed into an org.json JSONArray and sent
            // under the "parameters" key.
            String listString = gson.toJson(models);
            Map<String, JSONArray> stringObjectMap = new HashMap<>();
            JSONArray array = null;
            try {
                array = new JSONArray(listString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            stringObjectMap.put("parameters", array);
            LogUtils.logDebug("tag", "" + array);

            //  调用转舍信息上传
            postTransfer(stringObjectMap, user != null ? user.getUserid() : "");
        } else {
            //  校验失败
            toast("没有符合的牛只");
        }
    }

    private static Gson gson = new Gson();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier str) {
        // 使用 CattleScanHelper 处理事件
        CattleScanHelper.getInstance().onEarTagEvent(str,
                db,
                cowTags,
                this,
                regexEditText,
                adapter,
                cattle_num,
                this);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each click goes through @SingleClick before this switch runs.
        switch (view.getId()) {
            case R.id.zrs:
                // The first tap only loads bar groups, and a later tap shows them.
                if (barNames.size() <= 0) {
                    TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
                    //  获取牛舍信息
                    requestCowInfo(user.getUserdepart(), user.getUserid());
                } else {
                    //  显示牛舍信息
                    int height = getDialogHeight(barNames);
                    PickerUtils.showOptionPicker(this, zrs, barNames, "请选择牛舍", height);

                }
                break;
            case R.id.zsrq:
                PickerUtils.showDatePicker(this, new TransferDateSetListener(this));
                break;
            case R.id.zszxr:
                //  显示员工信息
                PickerUtils.showOptionPicker(this, zszxr, employeeNames, "com.solvelin.newhope.transferhouse_people");
                break;
            case R.id.zsyy:
                //  显示转舍原因
                List<String> arr = new ArrayList<>();
                // Lists causes by numeric code from "1" up to size+1. For example, with codes "1",
                // "2" and "4" (size 3), i runs 1 to 4 and picks all three in code order. Codes
                // beyond size+1 or non-numeric codes are left out.
                try {
                    int i = 1;
                    while (i < turnCauses.size() + 2) {
                        if (turnCauses.get(String.valueOf(i)) != null) {
                            arr.add(turnCauses.get(String.valueOf(i)));
                        }
                        i += 1;
                    }

                    PickerUtils.showOptionPicker(this, zsyy, arr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure, falls back to the cause names in database order.
                    PickerUtils.showOptionPicker(this, zsyy, causeNames);
                }
                break;
            case R.id.transferHouse_save_btn:
                //  执行转舍事件
                submitTransfer();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 转舍信息上传
     */
    void postTransfer(Map<String, JSONArray> objectMap, String userId) {
        // 显示等待对话框
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();

        // 提交参数给服务器
        RequestManager.post(getActivity()).api(new MoveBarSaveRequest(userId).setGdStyle(gdStyle).setList(objectMap))
                .request(new TransferSubmitCallback(Transferhouse.this,
                        this,
                        dialog));
    }

    /**
     * 获取牛舍信息
     */
    public void requestCowInfo(String fdCattleId, String userId) {
        //  启动加载信息
        RequestManager.get(getActivity()).api(new PubBarMessRequest().setUserId(userId).setFdCattleId(fdCattleId)
        ).request(new BarGroupLoadCallback(this, this));
    }

    @Override
    public void onCowFound(CowRecordModel model, String cowNum) {
        String fdcattleid = model.getFdcattleid();
        String fdcowid = model.getFdCowId();
        String wid = model.getWid();
        String barName_ = model.getBargroup();
        String lactation = model.getLactation();
        String birthDay = Util.formatDate(model.getBirthDay());
        String reproduction = model.getVegname();
        String breedingdate = Util.formatDate(model.getBreedingdate());
        String gestationdate = Util.formatDate(model.getGestationdate());
        String lastAbortDate = Util.formatDate(model.getAbortiondate());
        String calvingdate = Util.formatDate(model.getCalvingdate());
        String daymilkdate = Util.formatDate(model.getDaymilkdate());
        String chts = model.getChts();
        String herdName = model.getHerdname();
        String monthage = model.getMonthage();
        String daycow = model.getDayOfCow();

        info_layout.setVisibility(View.VISIBLE);
        info_layout.removeAllViews();

        info_layout.addRow("管理号:", cowNum, 0.15F,
                "最近配种:", breedingdate);
        info_layout.addRow("牛舍编号:", barName_ ,
                "最近妊检:", gestationdate);
        // Combines two values, for example herd "A" and lactation "2" give "A / 2".
        info_layout.addRow("牛群/胎次:", herdName + " / " + lactation,
                "最近干奶:", daymilkdate);
        info_layout.addRow("繁殖状态:", reproduction,
                "最近流产:", lastAbortDate);
        info_layout.addRow("出生日期:", birthDay,
                "最近产犊:", calvingdate);
        // For example, monthage "14" and day age "420" give "14(420)".
        info_layout.addRow("月龄(日龄):", monthage + "(" + daycow + ")",
                "产后天数:", chts);

    }
}
