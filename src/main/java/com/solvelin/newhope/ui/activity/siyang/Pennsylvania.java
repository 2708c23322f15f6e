/*
 * Captures one sieve record. The date, feed type, barn, shift and producer come from pickers, and
 * moisture, dry matter, four layer weights, their total and four layer ratios are typed in.
 * initView wires the click and focus listeners, opens the local database and loads the producer,
 * feed type and shift dictionaries; initData presets today's date. Focus changes keep the numbers
 * consistent: moisture and dry matter are balanced to 100, the layer weights are summed into the
 * total and turned into ratios, and a ratio left blank is filled from the other three. On save the
 * entries are checked, picker names are mapped back to codes, and one model is serialized with
 * Gson and posted under the key "parameters" while a wait dialog shows.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.view.View;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.BinzhouSieveSaveRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.tFeedBinzhouSieveModel;
import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

/**
 * 宾州筛保存
 */
public final class Pennsylvania extends MyActivity   implements View.OnFocusChangeListener {

    /**
     * Shows the picked date; saveFeedData reads its right text as the make date.
     */
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;

    /**
     * The right text of each picker bar below is a display name; saveFeedData maps it back to a
     * code through the matching map.
     */
    @BindView(R.id.sb_setting_feedtype)
    SettingBar sb_setting_feedtype;

    @BindView(R.id.sb_setting_ns)
    SettingBar sb_setting_ns;

    @BindView(R.id.sb_setting_producer)
    SettingBar sb_setting_producer;

    @BindView(R.id.sb_setting_bc)
    SettingBar sb_setting_bc;

    /**
     * Moisture field. onFocusChange routes its id, sf, to balanceDryMatterFromWater.
     */
    @BindView(R.id.sf)
    ClearEditText water;

    //干物质
    @BindView(R.id.gwz)
    ClearEditText dryMatter;

    //一层重量
    @BindView(R.id.yczl)
    ClearEditText weightFirst;

    //二层重量
    @BindView(R.id.eczl)
    ClearEditText weightSec;

    //三层重量
    @BindView(R.id.sczl)
    ClearEditText weightThirth;

    //四层重量
    @BindView(R.id.siczl)
    ClearEditText weightForth;

    //总重量
    @BindView(R.id.zzl)
    ClearEditText weightTotal;

    //一层比例
    @BindView(R.id.yczb)
    ClearEditText levelFirst;

    //二层比例
    @BindView(R.id.eczb)
    ClearEditText levelSec;

    //三层比例
    @BindView(R.id.sczb)
    ClearEditText levelThirth;

    //四层比例
    @BindView(R.id.siczb)
    ClearEditText levelForth;


    /**
     * Assigned in initView before loadDictionaries runs; every query in loadDictionaries goes
     * through it.
     */
    DbManager db = null;

    /**
     * Names of the employees with post "14", in query order, offered by the producer picker. Two
     * employees with the same name both appear here.
     */
    List<String> employeeNames = new ArrayList<>();

    /**
     * Feed type code to name, loaded for dictionary category "slzl". The picker lists the values
     * and saveFeedData looks the chosen value up to get the key.
     */
    private HashMap<String, String> feedTypeMap = new HashMap<>();
    /**
     * Shift code to name, loaded for dictionary category "flight" and used the same way as
     * feedTypeMap.
     */
    private HashMap<String, String> oddClassMap = new HashMap<>();

    /**
     * Employee wid to name. saveFeedData scans it by name to find the producer id.
     */
    private HashMap<String, String> producerMap = new HashMap<>();

