/*
 * Records one feed sieve test: the share held on each of four sieve layers, plus humidity, dry
 * matter, cattle shed, shift, feed type, date and operator. initView opens the local database,
 * attaches watchers to the layer and dry-matter fields, and loads the employee, feed-type and
 * shift dictionaries into maps. The shed list comes from the server on the first tap of the shed
 * bar. submit validates the form and turns each chosen display name back into its code with a
 * reverse map search. It then posts a one-element JSON array under "parameters" while a wait
 * dialog is shown.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.BinzhouSieveSaveRequest;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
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

import org.xutils.DbManager;
import data.db.DatabaseFactory;
import app.support.PickerUtils;
import app.util.StringUtils;
import app.net.http.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class Pennsylvania_new extends MyActivity implements View.OnFocusChangeListener {
    // 牛群
    @BindView(R.id.ns)
    SettingBar groupBar;
    // 班次
    @BindView(R.id.bc)
    SettingBar oddClassBar;
    // 操作时间
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;
    /**
     * Optional field: submit does not validate it and stores an empty string when it is blank.
     */
    @BindView(R.id.sf)
    ClearEditText humidityEdit;
    /**
     * This and the next three edits hold the four layer shares; submit rejects the form if any of
     * them is empty.
     */
    @BindView(R.id.yc)
    ClearEditText levelOneEdit;
    @BindView(R.id.rc)
    ClearEditText levelTwoEdit;
    @BindView(R.id.shanc)
    ClearEditText shanc;
    @BindView(R.id.sc)
    ClearEditText levelFourEdit;
    @BindView(R.id.slzl)
    // 饲料种类
    SettingBar feedTypeBar;
    /**
     * Required by submit's validation before anything is sent.
     */
    @BindView(R.id.gwz)
    ClearEditText dryMatterEdit;
    @BindView(R.id.zzr)
    // 操作人
    SettingBar operatorBar;
    /**
     * Assigned in initView before loadDictionaries runs, since every dictionary query goes through
     * it.
     */
    DbManager db = null;
    /**
     * Display names for the operator picker, in query order; employeeMap keeps wid to name so
     * submit can recover the wid.
     */
    List<String> employeeNames = new ArrayList<>();

    /**
     * The shed bar opens the picker from this list only when it is non-empty; until then a tap
     * requests sheds from the server instead.
     */
    List<String> groupNames = new ArrayList<>();
    /**
     * Read by submit to turn the chosen shed name back into its key.
     */
    HashMap<String, String> groupMap = new HashMap<>();
    /**
     * Code (zdbm) to display name (zdmc); a duplicate code keeps the last row read.
     */
    private HashMap<String, String> feedTypeMap = new HashMap<>();
    private HashMap<String, String> oddClassMap = new HashMap<>();
    private HashMap<String, String> employeeMap= new HashMap<>();
    /**
     * One static Gson instance, shared by every instance of this activity.
     */
    private static Gson gson = new Gson();

    /**
     * Built with the no-argument constructor during activity construction, so posted tasks run on
     * that thread's looper.
     */
    Handler handler=new Handler();
    Runnable loadTask = new RemainingRatioUpdater(this);
    //属性私有
    private Runnable searchTask = new ThreeFieldRemainderUpdater(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pennsylvania_new;
    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.sb_setting_time,R.id.ns,R.id.zzr,R.id.slzl,R.id.bc
        ,R.id.pennsylvania_save_btn);
        // The date defaults to today until the date picker changes it.
        sb_setting_time.setRightText(PickerUtils.getCurrentDate());

        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // Each watcher gets this activity, so it can reach the fields and methods here.
        dryMatterEdit.addTextChangedListener(new DryMatterTextWatcher(this));

        levelOneEdit.addTextChangedListener(new LevelOneTextWatcher(this));

        levelTwoEdit.addTextChangedListener(new LevelTwoTextWatcher(this));

        shanc.addTextChangedListener(new LevelThreeTextWatcher(this));

        levelFourEdit.addTextChangedListener(new LevelFourTextWatcher(this));

        // Must follow the db assignment above; otherwise every query throws, the exception is
        // swallowed, and all pickers stay empty.
        loadDictionaries();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    /**
     * 启动 定时任务
     */
    public void scheduleSearch(){

        String levelOneString = this.levelOneEdit.getText().toString();
        String levelTwoString = this.levelTwoEdit.getText().toString();
        String levelThreeString = this.shanc.getText().toString();
        // The task is scheduled only when the first three layers all have text; the fourth layer
        // does not matter here.
        if (!(StringUtils.isEmpty(levelOneString)||StringUtils.isEmpty(levelTwoString)
                ||StringUtils.isEmpty(levelThreeString))){
            // 停止 任务
            if (this.searchTask!=null){
                this.handler.removeCallbacks(this.searchTask);
            }
            // Removing the pending task first gives a debounce: typing "2" then "5" within 800 ms
            // cancels the first post, so the task runs once, 800 ms after the last edit.
            this.handler.postDelayed(this.searchTask,800);
        }
    }



    // 加载字典
    public void loadDictionaries(){

        try {
            // Only employees whose post column equals "14" are loaded; on any error the method
            // silently moves on to the next dictionary.
            List<TMobilePubEmployees> wids=db.selector(TMobilePubEmployees.class).where("post","=","14").findAll();
            for (int i=0;i<wids.size();i++){
                this.employeeNames.add(wids.get(i).getEname());
                this.employeeMap.put(wids.get(i).getWid(), wids.get(i).getEname());
            }
        }catch (Exception e){

        }


        // 饲料种类
        try {
            // Feed-type entries are the dictionary rows with category "slzl".
            List<TSysCodeSaveData> tSysCodeSaveDaos
                    = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "slzl").findAll();
            String shortName = "";
            String Name = "";
            for (TSysCodeSaveData s:tSysCodeSaveDaos) {
                Name = s.getZdmc();
                shortName = s.getZdbm();
                this.feedTypeMap.put(shortName,Name);
            }
        }catch (Exception e){

        }

        // 班次
        try {
            // Shift entries are the rows with category "flight", loaded the same way.
            List<TSysCodeSaveData> tSysCodeSaveDaos
                    = db.selector(TSysCodeSaveData.class).where("zdlb", "=", "flight").findAll();
            String shortName = "";
            String Name = "";
            //把字典保存下来
            for (TSysCodeSaveData s:tSysCodeSaveDaos) {
                Name = s.getZdmc();
                shortName = s.getZdbm();
                this.oddClassMap.put(shortName,Name);
            }




        }catch (Exception e){

        }
    }

    // 提交 保存数据
    public void submit(){

        // Holds at most one model; it stays empty only if building the model below throws.
        List<tFeedBinzhouSieveModel> tFeedBinZhouSieveList = new ArrayList<>();
        tFeedBinzhouSieveModel tFeedBinZhouSieve = null;





        // 获取输入面板上的数据

        String humidity = this.humidityEdit.getText().toString();
        String levelFirst = this.levelOneEdit.getText().toString();
        String levelSec = this.levelTwoEdit.getText().toString();
        String levelThirth = this.shanc.getText().toString();

        String levelForth = this.levelFourEdit.getText().toString();
        String dryMatter = this.dryMatterEdit.getText().toString();

        // If there is no current user, the call at the start of the try below throws; the catch
        // swallows it, the list stays empty, and the "no matching cattle" toast is shown.
        TSysMobileUser user = ((MyApplication) getApplication()).getCurrentUser();

        String s_barGroup = this.groupBar.getRightText().toString();
        String s_humidity = humidity;
        String s_levelFirst = levelFirst;
        String s_levelSec = levelSec;
        String s_levelThirth = levelThirth;
        String s_levelForth = levelForth;

        // 班次 下拉
        String s_oddClasses = this.oddClassBar.getRightText().toString();

        String s_feedType = this.feedTypeBar.getRightText().toString();
        String s_makeDate = this.sb_setting_time.getRightText().toString();
        String s_operateDate = PickerUtils.getCurrentTime();
        String s_operater  = this.operatorBar.getRightText().toString();


        // The checks run in this order and stop at the first failure with a toast; shift and
        // humidity are never checked.
        if (StringUtils.isEmpty(s_levelFirst)){
            toast("一层占比不能为空");
            return;
        }
        if (StringUtils.isEmpty(s_levelSec)){
            toast("二层占比不能为空");
            return;
        }

        if (StringUtils.isEmpty(s_levelThirth)){
            toast("三层占比不能为空");
            return;
        }

        if (StringUtils.isEmpty(s_levelForth)){
            toast("四层占比不能为空");
            return;
        }
        if (StringUtils.isEmpty(s_barGroup)){
            toast("牛舍不能为空");
            return;
        }



        if (StringUtils.isEmpty(s_feedType)){
            toast("饲料种类不能为空");
            return;
        }
        if (StringUtils.isEmpty(dryMatter)){
            toast("干物质不能为空");
            return;
        }
        if (StringUtils.isEmpty(s_operater)){
            toast("登记人不能为空");
            return;
        }


        // 查询登记人对应key
        String wid = "";
        // Reverse lookup by display name: with duplicate names the last match in HashMap order
        // wins, and with no match wid stays "".
        for ( Map.Entry<String, String> entry: this.employeeMap.entrySet()) {
            if (entry.getValue().equals(s_operater)){
                wid = entry.getKey();
            }
        }

        try {
            tFeedBinZhouSieve = new tFeedBinzhouSieveModel();
            tFeedBinZhouSieve.setFdCattleId(user.getUserdepart());//String
            //bar


            for ( Map.Entry<String, String> entry: this.groupMap.entrySet()) {
                if (entry.getValue().equals(s_barGroup)){
                    tFeedBinZhouSieve.setBarGroup(entry.getKey().toString());//String
                }
            }



            // An empty humidity is sent explicitly as "" instead of being left unset.
            if(!StringUtils.isEmpty(s_humidity)){
                tFeedBinZhouSieve.setHumidity(humidity);//String
            }else {
                // 设置空字符串
                tFeedBinZhouSieve.setHumidity("");//String

            }

            tFeedBinZhouSieve.setLevelFirst(s_levelFirst);//String
            tFeedBinZhouSieve.setLevelSec(s_levelSec);//String
            tFeedBinZhouSieve.setLevelThirth(s_levelThirth);//String
            tFeedBinZhouSieve.setLevelForth(s_levelForth);//String

            // 查询班次对应的key值

            for ( Map.Entry<String, String> entry: this.oddClassMap.entrySet()) {
                if (entry.getValue().equals(s_oddClasses)){
                        tFeedBinZhouSieve.setOddClasses(entry.getKey().toString());//String
                }
            }

            // 饲料种类查找对应Key值
            for ( Map.Entry<String, String> entry: this.feedTypeMap.entrySet()) {
                if (entry.getValue().equals(s_feedType)){
                    tFeedBinZhouSieve.setFeedType(entry.getKey().toString());//String
                }
            }
            // makeDate is the date the user picked; operateDate is taken as the current time when
            // submit runs.
            tFeedBinZhouSieve.setMakeDate(s_makeDate);
            tFeedBinZhouSieve.setOperateDate(s_operateDate);
            // 需要对应的id值
            tFeedBinZhouSieve.setOperater(wid);//String

            tFeedBinZhouSieveList.add(tFeedBinZhouSieve);
        } catch (Exception e) {

        }

        if (tFeedBinZhouSieveList.size() > 0) {

            // Gson writes the list as a JSON string, which is parsed back into a JSONArray; if
            // parsing fails, null is stored under "parameters".
            String parm = gson.toJson(tFeedBinZhouSieveList);
            Map<String, JSONArray> params_pc = new HashMap<String, JSONArray>();
            JSONArray jsonArray = null;
            try {
                 jsonArray = new JSONArray(parm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params_pc.put("parameters", jsonArray);

            upload(params_pc, user.getUserid());

        } else {
            this.toast("没有符合的牛只");
        }
    }

    /**
     * Lists of 15 or fewer give 0, otherwise AppConstants.DIALOG_HEIGHT; showChoiceDialog
     * passes this straight to the picker as its height.
     */
    public int getDialogHeight(List<String> list){
        if (list.size() > 15) {
            return AppConstants.DIALOG_HEIGHT;
        }
        return 0;
    }

    /**
     *  上传数据
     *
     * @param params 请求参数
     * @param userid 用户id
     */
    void upload(Map<String, JSONArray> params ,String userid) {
        // The dialog is shown before the request and handed to the callback, which is given it to
        // dismiss.
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();

        // 上传请求
        RequestManager.post(getActivity()).api(
                new BinzhouSieveSaveRequest(userid).setList(params)
        ).request(new DismissingNewRequestCallback(this, this, dialog));

    }

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_time:
                PickerUtils.showDatePicker(this,this.sb_setting_time);
                break;
            case R.id.ns:
                // Sheds are loaded lazily: the first tap only starts the request, and the picker
                // can open once groupNames has entries.
                if (this.groupNames.size()>0){
                    showChoiceDialog(getDialogHeight(this.groupNames),"请选择牛舍");
                }else {
                    TSysMobileUser user = ((MyApplication) (this.getApplication())).getCurrentUser();
                    requestData(user.getUserdepart(), user.getUserid());
                }
                break;
            case R.id.zzr:
                PickerUtils.showOptionPicker(this, this.operatorBar, this.employeeNames);
                break;
            case R.id.slzl:
                // The options are rebuilt on every tap from the map values, in HashMap iteration
                // order, which is not sorted.
                List<String> ss = new ArrayList<>();
                String key ;
                for (Map.Entry<String,String> entry: feedTypeMap.entrySet()){
                    key = entry.getKey();
                    ss.add(entry.getValue());
                }
                PickerUtils.showOptionPicker(this, this.feedTypeBar, ss);
                break;
            case R.id.bc:
                List<String> ss1 = new ArrayList<>();
                String key1 ;
                // Same as the feed-type case, but built from the shift dictionary.
                for (Map.Entry<String,String> entry: this.oddClassMap.entrySet()){
                    key1 = entry.getKey();
                    ss1.add(entry.getValue());
                }
                PickerUtils.showOptionPicker(this, this.oddClassBar, ss1);
                break;
            case R.id.pennsylvania_save_btn:
                // 提交表单
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 请求数据
     *
     * @param fdCattleId 场区
     */
    public void requestData(String fdCattleId,String userid) {

        // A GET request scoped by the user's department and user id; the result goes to
        // NewBarGroupLoadCallback, which is given this activity.
        RequestManager.get(getActivity())
                .api(new PubBarMessRequest()
                    .setUserId(userid)
                    .setFdCattleId(fdCattleId)
        ).request(new NewBarGroupLoadCallback(Pennsylvania_new.this, this));

    }


    /**
     * 条件选择弹窗
     */
    public void showChoiceDialog(int height, String titleText) {
        // Always lists groupNames, whatever the title, with select mode 1; a height of 0 comes
        // from getDialogHeight for short lists.
        new PickerDialog.Builder(this, height)
                .setTitle(titleText)

                .setList(groupNames)
                .setSelectMode(1)
                .setListener(new PennsylvaniaNewSettingListener(this))
                .show();
    }

}
