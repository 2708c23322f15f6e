/*
 * Lets the user choose a cow and then opens a task screen for that cow from one of ten buttons,
 * with each button enabled only while the cow has pending tasks of the matching plan types. A cow
 * number can come from three places: typing, with suggestions from the local cow table; a "cownum"
 * intent extra; or an ear tag received over EventBus. Each of these ends in queryPlanTasks. That
 * method shows a wait dialog and passes it, with this activity, to OrderNavigationCallback.
 * updateButtons turns a list of PlanTaskBean counts into each button's enabled state and look.
 * initData opens the database before anything reads it and registers for events, which onDestroy
 * undoes.
 */
package com.solvelin.newhope.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import app.net.http.RequestManager;
import com.solvelin.newhope.other.LogUtils;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.PlanTaskCowsRequest;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.activity.duniu.Growth;
import com.solvelin.newhope.ui.activity.duniu.Weaning;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.activity.fanzhi.Uterus;
import com.solvelin.newhope.ui.activity.pub.Transferhouse;
import com.solvelin.newhope.ui.activity.shouyi.Deltoid;
import com.solvelin.newhope.ui.activity.shouyi.Drymilk;
import com.solvelin.newhope.ui.activity.shouyi.Healthcare;
import com.solvelin.newhope.ui.activity.shouyi.Shoeing;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.PlanTaskBean;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;

public class OrderNavigationActivity extends MyActivity implements View.OnClickListener{

    @BindView(R.id.navigation)
    AppCompatTextView navigation;
    @BindView(R.id.cownum_et)
    AutoCompleteTextView cownumEt;

    @BindView(R.id.rc)
    Button rc;
    @BindView(R.id.chjc)
    Button chjc;
    @BindView(R.id.jbdj)
    Button jbdj;
    @BindView(R.id.gn)
    Button gn;
    @BindView(R.id.chhl)
    Button chhl;
    @BindView(R.id.xt)
    Button xt;
    @BindView(R.id.qj)
    Button qj;
    @BindView(R.id.dn)
    Button dn;
    @BindView(R.id.szcd)
    Button szcd;
    @BindView(R.id.zs)
    Button zs;

    /**
     * Stays null until initData sets it, so loadCownums and handleEvent may only run after
     * initData.
     */
    DbManager dbManager = null;
    private TSysMobileUser user;
    /**
     * One entry per local cow record, in the order the table returns them; used only as the
     * dropdown source.
     */
    private String[] cownums;
    /**
     * Holds only the incoming intent extra; onClick reads the text field instead, so whatever the
     * user typed afterwards wins.
     */
    private String cownum;

