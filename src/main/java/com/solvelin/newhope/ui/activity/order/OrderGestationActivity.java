/*
 * Lists cattle due for pregnancy checks, filtered by stage codes "4", "5" or both, and opens the
 * Gestation screen for one or several chosen cows. One cowList backs two views, a grouped
 * GestationAdapter list and a flat OrderCowAdapter list, and the title bar's right action swaps
 * between them. Changing the radio filter updates stageCodes and reloads through
 * OrderGestationCallback. The bottom button gathers selections from the grouped rows and sends
 * them as one comma-joined cownum, while onCowSelect opens Gestation for a single cow number.
 */
package com.solvelin.newhope.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.herd.adapter.CowClickListener;
import app.herd.adapter.CowSelectListener;
import app.herd.adapter.GestationAdapter;
import app.herd.adapter.OrderCowAdapter;

import app.net.http.RequestManager;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.GdDetailRequest;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.bean.OrderCommonBean;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OrderGestationActivity extends MyActivity implements
        CowClickListener, CowSelectListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.not_data)
    TextView not_data;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.all_select_checkBox)
    AppCompatCheckBox allSelectCheckBox;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.simple_title_layout)
    LinearLayout simpleTitleLayout;
    @BindView(R.id.simple_recycler)
    RecyclerView simpleRecycler;
    /**
     * One list instance is handed to both adapters, so both views draw from the same cattle.
     */
    private List<OrderCommonBean.CowListBean> cowList = new ArrayList<>();
    GestationAdapter adapter;
    OrderCowAdapter simpleAdapter;
    private TSysMobileUser userInfo;
    /**
     * Comma-separated stage list sent as the request type; initView sets it before the first load.
     */
    private String stageCodes;

    private void setupListeners() {
        radioGroup.setOnCheckedChangeListener(this);
        // Only the grouped adapter's selectMode changes here; the flat list is not refreshed.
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

    //加载牛只
    private void loadCowList() {

        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_loading))
                .show();
        // Re-reads the current user on every load, including reloads triggered by the radio
        // filter.
        userInfo = ((MyApplication) getActivity().getApplication()).getCurrentUser();

        GdDetailRequest gdDetailRequest = new GdDetailRequest().setUserId(userInfo.getUserid())
                .setFdcattleid(userInfo.getUserdepart())
                .setType(String.valueOf(stageCodes));
        RequestManager.get(getActivity())
                .api(gdDetailRequest)
                .request(new OrderGestationCallback(this, this, dialog));
    }

    @Override
    protected void initData() {
        loadCowList();
    }


    @Override
    protected void initView() {
        stageCodes = "4,5";//默认加载产检和复检
        // Also set here, so the depart lookup in onCowClick does not rely on a load having run.
        userInfo = ((MyApplication) getActivity().getApplication()).getCurrentUser();
        titleBar.setOnTitleBarListener(this);

        setOnClickListener(R.id.bottom_btn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new GestationAdapter(this, cowList, this);
        recycler.setAdapter(adapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        simpleRecycler.setLayoutManager(layoutManager1);
        simpleAdapter = new OrderCowAdapter(this, cowList, this, 1);
        simpleRecycler.setAdapter(simpleAdapter);


        setupListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_gestation;
    }


    // 跳进去单选
    @Override
    public void onCowSelect(String cowNum) {
        // Single cow, with the same extras the bottom button uses for a multi-cow pick.
        Intent intent = new Intent(getActivity(), Gestation.class);
        intent.putExtra("gdStyle", "1");
        intent.putExtra("cownum", cowNum);
        startActivity(intent);

    }

    @Override
    public void onCowClick(String cowNums) {
        //如果点击编号直接跳h5
        String url = "https://herd-portal.example/mobile/cowCard-list.action?appUserid=@";
        url = url.replace("@", userInfo.getUserdepart());
        url = url + "&cowNum=" + cowNums;

        BrowserActivity.start(this, url);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unmatched id leaves stageCodes unchanged, yet the list still reloads.
        switch (checkedId) {
            case R.id.cfj_radioButton:
                stageCodes = "4,5";
                break;
            case R.id.fj_radioButton:
                stageCodes = "5";
                break;
            case R.id.cj_radioButton:
                stageCodes = "4";
                break;
        }

        loadCowList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn:
                // Selection is read only from the grouped adapter's nested rows, whichever view is
                // showing.
                List<OrderCommonBean.CowListBean> dList = adapter.getCowList();
                String cownums = "";
                for (int i = 0; i < dList.size(); i++) {
                    OrderCommonBean.CowListBean cowListBean = dList.get(i);
                    for (int j = 0; j < cowListBean.getList().size(); j++) {
                        OrderCommonBean.CowListBean.ListBean listBean = cowListBean.getList().get(j);
                        if (listBean.isSelectStatus()) {
                            cownums = cownums + listBean.getCowNum() + ",";
                        }

                    }
                }
                if (cownums.isEmpty()) {
                    toast("请先选择牛只");
                    return;
                } else {
                    // Removes the trailing comma; for example, "A1,B2," becomes "A1,B2".
                    cownums = cownums.substring(0, cownums.length() - 1);
                }


                Intent intent = new Intent(getActivity(), Gestation.class);
                intent.putExtra("gdStyle", "1");
                intent.putExtra("cownum", cownums);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onRightClick(View view) {
        // The visibility of recycler decides the switch: each branch hides one list with its
        // header and shows the other pair.
        if (recycler.getVisibility() == View.VISIBLE) {
            recycler.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            simpleRecycler.setVisibility(View.VISIBLE);
            simpleTitleLayout.setVisibility(View.VISIBLE);
        } else {
            simpleRecycler.setVisibility(View.GONE);
            simpleTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }

    }
}
