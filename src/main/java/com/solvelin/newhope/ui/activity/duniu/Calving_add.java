/*
 * Screen for entering one calf's record after a calving, returning it to the caller as an activity
 * result. initData reads the caller's extras and fills the form from local code tables, or asks
 * the server for ear-number data through EasyHttp when no record was passed. The barn list is
 * fetched on demand. saveCalving turns the chosen display names back into codes, checks every
 * field and hands an AddDuNiuInfo back under "duniu". The dictionary maps hold code-to-name pairs,
 * and both the form and the save step depend on them.
 */
package com.solvelin.newhope.ui.activity.duniu;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CalfBean;
import com.solvelin.newhope.http.request.EarRuleRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.ui.bean.AddDuNiuInfo;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.ListDialog.ListDialogBuilder;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import app.support.PickerUtils;
import app.util.StringUtils;
import com.hjq.http.EasyHttp;
import org.xutils.DbManager;
import data.db.DatabaseFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Calving_add extends MyActivity {

    /**
     * Launching intent, kept so saveCalving can read the "data" extra and use it as the result
     * code.
     */
    Intent intent;
    @BindView(R.id.save)
    TitleBar titleBar;
    @BindView(R.id.muniu)
    LinearLayout muniu;
    @BindView(R.id.sfrq)
    SettingBar sfrq;
    @BindView(R.id.dneh)
    ClearEditText dneh;
    @BindView(R.id.glh)
    ClearEditText glh;
    @BindView(R.id.sex)
    SettingBar sex;
    @BindView(R.id.ms)
    SettingBar ms;
    @BindView(R.id.jkzt)
    SettingBar jkzt;
    @BindView(R.id.csz)
    ClearEditText csz;
    @BindView(R.id.ns)
    SettingBar ns;

    /**
     * Assigned in initView; loadCodeDictionaries queries through it, so it must be set before that
     * method runs.
     */
    DbManager dbHelper = null;
    /**
     * Fur colour dictionary, keyed by code (zdbm) with the display name (zdmc) as value.
     */
    private HashMap<String, String> furColorMap = new HashMap<>();
    private HashMap<String, String> healthStatusMap = new HashMap<>();

    /**
     * Barn names for the picker, and barn code to name. None of this class's own methods writes
     * either one. While nsList is empty, tapping the barn field requests the list instead of
     * opening a picker.
     */
    List<String> nsList = new ArrayList<>();
    HashMap<String, String> nsMap = new HashMap<>();
    private String tbs;
    private String wid;
    /**
     * Calf entries passed in as the "jsonArray" extra; submitCalving sends them to the server as a
     * Gson JSON string.
     */
    private List<CalfBean> calfList;



    /**
     * Builds the ear-rule request from the current user, wid, the sex and health fields and the
     * calf list, and sends it. EarNumberCallback receives the reply.
     */
    final void submitCalving(){
        // Defaults to 1 when no health-status name matches the field. A code that fails to parse
        // also keeps the previous value.
        int healthStatus = 1;
        for (Map.Entry<String, String> entry : healthStatusMap.entrySet()) {
            String code = entry.getKey();
            String name = entry.getValue();
            if(jkzt.getRightText().equals(name)){
                try {
                    healthStatus = Integer.parseInt(entry.getKey());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        CharSequence sexStr = sex.getRightText();
        // Local sex shadows the sex field. "母" gives 0, "公" gives 1, and any other text also gives
        // 0.
        int sex = 0;
        if(sexStr.equals("母")){
            sex = 0;
        }else if(sexStr.equals("公")){
            sex = 1;
        }
        MyApplication myApplication = (MyApplication) getApplication();
        TSysMobileUser user = myApplication.getCurrentUser();
        EarRuleRequest request = new EarRuleRequest()
                .setUserId(user.getUserid())
                .setFdCattleId(user.getUserdepart())
                .setWid(wid)
                .setSex(sex)
                .setHealthStatus(healthStatus)
                .setJsonArray( new Gson().toJson(calfList));

        EasyHttp.get(getActivity())
                .api(request).request(new EarNumberCallback(this, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calving_add;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The "value" extra preselects the sex. The "earNum" extra fills the ear number only when
        // it is non-empty, and either one is overwritten if an "info" record is present.
        String sexStr = intent.getStringExtra("value");
        sex.setRightText(sexStr);
        String earNum = intent.getStringExtra("earNum");
        tbs =  intent.getStringExtra("tbs");
        wid =  intent.getStringExtra("wid");
        if(!StringUtils.isEmpty(earNum)){
            dneh.setText(earNum);
        }
        calfList = (List)intent.getSerializableExtra("jsonArray");
        AddDuNiuInfo addDuNiuInfo = (AddDuNiuInfo)intent.getSerializableExtra("info");
        // Must run before the record is applied, because the stored fur colour and health codes
        // are shown by looking up their names in these maps. For example, a stored code with no
        // dictionary row shows as null.
        loadCodeDictionaries();
        if(addDuNiuInfo!=null){
            sfrq.setRightText(addDuNiuInfo.getSfrq());
            dneh.setText(addDuNiuInfo.getDneh());
            glh.setText(addDuNiuInfo.getGlh());
            sex.setRightText(addDuNiuInfo.getSex());
            ms.setRightText(furColorMap.get(addDuNiuInfo.getMs()));
            jkzt.setRightText(healthStatusMap.get(addDuNiuInfo.getJkzt()));
            csz.setText(addDuNiuInfo.getCsz());
            // Passes the record's barn code on to the barn request, so the callback can match it
            // once the list arrives.
            if(nsList.size()<=0){
                loadNiuShe(((MyApplication) this.getApplication()).getCurrentUser(),addDuNiuInfo.getNs());
            }
        }else {
            // No existing record, so a new calf: fetch ear-number data from the server instead of
            // prefilling.
            submitCalving();
        }
    }

    @Override
    protected void initView() {
        // 设置默认是入群
        sfrq.setRightText("是");

        setOnClickListener(new int[]{R.id.sfrq,R.id.ms,R.id.jkzt,R.id.ns});

        // Opens the local database from the application's config. The title bar listener handles
        // the save action.
        dbHelper = DatabaseFactory.getDb(((MyApplication)getActivity().getApplicationContext()).getDbConfig());

        titleBar.setOnTitleBarListener(new CalvingAddTitleBarListener(this));

    }



    public void loadCodeDictionaries(){
        try {
            // Each dictionary is loaded in its own try block, so a failing fur-colour query still
            // lets health statuses load. A repeated code keeps the last row read.
            List<TSysCodeSaveData> codeSaveDataList = dbHelper.selector(TSysCodeSaveData.class).where("zdlb","=","fur_color").findAll();
            for (TSysCodeSaveData c : codeSaveDataList) {
                String zdmc = c.getZdmc();
                String zdbm = c.getZdbm();
                furColorMap.put(zdbm,zdmc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<TSysCodeSaveData> codeSaveDataList = dbHelper.selector(TSysCodeSaveData.class).where("zdlb","=","health_status").findAll();
            for (TSysCodeSaveData c : codeSaveDataList) {
                String zdmc = c.getZdmc();
                String zdbm = c.getZdbm();
                healthStatusMap.put(zdbm,zdmc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reverse-maps the displayed names to codes before checking anything. An unmatched name leaves
     * code 0, and an unmatched barn leaves "".
     */
    public void saveCalving(){
        final String sfrqValue = sfrq.getRightText().toString();
        String dnehValue = dneh.getText().toString();
        String glhValue = glh.getText().toString();
        String msName = ms.getRightText().toString();
        int msCode = 0;
        // The first entry whose name matches wins, and its code must parse as an integer.
        for (Map.Entry<String, String> entry : furColorMap.entrySet()) {
            if(entry.getValue().equals(msName)){
                msCode = Integer.parseInt(entry.getKey());
                break;
            }
        }
        String jkztName = jkzt.getRightText().toString();
        int jkztCode = 0;
        for (Map.Entry<String, String> entry : healthStatusMap.entrySet()) {
            if(entry.getValue().equals(jkztName)){
                jkztCode = Integer.parseInt(entry.getKey());
                break;
            }
        }
        String cszValue = csz.getText().toString();
        String sexValue = sex.getRightText().toString();
        String nsValue = ns.getRightText().toString();
        String nsCode = "";

        // No break here, so if two barns share a name the last one iterated wins.
        for (Map.Entry entry : nsMap.entrySet()) {
            if(entry.getValue().equals(nsValue)){
                nsCode = entry.getKey().toString();
            }
        }

        if(StringUtils.isEmpty(sfrqValue)){
            toast("是否入群不能为空");
            return;
        }

        if(StringUtils.isEmpty(dnehValue)){
            toast("犊牛耳号不能为空");
            return;
        }
        // Length check only: "12345" or "1234567" is rejected, while any six characters pass.
        if (dnehValue.length() != 6) {
            toast("请输入6位数的犊牛耳号");
            return;
        }
        if(StringUtils.isEmpty(glhValue)){
            toast("管理号不能为空");
            return;
        }

        if(StringUtils.isEmpty(msName)){
            toast("毛色不能为空");
            return;
        }

        if(StringUtils.isEmpty(jkztName)){
            toast("健康状态不能为空");
            return;
        }
        if(StringUtils.isEmpty(cszValue)){
            toast("出生重不能为空");
            return;
        }

        if(StringUtils.isEmpty(sexValue)){
            toast("性别不能为空");
            return;
        }
        if(StringUtils.isEmpty(nsValue)){
            toast("牛舍不能为空");
            return;
        }


        final AddDuNiuInfo addDuNiuInfo = new AddDuNiuInfo();
        addDuNiuInfo.setSfrq(sfrqValue);
        addDuNiuInfo.setDneh(dnehValue);
        addDuNiuInfo.setGlh(glhValue);
        // Codes are stored as strings, so fur colour 3 is saved as "3".
        addDuNiuInfo.setMs(msCode+"");
        addDuNiuInfo.setJkzt(jkztCode+"");
        addDuNiuInfo.setCsz(cszValue);
        addDuNiuInfo.setSex(sexValue);
        addDuNiuInfo.setNs(nsCode);

        final Bundle bundle = new Bundle();
        bundle.putSerializable("duniu",addDuNiuInfo);

        // This still reads the launching intent field; the local intent declared on the next lines
        // shadows it only from there on. A missing extra gives result code 0.
        int reqcode = intent.getIntExtra("data", 0);
        //返回activity
        final Intent intent = new Intent();
        //把返回数据存入Intent
        intent.putExtras(bundle);
        //设置返回数据
        this.setResult(reqcode, intent);
        //关闭Activity
        this.finish();
    }

    /**
     * Height of the picker: lists longer than 15 entries get AppConstants.DIALOG_HEIGHT,
     * and shorter ones get 0.
     */
    public int getDialogHeight(List<String> niunaimu){
        int n = 0;
        if(niunaimu.size() > 15){
            n = AppConstants.DIALOG_HEIGHT;
        }else{
            n = 0;
        }
        return n;
    }


    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Choices come from HashMap iteration, so their order is not the dictionary's order.
            // The chosen value goes through CalvingAddPickerListener.
            case R.id.jkzt: {
                List<String> list = new ArrayList<>();
                for (Map.Entry<String, String> entry : healthStatusMap.entrySet()) {
                    list.add(entry.getValue());
                }
                new ListDialogBuilder(this).setGravity(Gravity.CENTER).setList(list)
                        .setListener(new CalvingAddPickerListener(this)).show();
                break;
            }
            case R.id.ms: {
                List<String> list = new ArrayList<>();
                for (Map.Entry<String, String> entry : furColorMap.entrySet()) {
                    list.add(entry.getValue());
                }
                // Fur colour uses PickerUtils bound to the ms bar rather than the list dialog used
                // for health status.
                PickerUtils.showOptionPicker(this, ms, list);
                break;
            }
            case R.id.ns: {
                // 牛舍列表未加载时先请求
                if (nsList.size() <= 0) {
                    loadNiuShe(((MyApplication) getApplication()).getCurrentUser(), "");
                    break;
                }
                // For example, 20 barns give AppConstants.DIALOG_HEIGHT, while 15 give 0.
                int height = getDialogHeight(nsList);
                PickerUtils.showOptionPicker(this, ns, nsList, "请选择牛舍", height);
                break;
            }
            case R.id.sfrq: {
                // Fixed yes/no choices, matching the "是" default set in initView.
                List<String> list = new ArrayList<>();
                list.add("是");
                list.add("否");
                PickerUtils.showOptionPicker(this, sfrq, list);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Requests the barns for the current user's department. BarGroupCallback receives the reply
     * together with the barn code ns to match.
     */
    public void loadNiuShe(TSysMobileUser user, String ns){
        PubBarMessRequest barMessRequest = new PubBarMessRequest()
                .setUserId(user.getUserid())
                .setFdCattleId(user.getUserdepart());

        EasyHttp.get(getActivity())
                .api(barMessRequest).request(new BarGroupCallback(this, this, ns));
    }


}
