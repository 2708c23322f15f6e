/*
 * Shows a searchable list of farm reports and opens the chosen one in an in-app browser. initView
 * builds one list entry per index of the paired title and icon arrays. A text watcher rebuilds
 * that same list from the titles whenever the search text changes. A tap handed back by the
 * adapter is turned into a URL from the server host, the title-to-path map loaded in initData and
 * the current user's login id.
 */
package com.solvelin.newhope.ui.activity.statistical;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import base.core.lib.ui.adapter.ReportsListAdapter;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.other.MapUtils;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.bean.ReportsListBean;
import com.solvelin.newhope.ui.bean.TSysMobileUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StatisticalListActivity extends MyActivity implements ReportsListAdapter.OnReportClickListener{
    private Context context;
    @BindView(R.id.list)
    RecyclerView recycler;
    @BindView(R.id.search)
    AutoCompleteTextView search;

    //报表数据
    private String titles[] = {"牛群结构","产犊预测","历史牛群结构","牛舍密度","指标月报","牛场总体情况","个体产奶分析","奶量环比日报","产奶趋势","各舍昨日奶量","奶量对比分析","产奶技术指标","牛只泌乳曲线","产奶列表分析","月度产奶汇总",
            "胎次产奶量","离场分类统计","牛群动态","投料监控","投料均匀度","员工绩效月报","日粮采食分析","日粮执行度月报","饲料使用月报","司机违规分析","成本效率分析","21天怀孕率",
            "发情揭发","情期受胎率","妊检及时性","牛群空怀表","接产成活率","年度产犊汇总","配次分布","精液报告","空怀成母牛汇总","繁殖线路","受胎率汇总","疾病记录","疾病发病率",
            "存栏疾病","疾病预警","乳房发病分布","乳房炎感染分类","尿素氮分析","关键参数变化预警","月度指标跟踪",
            "环控"};
    /**
     * Paired with titles by index: icons[i] is the image for titles[i], so both arrays must keep
     * the same length and order. initView walks icons.length and the search walks titles.length,
     * so a longer array on either side would index past the other.
     */
    private int[] icons = {R.drawable.baobiaoicon_nqjg,R.drawable.baobiaoicon_cdyc,R.drawable.baobiaoicon_lsnqjg,R.drawable.baobiaoicon_nsmd,R.drawable.baobiaoicon_zbyb,R.drawable.baobiaoicon_ncztqk,R.drawable.baobiaoicon_gtcnfx,R.drawable.baobiaoicon_nlhbrb,
            R.drawable.baobiaoicon_cnqx,R.drawable.baobiaoicon_gszrnl,R.drawable.baobiaoicon_nldbfx,R.drawable.baobiaoicon_cnjszb,R.drawable.baobiaoicon_nzmrqx,R.drawable.baobiaoicon_cnlbfx,R.drawable.baobiaoicon_ydcnhz,
            R.drawable.baobiaoicon_tccnl,R.drawable.baobiaoicon_fltj,R.drawable.baobiaoicon_nqdt,R.drawable.baobiaoicon_tljk,R.drawable.baobiaoicon_tljyd,R.drawable.baobiaoicon_ygjxyb,R.drawable.baobiaoicon_rlcsfx,
            R.drawable.baobiaoicon_rlzxdyb,R.drawable.baobiaoicon_slsyyb,R.drawable.baobiaoicon_sjwgfx,R.drawable.baobiaoicon_cbxlfx,R.drawable.baobiaoicon_hyl,R.drawable.baobiaoicon_cgl,R.drawable.baobiaoicon_stl,
            R.drawable.baobiaoicon_rjfx,R.drawable.baobiaoicon_khqkb,R.drawable.baobiaoicon_chl,R.drawable.baobiaoicon_ndcdhz,R.drawable.baobiaoicon_pcfb,R.drawable.baobiaoicon_jybg,R.drawable.baobiaoicon_khcmnhz,R.drawable.baobiaoicon_fzxl,
            R.drawable.baobiaoicon_stlhz,R.drawable.baobiaoicon_jbjl,R.drawable.baobiaoicon_jbfbl,R.drawable.baobiaoicon_cljbfx,R.drawable.baobiaoicon_jbyj,R.drawable.baobiaoicon_fabqkfb,R.drawable.baobiaoicon_rfy,
            R.drawable.baobiaoicon_ndsfx,R.drawable.baobiaoicon_gjcs,R.drawable.baobiaoicon_ydzbgz,R.drawable.baobiaoicon_hjjk};
    /**
     * The one list given to the adapter; the search watcher clears and refills this same instance
     * before calling adapter.refresh.
     */
    private ArrayList<ReportsListBean> reports = new ArrayList<>();

    private String keyword;//搜素关键字
    private ReportsListAdapter adapter;
    private TSysMobileUser currentUser;
    /**
     * Maps a report title to the path segment placed before the login id in the report URL.
     */
    private Map<String,String> pageUrls = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistical_list;
    }

    @Override
    protected void initData() {
        // If the application holds no user, this stays null and onReportClick refuses to navigate.
        currentUser = ((MyApplication) getActivity().getApplication()).getCurrentUser();
        pageUrls = MapUtils.fillReportUrls(pageUrls);
    }

    @Override
    protected void initView() {
        context = this;
        setOnClickListener(R.id.top_back);
        //数据源适配
        for (int i = 0; i < icons.length; i++) {
            // One entry per index, so the first view lists every report in array order.
            ReportsListBean bean = new ReportsListBean();
            bean.setImg(icons[i]);
            bean.setName(titles[i]);
            reports.add(bean);
        }
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(linearLayoutManager);
        // The activity is the click listener, so taps come back through onReportClick.
        adapter = new ReportsListAdapter(context,reports,this);
        recycler.setAdapter(adapter);

        //搜索栏 监听用户输入关键字搜索功能
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is a case-sensitive substring match on titles: typing 产奶 keeps 个体产奶分析
                // and 产奶趋势 but drops 奶量环比日报, which lacks that exact sequence.
                keyword = s.toString();
                // An emptied search box matches every title, so the full list is shown again.
                if (keyword != null) {
                    // Rebuilt from titles, not from the current results, so deleting characters
                    // widens the list again.
                    reports.clear();
                    for (int i = 0; i < titles.length; i++) {
                        ReportsListBean bean = new ReportsListBean();
                        //若报表名称列表没有该关键字,不添加到新的数据源
                        if (!titles[i].contains(keyword)) {
                            continue;
                        }
                        bean.setImg(icons[i]);
                        bean.setName(titles[i]);
                        reports.add(bean);
                    }
                    //适配器更新数据
                    adapter.refresh(reports);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    //跳转到报表页面
    @Override
    public void onReportClick(String name) {
        // The report URL ends with the login id, so without a user the tap only shows a toast.
        if (null == currentUser) {
            toast("当前用户不能为空");
            return;
        }
        String commonUrl = new app.net.config.ServerConfig().getHost();
        String url="";
        // The environment-control title skips the host and the pageUrls map and uses a fixed
        // address carrying the login id as a query parameter.
        if (name.equals("环控")) {
           url = "http://farm.example:8090/mobile/business/wechatPushDetail-envirDataRecord.action?appflag=1&fdCattleId=" + currentUser.getUserloginid();
        } else {
            // Nothing is inserted between the map value and the login id, so any parameter name or
            // separator must come from the map value.
            url = commonUrl + "mobileReport/" + pageUrls.get(name) + currentUser.getUserloginid();
        }
        BrowserActivity.start(this,url);
    }
}