    // Each button is enabled only when its plan types have pending tasks
    @SuppressLint("UseCompatLoadingForDrawables")
    void updateButtons(List<PlanTaskBean> data){
        // An empty list disables every button, since no plan type then has a count.
        if(data != null) {
            // Later beans with the same plan type overwrite earlier counts, so a duplicate type
            // keeps only its last count.
            HashMap<String, String> statusMap = new HashMap<>();
            for (PlanTaskBean orderCommonBean : data) {
                String coun = orderCommonBean.getCoun();
                statusMap.put(orderCommonBean.getPlanType(), coun);
            }

            String f5 = statusMap.get("5");
            String f4 = statusMap.get("4");
            // rc adds up plan types 4 and 5, counting only positive values. For example, "4"→"2"
            // and "5"→"3" give 5 and enable it, while "4"→"-1" and "5"→"0" give 0 and disable it.
            int a = 0;
            // Each count is passed through Integer.parseInt, so every count for a type that is
            // looked up must be a decimal integer string.
            if(f4!=null && Integer.parseInt(f4) > 0) a = a + Integer.parseInt(f4);
            if(f5!=null && Integer.parseInt(f5) > 0) a = a + Integer.parseInt(f5);
            // An enabled button gets navigation_bg with white text, and a disabled one gets
            // navigation_bg_gary with list_divider text. Every button below follows the same
            // pattern.
            if(a>0){
                rc.setEnabled(true);
                rc.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                rc.setTextColor(getResources().getColor(R.color.white));
            }else{
                rc.setEnabled(false);
                rc.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                rc.setTextColor(getResources().getColor(R.color.list_divider));
            }

            // chjc depends on plan type 1 alone.
            String f1 = statusMap.get("1");
            if(f1!=null && Integer.parseInt(f1) > 0){
                chjc.setEnabled(true);
                chjc.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                chjc.setTextColor(getResources().getColor(R.color.white));
            }else{
                chjc.setEnabled(false);
                chjc.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                chjc.setTextColor(getResources().getColor(R.color.list_divider));
            }

            String f9 = statusMap.get("9");
            String f10 = statusMap.get("10");
            // jbdj adds up plan types 9 and 10 in the same way as rc.
            int a2 = 0;
            if(f9!=null && Integer.parseInt(f9) > 0) a2 = a2 + Integer.parseInt(f9);
            if(f10!=null && Integer.parseInt(f10) > 0) a2 = a2 + Integer.parseInt(f10);
            if(a2>0){
                jbdj.setEnabled(true);
                jbdj.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                jbdj.setTextColor(getResources().getColor(R.color.white));
            }else{
                jbdj.setEnabled(false);
                jbdj.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                jbdj.setTextColor(getResources().getColor(R.color.list_divider));
            }

            // gn, chhl, xt, qj, dn and szcd each follow one plan type: 6, 2, 3, 12, 8 and 11
            // respectively.
            String f6 = statusMap.get("6");
            if(f6!=null && Integer.parseInt(f6) > 0){
                gn.setEnabled(true);
                gn.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                gn.setTextColor(getResources().getColor(R.color.white));
            }else{
                gn.setEnabled(false);
                gn.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                gn.setTextColor(getResources().getColor(R.color.list_divider));
            }

            String f2 = statusMap.get("2");
            if(f2!=null && Integer.parseInt(f2) > 0){
                chhl.setEnabled(true);
                chhl.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                chhl.setTextColor(getResources().getColor(R.color.white));
            }else{
                chhl.setEnabled(false);
                chhl.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                chhl.setTextColor(getResources().getColor(R.color.list_divider));
            }
            String f3 = statusMap.get("3");
            if(f3!=null && Integer.parseInt(f3) > 0){
                xt.setEnabled(true);
                xt.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                xt.setTextColor(getResources().getColor(R.color.white));
            }else{
                xt.setEnabled(false);
                xt.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                xt.setTextColor(getResources().getColor(R.color.list_divider));
            }
            String f12 = statusMap.get("12");
            if(f12!=null && Integer.parseInt(f12) > 0){
                qj.setEnabled(true);
                qj.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                qj.setTextColor(getResources().getColor(R.color.white));
            }else{
                qj.setEnabled(false);
                qj.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                qj.setTextColor(getResources().getColor(R.color.list_divider));
            }
            String f8 = statusMap.get("8");
            if(f8!=null && Integer.parseInt(f8) > 0){
                dn.setEnabled(true);
                dn.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                dn.setTextColor(getResources().getColor(R.color.white));
            }else{
                dn.setEnabled(false);
                dn.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                dn.setTextColor(getResources().getColor(R.color.list_divider));
            }
            String f11 = statusMap.get("11");
            if(f11!=null && Integer.parseInt(f11) > 0){
                szcd.setEnabled(true);
                szcd.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                szcd.setTextColor(getResources().getColor(R.color.white));
            }else{
                szcd.setEnabled(false);
                szcd.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                szcd.setTextColor(getResources().getColor(R.color.list_divider));
            }
            String f7 = statusMap.get("7");
            String f13 = statusMap.get("13");
            // zs adds up plan types 7 and 13 in the same way as rc.
            int a3 = 0;
            if(f7!=null && Integer.parseInt(f7) > 0) a3 = a3 + Integer.parseInt(f7);
            if(f13!=null && Integer.parseInt(f13) > 0) a3 = a3 + Integer.parseInt(f13);
            if(a3>0){
                zs.setEnabled(true);
                zs.setBackground(getResources().getDrawable(R.drawable.navigation_bg));
                zs.setTextColor(getResources().getColor(R.color.white));
            }else{
                zs.setEnabled(false);
                zs.setBackground(getResources().getDrawable(R.drawable.navigation_bg_gary));
                zs.setTextColor(getResources().getColor(R.color.list_divider));
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_navigation;
    }

    @Override
    protected void initData() {
        // The current user supplies the ids for every plan-task request and for the jbdj page
        // address.
        user = ((MyApplication) getApplication()).getCurrentUser();
        // The database must be open before loadCownums runs on the next line.
        dbManager = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        loadCownums();
        // An absent or empty extra leaves the field blank and sends no request, so the buttons
        // keep their layout state until a cow number arrives.
        cownum = getIntent().getStringExtra("cownum");
        if(cownum!=null && !cownum.isEmpty()){
            cownumEt.setText(cownum);
            queryPlanTasks(cownum);
        }

        // Registering last means ear-tag events are handled only after the database and the
        // suggestions are ready.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The ten task buttons and the navigation view all route to onClick.
        setOnClickListener(R.id.rc,R.id.chjc,R.id.jbdj,R.id.gn,R.id.chhl,R.id.xt,R.id.qj,R.id.dn,R.id.szcd,R.id.zs,R.id.navigation);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return super.isTitleBarEnabled();
    }

    /**
     * Reads every CowRecordModel row into the suggestion list. If the read throws, the exception
     * is swallowed and the field is left without this adapter, so typing shows no suggestions.
     */
    public void loadCownums(){
        try {
            List<CowRecordModel> list = dbManager.findAll(CowRecordModel.class);
            cownums = new String[list.size()];
            for (int i = 0;i<list.size();i++){
                cownums[i] =  list.get(i).getCownum();
            }
            DropdownAdapter<String> adapter = new DropdownAdapter<>(this, android.R.layout.simple_dropdown_item_1line, cownums);
            cownumEt.setAdapter(adapter);
        }catch (Exception e){

        }
    }

    /**
     * Sends the user's id, the user's department and the given cow number. Each call shows a new
     * wait dialog, which goes to the callback with this activity.
     */
    public void queryPlanTasks(String cowNum){
        BaseDialog waitDialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_loading)).show();
        PlanTaskCowsRequest planTaskCowsRequest = new PlanTaskCowsRequest().setUserId(user.getUserid()).setFdcattleid(user.getUserdepart()).setCowNum(cowNum);
        RequestManager.get(getActivity()).api(planTaskCowsRequest).request(new OrderNavigationCallback(this,this,waitDialog));
    }

