/*
 * Registers oestrus (heat) events for cattle that are identified by ear-tag scans or typed cow
 * numbers. initView and initData prepare the tag list, the local database and the picker data,
 * then hand the shared widgets and tag list to CattleScanHelper. EventBus scan events pass through
 * handleEvent to that helper, which calls onCowFound to show the cow's details and send a
 * CowRemarkRequest for it. Saving checks the form and turns the picked names into codes. It then
 * builds one TCowMating for each tag found in the local database and posts them as a JSON array
 * under the "parameters" key.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.EstrusSaveRequest;
import com.solvelin.newhope.http.request.CowRemarkRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowMating;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.ui.adapter.TestListAdapter;
import app.net.http.RequestManager;
import org.xutils.DbManager;
import data.db.DatabaseFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

/**
 * 发情
 */
public class Estrus_not extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.sb_setting_fqzz)
    SettingBar sb_setting_fqzz;
    @BindView(R.id.sb_setting_jcr)
    SettingBar sb_setting_jcr;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.sb_setting_fqlb)
    SettingBar sb_setting_fqlb;
    @BindView(R.id.sb_setting_fqrq)
    SettingBar sb_setting_fqrq;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    TestListAdapter cowAdapter;
    /**
     * Set in initView. loadSpinnerData, saveEstrusRecord and the scan helper all read it, so
     * initView must run before they do.
     */
    DbManager cowRecordDb = null;
    /**
     * Shared with cowAdapter and CattleScanHelper, which add the scanned tags to it.
     * saveEstrusRecord builds one record for each entry that matches a cow.
     */
    List<TestBean> tagBeans;
    private TSysMobileUser currentUser;
    List<String> employeeNames = new ArrayList<>();//发现人字符
    /**
     * Maps the employee wid to the employee name. Saving looks it up in reverse, by the name shown
     * on sb_setting_jcr.
     */
    HashMap<String, String> employeeMap = new HashMap<>();//发现人编号+姓名
    List<String> symptomNames = new ArrayList<>();
    /**
     * Maps the dictionary code (zdbm) to the symptom name (zdmc). Saving turns the picked names
     * back into codes through this map.
     */
    HashMap<String, String> symptomMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_estrus_not;
    }

    @Override
    protected void initView() {
        // A row-direction, wrapping flexbox, so scanned tags flow onto new lines instead of
        // scrolling sideways.
        EstrusNoScrollFlexboxManager flexboxLayoutManager = new EstrusNoScrollFlexboxManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        cowRecordDb = DatabaseFactory.getDb(((MyApplication) this.getActivity().getApplicationContext()).getDbConfig());
        // Defaults the oestrus date to the current date and time, joined by one space.
        sb_setting_fqrq.setRightText(PickerUtils.getCurrentDate() + " " + PickerUtils.getTime());
        setOnClickListener(R.id.sb_setting_fqzz, R.id.sb_setting_jcr, R.id.estrus_not_save_btn,
                R.id.sb_setting_fqlb, R.id.sb_setting_fqrq, R.id.sb_setting_pzqk);

        Intent intent = getIntent();
        String message = intent.getStringExtra("cownum");
        // A non-empty "cownum" extra from the launching intent prefills the cow-number field.
        if (message != null && !message.isEmpty()) {
            regexEditText.setText(message);
        }
        // Restores the finder under the same key that the sb_setting_jcr picker in onClick uses.
        Util.setSettingBarValue("com.solvelin.newhope.estrus_not_people", sb_setting_jcr);
    }


    @Override
    protected void initData() {
        tagBeans = new ArrayList<>();
        // The adapter wraps the same list object, so items that CattleScanHelper adds to tagBeans
        // appear after a refresh.
        cowAdapter = new TestListAdapter(this, tagBeans);
        mRecyclerView.setAdapter(cowAdapter);
        cowAdapter.refresh();
        // Cached for loadCowRecord. saveEstrusRecord reads the user again itself.
        currentUser = ((MyApplication) getApplication()).getCurrentUser();
        loadSpinnerData();//初始化数据

        // Passes this activity as the OnCowFoundListener, so a matched cow comes back through
        // onCowFound.
        CattleScanHelper.getInstance().setupListeners(this, cowAdapter, tagBeans, btn_login_commit, cattle_num, regexEditText, cowRecordDb, this);

        //注册EventBus事件监听
        EventBus.getDefault().register(this);

        dropdownItems = new ArrayList<>();
        dropdownItems.add("");
    }

    /**
     * Each of the three blocks has its own try, so a failure in one leaves only its own data
     * empty. Exceptions are swallowed silently. The lists are only appended to, so calling this
     * twice duplicates the picker entries.
     */
    public void loadSpinnerData() {
        // 分类下拉框数据

        try {
            // Feeds every cow number stored locally into the autocomplete field's dropdown.
            List<CowRecordModel> allFiles = cowRecordDb.findAll(CowRecordModel.class);
            String[] autoStr = new String[allFiles.size()];
            for (int i = 0; i < allFiles.size(); i++) {
                autoStr[i] = allFiles.get(i).getCownum();
            }

            DropdownAdapter<String> arr_adapter = new DropdownAdapter(
                    this,
                    android.R.layout.simple_dropdown_item_1line, autoStr);

            regexEditText.setAdapter(arr_adapter);

        } catch (Exception ex) {

        }

        try {
            // Only employees whose post column equals "12" become finder choices. The names go to
            // the picker, and wid→name goes to employeeMap.
            List<TMobilePubEmployees> employees = cowRecordDb.selector(TMobilePubEmployees.class).where("post", "=", "12").findAll();
            for (int i = 0; i < employees.size(); i++) {
                employeeNames.add(employees.get(i).getEname());
                employeeMap.put(employees.get(i).getWid(), employees.get(i).getEname());
            }
        } catch (Exception ex) {

        }

        try {
            // Dictionary rows in the oestrus_symptom category supply the symptom picker names and
            // the code→name map.
            List<TSysCodeSaveData> twoLevelClass = cowRecordDb.selector(TSysCodeSaveData.class).where("zdlb", "=", "oestrus_symptom").findAll();
            if (twoLevelClass != null && twoLevelClass.size() > 0) {
                for (TSysCodeSaveData single : twoLevelClass) {
                    symptomNames.add(single.getZdmc());
                    symptomMap.put(single.getZdbm(), single.getZdmc());
                }
            }
        } catch (Exception ex) {

        }

    }

    //注销EventBus事件监听
    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so the destroyed activity is not kept as a
        // subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public List<String> dropdownItems;

    /**
     * EventBus事件监听
     * 订阅者必须声明一个公共方法
     * 接收Event事件时会调用此方法
     * 最后一个可选参数threadMode是线程模型
     * .MAIN：订阅方法始终在主线程中调用，因此订阅方法不能执行耗时操作，会影响 UI 性能。
     * .BACKGROUND：如果发布线程不是主线程，则订阅方法将在发布线程中调用。如果发布线程是主线程，则使用一个 EventBus 自己创建的工作线程来执行订阅方法。
     * .POSTING：订阅方法在与发布事件相同的线程中调用，默认模式。
     * .ASYNC：订阅方法始终在 EventBus 创建的工作线程中调用。
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // Hands each ear-tag event to the helper together with the same shared list, adapter and
        // widgets that were given to setupListeners.
        CattleScanHelper.getInstance().onEarTagEvent(event, cowRecordDb, tagBeans, this, regexEditText, cowAdapter, cattle_num, this);
    }

    /**
     * 表单单击事件处理(单击某个按钮)
     *
     * @param v
     */


    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_setting_fqzz:
                // With no symptoms loaded, the click does nothing. The dialog height is derived
                // from the number of options.
                if (symptomNames.size() > 0) {
                    int height = Util.getDialogHeight(symptomNames);
                    PickerUtils.showOptionPicker(this, sb_setting_fqzz, symptomNames, "请选择发情症状", height);
                }
                break;
            case R.id.sb_setting_jcr:
                PickerUtils.showOptionPicker(this, sb_setting_jcr, employeeNames, "com.solvelin.newhope.estrus_not_people");
                break;
            case R.id.sb_setting_fqrq:
                // The chosen date is written back through DatePickerCallback.
                PickerUtils.showDatePicker(this, new DatePickerCallback(this));
                break;

            case R.id.estrus_not_save_btn:
                saveEstrusRecord();
                break;
        }
    }

    /**
     * 保存发情登记记录
     */
    private void saveEstrusRecord() {
        // This local variable hides the currentUser field and is read again at save time.
        TSysMobileUser currentUser = ((MyApplication) getApplication()).getCurrentUser();
        List<TCowMating> setPlanList = new ArrayList<>();
        List<TestBean> tagList = tagBeans;
        String fqzz = sb_setting_fqzz.getRightText().toString();
        String jcr = sb_setting_jcr.getRightText().toString();
        String fqrq = sb_setting_fqrq.getRightText().toString();
        try {
            // Checks run in the order finder, symptom, date. The first empty one shows its toast
            // and stops the save.
            if (StringUtils.isEmpty(jcr)) {
                toast("发现人不能为空");
                return;
            }
            if (StringUtils.isEmpty(fqzz)) {
                toast("发情症状不能为空");
                return;
            }
            if (StringUtils.isEmpty(fqrq)) {
                toast("发情日期不能为空");
                return;
            }

            // Reverse lookup from name to wid. If two employees share a name, the last match in
            // HashMap order wins. If none matches, studentId stays "" and the "发现人错误" toast
            // follows.
            String studentId = "";
            for (Map.Entry<String, String> entry : employeeMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value.equals(jcr)) {
                    studentId = key;
                }
            }

            if (StringUtils.isEmpty(studentId.trim())) {
                toast("发现人错误");
                return;
            }

            // Collects the codes of the picked symptoms. For example, fqzz "A,B" with the map
            // {c1:A, c2:B} gives "c1,c2," and the trim below turns that into "c1,c2".
            String sysMofirms = "";
            for (Map.Entry<String, String> entry : symptomMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Each picked name (the picker joins them with commas) must equal the symptom
                // name; key order follows HashMap iteration.
                if (Arrays.asList(fqzz.split(",")).contains(value)) {
                    sysMofirms += key + ",";
                }
            }
            // Removes the trailing comma. If nothing matched, the string stays empty.
            if (sysMofirms.length() > 1) {
                sysMofirms = sysMofirms.substring(0, sysMofirms.length() - 1);
            }

            //标签
            for (TestBean tag : tagList) {
                // Each tag id is matched against cownum in the local table. A tag with no row is
                // skipped without a message.
                List<CowRecordModel> cowList = cowRecordDb.selector(CowRecordModel.class).where("cownum", "=", tag.getTagId()).findAll();

                if (cowList != null && !cowList.isEmpty()) {
                    TCowMating taskManage2 = new TCowMating();
                    // When several rows share the cow number, only the first one is used.
                    taskManage2.setFdCattleId(cowList.get(0).getFdcattleid());
                    taskManage2.setFdCowId(cowList.get(0).getWid());
                    taskManage2.setCowNum(cowList.get(0).getCownum());
                    taskManage2.setOestrusdate(fqrq);
                    // This throws if lactation is not numeric. The outer catch then logs and
                    // returns, so nothing is uploaded.
                    taskManage2.setLactation(Integer.parseInt(cowList.get(0).getLactation()));
                    // Every record saved from this screen has oestrus type 1.
                    taskManage2.setOestrusType(1);
                    taskManage2.setFinder(studentId);
                    taskManage2.setOestrusSymptom(sysMofirms);
                    // With no logged-in user, the operator is sent as an empty string.
                    if (currentUser != null) {
                        taskManage2.setOperater(currentUser.getUserid());
                    } else {
                        taskManage2.setOperater("");

                    }
                    setPlanList.add(taskManage2);
                }

            }
        } catch (Exception ex) {
            // Any exception, including a failed lookup or a failed parse, aborts the whole batch,
            // so no partial upload happens.
            LogUtils.logDebug("tag", "发情登记报错" + ex.getMessage());
            toast("发情登记报错");
            return;
        }

        // An empty list, whether from no tags or no matches, gives the "no matching cattle"
        // toast and sends nothing.
        if (setPlanList.size() > 0) {
            Gson gson2 = new Gson();
            // Serialises the records with Gson, then reparses them into an org.json JSONArray. If
            // parsing failed, null is stored under "parameters".
            String Strlist2 = gson2.toJson(setPlanList);
            Map<String, JSONArray> m = new HashMap<>();
            JSONArray myListObject = null;
            try {
                myListObject = new JSONArray(Strlist2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m.put("parameters", myListObject);
            // Uses the user id from the user read at the start of this method.
            uploadRecords(m, currentUser.getUserid());
        } else {
            toast("没有符合的牛只");
        }
    }

    @Override
    public void onCowFound(CowRecordModel cow, String rows) {
        // Of the values read here, only bargroup, lactation, monthage, chts, vegName, ljpc,
        // abortiondate, lchts and cownum are used below.
        String herdNumber = cow.getFdcattleid();
        String cowId = cow.getFdCowId();
        String cownum = cow.getWid();
        String bargroup = cow.getBargroup();
        String lactation = cow.getLactation();
        String brithDay = Util.formatDate(cow.getBirthDay());
        String vegName = cow.getVegname();
        String breedingDate = Util.formatDate(cow.getBreedingdate());
        String pregnancyDate = Util.formatDate(cow.getGestationdate());
        String abortionDate = Util.formatDate(cow.getAbortiondate());
        String calvingDate = Util.formatDate(cow.getCalvingdate());
        String birthTimes = cow.getLjpc();
        String inseminatedtime = cow.getAfterBreedingCounts();
        String herdname = cow.getHerdname();
        String monthage = cow.getMonthage();
        String dayofcow = cow.getDayOfCow();
        String chts = cow.getChts();
        String ljpc = cow.getLjpc();
        String abortiondate = cow.getAbortiondate();
        String lchts = cow.getLchts();

        //当前牛只详情
        info_layout.setVisibility(View.VISIBLE);
        // Clears the previous cow's rows first, so repeated scans do not stack rows.
        info_layout.removeAllViews();
        info_layout.addRow("牛舍编号:", bargroup, "胎次:", lactation);
        info_layout.addRow("月龄:", monthage, "产后天数:", chts);
        info_layout.addRow("繁殖状态:", vegName, "配次:", ljpc);
        info_layout.addRow("流产日期:", abortiondate, "流产后天数:", lchts);

        // Passes the cow's wid (held in cownum), not the displayed cow number.
        loadCowRecord(cownum);

    }

    private void loadCowRecord(final String cowNum) {
        // Uses the currentUser field that initData cached.
        final String userNum = currentUser.getUserid();
        CowRemarkRequest request = new CowRemarkRequest(userNum, cowNum);
        // Sends a GET for the CowRemarkRequest. The response is handled by SyncPlanCallback, which
        // gets this activity twice.
        RequestManager.get(getActivity())
                .api(request)
                .request(new SyncPlanCallback(this, this));
    }

    /**
     * 上传所有发情登记记录到服务器
     */
    void uploadRecords(Map<String, JSONArray> setPlanList, String currentUserid) {
        // The wait dialog is built here and handed to EstrusUploadCallback, together with this
        // activity.
        final WaitDialog.Builder waitDialog = new WaitDialog.Builder(getActivity());
        // 等待框
        BaseDialog dialog = waitDialog.setMessage(getString(R.string.common_upload)).create();
        // Posts the "parameters" map and the user id as an EstrusSaveRequest.
        RequestManager.post(getActivity())
                .api(new EstrusSaveRequest().setUserId(currentUserid).setTCowMatingList(setPlanList))
                .request(new EstrusUploadCallback(this, this, dialog));
    }

}
