/*
 * Records dry-off events for a batch of scanned cows and uploads them. Scans arrive through
 * CattleScanHelper, from EventBus ear-tag events and the cow-number field, into the shared
 * testBeans list shown in a wrapping RecyclerView; onCowFound fills the info panel for the current
 * cow. Lookup tables are read from the local database in initData and initDropdownData, so
 * dbManager, opened in initView, must exist first. On save, the picker texts are mapped back to
 * codes, one TCowDry is built per matched cow, and the list goes out as a JSON array through
 * DrySaveRequest.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;

import org.xutils.DbManager;
import data.db.DatabaseFactory;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowDry;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.ListDialog.ListDialogBuilder;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.solvelin.newhope.http.request.DrySaveRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import butterknife.BindView;

import java.text.ParseException;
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

import com.google.gson.Gson;

/**
 * Acts as its own OnCowFoundListener, so CattleScanHelper calls back into onCowFound whenever a
 * scanned tag resolves to a cow record.
 */
public final class Drymilk extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;

    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;

    @BindView(R.id.sb_setting_dzpeople)
    SettingBar sb_setting_dzpeople;

    @BindView(R.id.sb_setting_zrns)
    SettingBar sb_setting_zrns;

    @BindView(R.id.sb_setting_sfqc)
    SettingBar sb_setting_sfqc;

    @BindView(R.id.et_login_ycgn)
    SettingBar et_login_ycgn;
    @BindView(R.id.cattle_num)
    TextView cattle_num;

    @BindView(R.id.yaomingbar)
    SettingBar yaomingbar;

    @BindView(R.id.yongyaoliangbar)
    SettingBar yongyaoliangbar;

    @BindView(R.id.sb_setting_sfxk)
    SettingBar sb_setting_sfxk;

    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Owned here but shared by reference with the adapter and CattleScanHelper, so cows the helper
     * adds show up in the list and are what submitDrymilk iterates.
     */
    List<TestBean> testBeans;
    TestListAdapter adapter;
    /**
     * Filled from the intent in initView with null turned into "", and passed unchanged with every
     * save request.
     */
    private String gdStyle="";
    DbManager dbManager = null;
    /**
     * Rebuilt from every cow record each time initDropdownData runs, feeding the cow-number
     * autocomplete.
     */
    private static String[] cowNums;
    List<String> employeeNames = new ArrayList<>();
    /**
     * Pattern yyyy-MM-dd, used to reformat a cow's breeding date during submit.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static Gson gson=new Gson();

    /**
     * Maps dictionary code (zdbm) to display name (zdmc); pickers show the names and submit maps
     * the chosen name back to a code that must parse as an integer.
     */
    private HashMap<String,String> drymilkModes = new HashMap<>();
    /**
     * Employee wid to name, used in reverse at submit; if two employees share a name, whichever
     * entry the HashMap iterates last wins.
     */
    HashMap<String,String> employeeWidNames = new HashMap<>();
    /**
     * Same code-to-name layout as drymilkModes, for the anomalous dry-off cause dictionary.
     */
    private HashMap<String,String> anomalyModes = new HashMap<>();
    /**
     * Barn choices for the sb_setting_zrns picker; while empty, a click on that bar requests the
     * list from the server instead of showing a picker.
     */
    List<String> selectedCows = new ArrayList<>();
    /**
     * Barn key to display text; submit turns the chosen sb_setting_zrns text back into its key,
     * leaving "" when nothing matches.
     */
    HashMap<String,String> barGroups = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drymilk;
    }

    @Override
    protected void initView() {
        // 给 Recycler 设置流式布局管理器
        DrymilkFlexLayoutManager layoutManager = new DrymilkFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        // Flex row layout with wrapping, so scanned tags flow across lines.
        mRecyclerView.setLayoutManager(layoutManager);

        // 初始化数据库
        DbManager.DaoConfig dbConfig = ((MyApplication)getContext().getApplicationContext()).getDbConfig();
        // Every later query in this screen uses this handle, so it must be set before initData
        // runs.
        dbManager = DatabaseFactory.getDb(dbConfig);

        // drymilk_save_btn has no bound field but is handled in onClick like the bars.
        setOnClickListener(R.id.sb_setting_time,R.id.sb_setting_people,R.id.sb_setting_dzpeople,R.id.sb_setting_zrns,R.id.sb_setting_sfqc,R.id.et_login_ycgn,R.id.drymilk_save_btn);
        // A caller may pass a cow number to prefill the input field.
        String cownum = getIntent().getStringExtra("cownum");
        if (cownum != null && !cownum.isEmpty()) {
            regexEditText.setText(cownum);
        }
        // The local variable shadows the field; a missing extra leaves the field as "" rather than
        // null.
        String gdStyle = getIntent().getStringExtra("gdStyle");
        if (gdStyle != null) {
            this.gdStyle = gdStyle;
        } else {
            this.gdStyle = "";
        }
        // Restores the last chosen executor, using the same key the executor picker saves under in
        // onClick.
        Util.setSettingBarValue("com.solvelin.newhope.drymilk_people",sb_setting_people);
    }

    @Override
    protected void initData() {
        // The adapter holds this same list instance, so later adds only need an adapter refresh.
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this,testBeans);
        mRecyclerView.setAdapter(adapter);
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();
        // Runs before CattleScanHelper is wired so the autocomplete adapter and employee lists are
        // in place.
        initDropdownData();
        // The activity passes itself both as context and as the OnCowFoundListener; the EventBus
        // registration that follows routes ear-tag events to handleEvent, and onDestroy undoes it.
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, dbManager, this);
        // 在需要注册事件的地方调用
        EventBus.getDefault().register(this);

        // 查询干奶方式数据字典
        try {
            // Any query failure is swallowed and leaves the map empty, so the method picker offers
            // nothing and submit stops at the empty-method check.
            String zdlb = "drymilk_mode";
            java.util.List<TSysCodeSaveData> ds = dbManager.selector(TSysCodeSaveData.class).where("zdlb","=",zdlb).findAll();
            // A repeated code keeps the last name read for it.
            for(TSysCodeSaveData d:ds) {
                String value = d.getZdmc();
                String key = d.getZdbm();
                drymilkModes.put(key, value);
            }
        }catch (Exception ignored){}

        // 查询异常干奶数据字典
        try {
            // A failure here leaves anomalyModes empty; the anomaly field is optional, so submit
            // still works.
            String zdlb = "anomaly_drymilk";
            java.util.List<TSysCodeSaveData> ds = dbManager.selector(TSysCodeSaveData.class).where("zdlb","=",zdlb).findAll();
            for(TSysCodeSaveData d:ds) {
                String value = d.getZdmc();
                String key = d.getZdbm();
                anomalyModes.put(key, value);
            }
        }catch (Exception ignored){}

    }

    public void initDropdownData() {
        //获取所有的牛只档案
        try {
            // Failures are swallowed, leaving the autocomplete without suggestions.
            List<CowRecordModel> allData = dbManager.findAll(CowRecordModel.class);
            //构建数据源使用
            cowNums = new String[allData.size()];
            // Array order follows the order findAll returns the records in.
            for (int i = 0; i < allData.size(); i++) {
                cowNums[i] = allData.get(i).getCownum();
            }

            // 创建适配器，设置数据源
            DropdownAdapter<String> adapter = new DropdownAdapter<>(Drymilk.this, android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(adapter);
        }catch (Exception ignored){}

        // 查询员工姓名
        try {
            // Only employees whose post is "13" are offered as executors.
            List<TMobilePubEmployees> empList = dbManager.selector(TMobilePubEmployees.class).where("post","=","13").findAll();
            for(int i=0;i<empList.size();i++) {
                employeeNames.add(empList.get(i).getEname());
                // Names feed the picker list; wid to name is kept for the reverse lookup at
                // submit.
                employeeWidNames.put(empList.get(i).getWid(), empList.get(i).getEname());
            }
        }catch (Exception ignored){}
    }

    /**
     * Validates the form, resolves names to codes, builds one TCowDry per scanned tag that matches
     * a cow record, then uploads the batch; any failure before upload toasts and sends nothing.
     */
    void submitDrymilk() {
        MyApplication app = (MyApplication)getApplication();
        TSysMobileUser user = app.getCurrentUser();
        List<TestBean> items = testBeans;
        // 从SettingBar获取输入
        String milk_date = sb_setting_time.getRightText().toString();
        String milk_people = sb_setting_people.getRightText().toString();
        // Holds the chosen dry-off method name, despite the bar's id.
        String milk_dryway = sb_setting_dzpeople.getRightText().toString();
        String bodyfunction = et_login_ycgn.getRightText().toString();
        // Holds the chosen barn display text, mapped to a barn key below.
        String moduImgUrl = sb_setting_zrns.getRightText().toString();
        List<TCowDry> data = new ArrayList<>();

        try {
            // Checks run in order date, executor, method; the first empty one toasts and returns.
            if (StringUtils.isEmpty(milk_date)) {
                toast("干奶日期不能为空");
                return;
            }
            if (StringUtils.isEmpty(milk_people)) {
                toast("执行人不能为空");
                return;
            }
            if (StringUtils.isEmpty(milk_dryway)) {
                toast("干奶方式不能为空");
                return;
            }

            String veterinarian = "";
            // The loop runs through every entry with no break, so the last employee with a
            // matching name supplies the wid.
            Iterator<Map.Entry<String,String>> iterator = employeeWidNames.entrySet().iterator();
            for(;iterator.hasNext();) {
                Map.Entry<String,String> entry = iterator.next();
                if(entry.getValue().equals(milk_people)) {
                    veterinarian = entry.getKey();
                }
            }

            // A name not among the loaded employees, for example one restored from preferences,
            // yields no wid and stops here.
            if (StringUtils.isEmpty(veterinarian)) {
                toast("执行人错误");
                return;
            }

            String toBarGroup = "";
            // No barn choice is valid: toBarGroup stays "" and is still sent.
            Iterator<Map.Entry<String,String>> iterator2 = barGroups.entrySet().iterator();
            for(;iterator2.hasNext();) {
                Map.Entry entry = iterator2.next();
                if(entry.getValue().equals(moduImgUrl)) {
                    toBarGroup = entry.getKey().toString();
                }
            }

            // Each scanned item is looked up again, and only the first matching record's fields
            // are used.
            for (TestBean item : items) {
                String tagid = item.getTagId();
                // Cows are matched by cownum against the scanned tag id. A tag with no match is
                // skipped.
                List<CowRecordModel> ds = dbManager.selector(CowRecordModel.class).where("cownum", "=", tagid).findAll();

                if (ds != null && !ds.isEmpty()) {
                    String breedingDate = ds.get(0).getBreedingdate()==null?"":ds.get(0).getBreedingdate();
                    if(!StringUtils.isEmpty(breedingDate)) {
                        try{breedingDate=dateFormat.format(dateFormat.parse(breedingDate));}catch (ParseException e) { e.printStackTrace(); }
                    }
                    TCowDry tCowDry = new TCowDry();
                    // Identifiers come from the local cow record, not from the scan.
                    tCowDry.setFdCattleId(ds.get(0).getFdcattleid());
                    tCowDry.setFdCowId(ds.get(0).getWid());
                    tCowDry.setCowNum(ds.get(0).getCownum());
                    // A null or non-numeric lactation throws here, and the outer catch stops the
                    // submit without uploading anything.
                    tCowDry.setLactation(Integer.parseInt(ds.get(0).getLactation()));

                    // Method name to integer code; no match leaves 0, and a non-numeric key throws
                    // into the outer catch.
                    Iterator<Map.Entry<String, String>> iterator1 = drymilkModes.entrySet().iterator();
                    Integer drymilkWay = 0;
                    for(;iterator1.hasNext();) {
                        Map.Entry<String,String> entry = iterator1.next();
                        if(entry.getValue().equals(milk_dryway)) {
                            drymilkWay = Integer.parseInt(entry.getKey());
                        }
                    }
                    tCowDry.setVeterinarian(veterinarian);
                    tCowDry.setDaymilkWay(drymilkWay);

                    // The operate time is the moment of submission, while the dry-off date is the
                    // picked date.
                    tCowDry.setOperateDate(PickerUtils.getCurrentTime());
                    // Only when an anomaly cause is picked are the anomaly flag "1" and the cause
                    // code set; otherwise neither is set.
                    if (!StringUtils.isEmpty(bodyfunction)) {
                        tCowDry.setSingularDrymilkF("1");

                        Iterator<Map.Entry<String, String>> iterator3 = anomalyModes.entrySet().iterator();
                        Integer value = 0;
                        for(;iterator3.hasNext();) {
                            Map.Entry<String,String> entry = iterator3.next();
                            if(entry.getValue().equals(bodyfunction)) {
                                value = Integer.parseInt(entry.getKey());
                            }
                        }
                        tCowDry.setDryMilkCause(value);
                    }
                    // 是 on the sb_setting_sfqc picker is sent as sfqc "1", anything else as "0".
                    tCowDry.setSfqc("是".equals(sb_setting_sfqc.getRightText().toString()) ? "1" : "0");
                    // The same barn key goes on every cow in the batch.
                    tCowDry.setToBarGroup(toBarGroup);

                    tCowDry.setDaymilkDate(milk_date);
                    // Without a logged-in user the operator is sent as "".
                    if (user != null) {
                        tCowDry.setOperater(user.getUserid());
                    } else{
                        tCowDry.setOperater("");
                    }

                    data.add(tCowDry);
                }
            }
        }catch (Exception ex){
            // One bad record aborts the whole batch, including cows already built.
            ex.printStackTrace();
            toast("牛只数据错误");
            return;
        }

        // Empty when nothing was scanned or no scanned tag matched a cow record.
        if(data.size()>0){
            // Gson output is reparsed into an org.json JSONArray because the request takes a map
            // of JSONArray values.
            String drymilkDatas = gson.toJson(data);
            Map<String, JSONArray> parameters = new HashMap<>();
            JSONArray array = null;
            try {
                array = new JSONArray(drymilkDatas);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The server receives the array under the key "parameters".
            parameters.put("parameters", array);
            uploadParameters(parameters, user.getUserid());
        }
        else{
            toast("没有符合的牛只");
            return;
        }
    }

    /**
     * {@link EventBus}
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier t) {
        // Runs on the main thread because of ThreadMode.MAIN, so the helper can update views
        // directly.
        CattleScanHelper.getInstance().onEarTagEvent(t, dbManager, testBeans, this, regexEditText, adapter, cattle_num, this);
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // Each bar opens a picker that writes its choice as the bar's right text, which
        // submitDrymilk reads back.
        switch (v.getId()){
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this,sb_setting_time);
                break;
            case R.id.sb_setting_people:
                // Saving under this key lets initView restore the choice next time.
                PickerUtils.showOptionPicker(this,sb_setting_people, employeeNames,"com.solvelin.newhope.drymilk_people");
                break;
            case R.id.sb_setting_dzpeople:
                // Offers names only, in HashMap iteration order rather than code order.
                List<String> modes = new ArrayList<>();
                for(Map.Entry<String,String> entry : drymilkModes.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    modes.add(value);
                }
                PickerUtils.showOptionPicker(this, sb_setting_dzpeople, modes);
                break;

            case R.id.et_login_ycgn:
                List<String> anomalertModes = new ArrayList<>();
                for(Map.Entry<String,String> entry : anomalyModes.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    anomalertModes.add(value);
                }
                PickerUtils.showOptionPicker(this, et_login_ycgn, anomalertModes);
                break;
            // Submit sends 是 as sfqc "1" and 否 as "0".
            case R.id.sb_setting_sfqc:
                List<String> items = new ArrayList<>();
                items.add("是");
                items.add("否");
                showSelectDialog(this, sb_setting_sfqc,items);
                break;
            case R.id.sb_setting_zrns:
                // Longer lists get a fixed dialog height from getDialogHeight.
                if (selectedCows.size() > 0){
                    int height = getDialogHeight(selectedCows);
                    PickerUtils.showOptionPicker(this, sb_setting_zrns, selectedCows,"请选择牛舍", height);
                }else {
                    MyApplication app = (MyApplication)getApplication();
                    TSysMobileUser user = app.getCurrentUser();
                    // The user's department is sent as the fdCattleId of the barn query.
                    queryCowRecords(user.getUserdepart(),user.getUserid());
                }
                break;
            case R.id.drymilk_save_btn:
                submitDrymilk();
                break;
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        // Balances the register call in initData so the bus does not keep this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A centered list dialog whose DrymilkSettingListener is handed the target bar.
     */
    public void showSelectDialog(Context context, SettingBar settingBar, List<String> items) {
        new ListDialogBuilder(context)
                .setGravity(Gravity.CENTER)
                // 列表项数据
                .setList(items)
                // 监听事件
                .setListener(new DrymilkSettingListener(this,settingBar)).show();
    }


    /**
     * Returns AppConstants.DIALOG_HEIGHT only above 15 items: 16 items gives the constant, 15
     * gives 0.
     */
    public  int getDialogHeight(List<String> list) {
        if (list.size()>15){
            return AppConstants.DIALOG_HEIGHT;
        }else {
            return 0;
        }

    }

    /**
     * A GET for the user's barns; DrymilkBarLoadCallback receives the response.
     */
    public void queryCowRecords(String department,String userId){
        EasyHttp.get(getContext())
                .api(new PubBarMessRequest().setUserId(userId)
                        .setFdCattleId(department))
                .request(new DrymilkBarLoadCallback(this,this));
    }

    void uploadParameters(Map<String, JSONArray> parameters, String userId) {
        // The wait dialog is passed to DrymilkResultCallback so it can close it after the request
        // ends.
        BaseDialog dialog = new WaitDialog.Builder(getContext()).setMessage(getString(R.string.common_upload)).show();
        EasyHttp.post(getContext())
                .api(new DrySaveRequest().setGdStyle(gdStyle).setTCowDryList(parameters).setUserId(userId))
                .request(new DrymilkResultCallback(this, this, dialog));
    }

    /**
     * Redraws the info panel with the found cow's breeding, pregnancy and age details.
     */
    @Override
    public void onCowFound(CowRecordModel model, String tagId) {
        //展示信息
        String fdcattleid=model.getFdcattleid();
        String fdCowId = model.getFdCowId();
        String wid = model.getWid();
        String bargroup=model.getBargroup();
        String lactation=model.getLactation();

        // Date fields go through Util.formatDate before display; count and code fields are shown
        // as stored.
        String birthday= Util.formatDate(model.getBirthDay());
        String vegname=model.getVegname();
        String breedingDate= Util.formatDate(model.getBreedingdate());
        String gestationdate=Util.formatDate(model.getGestationdate());
        String abortionDate=Util.formatDate(model.getAbortiondate());
        String calvingDate=Util.formatDate(model.getCalvingdate());
        String herdName=model.getHerdname();
        String monthAge=model.getMonthage();
        String dayOfCow=model.getDayOfCow();
        //在胎天数
        String ztts=model.getZtts();
        //预计干奶日期
        String predictDryDate=Util.formatDate(model.getPredictDryDate());
        //预计产犊日期
        String predictCalvDate=Util.formatDate(model.getPredictCalvDate());
        //信息展示独立区域
        info_layout.setVisibility(View.VISIBLE);
        // Clearing first keeps rows from piling up when cows are scanned one after another.
        info_layout.removeAllViews();
        // Only the first row passes the extra 0.15F argument.
        info_layout.addRow("管理号:", tagId, 0.15F, "最近配种:", breedingDate);
        info_layout.addRow("牛舍编号:",bargroup,"最近妊检:",gestationdate);

        // bargroup is reused after the barn row: herd "A" with lactation "3" shows "A / 3", and a
        // null part prints as "null".
        bargroup = herdName+" / "+lactation;
        info_layout.addRow("牛群/胎次:",bargroup,"在胎天数:",ztts);
        info_layout.addRow("繁殖状态:",vegname,"预计干奶:", predictDryDate);

        info_layout.addRow("出生日期:",birthday,"最近产犊:",calvingDate);
        // A month age of "14" with day age "425" shows as "14(425)".
        monthAge+="("+dayOfCow+")";
        info_layout.addRow("月龄(日龄):",monthAge,"预计产犊:",predictCalvDate);
    }

}
