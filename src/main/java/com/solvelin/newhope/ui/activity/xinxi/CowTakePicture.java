/*
 * Lets the user pick a front photo and at least one side photo for a single cow, upload them, and
 * attach them to that cow's stored record. Tags typed in or received as ear-tag events are handed
 * to CattleScanHelper, along with tagList, the adapter and this activity as cow-found listener,
 * and onCowFound shows the cow's details. Saving runs checkAndSubmit, which uploads the front
 * photo. PictureUploadHandler then steps through codes 0, 1 and 2, filling photoUrls and uploading
 * the remaining chosen photos in turn. The last step calls uploadPhotos, which builds the update
 * from photoUrls and the cow's wid and posts it.
 */
package com.solvelin.newhope.ui.activity.xinxi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.app.util.FilePathHelper;
import app.util.StringUtils;

import butterknife.BindView;

import app.ui.adapter.TestListAdapter;

import app.net.http.RequestManager;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.http.request.CowPhotoUpdateRequest;
import com.solvelin.newhope.http.request.MaterialUploadRequest;
import com.solvelin.newhope.other.CattleScanHelper;
import com.solvelin.newhope.other.DropdownAdapter;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.activity.ImageActivity;
import com.solvelin.newhope.ui.activity.PhotoActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.EventBusCarrier;
import com.solvelin.newhope.ui.bean.TMobilePubEmployees;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TestBean;
import com.solvelin.newhope.ui.bean.updatePhotoByWidModel;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.InfoView;
import com.hjq.widget.layout.SettingBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class CowTakePicture extends MyActivity implements CattleScanHelper.OnCowFoundListener {


    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;


    @BindView(R.id.btn_login_commit)
    AppCompatTextView btn_login_commit;
    /**
     * Opened in initView from the application's database config. It is used by loadSuggestions,
     * checkAndSubmit and uploadPhotos, and passed to CattleScanHelper.
     */
    DbManager database=null;
    // 自动完成文本框
    @BindView(R.id.et_password_forget_cownum)
    AutoCompleteTextView regexEditText;
    // 选项列表
    List<TestBean> tagList;
    /**
     * Adapter over tagList for mRecyclerView, created in initData and shared with
     * CattleScanHelper.
     */
    TestListAdapter adapter;
    //匹配的项
    private static String[] cowNumArray;
    // 员工名称数组
    List<String> employeeNames = new ArrayList<>();
    // 日期格式
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Keys 0, 1 and 2 hold the front, side and other results stored by PictureUploadHandler, and
     * uploadPhotos turns them into photoMid, photoLeft and photoRight.
     */
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, String> photoUrls = new HashMap<>();

    /**
     * Management number of the cow matched in checkAndSubmit, reused for the side and other
     * uploads so the whole chain stays on one cow.
     */
    String cowNum = "";

    @Override
    @SingleClick
    public void onClick(View view) {
        // A slot with no chosen photo opens the picker, and a filled slot opens its photo in
        // ImageActivity. The setting bars below always open the picker, which is how a chosen
        // photo gets replaced.
        if (view.getId() == R.id.iv_test_circle) {
            if (frontPhotoPath==null||"".equals(frontPhotoPath)){
                openPhotoPicker(iv_test_circle);
            }else {
                ImageActivity.startSingle(getActivity(), frontPhotoPath);
            }
        } else if (view.getId() == R.id.iv_test_zc) {
            if (sidePhotoPath==null||"".equals(sidePhotoPath)){
                openPhotoPicker(iv_test_zc);
            }else {
                ImageActivity.startSingle(getActivity(), sidePhotoPath);
            }
        }else if (view.getId() == R.id.iv_test_yc) {
            if (otherPhotoPath==null||"".equals(otherPhotoPath)){
                openPhotoPicker(iv_test_yc);
            }else {
                ImageActivity.startSingle(getActivity(), otherPhotoPath);
            }
        } else if (view.getId() == R.id.fl_person_data_headzm) {
            openPhotoPicker(iv_test_circle);
        } else if (view.getId() == R.id.fl_person_data_headzc) {
            openPhotoPicker(iv_test_zc);
        } else if (view.getId() == R.id.fl_person_data_headyc) {
            openPhotoPicker(iv_test_yc);
        } else if (view.getId() == R.id.cow_picture_save_btn) {
            checkAndSubmit();
        }
    }

    // 牛只信息布局
    @BindView(R.id.info_layout)
    InfoView info_layout;

    @BindView(R.id.fl_person_data_headzm)
    SettingBar fl_person_data_headzm;

    @BindView(R.id.fl_person_data_headzc)
    SettingBar fl_person_data_headzc;

    @BindView(R.id.fl_person_data_headyc)
    SettingBar fl_person_data_headyc;

    @BindView(R.id.iv_test_circle)
    AppCompatImageView iv_test_circle;

    @BindView(R.id.iv_test_zc)
    AppCompatImageView iv_test_zc;

    @BindView(R.id.iv_test_yc)
    AppCompatImageView iv_test_yc;
   /**
    * Local paths set by PhotoSelectListener, empty until chosen. checkAndSubmit needs the front
    * path and at least one of the other two, and PictureUploadHandler skips an empty one.
    */
   String frontPhotoPath = "";
   String sidePhotoPath = "";
   String otherPhotoPath = "";
    MyApplication app;
    TSysMobileUser user = null;

    /**
     * Runs the upload chain; PictureUploadHandler also posts its skip steps to this same handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PictureUploadHandler(this);

    public void uploadPhotos() {


        List<updatePhotoByWidModel> updatePhotoByWidModels = new ArrayList<>();

        updatePhotoByWidModel updatePhotoByWidModel = new updatePhotoByWidModel();

        // Iteration order does not matter because each key feeds its own setter, and an empty
        // value leaves its field unset. For example, front and other chosen with side skipped
        // gives photoMid and photoRight but no photoLeft.
        for (Map.Entry<Integer, String> entry : photoUrls.entrySet()) {
            if (entry.getKey() == 0) {
                if (!entry.getValue().isEmpty()){
                    updatePhotoByWidModel.setPhotoMid(entry.getValue());
                }

            }

            if (entry.getKey() == 1) {
                if (!entry.getValue().isEmpty()){
                    updatePhotoByWidModel.setPhotoLeft(entry.getValue());
                }
            }

            if (entry.getKey() == 2) {
                if (!entry.getValue().isEmpty()) {
                    updatePhotoByWidModel.setPhotoRight(entry.getValue());
                }
            }

        }

        // Only the first tag with a stored record is used, so the model is added at most once. Any
        // exception here leaves the list empty and leads to the "no matching cow" message.
        try {
            for (TestBean bean : tagList) {
                List<CowRecordModel> wids = database
                        .selector(CowRecordModel.class)
                        .where("cownum", "=", bean.getTagId())
                        .findAll();
                if (wids != null && !wids.isEmpty()) {
                    updatePhotoByWidModel.setWid(wids.get(0).getWid());
                    updatePhotoByWidModels.add(updatePhotoByWidModel);
                    break;
                }
            }


        } catch (Exception ignored) {

        }
        if (updatePhotoByWidModels.size()>0){


            // The list is serialized with Gson and reparsed into an org.json array, because the
            // request body is a map of JSONArray under the parameters key.
            String jsonStr = gson.toJson(updatePhotoByWidModels);

            Map<String, JSONArray> bodyParam = new HashMap<>();
            JSONArray jsonObj = null;

            try {
                jsonObj = new JSONArray(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bodyParam.put("parameters", jsonObj);
            // Sent with the id of the user cached in initData.
            uploadPhotoParams(bodyParam, user.getUserid());
        }else {
            toast("没有符合的牛只");
        }


    }

    // 构建gson对象
    private static Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cow_take_picture;
    }

    @Override
    protected void initView() {
        // 横向排列，自动换行
        PictureFlexLayoutManager flexboxLayoutManager = new PictureFlexLayoutManager(
                this,
                this,
                0,
                1
        );

        mRecyclerView.setLayoutManager(flexboxLayoutManager);
        // 绑定事件
        setOnClickListener(
                R.id.iv_test_circle,
                R.id.iv_test_zc,
                R.id.iv_test_yc,
                R.id.fl_person_data_headzm,
                R.id.fl_person_data_headzc,
                R.id.fl_person_data_headyc,
                R.id.cow_picture_save_btn
        );

        // 初始化数据库
        database = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        Util.setDigitsOnlyInput(regexEditText);
    }

    /**
     * Fills the cow-number dropdown and the employee name list from the local database. Each
     * lookup has its own try block, so one failing does not stop the other, and failures are
     * silent.
     */
    public void loadSuggestions() {
        // 加载匹配的牛只号

        try {
            List<CowRecordModel> cowRecordModels=database.findAll(CowRecordModel.class);
            // Index i holds the cownum of record i; with no stored records the dropdown has no
            // entries.
            cowNumArray=new String[cowRecordModels.size()];

            for (int i = 0; i < cowRecordModels.size(); i++) {
                cowNumArray[i]=cowRecordModels.get(i).getCownum();
            }

            // 加载适配器
            DropdownAdapter<String> adapter = new DropdownAdapter<>(
                    this,
                    android.R.layout.simple_dropdown_item_1line,
                    cowNumArray
            );
            regexEditText.setAdapter(adapter);
        } catch (Exception ignored) {}



        // 加载员工
        try {
            // Only employees whose post column equals "1" are kept, and their names are appended
            // to employeeNames.
            List<TMobilePubEmployees> tMobilePubEmployees = database
                    .selector(TMobilePubEmployees.class)
                    .where("post", "=", "1")
                    .findAll();

            for (int i = 0; i < tMobilePubEmployees.size(); i++) {
                employeeNames.add(tMobilePubEmployees.get(i).getEname());
            }
        } catch (Exception ignored) {}

    }

    @Override
    protected void initData() {
        // 创建列表
        tagList = new ArrayList<>();
        // tagList and the adapter are created before CattleScanHelper and handleEvent can use
        // them.
        adapter = new TestListAdapter(this, tagList);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadSuggestions();
        // 设置手动输入监听
        CattleScanHelper.getInstance().setupManualListeners(
                this, adapter, tagList, btn_login_commit,
                regexEditText, database, "只能单只牛只拍照",this);


        app = (MyApplication) getApplication();
        // Cached here; uploadPhotos reads its user id for the update request.
        user = app.getCurrentUser();

        // Paired with the unregister in onDestroy, so handleEvent only receives events in between.
        EventBus.getDefault().register(this);
        // 加载默认图片
        GlideHelper.with(getActivity())
                .load(R.drawable.nzzm)
                .placeholder(R.drawable.nzzm)
                .error(R.drawable.nzzm)
                .into(iv_test_circle);

        GlideHelper.with(getActivity())
                .load(R.drawable.nzzum)
                .placeholder(R.drawable.nzzum)
                .error(R.drawable.nzzum)
                .into(iv_test_zc);

        GlideHelper.with(getActivity())
                .load(R.drawable.nzym)
                .placeholder(R.drawable.nzym)
                .error(R.drawable.nzym)
                .into(iv_test_yc);

    }
    // 校验并提交
    void checkAndSubmit() {
        TSysMobileUser sysMobileUser = ((MyApplication) getApplication()).getCurrentUser();
        List<TestBean> list = tagList;
        // Checks stop at the first failure with a toast, in this order: front photo, then any side
        // photo, then at least one tag.
        if ( StringUtils.isEmpty(frontPhotoPath)) {
            toast("正面照片不能为空");
            return;
        }

        if (StringUtils.isEmpty(sidePhotoPath) && StringUtils.isEmpty(otherPhotoPath)) {
            toast("请选择一张侧面照片");
            return;
        }


        if (list.size()<1){
            toast("没有符合的牛只");
            return;
        }

        // The first tag with a stored record wins: its cownum is kept in cowNum and the front
        // photo is uploaded with code 0, which starts PictureUploadHandler's sequence. If no tag
        // matches or the query throws, nothing is uploaded and no message appears.
        try {
            for (TestBean bean : list) {
                List<CowRecordModel> wids = database
                        .selector(CowRecordModel.class)
                        .where("cownum", "=", bean.getTagId())
                        .findAll();
                if (wids != null && !wids.isEmpty()) {
                    this.cowNum = wids.get(0).getCownum();
                    uploadImage(frontPhotoPath, 0, sysMobileUser.getUserdepart(),wids.get(0).getCownum());
                    return;
                }
            }

        } catch (Exception ignored) {

        }
    }
    /**
     * Runs on the main thread and hands each event, the database and this screen's list, input and
     * adapter to CattleScanHelper, with this activity as cow-found listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        CattleScanHelper.getInstance().onEarTagEventQuiet(carrier, database, tagList, this, regexEditText, adapter,this);
    }

    /**
     * PhotoSelectListener writes the chosen path into the field that matches imageView and
     * previews it there.
     */
    public void openPhotoPicker(ImageView imageView) {
        PhotoActivity.start(this, new PhotoSelectListener(this, imageView));
    }

    /**
     * actionCode 0, 1 or 2 goes to SendMessageCallback and matches the message codes
     * PictureUploadHandler handles. dep is sent as the cattle id and condId as the cow number.
     */
    void uploadImage(String pathname, Integer actionCode, String dep, String condId) {
        final BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();

       // The stored path is resolved to an absolute one before the File is built.
       String path=FilePathHelper.getAbsolutePath(pathname);
        RequestManager manager = RequestManager.post(getActivity());

        manager.api(
                new MaterialUploadRequest()
                        .setFdCattleId(dep)
                        .setCownum(condId)
                        .setFile(new File(path))
                        .setTitle("测试")
        ).request(
                new SendMessageCallback(
                        this,
                        this,
                        actionCode,
                        dialog
                )
        );

        postDelayed(dialog::dismiss, 0);
    }

    void uploadPhotoParams(Map<String, JSONArray> body, String id) {

        // Shows a wait dialog and hands it to CowStatusCallback along with the update request for
        // the given user id.
        final BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_upload))
                .show();

        RequestManager manager = RequestManager.post(getActivity());
        manager.api(
                new CowPhotoUpdateRequest(id)
                        .setTCowInfo(body)
        ).request(
                new CowStatusCallback(
                        this,
                        this,
                        dialog
                )
        );
    }

    // EventBus解绑
    @Override
    protected void onDestroy() {
        // Without this call EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    // 牛只信息回调
    @Override
    public void onCowFound(CowRecordModel cow, String cowNum) {
        // Dates go through Util.formatDate; other values are shown as the record stores them.
        String fdCattleId = cow.getFdcattleid();
        String fdCowId = cow.getFdCowId();
        String wid = cow.getWid();
        String dny = cow.getBargroup();
        String framingNum = cow.getLactation();
        String dateOfBirth = Util.formatDate(cow.getBirthDay());
        String vegName = cow.getVegname();
        String lastFrameDate = Util.formatDate(cow.getBreedingdate());
        String lastCheckPregnancyDate = Util.formatDate(cow.getGestationdate());
        String lastAbortionDate = Util.formatDate(cow.getAbortiondate());
        String lastBirthDate = Util.formatDate(cow.getCalvingdate());
        String lastMilkDate = Util.formatDate(cow.getDaymilkdate());
        String daysAfterBirth = cow.getChts();
        String cattleGroup = cow.getHerdname();
        String age = cow.getMonthage();
        String ageInDays = cow.getDayOfCow();

        info_layout.setVisibility(View.VISIBLE);
        // Cleared first so rows from a previously found cow do not pile up.
        info_layout.removeAllViews();
        info_layout.addRow("管理号:", cowNum, 0.15f, "最近配种:", lastFrameDate);
        info_layout.addRow("牛舍编号:", dny, "最近妊检:", lastCheckPregnancyDate);
        // Herd and lactation share one cell, for example "A / 3", and the last row shows month age
        // with day age in brackets, for example 14(425).
        info_layout.addRow("牛群/胎次:", cattleGroup + " / " + framingNum, "最近干奶:", lastMilkDate);
        info_layout.addRow("繁殖状态:", vegName, "最近流产:", lastAbortionDate);
        info_layout.addRow("出生日期:", dateOfBirth, "最近产犊:", lastBirthDate);
        info_layout.addRow("月龄(日龄):", age + "(" + ageInDays + ")", "产后天数:", daysAfterBirth);
    }
}