    /**
     * Runs on the main thread, so it can set the text field and start a request directly.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier){
        // Only events of type "1" are handled; their payload is read as an ear-tag string, and
        // every other type is ignored.
        if(eventBusCarrier.getEventType().equals("1")){
            String elno=(String)eventBusCarrier.getObject();
            if(elno!=null && !elno.isEmpty()){
                LogUtils.logDebug("OrderNavigationActivity", "收到的耳标号:"+elno);
                try {
                    // Looks up the first local cow whose elecEarTag column equals the tag. If
                    // there is no match, the field and the buttons are left unchanged; a database
                    // error is only logged.
                    CowRecordModel cowRecord = dbManager.selector(CowRecordModel.class).where("elecEarTag","=",elno).findFirst();
                    if(cowRecord!=null){
                        cownumEt.setText(cowRecord.getCownum());
                        queryPlanTasks(cowRecord.getCownum());
                    }
                } catch (DbException e) {
                    LogUtils.logDebug("OrderNavigationActivity", "查询牛只报错："+e.getMessage());
                }
            }else{
                LogUtils.logDebug("OrderNavigationActivity", "获取到的耳号为空");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for jbdj and navigation, so the block at the end starts nothing for them.
        Intent intent = null;
        // Shadows the field of the same name; the cow number is always taken from what the field
        // shows now.
        String cownum = cownumEt.getText().toString();
        switch (v.getId()) {
            case R.id.jbdj:
                // Opens the in-app browser with the user's id put in place of the "@" placeholder.
                // No cow number is passed.
                BrowserActivity.start(this, "https://portal.example/mobileReport/cowDisease-input.action?flag=1&userloginId=@".replace("@",user.getUserid()));
                break;
            case R.id.navigation:
                 // Only an empty string is rejected, since nothing is trimmed; the user gets a
                 // toast and no request is sent.
                 if(cownum.isEmpty()){
                     toast("请输入牛号");
                     return;
                 }
                 queryPlanTasks(cownum);
                break;
            case R.id.rc:
                intent = new Intent(getActivity(), Gestation.class);
                break;
            case R.id.chhl:
                intent = new Intent(getActivity(), Healthcare.class);
                break;
            case R.id.chjc:
                intent = new Intent(getActivity(), Uterus.class);
                break;
            case R.id.dn:
                intent = new Intent(getActivity(), Weaning.class);
                break;
            case R.id.gn:
                intent = new Intent(getActivity(), Drymilk.class);
                break;
            case R.id.qj:
                intent = new Intent(getActivity(), Deltoid.class);
                break;
            case R.id.szcd:
                intent = new Intent(getActivity(), Growth.class);
                break;
            case R.id.xt:
                intent = new Intent(getActivity(), Shoeing.class);
                break;
            case R.id.zs:
                intent = new Intent(getActivity(), Transferhouse.class);
                break;
        }
        if(intent!=null){
            // Every task screen receives the cow number under "cownum", the same key that initData
            // reads.
            intent.putExtra("cownum",cownum);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy(){
        // Undoes the registration from initData before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
