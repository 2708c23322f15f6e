/*
 * Shows a per-user web report in a BrowserView, with a progress bar, pull-to-refresh and an error
 * hint. initData shows a loading state, installs the two inner clients and then loads the page.
 * The chrome client passes on progress and the page title. The view client hides the progress bar,
 * ends any refresh and clears loading when a page finishes. A load error swaps in a retry view,
 * and the back key walks web history before normal handling.
 */
package app.browser;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import ui.hint.HintHost;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.CheckNet;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.BaseFragment;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.widget.BrowserView;
import com.solvelin.newhope.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *    desc   : 一个支持进度条和下拉刷新的浏览器
 */
public class BrowserDanChanFragment extends BaseFragment<HomeActivity>
        implements View.OnClickListener, HintHost, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    static Integer clickId;

    @BindView(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.sl_browser_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hl_browser_hint)
    HintLayout mHintLayout;

    public static BrowserDanChanFragment newInstance() {
        return new BrowserDanChanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browserdanchan;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Only DanChanViewClient.onPageFinished clears this, so the loading state stays up until
        // the first page completes.
        showLoading();
        // The clients go in before loadUrl so that the first page's start, progress and finish
        // callbacks reach them.
        mBrowserView.setBrowserViewClient(new DanChanViewClient());
        mBrowserView.setBrowserChromeClient(new DanChanChromeClient(mBrowserView));

        // String.replace swaps every '@' for the current user's id, so a user id of 1001 gives a
        // query ending in userloginId=1001.
        String url = "https://farm.example/mobileReport/milkCollect-list.action?userloginId=@".replace("@",((MyApplication)getAttachActivity().getApplication()).getCurrentUser().getUserid());
        mBrowserView.loadUrl(url);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Returns the opposite of the base fragment's setting.
        return !super.isSwipeBackEnabled();
    }

    @Override
    public HintLayout getHintLayout() {
        return this.mHintLayout;
    }

    @Override
    public void onLeftClick(View v) {
        popBack();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // 点返回键时网页后退
        if (keycode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            // Returning true consumes the key, so the fragment stays open while there is web
            // history to go back through.
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @SingleClick
    @CheckNet
    private void reload() {
        mBrowserView.reload();
    }

    @Override
    public void onRefresh(@androidx.annotation.NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // onPageFinished calls finishRefresh once the reloaded page completes, and that stops the
        // pull-to-refresh spinner.
        mBrowserView.reload();
    }

    private class DanChanChromeClient extends BrowserView.ChromeClient {

        private DanChanChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title leaves the current title unchanged.
            if (title != null) {
                BrowserDanChanFragment.this.setTitle(title);
            }
        }
    }

    private class DanChanViewClient extends BrowserView.ViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            mRefreshLayout.finishRefresh();
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This is posted rather than run inline. The error view's click handler calls reload,
            // which requests the current page again.
            post(() -> showError(v -> reload()));
        }
    }
}
