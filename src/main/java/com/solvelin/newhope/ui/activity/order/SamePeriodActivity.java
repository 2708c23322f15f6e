/*
 * Shows the same-period task list in two views that the title bar's right icon switches between: a
 * detailed list with selection, and a compact list. loadData fills both views through
 * SamePeriodCallback. Each successful load adds step names to stepNameSet. The step picker turns
 * the chosen names into selectedSteps through SamePeriodSelectListener and then calls loadData
 * again. Marking cows posts their wids through submitMark, and SamePeriodMarkCallback then reloads
 * the list and, for mating steps, opens the choice from showChoiceDialog.
 */
package com.solvelin.newhope.ui.activity.order;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.herd.adapter.CowClickListener;
import app.herd.adapter.CowStatusListener;
import app.herd.adapter.EstrusAdapter;
import app.herd.adapter.SamePeriodAdapter;

import app.support.PickerUtils;
import app.net.http.RequestManager;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.TqStepUpdateRequest;
import com.solvelin.newhope.http.request.TqzxRequest;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.bean.TqzxBean;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SamePeriodActivity extends MyActivity implements CowClickListener, CowStatusListener{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.simple_recycler)
    RecyclerView simpleRecycler;
    @BindView(R.id.not_data)
    TextView not_data;
    @BindView(R.id.simple_title_layout)
    LinearLayout simpleTitleLayout;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.bottom_btn)
    Button bottom_btn;
    @BindView(R.id.all_select_checkBox)
    AppCompatCheckBox allSelectCheckBox;
    /**
     * Set to this in initView; the callbacks use it for toasts and pickers.
     */
    Context context;
    EstrusAdapter adapter;//正常显示
    SamePeriodAdapter simpleAdapter;//精简显示


    /**
     * Both adapters start with this one object, and SamePeriodCallback passes it back to both on
     * an empty reply.
     */
    List<TqzxBean> emptyList = new ArrayList<>();
    private TSysMobileUser user;
    /**
     * Step names collected from every successful load. The set is never cleared here, so names
     * from earlier loads stay in the picker.
     */
    Set<String> stepNameSet = new HashSet<>();
    /**
     * Comma-joined step names sent as stepName in the request; it is empty on the first load.
     */
    String selectedSteps = "";


    /**
     * Sets adapter.mode from the select-all box and redraws the list; EstrusAdapter decides what
     * each mode does.
     */
    private void bindSelectAll() {
        allSelectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 全选框勾选时为1，取消时为2
            if (isChecked) adapter.mode = 1;
            else adapter.mode = 2;

            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows a wait dialog, then sends a GET with the user id, the user's department as fdcattleid
     * and the current selectedSteps. SamePeriodCallback dismisses the dialog and fills both
     * adapters. This reads user, which initView sets.
     */
    void loadData() {
        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_loading))
                .show();

        LogUtils.logDebug("tag", "请求数据 stepName：" + selectedSteps);
        TqzxRequest rq = new TqzxRequest();
        rq.setUserId(user.getUserid());
        rq.setFdcattleid(user.getUserdepart());
        rq.setStepName(selectedSteps);
        RequestManager
                .get(getActivity())
                .api(rq)
                .request(new SamePeriodCallback(this, this, dialog));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_same_period;
    }


    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initView() {
        context = this;
        user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

        // The activity is the title bar listener, so a tap on the right icon reaches onRightClick.
        titleBar.setOnTitleBarListener(this);
        titleBar.setRightIcon(R.drawable.switch_icon);//右侧显示的图标
        setOnClickListener(R.id.bz_title, R.id.bottom_btn);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // Both adapters share the activity as their click listener and their status listener.
        adapter = new EstrusAdapter(this, emptyList, this);
        recycler.setAdapter(adapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        simpleRecycler.setLayoutManager(manager1);
        simpleAdapter = new SamePeriodAdapter(this, emptyList, this);
        simpleRecycler.setAdapter(simpleAdapter);

        bindSelectAll();


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bz_title:
                // The step picker opens only after a load has collected step names, and "全选" is
                // added as its first entry.
                if (stepNameSet.size() > 0) {
                    List<String> list = new ArrayList<>(stepNameSet);
                    list.add(0, "全选");
                    PickerUtils.showPicker(this, list, "请选择步骤",Util.getDialogHeight(list), new SamePeriodSelectListener(this));
                }
                break;
            case R.id.bottom_btn:
                // Walks every group and every cow in the detailed adapter. For each selected cow
                // it appends the wid and the cowNum, each followed by a comma. It also counts how
                // many selected cows have a step name containing 配种.
                List<TqzxBean> list = adapter.getItems();
                String cowNUms = "";
                String wids = "";
                int matingNum = 0, count = 0;
                for (int i = 0; i < list.size(); i++) {
                    TqzxBean tqzxBean = list.get(i);
                    for (int j = 0; j < tqzxBean.getList().size(); j++) {
                        TqzxBean.ListData listData = tqzxBean.getList().get(j);
                        if (listData.isSelectStatus()) {
                            count++;
                            wids += listData.getWid() + ",";
                            cowNUms += listData.getCowNum() + ",";
                            String stepName = listData.getStepName();

                            if(stepName!=null && !stepName.isEmpty()){
                                if(stepName.contains("配种")){
                                    matingNum++;
                                }
                            }

                        }
                    }
                }

                if (wids.isEmpty()) {
                    toast("请先选择牛只");
                    return;
                }

                // For example, 3 selected cows with matingNum 3 give isMating true, and matingNum
                // 0 gives false. matingNum 1 of 3 shows a toast and submits nothing.
                boolean isMating;
                //全部都是配种
                if (matingNum == count) {
                    isMating = true;
                } else if (matingNum > 0) {//判断是否配种
                    toast("请先筛选，无法同时操作配种和非配种两种");
                    return;
                }else{
                    isMating = false;
                }
                // Each string ends with a comma, which is cut here, so "12,15," becomes "12,15";
                // the empty check above ensures there is one to cut.
                submitMark(wids.substring(0, wids.length() - 1), cowNUms.substring(0, cowNUms.length() - 1),isMating);
                break;
        }
    }

    @Override
    public void onRightClick(View view) {

        // The bottom button shows only with the detailed list, because the cows it submits are
        // read from that adapter.
        if (recycler.getVisibility() == View.VISIBLE) {
            recycler.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            bottom_btn.setVisibility(View.GONE);

            simpleRecycler.setVisibility(View.VISIBLE);
            simpleTitleLayout.setVisibility(View.VISIBLE);
        } else {
            simpleRecycler.setVisibility(View.GONE);
            simpleTitleLayout.setVisibility(View.GONE);

            titleLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
            bottom_btn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Offers 配种 and 未配 for the given cow numbers. In SamePeriodChoiceListener only 配种 acts, by
     * opening Mating.
     */
    void showChoiceDialog(String cowNum) {

        List<String> list = new ArrayList<>();
        list.add("配种");
        list.add("未配");
        PickerUtils.showPicker(context, list, new SamePeriodChoiceListener(this, list, cowNum));
    }


    @Override
    public void onCowClick(String cowNum) {//牛卡详情
        // Builds the cow-card page address by putting the user's department in place of the @
        // placeholder and appending cowNum, then opens it in BrowserActivity.
        String url = "https://cattle.example/mobile/cowCard-list.action?appUserid=@";
        url = url.replace("@", user.getUserdepart());
        url = url + "&cowNum=" + cowNum;
        BrowserActivity.start(this, url);
    }

    /**
     * Posts the wids with the user id. cowNums and isFinish are not sent; they are kept for
     * SamePeriodMarkCallback, which uses them after a success reply.
     */
    private void submitMark(String wids, String cowNums, boolean isFinish) {
        BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_loading)).show();
        TqStepUpdateRequest rq = new TqStepUpdateRequest();
        rq.setWids(wids);
        rq.setUserId(user.getUserid());
        RequestManager.post(getActivity())
                .api(rq)
                .request(new SamePeriodMarkCallback(this, this, dialog, isFinish, cowNums));
    }


    @Override//item子牛只状态更改完成的回调
    public void onStatusChange(String cowNums, String wids, boolean isFinish ) {
        // An empty cowNums means nothing was marked, so no request is sent.
        if (cowNums.isEmpty()) {
            return;
        }

        submitMark(wids, cowNums, isFinish);
    }

}
