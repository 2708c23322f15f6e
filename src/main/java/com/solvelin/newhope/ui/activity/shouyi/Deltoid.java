/*
 * Records dehorning for a list of cattle and uploads the records. Cattle numbers that are scanned
 * or typed fill beans through CattleScanHelper and an EventBus subscription, while loadDropdowns
 * reads the cattle-number suggestions, the executor list and the dehorning-method codes from the
 * local database. Clicks go through onClick, which drops quick repeat clicks on the same view
 * before dispatchClick opens a date or option picker or calls save. save checks the date, method
 * and executor, builds a TCowHornModel for each listed cattle found in the database, and
 * uploadData posts them as a JSON array under "parameters".
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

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
import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.HornSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowHornModel;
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
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 去角
 */
public final class Deltoid extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    
    /**
     * Holds the SingleClick annotation of onClick, looked up by reflection on the first click and
     * reused for later clicks.
     */
    private static Annotation clickAnnotation;
    /**
     * Static description of the onClick execution, built once in Initializer and used to make a
     * fresh join point on each click.
     */
    private static JoinPoint.StaticPart joinPoint;
    
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    
    /**
     * Cattle shown in the recycler; the same list object goes to the adapter and CattleScanHelper
     * and is read by save, so it is changed in place rather than replaced.
     */
    List<TestBean> beans;
    TestListAdapter adapter;
    
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;



    @BindView(R.id.cattle_num)
    TextView cattle_num;

    /**
     * Stays null until initView assigns it; every query in this class reads this field.
     */
    DbManager db = null;
    
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    @BindView(R.id.sb_setting_qjfs)
    SettingBar sb_setting_qjfs;



    @BindView(R.id.sb_setting_qjrq)
    SettingBar sb_setting_qjrq;

   
    @BindView(R.id.info_layout)
    InfoView info_layout;

    /**
     * Static, so all instances share it; loadDropdowns rebuilds it from the cattle records each
     * time it runs.
     */
    private static String[] cownums;//牛号列表


    /**
     * Taken from the launching intent, with "" when absent, and sent with every upload.
     */
    private String gdStyle = "";


    @BindView(R.id.sb_setting_zxr)
    SettingBar sb_setting_zxr;
    /**
     * Filled in query order and shown as the executor picker's options.
     */
    List<String> employeeNames = new ArrayList<>(); // 存储员工姓名
    /**
     * Keyed by employee wid with the name as value; save searches it by value to turn the chosen
     * name back into an id.
     */
    HashMap<String, String> employeeIdMap = new HashMap<>(); // 员工id -> 员工姓名


    /**
     * Keyed by dictionary code (zdbm) with the display name (zdmc) as value; the picker shows the
     * values and save maps the chosen name back to its code.
     */
    private HashMap<String, String> chamferWayMap = new HashMap<>();//去角方式Map
    

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static Gson gson;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_deltoid;
    }
    
    @Override
    protected void initData() {
        this.beans = new ArrayList<>();
        this.adapter = new TestListAdapter(this, this.beans);
        
        this.mRecyclerView.setAdapter(this.adapter);
        
        adapter.refresh();

        // Defaults the dehorning date to today so that the date check in save passes unless the
        // user clears it.
        sb_setting_qjrq.setRightText(PickerUtils.getCurrentDate());
        
        loadDropdowns();
        

        // The helper gets the shared list, adapter and views, and this activity as the
        // OnCowFoundListener that onCowFound serves.
        CattleScanHelper.getInstance().setupListeners(this, adapter, beans, btn_login_commit, cattle_num, regexEditText, db, this);
        
        // Needed for handleEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }
    
    @Override
    protected void initView() {
        
        DeltoidFlexLayoutManager layoutManager = new DeltoidFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        

        this.mRecyclerView.setLayoutManager(layoutManager);
        
        setOnClickListener(R.id.sb_setting_qjrq, R.id.sb_setting_qjfs, R.id.sb_setting_zxr, R.id.deltoid_save_btn);
        
        // Opens the local database from the application's config; loadDropdowns, save and the scan
        // helper all depend on this field.
        db = DatabaseFactory.getDb(((MyApplication) this.getActivity().getApplicationContext()).getDbConfig());
        
        // 从Intent中获取cownum、手动设置cownum
        String cownum = getIntent().getStringExtra("cownum");
        // A cattle number passed in the intent is put in the input box; null or empty leaves it
        // blank.
        if (cownum != null && !cownum.isEmpty()) {
            regexEditText.setText(cownum);
        }


        gdStyle = this.getIntent().getStringExtra("gdStyle");
        if( gdStyle == null )
            gdStyle = "";

        // Restores the executor under the same key that dispatchClick passes to the executor
        // picker.
        Util.setSettingBarValue("com.solvelin.newhope.deltoid_people", sb_setting_zxr);

    }
    
    public void loadDropdowns(){

        try {


            // Any exception in this block, including a null db, is swallowed, leaving the
            // suggestion list unset.
            List<CowRecordModel> cowRecords = this.db.findAll(CowRecordModel.class);

            cownums = new String[cowRecords.size()];
            for (int i = 0; i < cowRecords.size(); i++) {
                cownums[i] = cowRecords.get(i).getCownum();
            }
           

            DropdownAdapter<String> dropdown1Adapter =
                    new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line,
                            cownums);

            this.regexEditText.setAdapter(dropdown1Adapter);

        } catch (Exception e) {

        }

        // 执行人列表
        try {
            // Only employees whose post equals "13" become executor choices; a failure part-way
            // leaves the entries added so far.
            List<TMobilePubEmployees> employees = this.db.selector(TMobilePubEmployees.class).where("post", "=", "13").findAll();
            for (int i = 0; i < employees.size(); i++) {
                employeeNames.add(employees.get(i).getEname());
                // 存储员工id与名称的映射关系
                employeeIdMap.put(employees.get(i).getWid(), employees.get(i).getEname());
            }


        } catch (Exception e) {
           

        }

        // 去角方式
        try {
           // Only dictionary rows in the chamfer_way group are loaded; an empty result leaves the
           // method picker with no options.
           List<TSysCodeSaveData> chamferWays = this.db.selector(TSysCodeSaveData.class).where("zdlb", "=", "chamfer_way").findAll();
            for (TSysCodeSaveData chamferWay : chamferWays) {
            
                String codeName = chamferWay.getZdmc();
                String codeValue = chamferWay.getZdbm();
                chamferWayMap.put(codeValue, codeName);
            }
           

        } catch (Exception e) {

        }

    }
    
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            // Builds a join point for this click, fetches the aspect and passes both, with the
            // annotation, to onClickAspect, which decides whether the click is dispatched.
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) clickJoinPoint;
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = Deltoid.class.getDeclaredMethod("onClick", View.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            onClickAspect(this, v, clickJoinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable e) {
            // Rethrows any Throwable, including checked ones, unchanged and without wrapping.
            throw sneakyThrow(e);
        }
    }
    
    void save(){

        TSysMobileUser suser = ((MyApplication)this.getApplication()).getCurrentUser();

        // Alias of beans, not a copy, so cattle added during save would show up here.
        List<TestBean> cows = beans;

        String qjrq = sb_setting_qjrq.getRightText().toString();

        String qjfs = sb_setting_qjfs.getRightText().toString();

        String zxr = sb_setting_zxr.getRightText().toString();

        List<TCowHornModel> cowHorns = new ArrayList<>();

        String zxrId;



        // Each validation failure shows a toast and returns before anything is built or uploaded.
        // An exception thrown later inside this block shows "保存失败", and nothing is uploaded.
        try {

            if(StringUtils.isEmpty(qjrq)){
                toast("去角日期不能为空");
                return;
            }

            if( StringUtils.isEmpty(qjfs))
            {
                toast("去角方式不能为空");
                
                return;
            }

            if( StringUtils.isEmpty(zxr))
            {
                toast("执行人不能为空");
                
                return;
            }

            zxrId = "";

            // 根据执行人姓名查找员工id
            for (Map.Entry<String, String> entry : employeeIdMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if (value.equals(zxr)) {
                        zxrId = key;
                    }
                }



            // An executor name that is not in employeeIdMap leaves zxrId as "", so the save stops
            // here.
            if (StringUtils.isEmpty(zxrId)) {

                toast("执行人错误");

                return;
            }



            for (TestBean t : cows) {

                String cownum = t.getTagId();

                // Cattle numbers with no local record are skipped silently; if none match,
                // cowHorns stays empty and the user sees "没有符合的牛只".
                List<CowRecordModel> cowRecords = db.selector(CowRecordModel.class).where("cownum", "=", cownum).findAll();
                if (cowRecords != null && !cowRecords.isEmpty()) {

                    String configDate = cowRecords.get(0).getBreedingdate() == null ? "" : cowRecords.get(0).getBreedingdate();

                    if (!StringUtils.isEmpty(configDate)) {
                        try {
                            Date parsedConfigDate = dateFormat.parse(configDate);
                            configDate = dateFormat.format(parsedConfigDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    TCowHornModel horn = new TCowHornModel();
                    horn.setFdCattleId(cowRecords.get(0).getFdcattleid());
                    horn.setFdCowId(cowRecords.get(0).getWid());
                    horn.setCowNum(cowRecords.get(0).getCownum());
                    // The operate time is the moment of saving, while the dehorning date is the
                    // one chosen in the picker.
                    horn.setOperateDate(PickerUtils.getCurrentTime());
                    horn.setChamferDate(qjrq);
                    int qjwayId = 0;
                    // 根据去角方式名称查找编码
                    for (Map.Entry<String, String> entry : chamferWayMap.entrySet()) {
                        if (entry.getValue().equals(qjfs)) {
                            qjwayId = Integer.parseInt(entry.getKey());
                        }
                    }

                    horn.setChamferWay(Integer.toString(qjwayId));
                    horn.setChamferman(zxrId);
                    // With no logged-in user the operator is sent as "".
                    if (suser != null) {
                        horn.setOperater(suser.getUserid());
                    }
                    else
                    {
                        horn.setOperater("");
                    }
                    cowHorns.add(horn);
                }
            }


        }

        catch  (Exception e) {
            toast("保存失败");
            return;
        }


        if( cowHorns.size() > 0 )
        {
            // Serialises the records with the shared Gson and reparses them so the body carries a
            // JSONArray rather than a string.
            String cowHornsStr = gson.toJson(cowHorns);

            Map<String , JSONArray> map = new HashMap<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(cowHornsStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("parameters", jsonArray);


            // The user id is passed again separately for the request header object; "" when no one
            // is logged in.
            uploadData(map
                    , suser != null ? suser.getUserid() : ""

            );


        }
        else
        {
            toast("没有符合的牛只");
            return;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {

        // Runs on the main thread, since the helper updates the adapter and views it is given.
        CattleScanHelper.getInstance().onEarTagEvent(carrier, db, beans, this, regexEditText, adapter, cattle_num, this);
    }

    static {
        // Runs once when the class loads, so joinPoint and gson exist before any click or save.
        Initializer();
        gson = new Gson();
    }
    
    private static void Initializer() {
        Factory factory = new Factory("Deltoid.java", Deltoid.class);
        // Describes onClick as a public void method taking one View named v.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solvelin.newhope.ui.activity.shouyi.Deltoid", "android.view.View", "v", "", "void"), 362);
    }
    
    
    private static final void onClickAspect(final Deltoid deltoid, final View view, final JoinPoint thisJoinPoint, final SingleClickAspect aspect, final ProceedingJoinPoint proceedingJoinPoint, final SingleClick singleClick) {
        View realSourceView = null;
        // Of the join point's arguments, the last one that is a View is taken as the clicked view;
        // with none, the click is dropped.
        Object arg = proceedingJoinPoint.getArgs();
        
        Object[] objects;
        for (int length = (objects = (Object[])arg).length, index = 0; index < length; ++index) {
            arg = objects[index];
            if (arg instanceof View) {
                realSourceView = (View)arg;
            }
        }
        if (realSourceView != null) {
            final long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // 同一控件在设定间隔内再次点击时忽略
            if (currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) < singleClick.value() && realSourceView.getId() == SingleClickAspect.getLastClickId(aspect)) {
                LogUtils.logWarn("SingleClick", "\u53d1\u751f\u5feb\u901f\u70b9\u51fb");
                return;
            }
            // The time and id are recorded only for clicks that get through, so ignored clicks do
            // not push the window forward.
            SingleClickAspect.setLastClickTime(aspect, currentTimeMillis);
            SingleClickAspect.setLastClickId(aspect, realSourceView.getId());
            dispatchClick(deltoid, view, proceedingJoinPoint);
        }
    }
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Override
    public void onCowFound(CowRecordModel cowRecord, String cownum) {

        String fdcattleid = cowRecord.getFdcattleid();
        String fdCowId = cowRecord.getFdCowId();
        String wid = cowRecord.getWid();
        String bargroup = cowRecord.getBargroup();
        String lactation = cowRecord.getLactation();
        String birthDate = Util.formatDate(cowRecord.getBirthDay());
        String vegstatus = cowRecord.getVegname();
        String breedingDate = Util.formatDate(cowRecord.getBreedingdate());
        String gestationDate = Util.formatDate(cowRecord.getGestationdate());
        String abortionDate = Util.formatDate(cowRecord.getAbortiondate());
        String calvingDate = Util.formatDate(cowRecord.getCalvingdate());
        String daymilkDate = Util.formatDate(cowRecord.getDaymilkdate());
        String afterpartum = cowRecord.getChts();
        String herdName = cowRecord.getHerdname();
        String monthage = cowRecord.getMonthage();
        String dayOfCow = cowRecord.getDayOfCow();
        info_layout.setVisibility(View.VISIBLE);
        // Clears the previous cattle's rows so that each found cattle replaces, not extends, the
        // info panel.
        info_layout.removeAllViews();
        info_layout.addRow(
                "管理号:",
                cownum,
                .15f,
                "最近配种:",
                breedingDate);
        info_layout.addRow(
                "牛舍编号:",
                bargroup,
                "最近妊检:",
                gestationDate);
        // Joins herd and lactation as "herd / lactation"; null parts show as "null".
        info_layout.addRow(
                "牛群/胎次:",
                herdName+" / "+lactation,
                "最近干奶:",
                daymilkDate);

        info_layout.addRow(
                "繁殖状态:",
                vegstatus,
                "最近流产:",
                abortionDate);

        info_layout.addRow(
                "出生日期:",
                birthDate,
                "最近产犊:",
                calvingDate

        );
        info_layout.addRow(
                "月龄(日龄):",
                monthage + "(" + dayOfCow + ")",
                "产后天数:",
                afterpartum

        );


    }


    
    void uploadData(final Map<String, JSONArray> map, final String userId) {

        // The wait dialog is shown before the request and handed to the callback along with this
        // activity.
        final BaseDialog waitDialog = new WaitDialog.Builder(this.getActivity()).setMessage(this.getString(R.string.common_upload)).show();
        RequestManager.post(this.getActivity()).api(new HornSaveRequest(userId).setGdStyle(gdStyle).setTCowHornList(map)).request(new BlindmilkResultCallback(this, this, waitDialog));
    }
    
    private static final void dispatchClick(final Deltoid deltoid, final View view, final JoinPoint thisJoinPoint) {
        final int id = view.getId();

        
        switch (id) {
            // Each case matches an id registered in initView; other ids do nothing.
            case R.id.sb_setting_qjrq: {
                PickerUtils.showDatePicker(deltoid, deltoid.sb_setting_qjrq);
                break;
            }
            case R.id.sb_setting_qjfs: {
                List<String> chamferWayNames = new ArrayList<>();
                // Option order follows HashMap iteration, not the database order.
                for (Map.Entry<String, String> entry : deltoid.chamferWayMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    chamferWayNames.add(value);
                }
                PickerUtils.showOptionPicker(deltoid, deltoid.sb_setting_qjfs, chamferWayNames);
                break;
            }
            case R.id.deltoid_save_btn: {
                 deltoid.save();
                break;
            }

            case R.id.sb_setting_zxr: {
                // The extra key matches the one used in initView to restore the executor.
                PickerUtils.showOptionPicker(deltoid, deltoid.sb_setting_zxr,deltoid.employeeNames,"com.solvelin.newhope.deltoid_people");
                break;

            }
            default:
                break;
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape a method that declares none; the return
     * type allows the caller's throw statement but never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
