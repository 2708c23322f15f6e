/*
 * Lists cattle waiting for an estrus decision, lets the user select some, and records whether they
 * were mated. loadCowList fetches grouped rows for the current user's depart and id into cowList,
 * which DfqAdapter shows. The if_breed button joins each selected row's wid and cow number into
 * comma-separated strings and offers a two-option picker handled by EstrusReadyChoiceListener.
 * loadCodesAndPick and submitMating carry the follow-up steps: picking a reason from the local
 * code table, then posting a MatingRecordRequest. Tapping a cow number opens its card page in
 * BrowserActivity.
 */
package com.solvelin.newhope.ui.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.herd.adapter.CowClickListener;
import app.herd.adapter.DfqAdapter;

import app.support.PickerUtils;
import app.net.http.RequestManager;

import butterknife.BindView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CowDetailRequest;
import com.solvelin.newhope.http.request.MatingRecordRequest;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.bean.DfqDetailsBean;
import com.solvelin.newhope.ui.bean.TSysCodeSaveData;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*发情鉴定*/
public class EstrusReadyActivity extends MyActivity implements View.OnClickListener, CowClickListener {
    Context context;

    /**
     * Display names for the reason picker, in query order, rebuilt by every loadCodesAndPick call.
     */
    List<String> codeNames;
    /**
     * Maps each reason code (zdbm) to its name (zdmc); a repeated code keeps the last name, while
     * codeNames keeps every entry.
     */
    HashMap<String, String> codeMap;

    @BindView(R.id.all_select_checkBox)
    AppCompatCheckBox allSelectCheckBox;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.not_data)
    TextView not_data;

    /**
     * Each element is a group whose getList() holds the selectable rows; the same list object is
     * given to DfqAdapter.
     */
    List<DfqDetailsBean> cowList=new ArrayList<>();

    DfqAdapter adapter;
    private TSysMobileUser userInfo;

    //加载 可配怀的列表
    final void loadCowList() {
        // The dialog is passed to EstrusReadyListCallback and is not closed here.
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_loading))
                .show();

        // userInfo must already be set, which initData does before calling this.
        RequestManager.get(getActivity())
                .api(new CowDetailRequest(userInfo.getUserdepart(), userInfo.getUserid()))
                .request(new EstrusReadyListCallback(this,this, dialog));
    }
    private void setupSelectAll() {
        // Checked sets selectMode 1 and unchecked sets 2; notifyDataSetChanged applies the mode to every
        // row.
        allSelectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                {
                    if (isChecked) {
                        adapter.selectMode = 1;
                    } else {
                        adapter.selectMode = 2;
                    }
                    adapter.notifyDataSetChanged();
                }
        );
    }
    @Override
    protected void initData() {
        // Must be set before loadCowList and onCowClick read the depart and user id.
        userInfo = ((MyApplication) getApplication()).getCurrentUser();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);


        recycler.setLayoutManager(layoutManager);
        adapter = new DfqAdapter(this, cowList,this);

        recycler.setAdapter(adapter);
        // The list is requested only after the adapter is attached to the RecyclerView.
        loadCowList();
    }

    @Override
    protected void initView() {
        context=this;
        setOnClickListener(R.id.if_breed);
        setupSelectAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_estrus_ready;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.if_breed:
                // Selection lives on the nested ListBean rows, so both levels are walked. Every
                // selected row adds its wid and cow number, each followed by a comma.
                List<DfqDetailsBean> dList = adapter.getDfqList();
                String wids = "";
                String cownums = "";
                for (int i = 0; i < dList.size(); i++) {
                    DfqDetailsBean dfqDetailsBean = dList.get(i);
                    for (int j = 0; j < dfqDetailsBean.getList().size(); j++) {
                        DfqDetailsBean.ListBean listBean = dfqDetailsBean.getList().get(j);
                        if (listBean.isSelectStatus()) {
                            wids = wids + listBean.getWid() + ",";
                            cownums = cownums + listBean.getCowNum() + ",";
                        }
                    }
                }
                // An empty cownums means nothing was selected; wids is empty in that same case
                // because both grow together.
                if (cownums.isEmpty()) {
                    toast("请先选择牛只");
                } else {
                     // Drops the trailing comma. For example, rows with wids 11 and 12 give
                     // "11,12," and then "11,12".
                     wids = wids.substring(0, wids.length() - 1);
                     cownums = cownums.substring(0, cownums.length() - 1);
                    showMatingChoice(wids,cownums);
                }
                break;


        }

    }

    private void showMatingChoice( String wids, String cownums) {
        List <String> list=new ArrayList<>();
        // The two options are mate and not mated; the listener receives this same list together
        // with both joined strings.
        list.add("配种");
        list.add("未配");
        PickerUtils.showPicker(context, list, new EstrusReadyChoiceListener(this, list, wids, cownums));
    }

    //下拉选择未配种的原因
    void loadCodesAndPick(String wids) {

        try {
            // Reads the no_mating_reason entries from the local database configured on
            // MyApplication.
            DbManager dbManager = DatabaseFactory.getDb(((MyApplication) getApplicationContext()).getDbConfig());

            // New collections are made on each call, so reasons from an earlier pick never mix in.
            codeMap = new HashMap<>();
            codeNames = new ArrayList<>();
            List<TSysCodeSaveData> items = dbManager.selector(TSysCodeSaveData.class)
                    .where("zdlb", "=", "no_mating_reason").findAll();
            for (TSysCodeSaveData item : items) {
                String m = item.getZdmc();
                String b = item.getZdbm();
                codeMap.put(b, m);
                codeNames.add(m);
            }


            LogUtils.logDebug("tag", new Gson().toJson(codeNames));
        } catch (Exception e) {

        }
        // The picker lists codeNames in query order, and its listener receives only the wids.
        PickerUtils.showPicker(context, codeNames, new EstrusReadyFilterListener(this, wids));
    }

    @Override
    public void onCowClick(String cowNums) {
        //跳转到h5
        String url = "https://herd-portal.example/mobile/cowCard-list.action?appUserid=@";
        // Fills the template's @ placeholder with the user's depart, then appends the tapped cow
        // numbers as cowNum.
        url = url.replace("@", userInfo.getUserdepart());
        url = url + "&cowNum=" + cowNums;

            BrowserActivity.start(this, url);
    }

    void submitMating(String wids, String code) {

        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_loading))
                .show();

        MatingRecordRequest matingRecordRequest=new MatingRecordRequest();
        matingRecordRequest.setUserId(userInfo
                .getUserid());
        // Fixed to 1 for every record posted here.
        matingRecordRequest.setHybridizationF(1);
        // code must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException before any request is sent.
        matingRecordRequest.setNoMateReason(Integer.parseInt(code));
        matingRecordRequest.setWids(wids);
        LogUtils.logDebug("tag", new Gson().toJson(matingRecordRequest));
        // Posts the wids string built in onClick; the dialog is handed to EstrusReadySaveCallback.
        RequestManager.post(getActivity())
                .api(matingRecordRequest)
                .request(new EstrusReadySaveCallback(this, this, dialog));
    }
}
