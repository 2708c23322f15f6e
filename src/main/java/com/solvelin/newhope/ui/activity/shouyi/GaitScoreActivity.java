/*
 * Records gait scores for a batch of scanned cows and uploads them in one request. initView
 * assigns the local database, and initData, loadDropdownData and the scan helper all read that db,
 * so initView has to run before them. Scanned tags reach the shared testBeans list through
 * CattleScanHelper, fed by its own listeners and by EventBus events. The helper calls back
 * onCowFound to show the current cow's details. Saving checks the date, the 1–4 score and the
 * registrar, then builds one record for each scanned tag that has a local cow record.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.TreadsScoreSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TVetTreadsScoreModel;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui.adapter.TestListAdapter;
import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description 步态评分
 */
public class GaitScoreActivity extends MyActivity implements CattleScanHelper.OnCowFoundListener,View.OnClickListener  {
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;
    @BindView(R.id.gait_score_layout)
    SettingBar gaitScoreLayout;
    @BindView(R.id.gait_score_et)
    ClearEditText gaitScoreEt;
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    /**
     * Null until initView assigns it from the application's database config.
     */
    DbManager db = null;
    /**
     * This one list instance is shared by the adapter and CattleScanHelper, and submitGaitScore
     * iterates over it.
     */
    List<TestBean> testBeans;
    TestListAdapter adapter;
    /**
     * Names come from employees with post "13" and feed the registrar picker; employeeIdToName
     * maps wid to name so a picked name can be turned back into an id.
     */
    List<String> employeeNames=new ArrayList<>();
    HashMap<String,String> employeeIdToName=new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gait_score;
    }
    /**
     * Two independent try blocks. A failure in the first leaves the cow-number field without
     * suggestions, and a failure in the second leaves the employee lists empty, with no message in
     * either case.
     */
    private void loadDropdownData() {
        try{
            List<CowRecordModel> models = db.findAll(CowRecordModel.class);
            // The array is sized to the row count, so an empty table gives an empty dropdown.
            String[] dropdownItems = new String[models.size()];
            for (int i = 0; i < models.size(); i++) {
                dropdownItems[i] = models.get(i).getCownum();
            }
            DropdownAdapter<String> dropdownAdapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, dropdownItems);
            regexEditText.setAdapter(dropdownAdapter);
        }catch (Exception e){

        }
        try{
            List<TMobilePubEmployees> pubEmployees = db.selector(TMobilePubEmployees.class).where("post","=","13").findAll();
            for(int i=0;i<pubEmployees.size();i++){
                employeeNames.add(pubEmployees.get(i).getEname());
                // A repeated wid overwrites its earlier name in the map, while employeeNames still
                // keeps both entries.
                employeeIdToName.put(pubEmployees.get(i).getWid(),pubEmployees.get(i).getEname());
            }
        }catch (Exception e){

        }
    }
    /**
     * 提交参数
     */
    private void submitGaitScore(){
        TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
        List<TVetTreadsScoreModel> treadsScoreModels=new ArrayList<>();
        List<TestBean> list=testBeans;
        // The widget texts are read once here, so later edits do not affect this submit.
        String time=sb_setting_time.getRightText().toString(),gaitScore= gaitScoreEt.getText().toString();
        String peopleName=sb_setting_people.getRightText().toString();
        try {
            if(StringUtils.isEmpty(time)){
                toast("评分日期不能为空");
                return;
            }
            if(StringUtils.isEmpty(gaitScore)){
                toast("步态评分不能为空");
                return;
            }
            // Throws NumberFormatException on non-numeric text. The outer catch logs it, tells the
            // user and stops the submit.
            double ls = Double.valueOf(gaitScore);
            // The range check is inclusive: "0.5" and "4.5" are rejected, while "1", "3.5" and "4"
            // pass.
            if(ls<1){
                toast("步态评分不能小于1");return;
            }
            if(ls>4){
                toast("步态评分不能大于4");return;
            }
            if(StringUtils.isEmpty(peopleName)){
                toast("登记人不能为空");
                return;
            }
            String peopleId="";
            // Reverse lookup by name. If two ids share a name, whichever the HashMap yields last
            // wins. A name that matches no loaded employee leaves peopleId empty.
            Iterator<Map.Entry<String, String>> it = employeeIdToName.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                if (entry.getValue().equals(peopleName)) {
                    peopleId = entry.getKey();
                }
            }
            if(StringUtils.isEmpty(peopleId.trim())){
                toast("登记人错误");
                return;
            }
            // Each scanned tag is matched against cownum, and only the first matching record is
            // used.
            for(TestBean bean:list){
               String resultTagId= bean.getTagId();
                List<CowRecordModel> cowRecordModels=
                        db.selector(CowRecordModel.class).where("cownum","=",resultTagId).findAll();
                // A null or empty list is skipped, so a tag without a local record adds nothing
                // and the loop goes on with the remaining cows.
                if(cowRecordModels==null||cowRecordModels.isEmpty())continue;
                CowRecordModel cowRecordModel=cowRecordModels.get(0);
                TVetTreadsScoreModel model=new TVetTreadsScoreModel();
                model.setFdCattleId(cowRecordModel.getFdcattleid());
                model.setFdCowId(cowRecordModel.getWid());
                // A non-numeric lactation makes parseInt throw, so the whole submit stops in the
                // catch below.
                model.setLactation(Integer.parseInt(cowRecordModel.getLactation()));
                model.setBarGroup(cowRecordModel.getBargroup());
                model.setHerdState(cowRecordModel.getHerdState());
                model.setVeterinarian(peopleId);
                // The score is sent as the typed text rather than the parsed double, so "3.0" is
                // sent as "3.0".
                model.setScore(gaitScore);
                model.setScoreDate(time);
                // Without a current user the operator is an empty string, never null.
                if(user!=null){
                    model.setOperater(user.getUserid());
                }else{
                    model.setOperater("");
                }
                treadsScoreModels.add(model);
            }
        }catch (Exception e){
            LogUtils.logDebug("tag","错误："+e.getMessage());
            toast("数据格式错误，无法提交");
            return;
        }
        // Reached only when every scanned cow was processed without an exception, so no partial
        // batch is sent.
        if (treadsScoreModels.size() > 0) {
            // Gson writes the list as JSON array text. It is then parsed into an org.json
            // JSONArray so the request can carry it under the "parameters" key.
            String json = new Gson().toJson(treadsScoreModels);
            //转换成json数组
            JSONArray data = null;
            Map<String, JSONArray> maps=new HashMap<>();
            try {
                data = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            maps.put("parameters",data);
           uploadScores(maps,user!=null?user.getUserid():"");
        } else {
            toast( "没有符合的牛只");
        }

    }
    /**
     * testBeans is created before the adapter so both refer to the same list.
     */
    @Override
    protected void initData() {
        //测试列表
        testBeans=new ArrayList<>();
        adapter=new TestListAdapter(this,testBeans);
        mRecyclerView.setAdapter(adapter);
        // The date defaults to today, so the date check in submitGaitScore only fails if the
        // picker leaves the bar empty.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();
        loadDropdownData();
        // This activity is passed both as the click target and as the OnCowFoundListener, so the
        // helper reports a found cow through onCowFound.
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, db, this);
        // Registered here and unregistered in onDestroy, so events stop once the screen is
        // destroyed.
        EventBus.getDefault().register(this);
    }
    /**
     * Runs on the main thread and hands each carrier to CattleScanHelper with the same list, views
     * and db used by the scan listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        CattleScanHelper.getInstance().onEarTagEvent(carrier, db, testBeans, this, regexEditText, adapter, cattle_num, this);
    }
    @Override
    protected void initView() {
        GaitScoreFlexLayoutManager manager = new GaitScoreFlexLayoutManager(this,this,0,1);
        mRecyclerView.setLayoutManager(manager);
        MyApplication application = (MyApplication) getActivity().getApplicationContext();
        // Must be assigned before initData, which reads db through loadDropdownData and
        // CattleScanHelper.
        db = DatabaseFactory.getDb(application.getDbConfig());
        setOnClickListener(R.id.sb_setting_time,R.id.sb_setting_people,R.id.save_btn);
        // Restores the registrar using the same key the people picker stores under in onClick.
        Util.setSettingBarValue("com.solvelin.newhope.gait_score_people",sb_setting_people);
    }
    /**
     * save_btn submits, and the two setting bars open their pickers; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.save_btn) {
            submitGaitScore();
        }else if(i==R.id.sb_setting_time){
            PickerUtils.showDatePicker(this,sb_setting_time);
        }else if(i==R.id.sb_setting_people){
            PickerUtils.showOptionPicker(this,sb_setting_people,employeeNames,"com.solvelin.newhope.gait_score_people");
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a wait dialog and posts the batch with the user id. The dialog is handed to
     * GaitScoreResultCallback together with the activity.
     */
    void uploadScores(Map<String, JSONArray> map,String userid) {
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload)).show();
        RequestManager.post(getActivity()).
                api(new TreadsScoreSaveRequest().setUserId(userid).setList(map)).
                request(new GaitScoreResultCallback(this,this, dialog));
    }

    @Override
    public void onCowFound(CowRecordModel cowRecordModel, String resultTagId) {
        String cattlefdid = cowRecordModel.getFdcattleid();
        String cowfdid = cowRecordModel.getFdCowId();
        String wid = cowRecordModel.getWid();
        String bargroup = cowRecordModel.getBargroup();  // 牛舍编号
        String lactation = cowRecordModel.getLactation();  // 胎次
        String birthday = Util.formatDate(cowRecordModel.getBirthDay());  // 出生日期
        String herdstate = cowRecordModel.getVegname();  // 繁殖状态
        String lastmating = Util.formatDate(cowRecordModel.getBreedingdate());  // 最近配种
        String lastTesting = Util.formatDate(cowRecordModel.getGestationdate());  // 最近妊检
        String lastdrying = Util.formatDate(cowRecordModel.getAbortiondate());  // 最近流产
        String lastlacta = Util.formatDate(cowRecordModel.getCalvingdate());  // 最近产犊
        String lastout = Util.formatDate(cowRecordModel.getDaymilkdate());  // 最近干奶
        String chts = cowRecordModel.getChts();  // 产后天数
        String herdname = cowRecordModel.getHerdname();
        String monthage = cowRecordModel.getMonthage();
        String dayOfCow = cowRecordModel.getDayOfCow();

        info_layout.setVisibility(View.VISIBLE);
        // Cleared first so that each new scan replaces the previous rows instead of adding to
        // them.
        info_layout.removeAllViews();
        info_layout.addRow("管理号:",resultTagId,0.15F,"最近配种:",lastmating);
        info_layout.addRow("牛舍编号:", bargroup ,"最近妊检:",lastTesting);
        // String concatenation prints "null" for a missing herd name or lactation.
        info_layout.addRow("牛群/胎次:",herdname+" / "+lactation,"最近干奶:",lastout);
        info_layout.addRow("繁殖状态:",herdstate,"最近流产:",lastdrying);
        info_layout.addRow("出生日期:",birthday,"最近产犊:",lastlacta);
        info_layout.addRow("月龄(日龄):",monthage+"(" + dayOfCow + ")","产后天数:",chts);
    }
}
