/*
 * Records blind-teat treatments for a batch of cows. Cows are picked by typed number or by ear-tag
 * event and kept in testBeans, which is shown in a RecyclerView with wrapping rows. Four
 * teat-state bars, four repair-date bars, a deal date and a veterinarian are chosen from lists
 * loaded out of the local xUtils database. CattleScanHelper is given the cow list, adapter, count
 * view, input box and dbManager, and calls back onCowFound to fill the header InfoView; ear-tag
 * EventBus events are passed to it as well. On save, each listed cow is looked up again and turned
 * into a BlindmilkModel, with state names mapped back to numeric codes and the vet name mapped
 * back to an ID. The models are posted as a JSON array under "parameters"; initData relies on
 * dbManager having been opened in initView.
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

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.BlindNippleSaveRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.BlindmilkModel;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主要用于实现瞎奶操作界面
 */
public final class Blindmilk extends MyActivity implements CattleScanHelper.OnCowFoundListener {
    // 头布局（显示牛只基础信息）
    @BindView(R.id.info_layout)
    InfoView info_layout;
    // 已选牛只显示控件
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    // 牛只数据列表（展示已选择的牛只信息）
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    // 交由扫描助手绑定的按钮
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    // 牛只编号输入框（支持自动补全）
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    // 左前乳房状态（点击选择）
    @BindView(R.id.sb_setting_zq)
    SettingBar sb_setting_zq;
    // 左前乳房修复完成日期（默认禁用）
    @BindView(R.id.sb_setting_zqrfxfrq)
    SettingBar sb_setting_zqrfxfrq;
    // 右前乳房状态（点击选择）
    @BindView(R.id.sb_setting_yq)
    SettingBar sb_setting_yq;
    // 右前乳房修复完成日期（默认禁用）
    @BindView(R.id.sb_setting_yqrfxfrq)
    SettingBar sb_setting_yqrfxfrq;
    // 左后乳房状态（点击选择）
    @BindView(R.id.sb_setting_zh)
    SettingBar sb_setting_zh;
    // 左后乳房修复完成日期（默认禁用）
    @BindView(R.id.sb_setting_zhrfxfrq)
    SettingBar sb_setting_zhrfxfrq;
    // 右后乳房状态（点击选择）
    @BindView(R.id.sb_setting_yh)
    SettingBar sb_setting_yh;
    // 右后乳房修复完成日期（默认禁用）
    @BindView(R.id.sb_setting_yhrfxfrq)
    SettingBar sb_setting_yhrfxfrq;
    // 操作日期（点击选择）
    @BindView(R.id.sb_setting_djrq)
    SettingBar sb_setting_djrq;
    // 负责兽医（点击选择）
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;

    // 本地牛只编号（用于输入框自动补全）
    private static String[] cowNums;
    // 可滚动列表适配器（适配已选择的牛只数据）
    TestListAdapter adapter;
    // 外部耳标获取的牛只耳钉集合
    List<TestBean> testBeans;
    // 数据库管理器（操作本地数据）
    DbManager dbManager = null;
    // Json序列化谷歌工具类
    private static Gson gson = new Gson();
    // 本地存储的职工姓名列表（用于负责兽医选择）
    List<String> employeeNames = new ArrayList<>();
    // 职工ID与姓名的映射（ID=姓名，用于提交数据时转换）
    HashMap<String, String> employeeIdToName = new HashMap<>();
    // 日期格式化工具（yyyy-MM-dd格式）
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // 乳房状态字典（键=状态编码，值=状态名称，用于选择和提交转换）
    private HashMap<String, String> breastStateMap = new HashMap<>();

