/*
 * Shows the home function menu, turns on entries according to the logged-in user's roles, and
 * opens the screen each entry leads to. initData registers the entry ids for clicks. It then reads
 * the role list from the first TSysMobileUser row in the local database and switches headings and
 * entries to VISIBLE for each role digit found in that list. onClick maps the clicked id to an
 * Activity, or for two entries builds a portal URL from the current user and opens it in
 * BrowserActivity. The role check reads the user from the database row, while onClick reads it
 * from the application's current user.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.BaseFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.duniu.Calffeeding;
import com.solvelin.newhope.ui.activity.duniu.Calving_new;
import com.solvelin.newhope.ui.activity.duniu.Growth;
import com.solvelin.newhope.ui.activity.duniu.Weaning;
import com.solvelin.newhope.ui.activity.fanzhi.Abortion;
import com.solvelin.newhope.ui.activity.fanzhi.Estrus_not;
import com.solvelin.newhope.ui.activity.fanzhi.Gestation;
import com.solvelin.newhope.ui.activity.fanzhi.Mating;
import com.solvelin.newhope.ui.activity.fanzhi.Perinatal;
import com.solvelin.newhope.ui.activity.fanzhi.Uterus;
import com.solvelin.newhope.ui.activity.pub.Transferhouse;
import com.solvelin.newhope.ui.activity.shouyi.Afterbirth;
import com.solvelin.newhope.ui.activity.shouyi.Blindmilk;
import com.solvelin.newhope.ui.activity.shouyi.Deltoid;
import com.solvelin.newhope.ui.activity.shouyi.Drymilk;
import com.solvelin.newhope.ui.activity.shouyi.GaitScoreActivity;
import com.solvelin.newhope.ui.activity.shouyi.Healthcare;
import com.solvelin.newhope.ui.activity.shouyi.Ketosis;
import com.solvelin.newhope.ui.activity.shouyi.Nipple;
import com.solvelin.newhope.ui.activity.shouyi.Serum;
import com.solvelin.newhope.ui.activity.shouyi.Shoeing;
import com.solvelin.newhope.ui.activity.siyang.Departures;
import com.solvelin.newhope.ui.activity.siyang.Pennsylvania;
import com.solvelin.newhope.ui.activity.siyang.Physical;
import com.solvelin.newhope.ui.activity.siyang.StoolActivity;
import com.solvelin.newhope.ui.activity.siyang.UrinePH;
import com.solvelin.newhope.ui.activity.xinxi.Cattle;
import com.solvelin.newhope.ui.activity.xinxi.CowTakePicture;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.widget.FunctionView;

import data.db.DatabaseFactory;
import org.xutils.DbManager;

/**
 * Each FunctionView and TextView field below is bound by ButterKnife to the id in its annotation;
 * the FunctionViews are menu entries, and initData toggles the TextViews together with their
 * groups.
 */
public final class HomeMenuFragment extends BaseFragment<HomeActivity> implements View.OnClickListener {

    @BindView(R.id.pz_view)
    FunctionView pzView;

    @BindView(R.id.rj_view)
    FunctionView rjView;

    @BindView(R.id.lc_view)
    FunctionView lcView;

    @BindView(R.id.fq_view)
    FunctionView fqView;

    @BindView(R.id.zwcdj_view)
    FunctionView zwcdjView;

    @BindView(R.id.chzgjc_view)
    FunctionView chzgjcView;

    @BindView(R.id.ganai_view)
    FunctionView ganaiView;

    @BindView(R.id.jibing_view)
    FunctionView jibingView;

    @BindView(R.id.chhl_view)
    FunctionView chhlView;

    @BindView(R.id.tbjc_view)
    FunctionView tbjcView;

    @BindView(R.id.xiuti_view)
    FunctionView xiutiView;

    @BindView(R.id.qujiao_view)
    FunctionView qujiaoView;

    @BindView(R.id.rutoupf_view)
    FunctionView rutoupfView;

    @BindView(R.id.btpf_view)
    FunctionView btpfView;

    @BindView(R.id.tyqk_view)
    FunctionView tyqkView;

    @BindView(R.id.mrdj_view)
    FunctionView mrdj_view;

    @BindView(R.id.dnxq_view)
    FunctionView dnxq_view;

    @BindView(R.id.chandu_view)
    FunctionView chanduView;

    @BindView(R.id.dnwn_view)
    FunctionView dnwnView;

