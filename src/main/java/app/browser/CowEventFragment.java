/*
 * Lists a cow's events in a RecyclerView, grouped by lactation. loadEvents reads the current user
 * from the application and requests one cow's events while a wait dialog shows. CowEventCallback
 * parses the reply and calls showEvents. showEvents folds the flat list into one CowEventBean per
 * lactation and gives the groups to the adapter. initView must run before a result arrives, or the
 * result is not shown.
 */
package app.browser;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CowEventAdapter;

import app.net.http.RequestManager;
import com.hjq.http.listener.OnHttpListener;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.BaseFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.DownloadCowEventRequest;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.ui.bean.CowEventBean;
import com.solvelin.newhope.ui.bean.TCowEventModel;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CowEventFragment extends BaseFragment<MyActivity> implements OnHttpListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private CowEventAdapter adapter;
    /**
     * This empty list is given to the adapter when it is created. Later results arrive through
     * setCowEvents instead.
     */
    private List<CowEventBean> events = new ArrayList<>();
    /**
     * Static so that CowEventCallback can parse responses with it.
     */
    static Gson gson = new Gson();
    TSysMobileUser user;
    MyApplication app;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cow_event;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        adapter = new CowEventAdapter(getContext(), events);
        recycler.setAdapter(adapter);

    }
    @Override
    protected void initData() {

    }


    public void loadEvents(String fdCowId){
        // Needs an attached activity. The user's id and department become the request's userId and
        // tenantId.
        app= ((MyApplication)getAttachActivity().getApplication());
        user=app.getCurrentUser();
        requestEvents(fdCowId,user.getUserid(),user.getUserdepart());
    }

    private void requestEvents(String fdCowId,String userId,String tenantId) {
        // Shown before the request starts. CowEventCallback dismisses it on both success and
        // failure.
        final BaseDialog dialog = new WaitDialog.Builder(getAttachActivity())
                .setMessage(getString(R.string.common_upload))
                .show();
        // This fragment is passed twice: as the owner whose showEvents receives the list, and as
        // the OnHttpListener given to HttpCallback.
        RequestManager.get(getAttachActivity()).
                api(new DownloadCowEventRequest().
                        setFdCowId(fdCowId).
                        setUserId(userId).
                        setTenantId(tenantId)).
                request(new CowEventCallback(this,this,dialog));
    }

    /**
     * 牛只事件接口数据返回后，处理逻辑
     */
    void showEvents(List<TCowEventModel> list) {
        // An empty result clears the list; a call made before initView has created the adapter
        // leaves it unchanged.
        if (adapter!=null){
            List<CowEventBean> ceList=new ArrayList<>();
            // Groups keep the order in which each lactation first appears. For example, lactations
            // 2, 2, 1 give a group for 2 with two events, then a group for 1 with one event.
            for (TCowEventModel t : list) {
                if (ceList.size() == 0) {
                    CowEventBean bean = new CowEventBean();
                    bean.setLactation(t.getLactation());
                    List<TCowEventModel> l = new ArrayList<>();
                    l.add(t);
                    bean.setEvenData(l);
                    ceList.add(bean);
                } else {
                    int i = -1;
                    // Searches the groups for one with the same lactation. Each lactation gets
                    // only one group, so at most one index matches.
                    for (int k = 0; k < ceList.size(); k++) {
                        CowEventBean bean = ceList.get(k);
                        if (t.getLactation() == bean.getLactation()) {
                            i = k;
                        }

                    }
                    if (i != -1) {
                        CowEventBean bean = ceList.get(i);
                        List<TCowEventModel> l = bean.getEvenData();
                        l.add(t);
                        bean.setEvenData(l);
                        ceList.set(i, bean);
                    } else {
                        // There is no group yet for this lactation, so a new one is appended at
                        // the end.
                        CowEventBean bean = new CowEventBean();
                        bean.setLactation(t.getLactation());
                        List<TCowEventModel> l = new ArrayList<>();
                        l.add(t);
                        bean.setEvenData(l);
                        ceList.add(bean);
                    }
                }

            }
            adapter.setCowEvents(ceList);
        }
    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onSucceed(Object result) {

    }
}
