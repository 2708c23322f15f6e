/*
 * Screen that records hoof work for cows found by scan or by typed management number. initView
 * binds the list, the database and the intent extras. initData fills the dropdowns from the local
 * database and hands the beans list, the adapter and the views to CattleScanHelper. While the
 * screen is registered, EventBus ear-tag events are forwarded to that helper, and found cows are
 * shown through onCowFound. On save, the form is checked and chosen names are mapped back to ids
 * through employeeIdMap and hoofMoldMap. One TCowHoofsModel is built per bean, and the list is
 * posted as JSON.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;
import com.hjq.http.EasyHttp;
import butterknife.BindView;
import org.xutils.DbManager;
import data.db.DatabaseFactory;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.HoofsSaveRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowHoofsModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 修蹄界面
 */
public final class Shoeing extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    /**
     * 下拉框用的管理号
     */
    private static String[] cowNums;
    /**
     * Shared with the adapter and CattleScanHelper; saveHoofRecords builds one record per entry,
     * so this list decides which cows are saved.
     */
    List<TestBean> beans;
    TestListAdapter adapter;
    @BindView(R.id.btn_login_commit) AppCompatTextView btn_login_commit;
    @BindView(R.id.cattle_num) TextView cattle_num;
    @BindView(R.id.et_password_forget_cownum) AutoCompleteTextView regexEditText;//管理号
    @BindView(R.id.recycler) RecyclerView mRecyclerView;
    @BindView(R.id.info_layout) InfoView info_layout;

    @BindView(R.id.zqtzedit) ClearEditText zqtzedit;//左前
    @BindView(R.id.zhtzedit) ClearEditText zhtzedit;//左后
    @BindView(R.id.yqtzedit) ClearEditText yqtzedit;//右前
    @BindView(R.id.yhtzedit) ClearEditText yhtzedit;//右后

    @BindView(R.id.zqztck) AppCompatCheckBox zqztck;
    @BindView(R.id.zhztck) AppCompatCheckBox zhztck;
    @BindView(R.id.yqztck) AppCompatCheckBox yqztck;
    @BindView(R.id.yhztck) AppCompatCheckBox yhztck;
    @BindView(R.id.all_select_checkBox) AppCompatCheckBox all_select_checkBox;//全部

    @BindView(R.id.sb_setting_riqi) SettingBar sb_setting_riqi; // 护蹄日期
    @BindView(R.id.sb_setting_shouyi) SettingBar sb_setting_shouyi;// 兽医
    @BindView(R.id.sb_setting_zrs) SettingBar sb_setting_zrs;// 责任人
    @BindView(R.id.sb_setting_yuti) SettingBar sb_setting_yuti;// 浴蹄
    @BindView(R.id.sb_setting_xtlx) SettingBar sb_setting_xtlx;//修蹄类型
    /**
     * Assigned in initView; loadDropdownData, the scan helper and saveHoofRecords all read it, so
     * it must be set before initData runs.
     */
    DbManager db = null;
    /**
     * 员工名称集合
     */
    List<String> employeeNames = new ArrayList<>();
    /**
     * 日期格式
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Starts empty; while empty, the 责任人 click requests the department staff instead of opening a
     * picker.
     */
    List<String> zrsList = new ArrayList<>();
    /**
     * Maps employee wid to name; saving searches it by the chosen name, so the picked name is the
     * only link back to the id.
     */
    HashMap<String,String> employeeIdMap = new HashMap<>();//存储员工id和姓名用于后面保存获取ID
    /**
     * Sent with every save request; after initView it is never null, since a missing extra becomes
     * an empty string.
     */
    private String gdStyle = "";
    /**
     * Names shown in the hoof type picker, in dictionary query order.
     */
    private List<String> hoofMoldNames = new ArrayList<>();
    /**
     * Maps dictionary code zdbm to name zdmc, so the chosen name can be turned back into its code
     * when saving.
     */
    private HashMap<String,String> hoofMoldMap = new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoeing;
    }

    @Override
    protected void initView() {
        NonScrollShoeingLayoutManager flexLayoutManager = new NonScrollShoeingLayoutManager(this,this,0, 1);
        mRecyclerView.setLayoutManager(flexLayoutManager);
        // Default bath answer; saving stores 1 only for "是", so this default saves as 0.
        sb_setting_yuti.setRightText("否");
        setOnClickListener(R.id.sb_setting_riqi,
                R.id.sb_setting_shouyi,
                R.id.sb_setting_zrs,
                R.id.sb_setting_yuti,

                R.id.zqtzedit,
                R.id.zhtzedit,
                R.id.yqtzedit,
                R.id.yhtzedit,

                R.id.shoeing_save_btn,
                R.id.sb_setting_xtlx);
        // The cast requires the application context to be the MyApplication instance that supplies
        // the database config.
        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());

        // 处理传入的管理号
        String tagidParam = getIntent().getStringExtra("cownum");
        // Only a non-empty extra fills the number field; without one the field keeps whatever it
        // had.
        if (tagidParam != null && !tagidParam.isEmpty()) {
            regexEditText.setText(tagidParam);
        }
        gdStyle = getIntent().getStringExtra("gdStyle");
        if (gdStyle == null) {
            gdStyle = "";
        }
    }

    @Override
    protected void initData() {
        beans = new ArrayList<>();
        // The adapter is given this same list object, which later scans and the save step also
        // use.
        adapter = new TestListAdapter(this, beans);
        mRecyclerView.setAdapter(adapter);
        // 护蹄日期默认值
        sb_setting_riqi.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();
        loadDropdownData();
        setListeners();
        // 使用扫描助手设置监听器
        CattleScanHelper.getInstance().setupListeners(this, adapter, beans, btn_login_commit, cattle_num, regexEditText, db, this);
        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    /**
     * 加载下拉框数据
     */
    public void loadDropdownData() {
        // Three separate try blocks, so a failed query leaves the other dropdowns loaded.
        try {
            // 加载下拉框所需数据
            List<CowRecordModel> all_list = db.findAll(CowRecordModel.class);
            // Sized to every cow record in the local database, one management number per slot in
            // query order.
            cowNums = new String[all_list.size()];
            for (int j = 0; j < all_list.size(); j++) {
                String _codes_zdmc = all_list.get(j).getCownum();
                cowNums[j] = _codes_zdmc;
            }
            // This local adapter shadows the field of the same name; only the number field gets
            // it, and the list adapter is untouched.
            DropdownAdapter<String> adapter = new DropdownAdapter(this,
                    android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 从数据库获取兽医姓名说有数据
        try {
            // Only employees whose post column equals "13" are loaded; each call appends, so names
            // would repeat if this ran twice.
            List<TMobilePubEmployees> employees = db.selector(TMobilePubEmployees.class).where("post", "=", "13").findAll();
            for (int i = 0; i < employees.size(); i++) {
                employeeNames.add(employees.get(i).getEname());
                // Keyed by wid, so two employees with the same name keep separate entries here,
                // though the picker then shows that name twice.
                employeeIdMap.put(employees.get(i).getWid(),employees.get(i).getEname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 提前加载修蹄的类型
        try {
            // 判断字典表中是否存在修蹄类型
            List<TSysCodeSaveData> hoofType_codes = db.selector(TSysCodeSaveData.class)
                    .where("zdlb", "=", "hoof_mold").findAll();
            // With no hoof_mold rows both collections stay empty, the type picker never opens, and
            // saving stops at the hoof type check.
            if (hoofType_codes != null && hoofType_codes.size() > 0) {
                for (int j = 0; j < hoofType_codes.size(); j++) {
                    LogUtils.logDebug("tag", "" + hoofType_codes.get(j).getZdmc());
                    this.hoofMoldNames.add(hoofType_codes.get(j).getZdmc());
                    this.hoofMoldMap.put(hoofType_codes.get(j).getZdbm(),hoofType_codes.get(j).getZdmc());

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // 全部按钮和复选框的监听
        all_select_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each box's own listener fires only when its state really changes, so boxes already
            // in the target state do not fire again.
            if (isChecked) {
                zqztck.setChecked(true);
                zhztck.setChecked(true);
                yqztck.setChecked(true);
                yhztck.setChecked(true);
            } else {
                zqztck.setChecked(false);
                zhztck.setChecked(false);
                yqztck.setChecked(false);
                yhztck.setChecked(false);
            }
        });
        //左前复选框监听
        zqztck.setOnCheckedChangeListener(new ZqtzEditToggleListener(this));
        //左后复选框监听
        zhztck.setOnCheckedChangeListener(new ZhtzEditToggleListener(this));
        //右前复选框监听
        yqztck.setOnCheckedChangeListener(new YqtzSwitchListener(this));
        //右后复选框监听
        yhztck.setOnCheckedChangeListener(new YhtzSwitchListener(this));
    }

    // 显示找到的牛只信息
    @Override
    public void onCowFound(CowRecordModel _data, String _onRFID) {
        // 数据处理
        _data.getFdcattleid();
        _data.getFdCowId();
        _data.getWid();
        String _tag_lactation = _data.getLactation();// 胎次
        String _tag_cattlegroup = _data.getBargroup();// 牛舍
        String _tag_birthday = Util.formatDate(_data.getBirthDay());//出生日期
        String _herdstatus = _data.getVegname();//繁殖状态
        String _fd_lastbreeding = Util.formatDate(_data.getBreedingdate());// 最近配种
        String _fd_lastbreedingCheck = Util.formatDate(_data.getGestationdate());// 最近妊检
        String _fv_vocalchordsclose = Util.formatDate(_data.getAbortiondate());//最近流产
        String _hjby = Util.formatDate(_data.getCalvingdate());// 最近产犊
        String _milkday = Util.formatDate(_data.getDaymilkdate());//最近干奶
        String _chts = _data.getChts();//产后天数
        String _source_data_fc = _data.getHerdname();// 牛群
        String _cowmonthage = _data.getMonthage();//月龄
        String _dmoths = _data.getDayOfCow();//日龄


        info_layout.setVisibility(View.VISIBLE);
        // Cleared first so a second cow replaces the panel instead of adding six more rows below
        // the old ones.
        info_layout.removeAllViews();

        // The management number shown is _onRFID as passed in, not the cownum field of the record.
        info_layout.addRow("管理号:", _onRFID, 0.15f, "最近配种:", _fd_lastbreeding);
        info_layout.addRow("牛舍编号:", _tag_cattlegroup, "最近妊检:", _fd_lastbreedingCheck);
        // Herd and lactation share one cell, e.g. herd "A" with lactation "2" shows "A / 2".
        info_layout.addRow("牛群/胎次:", _source_data_fc + " / " + _tag_lactation, "最近干奶:", _milkday);
        info_layout.addRow("繁殖状态:", _herdstatus, "最近流产:", _fv_vocalchordsclose);
        info_layout.addRow("出生日期:", _tag_birthday, "最近产犊:", _hjby);
        // Month age with day age in brackets, e.g. "14(425)".
        info_layout.addRow("月龄(日龄):", _cowmonthage + "(" + _dmoths + ")", "产后天数:", _chts);
    }

    // 生命周期：
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initData, so
        // handleEvent gets no events once the screen is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the UI thread, so the views passed to the helper
     * are used on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // 设置屏幕的特定UI更新方法作为回调
        CattleScanHelper.getInstance().onEarTagEvent(carrier, db, beans, this,
                regexEditText, adapter, cattle_num, this);
    }


    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_setting_riqi:
                PickerUtils.showDatePicker(this, sb_setting_riqi);
                break;
            case R.id.sb_setting_shouyi:
                PickerUtils.showOptionPicker(this, sb_setting_shouyi, employeeNames);
                break;
            case R.id.sb_setting_xtlx:
                // With no hoof types loaded, this click does nothing.
                if (hoofMoldNames.size() > 0) {
                    PickerUtils.showOptionPicker(this, sb_setting_xtlx, hoofMoldNames);
                }
                break;
            // Braces keep the local list scoped to this case.
            case R.id.sb_setting_yuti: {
                List<String> list = new ArrayList<>();
                list.add("是");
                list.add("否");
                PickerUtils.showOptionPicker(this, sb_setting_yuti, list);
                break;
            }
            case R.id.sb_setting_zrs:
                // 没有责任人数据时先从服务器获取
                if (zrsList.size() <= 0) {
                    // The first tap only starts the staff request and opens no picker; the list
                    // can open on a later tap once zrsList has entries.
                    TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
                    loadDepartmentStaff(user.getUserdepart(), user.getUserid());
                    break;
                }
                PickerUtils.showOptionPicker(this, sb_setting_zrs, zrsList);
                break;
            case R.id.shoeing_save_btn:
                saveHoofRecords();
                break;
            default:
                break;
        }
    }

    // 保存修蹄记录
    private void saveHoofRecords() {
        // Read once; each record's operator is this user's id, or an empty string when there is no
        // current user.
        TSysMobileUser user_info = ((MyApplication) getApplication()).getCurrentUser();
        List<TCowHoofsModel> hoofsModels = new ArrayList<>();
        // Not filtered: every bean in the list is saved, whatever the variable name says.
        List<TestBean> checkedList = beans;
        String fdPedicureData = sb_setting_riqi.getRightText().toString();
        String fdVeterinarian = sb_setting_shouyi.getRightText().toString();
        String fdResponsibilityPerson = sb_setting_zrs.getRightText().toString();
        String fdBootBath = sb_setting_yuti.getRightText().toString();
        String fdHoofMold = sb_setting_xtlx.getRightText().toString();
        String leftFrontFdData = zqtzedit.getText().toString();
        String leftBackFdData = zhtzedit.getText().toString();
        String rightFrontFdData = yqtzedit.getText().toString();
        String rightBackFdData = yhtzedit.getText().toString();

        try {
            // Checks run in this order: date, then veterinarian, then hoof type. The first empty
            // one stops the save with its toast. The responsible person and the bath answer are
            // not checked.
            if (StringUtils.isEmpty(fdPedicureData)) {
                toast("护蹄日期不能为空");
                return;
            }
            if (StringUtils.isEmpty(fdVeterinarian)) {
                toast("兽医不能为空");
                return;
            }
            if (StringUtils.isEmpty(fdHoofMold)) {
                toast("修蹄类型不能为空");
                return;
            }
            // Stays empty when no employee has the chosen name; the loop has no break, so with
            // repeated names the last match in HashMap order wins.
            String fdVeterinarianId = "";
            Iterator<Map.Entry<String,String>> iterator = employeeIdMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getValue().equals(fdVeterinarian)) {
                    fdVeterinarianId = entry.getKey();
                }
            }

            // Same reverse search for the hoof type, e.g. an entry mapping code "01" to name "X"
            // gives "01" when "X" was picked, and an empty string when nothing matches.
            String fdHoofMoldId = "";
            Iterator<Map.Entry<String,String>> hoofMoldItertator = hoofMoldMap.entrySet().iterator();
            while (hoofMoldItertator.hasNext()) {
                Map.Entry<String, String> entry = hoofMoldItertator.next();
                if (entry.getValue().equals(fdHoofMold)) {
                    fdHoofMoldId = entry.getKey();
                }
            }

            // The try wraps the whole loop, so one bad cow ends the save and records built for
            // earlier cows are not uploaded.
            for (TestBean bean : checkedList) {
                // 按管理号查询牛只
                List<CowRecordModel> templist = db.selector(CowRecordModel.class).where("cownum", "=", bean.getTagId()).findAll();

                // An empty result passes this null check, so get(0) throws and the broad catch
                // below stops the save with a message; nothing is uploaded.
                if (templist != null) {
                    TCowHoofsModel model = new TCowHoofsModel();
                    model.setFdCattleId(templist.get(0).getFdcattleid());
                    model.setFdCowId(templist.get(0).getWid());
                    model.setCowNum(templist.get(0).getCownum());
                    // A lactation that is not an integer throws here and ends in the catch below
                    // with the same toast.
                    model.setLactation(Integer.parseInt(templist.get(0).getLactation()));
                    model.setHoofMold(fdHoofMoldId);//修蹄类型
                    model.setPedicureDate(fdPedicureData);//护蹄日期
                    model.setVeterinarian(fdVeterinarianId);//兽医
                    // Each check box state is stored as the string "true" or "false".
                    model.setLeftFrontHoof("" + zqztck.isChecked());//左前
                    model.setLeftBrackHoof("" + zhztck.isChecked());//左后
                    model.setRightFrontHoof("" + yqztck.isChecked());//右前
                    model.setRightBackHoof("" + yhztck.isChecked());//右后
                    model.setLeftFrontTextBox(leftFrontFdData);
                    model.setLeftBackTextBox(leftBackFdData);
                    model.setRightFrontTextBox(rightFrontFdData);
                    model.setRightBackTextBox(rightBackFdData);
                    if (user_info != null) {
                        model.setOperater(user_info.getUserid());
                    } else {
                        model.setOperater("");
                    }
                    // Only the exact text "是" gives 1; "否" or any other text gives 0.
                    if (fdBootBath.equals("是")) {
                        model.setBootbathF(1);

                    } else {
                        model.setBootbathF(0);
                    }
                    hoofsModels.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("牛只数据有误，保存失败");
            return;
        }

        // 有符合的牛只时上传
        if (hoofsModels.size() > 0) {
            Gson gson = new Gson();
            // Gson serialises the models, and the text is parsed into a JSONArray so it can be
            // stored under the "parameters" key of the request map.
            String NameListJson = gson.toJson(hoofsModels);
            Map<String, JSONArray> options = new HashMap<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(NameListJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            options.put("parameters", jsonArray);
            LogUtils.logDebug("tag", NameListJson);
            uploadParameters(options, user_info.getUserid());
        } else {
            toast("没有符合的牛只");
        }
    }

    void uploadParameters(Map<String, JSONArray> options, String userId) {
        // The wait dialog is shown before the request and handed to UploadCallback along with this
        // activity.
        final BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();

        // The request carries the user id, the gdStyle read from the intent, and the map built in
        // saveHoofRecords.
        EasyHttp.post(getActivity()).api(new HoofsSaveRequest(userId).setGdStyle(gdStyle).setTCowHoofs(options))
                .request(new UploadCallback(this,this,dialog));

    }

    /**
     * 获取当前部门所有人员
     * @param fdDepartId 部门id
     * @param userId 用户id
     */
    public void loadDepartmentStaff(String fdDepartId,String userId){
        // The department id is sent through setFdCattleId, and BarGroupCallback is given this
        // activity for handling the reply.
        EasyHttp.get(getActivity()).api(new PubBarMessRequest().setUserId(userId).setFdCattleId(fdDepartId))
                .request(new BarGroupCallback(this,this));
    }

}