    /**
     * 初始化方法（数据绑定、适配器设置、事件注册）
     */
    @Override
    protected void initData() {
        // 初始化可滚动列表集合和适配器
        testBeans = new ArrayList<>();
        // testBeans is the list handed to the adapter and to the scan helper, and
        // saveBlindmilkRecords later reads it to decide which cows get a record, so it must be
        // created before either of them is set up.
        adapter = new TestListAdapter(this, testBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();

        // 加载下拉选择框数据（牛只编号、负责兽医、乳房状态）
        loadDropdownData();

        // ==== 设置监听器（牛只扫描与适配） ====
        CattleScanHelper.getInstance().setupListeners(this, adapter, testBeans,
                btn_login_commit, cattle_num, regexEditText, dbManager, this);

        // ==== 注册EventBus ====
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blindmilk;
    }

    /**
     * 界面初始化（布局管理器、控件绑定、默认值设置）
     */
    @Override
    protected void initView() {
        // 流式布局
        BlindmilkFlexLayoutManager flexboxLayoutManager = new BlindmilkFlexLayoutManager(this, this, FlexDirection.ROW, FlexWrap.WRAP);
        // Items are laid out left to right and wrap onto new lines (FlexDirection.ROW with
        // FlexWrap.WRAP), so several selected cows share one row.
        mRecyclerView.setLayoutManager(flexboxLayoutManager);

        // Every picker bar and the save button are routed to onClick; a view left out of this list
        // never reaches the switch there, even if it has a case.
        setOnClickListener(R.id.sb_setting_zq,   R.id.sb_setting_yq,    R.id.sb_setting_zh,   R.id.sb_setting_yh,
                R.id.sb_setting_zqrfxfrq, R.id.sb_setting_yqrfxfrq, R.id.sb_setting_zhrfxfrq, R.id.sb_setting_yhrfxfrq,
                R.id.sb_setting_djrq,     R.id.sb_setting_people, R.id.blindMilk_save_btn);

        // 1.乳房修复时间禁用
        sb_setting_zqrfxfrq.setEnabled(false);
        // The repair-date bars start disabled; whatever text they hold at save time is sent
        // unchanged as that quarter's repair date, empty if nothing was set.
        sb_setting_yqrfxfrq.setEnabled(false);
        sb_setting_zhrfxfrq.setEnabled(false);
        sb_setting_yhrfxfrq.setEnabled(false);

        // 2.默认乳房状态是健康
        sb_setting_zq.setRightText("健康");
        // Each teat starts on the name "健康". On save the name is matched against breastStateMap
        // values, so if the dictionary holds no entry with exactly this text, that quarter is sent
        // as code 0.
        sb_setting_yq.setRightText("健康");
        sb_setting_zh.setRightText("健康");
        sb_setting_yh.setRightText("健康");

        // 3.当前日期
        sb_setting_djrq.setRightText(PickerUtils.getCurrentDate());

        // 4.初始化本地数据库
        dbManager = DatabaseFactory.getDb(((MyApplication) this.getActivity().getApplicationContext()).getDbConfig());

        // 5.恢复上次选择的负责兽医
        Util.setSettingBarValue("com.solvelin.newhope.blindmilk_people",
                sb_setting_people);
    }

    /**
     * 加载本地数据库数据到下拉选择框和内存
     */
    public void loadDropdownData() {
        // Each of the three loads sits in its own try, so an exception in one is dropped and the
        // remaining lists still load.
        try {
            // 1. 加载牛只编号下拉列表（从CowRecordModel表）
            List<CowRecordModel> cownum = dbManager.findAll(CowRecordModel.class);
            // cowNums is static, so the array built here replaces any left by an earlier instance
            // of the screen; its length is the row count, e.g. 3 rows give a 3-slot array filled
            // in the order findAll returns.
            cowNums = new String[cownum.size()];
            for (int i = 0; i < cownum.size(); i++) {
                cowNums[i] = cownum.get(i).getCownum();
            }
            // The dropdown offers matching cow numbers while one is being typed into
            // regexEditText.
            DropdownAdapter<String> dropdownAdapter = new DropdownAdapter<>(Blindmilk.this,
                    android.R.layout.simple_dropdown_item_1line, Blindmilk.cowNums);
            regexEditText.setAdapter(dropdownAdapter);
        } catch (Exception e) {
        }

        try {
            // 2. 加载负责兽医下拉列表（TMobilePubEmployees表中post=13的职工）
            List<TMobilePubEmployees> employees = dbManager.selector(TMobilePubEmployees.class)
                    .where("post", "=", "13") // 仅加载兽医（职务=13）
                    .findAll();
            // Names are appended to employeeNames for the picker and stored in employeeIdToName
            // keyed by wid; nothing is cleared first, so calling this method twice lists each vet
            // twice.
            for (int i = 0; i < employees.size(); i++) {
                this.employeeNames.add(employees.get(i).getEname());
                this.employeeIdToName.put(employees.get(i).getWid(), employees.get(i).getEname());
            }
        } catch (Exception e) {
        }

        try {
            // 3. 加载乳房状态字典（TSysCodeSaveData表中zdlb=nipple_state）
            List<TSysCodeSaveData> breastStates = dbManager.selector(TSysCodeSaveData.class)
                    .where("zdlb", "=", "nipple_state") // 仅加载乳房状态字典
                    .findAll();
            // The code is the key, so when two rows share a code the name read last is kept;
            // pickers later list the names in HashMap iteration order, not table order.
            for (TSysCodeSaveData state : breastStates) {
                String stateName = state.getZdmc(); // 状态名称
                String stateCode = state.getZdbm(); // 状态编码
                this.breastStateMap.put(stateCode, stateName); // 编码→名称映射
            }
        } catch (Exception e) {
        }
    }

    /**
     * 保存瞎奶记录方法（保存按钮点击）
     */
    public void saveBlindmilkRecords() {
        // 1. 获取用户信息
        MyApplication application = (MyApplication) this.getApplication();
        // userInfo may be null; the operator field and the request's user ID then both fall back
        // to an empty string.
        TSysMobileUser userInfo = application.getCurrentUser();

        // 2. 初始化保存集合
        List<BlindmilkModel> blindmilkModels = new ArrayList<>();

        // 3. 获取牛只数据和基础信息
        List<TestBean> testBeans = this.testBeans;
        // All form values are read once, before validation, so every cow in the batch gets the
        // same teat states, repair dates, deal date and vet.
        String cattleZqStatus = sb_setting_zq.getRightText().toString();
        String cattleZqRepairDate = sb_setting_zqrfxfrq.getRightText().toString();
        String cattleYqStatus = sb_setting_yq.getRightText().toString();
        String cattleYqRepairDate = sb_setting_yqrfxfrq.getRightText().toString();
        String cattleZhStatus = sb_setting_zh.getRightText().toString();
        String cattleZhRepairDate = sb_setting_zhrfxfrq.getRightText().toString();
        String cattleYhStatus = sb_setting_yh.getRightText().toString();
        String cattleYhRepairDate = sb_setting_yhrfxfrq.getRightText().toString();
        String processingDate = sb_setting_djrq.getRightText().toString();
        String veterinarian = sb_setting_people.getRightText().toString();

        // Any exception from here until the models are built, such as a failed query or a state
        // code that is not an integer, shows "保存失败" and sends nothing.
        try {
            // 校验乳房状态和负责兽医
            if (StringUtils.isEmpty(cattleZqStatus)) {
                // Checks stop at the first empty field, so only one message appears per press.
                toast( "左前乳房状态不能为空");
                return;
            }
            if (StringUtils.isEmpty(cattleYqStatus)) {
                toast("右前乳房状态不能为空");
                return;
            }
            if (StringUtils.isEmpty(cattleZhStatus)) {
                toast("左后乳房状态不能为空");
                return;
            }
            if (StringUtils.isEmpty(cattleYhStatus)) {
                toast("右后乳房状态不能为空");
                return;
            }
            if (StringUtils.isEmpty(veterinarian)) {
                toast("兽医不能为空");
                return;
            }

            // 获取兽医ID
            String veterinarianId = "";
            // Reverse lookup from the chosen vet name to its ID by scanning every entry. If two
            // IDs share the name, the one met last wins; a name not in the map leaves the ID
            // empty.
            Iterator<Map.Entry<String, String>> iterator = this.employeeIdToName.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> auction = iterator.next();
                if (auction.getValue().equals(veterinarian)) {
                    veterinarianId = auction.getKey();
                }
            }
            // trim() makes a blank ID count as missing, so an unknown vet name ends here with
            // "兽医错误".
            if (StringUtils.isEmpty(veterinarianId.trim())) {
                toast( "兽医错误");
                return;
            }

            // 4. 构建瞎奶记录实体
            BlindmilkModel auction;

            // Cows are handled one at a time; a tag with no matching CowRecordModel row is skipped
            // without a message. This is how a non-empty selection can still end with no records.
            for (TestBean testBean : testBeans) {
                String auctionCow = testBean.getTagId();

                // Each tag is queried by exact cownum, and only the first matching row supplies
                // the IDs and cow number.
                List<CowRecordModel> cows = dbManager.selector(CowRecordModel.class)
                        .where("cownum", "=", auctionCow).findAll();

                if (cows != null && !cows.isEmpty()) {
                    String dealDate = cows.get(0).getBreedingdate() == null ? "" : cows.get(0).getBreedingdate();
                    if (!StringUtils.isEmpty(dealDate)) {
                        try {
                            Date date = this.dateFormat.parse(dealDate);
                            this.dateFormat.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // A new model is made per cow; fdCattleId, cowId and cowNum come from the
                    // database row, not from the tag text.
                    auction = new BlindmilkModel();
                    auction.setFdCattleId(cows.get(0).getFdcattleid());
                    auction.setFdCowId(cows.get(0).getWid());
                    auction.setCowNum(cows.get(0).getCownum());
                    // The operation timestamp is the moment of saving, kept apart from the deal
                    // date chosen on the form and set below.
                    auction.setOperatoDate(PickerUtils.getCurrentTime()); // 操作日期

                    // Maps the chosen state name back to its code: if the map holds code "3" for
                    // that name, parseInt gives 3; with no match zq stays 0.
                    int zq = 0;
                    // 遍历breastStateMap，比较values与cattleZqStatus
                    Iterator<Map.Entry<String, String>> it = breastStateMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, String> entry = it.next();
                        if (entry.getValue().equals(cattleZqStatus)) {
                            zq = Integer.parseInt(entry.getKey());
                        }
                    }
                    auction.setLeftFrontBreastStat(zq); // 左前乳房状态
                    auction.setLeftFrontRepairDate(cattleZqRepairDate); // 左前乳房修复日期

                    // zq is reused for each quarter and must go back to 0 first, otherwise an
                    // unmatched name would carry over the previous quarter's code.
                    zq = 0;
                    Iterator<Map.Entry<String, String>> yq = breastStateMap.entrySet().iterator();
                    while (yq.hasNext()) {
                        Map.Entry<String, String> entry = yq.next();
                        if (entry.getValue().equals(cattleYqStatus)) {
                            zq = Integer.parseInt(entry.getKey());
                        }
                    }
                    auction.setRightFrontBreastStat(zq); // 右前乳房状态
                    auction.setRightFrontRepairDate(cattleYqRepairDate); // 右前乳房修复日期

                    zq = 0;
                    Iterator<Map.Entry<String, String>> zh = breastStateMap.entrySet().iterator();
                    while (zh.hasNext()) {
                        Map.Entry<String, String> entry = zh.next();
                        if (entry.getValue().equals(cattleZhStatus)) {
                            zq = Integer.parseInt(entry.getKey());
                        }
                    }
                    auction.setLeftBackBreastStat(zq); // 左后乳房状态
                    auction.setLeftBackRepairDate(cattleZhRepairDate); // 左后乳房修复日期

                    zq = 0;
                    Iterator<Map.Entry<String, String>> yh = breastStateMap.entrySet().iterator();
                    while (yh.hasNext()) {
                        Map.Entry<String, String> entry = yh.next();
                        if (entry.getValue().equals(cattleYhStatus)) {
                            zq = Integer.parseInt(entry.getKey());
                        }
                    }
                    auction.setRightBackBreastStat(zq); // 右后乳房状态
                    auction.setRightBackRepairDate(cattleYhRepairDate); // 右后乳房修复日期

                    auction.setVeterinarian(veterinarianId); // 兽医ID
                    // processingDate is sent as the text shown on the date bar: today's date from
                    // initView unless another was picked.
                    auction.setDealDate(processingDate); // 处理日期

                    if (userInfo != null) {
                        auction.setOperater(userInfo.getUserid());
                    } else {
                        auction.setOperater("");
                    }

                    blindmilkModels.add(auction);
                }
            }
        } catch (Exception e) {
            // 出错时停止构建，不提交
            toast("保存失败");
            return;
        }

        // 5. 校验至少有一条有效记录
        if (blindmilkModels.size() > 0) {
            // The models are serialised with Gson and parsed again into an org.json JSONArray
            // because the request takes a map of JSONArray values; if parsing fails, null is put
            // under "parameters".
            String parametersJsonStr = gson.toJson(blindmilkModels);
            Map<String, JSONArray> parameters = new HashMap();
            JSONArray parametersJson = null;

            try {
                parametersJson = new JSONArray(parametersJsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            parameters.put("parameters", parametersJson);

            // 提交到服务器
            String userId = userInfo != null ? userInfo.getUserid() : "";
            uploadBreedingRecords(parameters, userId);
        } else {
            // Reached when no listed cow matched a local record, which includes an empty
            // selection.
            toast("没有符合的牛只");
        }
    }

    /**
     * EventBus事件监听（处理外部耳标获取的牛只信息）
     * @param event 事件携带的耳标数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // The event goes to the scan helper with the same list, adapter and views that manual
        // entry uses, so both paths work on one cow list; ThreadMode.MAIN delivers it on the UI
        // thread.
        CattleScanHelper.getInstance().onEarTagEvent(
                event, dbManager, testBeans, // 参数1-3：事件数据、数据库管理器、牛只集合
                this, regexEditText,         // 参数4-5：当前实例、输入框控件
                adapter, cattle_num,         // 参数6-7：适配器、牛只显示控件
                this                         // 参数8：牛只找到回调（当前实例）
        );
    }

    /**
     * 单击事件处理（避免快速点击）
     * @param view 点击的控件
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // 存储乳房状态目录（用于所有选择菜单）
        ArrayList<String> breastStateList = new ArrayList<>();
            // The name list is rebuilt from breastStateMap on every click, even for buttons that
            // don't use it; an empty dictionary gives an empty state picker.
            for (Map.Entry<String,String> entry : this.breastStateMap.entrySet()) {
            // entry.getKey()	当前位置的Key， entry.getValue()	当前位置的Value
            breastStateList.add(entry.getValue());
        }

        switch (view.getId()) {
            // The choice is stored under the same key that initView reads back through
            // Util.setSettingBarValue, so the last vet reappears next time the screen opens.
            case R.id.sb_setting_people: {
                // 负责兽医选择（从本地数据库加载的姓名列表）
                PickerUtils.showOptionPicker(
                        this,                          // 上下文
                        sb_setting_people, // 控件
                        employeeNames,     // 数据源
                        "com.solvelin.newhope.blindmilk_people" // SP Key（记忆最后选择）
                );
                break;
            }
            case R.id.blindMilk_save_btn: {
                this.saveBlindmilkRecords();
                break;
            }
            // Each teat bar opens the state picker over the same name list, with its own listener
            // class bound to this activity.
            case R.id.sb_setting_zq: {
                PickerUtils.createStatePicker(this, sb_setting_zq, breastStateList)
                        .setListener(new BlindmilkZqListener(this))
                        .show();
                break;
            }
            case R.id.sb_setting_zqrfxfrq: {
                // 左前乳房修复完成日期
                PickerUtils.showDatePicker(this, sb_setting_zqrfxfrq);
                break;
            }
            case R.id.sb_setting_yq: {
                PickerUtils.createStatePicker(this, sb_setting_yq, breastStateList)
                        .setListener(new BlindmilkYqListener(this))
                        .show();
                break;
            }
            case R.id.sb_setting_yqrfxfrq: {
                // 右前乳房修复完成日期
                PickerUtils.showDatePicker(this, sb_setting_yqrfxfrq);
                break;
            }
            case R.id.sb_setting_zh: {
                PickerUtils.createStatePicker(this, sb_setting_zh, breastStateList)
                        .setListener(new BlindmilkZhListener(this))
                        .show();
                break;
            }
            case R.id.sb_setting_zhrfxfrq: {
                // 左后乳房修复完成日期
                PickerUtils.showDatePicker(this, sb_setting_zhrfxfrq);
                break;
            }
            case R.id.sb_setting_yh: {
                PickerUtils.createStatePicker(this, sb_setting_yh, breastStateList)
                        .setListener(new BlindmilkYhListener(this))
                        .show();
                break;
            }
            case R.id.sb_setting_yhrfxfrq: {
                // 右后乳房修复完成日期
                PickerUtils.showDatePicker(this, sb_setting_yhrfxfrq);
                break;
            }
            // The date picked here replaces the current date set in initView and is sent as the
            // deal date for every record.
            case R.id.sb_setting_djrq: {
                PickerUtils.showDatePicker(this, sb_setting_djrq);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Activity销毁时反注册EventBus（防止内存泄漏）
     */
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering ear-tag events to
        // this screen once it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 上传瞎奶记录（显示等待对话框）
     * @param map 提交参数
     * @param userId 用户ID
     */
    void uploadBreedingRecords(Map<String, JSONArray> map, String userId) {
        // The wait dialog is shown before the request starts and is handed to
        // BlindmilkRequestCallback together with this activity; the request carries the user ID
        // and the map holding the JSON array.
        BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();
        RequestManager.post(getActivity()).api(new BlindNippleSaveRequest(userId).setTVetBlindNipples(map)).request(new BlindmilkRequestCallback(this, this, dialog));
    }

    /**
     * 实现OnCowFoundListener接口：找到牛只后填充基础信息
     * @param cow 找到的牛只数据
     * @param tagId 牛只耳标ID
     */
    @Override
    public void onCowFound(CowRecordModel cow, String tagId) {
        // 提取牛只字段
        String cattleWid = cow.getFdcattleid();
        String cowWid = cow.getFdCowId();
        String shebanhao = cow.getWid();
        String coffeeBeans = cow.getBargroup();          // 牛舍编号
        String sireNum = cow.getLactation();             // 胎次
        String breeding = Util.formatDate(cow.getBirthDay()); // 出生日期
        String Regnumber = cow.getVegname();             // 繁殖状态
        String BreedingDate = Util.formatDate(cow.getBreedingdate()); // 配种日期
        String gestationDate = Util.formatDate(cow.getGestationdate()); // 妊检日期
        String DisinfectionDate = Util.formatDate(cow.getAbortiondate()); // 流产日期
        String examination = Util.formatDate(cow.getCalvingdate());   // 产犊日期
        String Dategrged = Util.formatDate(cow.getDaymilkdate()); // 干奶日期
        String waster = cow.getChts();                   // 产后天数
        String Distillers = cow.getHerdname();           // 牛群名称
        String calv = cow.getMonthage();                 // 月龄
        String calvDays = cow.getDayOfCow();             // 日龄

        // 填充头布局信息（InfoView组件）
        info_layout.setVisibility(View.VISIBLE);
        info_layout.removeAllViews();
        info_layout.addRow("管理号:", tagId, 0.15f, "最近配种:", BreedingDate);
        info_layout.addRow("牛舍编号:", coffeeBeans, "最近妊检:", gestationDate);
        // Herd and lactation share one cell as "herd / lactation", and month age shows day age in
        // brackets, e.g. "14(425)".
        info_layout.addRow("牛群/胎次:", Distillers + " / " + sireNum, "最近干奶:", Dategrged);
        info_layout.addRow("繁殖状态:", Regnumber, "最近流产:", DisinfectionDate);
        info_layout.addRow("出生日期:", breeding, "最近产犊:", examination);
        info_layout.addRow("月龄(日龄):", calv + "(" + calvDays + ")", "产后天数:", waster);
    }
}
