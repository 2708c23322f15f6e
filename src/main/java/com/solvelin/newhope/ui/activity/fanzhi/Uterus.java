/*
 * Screen for recording uterus and ovary checks on a batch of scanned cows and uploading them. Cows
 * are added to testBeans through CattleScanHelper, both from typed numbers and from ear-tag events
 * routed by handleEvent, and the adapter displays that list. onCowFound fills the info panel for a
 * recognised cow. Local database queries supply the cow-number autocomplete and the inspector
 * names. On save, submitCheck validates the four picker fields, maps the inspector name back to an
 * ID and builds one TCowUterusCheck per scanned cow found locally. uploadParameters then posts
 * them as JSON together with the gdStyle value from the launching Intent.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.net.config.ServerConfig;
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
import com.solvelin.newhope.http.request.UterusCheckSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowUterusCheck;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

public final class Uterus extends MyActivity implements CattleScanHelper.OnCowFoundListener {

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Opened in initView from the application's DB config; loadDropdownData, submitCheck and the
     * scan helper all query it, so initData and later calls rely on that happening first.
     */
    DbManager database = null;
    /**
     * Inspector names for the picker, in query order; loadDropdownData appends to it without
     * clearing.
     */
    List<String> employeeNames = new ArrayList<>();                      // 人员姓名
    /**
     * Maps employee wid to name; submitCheck searches it by value to turn the picked name back
     * into the ID sent as breedingMan.
     */
    HashMap<String, String> employeeIdNames = new HashMap<>();          // 人员ID-姓名映射
    /**
     * gdStyle from the launching Intent, set to an empty string when absent, and sent with every
     * upload request.
     */
    private String styleCode = "";

    /**
     * 下拉菜单选项列表
     */
    public List<String> options;

    /**
     * 下拉框适配器
     */
    public DropdownAdapter<String> dropdownAdapter;

    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;

    /**
     * Its text is copied as jb into every check record, and it carries a UterusTextWatcher.
     */
    @BindView(R.id.et_login_phone)
    AutoCompleteTextView et_login_phone;

    /**
     * Cow-number input: it receives the autocomplete list and the Intent's cownum, and is handed
     * to CattleScanHelper.
     */
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.sb_setting_jctime)
    SettingBar sb_setting_jctime;
    @BindView(R.id.sb_setting_dzpeople)
    SettingBar sb_setting_dzpeople;
    @BindView(R.id.sb_setting_zg)
    SettingBar sb_setting_zg;
    @BindView(R.id.sb_setting_rc)
    SettingBar sb_setting_rc;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    /**
     * Created in initData over testBeans, and the same adapter is handed to CattleScanHelper and
     * to handleEvent.
     */
    TestListAdapter adapter;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    /**
     * Scanned cows waiting to be saved; submitCheck looks up each TestBean's tag ID as a cownum.
     */
    List<TestBean> testBeans;

    @SuppressLint("HandlerLeak")
    Handler handler = new DiseaseHandler(this);

    /**
     * Used in this class only to serialise the check list in submitCheck.
     */
    private static Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uterus;
    }

    @Override
    protected void initView() {
        // FlexboxLayoutManager 子类
        UterusFlexboxLayoutManager manager = new UterusFlexboxLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(manager);
        setOnClickListener(R.id.sb_setting_zg,R.id.sb_setting_rc,R.id.sb_setting_jctime,R.id.sb_setting_dzpeople, R.id.uterus_save_btn);
        // 输入框文本变化监听
        et_login_phone.addTextChangedListener(new UterusTextWatcher(this));
        // The application context is cast to MyApplication to reach its DB config, so the app's
        // Application class must be MyApplication.
        database = DatabaseFactory.getDb(((MyApplication)getActivity().getApplicationContext()).getDbConfig());
        options = new ArrayList<>();
        options.add("");
        // 从Intent接收牛号并自动填入
        Intent intent = getIntent();
        String cownum = intent.getStringExtra("cownum");
        // A null or empty extra leaves the cow-number field untouched.
        if (cownum != null && !cownum.isEmpty()) {
            regexEditText.setText(cownum);
        }
        // 接收gdStyle参数并保存到成员变量
        styleCode = intent.getStringExtra("gdStyle");
        if (styleCode == null) {
            styleCode = "";
        }
        // Shares its key string with the inspector picker call in onClick, so change both
        // together.
        Util.setSettingBarValue("com.solvelin.newhope.uterus_people",sb_setting_dzpeople);
    }

    @Override
    protected void initData() {
        // Created before the adapter and CattleScanHelper receive it; submitCheck reads this
        // field, so reassigning it would detach the saved list from the displayed one.
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        // The check date defaults to today, and the picker in onClick can change it.
        sb_setting_jctime.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();
        // Needs the database opened in initView and the bound cow-number field.
        loadDropdownData();
        // Initialize helper and set up listeners
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, database, this);
        // Registration comes after testBeans, adapter and the helper are set up, so events
        // arriving through EventBus find them ready; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both pickers default to 正常, which submitCheck maps to status 0.
        sb_setting_zg.setRightText("正常");
        sb_setting_rc.setRightText("正常");
    }


    /**
     * Fills the cow-number autocomplete from every local CowRecordModel and appends employees
     * whose post equals "12" to the inspector lists. The two parts sit in separate try blocks, so
     * a failure while loading cows still lets employees load; either failure is only logged.
     */
    public void loadDropdownData() {
        try {
            List<CowRecordModel> cows = database.findAll(CowRecordModel.class);
            final String[] data = new String[cows.size()];
            for (int i = 0; i < cows.size(); i++) {
                data[i] = cows.get(i).getCownum();
            }
            // This local adapter shadows the adapter field and is attached only to the cow-number
            // field.
            DropdownAdapter<String> adapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, data);
            regexEditText.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<TMobilePubEmployees> models = database.selector(TMobilePubEmployees.class).where("post", "=", "12").findAll();
            for (int i = 0; i < models.size(); i++) {
                employeeNames.add(models.get(i).getEname());
                // A repeated wid overwrites the earlier name in the map, while employeeNames keeps
                // both entries.
                employeeIdNames.put(models.get(i).getWid(), models.get(i).getEname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an asynchronous GET to tCowDisease/getDiserses with the cow number as the disease
     * query parameter, and UterusResponseCallback receives the reply on OkHttp's background
     * thread. Uri.encode escapes the value, e.g. 'A 1' becomes 'A%201'.
     */
    void requestDiseases(String cowNum) {
        // 构建OkHttp客户端
        OkHttpClient qrCodeClient = new OkHttpClient();
        // 初始化服务器配置对象
        ServerConfig serverConfig = new ServerConfig();
        // 获取完整的URL地址
        String path = serverConfig.getHost() + serverConfig.getPath() + "/tCowDisease/getDiserses" + "?disease=" + Uri.encode(cowNum);
        // 创建HTTP请求
        Request request = new Request.Builder()
                .url(path)
                .get()
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .build();
        // 发送异步请求
        qrCodeClient.newCall(request).enqueue(new UterusResponseCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // Runs on the main thread and hands each event to CattleScanHelper with this screen's
        // list, adapter and views, passing this activity as the OnCowFoundListener.
        CattleScanHelper.getInstance().onEarTagEvent(carrier, database, testBeans, this, regexEditText, adapter, cattle_num, this);
    }

    /**
     * 防重复点击
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uterus_save_btn: {
                submitCheck();
                break;
            }
            // The order here is display order only. submitCheck maps by text, so 子宫复旧 (third in
            // this list) becomes status 4 and 损伤 becomes 2.
            case R.id.sb_setting_zg: {
                List<String> types = new ArrayList<>();
                types.add("正常");
                types.add("子宫炎");
                types.add("子宫复旧");
                types.add("损伤");
                types.add("其他");
                PickerUtils.showOptionPicker(this, sb_setting_zg, types);
                break;
            }
            // These texts must match submitCheck's ovary mapping: 正常 0, 囊肿 1, 其他 2.
            case R.id.sb_setting_rc: {
                List<String> types = new ArrayList<>();
                types.add("正常");
                types.add("囊肿");
                types.add("其他");
                PickerUtils.showOptionPicker(this, sb_setting_rc, types);
                break;
            }
            case R.id.sb_setting_jctime: {
                PickerUtils.showDatePicker(this, sb_setting_jctime);
                break;
            }
            case R.id.sb_setting_dzpeople:{
                // Offers the names loaded from the database, under the same key as initView's
                // Util.setSettingBarValue call.
                PickerUtils.showOptionPicker(this, sb_setting_dzpeople, employeeNames,"com.solvelin.newhope.uterus_people");
                break;
            }
        }
    }

    /**
     * Clean up resources, especially EventBus subscription
     */
    @Override
    protected void onDestroy() {
        // Unregister EventBus subscriber
        EventBus.getDefault().unregister(this);
        // Unregistering before the superclass teardown stops EventBus from delivering events to
        // this activity while it is being destroyed.
        super.onDestroy();
    }

    /**
     * Shows a wait dialog, then posts the checks with gdStyle and the user ID. The activity is
     * passed as both owner and listener, and the dialog is handed to UterusRequestCallback
     * together with them.
     */
    void uploadParameters(Map<String, JSONArray> params, String userid) {
        final BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();
        RequestManager.post(getActivity())
                .api(new UterusCheckSaveRequest().setGdStyle(styleCode).setUserId(userid).setTCowUterusChecks(params))
                .request(new UterusRequestCallback(this,this, dialog));
    }

    /**
     * Validates the form, builds one check record per scanned cow found in the local database, and
     * uploads the records. Any exception while building them aborts the whole save with 保存失败, so a
     * partial list is not sent.
     */
    private void submitCheck() {
        // A missing user is allowed: the operator and the request's user ID then become empty
        // strings.
        TSysMobileUser user = ((MyApplication)getApplication()).getCurrentUser();

        List<TestBean> data = testBeans;
        String zg= sb_setting_zg.getRightText().toString();
        String rc=sb_setting_rc.getRightText().toString();
        String date=sb_setting_jctime.getRightText().toString();
        String rc_people=sb_setting_dzpeople.getRightText().toString();
        List<TCowUterusCheck> target = new ArrayList<>();


        try {
            // Fields are checked in this order, and the first empty one stops the save with its
            // own toast.
            if(StringUtils.isEmpty(zg)){
            toast("子宫不能为空");
            return;
        }

        if(StringUtils.isEmpty(rc)){
            toast("卵巢不能为空");
            return;
        }

        if (StringUtils.isEmpty(date)) {
            toast("产后检查时间不能为空");
            return;
        }
        if (StringUtils.isEmpty(rc_people)) {
            toast("检查人不能为空");
            return;
        }
            // 按姓名查找检查人ID，取最后一个匹配项
            String id = "";
            // With duplicate names, which ID wins depends on HashMap iteration order, not on load
            // order.
            for (Map.Entry<String, String> entry : employeeIdNames.entrySet()) {
                if (entry.getValue().equals(rc_people)) {
                    id = entry.getKey();
                }
            }
            // An empty ID means the picked name is not among the loaded employees.
            if (StringUtils.isEmpty(id.trim())) {
                toast("检查人错误");
                return;
            }

            // Example: three scanned tags, one of them with no local record, yield two records;
            // the unmatched tag is skipped without a message.
            for (TestBean item : data) {

                List<CowRecordModel> cows = database.selector(CowRecordModel.class)
                        .where("cownum", "=", item.getTagId())
                        .findAll();
                // If the cow number appears more than once, only the first matching record is
                // used.
                if (cows != null && !cows.isEmpty()) {

                    // 创建检查记录
                    TCowUterusCheck mtCowUterusCheck = new TCowUterusCheck();
                    mtCowUterusCheck.setFdCattleId(cows.get(0).getFdcattleid());
                    mtCowUterusCheck.setFdCowId(cows.get(0).getWid());
                    mtCowUterusCheck.setCowNum(cows.get(0).getCownum());
                    // A non-numeric lactation throws here; the catch below then stops the save, and
                    // nothing is uploaded.
                    mtCowUterusCheck.setLactation(Integer.parseInt(cows.get(0).getLactation()));
                    // 检查日期
                    mtCowUterusCheck.setCheckDate(date);
                    // The check date comes from the picker, while the operate date is the time of
                    // saving. In both status chains below, any text outside the picker options
                    // matches no branch and leaves that status unset.
                    mtCowUterusCheck.setOperateDate(PickerUtils.getCurrentTime());
                    // 子宫状态
                    if (zg.equals("正常")) {
                        mtCowUterusCheck.setUterusStatus(0);
                    } else if (zg.equals("子宫炎")) {
                        mtCowUterusCheck.setUterusStatus(1);
                    } else if (zg.equals("损伤")) {
                        mtCowUterusCheck.setUterusStatus(2);
                    } else if (zg.equals("其他")) {
                        mtCowUterusCheck.setUterusStatus(3);
                    } else if (zg.equals("子宫复旧")){
                        mtCowUterusCheck.setUterusStatus(4);
                    }

                    // 卵巢状态
                    if (rc.equals("正常")) {
                        mtCowUterusCheck.setRuanchao(0);
                    } else if (rc.equals("囊肿")) {
                        mtCowUterusCheck.setRuanchao(1);
                    } else if (rc.equals("其他")) {
                        mtCowUterusCheck.setRuanchao(2);
                    }
                    mtCowUterusCheck.setBreedingMan(id);
                    // The free text is copied unchanged into jb on every record of the batch.
                    mtCowUterusCheck.setJb(et_login_phone.getText().toString());

                    if (user!=null)
                    {  mtCowUterusCheck.setOperater(user.getUserid());}
                    else
                    {  mtCowUterusCheck.setOperater("");}
                    target.add(mtCowUterusCheck);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            toast("保存失败");
            return;
        }

        if(target.size()>0) {
            // The records go through a Gson string and are reparsed into a JSONArray because the
            // request takes a Map of JSONArray. If parsing fails, null is stored under parameters.
            String paramString = gson.toJson(target);
            Map<String, JSONArray> req = new HashMap<>();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(paramString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            req.put("parameters", jsonArray);
            uploadParameters(req, user != null ? user.getUserid() : "");
        }else{
            // Reached when nothing was scanned or when no scanned tag had a local record.
            toast("没有符合的牛只");
        }

    }

    /**
     * 处理自动识别到的牛只
     *
     * @param cowInfo   牛只信息
     * @param eartagKey 牛只管理号
     */
    @Override
    public void onCowFound(CowRecordModel cowInfo, String eartagKey) {
        // Extract cow information
        cowInfo.getFdcattleid();
        cowInfo.getFdCowId();
        cowInfo.getWid();
        String store = cowInfo.getBargroup();
        String num = cowInfo.getLactation();
        // Dates go through Util.formatDate before display; the other values are shown as stored.
        String birthday = Util.formatDate(cowInfo.getBirthDay());
        String breeding = cowInfo.getVegname();
        String mating = Util.formatDate(cowInfo.getBreedingdate());
        String inspection = Util.formatDate(cowInfo.getGestationdate());
        String abortion = Util.formatDate(cowInfo.getAbortiondate());
        String pregnant = Util.formatDate(cowInfo.getCalvingdate());
        String chg = cowInfo.getChts();
        String cowname = cowInfo.getHerdname();
        String age = cowInfo.getMonthage();
        String days = cowInfo.getDayOfCow();
        String dryday = Util.formatDate(cowInfo.getDaymilkdate());

        // Display cow information
        info_layout.setVisibility(View.VISIBLE);
        // Clearing first keeps rows from a previous cow from piling up. Each addRow shows two
        // label–value pairs side by side.
        info_layout.removeAllViews();
        // Only the first row passes 0.15f; the other rows use the shorter addRow form.
        info_layout.addRow("管理号:", eartagKey, 0.15f, "最近配种:", mating);
        info_layout.addRow("牛舍编号:", store, "最近妊检:", inspection);
        // Example: herd 'A' and lactation '2' give 'A / 2'.
        String cowGroupValue = cowname + " / " + num;
        info_layout.addRow("牛群/胎次:", cowGroupValue, "最近流产:", abortion);
        info_layout.addRow("繁殖状态:", breeding, "最近干奶:", dryday);
        info_layout.addRow("出生日期:", birthday, "最近产犊:", pregnant);
        // Example: month age '14' and day age '425' give '14(425)'.
        String ageDesc = age + "(" + days + ")";
        info_layout.addRow("月龄(日龄):", ageDesc, "产后天数:", chg);
    }
}
