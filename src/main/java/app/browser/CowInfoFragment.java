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
    @BindView(R.id.pzts)SettingBar pzDays;
    @BindView(R.id.zjrc)SettingBar gestationDate;
    @BindView(R.id.rcts)SettingBar rstsDays;
    @BindView(R.id.mrts)SettingBar milkTestDays;
    @BindView(R.id.zjgn)SettingBar daymilkDate;
    @BindView(R.id.gnts)SettingBar gntsDays;
    @BindView(R.id.zjlc)SettingBar abortionDate;
    @BindView(R.id.zjcd)SettingBar calvingDate;
    @BindView(R.id.xb)SettingBar sex;

    public static CowInfoFragment newInstance(){
        return new CowInfoFragment();
    }

    @Override
    protected int Qa(){
        return R.layout.cow_info_fragment;
    }

    @Override
    protected void Ra(){
    }

    @Override
    protected void Ta(){
    }

    /**
     * Returns the opposite of whatever the base class returns.
     */
    @Override
    public boolean Ya(){
        return !super.Ya();
    }

    /**
     * Copies each model field into the setting bar for it. There is no null check, so mMessage
     * must be non-null and the views must already be bound.
     */
    public void bindCowInfo(TCowMessageModel mMessage){
        cowNumber.d(mMessage.getCowNum());
        barGroup.d(mMessage.getBar_group());
        birthDate.d(mMessage.getBirthDay());
        herdName.d(mMessage.getHerdName());
        vegName.d(mMessage.getVegName());
        lactName.d((mMessage.getLactName()));
        lactation.d(mMessage.getLactation());
        monthAge.d(mMessage.getMonthage());
        breedingDate.d(mMessage.getBreedingDate());
        gestationDate.d(mMessage.getGestationDate());
        milkTestDays.d(mMessage.getMrts());
        daymilkDate.d(mMessage.getDaymilk_date());
        abortionDate.d(mMessage.getAbortionDate());
        calvingDate.d(mMessage.getCalvingDate());
        rstsDays.d(mMessage.getRsts());
        pzDays.d(mMessage.getPzts());
        gntsDays.d(mMessage.getGnts());
        sex.d(mMessage.getSex());
    }

}
