/*
 * Screen with a collapsing toolbar whose text, icon and status-bar colours switch when the scrim
 * shows or hides. It has three buttons that download cow records, employees and the code
 * dictionary. Each download shows a WaitDialog and starts an EasyHttp GET whose callback class
 * writes the returned list into this fragment's database field. On success, that callback
 * schedules the dialog's dismissal through postDelayed. The fragment is also the request's
 * OnHttpListener, with empty success and failure hooks.
 */
package app.browser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.hjq.http.listener.OnHttpListener;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.http.request.CodeByZdlbRequest;
import com.solvelin.newhope.http.request.DownloadCowRecordRequest;
import com.solvelin.newhope.http.request.DownloadUserRequest;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.solvelin.newhope.ui.dialog.WaitDialog;
import com.solvelin.newhope.widget.XCollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;

import okhttp3.Call;

public final class TestFragment extends AppFragment<HomeActivity>
        implements XCollapsingToolbarLayout.OnScrimsListener,
        View.OnClickListener, OnHttpListener {

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.t_test_title)
    Toolbar mToolbar;

    @BindView(R.id.tv_test_address)
    TextView mAddressView;

    @BindView(R.id.iv_test_search)
    ImageView mSearchView;

    @BindView(R.id.tv_test_hint)
    TextView mHintView;

    @BindView(R.id.downcowinfo)
    Button downcowinfo;

    @BindView(R.id.downloaduser)
    Button downloaduser;


    @BindView(R.id.downloadzidian)
    Button downloadzidian;

    /**
     * Package-private so the callback classes can write through it; it stays null until initView
     * opens the database.
     */
    org.xutils.DbManager database = null;

    public static TestFragment newInstance() {
        return new TestFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_a;
    }

    @Override
    protected void initData() {
        // These three button ids are the only ones routed to onClick, which has a case for each.
        setOnClickListener(new int[]{R.id.downcowinfo,R.id.downloaduser, R.id.downloadzidian}
        );
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(getAttachActivity(), new View[]{mToolbar});
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // Opened here, so any download callback that runs before initView would find this field
        // null.
        database = data.db.DatabaseFactory.getDb(((MyApplication) getActivity().getApplicationContext()).getDbConfig());
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Uses the opposite of the base class's swipe-back setting.
        return !super.isSwipeBackEnabled();
    }


    @Override
    public boolean isToolbarCollapsed() {
        // Counts as collapsed while the layout's scrim is shown.
        return mCollapsingToolbarLayout.isScrimsShown();
    }

    @Override
    public void onScrimsStateChanged(XCollapsingToolbarLayout layout, boolean shown) {
        // A shown scrim gives dark text, a gray search bar, a black icon and dark status-bar font;
        // otherwise everything switches to white on a transparent bar.
        if (shown) {
            mAddressView.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            mHintView.setBackgroundResource(R.drawable.bg_home_search_bar_gray);
            mHintView.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black60));
            mSearchView.setImageResource(R.drawable.ic_search_black);
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            mAddressView.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.white));
            mHintView.setBackgroundResource(R.drawable.bg_home_search_bar_transparent);
            mHintView.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.white60));
            mSearchView.setImageResource(R.drawable.ic_search_white);
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

    void downloadCowInfo() {
        /* 同步 */
        WaitDialog.Builder builder = new WaitDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.common_loading));
        // The open dialog goes to CowRecordCallback, whose onSucceed schedules the dismissal 2000
        // ms later.
        final BaseDialog dialog = builder.show();
        MyApplication application = (MyApplication) getActivity().getApplication();
        TSysMobileUser user = application.getCurrentUser();

        // Tenant id is the current user's department and user id the user's id; this fragment is
        // both owner and listener.
        com.hjq.http.EasyHttp.get(getActivity()).api(new DownloadCowRecordRequest().setTenantId(user.getUserdepart()).setUserId(user.getUserid()))
                .request(new CowRecordCallback(this, this, dialog));
    }

    void downloadUser() {
        /* 同步 */
        WaitDialog.Builder builder = new WaitDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.common_loading));
        final BaseDialog dialog = builder.show();
        MyApplication application = (MyApplication) getActivity().getApplication();
        TSysMobileUser user = application.getCurrentUser();

        // Same request shape as the cow download, but with the user download request and
        // EmployeeCallback.
        com.hjq.http.EasyHttp.get(getActivity()).api(new DownloadUserRequest().setTenantId(user.getUserdepart()).setUserId(user.getUserid()))
                .request(new EmployeeCallback(this, this, dialog));
    }

    void downloadDictionary() {
        /* 同步 */
        WaitDialog.Builder builder = new WaitDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.common_loading));
        final BaseDialog dialog = builder.show();
        // Dictionary request with an empty zdlb and no user id; it needs no current user.
        com.hjq.http.EasyHttp.get(getActivity()).api(new CodeByZdlbRequest().setZdlb(""))
                .request(new CodeSaveDataCallback(this, this, dialog));
    }

    /**
     * The OnHttpListener success and failure hooks do nothing; results are handled in the callback
     * classes.
     */
    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onSucceed(Object o) {

    }

    @Override
    public void onStart(Call call) {
        super.onStart(call);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.downcowinfo:
                // The cow-info button starts both downloads one after the other without waiting,
                // each with its own wait dialog.
                downloadCowInfo();
                downloadUser();
                break;
            case R.id.downloaduser:
                downloadUser();
                break;
            case R.id.downloadzidian:
                downloadDictionary();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEnd(Call call) {
        super.onEnd(call);
    }
}