    @BindView(R.id.duannai_view)
    FunctionView duannaiView;

    @BindView(R.id.szcd_view)
    FunctionView szcdView;

    @BindView(R.id.tkpf_view)
    FunctionView tkpfView;

    @BindView(R.id.bzs_view)
    FunctionView bzsView;

    @BindView(R.id.ph_view)
    FunctionView phView;

    @BindView(R.id.lcsq_view)
    FunctionView lcsqView;

    /**
     * Registered for clicks and handled in onClick, but initData never changes its visibility, so
     * it shows only if the layout makes it visible.
     */
    @BindView(R.id.fbs_view)
    FunctionView fbsView;

    @BindView(R.id.paizhao_view)
    FunctionView paizhaoView;

    @BindView(R.id.nzpd_view)
    FunctionView nzpdView;

    @BindView(R.id.zhuanshe_view)
    FunctionView zhuansheView;

    @BindView(R.id.niuka_view)
    FunctionView niukaView;

    /**
     * Made visible whenever the role list is non-empty, together with the entries that every role
     * gets.
     */
    @BindView(R.id.public_function)
    TextView public_function;

    @BindView(R.id.breed_route)
    TextView breed_route;

    @BindView(R.id.vet_route)
    TextView vet_route;

    @BindView(R.id.calf_route)
    TextView calf_route;

    @BindView(R.id.feed_route)
    TextView feed_route;

    /**
     * 创建实例对象
     */
    public static HomeMenuFragment newInstance() {
        // Takes no arguments and returns a fresh instance on each call, with no Bundle set.
        return new HomeMenuFragment();
    }

    /**
     * Left empty; all setup for this fragment happens in initData.
     */
    @Override
    protected void initView() {

    }

