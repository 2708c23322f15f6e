/*
 * A feed record screen with pickers for barn, date and feed type, plus four text fields and a save
 * button. Feed types are read once from local code records into a code-to-name map, and their
 * names fill the feed type picker. The barn list comes from the server through PubBarMessRequest,
 * using the logged-in user's department and ID. Once cowList holds entries, a tap opens
 * PickerDialog on it instead of sending another request.
 */
package com.solvelin.newhope.ui.activity.siyang;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import app.support.PickerUtils;
import app.net.http.RequestManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.PubBarMessRequest;
import com.solvelin.newhope.other.AppConstants;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.PickerDialog;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoolActivity extends MyActivity {
    @BindView(R.id.sb_setting_ns) SettingBar sbSettingNs;
    @BindView(R.id.sb_setting_date) SettingBar sbSettingDate;
    @BindView(R.id.sb_setting_feed_type) SettingBar sbSettingFeedType;
    @BindView(R.id.zczb_edit) ClearEditText zczbEdit;
    @BindView(R.id.sczb_edit) ClearEditText sczbEdit;
    @BindView(R.id.xczb_edit) ClearEditText xczbEdit;
    @BindView(R.id.bz_edit) ClearEditText bzEdit;
    @BindView(R.id.save_btn) Button saveBtn;


    DbManager db = null;
    /**
     * Barn names for the picker; it is only read here and starts empty, and each barn tap requests
     * it again until it holds entries.
     */
    List<String> cowList = new ArrayList<>();
    HashMap<String,String> extraMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stool;
    }

    @Override
    protected void initData() {
        // Opened before loadFeedTypes, which queries through this handle.
        db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
        loadFeedTypes();
    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.sb_setting_ns,R.id.sb_setting_date,R.id.sb_setting_feed_type,R.id.save_btn);
    }

    private HashMap<String,String> feedTypeMap = new HashMap<>();
    /**
     * Loads code records whose zdlb is "slzl", keyed by zdbm with zdmc as the value. A repeated
     * code keeps the last name read. Any failure is printed, and the map keeps whatever was added
     * before the exception.
     */
    public void loadFeedTypes(){
        try {
            List<TSysCodeSaveData> all = db.selector(TSysCodeSaveData.class)
                    .where("zdlb","=","slzl")
                    .findAll();
            for (TSysCodeSaveData tSysCodeSaveData: all ) {
                String zdmc = tSysCodeSaveData.getZdmc();
                String zdbm = tSysCodeSaveData.getZdbm();
                feedTypeMap.put(zdbm,zdmc);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_setting_ns:
                // The current user's department is sent as the cattle ID, and the user ID is also
                // taken from the login user.
                if (cowList.size() <= 0){
                    TSysMobileUser loginUser = ((MyApplication) getApplication()).getCurrentUser();
                    requestCowList(loginUser.getUserdepart(),loginUser.getUserid());
                }else{
                    showPicker(getDialogHeight(cowList),"请选择牛舍");
                }
                break;
            case R.id.sb_setting_date:
                PickerUtils.showDatePicker(this,sbSettingDate);
                break;
            case R.id.sb_setting_feed_type:
                List<String> types = new ArrayList<>();
                // Only the names are collected, in HashMap iteration order rather than database
                // order; an empty map gives an empty picker.
                for (Map.Entry<String, String> stringStringEntry : feedTypeMap.entrySet()) {
                    stringStringEntry.getKey();
                    types.add(stringStringEntry.getValue());
                }
                PickerUtils.showOptionPicker(this,sbSettingFeedType,types);
                break;
            case R.id.save_btn:
                toast("保存");
                break;
        }
    }

    public void requestCowList(String departId,String userId) {
        RequestManager.get(getActivity())
                .api(new PubBarMessRequest()
                        .setUserId(userId)
                        .setFdCattleId(departId))
                .request(new StoolResultCallback(this,this));
    }


    /**
     * The boundary is strict: exactly 15 barns gives 0, while 16 gives AppConstants.DIALOG_HEIGHT.
     */
    public int getDialogHeight(List<String> cowList) {
        // Lists longer than 15 entries get AppConstants.DIALOG_HEIGHT; shorter lists get 0.
        return cowList.size() > 15 ? AppConstants.DIALOG_HEIGHT : 0;
    }

    /**
     * The list shown is always the cowList field, whatever title is passed; selections go to
     * StoolPickerListener built with this activity.
     */
    public void showPicker(int height,String title){
        new PickerDialog.Builder(this, height)
                .setTitle(title)
                .setList(cowList)
                .setSelectMode(1)
                .setListener(new StoolPickerListener(this))
                .show();
    }



}
