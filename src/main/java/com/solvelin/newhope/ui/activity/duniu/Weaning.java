/*
 * Records the weaning of one or more calves. Calves enter cattleList through CattleScanHelper, and
 * each cow found is shown in info_layout; the user then picks a date, weight, destination barn and
 * feeder. submitWeaning checks these and turns each calf with a local CowRecordModel row into a
 * TFeedCalvesWeanedModel. uploadWeaning posts the list as a JSON array with
 * CalvesWeanedSaveRequest. initData's dropdown loading and scan setup read the database field that
 * initView assigns, so they rely on initView having run first.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;

import app.util.DictUtils;
import app.support.PickerUtils;
import app.util.StringUtils;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CalvesWeanedSaveRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TFeedCalvesWeanedModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public final class Weaning extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    /**
     * Calves chosen for weaning. The same list object backs cattleAdapter, is handed to
     * CattleScanHelper and the event handler, and is what submitWeaning iterates.
     */
    List<TestBean> cattleList;
    TestListAdapter cattleAdapter;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    /**
     * Local database; null until initView assigns it from the application's database config.
     */
    org.xutils.DbManager database = null;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.sb_setting_weaningrq)
    SettingBar sb_setting_weaningrq; //断奶日期
    @BindView(R.id.sb_setting_weaningzl)
    ClearEditText sb_setting_weaningzl; //断奶重量
    @BindView(R.id.sb_setting_zrns)
    SettingBar sb_setting_zrns; //转入牛舍
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people; //饲养员
    List<String> employeeNames = new ArrayList<>();
    private TSysMobileUser user;

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Barn names for the barn picker; while this list is empty, a barn tap sends a request instead
     * of opening the picker.
     */
    List<String> barGroupNames = new ArrayList<>();
    /**
     * Barn id to name; submitWeaning searches its values for the chosen barn name to get the id.
     */
    HashMap<String, String> barGroupNameById = new HashMap<>();
    /**
     * Feeder wid to name, filled together with employeeNames so a picked name can be turned back
     * into a wid.
     */
    HashMap<String, String> employeeNamesById = new HashMap<>();
    /**
     * Taken from the gdStyle intent extra, or empty when absent; it is sent with every weaning
     * upload.
     */
    private String gdStyle="";
    /**
     * Static, so all instances share it; loadDropdownData replaces it with the cow numbers for the
     * autocomplete field.
     */
    private static String[] cowNumbers ;
    private static Gson gson = new Gson();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_weaning;
    }

    @Override
    protected void initData() {
        // Current user from the application; its id is used for the dictionary load and the
        // upload.
        user = ((MyApplication) getApplication()).getCurrentUser();
        cattleList = new ArrayList<>();
        cattleAdapter = new TestListAdapter(this, cattleList);
        mRecyclerView.setAdapter(cattleAdapter);
        cattleAdapter.notifyDataSetChanged();
        sb_setting_weaningrq.setRightText(PickerUtils.getCurrentDate());
        loadDropdownData();
        // Besides the list, adapter and views, the helper receives this activity as
        // OnCowFoundListener, which is how onCowFound gets called.
        CattleScanHelper.getInstance().setupListeners(this, cattleAdapter, cattleList, btn_login_commit,
                cattle_num, regexEditText, database, this);
        
        DictUtils.loadDict(this, "afterbirth_status", user.getUserid(), this);
        
        // Registered here and unregistered in onDestroy, so handleEvent gets events only between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        WeaningFlexLayoutManager layoutManager = new WeaningFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(layoutManager);
        setOnClickListener(R.id.sb_setting_weaningrq,
                R.id.sb_setting_zrns,
                R.id.sb_setting_people,
                R.id.weaning_save_btn);

        // Built from the application's database config; loadDropdownData, submitWeaning and the
        // scan helper all read from it.
        database = data.db.DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // 自动填充牛只编号
        String cownum = getIntent().getStringExtra("cownum");
        if (cownum != null && !cownum.isEmpty()) {
            regexEditText.setText(cownum);
        }
        gdStyle = getIntent().getStringExtra("gdStyle");
        gdStyle = gdStyle==null?"":gdStyle;
        // Uses the same key string that the feeder picker passes in onClick.
        Util.setSettingBarValue("com.solvelin.newhope.weaning_people", sb_setting_people);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_weaningrq:
                PickerUtils.showDatePicker(this, sb_setting_weaningrq);
                break;
            case R.id.sb_setting_zrns:
                // The barn picker opens only once barGroupNames has entries. Until then, a tap
                // only sends a barn request through loadCowInfo, with the user's department as
                // fdCattleId.
                if (barGroupNames.size() > 0) {
                    int height = getDialogHeight(barGroupNames);
                    PickerUtils.showOptionPicker(this, sb_setting_zrns, barGroupNames, "请选择牛舍", height);
                } else {
                    TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
                    loadCowInfo(user.getUserdepart(), user.getUserid());
                }
                break;
            case R.id.sb_setting_people:
                PickerUtils.showOptionPicker(this, sb_setting_people, employeeNames, "com.solvelin.newhope.weaning_people");
                break;
            case R.id.weaning_save_btn:
                submitWeaning();
                break;
        }
    }

    /**
     * Fills two lists from the local database. Every CowRecordModel row's cow number goes into the
     * autocomplete field. Employees whose post column equals "14" go into employeeNames and
     * employeeNamesById. Each block swallows its own exception, so a failure leaves that list
     * unset or empty without stopping the other block.
     */
    public void loadDropdownData() {
        //犊牛
        try {
            List<CowRecordModel> cattlearraylist = database.findAll(CowRecordModel.class);
            cowNumbers = new String[cattlearraylist.size()];
            for (int i = 0; i < cattlearraylist.size(); i++) {
                cowNumbers[i] = cattlearraylist.get(i).getCownum();
            }
            DropdownAdapter cbAdapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cowNumbers);
            regexEditText.setAdapter(cbAdapter);
        } catch (Exception e) {
        }
        //饲养员
        try {
            List<TMobilePubEmployees> users = database.selector(TMobilePubEmployees.class).where(
                    "post", "=", "14"
            ).findAll();
            // A name shared by two employees appears twice in the list, once for each of their two
            // wids in the map.
            for (int i = 0; i < users.size(); i++) {
                employeeNames.add(users.get(i).getEname());
                employeeNamesById.put(users.get(i).getWid(), users.get(i).getEname());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Validates the form and builds one weaning record for each calf that has a local row, then
     * uploads them. Checks run in order: at least one calf, date, weight, barn, feeder, then a
     * feeder wid found by name. The first failed check toasts and returns with nothing sent. Any
     * exception while building records toasts "保存失败" and discards the whole batch.
     */
    public void submitWeaning() {
        List<TFeedCalvesWeanedModel> calvesWeanedModels = new ArrayList<>();
        List<TestBean> TestBeans = this.cattleList;
        String weaning_date = sb_setting_weaningrq.getRightText().toString();
        String weaning_wight = sb_setting_weaningzl.getText().toString();
        String to_barn = sb_setting_zrns.getRightText().toString();
        String fodder_man = sb_setting_people.getRightText().toString();
        try {
            if (TestBeans.size() > 0) {
                if (StringUtils.isEmpty(weaning_date)) {
                    toast("断奶日期不能为空");
                    return;
                }
                if (StringUtils.isEmpty(weaning_wight)) {
                    toast("断奶重量不能为空");
                    return;
                }
                if (StringUtils.isEmpty(to_barn)) {
                    toast("转入牛舍不能为空");
                    return;
                }
                if (StringUtils.isEmpty(fodder_man)) {
                    toast("饲养员不能为空");
                    return;
                }
                // The picked feeder name is turned back into a wid by scanning employeeNamesById;
                // with duplicate names, the match the HashMap iterates last is kept.
                String breeder = "";
                for (Map.Entry<String, String> v : employeeNamesById.entrySet()
                ) {
                    if (v.getValue().equals(fodder_man)) {
                        breeder = v.getKey();
                    }
                }
                // A name with no entry in employeeNamesById leaves breeder empty and stops the
                // save here.
                if (StringUtils.isEmpty(breeder.trim())) {
                    toast("饲养员错误");
                    return;
                }

                for (TestBean item : TestBeans
                ) {
                    // Each calf's tag id is looked up as cownum in the local table, and only the
                    // first matching row is used.
                    List<CowRecordModel> cattlearraylist = database.selector(CowRecordModel.class).where(
                            "cownum", "=", item.getTagId()
                    ).findAll();
                    // Calves with no matching row in the local table are skipped.
                    if (cattlearraylist != null && !cattlearraylist.isEmpty()) {
                        TFeedCalvesWeanedModel weanedModel = new TFeedCalvesWeanedModel();
                        weanedModel.setFdCattleId(cattlearraylist.get(0).getFdcattleid());
                        weanedModel.setFdCowId(cattlearraylist.get(0).getWid());
                        weanedModel.setCowNum(cattlearraylist.get(0).getCownum());
                        // barGroup is the calf's current barn from its local row, while toBarGroup
                        // is the chosen destination.
                        weanedModel.setBarGroup(cattlearraylist.get(0).getBarGroupWid());
                        // The destination id comes from matching the chosen barn name against
                        // barGroupNameById's values; with no match, toBarGroup stays unset.
                        for (Map.Entry<String, String> itemii : barGroupNameById.entrySet()
                        ) {
                            if (itemii.getValue().equals(to_barn)) {
                                weanedModel.setToBarGroup(itemii.getKey().toString());
                            }
                        }
                        weanedModel.setWeanDate(weaning_date);
                        // A weight that does not parse throws, and the catch shows "保存失败".
                        weanedModel.setWeanWeight(Double.parseDouble(weaning_wight));
                        weanedModel.setBreeder(breeder);
                        weanedModel.setOperateDate(PickerUtils.getCurrentTime());
                        if (this.user != null) {
                            weanedModel.setOperater(this.user.getUserid());
                        } else {
                            weanedModel.setOperater("");
                        }
                        calvesWeanedModels.add(weanedModel);
                    }
                }
            } else {
                toast("请选择牛只");
                return;
            }
        } catch (Exception e) {
            toast("保存失败");
            return;
        }
        // An empty list here means none of the selected calves had a local row.
        if (calvesWeanedModels.size() > 0) {
            // The records go through Gson to a string and back into an org.json JSONArray. It is
            // stored under the "parameters" key, and uploadWeaning hands the map to
            // setTFeedCalvesWeaneds.
            String json = gson.toJson(calvesWeanedModels);
            Map<String, JSONArray> param = new HashMap<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            param.put("parameters", jsonArray);
            uploadWeaning(param,user.getUserid());
        } else {
            toast("没有符合的牛只");
        }
    }
    /**
     * Runs on the main thread for each posted EventBusCarrier and hands it to CattleScanHelper
     * with the same list, adapter, views and database used in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        CattleScanHelper.getInstance().onEarTagEvent(carrier, database, cattleList, this,
                regexEditText, cattleAdapter, cattle_num, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public int getDialogHeight(List<String> barGroupNames) {
        int barGroupCount = barGroupNames.size();
        // Only lists longer than 15 barns get a fixed picker height; shorter lists pass 0.
        return barGroupCount > 15 ? AppConstants.DIALOG_HEIGHT : 0;
    }

    /**
     * Shows a wait dialog, then posts the records with the user id and gdStyle. The dialog goes to
     * WeaningSubmitCallback, with this activity as both owner and HTTP listener.
     */
    void uploadWeaning(Map<String, JSONArray> param, String userid) {
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();
        com.hjq.http.EasyHttp.post(getActivity())
                .api(new CalvesWeanedSaveRequest(userid)
                        .setGdStyle(gdStyle)
                        .setTFeedCalvesWeaneds(param))
                .request(new WeaningSubmitCallback(this, this, dialog));
    }

    /**
     * Sends a PubBarMessRequest for the given fdCattleId and user id. WeaningBarLoadCallback
     * handles the response, with this activity as owner and listener.
     */
    public void loadCowInfo(String fdCattleId, String userId) {
        com.hjq.http.EasyHttp.get(getActivity())
                .api(new PubBarMessRequest().setUserId(userId).setFdCattleId(fdCattleId))
                .request(new WeaningBarLoadCallback(this, this));
    }

    /**
     * OnCowFoundListener callback that shows the cow's record in info_layout as label and value
     * rows. The management number row shows the earTagNumber argument, not a record field, and
     * dates go through Util.formatDate.
     */
    @Override
    public void onCowFound(CowRecordModel cowRecord, String earTagNumber) {
        String fdCattleId = cowRecord.getFdcattleid();
        String fdCowId = cowRecord.getFdCowId();
        String cowNum = cowRecord.getWid();
        String barGroup = cowRecord.getBargroup();
        String parity = cowRecord.getLactation();
        String birthDay = Util.formatDate(cowRecord.getBirthDay());
        String vegName = cowRecord.getVegname();
        String breedingDate = Util.formatDate(cowRecord.getBreedingdate());
        String gestationDate = Util.formatDate(cowRecord.getGestationdate());
        String abortionDate = Util.formatDate(cowRecord.getAbortiondate());
        String calvingDate = Util.formatDate(cowRecord.getCalvingdate());
        String daymilkDate = Util.formatDate(cowRecord.getDaymilkdate());
        String chts = cowRecord.getChts();
        String herdname = cowRecord.getHerdname();
        String monthage = cowRecord.getMonthage();
        String dayOfCow = cowRecord.getDayOfCow();

        info_layout.setVisibility(View.VISIBLE);
        // Clearing first makes each newly found cow replace the previous rows instead of adding to
        // them.
        info_layout.removeAllViews();

        info_layout.addRow("管理号:", earTagNumber, 0.15f, "最近配种:", breedingDate);
        info_layout.addRow("牛舍编号:", barGroup, "最近妊检:", gestationDate);
        info_layout.addRow("牛群/胎次:", herdname + " / " + parity, "最近干奶:", daymilkDate);
        info_layout.addRow("繁殖状态:", vegName, "最近流产:", abortionDate);
        info_layout.addRow("出生日期:", birthDay, "最近产犊:", calvingDate);
        info_layout.addRow("月龄(日龄):", monthage + "(" + dayOfCow + ")", "产后天数:", chts);
    }
}
