/*
 * Fetches the cows for one task type and shows them either as a detailed, selectable list or as a
 * simple list, then opens the Uterus screen for one cow or for a comma-joined set of chosen cows.
 * initView reads the "type" extra and attaches both adapters to one shared cowList. initData then
 * sends a GdDetailRequest for that type, whose response goes to OrderUterusCallback along with the
 * wait dialog. The title bar's right button switches between the two lists, and the select-all box
 * sets the detailed adapter's selectMode.
 */
package com.solvelin.newhope.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.herd.adapter.CowClickListener;
import app.herd.adapter.CowSelectListener;
import app.herd.adapter.OrderCowAdapter;
import app.herd.adapter.UterusAdapter;

import app.net.http.RequestManager;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.GdDetailRequest;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.activity.fanzhi.Uterus;
import com.solvelin.newhope.ui.bean.OrderCommonBean;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OrderUterusActivity extends MyActivity implements CowClickListener, CowSelectListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.all_select_checkBox)
    AppCompatCheckBox allSelectCheckBox;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.simple_recycler)
    RecyclerView simpleRecycler;

    @BindView(R.id.not_data)
    TextView not_data;

    @BindView(R.id.simple_title_layout)
    LinearLayout simpleTitleLayout;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    UterusAdapter adapter;
    OrderCowAdapter simpleAdapter;
    private TSysMobileUser user;
    /**
     * Both adapters are built on this same list instance, so a change to it shows in both once
     * they are notified.
     */
    private List<OrderCommonBean.CowListBean> cowList = new ArrayList<>();
    /**
     * Read from the "type" extra, defaulting to 0 when the extra is absent; it is sent as the
     * request's type filter.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_uterus;
    }

    /**
     * Checking the box sets selectMode to 1 and unchecking it sets 2. The adapter is then redrawn
     * in full, so every row reflects the new mode.
     */
    private void bindSelectAll(){
        allSelectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                adapter.selectMode = 1;
            }else {
                adapter.selectMode = 2;
            }
            adapter.notifyDataSetChanged();
        });
    }

    private void loadCowList(){
        BaseDialog waitDialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_loading)).show();
        user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

        // Uses the type read in initView, so initView must run before this method.
        GdDetailRequest gdDetailRequest = new GdDetailRequest().setUserId(user.getUserid()).setFdcattleid(user.getUserdepart()).setType(String.valueOf(type));
        RequestManager.get(getActivity()).api(gdDetailRequest).request(new OrderUterusCallback(this,this,waitDialog));
    }

    @Override
    protected void initData() {
        loadCowList();
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type",0);

        user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
        titleBar.setOnTitleBarListener(this);
        setOnClickListener(R.id.bottom_btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new UterusAdapter(this,cowList,this);
        recycler.setAdapter(adapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        simpleRecycler.setLayoutManager(layoutManager1);
        // The simple adapter shares cowList with the detailed one and is built with mode 2.
        simpleAdapter = new OrderCowAdapter(this,cowList,this,2);
        simpleRecycler.setAdapter(simpleAdapter);

        bindSelectAll();
    }



    /**
     * A single cow chosen from a list opens Uterus with the same "gdStyle" and "cownum" extras as
     * the bottom button.
     */
    @Override
    public void onCowSelect(String cownum) {
        Intent intent = new Intent(getActivity(), Uterus.class);
        intent.putExtra("gdStyle","1");
        intent.putExtra("cownum",cownum);
        startActivity(intent);
    }

    @Override
    public void onCowClick(String cownum) {
        // Puts the user's department id in place of the "@" placeholder and appends the cow
        // number, then opens the page in the in-app browser.
        BrowserActivity.start(this, "https://portal.example/mobile/cowCard-list.action?appUserid=@"
                .replace("@", user.getUserdepart()) + "&cowNum=" +cownum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom_btn:
                // Reads the detailed adapter's list, which holds groups. Each group's inner
                // ListBean items carry the selection flags, and only selected items are collected.
                List<OrderCommonBean.CowListBean> cowList = adapter.getCowList();
                String selectCowNums = "";
                for(int i = 0; i < cowList.size(); i++ ){
                    OrderCommonBean.CowListBean cowBean = cowList.get(i);
                    for(int j = 0; j < cowBean.getList().size(); j++){
                        OrderCommonBean.CowListBean.ListBean listBean = (OrderCommonBean.CowListBean.ListBean) cowBean.getList().get(j);
                        if(listBean.isSelectStatus()){
                            selectCowNums += listBean.getCowNum()+",";
                        }
                    }
                }
                if(selectCowNums.isEmpty()){
                    toast("请先选择牛只");
                    return;
                }

                // Drops the trailing comma, so selections A1 and B2 give "A1,B2".
                selectCowNums = selectCowNums.substring(0,selectCowNums.length()-1);
                Intent intent = new Intent(getActivity(), Uterus.class);
                intent.putExtra("gdStyle","1");
                intent.putExtra("cownum",selectCowNums);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        // Swaps which list is visible, hiding the header row of the list being hidden and showing
        // the header row of the list being shown.
        if(recycler.getVisibility() == View.VISIBLE){
            recycler.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            simpleRecycler.setVisibility(View.VISIBLE);
            simpleTitleLayout.setVisibility(View.VISIBLE);
        }
        else{
            simpleRecycler.setVisibility(View.GONE);
            simpleTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }

    }
}
