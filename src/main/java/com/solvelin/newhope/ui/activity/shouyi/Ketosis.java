/*
 * Records a ketosis test for a batch of scanned cows. Cows are added to a list through
 * CattleScanHelper, either directly or through ear-tag EventBus events. The user picks a result, a
 * test date and a tester, and the save button turns every listed cow found in the local database
 * into a KetosisModel that is posted to the server. initView sets up the layout manager, the click
 * targets and the database handle, which loadDropdownData, the scan helper and saveKetosis all
 * read. loadDropdownData fills three lookups from that database: cow numbers for autocomplete,
 * tester names keyed by id, and ketosis result names keyed by code. Clicks go through onClick,
 * which runs a repeat-tap check before dispatchClick routes them.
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
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import data.db.DatabaseFactory;
import org.xutils.DbManager;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.KetosisSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.KetosisModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public final class Ketosis extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;//管理号

    //显示信息布局
    @BindView(R.id.info_layout)
    InfoView info_layout;

    // 检测结果
    @BindView(R.id.sb_setting_jcjg)
    SettingBar sb_setting_jcjg;

    // 检测时间
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;

    // 检测人
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;

    /**
     * Scanned cows; the same list object is shared with the adapter and CattleScanHelper and
     * iterated by saveKetosis, so replacing it would leave the adapter and helper holding the old
     * list.
     */
    List<TestBean> beans;
    TestListAdapter adapter;
    /**
     * Set in initView; every lookup and save in this class queries it, so it must be non-null
     * before loadDropdownData or the scan helper run.
     */
    DbManager db = null;

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
    @Override
    public void onCowFound(CowRecordModel c, String earTag) {
      String fdCattleId = c.getFdcattleid();
      String fdCowId = c.getFdCowId();
      String wid = c.getWid();
      String bargroup = c.getBargroup(); //牛舍编号
      String lactation = c.getLactation(); //胎次
      String birthDay = c.getBirthDay(); //出生日期
      // Util.formatDate is applied to each date field before display, while counts and names are
      // shown as stored.
      birthDay = Util.formatDate(birthDay);
      String vegname = c.getVegname();//繁殖状态
      String breeding_date = c.getBreedingdate(); //最近配种
      breeding_date = Util.formatDate(breeding_date);

      String gestation_date = c.getGestationdate(); // 最近妊检
      gestation_date = Util.formatDate(gestation_date);

      String abortion_date = c.getAbortiondate(); // 最近流产
      abortion_date = Util.formatDate(abortion_date);

      String calving_date = c.getCalvingdate(); // 最近产犊
      calving_date = Util.formatDate(calving_date);

      String daymilk_date = c.getDaymilkdate(); // 干奶日期
      daymilk_date = Util.formatDate(daymilk_date);

      String chts = c.getChts();  // 产后天数
      String herdname = c.getHerdname();
      String monthage = c.getMonthage();
      String day_of_cow = c.getDayOfCow();

      info_layout.setVisibility(View.VISIBLE);
      // Clearing first makes each new cow replace the previous card instead of appending six more
      // rows; each addRow puts two label/value pairs on one line.
      info_layout.removeAllViews();
      info_layout.addRow("管理号:", earTag, 0.15f, "最近配种:", breeding_date);
      info_layout.addRow("牛舍编号:", bargroup, "最近妊检:", gestation_date);
      // Two fields share one cell, e.g. herd "A" and lactation "2" show as "A / 2"; a null field
      // appears as the text null.
      info_layout.addRow("牛群/胎次:", herdname + " / " + lactation, "最近干奶:", daymilk_date);
      info_layout.addRow("繁殖状态:", vegname, "最近流产:", abortion_date);
      info_layout.addRow("出生日期:", birthDay, "最近产犊:", calving_date);
      // Month age "30" and day age "912" show as "30(912)".
      info_layout.addRow("月龄(日龄):", monthage + "(" + day_of_cow + ")", "产后天数:", chts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ketosis;
    }

    static {
        // Runs once when the class loads, so the static join point exists before any onClick reads
        // it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Ketosis.java", Ketosis.class);
        // Describes onClick(View) as a method-execution point; onClick passes it to Factory.makeJP
        // together with the clicked view, which is where checkSingleClick later finds that view.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solvelin.newhope.ui.activity.shouyi.Ketosis", "android.view.View", "v", "", "void"), 420);
    }
    /**
     * Shared by all instances; used only to serialize the model list in saveKetosis.
     */
    private static Gson gson = new Gson();
    @Override
    protected void initData() {
        beans = new ArrayList<>();
        // The adapter wraps the same beans list the scan helper fills, so new entries appear once
        // the adapter is notified.
        adapter = new TestListAdapter(this, beans);
        mRecyclerView.setAdapter(adapter);
        // The test date defaults to today and can be changed through the date picker.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        adapter.notifyDataSetChanged();
        loadDropdownData();
        // Hands the views, list, adapter and database to the shared helper, with this activity as
        // the listener that receives each matched cow.
        CattleScanHelper.getInstance().setupListeners(this, adapter, beans, btn_login_commit, cattle_num, regexEditText, db, this);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Items fill a row and wrap onto the next line.
        KetosisLayoutManager layoutManager = new KetosisLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(layoutManager);
        // These four views route through onClick and therefore through the repeat-tap check.
        setOnClickListener(R.id.sb_setting_jcjg, R.id.sb_setting_time,R.id.sb_setting_people, R.id.ketosis_save_btn);

        // The database handle comes from the application's configuration; loadDropdownData and the
        // scan helper need it set.
        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // Restores the tester saved under the same key that dispatchClick passes to the tester
        // picker.
        Util.setSettingBarValue("com.solvelin.newhope.ketosis_people", sb_setting_people);
    }


    /**
     * Static, so the array is shared across instances and replaced whole on each load.
     */
    private static String[] cownums;
    /**
     * Tester names for the picker; employee_map maps each employee wid to the same name so
     * saveKetosis can turn the chosen name back into an id.
     */
    List<String> userList = new ArrayList<>();
    HashMap<String, String> employee_map = new HashMap<>();
    public void loadDropdownData() {
        // Each lookup sits in its own try block, so a failed query leaves that lookup as it was
        // and the next still loads; a repeated call appends to userList again, while the maps just
        // overwrite equal keys.
        try {
            List<CowRecordModel> allCows = db.findAll(CowRecordModel.class);
            cownums = new String[allCows.size()];
            // Copies cow numbers in database order; an empty table gives an empty array and no
            // suggestions.
            for (int k = 0; k < allCows.size(); k++) {
                cownums[k] = allCows.get(k).getCownum();
            }
            DropdownAdapter<String> adapter = new DropdownAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, cownums);
            regexEditText.setAdapter(adapter);
        } catch (Exception e) {
        }

        try {
            List<TMobilePubEmployees> user = db.selector(TMobilePubEmployees.class).where("post", "=", "13").findAll();
            for (int k = 0; k < user.size(); k++) {
                userList.add(user.get(k).getEname());
                employee_map.put(user.get(k).getWid(), user.get(k).getEname());
            }
        } catch (Exception e) {
        }
        try {
            // zdbm is the result code and zdmc its display name, stored code to name so the picker
            // can list names and saveKetosis can map a chosen name back to its code.
            List<TSysCodeSaveData> dataList = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "cow_ketosis").findAll();
            for (TSysCodeSaveData obj : dataList) {
                String zdmc = obj.getZdmc();
                String zdbm = obj.getZdbm();
                codeMap.put(zdbm, zdmc);
            }
        } catch (Exception e) {
        }
    }

    // 检查并生成 JSON
    void saveKetosis(){
        // Validation stops at the first empty field with a toast; then each listed cow is looked
        // up by tag, built into a KetosisModel, and the whole batch is sent in one upload.
        final MyApplication application = (MyApplication) getApplication();
        TSysMobileUser user = application.getCurrentUser();

        List<KetosisModel> KetosisList = new ArrayList<>();
        List<TestBean> KetosisTests = beans;
        String testResult = sb_setting_jcjg.getRightText().toString();
        String testTime = sb_setting_time.getRightText().toString();
        String testMan = sb_setting_people.getRightText().toString();
        try {
            if(StringUtils.isEmpty(testResult)){
                toast( "检测结果不能为空");
                return;
            }
            if(StringUtils.isEmpty(testTime)){
                toast( "检测时间不能为空");
                return;
            }
            if(StringUtils.isEmpty(testMan)){
                toast( "检测人不能为空");
                return;
            }
            String testManId = "";
            // Reverse lookup from tester name to wid; if two employees share a name, the entry
            // HashMap iterates last wins, and a name not loaded from the database leaves the id
            // empty and aborts the save.
            for(Map.Entry<String, String> entry : employee_map.entrySet()){
                if(entry.getValue().equals(testMan)){
                    testManId = entry.getKey();
                }
            }
            if(StringUtils.isEmpty(testManId)){
                toast( "检测人错误");
                return;
            }

            // Any exception in this loop lands in the outer catch, so one bad cow cancels the
            // whole batch and nothing is uploaded.
            for (TestBean bean : KetosisTests) {
                List<CowRecordModel> cows =
                        db.selector(CowRecordModel.class).where("cownum", "=", bean.getTagId()).findAll();

                // findAll may return an empty list; such an ear tag is skipped.
                if (cows != null && !cows.isEmpty()) {
                    String formattedServiceDate = "";
                    String csDate = cows.get(0).getBreedingdate() == null ? "" : cows.get(0).getBreedingdate();
                    if (!StringUtils.isEmpty(csDate)) {
                        try {
                            //通过SimpleDateFormat的parse()方法，将字符串转成Date对象
                            Date date = dateFormat.parse(csDate);
                            formattedServiceDate = dateFormat.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    KetosisModel k = new KetosisModel();
                    k.setFdCattleId(cows.get(0).getFdcattleid());
                    k.setFdCowId(cows.get(0).getWid());
                    k.setCowNum(cows.get(0).getCownum());
                    // Lactation must parse as an integer: "3" becomes 3, while an empty, null or
                    // non-numeric value throws and cancels the save.
                    k.setLactation(Integer.parseInt(cows.get(0).getLactation()));

                    // Operation time is taken per cow at build time; the chosen test date goes
                    // into measureDate below.
                    k.setOperateDate(PickerUtils.getCurrentTime());
                    if(!StringUtils.isEmpty(testResult)) {
                        // Result name to code through codeMap: if codeMap holds "2" for the chosen
                        // name, the model gets 2; a name with no entry keeps 0, and a non-numeric
                        // code throws.
                        Integer testResult_code = 0;
                        for(Map.Entry<String, String> entry : codeMap.entrySet()){
                            if(entry.getValue().equals(testResult)){
                                testResult_code = Integer.parseInt(entry.getKey());
                            }
                        }
                        k.setMeasureResult(testResult_code);
                    }

                    k.setMeasureDate(testTime);

                    k.setMeasureMan(testManId);

                    // Without a logged-in user the operator is sent as an empty string, as is the
                    // userid passed to uploadParameters.
                    if(user != null) {
                        k.setOperater(user.getUserid());
                    }else{
                        k.setOperater("");
                    }

                    KetosisList.add(k);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast( "保存失败");
            return;
        }

        // Tags with no database match were skipped, so a batch where none matched ends here with a
        // toast and no request.
        if (KetosisList.size() > 0) {
            // The Gson output is parsed back into a JSONArray because the request takes a map of
            // name to JSONArray under the key parameters.
            String json = gson.toJson(KetosisList);
            Map<String, JSONArray> map = new HashMap<>();
            JSONArray jsons = null;
            try {
                jsons = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("parameters", jsons);
            uploadParameters(map, user != null ? user.getUserid() : "");
        } else {
            toast( "没有符合的牛只");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // Runs on the main thread for each posted EventBusCarrier between register in initData and
        // unregister in onDestroy, passing the helper the same views and list as setupListeners.
        CattleScanHelper.getInstance().onEarTagEvent(carrier, db, beans, this, regexEditText, adapter, cattle_num, this);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        try {
            // Builds a join point carrying this call and the clicked view, then passes it with the
            // SingleClick annotation to checkSingleClick, which decides whether dispatchClick
            // runs.
            JoinPoint joinPoint = Factory.makeJP(Ketosis.joinPoint, this, this, view);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            // The annotation is read by reflection on the first click and cached in a static field
            // for later clicks.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = Ketosis.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                cachedAnnotation = annotation;
            }
            checkSingleClick(this, view, joinPoint, aspectOf, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow passes any throwable on unchanged, so checked exceptions leave onClick
            // without wrapping; the throw keyword only satisfies flow analysis, since rethrow
            // never returns.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        //注销EventBus
        EventBus.getDefault().unregister(this);
        // Unregistering stops events reaching a destroyed activity and drops EventBus's reference
        // to it.
        super.onDestroy();
    }

    void uploadParameters(Map<String, JSONArray> map, String userid) {
        // The wait dialog is handed to KetosisSaveCallback along with this activity.
        BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();

        // The map built by saveKetosis goes in under setTCowKetosisList, and userid is passed to
        // the request's constructor.
        RequestManager.post(getActivity())
                .api(new KetosisSaveRequest(userid).setTCowKetosisList(map))
                .request(new KetosisSaveCallback(this, this, dialog));
    }

    private static final void dispatchClick(Ketosis ketosis, View view, JoinPoint joinPoint) {
        // Routes the four ids registered in initView; any other id does nothing.
        switch (view.getId()) {
            case R.id.sb_setting_jcjg:
                // Lists the ketosis result names held in codeMap, in HashMap iteration order, for
                // the result picker.
                List<String> employees = new ArrayList<>();
                for (Map.Entry<String, String> employee : ketosis.codeMap.entrySet()) {
                    employee.getKey();
                    employees.add(employee.getValue());
                }
                PickerUtils.showOptionPicker(ketosis, ketosis.sb_setting_jcjg, employees);
                break;
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(ketosis, ketosis.sb_setting_time);
                break;
            case R.id.sb_setting_people:
                // Passes the same key initView reads through Util.setSettingBarValue.
                PickerUtils.showOptionPicker(ketosis, ketosis.sb_setting_people, ketosis.userList, "com.solvelin.newhope.ketosis_people");
                break;

            case R.id.ketosis_save_btn:
                // All validation and the upload happen inside saveKetosis.
                ketosis.saveKetosis();
                break;
        }
    }

    private static final void checkSingleClick(Ketosis ketosis, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View view2 = null;
        // Uses the last View among the call's arguments; with none, the click is dropped without a
        // log.
        for (Object obj : proceedingJoinPoint.getArgs()) {
            if (obj instanceof View) {
                view2 = (View) obj;
            }
        }
        if (view2 != null) {
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // A click passes if at least singleClick.value() ms have gone by since the last
            // accepted click, or if it hits a different view. With a value of 500, a second tap on
            // the same bar 300 ms later is only logged, while a tap on another bar at that moment
            // is dispatched.
            if (timeInMillis - SingleClickAspect.getLastClickTime(singleClickAspect) >= singleClick.value() || view2.getId() != SingleClickAspect.getLastClickId(singleClickAspect)) {
                // Only accepted clicks update the stored time and id, so a stream of rejected taps
                // does not push the window forward.
                SingleClickAspect.setLastClickTime(singleClickAspect, timeInMillis);
                SingleClickAspect.setLastClickId(singleClickAspect, view2.getId());
                dispatchClick(ketosis, view, proceedingJoinPoint);
                return;
            }
            LogUtils.logWarn("SingleClick", "发生快速点击");
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as is.
        throw (T) thrown;
    }

    /**
     * Ketosis result code to display name, filled in loadDropdownData and read by the result
     * picker and saveKetosis.
     */
    private HashMap<String, String> codeMap = new HashMap<>();
    /**
     * Assigned in the static initializer and reused for every join point built in onClick.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Filled on the first onClick.
     */
    private static Annotation cachedAnnotation;
}
