/*
 * Records a calving event for the cows listed in cowList and uploads it to the server. Cow lookup
 * goes through CattleScanHelper, which is given cowList, the adapter and this activity as listener
 * for both typed ear tags and EventBus scan events; onCowFound then shows the cow's record and
 * checks the calving date against the server. Dropdowns for ear tags, midwives and three code
 * dictionaries are filled from the local database, and the form shows display names that
 * submitCalving maps back to codes. Calf details are entered per slot: buildCalfBars creates one
 * bar per calf, its id doubles as the request code for Calving_add, and onActivityResult stores
 * the returned calf under that same key in calfInfoMap.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.adapter.TestListAdapter;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CalfBean;
import com.solvelin.newhope.http.request.CalvingSaveRequest;
import com.solvelin.newhope.http.request.CowMatingStatusRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.AddDuNiuInfo;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EarRuleBean;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TCowCalvingChildren;
import com.solvelin.newhope.ui.bean.TCowCalvingModel;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.dialog.DatePickerDialog;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.solvelin.newhope.ui.dialog.ListDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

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

/**
 * Screen for entering a calving record; it also serves as the OnCowFoundListener that it hands to
 * CattleScanHelper.
 */
@SuppressLint("UseSparseArrays")
public class Calving_new extends MyActivity implements CattleScanHelper.OnCowFoundListener {


    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.cdrq)
    SettingBar cdrq;
    @BindView(R.id.cdnyd)
    SettingBar cdnyd;
    @BindView(R.id.tyqk)
    SettingBar tyqk;
    @BindView(R.id.tbs)
    SettingBar tbs;
    @BindView(R.id.jsy)
    SettingBar jsy;
    @BindView(R.id.ns)
    SettingBar ns;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.duniuxinx)
    LinearLayout duniuxinx;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * The adapter and cowList are shared with CattleScanHelper in initData; submitCalving builds
     * one record per entry in cowList, and startCalfAdd refuses to open the calf screen while it
     * is empty.
     */
    TestListAdapter adapter;
    List<TestBean> cowList;
    /**
     * Static, so one array of ear numbers is shared by every instance; loadDropdownData replaces
     * it with the tag numbers of all local CowRecordModel rows.
     */
    private static String[] cowNums;
    /**
     * Assigned in initView; loadDropdownData, the scan helper and submitCalving all query it.
     */
    DbManager db = null;
    /**
     * Midwife names in query order for the jsy picker; midwifeMap holds the same employees keyed
     * by wid so submitCalving can turn a picked name back into an id.
     */
    List<String> peopleNames = new ArrayList<String>();
    /**
     * Bar-group code to display name; submitCalving looks up the code for the name shown in ns and
     * sends an empty code when no entry matches.
     */
    HashMap<String, String> bargroupMap = new HashMap<String, String>();
    private HashMap<String, String> afterbirthMap = new HashMap<String, String>();// 胎衣情况Map
    private HashMap<String, String> compatriotNumMap = new HashMap<String, String>();// 同胞数Map
    private HashMap<String, String> calvingCoefficientMap = new HashMap<String, String>();// 产犊难易度Map
    HashMap<String, String> midwifeMap = new HashMap<String, String>();
    /**
     * Bar-group names for the ns picker; while it is empty a tap on ns queries the server instead.
     */
    List<String> nsList = new ArrayList<>();
    /**
     * Calf details returned by Calving_add, keyed by the slot number of the bar that opened it.
     */
    private HashMap<Integer,AddDuNiuInfo> calfInfoMap = new HashMap<Integer,AddDuNiuInfo>();
    /**
     * Bars created by buildCalfBars, keyed by the same slot numbers as calfInfoMap, which are also
     * their view ids.
     */
    private HashMap<Integer,SettingBar> calfBarMap = new HashMap<Integer,SettingBar>();
    String tempText = "";
    static Gson gson = new Gson();
    private EarRuleBean earRule;;
    /**
     * breedingDate and cattleId come from the last cow passed to onCowFound; an empty cattleId
     * means no cow yet, so updateCalvingDate sets the date without asking the server.
     */
    String breedingDate = "";
    String cattleId = "";
    /**
     * Record wid of the found cow, passed to Calving_add as the "wid" extra.
     */
    private String wid;
    /**
     * Sent to Calving_add as the "tbs" extra; showPicker sets it from the first character of the
     * picked label.
     */
    private int tbsNum = 0;
    /**
     * Current user read in initData; the ns tap and updateCalvingDate read its department and user
     * id without a null check.
     */
    private TSysMobileUser user;

    /**
     * Gives the ear-tag name for a calf slot from earRule, or "" when earRule is null or the slot
     * is unknown. Slots whose bar is labelled 母 read from mu and those labelled 公 read from gong,
     * each taking the position of that calf among its own sex in the birth type.
     */
    private String getEarRuleName(int data){
        if (earRule == null) {
            return "";
        }
        List<String> mu = earRule.getMu();
        List<String> gong = earRule.getGong();
        switch (data){
            case 0:
                return (mu != null && mu.size() > 0) ? mu.get(0) : "";
            case 2:
                return (gong != null && gong.size() > 0) ? gong.get(0) : "";
            case 3:
                return (mu != null && mu.size() > 0) ? mu.get(0) : "";
            case 4:
                return (gong != null && gong.size() > 0) ? gong.get(0) : "";
            // Twin, triplet and mixed slots check a larger size than their index needs: slot 5
            // reads only gong.get(0) but needs two names. So with gong holding one name, slot 2
            // (单公胎) gets it while slots 5 and 6 (双公胎) both get "", and siblings are named together
            // or not at all.
            case 5:
                return (gong != null && gong.size() > 1) ? gong.get(0) : "";
            case 6:
                return (gong != null && gong.size() > 1) ? gong.get(1) : "";
            case 7:
                return (mu != null && mu.size() > 1) ? mu.get(0) : "";
            case 8:
                return (mu != null && mu.size() > 1) ? mu.get(1) : "";
            case 9:
                return (gong != null && gong.size() > 2) ? gong.get(0) : "";
            case 10:
                return (gong != null && gong.size() > 2) ? gong.get(1) : "";
            case 11:
                return (gong != null && gong.size() > 2) ? gong.get(2) : "";
            case 12:
                return (mu != null && mu.size() > 2) ? mu.get(0) : "";
            case 13:
                return (mu != null && mu.size() > 2) ? mu.get(1) : "";
            case 14:
                return (mu != null && mu.size() > 2) ? mu.get(2) : "";
            case 15:
                return (mu != null && mu.size() > 1) ? mu.get(0) : "";
            case 16:
                return (mu != null && mu.size() > 1) ? mu.get(1) : "";
            case 17:
                return (gong != null && gong.size() > 0) ? gong.get(0) : "";
            case 18:
                return (gong != null && gong.size() > 1) ? gong.get(0) : "";
            case 19:
                return (gong != null && gong.size() > 1) ? gong.get(1) : "";
            case 20:
                return (mu != null && mu.size() > 0) ? mu.get(0) : "";
        }
        return "";
    }

    @Override
    protected void initData() {
        // Kept for the ns tap and updateCalvingDate.
        user = ((MyApplication)getApplication()).getCurrentUser();

        // This list object is the one handed to the adapter, to CattleScanHelper and read by
        // submitCalving, so it has to be changed in place rather than replaced.
        cowList = new ArrayList<>();
        adapter = new TestListAdapter(this, cowList);
        mRecyclerView.setAdapter(adapter);
        adapter.refresh();

        // 设置产犊时间默认显示
        // 获取当前系统时间
        cdrq.setRightText(PickerUtils.getCurrentDate());


        // 下拉数据加载
        loadDropdownData();

        // 初始化手动输入耳号的监听
        CattleScanHelper.getInstance().setupManualListeners(this,adapter,cowList,btn_login_commit,
                regexEditText,db,"请删除当前牛只，再进行操作下一头",this);

        // Pairs with the unregister in onDestroy; without it handleEvent would never receive scan
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Scanned cows are shown in a horizontal list.
        CalvingNewLayoutManager linearLayoutManager = new CalvingNewLayoutManager(this, this,
                LinearLayoutManager.HORIZONTAL, 1);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Clicks on these ids and on the calf bars, which buildCalfBars wires to this activity,
        // all land in onClick.
        setOnClickListener(R.id.tyqk, R.id.tbs, R.id.cdnyd, R.id.cdrq, R.id.jsy,R.id.ns,
                R.id.calving_save_btn);

        // The database has to be set before initData's loadDropdownData and scan-helper setup use
        // it; a null db makes every dropdown query throw into its empty catch.
        db = DatabaseFactory.getDb( ((MyApplication) getActivity().getApplicationContext()).getDbConfig());

        // 文本框只能输入某些字符
        Util.setDigitsOnlyInput(regexEditText);
        // 初始化表单

        Util.setSettingBarValue("com.solvelin.newhope.calving_new_people", jsy);
    }

    /**
     * Each query has its own try with an empty catch, so one failing table leaves only its own
     * list empty or partly filled and the rest still load. The dictionary maps are keyed by code
     * with the display name as value, and a repeated code keeps the last name read; peopleNames is
     * appended to, so a second call would list each midwife twice.
     */
    public void loadDropdownData() {
        try {
            // 耳号
            List<CowRecordModel> list = null;
            //耳标下拉菜单
            list = db.findAll(CowRecordModel.class);
            // Array sized to the row count so each index holds the tag of the record at the same
            // position.
            cowNums = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                cowNums[i] = list.get(i).getCownum();
            }
            // The ear-tag box suggests from every local cow number.
            DropdownAdapter cwAdapter = new DropdownAdapter(this, android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(cwAdapter);
        } catch (Exception e) {

        }
        try {
            // 接生员
            List<TMobilePubEmployees> list1 = null;
            // Only employees whose post is "10" are offered as midwives.
            list1 = db.selector(TMobilePubEmployees.class).where("post", "=", "10").findAll();
            for (int i = 0; i < list1.size(); i++) {
                peopleNames.add(list1.get(i).getEname());
                midwifeMap.put(list1.get(i).getWid(), list1.get(i).getEname());
            }
        } catch (Exception e) {

        }
        try {
            List<TSysCodeSaveData> tSysCodeSaveDataList = null;
            // Afterbirth status codes; the picker shows the names and submitCalving parses the
            // matching code back to an int.
            tSysCodeSaveDataList = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "afterbirth_status").findAll();
            for (TSysCodeSaveData t : tSysCodeSaveDataList) {
                String name = t.getZdmc();
                String code = t.getZdbm();
                afterbirthMap.put(code, name);
            }
        } catch (Exception e) {

        }
        try {
            List<TSysCodeSaveData> tSysCodeSaveDataList = null;
            // Sibling-count codes for the tbs picker.
            tSysCodeSaveDataList = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "compatriot_num").findAll();
            for (TSysCodeSaveData t : tSysCodeSaveDataList) {
                String name = t.getZdmc();
                String code = t.getZdbm();
                compatriotNumMap.put(code, name);
            }
        } catch (Exception e) {

        }
        try {
            List<TSysCodeSaveData> tSysCodeSaveDataList = null;
            // Calving-difficulty codes for the cdnyd picker.
            tSysCodeSaveDataList = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "calving_coefficient").findAll();
            for (TSysCodeSaveData t : tSysCodeSaveDataList) {
                String name = t.getZdmc();
                String code = t.getZdbm();
                calvingCoefficientMap.put(code, name);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Checks run in a fixed order and the first failure shows a toast and returns without
     * uploading. The whole build sits in one try, so an exception for one cow ends the loop but
     * cows already added are still sent; if none were added the user sees "没有符合的牛只".
     */
    public void submitCalving() {
        List<TCowCalvingModel> tCowCalvingList1 = new ArrayList<>();
        try {
            String calvingDate = cdrq.getRightText().toString();// 产犊日期
            String calvingDiff = cdnyd.getRightText().toString();// 产犊难易度
            String afterbirthStatus = tyqk.getRightText().toString();// 胎衣情况
            String compatriotNum = tbs.getRightText().toString();// 同胞数
            String midwife = jsy.getRightText().toString();// 接生员
            String toBarGroup = ns.getRightText().toString();// 牛舍
            List<TestBean> data = cowList;
            if (data.size() <= 0){
                toast("请选择牛只");
                return;
            }
            if (StringUtils.isEmpty(calvingDate)) {
                toast("产犊日期不能为空");
                return;
            }
            // Keeps only the text before "(", so a date followed by a bracketed note sends just
            // the date; the check is > 0, so text starting with "(" is left as is.
            int subindex = calvingDate.indexOf("(");
            if(subindex > 0){
                calvingDate = calvingDate.substring(0,subindex);
            }
            if (StringUtils.isEmpty(calvingDiff)) {
                toast("产犊难易度不能为空");
                return;
            }
            if (StringUtils.isEmpty(afterbirthStatus)) {
                toast("胎衣情况不能为空");
                return;
            }
            if (StringUtils.isEmpty(compatriotNum)) {
                toast("同胞数不能为空");
                return;
            }
            if (StringUtils.isEmpty(midwife)) {
                toast("接生员不能为空");
                return;
            }
            if (StringUtils.isEmpty(toBarGroup)) {
                toast("牛舍不能为空");
                return;
            }
            // At least one calf must have come back from Calving_add, and the loop below also
            // requires every calf bar to show the management number that onActivityResult writes
            // there.
            if (calfInfoMap.size() <= 0) {
                toast("犊牛信息不能为空");
                return;
            }
            for (Map.Entry<Integer,SettingBar> m : calfBarMap.entrySet()){
                String gmh = m.getValue().getRightText().toString();
                if (gmh.isEmpty()) {
                    toast("请填写犊牛信息");
                    return;
                }
            }
            // Reverse lookup: the key whose value equals the shown name is parsed as the code.
            // With no match the code stays 0, with two codes sharing a name the one iterated last
            // wins, and a non-numeric code throws into the catch so nothing is uploaded.
            int tyqk = 0;// 胎衣情况
            Iterator iter1 = afterbirthMap.entrySet().iterator();
            while (iter1.hasNext()) {
                Map.Entry entry = (Map.Entry) iter1.next();
                if (entry.getValue().equals(afterbirthStatus)) {
                    tyqk = Integer.parseInt(entry.getKey().toString());
                }
            }

            int tbs = 0;// 同胞数
            Iterator iter2 = compatriotNumMap.entrySet().iterator();
            while (iter2.hasNext()) {
                Map.Entry entry = (Map.Entry) iter2.next();
                if (entry.getValue().equals(compatriotNum)) {
                    tbs = Integer.parseInt(entry.getKey().toString());
                }
            }

            int compatriotNum2 = 0;// 产犊难易度
            Iterator iter3 = calvingCoefficientMap.entrySet().iterator();
            while (iter3.hasNext()) {
                Map.Entry entry = (Map.Entry) iter3.next();
                if (entry.getValue().equals(calvingDiff)) {
                    compatriotNum2 = Integer.parseInt(entry.getKey().toString());
                }
            }

            // The bar-group code stays "" when bargroupMap has no entry for the shown name; only
            // the midwife id is checked for that below.
            String tNs = "";// 牛舍
            Iterator iter4 = bargroupMap.entrySet().iterator();
            while (iter4.hasNext()) {
                Map.Entry entry = (Map.Entry) iter4.next();
                if (entry.getValue().equals(toBarGroup)) {
                    tNs = entry.getKey().toString();
                }
            }

            String jsyId = "";// 接生员
            Iterator iter5 = midwifeMap.entrySet().iterator();
            while (iter5.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter5.next();
                if (entry.getValue().equals(midwife)) {
                    jsyId = entry.getKey();
                }
            }

            // A midwife name that matches no employee in midwifeMap leaves jsyId empty and stops
            // the submit here.
            if(StringUtils.isEmpty(jsyId.trim())){
                toast("接生员错误");
                return;
            }
            // Each cow is looked up again by tag number and only the first matching record is
            // used; every cow gets the same form values and its own copy of the same calf entries.
            for (TestBean testBean : data){
                List<CowRecordModel> list = db.selector(CowRecordModel.class).where("cownum", "=", testBean.getTagId()).findAll();
                if(list != null) {
                    // 母牛
                    TCowCalvingModel tCowCalving = new TCowCalvingModel();
                    tCowCalving.setFdCattleId(list.get(0).getFdcattleid());
                    tCowCalving.setFdCowId(list.get(0).getWid());
                    tCowCalving.setCowNum(list.get(0).getCownum());// 耳号
                    // Lactation is stored as text and has to parse as an int.
                    int lactation= Integer.parseInt(list.get(0).getLactation());// 胎次
                    tCowCalving.setLactation(lactation);
                    tCowCalving.setAfterbirthStatus(tyqk);// 胎衣情况
                    tCowCalving.setCalvingDate(calvingDate);// 产犊日期
                    tCowCalving.setCalvingDiff(compatriotNum2);// 产犊难易度
                    tCowCalving.setCompatriotNum(tbs);// 同胞数
                    tCowCalving.setMidwife(jsyId);// 接生员
                    tCowCalving.setToBarGroup(tNs);// 牛舍
                    // Read again here and shadows the field; without a current user the operator
                    // is sent as an empty string.
                    TSysMobileUser user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
                    if (user != null) {
                        tCowCalving.setOperater(user.getUserid());
                    } else
                        tCowCalving.setOperater("");
                    // 犊牛
                    // 做一个列表，用于传递犊牛信息
                    List<TCowCalvingChildren> list2 = new ArrayList<>();
                    // One child per entry in calfInfoMap, in HashMap order rather than slot order.
                    for (Map.Entry<Integer,AddDuNiuInfo> m : calfInfoMap.entrySet()){
                        AddDuNiuInfo info = m.getValue();
                        TCowCalvingChildren tCowCalvingChildren = new TCowCalvingChildren();
                        // 是 (the calf joins the herd) is sent as 0 and 否 as 1.
                        if(info.getSfrq().equals("是")){
                            tCowCalvingChildren.setCalfAddoxF(0);
                        }else {
                            tCowCalvingChildren.setCalfAddoxF(1);
                        }

                        tCowCalvingChildren.setCalfEarid(info.getDneh());
                        tCowCalvingChildren.setCowNum(info.getGlh());
                        // "母" becomes 0 and anything else 1, unlike startCalfAdd, which leaves the
                        // sex unset for values other than 母 and 公.
                        if(info.getSex().equals("母")){
                            tCowCalvingChildren.setSex(0);
                        }else {
                            tCowCalvingChildren.setSex(1);
                        }
                        // Coat colour, health status and birth weight arrive as strings from the
                        // calf screen and must parse as whole numbers (its weight box takes whole
                        // numbers only).
                        tCowCalvingChildren.setFurcolour(Integer.parseInt(info.getMs()));
                        tCowCalvingChildren.setHealthStatus(Integer.parseInt(info.getJkzt()));
                        tCowCalvingChildren.setBirthWeight(Integer.parseInt(info.getCsz()));
                        tCowCalvingChildren.setBarGroup(info.getNs());
                        list2.add(tCowCalvingChildren);
                    }
                    tCowCalving.settCowCalvingChildrenList(list2);
                    // The ear rule is attached only when one is set.
                    if(earRule != null) {
                        tCowCalving.setGmList(earRule);
                    }
                    tCowCalvingList1.add(tCowCalving);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Gson output is re-parsed into an org.json JSONArray and sent under the key
        // "parameters"; for two cows the array holds two calving objects, each with its own
        // children list.
        if (tCowCalvingList1.size() > 0) {
            String json = gson.toJson(tCowCalvingList1);
            Map<String, JSONArray> tCowCalvingList = new HashMap<String, JSONArray>();
            JSONArray arr = null;
            try {
                arr = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tCowCalvingList.put("parameters", arr);
            // Uploads with the current user's id, or "" when there is none.
            TSysMobileUser currentUser = ((MyApplication) getApplication()).getCurrentUser();
            uploadCalving(currentUser != null ? currentUser.getUserid() : "", "android", tCowCalvingList);

        }else
            toast("没有符合的牛只");
    }

    /**
     * Rebuilds the calf section for a birth-type label. It first clears the views and both calf
     * maps, so switching type drops every calf already entered. Slots: 单母胎 0, 单公胎 2, 龙凤胎 3 and 4,
     * 双公胎 5 and 6, 双母胎 7 and 8, 三公胎 9 to 11, 三母胎 12 to 14, 二母一公 15 to 17, 二公一母 18 to 20; slot 1 is
     * never used. Any other label leaves the section empty, and submitCalving then stops at
     * "犊牛信息不能为空".
     */
    public void buildCalfBars(String name) {
        duniuxinx.removeAllViews();
        calfBarMap.clear();
        calfInfoMap.clear();
        SettingBar item1;
        SettingBar item2;
        SettingBar item3;
        switch (name) {
            case "单母胎":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 母");
                // The view id is the slot number, so it serves as the calfBarMap key, the onClick
                // case and the request code for Calving_add.
                item1.setId(0);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(0,item1);
                duniuxinx.addView(item1);
                break;
            case "单公胎":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 公");
                item1.setId(2);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(2,item1);
                duniuxinx.addView(item1);
                break;
            case "双母胎":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 母");
                item1.setId(7);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(7,item1);
                duniuxinx.addView(item1);
                item2 = new SettingBar(this);
                item2.setLeftText("性别 母");
                item2.setId(8);
                item2.setRightIcon(R.drawable.ico_go_black);
                item2.setOnClickListener(this);
                calfBarMap.put(8,item2);
                duniuxinx.addView(item2);
                break;
            case "双公胎":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 公");
                item1.setId(5);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(5,item1);
                duniuxinx.addView(item1);
                item2 = new SettingBar(this);
                item2.setLeftText("性别 公");
                item2.setId(6);
                item2.setRightIcon(R.drawable.ico_go_black);
                item2.setOnClickListener(this);
                calfBarMap.put(6,item2);
                duniuxinx.addView(item2);
                break;
            // Mixed twins: slot 3 is the female and slot 4 the male, matching the titles onClick
            // passes for those slots.
            case "龙凤胎":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 母");
                item1.setId(3);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(3,item1);
                duniuxinx.addView(item1);
                item2 = new SettingBar(this);
                item2.setLeftText("性别 公");
                item2.setId(4);
                item2.setRightIcon(R.drawable.ico_go_black);
                item2.setOnClickListener(this);
                calfBarMap.put(4,item2);
                duniuxinx.addView(item2);
                break;
            case "三公胎":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 公");
                item1.setId(9);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(9,item1);
                duniuxinx.addView(item1);
                item2 = new SettingBar(this);
                item2.setLeftText("性别 公");
                item2.setId(10);
                item2.setRightIcon(R.drawable.ico_go_black);
                item2.setOnClickListener(this);
                calfBarMap.put(10,item2);
                duniuxinx.addView(item2);
                item3 = new SettingBar(this);
                item3.setLeftText("性别 公");
                item3.setId(11);
                item3.setRightIcon(R.drawable.ico_go_black);
                item3.setOnClickListener(this);
                calfBarMap.put(11,item3);
                duniuxinx.addView(item3);
                break;
            case "三母胎":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 母");
                item1.setId(12);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(12,item1);
                duniuxinx.addView(item1);
                item2 = new SettingBar(this);
                item2.setLeftText("性别 母");
                item2.setId(13);
                item2.setRightIcon(R.drawable.ico_go_black);
                item2.setOnClickListener(this);
                calfBarMap.put(13,item2);
                duniuxinx.addView(item2);
                item3 = new SettingBar(this);
                item3.setLeftText("性别 母");
                item3.setId(14);
                item3.setRightIcon(R.drawable.ico_go_black);
                item3.setOnClickListener(this);
                calfBarMap.put(14,item3);
                duniuxinx.addView(item3);
                break;
            // Slots 15 and 16 are female and 17 male; 二公一母 below reverses this with 18 and 19 male
            // and 20 female.
            case "二母一公":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 母");
                item1.setId(15);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(15,item1);
                duniuxinx.addView(item1);
                item2 = new SettingBar(this);
                item2.setLeftText("性别 母");
                item2.setId(16);
                item2.setRightIcon(R.drawable.ico_go_black);
                item2.setOnClickListener(this);
                calfBarMap.put(16,item2);
                duniuxinx.addView(item2);
                item3 = new SettingBar(this);
                item3.setLeftText("性别 公");
                item3.setId(17);
                item3.setRightIcon(R.drawable.ico_go_black);
                item3.setOnClickListener(this);
                calfBarMap.put(17,item3);
                duniuxinx.addView(item3);
                break;
            case "二公一母":
                item1 = new SettingBar(this);
                item1.setLeftText("性别 公");
                item1.setId(18);
                item1.setRightIcon(R.drawable.ico_go_black);
                item1.setOnClickListener(this);
                calfBarMap.put(18,item1);
                duniuxinx.addView(item1);
                item2 = new SettingBar(this);
                item2.setLeftText("性别 公");
                item2.setId(19);
                item2.setRightIcon(R.drawable.ico_go_black);
                item2.setOnClickListener(this);
                calfBarMap.put(19,item2);
                duniuxinx.addView(item2);
                item3 = new SettingBar(this);
                item3.setLeftText("性别 母");
                item3.setId(20);
                item3.setRightIcon(R.drawable.ico_go_black);
                item3.setOnClickListener(this);
                calfBarMap.put(20,item3);
                duniuxinx.addView(item3);
                break;
        }
    }

    /**
     * 扫描耳标结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // 将事件交给工具类处理
        CattleScanHelper.getInstance().onEarTagEventQuiet(carrier,
                db, cowList, this, regexEditText, adapter, this);
    }

    /**
     * The request code is the slot number from startCalfAdd, so the returned calf replaces any
     * earlier entry for that slot and its management number is shown on the matching bar. The
     * result code is not checked: any result carrying an Intent is taken, while a null Intent
     * leaves the slot unchanged. If no bar has that key the calf is still stored in calfInfoMap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){
            return;
        }
        try {
            calfInfoMap.remove(requestCode);
            Iterator<Map.Entry<Integer,SettingBar>> iterator = calfBarMap.entrySet().iterator();
            // The old entry was already removed, so a missing bundle throws here into the catch
            // and leaves the slot with no entry.
            AddDuNiuInfo info = (AddDuNiuInfo) data.getExtras().getSerializable("duniu");
            calfInfoMap.put(requestCode,info);
            String tagId = info.getGlh();
            while (iterator.hasNext()){
                Map.Entry<Integer,SettingBar> next = iterator.next();
                if(next.getKey().equals(requestCode)){
                    next.getValue().setRightText(tagId);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * One handler for the form bars, the save button and the calf bars; calf bars are matched by
     * their slot ids 0 and 2 to 20.
     */
    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ns:
                // An empty bar-group list triggers a server query instead of opening the picker.
                if (nsList.size() <= 0) {
                    queryCowInfo(user.getUserdepart(),user.getUserid());
                } else {
                    // Lists longer than 15 names get the fixed dialog height, shorter ones pass 0.
                    int height = getDialogHeight(nsList);
                    PickerUtils.showOptionPicker(this, ns, nsList, "请选择牛舍", height);
                }
                break;
            case R.id.tyqk:
                // Options are the dictionary names in HashMap iteration order, which need not
                // follow code order; entry.getKey() has no effect.
                List<String> list2 = new ArrayList<String>();
                Iterator iter1 = afterbirthMap.entrySet().iterator();
                while (iter1.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter1.next();
                    entry.getKey();
                    list2.add((String) entry.getValue());
                }
                PickerUtils.showOptionPicker(this, tyqk, list2);
                break;
            case R.id.tbs:
                List<String> list3 = new ArrayList<String>();
                Iterator iter2 = compatriotNumMap.entrySet().iterator();
                while (iter2.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter2.next();
                    entry.getKey();
                    list3.add((String) entry.getValue());
                }
                // The sibling-count pick goes through showPicker with a CalvingOptionPickListener
                // bound to the tbs bar, while the other two dictionaries use showOptionPicker.
                PickerUtils.showPicker(this, list3, new CalvingOptionPickListener(this, tbs));
                break;
            case R.id.cdnyd:
                List<String> list4 = new ArrayList<String>();
                Iterator iter3 = calvingCoefficientMap.entrySet().iterator();
                while (iter3.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter3.next();
                    entry.getKey();
                    list4.add((String) entry.getValue());
                }
                PickerUtils.showOptionPicker(this, cdnyd, list4);
                break;
            case R.id.cdrq:
                new DatePickerDialog.Builder(this).setTitle(getString(R.string.date_title)).setConfirmText(getString(R.string.common_confirm))
                        .setCancelText(getString(R.string.common_cancel)).setListener(new DatePickerDialog.DateSelectListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Year, month and day are joined as received from the dialog with no zero
                        // padding, so year Y, month 5, day 3 gives "Y年5月3日".
                        String curDate = year + "年" + month + "月" + day + "日";
                        // With a cow found the date goes to the server check, otherwise it is
                        // written straight to cdrq.
                        updateCalvingDate(curDate,breedingDate,cattleId);
                    }
                }).show();
                break;
            case R.id.jsy:
                // The key string matches the one initView uses to fill jsy.
                PickerUtils.showOptionPicker(this, jsy, peopleNames, "com.solvelin.newhope.calving_new_people");
                break;

            case R.id.calving_save_btn:
                submitCalving();
                break;
            // Each calf slot opens Calving_add with the sex shown on its bar label and that slot's
            // ear-rule name.
            case 0:
                startCalfAdd("母", 0, getEarRuleName(0));
                break;
            case 2:
                startCalfAdd("公", 2, getEarRuleName(2));
                break;
            case 3:
                startCalfAdd("母", 3, getEarRuleName(3));
                break;
            case 4:
                startCalfAdd("公", 4, getEarRuleName(4));
                break;
            case 5:
                startCalfAdd("公", 5, getEarRuleName(5));
                break;
            case 6:
                startCalfAdd("公", 6, getEarRuleName(6));
                break;
            case 7:
                startCalfAdd("母", 7, getEarRuleName(7));
                break;
            case 8:
                startCalfAdd("母", 8, getEarRuleName(8));
                break;
            case 9:
                startCalfAdd("公", 9, getEarRuleName(9));
                break;
            case 10:
                startCalfAdd("公", 10, getEarRuleName(10));
                break;
            case 11:
                startCalfAdd("公", 11, getEarRuleName(11));
                break;
            case 12:
                startCalfAdd("母", 12, getEarRuleName(12));
                break;
            case 13:
                startCalfAdd("母", 13, getEarRuleName(13));
                break;
            case 14:
                startCalfAdd("母", 14, getEarRuleName(14));
                break;
            case 15:
                startCalfAdd("母", 15, getEarRuleName(15));
                break;
            case 16:
                startCalfAdd("母", 16, getEarRuleName(16));
                break;
            case 17:
                startCalfAdd("公", 17, getEarRuleName(17));
                break;
            case 18:
                startCalfAdd("公", 18, getEarRuleName(18));
                break;
            case 19:
                startCalfAdd("公", 19, getEarRuleName(19));
                break;
            case 20:
                startCalfAdd("母", 20, getEarRuleName(20));
                break;
        }
    }
    /**
     * Opens Calving_add for one calf slot, using the slot number as the request code so
     * onActivityResult can route the result back. Besides the title, slot, ear-rule name, sibling
     * count and cow wid, it sends the calf already stored for this slot and a CalfBean for every
     * stored calf, giving the calf screen the ear id, health and sex of each calf entered so far.
     */
    private void startCalfAdd(String title,int data,String earRuleStr){
        if(cowList.size() == 0){
            toast("请先填写并查询牛只");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, Calving_add.class);
        intent.putExtra("value", title);
        intent.putExtra("data", data);
        intent.putExtra("earNum", earRuleStr);
        intent.putExtra("tbs", String.valueOf(tbsNum));
        intent.putExtra("wid",wid);
        // When other slots are filled but this one is not, get returns null and a null "info"
        // extra is sent.
        if (calfInfoMap.size() > 0){
            intent.putExtra("info", calfInfoMap.get(data));
        }
        ArrayList<CalfBean> calfList = new ArrayList<>();
        for (Map.Entry<Integer,AddDuNiuInfo> m : calfInfoMap.entrySet()){
            AddDuNiuInfo info = m.getValue();
            CalfBean bean = new CalfBean();
            bean.setCalfEarid(info.getDneh());
            // Health status has to parse as an int; a sex other than 母 or 公 leaves the bean's sex
            // unset.
            bean.setHealthStatus(Integer.parseInt(info.getJkzt()));
            if(info.getSex().equals("母")){
                bean.setSex(0);
            }else if(info.getSex().equals("公")){
                bean.setSex(1);
            }
            calfList.add(bean);
        }
        intent.putExtra("jsonArray",calfList);
        // Slot numbers run from 0 to 20, non-negative as a request code must be for a result to be
        // delivered.
        startActivityForResult(intent, data, new Bundle());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_calving_new;
    }

    /**
     * Unregisters from EventBus before the base teardown, matching the register in initData.
     */
    @Override
    protected void onDestroy() {
        // 注销EventBus事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Returns AppConstants.DIALOG_HEIGHT only when the list has more than 15 entries, and 0
     * otherwise. The result is passed to the picker as its height.
     */
    public int getDialogHeight(List<String> list) {
        if (list.size() > 15) {
            return AppConstants.DIALOG_HEIGHT;
        } else
            return 0;
    }

    /**
     * The wait dialog is passed to CalvingSubmitCallback together with this activity, which keeps
     * the only reference to it once this method returns.
     */
    void uploadCalving(String UserId, String SystemModelName, Map<String, JSONArray> tCowCalvingList) {
        final BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();

        // 上传
        RequestManager.post(getActivity())
                .api(new CalvingSaveRequest(UserId).setTCowCalvingList(tCowCalvingList))// 参数
                .request(new CalvingSubmitCallback(this, this, dialog));// 回调
    }

    /**
     * Asks for the bar groups, passing the user's department as the cattle id;
     * CalvingBarLoadCallback receives the reply. The ns tap calls this while nsList is empty.
     */
    public void queryCowInfo(String curDepartId,String UserId) {
        RequestManager.get(getActivity())
                .api(new PubBarMessRequest().setUserId(UserId).setFdCattleId(curDepartId))
                .request(new CalvingBarLoadCallback(this, this));
    }

    /**
     * Centred list dialog that writes the pick to the given bar and sets tbsNum from it. "无" and
     * "--无--" give 0; any other label has to start with a digit, so a label beginning with "2"
     * gives 2, while one with no leading digit makes Integer.parseInt throw inside the listener.
     */
    public void showPicker(Context context, final SettingBar view, List<String> datas) {
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(context);
        builder.setGravity(Gravity.CENTER).setList(datas).setListener(new ListDialog.OnPickListener<String>() {
            @Override
            public void onPick(BaseDialog dialog, int postion, String stext) {
                view.setRightText(stext);
                if(stext.equals("无") || stext.equals("--无--")) {
                    tbsNum = 0;
                }else {
                    String substring = stext.substring(0,1);
                    tbsNum = Integer.parseInt(substring);
                }

            }

        }).show();
    }

    /**
     * With no cow found yet (empty cattleId) the text is written directly. Otherwise a
     * mating-status request with the user id, date, breeding date and cattle id is sent,
     * CalvingZcqkCallback receives curDate, and nothing here writes cdrq in that branch.
     */
    void updateCalvingDate(String curDate,String breedingDate,String cattleId){
        if (cattleId.isEmpty()){
            cdrq.setRightText(curDate);
            return;
        }
        RequestManager.get(getActivity())
                .api(new CowMatingStatusRequest().setUserId(user.getUserid()).setCalvingDate(curDate)
                        .setBreedingdate(breedingDate).setFdCattleId(cattleId))
                .request(new CalvingZcqkCallback(this,this,curDate));
    }

    /**
     * Keeps the cattle id, wid and breeding date for later requests, checks the date shown in cdrq
     * against the server, then redraws the six info rows. breedingDate is formatted and cattleId
     * set before updateCalvingDate runs, since both are passed to it.
     */
    @Override
    public void onCowFound(CowRecordModel mCow, String earTag) {
        cattleId = mCow.getFdcattleid();
        String wid = mCow.getFdCowId();
        this.wid = mCow.getWid();
        // 牛舍
        String bartemname = mCow.getBargroup();
        // 胎次
        String lactation = mCow.getLactation();
        String birthDay = mCow.getBirthDay();
        birthDay = Util.formatDate(birthDay);
        // 繁育状态
        String vegname = mCow.getVegname();
        breedingDate = mCow.getBreedingdate();
        breedingDate = Util.formatDate(breedingDate);
        // 妊检
        String gestationdate = mCow.getGestationdate();
        gestationdate = Util.formatDate(gestationdate);
        // 流产日期
        String abortiondate = mCow.getAbortiondate();
        abortiondate = Util.formatDate(abortiondate);
        // 最近产犊
        String ccrq = mCow.getCalvingdate();
        ccrq = Util.formatDate(ccrq);

        // The date checked is whatever cdrq shows, which is today's date from initData unless it
        // has been changed since.
        String curDate = cdrq.getRightText().toString();
        updateCalvingDate(curDate,breedingDate,cattleId);
        // 干奶日期
        String ganNaiDate = mCow.getDaymilkdate();
        ganNaiDate = Util.formatDate(ganNaiDate);
        // 怀孕天数
        String pregDay = mCow.getZtts();
        // 牛群
        String herdname = mCow.getHerdname();
        String monthage = mCow.getMonthage();
        // 日龄
        String lactationNum = mCow.getDayOfCow();

        // Rows are removed first so each found cow replaces the previous cow's rows instead of
        // adding to them.
        info_layout.setVisibility(View.VISIBLE);
        info_layout.removeAllViews();
        // 第一行
        info_layout.addRow("管理号:", earTag, 0.15f, "最近配种:", breedingDate);
        // 第二行
        info_layout.addRow("牛舍编号:", bartemname, "最近妊检:", gestationdate);
        // Herd and lactation share one cell, so herd "A" with lactation "2" shows "A / 2".
        String groups = herdname + " / " + lactation;
        // 第三行
        info_layout.addRow("牛群/胎次:", groups, "最近干奶:", ganNaiDate);
        // 第四行
        info_layout.addRow("繁殖状态:", vegname, "最近流产:", abortiondate);
        // 第五行
        info_layout.addRow("出生日期:", birthDay, "最近产犊:", ccrq);
        // 第六行
        String monthGroups = monthage+"("+lactationNum+")";
        // Month age with day age in brackets, so "24" and "730" show "24(730)".
        info_layout.addRow("月龄(日龄):", monthGroups, "在胎天数:", pregDay);
    }
}
