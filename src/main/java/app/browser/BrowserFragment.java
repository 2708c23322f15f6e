/*
 * Loads a per-user web order list into a BrowserView, with a progress bar, pull-to-refresh, a
 * title bar and an error hint. initView sets the refresh listener and a BackClickListener, so the
 * title bar's left button steps back in web history. initData shows a loading state, installs the
 * inner clients and then loads the page. The chrome client drives progress and the title. The view
 * client ends loading and refresh when a page finishes, and load errors show a retry view.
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
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *    desc   : 一个支持进度条和下拉刷新的浏览器
 */
public class BrowserFragment extends BaseFragment<HomeActivity> implements View.OnClickListener, HintHost, com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    static Integer clickId;

    @BindView(R.id.wv_browser_view)
    BrowserView mBrowserView;
    @BindView(R.id.pb_browser_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.sl_browser_refresh)
    SmartRefreshLayout mRefreshLayout;
    // 标题栏
    @BindView(R.id.save)
    TitleBar titleBar;
    @BindView(R.id.hl_browser_hint)
    HintLayout mHintLayout;

    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(this);
        // The left title-bar button goes to BackClickListener, which calls goBack on mBrowserView.
        titleBar.setOnTitleBarListener(new BackClickListener(this));
    }

    @Override
    protected void initData() {
        // This stays visible until BrowserViewClient.onPageFinished calls hideLoading.
        showLoading();
        mBrowserView.setBrowserViewClient(new BrowserViewClient());
        // Both clients are set before loadUrl so that callbacks for the first load are delivered
        // to them.
        mBrowserView.setBrowserChromeClient(new BrowserChromeClient(mBrowserView));

        // Every '@' in the template is replaced by the current user's id. For id 1001 the query
        // becomes userloginId=1001.
        String url = "https://farm.example/mobile/workMobileOrderQry-list.action?userloginId=@".replace("@",((MyApplication) getAttachActivity().getApplication()).getCurrentUser().getUserid());
        mBrowserView.loadUrl(url);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Inverts whatever the base fragment reports.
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
        // The reload fires onPageFinished again, which calls finishRefresh and ends the refresh
        // animation.
        mBrowserView.reload();
    }

    private class BrowserChromeClient extends BrowserView.ChromeClient {

        private BrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                BrowserFragment.this.setTitle(title);
            }
        }
    }

    private class BrowserViewClient extends BrowserView.ViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bar is hidden after each finished load and shown again by onPageStarted on the
            // next one.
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
            // The error view's retry callback calls reload, so a tap requests the current page
            // again.
            post(() -> showError(v -> reload()));
        }
    }
}
