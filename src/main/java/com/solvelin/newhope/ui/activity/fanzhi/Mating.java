/*
 * Records a mating event for a group of cows and uploads it to the server. Cows are added to the
 * shared testBeans list through CattleScanHelper, from typed cow numbers or from ear-tag events
 * delivered by EventBus, and each cow it finds is summarised in info_layout. The bull is chosen by
 * frozen semen number: typing in jibing can trigger a server search whose response goes to
 * FrozenNumCallback, and the candidates held in bullCows are what the save step checks against. On
 * save the form is validated, and the picked names and numbers are turned back into ids through
 * employeeMap and bullCows. Each cow is then joined with its local CowRecordModel row, and the
 * list is posted as a MatingSaveRequest.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.net.config.ServerConfig;
import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.MatingSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowMating;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.getBullCows;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Also acts as the CattleScanHelper listener, so a found cow is shown through onCowFound.
 */
public final class Mating extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    /**
     * Local database handle. It is set in initView and read by loadLocalData, the scan helper and
     * submitMating.
     */
    DbManager database = null;
    /**
     * Names of local employees whose post is "9". They are offered in the breeding-person picker.
     */
    List<String> employeeNameList = new ArrayList<>();
    /**
     * Maps an employee wid to a name. submitMating searches it in reverse to turn the picked name
     * back into a wid.
     */
    HashMap<String, String> employeeMap = new HashMap<>();
    /**
     * Candidate bulls for the current frozen number. At save, the text in jibing must equal one of
     * their frozen numbers, or the save is refused.
     */
    List<getBullCows> bullCows = new ArrayList<>();
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;
    @BindView(R.id.sb_setting_type)
    SettingBar sb_setting_type;
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;
    @BindView(R.id.sb_setting_sfxk)
    SettingBar sb_setting_sfxk;
    @BindView(R.id.jysl)
    ClearEditText jysl;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.jibing)
    AutoCompleteTextView jibing;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    MyApplication app;
    TestListAdapter adapter;
    /**
     * Cows gathered for this mating. The same list is shared with the adapter and
     * CattleScanHelper, and it is the list submitted in submitMating.
     */
    List<TestBean> testBeans;
    TSysMobileUser user;
    public List<String> employeeNames;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 offers every candidate as "frozenNum / bullNumber" in a single-choice dialog
            // with nothing preselected (-1). Picking a row writes that bull's frozen number into
            // jibing, which is the value submitMating later matches.
            if (msg.what == 1) {
                CharSequence[] items = new CharSequence[bullCows.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = bullCows.get(i).getFrozenNum() +" / "+bullCows.get(i).getBullNumber();
                }
                AlertDialog builder = new AlertDialog.Builder(Mating.this)
                        .setTitle("支号")
                        .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jibing.setText(bullCows.get(which).getFrozenNum());
                                dialog.dismiss();
                            }
                        }).create();
                builder.show();
            } else if (msg.what == 404) {
                toast("没有找到该货号");
            }
        }
    };
    // Receives the bull search body from FrozenNumCallback (what 3) and fills the jibing dropdown.
    Handler matingHandler = new MatingHandler(this);
    /**
     * Work-order style taken from the launching intent, or "" when absent. It is sent with the
     * upload.
     */
    private String gdStyle;
    public DropdownAdapter<String> suggestAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mating;
    }

    @Override
    protected void initData() {
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        // The mating date defaults to today, and the sex-control choice defaults to "是".
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        sb_setting_sfxk.setRightText("是");
        adapter.refresh();
        loadLocalData();
        setupListeners();
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        employeeNames = new ArrayList<>();
        employeeNames.add("");
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        initStatusBar();
        app = (MyApplication) this.getApplication();
        user = app.getCurrentUser();
        BreedingFlexboxLayoutManager staggeredGridLayoutManager = new BreedingFlexboxLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        setOnClickListener(R.id.sb_setting_time, R.id.sb_setting_sfxk, R.id.sb_setting_people, R.id.mating_save_btn, R.id.sb_setting_type);
        database = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // With a threshold of 1, jibing shows suggestions as soon as one character is typed.
        int threshold = 1;
        jibing.setThreshold(threshold);
        jibing.addTextChangedListener(new JibingTextWatcher(this));
        String cownum = getIntent().getStringExtra("cownum");
        // estrusType 1 presets "自然发情". Value 2 presets "同期发情" and also makes the type bar
        // unclickable, so the user cannot change it. Any other value, including a missing extra
        // (0), leaves the type for the user to pick.
        int oestrusType = getIntent().getIntExtra("estrusType", 0);
        if (cownum != null && !cownum.isEmpty()) {
            regexEditText.setText(cownum);
        }
        gdStyle = getIntent().getStringExtra("gdStyle");
        gdStyle = gdStyle == null ? "" : gdStyle;
        if (oestrusType == 1) {
            sb_setting_type.setRightText("自然发情");
        } else if (oestrusType == 2) {
            sb_setting_type.setRightText("同期发情");
            sb_setting_type.setClickable(false);
        }
        // Uses the same preference key that the people picker saves under in onClick, so a stored
        // breeding person can be shown in the bar.
        Util.setSettingBarValue("com.solvelin.newhope.mating_people", sb_setting_people);
    }

    private List<String> heatCategories;

    public void loadLocalData() {
        // Heat categories come from resources first, so the type picker in onClick works even if
        // the database reads below fail.
        heatCategories = Arrays.asList(getResources().getStringArray(R.array.heat_category));
        // Every local cow number is put into the cow-number autocomplete. Any failure is
        // swallowed, which leaves that field without suggestions but still lets the employee block
        // run.
        try {
            List list = database.findAll(CowRecordModel.class);

            String[] fdCattleNumArray = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                fdCattleNumArray[i] = ((CowRecordModel) list.get(i)).getCownum();
            }
            DropdownAdapter<String> suggestAdapter = new DropdownAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, fdCattleNumArray);
            regexEditText.setAdapter(suggestAdapter);
        } catch (Exception ex) {
        }
        try {
            // Only employees with post "9" are loaded. Both the picker list and the wid-to-name
            // map are filled from the same rows, so the names in them match.
            List list = database.selector(TMobilePubEmployees.class).where("post", "=", "9").findAll();
            for (int i = 0; i < list.size(); i++) {
                employeeNameList.add(((TMobilePubEmployees) list.get(i)).getEname());
                employeeMap.put(((TMobilePubEmployees) list.get(i)).getWid(), ((TMobilePubEmployees) list.get(i)).getEname());
            }
        } catch (Exception e) {
        }
    }

    void searchBullCows(String frozenNum) {
        OkHttpClient client = new OkHttpClient();
        // fdCattleId is the current user's department and frozenNum is URL-encoded. For example,
        // "A 1" becomes "A%201". user must already be set by initView.
        String url = new ServerConfig().getHost() + new ServerConfig().getPath() + "tCowInfo/getBullCows?fdCattleId="
                + user.getUserdepart() + "&frozenNum=" + Uri.encode(frozenNum);
        // The call is enqueued, so it runs off the main thread, and its result is delivered only
        // through FrozenNumCallback.
        client.newCall(new Request.Builder().url(url).get().addHeader("Content-Type", "application/json;charset=UTF-8")
                .build()).enqueue(new FrozenNumCallback(this));
    }

    private void setupListeners() {
        // Hands the scan and typed-number handling to the shared helper, with this activity as the
        // cow-found listener.
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, database ,this);
        jibing.setOnItemClickListener(new BreedingItemClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // Runs on the main thread, so the helper can update the list, the adapter and the count
        // views directly.
        CattleScanHelper.getInstance().onEarTagEvent(carrier, database, testBeans ,this, regexEditText, adapter, cattle_num,this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this, sb_setting_time);
                break;
            case R.id.sb_setting_type:
                // heatCategories is null until loadLocalData has run, and taps on the type bar are
                // ignored until then.
                if (heatCategories != null) {
                    PickerUtils.showOptionPicker(this, sb_setting_type, heatCategories);
                }
                break;
            case R.id.sb_setting_people:
                // Passing the preference key makes the picker store the choice, which initView
                // reads back through the same key.
                PickerUtils.showOptionPicker(this, sb_setting_people, employeeNameList, "com.solvelin.newhope.mating_people");
                break;
            case R.id.sb_setting_sfxk:
                List<String>  sexList = new ArrayList<>();
                sexList.add("是");
                sexList.add("否");
                PickerUtils.showOptionPicker(this, sb_setting_sfxk, sexList);
                break;
            case R.id.mating_save_btn:
                submitMating();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Validation runs in a fixed order and stops at the first failure with a toast. A value that
     * cannot be parsed, such as a semen count of "abc" or a non-numeric lactation, throws inside
     * the try block. That case shows "保存失败：" followed by the exception message, and nothing is
     * uploaded.
     */
    private void submitMating() {
        List mating = new ArrayList<>();
        List<TestBean> mCheckedDatas = testBeans;
        String breedingDate = sb_setting_time.getRightText().toString();
        String deviceNumber = jibing.getText().toString();
        String oestrusType = sb_setting_type.getRightText().toString();
        String afterBcType = sb_setting_sfxk.getRightText().toString();
        String four = sb_setting_people.getRightText().toString();
        String jyslS = jysl.getText().toString();
        try {
            if (StringUtils.isEmpty(breedingDate)) {
                toast("配种日期不能为空");
                return;
            }
            if (StringUtils.isEmpty(oestrusType)) {
                toast("发情类别不能为空");
                return;
            }
            if (StringUtils.isEmpty(deviceNumber)) {
                toast("与配公牛号不能为空");
                return;
            }
            String bullid = "";
            // The typed frozen number must exactly equal a candidate's frozenNum. If several
            // candidates match, the last one in the list wins.
            for (getBullCows cows : bullCows) {
                if (deviceNumber.equals(cows.getFrozenNum())) {
                    bullid = cows.getBullid();
                    LogUtils.logDebug("tag","公牛号："+bullid+"  冻精号："+cows.getFrozenNum());
                }
            }
            if (StringUtils.isEmpty(bullid)) {
                toast("请选择正确的公牛号");
                return;
            }
            if (StringUtils.isEmpty(afterBcType)) {
                toast("是否性控");
                return;
            }
            if (StringUtils.isEmpty(four)) {
                toast("配种员不能为空");
                return;
            }
            if (StringUtils.isEmpty(jyslS)) {
                toast("精液数不能为空");
                return;
            }

            String breedingMan="";
            // Reverse lookup from the picked name to a wid. If two employees share a name, the
            // winner depends on HashMap iteration order.
            for(Map.Entry<String, String> entry:employeeMap.entrySet()){
                if(entry.getValue().equals(four)){
                    breedingMan=  entry.getKey();
                }
            }
            // A name with no entry in employeeMap, for example one restored from preferences for
            // an employee no longer held locally, gives "" and stops the save here.
            if (StringUtils.isEmpty(breedingMan.trim())) {
                toast("配种人员错误");
                return;
            }
            for (TestBean bean : mCheckedDatas) {
                // Each gathered tag is matched on cownum, and only the first local row is used.
                List records = database.selector(CowRecordModel.class).where("cownum", "=", bean.getTagId()).findAll();
                if (records != null && !records.isEmpty()) {
                    // An ear tag with no local CowRecordModel row gives an empty list and is
                    // skipped, so the other cows are still saved.
                    CowRecordModel ad = (CowRecordModel) records.get(0);
                    TCowMating model = new TCowMating();
                    model.setFdCattleId(ad.getFdcattleid());
                    model.setFdCowId(ad.getWid());
                    model.setCowNum(ad.getCownum());
                    // Lactation and semen count go through Integer.parseInt. For example, jysl "2"
                    // gives bullCounts 2.
                    model.setLactation(Integer.parseInt(ad.getLactation()));
                    model.setBreedingDatestr(breedingDate);
                    // The oestrus date is set to the same value as the mating date.
                    model.setOestrusdatestr(breedingDate);
                    // Maps the heat label to its code, 1 or 2. Any other label leaves the oestrus
                    // type unset.
                    if (oestrusType.equals("自然发情")) {
                        model.setOestrusType(1);
                    } else if (oestrusType.equals("同期发情")) {
                        model.setOestrusType(2);
                    }
                    // "是" (sex-controlled) is stored as controlF 0, and any other choice as 1.
                    if (afterBcType.equals("是")) {
                        model.setControlF(0);
                    } else {
                    model.setControlF(1);

                    }
                    model.setBullid(bullid);
                    model.setBullCounts(Integer.parseInt(jyslS));
                    model.setBreedingMan(breedingMan);
                    if (user != null) {
                        model.setOperater(user.getUserid());
                    } else {
                        model.setOperater("");
                    }
                    model.setOperateDate(PickerUtils.getCurrentTime());
                    model.setHybridizationF(0);
                    mating.add(model);
                }
            }

        } catch (Exception ex) {
            toast("保存失败：" + ex.getMessage());
            return;
        }
        // If no tag matched a local record, the list stays empty and only a toast is shown.
        if (mating.size() > 0) {
            Gson gson = new Gson();
            // The models are serialized with Gson and re-parsed into a JSONArray so they can be
            // sent under the "parameters" key. If parsing fails, a null array is put under that
            // key.
            String string = gson.toJson(mating);
            Map<String, JSONArray> head = new HashMap<>();
            JSONArray testArray = null;
            try {
                testArray = new JSONArray(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            head.put("parameters", testArray);
            uploadMating(user.getUserid(), "android", head);
        } else {
            toast("没有符合的牛只");
        }
    }

    void uploadMating(String userId, String platform, Map<String, JSONArray> head) {
        // The wait dialog is created before the request starts and is passed to BreedingCallback
        // with the activity.
        BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();
        RequestManager object = RequestManager.post(getActivity());
        // userId, gdStyle and the "parameters" map travel together in one request.
        MatingSaveRequest ar = new MatingSaveRequest()
                .setUserId(userId)
                .setGdStyle(gdStyle)
                .setTCowMatingList(head);
        object.api(ar)
                .request(new BreedingCallback(this, this, dialog));
    }

    /**
     * Called by the scan helper with the matched local record and the cow number that was looked
     * up.
     */
    @Override
    public void onCowFound(CowRecordModel data,String cownum) {
        String fdCattleId = data.getFdcattleid();
        String fdCowId = data.getFdCowId();
        String wid = data.getWid();
        String herd = data.getBargroup();
        String lactation = data.getLactation();
        // Dates are passed through Util.formatDate before display, while counts and names are
        // shown as stored.
        String Canshou = Util.formatDate(data.getBirthDay());
        String worker = data.getVegname();
        String tqlhtz = Util.formatDate(data.getBreedingdate());
        String caigu = Util.formatDate(data.getGestationdate());
        String diaozhi = Util.formatDate(data.getAbortiondate());
        String niuch = Util.formatDate(data.getCalvingdate());
        String manhouk = data.getLjpc();
        String BcNum = data.getAfterBreedingCounts();
        String housenum = data.getHerdname();
        String order = data.getMonthage();
        String weaponnum = data.getDayOfCow();
        info_layout.setVisibility(View.VISIBLE);
        // Clearing first makes each found cow replace the previous summary instead of adding rows
        // under it.
        info_layout.removeAllViews();
        info_layout.addRow("管理号:", cownum, 0.15f, "最近配种:", tqlhtz);
        info_layout.addRow("牛舍编号:", herd, "累计配次:", manhouk);
        // Herd and lactation share a cell as "herd / lactation", and month age is shown with day
        // age in brackets.
        info_layout.addRow("牛群/胎次:", housenum + " / " + lactation, "流产后配次:", BcNum);
        info_layout.addRow("繁殖状态:", worker, "最近妊检:", caigu);
        info_layout.addRow("出生日期:", Canshou, "最近流产:", diaozhi);
        info_layout.addRow("月龄(日龄):", order + "(" + weaponnum + ")", "最近产犊:", niuch);
    }

}
