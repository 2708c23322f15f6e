/*
 * Shows a cow's summary in text views, filled from one of two sources. queryLocalCow reads the
 * cow's row from the local xUtils database and binds it through bindCowRecord, which formats each
 * date with Util.formatDate. submitRecord posts a CowMessagesRequest; CowInfoCallback parses the
 * reply, stores it in cowMessage and calls bindCowMessage. The fragment is also passed as the
 * request's OnHttpListener, but its onSucceed and onFail are empty, so all result handling lives
 * in the callback.
 */
package app.browser;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import butterknife.BindView;
import org.xutils.DbManager;
import data.db.DatabaseFactory;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CowMessagesRequest;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.other.Util;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.bean.CowRecordModel;
import com.solvelin.newhope.ui.bean.TCowMessageModel;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;

import java.util.List;

import okhttp3.Call;

/**
 * 牛只信息
 */
public class CowQueryFragment
  extends AppFragment<HomeActivity>
  implements OnHttpListener {

  @BindView(R.id.niushe)AppCompatTextView barName;
  @BindView(R.id.nqzz)AppCompatTextView herdName;
  @BindView(R.id.taici)AppCompatTextView lactation;
  @BindView(R.id.fanzhi)AppCompatTextView vegName;
  @BindView(R.id.yueling)AppCompatTextView monthAge;
  @BindView(R.id.chushengriqi)AppCompatTextView birthDate;
  
  @BindView(R.id.zjpz)AppCompatTextView breedingDate;
  @BindView(R.id.phts)AppCompatTextView phtsDays;
  @BindView(R.id.zjrc)AppCompatTextView gestationDate;
  @BindView(R.id.rcts)AppCompatTextView rstsDays;
  @BindView(R.id.zjgn)AppCompatTextView daymilkDate;
  @BindView(R.id.gnts)AppCompatTextView gntsDays;
  @BindView(R.id.zjlc)AppCompatTextView abortionDate;
  @BindView(R.id.khts)AppCompatTextView openDays;
  @BindView(R.id.zjcd)AppCompatTextView calvingDate;
  @BindView(R.id.chts)AppCompatTextView chtsDays;
  @BindView(R.id.yjgn)AppCompatTextView predictDryDate;
  @BindView(R.id.yjcd)AppCompatTextView predictCalvDate;
  
  
  // 牛只信息
  TCowMessageModel cowMessage = null;
  /**
   * Static, so one Gson instance is shared by every instance; CowInfoCallback uses it to parse the
   * reply into TCowMessageModel.
   */
  static Gson gson = new Gson();

  /**
   * Stays null until queryLocalCow, which fetches it again on each call from the application's
   * database config.
   */
  DbManager db = null;


  public static CowQueryFragment newInstance(){
    return new CowQueryFragment();
  }

  @Override
  protected int getLayoutId(){
    return R.layout.fragment_cow_info_main;
  }

  @Override
  protected void initData(){
  }

  @Override
  protected void initView(){
  }

  @Override
  public boolean isSwipeBackEnabled(){
    return !super.isSwipeBackEnabled();
  }

  /**
   * Matches rows on the cownum column only. When several rows match, the first one returned is
   * shown; when none match, a toast says so. Any exception becomes a toast plus a debug log line
   * carrying the exception message.
   */
  public void queryLocalCow(String mCowNum, String mWorkerId, String mFarmId){
    // Runs before the query, and so before the Util.formatDate calls that bindCowRecord makes.
    Util.init(getActivity());
    db = DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext())
                             .getDbConfig());

    try{
      List<CowRecordModel> list = db.selector(CowRecordModel.class).where("cownum",
                                                                                  "=",
                                                                                  mCowNum)
                                       .findAll();
      if(list.size() > 0){
        CowRecordModel mRecord = list.get(0);
        bindCowRecord(mRecord);
      } else{
        toast("不存在这头牛");
      }
    } catch(Exception e){
      toast("查询错误！");
      LogUtils.logDebug("tag", "首页查询本地数据库报错：" + e.getMessage());
    }
  }

  /**
   * The argument order here is worker, cow, farm, unlike queryLocalCow. The farm id is sent as the
   * fdCattleId field. CowInfoCallback receives the wait dialog and dismisses it.
   */
  void submitRecord(String mWorkerId, String mCowNum, String mFarmId){
    final BaseDialog dialog = new WaitDialog.Builder(getActivity()).setMessage(getString(R.string.common_upload)).show();
    // 显示加载对话框
    EasyHttp.post(getActivity()).api(new CowMessagesRequest(mWorkerId).setCowNum(mCowNum)
                                                                    .setFdCattleId(mFarmId))
                  .request(new CowInfoCallback(this,this,dialog));
  }

  /**
   * Left empty because the reply is handled by CowInfoCallback.
   */
  @Override
  public void onSucceed(Object o){


  }

  @Override
  public void onFail(Exception e){

  }

  @Override
  public void onStart(Call call){
    super.onStart(call);
  }

  @Override
  public void onEnd(Call call){
    super.onEnd(call);
  }

  /**
   * A null model leaves every view unchanged. Dates are shown exactly as the model returns them.
   * chtsDays is always cleared on this path, while bindCowRecord fills it from getChts.
   */
  void bindCowMessage(TCowMessageModel mMessage){
    if(mMessage != null){
      barName.setText(mMessage.getBarName());
      herdName.setText(mMessage.getHerdName());
      lactation.setText(mMessage.getLactation());
      vegName.setText(mMessage.getVegName());
      monthAge.setText(mMessage.getMonthage());
      birthDate.setText(mMessage.getBirthDay());
      breedingDate.setText(mMessage.getBreedingDate());
      phtsDays.setText(mMessage.getPzts());
      gestationDate.setText(mMessage.getGestationDate());
      rstsDays.setText(mMessage.getRsts());
      daymilkDate.setText(mMessage.getDaymilk_date());
      gntsDays.setText(mMessage.getGnts());
      abortionDate.setText(mMessage.getAbortionDate());
      openDays.setText(mMessage.getOpenDay());
      calvingDate.setText(mMessage.getCalvingDate());
      chtsDays.setText("");
      predictDryDate.setText(mMessage.getPredictDryDate());
      predictCalvDate.setText(mMessage.getPredictCalvDate());
    }
  }

  /**
   * A null barName means the views are not bound yet; in that case the record is dropped and
   * nothing is shown.
   */
  private void bindCowRecord(CowRecordModel mRecord){
    if(barName != null){
      barName.setText(mRecord.getBarname());
      herdName.setText(mRecord.getHerdname());
      lactation.setText(mRecord.getLactation());
      vegName.setText(mRecord.getVegname());
      monthAge.setText(mRecord.getMonthage());
      birthDate.setText(Util.formatDate(mRecord.getBirthDay()));
      breedingDate.setText(Util.formatDate(mRecord.getBreedingdate()));
      phtsDays.setText(mRecord.getPhts());
      gestationDate.setText(Util.formatDate(mRecord.getGestationdate()));
      rstsDays.setText(mRecord.getRsts());
      daymilkDate.setText(Util.formatDate(mRecord.getDaymilkdate()));
      gntsDays.setText(mRecord.getGnts());
      abortionDate.setText(Util.formatDate(mRecord.getAbortiondate()));
      openDays.setText(mRecord.getOpenDays());
      calvingDate.setText(Util.formatDate(mRecord.getCalvingdate()));
      chtsDays.setText(mRecord.getChts());
      predictDryDate.setText(Util.formatDate(mRecord.getPredictDryDate()));
      predictCalvDate.setText(Util.formatDate(mRecord.getPredictCalvDate()));
    }
  }
}
