/*
 * Runs a cattle-record screen: cow numbers and employee names are read from the local xUtils
 * database into an autocomplete and pickers, and scans or ear-tag events go through the
 * CattleScanHelper singleton. That helper shares the activity's testBeans list and adapter, and
 * reports a matched cow back through onCowFound, which fills info_layout. Two server calls run
 * asynchronously: fetchDiseases through OkHttp and fetchCattleRecords through RequestManager, each
 * handing its response to a separate callback class. The EventBus registration made in initData is
 * released in onDestroy.
 */
package com.solvelin.newhope.ui.activity.shouyi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.support.PickerUtils;
import app.net.config.ServerConfig;
import app.ui.adapter.TestListAdapter;
import app.net.http.RequestManager;
import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class Disease extends MyActivity
implements CattleScanHelper.OnCowFoundListener{

    @SuppressLint("HandlerLeak")
    Handler handler = new DiseaseMessageHandler(this);
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    @BindView(R.id.sb_setting_dzpeople)
    SettingBar sb_setting_dzpeople;
    @BindView(R.id.sb_setting_zrns)
    SettingBar sb_setting_zrns;
    @BindView(R.id.sb_setting_sfqc)
    SettingBar sb_setting_sfqc;
    @BindView(R.id.sb_setting_people)
    SettingBar sb_setting_people;
    @BindView(R.id.sb_setting_jfr)
    SettingBar sb_setting_jfr;
    @BindView(R.id.sb_setting_time)
    SettingBar sb_setting_time;
    @BindView(R.id.info_layout)
    InfoView info_layout;
    @BindView(R.id.cattle_num)
    TextView cattle_num;
    @BindView(R.id.jibing)
    AutoCompleteTextView jibing;
    /**
     * Assigned only in initView from the application's database config; loadDropdownData, the scan
     * helper and handleEvent all read it.
     */
    DbManager db = null;
    List<String> employeeNames = new ArrayList<>();
    private List<TestBean> testBeans;
    TestListAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    public DropdownAdapter<String> stringAdapter;
    public List<String> jibingItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disease;
    }

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Read only by the sb_setting_zrns click; it stays empty until something outside this class
     * adds entries to it.
     */
    List<String> selectedCattle = new ArrayList<>();

    @Override
    protected void initData() {
        testBeans = new ArrayList<>();
        // The adapter wraps testBeans itself rather than a copy, so entries the scan helper adds
        // to that list show up after a refresh.
        adapter = new TestListAdapter(this, testBeans);
         mRecyclerView.setAdapter(adapter);
        sb_setting_people.setRightText(PickerUtils.getCurrentDate());
        adapter.refresh();

        // Runs after the adapter is attached so the scan helper receives a live adapter, and it
        // uses the db assigned in initView.
        loadDropdownData();
        initDataBinding();

        // Paired with the unregister in onDestroy; without it, handleEvent would never receive
        // ear-tag events.
        EventBus.getDefault().register(this);
    }

    private void initDataBinding() {
        // Passes this activity twice, once as the context and once as the OnCowFoundListener that
        // receives onCowFound.
        CattleScanHelper.getInstance().setupListeners(this,adapter,testBeans,btn_login_commit,cattle_num,
                regexEditText,db,this);
    }

    void fetchDiseases(String disease)  {
        OkHttpClient client = new OkHttpClient();
        // The disease text is concatenated into the query string as given, and host and path come
        // from two separate ServerConfig instances.
        String url = new ServerConfig().getHost() + new ServerConfig().getPath() + "/tCowDisease/getDiserses?disease="+disease;

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .build();
        // enqueue returns at once; the response arrives later in DiseaseResponseCallback on an
        // OkHttp worker thread, not on the UI thread.
        client.newCall(request).enqueue(new DiseaseResponseCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier event) {
        // MAIN thread mode lets the helper update the adapter and views directly; it gets the same
        // list, adapter and listener that initDataBinding supplies.
        CattleScanHelper.getInstance().onEarTagEvent(event,db, testBeans, this, regexEditText, adapter, cattle_num,this);
    }

    @Override
    protected void initView() {
        DiseaseFlexLayoutManager flexboxLayoutManager =
                new DiseaseFlexLayoutManager(this, this,
                        0, 1);
        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        // Must happen before loadDropdownData runs; if db is still null there, each query throws
        // and the try blocks only print the trace.
        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        // These six ids are the ones onClick switches on; any other id falls through to the
        // default branch.
        setOnClickListener(new int[]{R.id.sb_setting_dzpeople,R.id.sb_setting_zrns,  R.id.sb_setting_sfqc, R.id.sb_setting_people, R.id.sb_setting_jfr,R.id.disease_save_btn});
        jibing.addTextChangedListener(new DiseaseTextWatcher(this));
        // The list starts with a single empty string, so it is never empty even before any data
        // arrives.
        jibingItems =new ArrayList<>();
        jibingItems.add("");
    }

    /**
     * Static, so every instance of this activity shares the array, and each load replaces it.
     */
    private static String[] cowNums;

    public void loadDropdownData() {
        try {
            List<CowRecordModel> cowRecordModels = db.findAll(CowRecordModel.class);
            // Sized to the record count, so an empty table yields an empty array and an
            // autocomplete with no suggestions.
            cowNums = new String[cowRecordModels.size()];
            for (int i = 0; i < cowRecordModels.size(); i++) {
                cowNums[i] = cowRecordModels.get(i).getCownum();
            }
            DropdownAdapter<String> adapter = new DropdownAdapter<>(this,android.R.layout.simple_dropdown_item_1line, cowNums);
            regexEditText.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in a separate try so a failed cow lookup does not stop the employee names from
        // loading.
        try {
            // Only employees whose post column equals "13" are used; their names are appended
            // without clearing, and both the sfqc and jfr pickers read this list.
            List<TMobilePubEmployees> tMobilePubEmployees = db.selector(TMobilePubEmployees.class).where("post", "=", "13").findAll();
            for (int i = 0; i < tMobilePubEmployees.size(); i++) {
                employeeNames.add(tMobilePubEmployees.get(i).getEname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_setting_people:
                // The picker writes the chosen date back into the same bar that initData first set
                // to today's date.
                PickerUtils.showDatePicker(this, sb_setting_people);
                break;
            case R.id.disease_save_btn://保存
                // Saving only shows a toast; nothing is written to the database or sent to the
                // server.
                toast("保存");
                break;
            case R.id.sb_setting_dzpeople:
                // A fixed list of six options is rebuilt on every click.
                List<String> sb_setting_dzpeoples = new ArrayList<>();
                sb_setting_dzpeoples.add("带出");
                sb_setting_dzpeoples.add("药品名称");
                sb_setting_dzpeoples.add("编号");
                sb_setting_dzpeoples.add("单位");
                sb_setting_dzpeoples.add("数量");
                sb_setting_dzpeoples.add("用药日期");
                PickerUtils.showOptionPicker(this,sb_setting_dzpeople,sb_setting_dzpeoples);
                break;
            case R.id.sb_setting_zrns:
                // Nothing loaded yet: request the barn list for the current user first
                if(selectedCattle.size() <= 0) {
                    TSysMobileUser user =
                            ((MyApplication) getApplication()).getCurrentUser();
                    // The user's department value becomes the request's fdCattleId. While
                    // selectedCattle stays empty, every click sends a new request instead of
                    // opening the picker.
                    fetchCattleRecords(user.getUserdepart(), user.getUserid());
                    return;
                };
                // Lists of 15 or fewer barns get 0, more get AppConstants.DIALOG_HEIGHT.
                int height = getDialogHeight(selectedCattle);
                PickerUtils.showOptionPicker(this,sb_setting_zrns,selectedCattle,"请选择牛舍",height);
                break;
            case R.id.sb_setting_sfqc:
                PickerUtils.showOptionPicker(this,sb_setting_sfqc,employeeNames);
                break;
            case R.id.sb_setting_jfr:
                PickerUtils.showOptionPicker(this,sb_setting_jfr,employeeNames);
                break;
            default:
                break;
        }
    }

    // Lists with more than 15 entries get the configured height, shorter ones none
    public int getDialogHeight(List<String> strings) {
        // For example, 16 entries return DIALOG_HEIGHT and exactly 15 return 0.
        if(strings.size() > 15) {
            return AppConstants.DIALOG_HEIGHT;
        }
        return 0;
    }

    public void fetchCattleRecords(String cowBarnNumber, String userId)  {
        PubBarMessRequest barMessRequest =
                new PubBarMessRequest()
                .setUserId(userId)
                .setFdCattleId(cowBarnNumber);

        // The request runs asynchronously, and its result is handled by DiseaseBarLoadCallback,
        // which is given this activity twice.
        RequestManager
                .get(getActivity())
                .api(barMessRequest)
                .request(new DiseaseBarLoadCallback(this,this));
    }

    @Override
    public void onCowFound(CowRecordModel cowRecord,String cattleGroupNumber) {
        // Several of the fields read here are never placed in the layout; only the values passed
        // to addRow are shown.
        String fdcattleid = cowRecord.getFdcattleid();
        String optHerd = cowRecord.getFdCowId();
        String wid = cowRecord.getWid();
        String bargroup = cowRecord.getBargroup();
        String lactation = cowRecord.getLactation();
        String birthDay = Util.formatDate(cowRecord.getBirthDay());
        String vegname = cowRecord.getVegname();
        String breedingdate = Util.formatDate(cowRecord.getBreedingdate());
        String gestationdate = Util.formatDate(cowRecord.getGestationdate());
        String abortiondate = Util.formatDate(cowRecord.getAbortiondate());
        String calvingdate = Util.formatDate(cowRecord.getCalvingdate());
        String ljpc = cowRecord.getLjpc();
        String afterBreedingCounts = cowRecord.getAfterBreedingCounts();
        String herdname = cowRecord.getHerdname();
        String monthage = cowRecord.getMonthage();
        String dayOfCow = cowRecord.getDayOfCow();
        info_layout.setVisibility(View.VISIBLE);
        // Clearing first means a second scanned cow replaces the earlier rows instead of adding to
        // them.
        info_layout.removeAllViews();
        // Only this first row passes the extra 0.15f argument; the other five rows use the
        // four-argument addRow.
        info_layout.addRow("管理号:",cattleGroupNumber,0.15f,"最近配种:",breedingdate);
        info_layout.addRow("牛舍编号:",bargroup,"累计配次:",ljpc);
        // Combines two fields into one cell, for example herd "A" and lactation "2" become "A /
        // 2".
        info_layout.addRow("牛群/胎次:",herdname +" / "+ lactation,"流产后配次:",afterBreedingCounts);
        info_layout.addRow("繁殖状态:",vegname,"最近妊检:",gestationdate);
        info_layout.addRow("出生日期:",birthDay,"最近流产:",abortiondate);
        // Shows month age with day age in parentheses, for example 14 and 420 become "14(420)".
        info_layout.addRow("月龄(日龄):",monthage + "("+ dayOfCow +")","最近产犊:",calvingdate);
    }
}
