/*
 * Records a barn transfer for one or more cows: cows are added to a wrapping list by scanning or
 * typing a cow number, the last one found is shown in an info panel, and the batch is posted with
 * a target barn, a date and an executing person. initView wires the layout manager, click targets,
 * local database and intent extras, and initData builds the adapter over testBeans, fills the
 * cow-number autocomplete and hands the shared list, adapter and views to CattleScanHelper.
 * Ear-tag events arriving through EventBus are forwarded to the same helper. On save,
 * submitTransfer turns the display names chosen in the pickers back into ids through peopleMap and
 * turnGroupMap, looks each cow up locally and uploads the list as JSON.
 */
package com.solvelin.newhope.ui.activity.fanzhi;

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
import com.solvelin.newhope.http.request.AmongcowMoveBarSaveRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.http.request.ZsEmployeesRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TAmongcowMoveBar;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import app.ui.adapter.TestListAdapter;
import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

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

public final class Perinatal extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    TestListAdapter adapter;
    /**
     * The same list instance is given to the adapter and to CattleScanHelper and later read by
     * submitTransfer, so replacing it after initData would leave the screen and the submit out of
     * step.
     */
    List<TestBean> testBeans;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.zrs)
    SettingBar zrs;
    /**
     * Static, so the array is shared by every instance of this screen and rebuilt on each
     * loadCowNums call.
     */
    private static String[] cownums;
    /**
     * Barn names offered by the barn picker; while it is empty a click on the barn bar sends a
     * request instead of opening the picker.
     */
    List<String> selectedCows = new ArrayList<>();
    /**
     * Keys are barn ids and values are the names shown on the barn bar; submitTransfer searches by
     * value to recover the id.
     */
    HashMap<String, String> turnGroupMap = new HashMap<>();

    private TSysMobileUser user;

    @BindView(R.id.info_layout)
    InfoView info_layout;

    List<String> peopleList = new ArrayList<>();
    /**
     * Maps employee ids to the names shown on the person bar, searched by value in submitTransfer.
     */
    HashMap<String, String> peopleMap = new HashMap<>();
    DbManager dbManager = null;
    /**
     * Sent with the save request; a missing intent extra becomes an empty string so the request
     * never receives null.
     */
    private String gdStyle = "";

    @BindView(R.id.sb_setting_rcjg)
    SettingBar settingBar_rcjg;

    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;

    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perinatal;
    }


    @Override
    protected void initView() {
        // The activity is passed twice, once as context and once as an owner the manager can use.
        PerinatalFlexboxLayoutManager flexboxLayoutManager = new PerinatalFlexboxLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        // These ids are routed to onClick below.
        setOnClickListener(R.id.zrs,R.id.sb_setting_time, R.id.sb_setting_people,R.id.perinatal_save_btn);
        // loadCowNums, submitTransfer and the scan helper all query this database, so it has to be
        // set before they run.
        dbManager = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // Pre-fills the cow number field when the caller passes one; a null or empty extra leaves
        // the field as laid out.
        String headerTitle=this.getIntent().getStringExtra("cownum");
        if(headerTitle!=null&&!headerTitle.isEmpty()){
            regexEditText.setText(headerTitle);
        }
        this.gdStyle = this.getIntent().getStringExtra("gdStyle");
        if (this.gdStyle == null) {
            this.gdStyle = "";
        }
        // Restores the person last chosen, under the same key that onClick hands to the person
        // picker, so the choice persists between visits.
        com.solvelin.newhope.other.Util.setSettingBarValue("com.solvelin.newhope.perinatal_people", sb_setting_people);
    }

    @Override
    protected void initData() {
        // user is dereferenced without a check in loadCowNums and in the barn click, so those
        // paths depend on a logged-in user.
        this.user = ((MyApplication) getApplication()).getCurrentUser();
        testBeans = new ArrayList<>();
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();
        // Defaults the transfer date to today; the date picker can replace it.
        this.sb_setting_time.setRightText(PickerUtils.getCurrentDate());
        // Besides filling the autocomplete, this also starts the employee request.
        loadCowNums();

        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans, btn_login_commit, cattle_num, regexEditText, dbManager, this);
        // Paired with the unregister in onDestroy; without it handleEvent would never receive scan
        // events.
        EventBus.getDefault().register(this);

    }


    public void loadCowNums() {
        try {

            // One autocomplete entry per local record, in the order the database returns them; any
            // failure here only leaves the field without suggestions.
            List<CowRecordModel> list = dbManager.findAll(CowRecordModel.class);
            Perinatal.cownums = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                Perinatal.cownums[i] = list.get(i).getCownum();
            }


            // 创建下拉适配器，传入上下文、预设的布局和数据源
            DropdownAdapter aaAdapter = new DropdownAdapter(this, android.R.layout.simple_dropdown_item_1line, Perinatal.cownums);
            // 将适配器设置为文本编辑框的适配器
            regexEditText.setAdapter(aaAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the employee request is still sent when reading the local records
        // fails.
        this.loadCowRecords(this.user.getUserdepart(), this.user.getUserid());

    }

    void submitTransfer() {

        List<TAmongcowMoveBar> bars = new ArrayList<>();
        List<TestBean> beans = this.testBeans;
        String cowGroup = this.zrs.getRightText().toString();
        String rcDate = this.sb_setting_time.getRightText().toString();
        String person = this.sb_setting_people.getRightText().toString();
        // Checks run in a fixed order (cows, barn, person, date) and only the first failure is
        // reported.
        if (beans.size() <= 0) {
            this.toast("请选择牛只");
            return;
        }


        if (StringUtils.isEmpty(cowGroup)) {
            this.toast("牛舍不能为空");
            return;
        }

        if (StringUtils.isEmpty(person)) {
            this.toast("转舍执行人不能为空");
            return;
        }

        if (StringUtils.isEmpty(rcDate)) {
            this.toast("转舍日期不能为空");
            return;
        }


        String muserid = "";
        // Reverse lookup by display name: if several ids share a name the last one iterated wins,
        // and no match leaves muserid empty so the submit stops.
        Iterator peopleIterator = this.peopleMap.entrySet().iterator();
        while (peopleIterator.hasNext()) {
            Map.Entry<String, String> peopleEntry = (Map.Entry) peopleIterator.next();
            if (peopleEntry.getValue().equals(person)) {
                muserid = peopleEntry.getKey();
            }
        }
        if (StringUtils.isEmpty(muserid.trim())) {
            this.toast("转舍执行人错误");
            return;
        }

        try {


            Iterator beanIterator = beans.iterator();
            while (beanIterator.hasNext()) {
                TestBean bean = (TestBean) beanIterator.next();
                // Each list entry's tag id is matched against cownum and only the first match is
                // used; entries with no local record are skipped without a message.
                List<CowRecordModel> cows = dbManager.selector(CowRecordModel.class).where("cownum", "=", bean.getTagId()).findAll();
                if (cows != null && !cows.isEmpty()) {
                    TAmongcowMoveBar move = new TAmongcowMoveBar();
                    move.setFdCattleId(cows.get(0).getFdcattleid());
                    move.setFdCowId(cows.get(0).getWid());
                    move.setHerdState(cows.get(0).getHerdState());
                    // Lactation is stored as a string; a non-numeric value throws here, and the catch
                    // below ends the loop and stops the submit, so no partial list is uploaded.
                    move.setLactation(Integer.parseInt(cows.get(0).getLactation()));
                    move.setBarGroup(cows.get(0).getBarGroupWid());
                    String herdGroup = "";
                    // The barn id is found the same way for every cow; e.g. with {"12" -> "Barn
                    // 3"} and "Barn 3" on the barn bar, turnGroup becomes "12", while a name with
                    // no entry sends an empty string.
                    Iterator groupIterator = this.turnGroupMap.entrySet().iterator();

                    while (groupIterator.hasNext()) {
                        Map.Entry<String, String> e = (Map.Entry) groupIterator.next();
                        if (e.getValue().equals(cowGroup)) {
                            herdGroup = e.getKey();
                        }
                    }
                    move.setTurnGroup(herdGroup);//牛舍
                    move.setTurnDate(rcDate);//日期
                    move.setTrunUpMan(muserid);// 转舍人
                    move.setOperateDate(PickerUtils.getCurrentTime());//操作日期
                    // The operator falls back to an empty string when no user is logged in.
                    if (user != null) {
                        move.setOperater(user.getUserid());// 操作人
                    } else {
                        move.setOperater("");// 操作人
                    }


                    bars.add(move);
                }
            }

        } catch (Exception e) {
            // Any exception inside the loop, a failed database query included, drops the whole
            // batch rather than uploading the cows built so far.
            e.printStackTrace();
            this.toast("牛只数据有误，未提交");
            return;
        }


        // Bars are only built for beans whose lookup found a record, so this can be empty even
        // when cows were selected, which is why the user gets a separate message here.
        if (bars.size() > 0) {
            // The list goes through a JSON string so it can be wrapped as a JSONArray under the
            // "parameters" key; if parsing failed the key would hold null.
            String str = gson.toJson(bars);
            Map<String, JSONArray> map = new HashMap<>();
            JSONArray jsonArray = null;

            try {
                jsonArray = new JSONArray(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("parameters", jsonArray);

            uploadParameters(map, user.getUserid());
        } else {
            toast("没有符合的牛只");
        }


    }

    static Gson gson = new Gson();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier obj) {
        // Scan handling lives in the helper; this method only forwards the event with the state
        // the helper needs.
        CattleScanHelper.getInstance().onEarTagEvent(obj, dbManager, testBeans, this, regexEditText, adapter, cattle_num,this);

    }

    @Override
    public void onCowFound(CowRecordModel cow, String s) {

        String fdCattleId = cow.getFdcattleid();
        String fdCowid = cow.getFdCowId();
        String wid = cow.getWid();
        String barGroup = cow.getBargroup();//牛舍
        String lactation = cow.getLactation();
        String birthDay = Util.formatDate(cow.getBirthDay());
        String vegName = cow.getVegname();//繁殖状态
        String breedingDate = Util.formatDate(cow.getBreedingdate());
        String pregnantDate = Util.formatDate(cow.getGestationdate());
        String abortiondate = Util.formatDate(cow.getAbortiondate());
        String calvingdate = Util.formatDate(cow.getCalvingdate());
        String herd = cow.getHerdname();
        String monthAge = cow.getMonthage();
        String dayAge = cow.getDayOfCow();
        String bullName = cow.getBullName();
        String phts = cow.getPhts();

        info_layout.setVisibility(View.VISIBLE);
        // Clearing first makes each new cow replace the previous rows instead of appending to
        // them.
        info_layout.removeAllViews();

        info_layout.addRow("管理号:", s, 0.15f, "最近配种:", breedingDate);
        info_layout.addRow("牛舍编号:", barGroup, "配后天数:", phts);
        // Herd and lactation share one cell, e.g. "A / 2".
        info_layout.addRow("牛群/胎次:", herd + " / " + lactation, "与配公牛:", bullName);
        info_layout.addRow("繁殖状态:", vegName, "最近妊检:", pregnantDate);
        info_layout.addRow("出生日期:", birthDay, "最近流产:", abortiondate);
        // Shown as month age followed by day age in parentheses, e.g. "14(425)".
        info_layout.addRow("月龄(日龄):", monthAge + "(" + dayAge + ")", "最近产犊:", calvingdate);


    }

    /**
     * {@link View.OnClickListener}
     */

    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_time:
                //日期
                PickerUtils.showDatePicker(this, this.sb_setting_time);
                break;
            case R.id.sb_setting_people:
                // The key matches the one restored in initView, so the chosen name is remembered.
                PickerUtils.showOptionPicker(this, this.sb_setting_people, this.peopleList, "com.solvelin.newhope.perinatal_people");
                break;
            case R.id.zrs:
                if (this.selectedCows.size() <= 0) {
                    // The first click only requests the barn list; the picker opens on a later
                    // click once selectedCows has entries.
                    this.loadTurnOptions(this.user.getUserdepart(), this.user.getUserid());
                } else {
                    // The dialog height is derived from the option list.
                    int height = Util.getDialogHeight(this.selectedCows);
                    PickerUtils.showOptionPicker(this, this.zrs, this.selectedCows, "请选择牛舍", height);
                }
                break;
            //提交
            case R.id.perinatal_save_btn:
                this.submitTransfer();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void loadCowRecords(String herd, String userid) {
        // Despite the method name this requests the employee list, passing the user id first and
        // the department second.
        RequestManager.get(getActivity()).api(new ZsEmployeesRequest(userid, herd)).request(new EmployeeCallback(this, this));

    }

    void uploadParameters(Map<String, JSONArray> map, String userid) {
        // The wait dialog is shown before the post and handed to the callback together with the
        // activity.
        com.hjq.base.BaseDialog dialog = (new WaitDialog.Builder(getActivity())).setMessage(getString(R.string.common_upload)).show();
        RequestManager.post(getActivity()).api(new AmongcowMoveBarSaveRequest(userid).setGdStyle(this.gdStyle).setTAmongcowMoveBarList(map)).request(new PerinatalCallback(this, this, dialog));
    }


    public void loadTurnOptions(String herd, String userid) {
        // The user's department is sent as the fdCattleId filter for the barn list.
        RequestManager.get(getActivity()).api(new PubBarMessRequest().setUserId(userid).setFdCattleId(herd)).request(new BarGroupCallback(this, this));
    }


}
