/*
 * Shows the cattle under one order type and forwards the selected cow numbers to the matching
 * operation screen. initView reads type, num and typeName from the launching intent and sets up
 * GdDetailAdapter. initData loads the list only when num is positive; otherwise it shows not_data.
 * The go button joins the selected cow numbers with commas, and openDetailByType picks the target
 * activity from type, passing the numbers as cownum with gdStyle "1". Tapping a cow number opens
 * its card page in BrowserActivity.
 */
package com.solvelin.newhope.ui.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.herd.adapter.CowClickListener;
import app.herd.adapter.GdDetailAdapter;

import app.net.http.RequestManager;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.GdDetailRequest;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.activity.duniu.Growth;
import com.solvelin.newhope.ui.activity.duniu.Weaning;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.activity.fanzhi.Perinatal;
import com.solvelin.newhope.ui.activity.fanzhi.Uterus;
import com.solvelin.newhope.ui.activity.pub.Transferhouse;
import com.solvelin.newhope.ui.activity.shouyi.Deltoid;
import com.solvelin.newhope.ui.activity.shouyi.Drymilk;
import com.solvelin.newhope.ui.activity.shouyi.Healthcare;
import com.solvelin.newhope.ui.activity.shouyi.Shoeing;
import com.solvelin.newhope.ui.bean.GdDetailModel;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/*订单下的列表*/
public class OrderDetailActivity extends MyActivity implements
        CowClickListener {
    /**
     * Count passed by the launcher; zero or less skips the network request entirely.
     */
    private int num;

    @BindView(R.id.all_select_checkBox)
    AppCompatCheckBox allSelectCheckBox;
    GdDetailAdapter adapter;
    @BindView(R.id.go_btn)
    Button goBtn;
    @BindView(R.id.not_data)
    TextView not_data;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Backing list given to the adapter; the go button reads selection back through
     * adapter.getCowList().
     */
    private List<GdDetailModel.CowListBean> model = new ArrayList<>();

    private TSysMobileUser userInfo;
    /**
     * Order type from the intent, default 0; it is sent with the request and used to choose the
     * target screen.
     */
    private int type;

    private void setupSelectAll() {
        // Writes the adapter's selectMode and refreshes every row. The adapter must exist first,
        // which initView ensures by building it before this call.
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

    private void loadCowList() {

        BaseDialog dialog = new WaitDialog.Builder(getActivity())
                .setMessage(getString(R.string.common_loading))
                .show();
        // userInfo is assigned only here, so the depart lookup in onCowClick depends on this load
        // having run.
        userInfo = ((MyApplication) getActivity().getApplication()).getCurrentUser();

        GdDetailRequest gdDetailRequest = new GdDetailRequest().setUserId(userInfo.getUserid())
                .setFdcattleid(userInfo.getUserdepart())
                .setType(String.valueOf(type));
        RequestManager.get(getActivity())
                .api(gdDetailRequest)
                .request(new OrderDetailCallback(this, this, dialog));
    }

    @Override
    protected void initData() {
        if (num > 0) {
            loadCowList();
        } else {
            // This visibility also gates the go button in onClick.
            not_data.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        num = intent.getIntExtra("num", 0);
        String name = intent.getStringExtra("typeName");
        if (name != null && !name.isEmpty()) {
            // Types 9 and 10 hide the button, but only when typeName is non-empty;
            // openDetailByType has no case for them either.
            if (type == 9 || type == 10) {
                goBtn.setVisibility(View.GONE);
            }
            // Text is set even when the button is hidden; without typeName the button keeps its
            // layout text and stays visible.
            goBtn.setText(name);
        }

        setOnClickListener(R.id.go_btn);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new GdDetailAdapter(this, model, this);
        recycler.setAdapter(adapter);

        setupSelectAll();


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
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_btn:
                // With no data shown, the selection is not scanned at all.
                if (not_data.getVisibility() == View.VISIBLE) {
                    toast("暂无牛只数据");
                    return;
                }
                String cownums = "";
                List<GdDetailModel.CowListBean> dList = adapter.getCowList();
                // Joins selected numbers without a trailing comma: the first is taken as is and
                // later ones get a comma prefix. For example, A1 then B2 gives "A1,B2".
                for (int i = 0; i < dList.size(); i++) {
                    GdDetailModel.CowListBean model = dList.get(i);
                    if (model.isSelect()) {
                        if (cownums.isEmpty()) {
                            cownums = model.getCowNum();
                        } else {
                            cownums = cownums + "," + model.getCowNum();
                        }
                    }
                }
                if (!cownums.isEmpty()) {
                    openDetailByType(cownums);
                } else {
                    toast("请先选择牛只");
                }

                break;
        }

    }

    /**
     * Maps type to the operation screen. Types 4 and 5 share Gestation, and 13 and 14 share
     * Transferhouse. Types 9 and 10, and any unlisted type, leave intent null, so nothing starts.
     */
    private void openDetailByType(String cowNums) {
        Intent intent = null;
        switch (type) {
            case 1:
                intent = new Intent(getActivity(), Uterus.class);
                break;
            case 2:
                intent = new Intent(getActivity(), Healthcare.class);
                break;
            case 3:
                intent = new Intent(getActivity(), Shoeing.class);
                break;
            case 4:
            case 5:
                intent = new Intent(getActivity(), Gestation.class);
                break;
            case 6:
                //干奶 进入干奶
                intent = new Intent(getActivity(), Drymilk.class);
                break;
            case 7:
                //围产期
                intent = new Intent(getActivity(), Perinatal.class);
                break;
            case 8:
                intent = new Intent(getActivity(), Weaning.class);
                break;
            case 11:
                // A comma means two or more cows were chosen; growth measurement refuses that and
                // returns before any intent is built.
                if (cowNums.contains(",")) {
                    toast("生长测定只能操作单头牛");
                    return;
                }
                intent = new Intent(getActivity(), Growth.class);

                break;
            case 12:
                //三角肌
                intent = new Intent(getActivity(), Deltoid.class);
                break;
            case 13:
            case 14:
                //转牛舍
                intent = new Intent(getActivity(), Transferhouse.class);
                break;
        }
        if (intent != null) {
            // Every target screen receives the same two extras: gdStyle "1" and the comma-joined
            // cow numbers.
            intent.putExtra("gdStyle", "1");
            intent.putExtra("cownum", cowNums);
            startActivity(intent);
        }
    }


}
