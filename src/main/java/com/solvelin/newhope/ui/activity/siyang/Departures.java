/*
 * Screen for recording cattle that leave the farm by vehicle. Ear tags scanned or typed in are
 * collected by CattleScanHelper into a shared list, shown as a wrapping grid, and the scanned
 * cow's details fill an info panel through onCowFound. On save, each collected tag is looked up in
 * the local xUtils database and becomes one departure model with plate, leave date-time and
 * operator. The models are serialized and posted through VehicleSaveRequest. initView must open
 * the database before initData loads dropdowns and hands it to the helper, and the EventBus
 * registration made in initData is released in onDestroy.
 */
package com.solvelin.newhope.ui.activity.siyang;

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
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import support.common.app.util.UpperCaseTransformationMethod;
import app.net.http.RequestManager;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.VehicleSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowDepartureApplicationModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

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

public class Departures extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    /**
     * A single static Gson instance, shared across activity instances, used only in submit to turn
     * the departure models into JSON text.
     */
    private static final com.google.gson.Gson gson = new com.google.gson.Gson();

    @BindView(R.id.riqi)
    SettingBar riqi;
    @BindView(R.id.sfm)
    SettingBar sfm;

    @BindView(R.id.cattle_num)
    TextView cattle_num;

    @BindView(R.id.chepai)
    ClearEditText chepai;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.info_layout)
    InfoView info_layout;

    /**
     * Null until initView opens it from the application's DaoConfig, so every query in initData,
     * submit and the scan helper depends on initView having run first.
     */
    DbManager db = null;

    TestListAdapter adapter;
    /**
     * The same list object is handed to the adapter and to CattleScanHelper, so tags the helper
     * appends show up in the grid and are exactly what submit iterates.
     */
    List<TestBean> beans;
    /**
     * Only appended to and never cleared, so each call to loadDropdownData adds the names again.
     */
    List<String> employeeNames = new ArrayList<>();
    /**
     * Rebuilt on each loadDropdownData call with one entry per CowRecordModel row, in query order;
     * being static it is shared by every instance of this screen.
     */
    private static String[] cownums;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private HashMap<String, String> extras = new HashMap<>();

    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_departures;
    }

    @Override
    protected void initView() {
        // Set up the layout manager here
        NonScrollingDeparturesLayoutManager layoutManager = new NonScrollingDeparturesLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        // The flex layout manager places tag items left to right and wraps them onto new rows.
        mRecyclerView.setLayoutManager(layoutManager);
        // Taps on the date bar, the time bar and the save button all go to onClick.
        setOnClickListener(new int[]{R.id.riqi, R.id.sfm, R.id.departures_save_btn});

        // The cast assumes the application class is MyApplication, which supplies the database
        // configuration.
        MyApplication mApplication = (MyApplication) getActivity().getApplicationContext();
        DbManager.DaoConfig dbDir = mApplication.getDbConfig();
        db = DatabaseFactory.getDb(dbDir);
    }

    @Override
    protected void initData() {
        beans = new ArrayList<>();
        adapter = new TestListAdapter(this, beans);
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();
        // Runs after the adapter is set up and relies on db from initView.
        loadDropdownData();

        // Use CattleScanHelper for ear tag handling
        CattleScanHelper cattleScanHelper = CattleScanHelper.getInstance();
        // The helper is a singleton, so it is given this screen's list, adapter, counter view,
        // input box and database to append tags and update the count itself; the final argument
        // registers this activity as its OnCowFoundListener.
        cattleScanHelper.setupListeners(this, adapter, beans, btn_login_commit, cattle_num, 
                                       regexEditText, db, this);

        // Date and time default to the current moment until changed through the pickers.
        riqi.setRightText(PickerUtils.getCurrentDate());
        sfm.setRightText(PickerUtils.getTime());
        // Registration here pairs with the unregister in onDestroy; handleEvent receives events
        // only in between.
        EventBus.getDefault().register(this);
        // The plate is displayed in upper case.
        chepai.setTransformationMethod(new UpperCaseTransformationMethod());
    }

    public void loadDropdownData() {
        try {
            // A failure in either query is swallowed, leaving the dropdown without an adapter or
            // the employee list partly filled.
            List<CowRecordModel> objsList = db.findAll(CowRecordModel.class);
            cownums = new String[objsList.size()];
            for (int i = 0; i < objsList.size(); i++) {
                cownums[i] = objsList.get(i).getCownum();
            }
            DropdownAdapter<String> adapterDropdown = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cownums);
            // Set the adapter on the AutoCompleteTextView
            regexEditText.setAdapter(adapterDropdown);

        } catch (Exception ignored) {}
        try {
            List<TMobilePubEmployees> objsList = db.selector(TMobilePubEmployees.class).where("post", "=", "12")
                    .findAll();
            for (int i = 0; i < objsList.size(); i++) {
                employeeNames.add(objsList.get(i).getEname());
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds one departure model per collected tag that has a matching cownum row; tags with no
     * row are skipped silently. For example, three tags of which two are in the database give two
     * models and one upload, while zero matches shows a toast and uploads nothing.
     */
    public void submit() {
        MyApplication application = (MyApplication) getApplication();

        TSysMobileUser currentUser = application.getCurrentUser();
        List<Object> parameters = new ArrayList<>();
        List<TestBean> list = this.beans;
        // Date text, a single space, then time text, as shown on the two setting bars.
        Object leaveDate = riqi.getRightText().toString() + " " + sfm.getRightText().toString();
        Object licensePlate = chepai.getText().toString();

        if (StringUtils.isEmpty(leaveDate.toString())) {
            toast("日期不能为空");
            return;
        }

        if (StringUtils.isEmpty(licensePlate.toString())) {
            toast("车牌不能为空");
            return;
        }

        // Any exception in the loop ends it, and nothing is uploaded.
        try {
            for (TestBean item : list) {
                DbManager dbManager = this.db;

                // When several rows share a cownum, only the first is used below.
                List<CowRecordModel> cowModels = dbManager.selector(CowRecordModel.class)
                        .where("cownum", "=", item.getTagId()).findAll();

                if (cowModels != null && !cowModels.isEmpty()) {
                    String breedingDate = cowModels.get(0).getBreedingdate() == null
                            ? ""
                            : cowModels.get(0).getBreedingdate();

                    try {
                        if (!StringUtils.isEmpty(breedingDate)) {
                            Date parsedDate = dateFormat.parse(breedingDate);
                            breedingDate = dateFormat.format(parsedDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    TCowDepartureApplicationModel model = new TCowDepartureApplicationModel();
                    model.setFdCattleId(cowModels.get(0).getFdcattleid());
                    model.setFdCowId(cowModels.get(0).getWid());
                    model.setCowNum(cowModels.get(0).getCownum());
                    model.setLicensePlate(licensePlate.toString());
                    model.setLeaveDate(leaveDate.toString());
                    // The operation time is the moment of submission, separate from the chosen
                    // leave date-time.
                    model.setOperatoDate(PickerUtils.getCurrentTime());
                    if (currentUser != null) {
                        model.setOperater(currentUser.getUserid());
                    } else {
                        model.setOperater("");
                    }

                    parameters.add(model);
                }
            }
        } catch (Exception e) {
            toast("保存失败");
            return;
        }

        if (parameters.size() > 0) {
            // Gson output is re-parsed into an org.json JSONArray because the request takes a map
            // of JSONArray; if parsing fails, null is stored under the key.
            String allParametersJSON = gson.toJson(parameters);
            Map<String, JSONArray> parametersMap = new HashMap<>();
            JSONArray parametersJSON = null;

            try {
                parametersJSON = new JSONArray(allParametersJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            parametersMap.put("parameters", parametersJSON);
            // The current user's id, or an empty string with no user, is passed on as the creator
            // of the request.
            uploadParameters(parametersMap, currentUser != null ? currentUser.getUserid() : "");
        } else {
            toast("没有符合的牛只");
        }
    }

    /**
     * MAIN mode delivers events on the UI thread, so the helper can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Use CattleScanHelper for ear tag handling
        CattleScanHelper cattleScanHelper = CattleScanHelper.getInstance();
        // All ear-tag handling is delegated to the helper, with the same shared objects given to
        // it in initData.
        cattleScanHelper.onEarTagEvent(event, db, beans, this, regexEditText, 
                                      adapter, cattle_num, this);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.riqi:
                PickerUtils.showDatePicker(this, riqi);
                break;
            case R.id.sfm:
                PickerUtils.showTimePicker(this, sfm);
                break;
            case R.id.departures_save_btn:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass tears the activity down, so no further events reach
        // this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void uploadParameters(Map<String, JSONArray> parameters, String fdCreatedWho) {
        // The wait dialog is shown before the request starts and is handed to SubmitResultCallback
        // together with this activity.
        BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(
                getString(R.string.common_upload)
        ).show();

        // A POST request manager bound to this activity.
        RequestManager imageLoader = RequestManager.post(getActivity());

        // The creator id goes to the request constructor and the map with the "parameters" array
        // is set as its vehicle payload.
        VehicleSaveRequest vehicleSaveRequest = new VehicleSaveRequest(fdCreatedWho)
                .setTPubVehicles(parameters);
        imageLoader.api(vehicleSaveRequest)
                .request(new SubmitResultCallback(this, this, dialog));

    }
    
    @Override
    public void onCowFound(CowRecordModel cowRecord, String newBargroup) {
        // Extract all the values that Departures needs for the display
        String fdCattleId = cowRecord.getFdcattleid();
        String fdCowId = cowRecord.getFdCowId();
        String wid = cowRecord.getWid();
        String bargroup = cowRecord.getBargroup();
        String lactation = cowRecord.getLactation();
        // Each date goes through Util.formatDate before display.
        String birthDay = Util.formatDate(cowRecord.getBirthDay());
        String vegName = cowRecord.getVegname();
        String lastbreed = Util.formatDate(cowRecord.getBreedingdate());
        String lastPre = Util.formatDate(cowRecord.getGestationdate());
        String lastabo = Util.formatDate(cowRecord.getAbortiondate());
        String lastBirth = Util.formatDate(cowRecord.getCalvingdate());
        String lastdrytime = Util.formatDate(cowRecord.getDaymilkdate());
        String chts = cowRecord.getChts();
        String barnumber = cowRecord.getHerdname();
        String mAge = cowRecord.getMonthage();
        String DayOfCow = cowRecord.getDayOfCow();
        
        // Create Departures-specific display
        info_layout.setVisibility(View.VISIBLE);
        // Clearing first makes each new scan replace the panel rather than add rows below the
        // previous cow.
        info_layout.removeAllViews();
        // Unlike the other rows, the first one passes an extra float argument, 0.15.
        info_layout.addRow("管理号:", newBargroup, (float) 0.15, 
                       "最近配种:", lastbreed);
        info_layout.addRow("牛舍编号:", bargroup, "最近妊检:", lastPre);
        // Herd and lactation share one cell, e.g. herd "A" with lactation "2" shows "A / 2".
        info_layout.addRow("牛群/胎次:", barnumber + " / " + lactation, "最近干奶:", lastdrytime);
        info_layout.addRow("繁殖状态:", vegName, "最近流产:", lastabo);
        info_layout.addRow("出生日期:", birthDay, "最近产犊:", lastBirth);
        // Month age with day age in parentheses, e.g. "14(420)".
        info_layout.addRow("月龄(日龄):", mAge + "(" + DayOfCow + ")", "产后天数:", chts);
    }
}