    /**
     * 控制按钮显隐
     */
    @Override protected void initData() {
        // Every id listed here has a matching case in onClick, so every registered entry leads
        // somewhere when tapped.
        setOnClickListener(
            R.id.pz_view,R.id.rj_view,R.id.lc_view,R.id.fq_view,R.id.zwcdj_view,R.id.chzgjc_view,R.id.ganai_view,
            R.id.jibing_view,R.id.chhl_view,R.id.tbjc_view,R.id.xiuti_view,R.id.qujiao_view,R.id.rutoupf_view,
            R.id.btpf_view,R.id.mrdj_view,R.id.tyqk_view,R.id.mrdj_view,R.id.dnxq_view,
            R.id.chandu_view,R.id.dnwn_view,R.id.duannai_view,
            R.id.szcd_view,R.id.tkpf_view,R.id.bzs_view,R.id.ph_view,
            R.id.lcsq_view,R.id.fbs_view,R.id.paizhao_view,R.id.nzpd_view,
            R.id.zhuanshe_view,R.id.niuka_view
        );

        //获取用户角色
        String roles = null;
        Activity act = this.getActivity();
        // Reads roles through the DbManager that DatabaseFactory builds from the application's
        // DbConfig, not through app.getCurrentUser() as onClick does.
        MyApplication app = (MyApplication) act.getApplicationContext();
        DbManager db = DatabaseFactory.getDb(app.getDbConfig());
        // Any exception from the lookup is printed and swallowed, including a NullPointerException
        // if findFirst returns null. That leaves roles null, so no view is made visible.
        try{
            roles = db.findFirst(TSysMobileUser.class).getRoleList();
        }catch(Exception e){
            e.printStackTrace();
        }

        // Views are only ever switched to VISIBLE here, never hidden, so with null or empty roles
        // every entry keeps the visibility the layout gives it.
        if(roles!=null && !roles.isEmpty()){
            public_function.setVisibility(View.VISIBLE);
            //所有角色都有
            tyqkView.setVisibility(View.VISIBLE);//胎衣情况
            // These seven entries need only a non-empty role list, whatever digits it holds;
            // fbs_view is not among them.
            szcdView.setVisibility(View.VISIBLE);//生长测定
            lcsqView.setVisibility(View.VISIBLE);//离场申请
            paizhaoView.setVisibility(View.VISIBLE);//拍照
            nzpdView.setVisibility(View.VISIBLE);
            zhuansheView.setVisibility(View.VISIBLE);//奶牛转舍
            niukaView.setVisibility(View.VISIBLE);//牧场牛卡
            //繁育角色独有功能
            if(roles.contains("1")){
                breed_route.setVisibility(View.VISIBLE);
                pzView.setVisibility(View.VISIBLE);
                rjView.setVisibility(View.VISIBLE);
                lcView.setVisibility(View.VISIBLE);
                fqView.setVisibility(View.VISIBLE);
                chzgjcView.setVisibility(View.VISIBLE);
            }
            //兽医角色独有功能
            if(roles.contains("2")){
                vet_route.setVisibility(View.VISIBLE);
                ganaiView.setVisibility(View.VISIBLE);//干乳牛检查
                jibingView.setVisibility(View.VISIBLE);//疾病信息录入
                chhlView.setVisibility(View.VISIBLE);//产后护理
                tbjcView.setVisibility(View.VISIBLE);//酮病牛检查
                xiutiView.setVisibility(View.VISIBLE);//修蹄信息
                qujiaoView.setVisibility(View.VISIBLE);//去角信息
                rutoupfView.setVisibility(View.VISIBLE);//乳头评分
                btpfView.setVisibility(View.VISIBLE);//步态评分
                mrdj_view.setVisibility(View.VISIBLE);//盲乳登记
                dnxq_view.setVisibility(View.VISIBLE);//犊牛血清
            }
            //犊牛角色独有功能
            if(roles.contains("3")){
                // Calf block; a "3" inside a longer number such as "13" also enables these three
                // entries.
                calf_route.setVisibility(View.VISIBLE);
                chanduView.setVisibility(View.VISIBLE);
                dnwnView.setVisibility(View.VISIBLE);
                duannaiView.setVisibility(View.VISIBLE);
            }
            //饲养角色独有功能
            if(roles.contains("4")){
                feed_route.setVisibility(View.VISIBLE);
                // The zwcdj_view entry belongs to the feeding block here, although onClick sends
                // it to Perinatal from the fanzhi package.
                zwcdjView.setVisibility(View.VISIBLE);
                tkpfView.setVisibility(View.VISIBLE);
                bzsView.setVisibility(View.VISIBLE);
                phView.setVisibility(View.VISIBLE);
            }
            //角色7、8、9显示以上各角色的全部功能
            if(roles.contains("7")||roles.contains("8")||roles.contains("9")){
                breed_route.setVisibility(View.VISIBLE);
                pzView.setVisibility(View.VISIBLE);
                rjView.setVisibility(View.VISIBLE);
                lcView.setVisibility(View.VISIBLE);
                fqView.setVisibility(View.VISIBLE);
                chzgjcView.setVisibility(View.VISIBLE);

                vet_route.setVisibility(View.VISIBLE);
                ganaiView.setVisibility(View.VISIBLE);//干乳牛检查
                jibingView.setVisibility(View.VISIBLE);//疾病信息录入
                chhlView.setVisibility(View.VISIBLE);//产后护理
                tbjcView.setVisibility(View.VISIBLE);//酮病牛检查
                xiutiView.setVisibility(View.VISIBLE);//修蹄信息
                qujiaoView.setVisibility(View.VISIBLE);//去角信息
                rutoupfView.setVisibility(View.VISIBLE);//乳头评分
                btpfView.setVisibility(View.VISIBLE);//步态评分
                mrdj_view.setVisibility(View.VISIBLE);//盲乳登记
                dnxq_view.setVisibility(View.VISIBLE);//犊牛血清

                calf_route.setVisibility(View.VISIBLE);
                chanduView.setVisibility(View.VISIBLE);
                dnwnView.setVisibility(View.VISIBLE);
                duannaiView.setVisibility(View.VISIBLE);

                feed_route.setVisibility(View.VISIBLE);
                zwcdjView.setVisibility(View.VISIBLE);
                tkpfView.setVisibility(View.VISIBLE);
                bzsView.setVisibility(View.VISIBLE);
                phView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the opposite of BaseFragment's setting, so this menu inverts whatever the base
     * default is.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return ! super.isSwipeBackEnabled();
    }


    @Override
    public void onClick(View v) {
        // intent stays null for the two browser entries and for any id without a case, and then
        // nothing is started below.
        Intent intent = null;
        // Casts the Application to MyApplication; any other Application class would throw
        // ClassCastException on every click.
        MyApplication app = (MyApplication) getActivity().getApplication();
        // The current user is fetched on every click but only read by the jibing_view and
        // niuka_view cases.
        TSysMobileUser cu = app.getCurrentUser();

        switch (v.getId()) {
            case R.id.zhuanshe_view:// 奶牛转舍
                //这个功能添加到 pub 包下
                intent = new Intent(getActivity(), Transferhouse.class);
                break;
            case R.id.pz_view:// 配种
                intent = new Intent(getActivity(), Mating.class);
                break;
            case R.id.fq_view:// 发情
                intent = new Intent(getActivity(), Estrus_not.class);
                break;
            case R.id.rj_view: //妊检
                intent = new Intent(getActivity(), Gestation.class);
                break;
            case R.id.chzgjc_view: //产后子宫检查
                intent = new Intent(getActivity(), Uterus.class);
                break;
            case R.id.zwcdj_view: //产前检查
                intent = new Intent(getActivity(), Perinatal.class);
                break;
            case R.id.lc_view: //流产
                intent = new Intent(getActivity(), Abortion.class);
                break;
            case R.id.ganai_view: //干乳牛检查
                intent = new Intent(getActivity(), Drymilk.class);
                break;
            case R.id.chhl_view: //产后健康护理
                intent = new Intent(getActivity(), Healthcare.class);
                break;
            case R.id.jibing_view: //疾病信息录入
                // The @ placeholder is replaced by the user's login id; String.replace swaps every
                // occurrence, and this template has exactly one. Opening BrowserActivity directly
                // leaves intent null, so startActivity below is skipped.
                String itemUrl = "https://portal.example/mobileReport/cowDisease-input.action?flag=1&userloginId=@";
                itemUrl = itemUrl.replace("@", cu.getUserloginid());
                BrowserActivity.start(getContext(), itemUrl);
                break;
            case R.id.tbjc_view: //酮病牛检查
                intent = new Intent(getActivity(), Ketosis.class);
                break;
            case R.id.xiuti_view: //修蹄信息录入
                intent = new Intent(getActivity(), Shoeing.class);
                break;
            case R.id.qujiao_view: //去角信息录入
                intent = new Intent(getActivity(), Deltoid.class);
                break;
            case R.id.rutoupf_view: //乳头评分录入
                intent = new Intent(getActivity(), Nipple.class);
                break;
            case R.id.btpf_view: //步态评分
                intent = new Intent(getActivity(), GaitScoreActivity.class);
                break;
            case R.id.tyqk_view: // 胎衣情况
                intent = new Intent(getActivity(), Afterbirth.class);
                break;
            case R.id.chandu_view: //产犊
                intent = new Intent(getActivity(), Calving_new.class);
                break;
            case R.id.szcd_view://添加生长测定
                intent = new Intent(getActivity(), Growth.class);
                break;
            case R.id.dnwn_view: //犊牛喂奶
                intent = new Intent(getActivity(), Calffeeding.class);
                break;
            case R.id.duannai_view: //断奶护理
                intent = new Intent(getActivity(), Weaning.class);
                break;
            case R.id.tkpf_view: //体况评分
                intent = new Intent(getActivity(), Physical.class);
                break;
            case R.id.mrdj_view: //盲乳登记
                intent = new Intent(getActivity(), Blindmilk.class);
                break;
            case R.id.bzs_view: //宾州筛
                intent = new Intent(getActivity(), Pennsylvania.class);
                break;
            case R.id.ph_view: //尿液录入
                intent = new Intent(getActivity(), UrinePH.class);
                break;
            case R.id.lcsq_view: //离场申请
                intent = new Intent(getActivity(), Departures.class);
                break;
            case R.id.fbs_view: //粪便
                intent = new Intent(getActivity(), StoolActivity.class);
                break;
            case R.id.paizhao_view:
                intent = new Intent(getActivity(), CowTakePicture.class);
                break;
            case R.id.nzpd_view:
                intent = new Intent(getActivity(),  Cattle.class);
                break;
            case R.id.dnxq_view: //犊牛血清
                intent = new Intent(getActivity(), Serum.class);
                break;
            case R.id.niuka_view: //牛卡查看
                // Same pattern as the disease entry, but the @ is filled with the user's
                // department value under the appUserid parameter.
                String itemUrl2 = "https://portal.example/mobile/cowCard-list.action?appUserid=@";
                itemUrl2 = itemUrl2.replace("@", cu.getUserdepart());
                BrowserActivity.start(getContext(), itemUrl2);
                break;
        }
        if(intent != null){
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies R.layout.function as this fragment's layout resource.
        return R.layout.function;
    }
}
