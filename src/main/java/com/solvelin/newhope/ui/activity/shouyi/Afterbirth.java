/*
 * Screen that records afterbirth status for a batch of scanned cows. Cows enter cowList through
 * CattleScanHelper, either from typed or dropdown numbers or from ear-tag events arriving over
 * EventBus, and onCowFound fills the info panel for the latest one. Status options come from local
 * code rows of category afterbirth_status. The user picks a description, and submitAfterbirth maps
 * it back to a numeric code, builds one update record per cow found in the local CowRecordModel
 * table and posts them as a JSON array under the parameters key.
 */
package com.solvelin.newhope.ui.activity.shouyi;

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
import data.db.DatabaseFactory;
import org.xutils.DbManager;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.AfterbirthStatusRequest2;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.updateAfterbirStatuModel;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.text.ParseException;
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

@SuppressLint("NonConstantResourceId")
public final class Afterbirth
        extends MyActivity implements CattleScanHelper.OnCowFoundListener {


    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.sb_setting_tyqk)
    SettingBar sb_setting_tyqk;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    /**
     * Cows scanned so far; the adapter, CattleScanHelper and submitAfterbirth all work on this
     * same list instance.
     */
    List<TestBean> cowList;
    TestListAdapter cowAdapter;
    /**
     * Names of local employees whose post is 12, filled by loadLocalData.
     */
    List<String> employeeNames = new ArrayList<>();
    /**
     * Assigned in initView from the application's database config; every local lookup in this
     * class goes through it.
     */
    DbManager database = null;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Static, so it outlives a single activity instance; each loadLocalData call replaces it with
     * the current local cow numbers.
     */
    private static String[] cowNums;
    /**
     * Maps each afterbirth_status code to its description; it supplies the picker options and also
     * turns the chosen description back into a code.
     */
    private HashMap<String, String> codeMap = new HashMap<>();

    private static Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_afterbirth;
    }

    @Override
    protected void initData() {
        // The adapter is bound to this exact list, so anything later added to cowList shows once
        // the adapter is notified.
        cowList = new ArrayList<>();
        cowAdapter = new TestListAdapter(this, cowList);
        mRecyclerView.setAdapter(cowAdapter);
        cowAdapter.notifyDataSetChanged();
        loadLocalData();


        // The helper shares this list, adapter and database handle, so scanned cows land in
        // cowList, and this activity is passed as the listener that receives onCowFound.
        CattleScanHelper.getInstance().setupListeners(
                this,
                cowAdapter,
                cowList,
               btn_login_commit,
                cattle_num,
                regexEditText,
                database,
                this
        );
        // Registered here and unregistered in onDestroy, so handleEvent only receives events
        // between the two.
        EventBus.getDefault().register(this);


        try {
            // Rows with the same zdbm overwrite earlier ones, so each code keeps its last
            // description; a failed query leaves codeMap empty and the picker with no options.
            List<TSysCodeSaveData> tSysCodeSaveData = database.selector(TSysCodeSaveData.class)
                    .where("zdlb", "=", "afterbirth_status")
                    .findAll();
            for (TSysCodeSaveData item : tSysCodeSaveData) {
                String codeDescription = item.getZdmc();
                String code = item.getZdbm();
                codeMap.put(code, codeDescription);
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void initView() {
        // Items flow in rows and wrap onto new lines instead of forming a single column.
        FlexboxLayoutManager layoutManager2 = new AfterbirthFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(layoutManager2);
        setOnClickListener(R.id.sb_setting_tyqk, R.id.afterbirth_save_btn);
        MyApplication myApp = (MyApplication) getActivity().getApplicationContext();
        database = DatabaseFactory.getDb(myApp.getDbConfig());
    }

    /*
    加载下拉框列表
     */
    @SuppressWarnings("unchecked")
    public void loadLocalData() {
        try {
            List<CowRecordModel> list_cows = database.findAll(CowRecordModel.class);
            // The array is sized to the row count so each index holds one cow number; three stored
            // cows give a three-entry dropdown.
            cowNums = new String[list_cows.size()];
            for (int i = 0; i < list_cows.size(); i++) {
                cowNums[i] = list_cows.get(i).getCownum();
            }
            DropdownAdapter adapter = new DropdownAdapter(this,
                    android.R.layout.simple_dropdown_item_1line,
                    cowNums);
            regexEditText.setAdapter(adapter);
        } catch (Exception ex) {

        }


        try {
            List<TMobilePubEmployees> list_employee = database.selector(TMobilePubEmployees.class)
                    .where("post", "=", "12").findAll();
            for (int i = 0; i < list_employee.size(); i++) {
                employeeNames.add(list_employee.get(i).getEname());
            }
        } catch (Exception ex) {

        }
    }

    /*
    上传数据
     */
    public void submitAfterbirth() {
        MyApplication myApp = (MyApplication) getApplication();
        TSysMobileUser user = myApp.getCurrentUser();

        updateAfterbirStatuModel Obj;
        List<updateAfterbirStatuModel> objList = new ArrayList<>();
        List<TestBean> cowLists = cowList;
        String record;
        // The status is read back as display text, which is why codeMap is searched by value
        // below.
        record = sb_setting_tyqk.getRightText().toString();
        if (StringUtils.isEmpty(record)) {
            toast("胎衣情况不能为空");
            return;
        }
        // Stays 0 when no description matches, and if two codes share a description, HashMap
        // iteration order decides which one wins. Each code must parse as an integer, because
        // parseInt sits outside any try block.
        int codeCode = 0;
        for (Map.Entry<String, String> entry : codeMap.entrySet()) {
            if (entry.getValue().equals(record)) {
                codeCode = Integer.parseInt(entry.getKey());
            }
        }


        List<CowRecordModel> list_cows;
        try {
            // An exception inside this loop stops processing of the remaining cows, and nothing
            // is uploaded.
            for (TestBean test : cowLists) {
                // Each scanned tag id is matched against cownum, and a tag with no local record is
                // left out of the upload without notice.
                list_cows = database.selector(CowRecordModel.class)
                        .where("cownum", "=", test.getTagId()).findAll();
                if (list_cows != null && !list_cows.isEmpty()) {
                    String breedDate = "";
                    if (list_cows.get(0).getBreedingdate() == null) {
                        breedDate = "";
                    } else {
                        breedDate = list_cows.get(0).getBreedingdate();
                    }
                    if (!StringUtils.isEmpty(breedDate)) {
                        try {
                            breedDate = dateFormat.format(dateFormat.parse(breedDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Each record carries the cow's cattle id, row wid and number, plus the status
                    // code shared by the whole batch.
                    Obj = new updateAfterbirStatuModel();
                    Obj.setFdCattleId(list_cows.get(0).getFdcattleid());
                    Obj.setFdCowId(list_cows.get(0).getWid());
                    Obj.setCowNum(list_cows.get(0).getCownum());
                    Obj.setAfterbirthStatus(codeCode);
                    // Without a signed-in user the operator is sent as an empty string.
                    if (user != null)
                        Obj.setOperater(user.getUserid());//操作人
                    else {
                        Obj.setOperater("");//操作人
                    }

                    objList.add(Obj);
                }
            }

        } catch (Exception ex) {
            toast("保存失败");
            return;
        }
        // An empty list means none of the scanned cows were found locally, so nothing is posted.
        if (objList.size() > 0) {
            String objJson = gson.toJson(objList);
            Map<String, JSONArray> args = new HashMap<>();
            JSONArray jsonArray = null;
            try {
                // The Gson output is parsed into a JSONArray so the request can carry it under the
                // parameters key; a parse failure leaves that value null.
                jsonArray = new JSONArray(objJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            args.put("parameters", jsonArray);
            uploadParams(args, user != null ? user.getUserid() : "");

        } else {
            toast("没有符合的牛只");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // All ear-tag handling is delegated to the helper, which gets the same shared list,
        // adapter, views and database that setupListeners received.
        CattleScanHelper.getInstance().onEarTagEvent(carrier, database, cowList, this, regexEditText, cowAdapter, cattle_num, this);
    }


    @SuppressLint("NonConstantResourceId")
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.afterbirth_save_btn:
                submitAfterbirth();
                break;
            case R.id.sb_setting_tyqk:
                // Options appear in HashMap iteration order, not sorted by code.
                List<String> list = new ArrayList<>();
                for (Map.Entry<String, String> entry : codeMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    list.add(value);

                }
                PickerUtils.showOptionPicker(this, sb_setting_tyqk, list);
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

    void uploadParams(Map<String, JSONArray> args, String userid) {
        // The dialog is shown before the post starts and is handed to the callback together with
        // this activity as its listener.
        BaseDialog waitDialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();
        // The user id and the parameters map both go into the request object.
        AfterbirthStatusRequest2 req = new AfterbirthStatusRequest2(userid).setTCowCalvingList(args);
        RequestManager.post(getActivity())
                .api(req)
                .request(new AfterbirthRequestCallback(this, this, waitDialog));
    }

    @Override
    public void onCowFound(CowRecordModel cowRecordModel, String cowNum) {
        // Only fields from the looked-up record are displayed, except cowNum, which is the number
        // as it was scanned or typed.
        String fdCattleId = cowRecordModel.getFdcattleid();
        String fdCowId = cowRecordModel.getFdCowId();
        String wid = cowRecordModel.getWid();
        String bargroup = cowRecordModel.getBargroup();
        String partnumber = cowRecordModel.getLactation();
        String birthday = cowRecordModel.getBirthDay();
        birthday = Util.formatDate(birthday);
        String vegname = cowRecordModel.getVegname();
        String bpdate = cowRecordModel.getBreedingdate();
        bpdate = Util.formatDate(bpdate);
        String gestationDate = cowRecordModel.getGestationdate();
        gestationDate = Util.formatDate(gestationDate);
        String abortiondate = cowRecordModel.getAbortiondate();
        abortiondate = Util.formatDate(abortiondate);
        String calvingdate = cowRecordModel.getCalvingdate();
        calvingdate = Util.formatDate(calvingdate);
        String daymilkdate = cowRecordModel.getDaymilkdate();
        daymilkdate = Util.formatDate(daymilkdate);
        String chts = cowRecordModel.getChts();
        String herdname = cowRecordModel.getHerdname();
        String monthage = cowRecordModel.getMonthage();
        String dayofcow = cowRecordModel.getDayOfCow();


        info_layout.setVisibility(View.VISIBLE);
        // Old rows are removed first so the panel shows only the latest cow.
        info_layout.removeAllViews();
        info_layout.addRow("管理号:", cowNum, (float) 0.15, "最近配种:", bpdate);
        info_layout.addRow("牛舍编号:", bargroup, "最近妊检:", gestationDate);
        // Herd and lactation are joined, so herd A with lactation 2 shows "A / 2"; month age 14
        // with day age 430 likewise becomes "14(430)".
        String herdname2 = herdname + " / " + partnumber;
        info_layout.addRow("牛群/胎次:", herdname2, "最近干奶:", daymilkdate);
        info_layout.addRow("繁殖状态:", vegname, "最近流产:", abortiondate);
        info_layout.addRow("出生日期:", birthday, "最近产犊:", calvingdate);
        String monthage2 = monthage + "(" + dayofcow + ")";
        info_layout.addRow("月龄(日龄):", monthage2, "产后天数:", chts);
    }
}
