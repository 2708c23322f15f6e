/*
 * Abortion registration screen. Cows are added to a list by ear-tag scan or typed cow number
 * through CattleScanHelper, which also calls onCowFound to show a cow's details. Dropdown choices
 * for cow numbers, finders and abortion causes come from the local xUtils database in
 * loadDropdownData, so dbManager must be opened in initView before initData uses it. On save,
 * submit checks the date, cause and finder, reads each listed cow from the database again to build
 * TCowAbortionModel records, and posts them as a JSON array through postParameters. EventBus
 * delivers scan events to handleEvent from registration in initData until unregistration in
 * onDestroy.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;

import app.net.http.RequestManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.AbortionSaveRequest;
import com.solvelin.newhope.http.request.MaterialUploadRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.activity.PhotoActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowAbortionModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 *    防治：流产登记页面
 */
public final class Abortion extends MyActivity implements
        CattleScanHelper.OnCowFoundListener{

    @BindView(R.id.iv_test_image)
    AppCompatImageView iv_test_image;
    @BindView(R.id.iv_test_image1)
    AppCompatImageView iv_test_image1;
    @BindView(R.id.iv_test_image2)
    AppCompatImageView iv_test_image2;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;
    @BindView(R.id.sb_setting_yn)
    SettingBar sb_setting_yn;
    @BindView(R.id.sb_setting_yuanyin)
    SettingBar sb_setting_yuanyin;
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
/**
 * Cows picked for this registration. The same list object is shared with the adapter and
 * CattleScanHelper, and submit reads it directly.
 */
List<TestBean> testBeans;
TestListAdapter adapter;
MyApplication app;

    DbManager dbManager = null;
    TSysMobileUser user;
    private static Gson gson = new Gson(); //JSON解析对象

    /**
     * Filled by loadDropdownData and offered as the choices of the finder picker.
     */
    List<String> employeeNames = new ArrayList<>(); // 员工姓名
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Maps employee wid to name. submit searches it by value to turn the chosen name back into an
     * id.
     */
    HashMap<String, String> employeeIdToName = new HashMap<>();
    /**
     * Static, so all instances share it, and each loadDropdownData call replaces it.
     */
    private static String[] cowNums;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abortion;
    }

    @Override
    protected void initView() {
        //1.Flexbox支持
        NoScrollFlexboxManager flexboxLayoutManager = new NoScrollFlexboxManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        // initData passes dbManager to loadDropdownData and setupListeners, so it relies on this
        // having run first.
        dbManager = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        setOnClickListener(R.id.iv_test_image, R.id.iv_test_image1, R.id.iv_test_image2, R.id.sb_setting_yn, R.id.sb_setting_time, R.id.save, R.id.sb_setting_yuanyin, R.id.sb_setting_people, R.id.abortion_save_btn);
        // Uses the same preference key that the finder picker passes in onClick.
        Util.setSettingBarValue("com.solvelin.newhope.abortion_people", sb_setting_people);
    }

    @Override
    protected void initData() {
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        // The abortion date defaults to today and can be changed with the date picker.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();

        app = (MyApplication) getApplication();
        user = app.getCurrentUser();

        //2.初始化下拉框数据
        loadDropdownData();
        //3.开始监听耳标
        CattleScanHelper.getInstance().setupListeners(this,adapter,testBeans,btn_login_commit,cattle_num,regexEditText,dbManager, this);

        // 注册事件分发
        EventBus.getDefault().register(this);
    }

    /**
     * Each of the three lookups runs in its own try block, so a failing query leaves only its own
     * data unfilled while the other lookups still run.
     */
    public void loadDropdownData() {
        //下拉框
        try {
            //查询牛信息表
            List<CowRecordModel> cows = dbManager.findAll(CowRecordModel.class);
                // One entry per cow, in query order, holding only the cow number for the
                // autocomplete dropdown.
                cowNums = new String[cows.size()];
                for (int i=0;i<cows.size();i++){
                    cowNums[i] = cows.get(i).getCownum();
                }
            DropdownAdapter spinnerAdapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(spinnerAdapter);
        } catch (Exception e) {

        }
        //查询员工信息
        try{
            // Only employees whose post column equals "9" become finder choices.
            List<TMobilePubEmployees> employees = dbManager.selector(TMobilePubEmployees.class)
                    .where("post", "=","9").findAll();
            for (int i = 0; i < employees.size(); i++) {
                employeeNames.add(employees.get(i).getEname());
                // Duplicate names are added to the picker once per employee, but in the map each
                // id keeps its own entry, so submit resolves a shared name to whichever id its
                // iteration reaches last.
                employeeIdToName.put(employees.get(i).getWid(), employees.get(i).getEname());
            }
        }catch (Exception e){
        }
//        流产原因
        try{
            // Abortion causes are stored as code (zdbm) to display name (zdmc). The picker shows
            // the names, and submit maps the chosen name back to the code.
            List<TSysCodeSaveData> tSysCodeSaveDataList = dbManager.selector(TSysCodeSaveData.class)
                    .where("zdlb", "=","abortion_cause").findAll();

            for (TSysCodeSaveData data : tSysCodeSaveDataList) {
                String zdmc = data.getZdmc();
                String zdbm = data.getZdbm();
                reasonMap.put(zdbm,zdmc);
            }
        }catch (Exception e){

        }
    }

    /**
     * Although declared after loadDropdownData, this instance field is initialised at
     * construction, so it exists before initData fills it.
     */
    private HashMap<String, String> reasonMap = new HashMap<>(); // 存储ID -> Reason的映射
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Each photo slot starts PhotoActivity with its own listener class.
            case R.id.iv_test_image://图片
                PhotoActivity.start(this, new ImageOneListener(this));
                break;
            case R.id.iv_test_image1://图片1
                PhotoActivity.start(this, new ImageTwoListener(this));
                break;
            case R.id.iv_test_image2://图片2
                PhotoActivity.start(this, new ImageThreeListener(this));
                break;
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this, sb_setting_time);
                break;
            case R.id.sb_setting_yn:
                // Fixed yes/no choices for this setting bar.
                List<String> brehterolysisList = new ArrayList<>();
                brehterolysisList.add("是");
                brehterolysisList.add("否");
                PickerUtils.showOptionPicker(this,sb_setting_yn,brehterolysisList);
                break;
            case R.id.sb_setting_yuanyin:

                // Names are listed in HashMap iteration order, not database order, and the codes
                // are not used here.
                List<String> reasonList = new ArrayList<>();
                for (Map.Entry<String, String> entry : reasonMap.entrySet()) {
                    String id = entry.getKey(); // ID
                    String reason = entry.getValue(); // Reason
                    reasonList.add(reason);
                }
                PickerUtils.showOptionPicker(this,sb_setting_yuanyin,reasonList);
                break;
            case R.id.sb_setting_people://发现人
                // The extra key is the same one initView reads to prefill this bar.
                PickerUtils.showOptionPicker(this,sb_setting_people,employeeNames,"com.solvelin.newhope.abortion_people");
                break;
            case R.id.abortion_save_btn:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in the order date, cause, finder, and the first empty one stops with its own
     * message. The finder name must then resolve to an employee id. Each cow in testBeans is read
     * from the database again, so the record carries the stored ids and lactation.
     */
    public void submit(){
        List<TestBean> tAbortionList = testBeans;
        List<TCowAbortionModel> tCowAbortionList = new ArrayList<>();
        String str1 = sb_setting_time.getRightText().toString();//流产日期
        String str2 = sb_setting_yuanyin.getRightText().toString();//流产原因
        String str3 = sb_setting_people.getRightText().toString();//发现人
        try {
            if (StringUtils.isEmpty(str1)) {
                toast("流产日期不能为空");
                return;
            }
            if (StringUtils.isEmpty(str2)) {
                toast("流产原因不能为空");
                return;
            }
            if (StringUtils.isEmpty(str3)) {
                toast("发现人不能为空");
                return;
            }
            String id = "";
            // The loop has no break, so with duplicate names the last matching entry wins.
            for (HashMap.Entry<String, String> entry : employeeIdToName.entrySet()) {
                if(entry.getValue().equals(str3)){
                    id = entry.getKey();
                }
            }
            // A finder text that matches no employee name leaves id empty and stops here.
            if(StringUtils.isEmpty(id.trim())){
                toast("发现人错误");
                return;
            }

            // Any exception inside this loop, such as a non-numeric lactation or an empty query
            // result, cancels the whole submission with a message.
            for(TestBean testBean : tAbortionList){
                // 从数据库查询是否有该管理号
                List<CowRecordModel> cowRecordModelList = dbManager.selector(CowRecordModel.class)
                        .where("cownum", "=", testBean.getTagId()).findAll();
                if(cowRecordModelList != null){
                    // A missing breeding date becomes "", so the parse below is skipped.
                    String taskFinishDate = cowRecordModelList.get(0).getBreedingdate()==null?"":cowRecordModelList.get(0).getBreedingdate();
                    if(!StringUtils.isEmpty(taskFinishDate)){
                        try {
                            // 解析数据库日期字符串到Date对象，再重新格式化输出
                            Date date = dateFormat.parse(taskFinishDate);
                            String formattedDate = dateFormat.format(date);
                        } catch (ParseException e1) {
                            // A parse failure is only printed and does not drop the cow from the
                            // list.
                            e1.printStackTrace();
                        }
                    }
                    // Only the first matching row is used for the ids, number and lactation.
                    String fd = cowRecordModelList.get(0).getFdcattleid();
                    String wid = cowRecordModelList.get(0).getWid();
                    String cow_num = cowRecordModelList.get(0).getCownum();
                    String lactation = cowRecordModelList.get(0).getLactation();

                    TCowAbortionModel tCowAbortionModel = new TCowAbortionModel();
                    tCowAbortionModel.setFdCattleId(fd);
                    tCowAbortionModel.setFdCowId(wid);
                    tCowAbortionModel.setCowNum(cow_num);
                    tCowAbortionModel.setLactation(Integer.parseInt(lactation));
                    tCowAbortionModel.setAbortionDate(str1);
                    tCowAbortionModel.setFinder(id);
                    //流产原因，是int
                    for (HashMap.Entry<String, String> entry : reasonMap.entrySet()) {
                        if(entry.getValue().equals(str2)){
                            int abortionCause = Integer.parseInt(entry.getKey().toString());
                            tCowAbortionModel.setAbortionCause(abortionCause);
                        }
                    }
                    // The operator is the logged-in user's id, or "" when there is no current
                    // user.
                    if (user != null){
                        tCowAbortionModel.setOperater(user.getUserid());
                    }else {
                        tCowAbortionModel.setOperater("");
                    }
                    String operdate = PickerUtils.getCurrentTime();
                    tCowAbortionModel.setOperateDate(operdate);

                    tCowAbortionList.add(tCowAbortionModel);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            toast("牛只数据错误，未提交");
            return;
        }
        // Reached only after all checks passed, so this catches an empty testBeans list.
        if (!(tCowAbortionList.size()>0)) {
            toast("没有符合的牛只");
            return;
        }
        // Gson builds a JSON string, which is parsed again into an org.json JSONArray because the
        // request takes a Map of JSONArray. On a JSONException the value stored under "parameters"
        // is null.
        String json = gson.toJson(tCowAbortionList);
        Map<String, JSONArray> map = new HashMap<>();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("parameters", jsonArray);

        postParameters(user.getUserid(),"android", map);

    }
    /**
     * 接收到分发到事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        // All scan handling is delegated to CattleScanHelper, which updates testBeans, the adapter
        // and the count view on the main thread.
        CattleScanHelper.getInstance().onEarTagEvent(eventBusCarrier,dbManager,testBeans,this,regexEditText,adapter,cattle_num,this);
    }

    @Override
    protected void onDestroy() {
        // 取消注册事件分发
        EventBus.getDefault().unregister(this);
        // Unregistering before the base teardown stops the bus from delivering events to this
        // finishing activity.
        super.onDestroy();
    }

    /**
     * Only the first path is sent, so listFile must hold at least one entry.
     */
    void uploadFiles(List<String> listFile) {
        // 文件直传
        RequestManager.post(getActivity())
                .api(new MaterialUploadRequest()
                        .setFile(new File(listFile.get(0)))
                        .setTitle("测试"))
                .request(new SimpleUploadCallback(this, this));
    }
    void postParameters(String id, String userKey, Map<String, JSONArray> parameters) {
        // The wait dialog is shown before the request starts and is handed to UploadCallback, with
        // this activity passed as both of its first two arguments.
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();
        RequestManager.post(getActivity())
                .api(new AbortionSaveRequest(id)
                        .setTCowAbortionList(parameters))
                .request(new UploadCallback(this, this, dialog));
    }

    /**
     * Rebuilds the info panel for a found cow. text is shown as the management number, and each
     * date goes through Util.formatDate.
     */
    @Override
    public void onCowFound(CowRecordModel cow, String text) {
        String id = cow.getFdcattleid();
        String parid = cow.getFdCowId();
        String fdcattleid = cow.getWid();
        String bargroup = cow.getBargroup(); // 牛栏/组
        String lact = cow.getLactation(); // 胎次 lact
        String born = Util.formatDate(cow.getBirthDay()); // 出生日期
        String breedtype = cow.getVegname(); // 繁殖状态
        String matingdate = Util.formatDate(cow.getBreedingdate()); // 最近配种
        String gestationdate = Util.formatDate(cow.getGestationdate()); // 最近妊检
        String calfdate = Util.formatDate(cow.getAbortiondate()); // 最近流产
        String calvedate = Util.formatDate(cow.getCalvingdate()); // 最近产犊

        String dept = cow.getHerdname(); // 牛群
        String mage = cow.getMonthage(); // 月龄
        String dage = cow.getDayOfCow(); // 日龄
        String lcyt = cow.getPhts(); // 配后天数
        String lczt = cow.getLcztts(); // 在胎天数

        // 绑定UI
        info_layout.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated lookups from stacking rows on top of the previous cow's.
        info_layout.removeAllViews();
        info_layout.addRow("管理号:",  text,(float) 0.15, "最近配种:", matingdate);
        info_layout.addRow("牛舍编号:", bargroup,"配后天数:", lcyt);
        // For example, herd "A" with lactation "2" is shown as "A / 2".
        String mcgGroup = dept + " / " + lact;
        info_layout.addRow("牛群/胎次:", mcgGroup, "最近妊检:", gestationdate);
        info_layout.addRow("繁殖状态:", breedtype, "在胎天数:", lczt);
        info_layout.addRow("出生日期:", born, "最近流产:", calfdate);
        // For example, month age "18" and day age "540" are shown as "18(540)".
        String mgage = mage + "("+dage+")";
        info_layout.addRow("月龄(日龄):", mgage, "最近产犊:", calvedate);
    }
}
