/*
 * Handles the cow-event download for CowEventFragment. On success it turns the response data into
 * JSON, parses that into a TCowEventModel list with the fragment's shared Gson and passes the list
 * to showEvents. On either outcome it closes the wait dialog the fragment opened.
 */
package app.browser;

import app.net.http.HttpResult;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.HttpCallback;

import com.solvelin.newhope.other.LogUtils;
import com.solvelin.newhope.ui.bean.TCowEventModel;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;

import java.lang.reflect.Type;
import java.util.List;

class CowEventCallback extends HttpCallback<HttpResult<Object>> {

    final CowEventFragment fragment;
    final BaseDialog dialog;

    CowEventCallback(CowEventFragment fragment, OnHttpListener listener, BaseDialog dialog) {
        super(listener);
        this.fragment  = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSucceed(HttpResult<Object> result) {
        Object data = result.getData();
        try {
            // The data arrives as an untyped Object, so it is turned back into JSON and parsed
            // again with the generic list type.
            String jsonData = new Gson().toJson(data);
                if (jsonData.length() >= 0) {
                    Type type = new CowEventTypeToken(this).getType();
                    List<TCowEventModel> list = CowEventFragment.gson.fromJson(jsonData, type);
                    fragment.showEvents(list);
                }
        } catch (Exception e) {
        }

        // 延迟关闭对话框
        fragment.postDelayed(dialog::dismiss, 0);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        LogUtils.logDebug("tag", "牛只事件接口请求失败");
        // 延迟关闭对话框
        fragment.postDelayed(dialog::dismiss, 2000);
    }
}