    /**
     * Barn code to name. saveFeedData reverse-looks-up the chosen barn in it, and the barn click
     * checks whether barGroupNames is still empty before showing a picker or sending a request.
     */
    HashMap<String, String> barGroupMap = new HashMap<>();
    List<String> barGroupNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pennsylvania;
    }

    @Override
    protected void initView() {
        // save_btn shares the same click handler, so onClick dispatches saving as well as the five
        // pickers.
        setOnClickListener(R.id.sb_setting_time,R.id.sb_setting_feedtype,
                R.id.sb_setting_ns,R.id.sb_setting_producer,R.id.sb_setting_bc,R.id.save_btn);
        // Ten edit fields share this activity as focus listener. weightTotal is not registered, so
        // a hand edit of the total triggers no recalculation.
        water.setOnFocusChangeListener(this);
        dryMatter.setOnFocusChangeListener(this);
        weightFirst.setOnFocusChangeListener(this);
        weightSec.setOnFocusChangeListener(this);
        weightThirth.setOnFocusChangeListener(this);
        weightForth.setOnFocusChangeListener(this);
        levelFirst.setOnFocusChangeListener(this);
        levelSec.setOnFocusChangeListener(this);
        levelThirth.setOnFocusChangeListener(this);
        levelForth.setOnFocusChangeListener(this);

        MyApplication myapp = (MyApplication) getContext().getApplicationContext();
        // The database comes from the application's config, so it must be opened here before any
        // dictionary query.
        db = DatabaseFactory.getDb(myapp.getDbConfig());

        // Fills employeeNames, producerMap, feedTypeMap and oddClassMap from the local tables; the
        // pickers read these collections afterwards.
        loadDictionaries();

            //返回上次数据
            Util.setSettingBarValue("com.solvelin.newhope.pennsylvania_people",sb_setting_producer);
    }

    @Override
    protected void initData() {
        // Only the date is preset; every other picker bar starts with whatever text the layout
        // gives it.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());
    }

    /*加载本地数据字典*/
    public void loadDictionaries() {

        //查询制作人
        try {
            // Every query has its own try block with an empty catch, so a failing query leaves its
            // map empty or partly filled and the later queries still run.
            List<TMobilePubEmployees> result = db.selector(TMobilePubEmployees.class)
                    .where("post","=", "14").findAll();
            for(int i=0;i<result.size();i++){
                employeeNames.add(result.get(i).getEname());
                // Duplicate wids overwrite each other here, while employeeNames keeps every entry.
                producerMap.put(result.get(i).getWid(),result.get(i).getEname());
            }
        }catch (Exception e){

        }

        //查询饲料种类
        try {
            List<TSysCodeSaveData> result = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "slzl").findAll();
            for (TSysCodeSaveData c : result) {
                String zdmc = c.getZdmc();
                String zdbm = c.getZdbm();
                // zdbm is the code key and zdmc the display name; a repeated code keeps the last
                // name read.
                feedTypeMap.put(zdbm, zdmc);
            }
        } catch (Exception e) {
        }

        //查询班次数据字典
        try {
            List<TSysCodeSaveData> result = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "flight").findAll();
            for (TSysCodeSaveData c : result) {
                String zdmc = c.getZdmc();
                String zdbm = c.getZdbm();
                oddClassMap.put(zdbm, zdmc);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reads every field, validates in a fixed order, and stops at the first failure with a toast,
     * before any request is sent. The first check that fails decides which message the user sees.
     */
    public void saveFeedData(){

        TSysMobileUser currentUser =((MyApplication)getApplication()).getCurrentUser();
        List<tFeedBinzhouSieveModel> list = new ArrayList<>();

        //干物质
        String dryMatterTxt = dryMatter.getText().toString();
        //水分
        String waterTxt = water.getText().toString();
        //层1占比
        String level1Txt = levelFirst.getText().toString();
        //层2占比
        String level2Txt = levelSec.getText().toString();
        //层3占比
        String level3Txt = levelThirth.getText().toString();
        //层4占比
        String level4Txt = levelForth.getText().toString();
        //牛舍
        String banzuTxt = sb_setting_ns.getRightText().toString();
        //饲料种类
        String silzlTxt = sb_setting_feedtype.getRightText().toString();
        //班次
        String bcTxt = sb_setting_bc.getRightText().toString();
        //日期
        String timeTxt = sb_setting_time.getRightText().toString();
        //制作人
        String producer = sb_setting_producer.getRightText().toString();
        //制作人id
        String producerId = "";

        String weightFirstTxt   = weightFirst.getText().toString();
        String weightSecTxt     = weightSec.getText().toString();
        String weightThirthTxt  = weightThirth.getText().toString();
        String weightForthTxt   = weightForth.getText().toString();
        String weightTotalTxt   = weightTotal.getText().toString();

        // A blank dry matter or moisture resets both fields to 0.00 and 100.00 rather than
        // blocking the save.
        if(StringUtils.isEmpty(dryMatterTxt)){
            dryMatter.setText("0.00");
            water.setText("100.00");
        }

        if(StringUtils.isEmpty(waterTxt)){
            dryMatter.setText("0.00");
            water.setText("100.00");
        }


        // The weight checks reject only empty text; a value of zero passes.
        if(StringUtils.isEmpty(weightFirstTxt)){
            toast("一层重量不能为空");
            return;
        }

        if(StringUtils.isEmpty(weightSecTxt)){
            toast("二层重量不能为空");
            return;
        }

        if(StringUtils.isEmpty(weightThirthTxt)){
            toast("三层重量不能为空");
            return;
        }

        if(StringUtils.isEmpty(weightForthTxt)){
            toast("四层重量不能为空");
            return;
        }

        if(StringUtils.isEmpty(weightTotalTxt)){
            toast("总重量不能为空");
            return;
        }


        // Each ratio must be present and not negative. For example "0" passes, while "-1" and an
        // empty field both give the same toast.
        if(!StringUtils.isEmpty(level1Txt)){
            //层1占比
            if(Double.valueOf(level1Txt)<0){
                toast("一层占比不正确");
                return ;
            }
        }else{
            toast("一层占比不正确");
            return ;
        }

        if(!StringUtils.isEmpty(level2Txt)){
            //层2占比
            if(Double.valueOf(level2Txt)<0){
                toast("二层占比不正确");
                return ;
            }
        }else{
            toast("二层占比不正确");
            return ;
        }

        if(!StringUtils.isEmpty(level3Txt)){
            //层3占比
            if(Double.valueOf(level3Txt)<0){
                toast("三层占比不正确");
                return ;
            }
        }else{
            toast("三层占比不正确");
            return ;
        }

        if(!StringUtils.isEmpty(level4Txt)){
            //层4占比
            if(Double.valueOf(level4Txt)<0){
                toast("四层占比不正确");
                return ;
            }
        }else{
            toast("四层占比不正确");
            return ;
        }

        // These four checks look only at the picker bars' text, so any non-empty text passes here;
        // the producer is then also checked against producerMap.
        if(StringUtils.isEmpty(banzuTxt)){
            toast("牛舍不能为空");
            return ;
        }

        if(StringUtils.isEmpty(silzlTxt)){
            toast("饲料种类不能为空");
            return ;
        }

        if(StringUtils.isEmpty(bcTxt)){
            toast("班次不能为空");
            return ;
        }

        if(StringUtils.isEmpty(producer)){
            toast("制作人不能为空");
            return ;
        }else{

            // Scans every entry without breaking. If two employees share the chosen name, the key
            // of the last match in HashMap order wins.
            Iterator<Map.Entry<String, String>> iterator = producerMap.entrySet().iterator();

            while(iterator.hasNext()){
                Map.Entry<String, String> val = iterator.next();
                if(val.getValue().equals(producer)){
                    producerId = val.getKey();
                }
            }

            // The trim lets a whitespace-only id count as no match.
            if(StringUtils.isEmpty(producerId.trim())){
                toast("制作人错误");
                return ;
            }
        }

        // An exception while building the model is logged and nothing is added, so the upload
        // below still runs, with an empty array.
        try{
            //如果不为空，就提交保存
            tFeedBinzhouSieveModel model = new tFeedBinzhouSieveModel();

            // The department id also serves as fdCattleId when the barn list is requested.
            model.setFdCattleId(currentUser.getUserdepart());

                // Maps the barn name back to its code; if no entry matches, setBarGroup is never
                // called on this model.
                Iterator<Map.Entry<String, String>> iterator = barGroupMap.entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry val = iterator.next();
                    if(val.getValue().equals(banzuTxt)){
                        model.setBarGroup(val.getKey().toString());
                    }
                }

            // Moisture is sent as typed; dry matter is not set on the model.
            if(!StringUtils.isEmpty(waterTxt)){
                model.setHumidity(waterTxt);
            }else{
                model.setHumidity("");
            }

            // Weights and ratios are stored as the raw text from the fields, not as parsed
            // numbers.
            model.setWeightFirst(weightFirstTxt);
            model.setWeightSec(weightSecTxt);
            model.setWeighThirth(weightThirthTxt);
            model.setWeighForth(weightForthTxt);
            model.setWeighTotal(weightTotalTxt);

            model.setLevelFirst(level1Txt);
            model.setLevelSec(level2Txt);
            model.setLevelThirth(level3Txt);
            model.setLevelForth(level4Txt);

            model.setProducer(producerId);
                // Same reverse lookup for the shift. With duplicate names the last match wins, and
                // with no match oddClasses stays unset.
                Iterator<Map.Entry<String, String>> it =oddClassMap.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry entry = it.next();
                    if(entry.getValue().equals(bcTxt)){
                        model.setOddClasses(entry.getKey().toString());
                    }
                }

                // Same reverse lookup for the feed type.
                Iterator<Map.Entry<String, String>> itt =feedTypeMap.entrySet().iterator();
                while(itt.hasNext()){
                    Map.Entry entry = itt.next();
                    if(entry.getValue().equals(silzlTxt)){
                        model.setFeedType(entry.getKey().toString());
                    }
                }

            // makeDate is the picked date, while operateDate is the time the save runs.
            model.setMakeDate(timeTxt);
            String timed = PickerUtils.getCurrentTime();
            model.setOperateDate(timed);

            if(currentUser!=null){
                model.setOperater(currentUser.getUserid());
            }else{
                model.setOperater("");
            }
            list.add(model);
        }catch (Exception e){
            LogUtils.logErrorChunked("tag","宾州筛保存报错："+e);
        }

        // The list goes to a JSON string and then into an org.json JSONArray, which is the type
        // the request map holds. If parsing fails, array stays null and null is put under
        // "parameters".
        Gson gson = new Gson();
        String listStr = gson.toJson(list);
        JSONArray array = null;
        Map<String, JSONArray> paramter = new HashMap<>();
        try {
            array = new JSONArray(listStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramter.put("parameters", array);

        //基本数据都准备齐全，开始提交
        uploadParameters(paramter,currentUser.getUserid());
    }

    /**
     * Returns AppConstants.DIALOG_HEIGHT only for lists with more than 15 names; otherwise 0 goes
     * to the picker.
     */
    public int getDialogHeight(List<String> list){
        int height = 0;

        // For example 16 names gives DIALOG_HEIGHT, while exactly 15 still gives 0.
        if(list.size()>15){
            height = AppConstants.DIALOG_HEIGHT;
        }

        return height;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this, sb_setting_time);
                break;

            case R.id.sb_setting_feedtype:{
                // Names are listed in HashMap iteration order, not sorted. The code is read but
                // not used, because saveFeedData recovers it by name later.
                List<String> feedTypes = new ArrayList<>();
                Iterator<Map.Entry<String,String>> iterator = feedTypeMap.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<String,String> entry = iterator.next();
                    String code = entry.getKey();
                    String name = entry.getValue();
                    feedTypes.add(name);
                }
                PickerUtils.showOptionPicker(this, sb_setting_feedtype, feedTypes);
                break;
            }

            case R.id.sb_setting_ns:{
                // The first tap only starts the bar-group request, which is handled by
                // BarGroupLoadCallback. The picker is shown directly only once barGroupNames holds
                // entries.
                if(barGroupNames.size()<=0){
                    TSysMobileUser currentUser = ((MyApplication)getApplication()).getCurrentUser();
                    // Sends the barn list request for the user's department and user id; the
                    // picker is not opened in this branch.
                    requestFeedRecords(currentUser.getUserdepart(),currentUser.getUserid());
                }else{
                    // Larger lists get the fixed dialog height; smaller ones pass 0.
                    int height = getDialogHeight(barGroupNames);
                    showBarPicker(height,"请选择牛舍");
                }
                break;
            }

            case R.id.sb_setting_producer:
                // The extra key argument is the same string used when restoring the producer in
                // initView.
                PickerUtils.showOptionPicker(this, sb_setting_producer, employeeNames,"com.solvelin.newhope.pennsylvania_people");
                break;

            case R.id.sb_setting_bc:{
                // Built the same way as the feed type list, from oddClassMap values in HashMap
                // order.
                List<String> odds = new ArrayList<>();
                Iterator<Map.Entry<String,String>> iterator = oddClassMap.entrySet().iterator();
                while (iterator.hasNext()){
                    Map.Entry<String,String> entry = iterator.next();
                    String code = entry.getKey();
                    String name = entry.getValue();
                    odds.add(name);
                }
                PickerUtils.showOptionPicker(this, sb_setting_bc, odds);
                break;
            }

            case R.id.save_btn:
                // All validation and the upload happen inside saveFeedData.
                saveFeedData();
                break;
        }
    }

    /*提交所有的记录*/
    void uploadParameters(Map<String, JSONArray> paramter,String userId){
        // The dialog is shown before the request starts and is handed to the callback together
        // with this activity.
        final BaseDialog dialog = new WaitDialog.Builder(getContext())
                .setMessage(getString(R.string.common_upload))
                .show();
        // A POST carrying the user id and the single-entry map keyed "parameters".
        RequestManager.post(getContext()).api(new BinzhouSieveSaveRequest(userId).setList(paramter))
                .request(new DismissingRequestCallback(this,this,dialog));
    }

    /*加载牛舍数据*/
    public void requestFeedRecords(final String fdCattleId, final String userId){

        // A GET filtered by user id and fdCattleId, the department id taken from the current user.
        RequestManager.get(getContext()).api(new PubBarMessRequest().setUserId(userId).setFdCattleId(fdCattleId))
                .request(new BarGroupLoadCallback(this,this));
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()){
            // Moisture and dry matter each have their own balancing routine, both of which act on
            // gain and on loss.
            case R.id.sf:{
                balanceDryMatterFromWater(b);
                break;
            }

            case R.id.gwz:{
                balanceWaterFromDryMatter(b);
                break;
            }

            // Any of the four weight fields triggers a full recalculation from all four trimmed
            // texts; the view is passed so the routine knows which layer was just edited.
            case R.id.yczl:
            case R.id.eczl:
            case R.id.sczl:
            case R.id.siczl:{

                String weightFirstTxt   = weightFirst.getText().toString().trim();
                String weightSecTxt     = weightSec.getText().toString().trim();
                String weightThirthTxt  = weightThirth.getText().toString().trim();
                String weightForthTxt   = weightForth.getText().toString().trim();
                updateTotalWeight(weightFirstTxt,weightSecTxt,weightThirthTxt,weightForthTxt,view);
                break;
            }

            case R.id.yczb:
            case R.id.eczb:
            case R.id.sczb:
            case R.id.siczb:{
                // The ratio texts are passed untrimmed, and each is read before any field is
                // rewritten.
                String level1Txt = levelFirst.getText().toString();
                String level2Txt = levelSec.getText().toString();
                String level3Txt = levelThirth.getText().toString();
                String level4Txt = levelForth.getText().toString();
                updateLayerRatios(level1Txt,level2Txt,level3Txt,level4Txt);
                break;
            }
        }
    }

    /**
     * Sums the non-empty weights into weightTotal. If any weight is blank, each filled layer's
     * ratio is computed against that sum and a blank layer's ratio is set to "0", but only if it
     * already held text. If all four are filled, Util.fillPercentages fills the ratios, keyed on
     * the tag of the field that changed. Example: weights "10", "20", "", "" give total "30.0".
     */
    public void updateTotalWeight(String weightFirstTxt,String weightSecTxt,
                                  String weightThirthTxt,String weightForthTxt,View viewLost){

        double a=0.0,b=0.0,c=0.0,d=0.0,all=0.0;

        //====处理水分和干湿度的互相影响
        if(dryMatter.getText().toString().isEmpty() && water.getText().toString().isEmpty()){
            dryMatter.setText("0.00");
            water.setText("100.00");
        }

        // With all four weights blank it returns early, so the total keeps whatever text it had.
        if(weightFirstTxt.isEmpty() && weightSecTxt.isEmpty()
                && weightThirthTxt.isEmpty() && weightForthTxt.isEmpty()){
            return ;
        }else {

            if(!weightFirstTxt.isEmpty()){
                a = Double.valueOf(weightFirstTxt);
                all+=a;
            }

            if(!weightSecTxt.isEmpty()){
                b = Double.valueOf(weightSecTxt);
                all+=b;
            }

            if(!weightThirthTxt.isEmpty()){
                c = Double.valueOf(weightThirthTxt);
                all+=c;
            }

            if(!weightForthTxt.isEmpty()){
                d = Double.valueOf(weightForthTxt);
                all+=d;
            }

            // String.valueOf on a double always prints a decimal point, so 30 becomes "30.0".
            weightTotal.setText(String.valueOf(all));

            if(weightFirstTxt.isEmpty()
                    || weightSecTxt.isEmpty()
                    || weightThirthTxt.isEmpty()
                    || weightForthTxt.isEmpty() ){

                if(!weightFirstTxt.isEmpty()){
                    levelFirst.setText(Util.calcPercent(Double.valueOf(weightFirstTxt),all,2));
                }else{
                    // A blank weight clears only a ratio that already has text; an empty ratio
                    // stays empty.
                    if(!levelFirst.getText().toString().isEmpty()){
                        levelFirst.setText("0");
                    }
                }

                if(!weightSecTxt.isEmpty()){
                    levelSec.setText(Util.calcPercent(Double.valueOf(weightSecTxt),all,2));
                }else{
                    if(!levelSec.getText().toString().isEmpty()){
                        levelSec.setText("0");
                    }
                }

                if(!weightThirthTxt.isEmpty()){
                    levelThirth.setText(Util.calcPercent(Double.valueOf(weightThirthTxt),all,2));
                }else{
                    if(!levelThirth.getText().toString().isEmpty()){
                        levelThirth.setText("0");
                    }
                }

                if(!weightForthTxt.isEmpty()){
                    levelForth.setText(Util.calcPercent(Double.valueOf(weightForthTxt),all,4));
                }else{
                    if(!levelForth.getText().toString().isEmpty()){
                        levelForth.setText("0");
                    }
                }

            }else {
                //层1
                if(viewLost.getTag().equals("yczl")){
                    Util.fillPercentages(weightSec,weightThirth,weightForth,levelFirst,levelSec,levelThirth,levelForth,all);
                }else if(viewLost.getTag().equals("eczl")){
                    Util.fillPercentages(weightFirst,weightThirth,weightForth,levelSec,levelFirst,levelThirth,levelForth,all);
                }else if(viewLost.getTag().equals("sczl")){
                    Util.fillPercentages(weightFirst,weightSec,weightForth,levelThirth,levelFirst,levelSec,levelForth,all);
                }else if(viewLost.getTag().equals("siczl")){
                    Util.fillPercentages(weightFirst,weightSec,weightThirth,levelForth,levelFirst,levelSec,levelThirth,all);
                }

            }
        }
    }

    /**
     * For each layer whose other three ratios are filled, derives it from those three. All four
     * branches work on the texts passed in, so when all four ratios are filled each field is
     * rewritten from the original values, not from the ones just written.
     */
    public void updateLayerRatios(String level1Txt,String  level2Txt,String  level3Txt,String  level4Txt){
        if(dryMatter.getText().toString().isEmpty() && water.getText().toString().isEmpty()){
            dryMatter.setText("0.00");
            water.setText("100.00");
        }
        //层1，让层1自动生成数值
        if(!level2Txt.isEmpty() && !level3Txt.isEmpty() && !level4Txt.isEmpty()){
            // Layer 1 is derived from layers 2, 3 and 4.
            Util.fillRemainingPercent(level2Txt,level3Txt,level4Txt,levelFirst);
        }

        //层2，让层2自动生成数值
        if(!level1Txt.isEmpty() && !level3Txt.isEmpty() && !level4Txt.isEmpty()){
            Util.fillRemainingPercent(level1Txt,level3Txt,level4Txt,levelSec);
        }

        //层3，让层3自动生成数值
        if(!level1Txt.isEmpty() && !level2Txt.isEmpty() && !level4Txt.isEmpty()){
            Util.fillRemainingPercent(level1Txt,level2Txt,level4Txt,levelThirth);
        }

        //层4，让层4自动生成数值
        if(!level1Txt.isEmpty() && !level2Txt.isEmpty() && !level3Txt.isEmpty()){
            Util.fillRemainingPercent(level1Txt,level2Txt,level3Txt,levelForth);
        }
    }

    //1.干物质不能超过100
    //2. 干物质和水分加起来必须是100
    //3. 干物质和水分，输入任意一个，另外一个自动补全
    private void balanceDryMatterFromWater(boolean hasFocus){
        if(hasFocus){
            if(!StringUtils.isEmpty(dryMatter.getText().toString())){
                String drmatter = dryMatter.getText().toString();//干物质
                double dm = Double.parseDouble(drmatter);
                if(dm>100.00){
                    toast("干物质最大值为100");
                    return ;
                }else{
                    dryMatter.setText(String.valueOf(dm));
                    double xx = 100-dm;
                    water.setText(String.valueOf(xx));
                }
            }
        }else{
            String sf = water.getText().toString();
            String drmatter = dryMatter.getText().toString();
            // At least one field is blank. If both are blank, neither branch runs and both stay
            // empty.
            if(sf.isEmpty() || drmatter.isEmpty()){
                if(!sf.isEmpty()){
                    double ddd = Double.parseDouble(sf);
                    if(ddd>100.00){
                        toast("水分最大值为100");
                        return ;
                    }else{
                        double dmat = 100-ddd;
                        dryMatter.setText(String.valueOf(dmat));
                        water.setText(String.valueOf(ddd));
                    }

                }else if(!drmatter.isEmpty()){
                    double wate = Double.parseDouble(drmatter);
                    if(wate>100.00){
                        toast("水分最大值为100");
                        return ;
                    }else{
                        double dmat = 100-wate;
                        dryMatter.setText(String.valueOf(wate));
                        water.setText(String.valueOf(dmat));
                    }
                }
            }else{
                double waterD = Double.parseDouble(sf);
                double drymatd = Double.parseDouble(drmatter);
                // This is an exact comparison on doubles, so only sums that come out as exactly
                // 100.0 skip the rewrite.
                if(waterD+drymatd != 100.00){
                    if(waterD>100.00){
                        toast("水分最大值为100");
                        return;
                    }else{
                        double qq = 100-waterD;
                        dryMatter.setText(String.valueOf(qq));
                        water.setText(String.valueOf(waterD));
                    }

                }
            }
        }
    }

    /*水分和干物质处理*/
    private void balanceWaterFromDryMatter(boolean hasFocus){
        if(hasFocus){
            if(!StringUtils.isEmpty(water.getText().toString())){
                String sf = water.getText().toString();
                double dm = Double.parseDouble(sf);
                if(dm>100.00){
                    toast("水分最大值为100");
                    return ;
                }else{
                    dryMatter.setText(String.valueOf(100-dm));
                    water.setText(String.valueOf(dm));
                }
            }
        }else{
            String sf = water.getText().toString();
            String drmatter = dryMatter.getText().toString();
            // With only one field filled, the other is filled as 100 minus it; with both blank,
            // nothing changes.
            if(sf.isEmpty() || drmatter.isEmpty()){
                if(!sf.isEmpty()){
                    double ddd = Double.parseDouble(sf);
                    if(ddd>100.00){
                        toast("水分最大值为100");
                        return ;
                    }else{
                        double dmat = 100-ddd;
                        dryMatter.setText(String.valueOf(dmat));
                        water.setText(String.valueOf(ddd));
                    }

                }else if(!drmatter.isEmpty()){
                    double wate = Double.parseDouble(drmatter);
                    if(wate>100.00){
                        toast("干物质最大值为100");
                        return ;
                    }else{
                        double dmat = 100-wate;
                        dryMatter.setText(String.valueOf(wate));
                        water.setText(String.valueOf(dmat));
                    }
                }
            }else{
                double waterD = Double.parseDouble(sf);
                double drymatd = Double.parseDouble(drmatter);
                if(waterD+drymatd != 100.00){
                    if(waterD>100.00){
                        toast("水分最大值为100");
                        return;
                    }else{
                        double qq = 100-drymatd;
                        dryMatter.setText(String.valueOf(drymatd));
                        water.setText(String.valueOf(qq));
                    }

                }
            }
        }
    }

    /**
     * Lists barGroupNames in their stored order, with select mode 1, and hands the choice to a
     * listener built around this activity.
     */
    public void showBarPicker(int height, String title){
        new PickerDialog.Builder(this,height)
                .setTitle(title)
                .setList(barGroupNames)
                .setSelectMode(1)
                .setListener(new PennsylvaniaSettingListener(this))
                .show();
    }

}
