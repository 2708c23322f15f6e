/*
 * Shows a cow's daily milk yields in a RecyclerView. The first row is a header built from a
 * SingleChanBean whose fields hold the column titles. loadMilkList sends a SingleChanRequest.
 * SingleChanCallback then calls showRecords, which rebuilds the list as the header plus the
 * returned rows, stamps each row with the requested cow number, and hands the list to
 * DanChanAdapter.
 */
package app.browser;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DanChanAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.http.request.SingleChanRequest;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.bean.SingleChanBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 牛只记录
 */
public class MilkRecordFragment
  extends AppFragment<HomeActivity>
  implements OnHttpListener{

  @BindView(R.id.recycler) RecyclerView recycler;
  private Context context;

  /**
   * This same list is passed to the adapter. After each clear, addHeaderRow puts the header back
   * at index 0.
   */
  private List<SingleChanBean> beans = new ArrayList<>();
  private DanChanAdapter adapter;
  private SingleChanBean headerBean;

  @Override
  public void onFail(Exception e){

  }

  /**
   * The cow number is not part of the request; it travels to the callback only to label the
   * returned rows.
   */
  private void requestMilkList(String mUserId,String mCowNum,String mFdCowId,String mFdCattleId){
    // 创建获取单产请求
    EasyHttp.get(getActivity()).api(new SingleChanRequest()
                                  .setUserId(mUserId)
                                  .setFdCowId(mFdCowId)
                                  .setFdCattleId(mFdCattleId))
      .request(new SingleChanCallback(this,this,mCowNum));
  }

  @Override
  public void onSucceed(Object o){

  }

  @Override
  public void onStart(Call call){
    super.onStart(call);
  }

  @Override
  public void onEnd(Call call){
    super.onEnd(call);
  }

  private void addHeaderRow(){
    
    headerBean = new SingleChanBean();
    headerBean.setCowNum("管理号");
    headerBean.setMilkingdate("产奶日期");
    headerBean.setMilkOne("一测奶量");
    headerBean.setMilkTwo("二测奶量");
    headerBean.setMilkThree("三测奶量");
    headerBean.setMilkDay("当天奶量");
    // Creates the list again if it is null, so the header always has a list to go into.
    if(this.beans == null){
      this.beans = new ArrayList<>();
    }
    this.beans.add(headerBean);
  }

  @Override
  protected int getLayoutId(){
    return R.layout.fragment_dc;
  }

  @Override
  protected void initData(){
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
    recycler.setLayoutManager(mLayoutManager);
    addHeaderRow();
    adapter = new DanChanAdapter(this.context,this.beans);
    recycler.setAdapter(adapter);
  }

  @Override
  protected void initView(){
    // initData later reads this context for the layout manager and the adapter.
    context = getContext();
  }

  public void loadMilkList(String mUserId,String mCowNum,String mFdCowId,String mFdCattleId){
    requestMilkList(mUserId,mCowNum,mFdCowId,mFdCattleId);
  }

  /**
   * beans is reset to the header alone even when list is null or the view is gone, but the adapter
   * is only given the new list inside the branch below. For example, two returned rows for cow
   * "A1" give three rows: the header, then both rows relabelled "A1".
   */
  void showRecords(String cowNum,List<SingleChanBean> list){
    this.beans.clear();
    addHeaderRow();
    if(recycler != null&&list != null){
      for(SingleChanBean bean : list){
        bean.setCowNum(cowNum);
        this.beans.add(bean);
      }
      this.adapter.setDanChanList(this.beans);
    }
  }

}
