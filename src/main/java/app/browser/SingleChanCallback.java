/*
 * Turns the milk-yield reply into a list for MilkRecordFragment.showRecords. The data payload goes
 * through Gson to JSON and back into a List<SingleChanBean>, typed by SingleChanListToken. A null
 * payload or a failed request passes an empty list instead, so the table shows just the header
 * row.
 */
package app.browser;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.SingleChanBean;

import java.util.ArrayList;
import java.util.List;

class SingleChanCallback extends HttpCallback<app.net.http.HttpResult<Object>> {
  
  @Override
  public void onFail(Exception e){
    super.onFail(e);
    List<SingleChanBean> list = new ArrayList<>();
    this.fragment.showRecords(this.cowNum,list);
    LogUtils.logDebug("tag", "获取单产错误："+e.getMessage());
  }

  @Override
  public void onSucceed(app.net.http.HttpResult<Object> response){
    Object o = response.getData();
    if(o!=null){
      List<SingleChanBean> list = null;
      String json = new Gson().toJson(o);
      try{
        list = new Gson().fromJson(json,
                new SingleChanListToken(this).getType());
      }catch(JsonSyntaxException e){
        e.printStackTrace();
      }
      this.fragment.showRecords(this.cowNum,list);
    } else{
      List<SingleChanBean> list = new ArrayList<>();
      this.fragment.showRecords(this.cowNum,list);
    }
  }
  final MilkRecordFragment fragment;
  final String cowNum;
  /**
   * cowNum is the number each returned row is relabelled with.
   */
  SingleChanCallback(MilkRecordFragment mFragment,OnHttpListener listener
          ,String mCowNum){
    super(listener);
    this.fragment = mFragment;
    this.cowNum = mCowNum;
  }

}
