/*
 * Handles the reply to the cow-message request sent by CowQueryFragment.submitRecord. On success
 * the data payload is turned back into JSON with Gson, parsed into a TCowMessageModel, and shown
 * through bindCowMessage. A parse error or a failed request shows an error toast instead. Both
 * paths close the wait dialog they were given: 2000 ms after the toast on failure, and with no
 * delay on success.
 */
package app.browser;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.solvelin.newhope.ui.bean.TCowMessageModel;
import com.solvelin.newhope.ui.dialog.ToastDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;

class CowInfoCallback extends HttpCallback<app.net.http.HttpResult<Object>> {

  @Override
  public void onFail(Exception e){
    super.onFail(e);
    new ToastDialog.Builder(fragment.getActivity())
      .setType(ToastDialog.Type.ERROR)
      .setMessage("请求失败")
      .show();
    fragment.postDelayed(dialog::dismiss,2000L);
  }

  @Override
  public void onSucceed(app.net.http.HttpResult<Object> response){
    Object o = response.getData();
    try{
      String s = new Gson().toJson(o);
      if(s.length() >= 0){
        //成功结果
        fragment.cowMessage = CowQueryFragment.gson.fromJson(s, TCowMessageModel.class);
        fragment.bindCowMessage(fragment.cowMessage);
      } else{
        //错误原因结果
        new ToastDialog.Builder(fragment.getActivity())
          .setType(ToastDialog.Type.ERROR)
          .setMessage("暂无数据")
          .show();
      }
    } catch(Exception e){
      new ToastDialog.Builder(fragment.getActivity())
        .setType(ToastDialog.Type.ERROR)
        .setMessage("暂无数据")
        .show();
    }
    fragment.postDelayed(dialog::dismiss,0L);
  }
  final CowQueryFragment fragment;
  final BaseDialog dialog;


  CowInfoCallback(CowQueryFragment fragment,OnHttpListener listener,BaseDialog dialog){
    super(listener);
    this.fragment = fragment;
    this.dialog = dialog;
  }



}
