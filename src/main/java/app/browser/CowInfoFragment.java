/*
 * Shows a cow's details as label/value rows, one SettingBar per field, bound by ButterKnife from
 * cow_info_fragment. initData and initView are empty, so the rows stay blank until bindCowInfo
 * copies a TCowMessageModel into them.
 */
package app.browser;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.bean.TCowMessageModel;
import com.hjq.widget.layout.SettingBar;

/**
 * 牛只信息
 */
public class CowInfoFragment extends AppFragment<HomeActivity> {


    @BindView(R.id.glh)SettingBar cowNumber;
    @BindView(R.id.nsbh)SettingBar barGroup;
    @BindView(R.id.csrq)SettingBar birthDate;
    @BindView(R.id.nqzt)SettingBar herdName;
    @BindView(R.id.fzzt)SettingBar vegName;
    @BindView(R.id.mrzt)SettingBar lactName;
    @BindView(R.id.tc)SettingBar lactation;
    @BindView(R.id.yl)SettingBar monthAge;

    @BindView(R.id.zjpz)SettingBar breedingDate;
    /**
     * pzDays, rstsDays and gntsDays show the values the model returns from getPzts, getRsts and
     * getGnts.
     */
    @BindView(R.id.pzts)SettingBar pzDays;
    @BindView(R.id.zjrc)SettingBar gestationDate;
    @BindView(R.id.rcts)SettingBar rstsDays;
    @BindView(R.id.mrts)SettingBar milkTestDays;
    @BindView(R.id.zjgn)SettingBar daymilkDate;
    @BindView(R.id.gnts)SettingBar gntsDays;
    @BindView(R.id.zjlc)SettingBar abortionDate;
    @BindView(R.id.zjcd)SettingBar calvingDate;
    @BindView(R.id.xb)SettingBar sex;

    /**
     * Takes no arguments; the cow's data comes later through bindCowInfo.
     */
    public static CowInfoFragment newInstance(){
        return new CowInfoFragment();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.cow_info_fragment;
    }

    @Override
    protected void initData(){
    }

    @Override
    protected void initView(){
    }

    /**
     * Returns the opposite of the base class's answer, so swipe-back is on exactly when
     * AppFragment would turn it off.
     */
    @Override
    public boolean isSwipeBackEnabled(){
        return !super.isSwipeBackEnabled();
    }

    /**
     * Copies each field as returned, with no date formatting and no null checks. A null model, or
     * a call made before the views are bound, fails on the first dereference. Photo fields are not
     * used here.
     */
    public void bindCowInfo(TCowMessageModel mMessage){
        cowNumber.setRightText(mMessage.getCowNum());
        barGroup.setRightText(mMessage.getBar_group());
        birthDate.setRightText(mMessage.getBirthDay());
        herdName.setRightText(mMessage.getHerdName());
        vegName.setRightText(mMessage.getVegName());
        lactName.setRightText((mMessage.getLactName()));
        lactation.setRightText(mMessage.getLactation());
        monthAge.setRightText(mMessage.getMonthage());
        breedingDate.setRightText(mMessage.getBreedingDate());
        gestationDate.setRightText(mMessage.getGestationDate());
        milkTestDays.setRightText(mMessage.getMrts());
        daymilkDate.setRightText(mMessage.getDaymilk_date());
        abortionDate.setRightText(mMessage.getAbortionDate());
        calvingDate.setRightText(mMessage.getCalvingDate());
        rstsDays.setRightText(mMessage.getRsts());
        pzDays.setRightText(mMessage.getPzts());
        gntsDays.setRightText(mMessage.getGnts());
        sex.setRightText(mMessage.getSex());
    }

}
