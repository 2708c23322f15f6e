/*
 * Records urine pH for scanned cows. Cow numbers from the local database feed the tag input's
 * dropdown. CattleScanHelper is given testBeans, the adapter and the views, and takes this
 * activity as its OnCowFoundListener so onCowFound can fill the info panel. Saving needs a pH
 * value and a detector chosen from employees with post 1. Each scanned cow found in CowRecordModel
 * becomes a tCowPhdetectionModel, and the list goes out as the "parameters" array through
 * PhDetectionSaveRequest. Clicks pass a rapid-click filter before dispatchButtonClick runs.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import org.aspectj.runtime.reflect.Factory;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;

import app.net.http.RequestManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.PhDetectionSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.tCowPhdetectionModel;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class UrinePH extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    /**
     * Static join-point description of onClick, built once in ajc$preClinit and passed to
     * Factory.makeJP on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * One Gson shared by all instances; set in the static block and used by submitPhRecords to
     * serialise records.
     */
    private static Gson gson;
    /**
     * Null until initView assigns it from the application's db config; every local query in this
     * class goes through it.
     */
    DbManager database = null;

    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Scanned cows; this same list instance is handed to the adapter and to CattleScanHelper, and
     * submitPhRecords reads each bean's tag id from it.
     */
    List<TestBean> testBeans;
    TestListAdapter adapter;

    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;
    @BindView(R.id.sb_setting_results)
    ClearEditText sb_setting_results;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    //检测人
    List<String> employeeNames = new ArrayList<>();//名称集合
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Employee wid to name; submitPhRecords searches it by value to turn the chosen detector name
     * back into an id.
     */
    HashMap<String, String> employeeIdToName = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_urine_ph;
    }

    @Override
    protected void initView() {
        // Row direction with wrapping lets scanned-cow items flow across and continue on new
        // lines.
        UrineLayoutManager layoutManager = new UrineLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(layoutManager);
        // Registers the two ids that dispatchButtonClick handles: the detector bar and the save
        // button.
        setOnClickListener(R.id.sb_setting_people, R.id.urine_ph_save_btn);
        database = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // The detector bar gets the same preference key that the detector picker receives in
        // dispatchButtonClick.
        Util.setSettingBarValue("com.solvelin.newhope.urineph_people", sb_setting_people);
    }

    @Override
    protected void initData() {
        // The list and adapter are created before setupListeners, because the helper and
        // handleEvent work on these same instances.
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadCowAndEmployeeData();

        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, database, this);

        // Registered last, once everything handleEvent passes on exists; onDestroy unregisters it.
        EventBus.getDefault().register(UrinePH.this);
    }

    /**
     * Fills the tag input's dropdown with every cow number in CowRecordModel, and collects
     * employees whose post is "1" into employeeNames and employeeIdToName. Each query has its own
     * try, so a failure leaves that list empty without stopping the other.
     */
    public void loadCowAndEmployeeData() {
        try {
            List<CowRecordModel> findAll = database.findAll(CowRecordModel.class);
            String[] cows = new String[findAll.size()];
            for (int i = 0; i < findAll.size(); i++) {
                cows[i] = findAll.get(i).getCownum();
            }
            DropdownAdapter adapter = new DropdownAdapter(this, android.R.layout.simple_dropdown_item_1line, cows);
            regexEditText.setAdapter(adapter);
        } catch (Exception e) {
        }
        try {
            // Names are appended per row, so two employees with one name appear twice in
            // employeeNames while the map keeps both under their own wid.
            List<TMobilePubEmployees> findAll = database.selector(TMobilePubEmployees.class).where("post", "=", "1").findAll();
            for (int i = 0; i < findAll.size(); i++) {
                employeeNames.add(findAll.get(i).getEname());
                employeeIdToName.put(findAll.get(i).getWid(), findAll.get(i).getEname());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Validates the form, resolves the detector id and builds one record per scanned cow found
     * locally, then hands the records to uploadPhRecords. Each failed check shows a toast and
     * returns without uploading.
     */
    void submitPhRecords() {
        // The user may be null; in that case the operator and the upload user id become empty
        // strings.
        TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();
        List<tCowPhdetectionModel> records = new ArrayList<>();
        List<TestBean> cowData = testBeans;
        String phValue = sb_setting_results.getText().toString();
        String detectorName = sb_setting_people.getRightText().toString();

        if (StringUtils.isEmpty(phValue)) {
            toast("ph值不能为空");
            return;
        }
        if (StringUtils.isEmpty(detectorName)) {
            toast("检测人不能为空");
            return;
        }
        // Reverse lookup by name: if several wids share the chosen name, the last one the HashMap
        // yields is used. A name with no match leaves the id empty and ends with an error toast.
        String detectorId = "";
        Iterator<String> iterator = employeeIdToName.keySet().iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            String name = employeeIdToName.get(id);
            if (name.equals(detectorName)) {
                detectorId = id;
            }
        }
        if (StringUtils.isEmpty(detectorId.trim())) {
            toast("检测人错误");
            return;
        }
        // A database or lookup failure ends the whole loop, and nothing is uploaded.
        try {
            // Tags with no CowRecordModel row are skipped, and only the first matching row is
            // used; every record gets the same pH, detector and current date.
            for (TestBean testBean : cowData) {
                List<CowRecordModel> cows = database.selector(CowRecordModel.class)
                        .where("cownum", "=", testBean.getTagId())
                        .findAll();
                if (cows != null && !cows.isEmpty()) {
                    tCowPhdetectionModel model = new tCowPhdetectionModel();
                    model.setFdCattleId(cows.get(0).getFdcattleid());
                    model.setFdCowId(cows.get(0).getWid());
                    model.setBarGroup(cows.get(0).getBarGroupWid());
                    model.setPh(phValue);
                    model.setDetection(detectorId);
                    model.setDetectionDate(PickerUtils.getCurrentDate());
                    // A lactation that is null or not an integer is sent as 0; "3" becomes 3 and
                    // "" becomes 0.
                    try {
                        model.setLactation(Integer.parseInt(cows.get(0).getLactation()));
                    } catch (Exception e) {
                        model.setLactation(0);
                    }
                    model.setOperationDate(PickerUtils.getCurrentDate());
                    if (user != null) {
                        model.setOperator(user.getUserid());
                    } else {
                        model.setOperator("");
                    }
                    records.add(model);
                }
            }
        } catch (Exception e) {
            toast("保存失败");
            return;
        }
        // Example: three scanned cows, two of them found locally, give a two-element array under
        // "parameters". Gson output is parsed into an org.json JSONArray because the request map
        // holds JSONArray values.
        if (records.size() > 0) {
            String recordJson = gson.toJson(records);
            JSONArray ja = null;
            try {
                ja = new JSONArray(recordJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, JSONArray> map = new HashMap<>();
            map.put("parameters", ja);
            uploadPhRecords(map, user != null ? user.getUserid() : "");
        } else {
            // Reached when nothing was scanned or none of the scanned tags exist in the local
            // table.
            toast("没有符合的牛只");
        }
    }

    static {
        // ajc$preClinit runs first, so the join-point part exists before any click can use it.
        UrinePH.ajc$preClinit();
        UrinePH.gson = new Gson();
    }

    private static void ajc$preClinit() {
        // Describes the public onClick(View) method with its one parameter v; makeSJP turns it
        // into the static part that every click reuses.
        Factory factory = new Factory("UrinePH.java", UrinePH.class);
        UrinePH.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solvelin.newhope.ui.activity.siyang.UrinePH", "android.view.View", "v", "", "void"), 147);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Main-thread delivery lets the helper update the adapter, count view and input field
        // directly.
        CattleScanHelper.getInstance().onEarTagEvent(event, database, testBeans, this, regexEditText, adapter, cattle_num, this);
    }

    @Override
    @SingleClick // 该注解用于过滤同一控件的快速重复点击
    public void onClick(View view) {
        // Builds a join point carrying this activity and the clicked view, and looks up the
        // SingleClick annotation by reflection only once, caching it in ajc$anno$0.
        // filterRapidClick then decides whether to dispatch.
        try {
            JoinPoint joinPoint = Factory.makeJP(UrinePH.ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = UrinePH.ajc$anno$0;
            if (annotation == null) {
                annotation = UrinePH.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                UrinePH.ajc$anno$0 = annotation;
            }
            filterRapidClick(this, view, joinPoint, aspect, linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable th) {
            // Any Throwable, checked or not, leaves onClick unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Cache for onClick's SingleClick annotation; null until the first click fills it.
     */
    private static Annotation ajc$anno$0;

    /**
     * Drops a click on the same view id that comes within annotation.value() milliseconds of the
     * last accepted click. With a value of 1000 and an accepted click at 5000 ms, a repeat at 5600
     * is dropped and one at 6200 passes. A click on another view passes at once. The last time and
     * id live in the aspect instance, not in this activity.
     */
    private static final void filterRapidClick(UrinePH haber, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint linkClosureAndJoinPoint, SingleClick annotation) {

        View v = null;
        // The view comes from the join point's arguments, and the last View argument wins; with
        // none, the click is ignored without a log.
        for (Object obj : linkClosureAndJoinPoint.getArgs()) {
            if (obj instanceof View) {
                v = (View) obj;
            }
        }
        if (v != null) {
            long curTimeMillis = Calendar.getInstance().getTimeInMillis();
            long lastClickTime = SingleClickAspect.getLastClickTime(aspect);
            long methodEffectTime = annotation.value();
            int lastViewId = SingleClickAspect.getLastClickId(aspect);
            if ((curTimeMillis - lastClickTime < methodEffectTime) && v.getId() == lastViewId) {
                LogUtils.logWarn("SingleClick", "发生快速点击");
                return;
            }
            // Time and id are stored only for clicks that pass, so dropped repeats don't push the
            // window forward.
            SingleClickAspect.setLastClickTime(aspect, curTimeMillis);
            SingleClickAspect.setLastClickId(aspect, v.getId());
            dispatchButtonClick(haber, view, linkClosureAndJoinPoint);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Routes by view id. The detector bar opens an option picker over employeeNames that writes
     * into sb_setting_people, and the save button runs submitPhRecords; any other id does nothing.
     */
    private static final void dispatchButtonClick(final UrinePH activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.sb_setting_people: {
                PickerUtils.showOptionPicker(activity, activity.sb_setting_people, activity.employeeNames, "com.solvelin.newhope.urineph_people");
                break;
            }
            case R.id.urine_ph_save_btn: {
                activity.submitPhRecords();
                break;
            }

        }
    }

    /**
     * Shows a wait dialog, then posts the record map with the user id. The dialog and this
     * activity as listener both go to UrineResultCallback.
     */
    void uploadPhRecords(Map<String, JSONArray> map, String userId) {
        final BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();
        RequestManager.post(getActivity())
                .api(new PhDetectionSaveRequest(userId).setList(map))
                .request(new UrineResultCallback(this, this, dialog));
    }

    /**
     * Receives the matched record and the scanned tag id. info_layout is cleared before six
     * two-column rows are added, so each new cow replaces the panel instead of stacking below it.
     * Dates go through Util.formatDate, and age shows months with days in parentheses, for example
     * 14(430).
     */
    @Override
    public void onCowFound(CowRecordModel record, String tagId) {
        String cowId = record.getFdcattleid();
        String fdCowId = record.getFdCowId();
        String barWid = record.getWid();

        String barNum = record.getBargroup();
        String lactation = record.getLactation();
        String birthDate = Util.formatDate(record.getBirthDay());
        String reproductiveStatus = record.getVegname();
        String lastBreedingDate = Util.formatDate(record.getBreedingdate());
        String lastPregnancyCheckDate = Util.formatDate(record.getGestationdate());
        String lastCullingDate = Util.formatDate(record.getAbortiondate());
        String lastCalvingDate = Util.formatDate(record.getCalvingdate());
        String lastMilkingDate = Util.formatDate(record.getDaymilkdate());
        String reproductiveAge = record.getChts();
        String barGroup = record.getHerdname();
        String monthsAge = record.getMonthage();
        String monthsAndDaysAge = "";
        monthsAndDaysAge = record.getDayOfCow();
        info_layout.setVisibility(View.VISIBLE);
        info_layout.removeAllViews();
        info_layout.addRow("管理号:", tagId, 0.15f, "最近配种:", lastBreedingDate);
        info_layout.addRow("牛舍编号:", barNum, "最近妊检:", lastPregnancyCheckDate);
        info_layout.addRow("牛群/胎次:", barGroup + " / " + lactation, "最近干奶:", lastMilkingDate);
        info_layout.addRow("繁殖状态:", reproductiveStatus, "最近流产:", lastCullingDate);
        info_layout.addRow("出生日期:", birthDate, "最近产犊:", lastCalvingDate);
        info_layout.addRow("月龄(日龄):", monthsAge + "(" + monthsAndDaysAge + ")", "产后天数:", reproductiveAge);
    }

    // 不经声明地原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets a checked exception escape without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(th), since the method
        // never returns.
        throw (T) thrown;
    }
}
