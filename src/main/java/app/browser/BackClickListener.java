/*
 * Passes a BrowserFragment's title-bar clicks on to it. A left-button click moves the fragment's
 * web view back one page in its history, while title and right-button clicks do nothing.
 */
package app.browser;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;

/**
 * 标题栏返回按钮的点击监听
 */
class BackClickListener implements OnTitleBarListener {

    final BrowserFragment fragment;

    BackClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View v) { }

    @Override
    public void onLeftClick(View v) {
        fragment.mBrowserView.goBack();
    }

    @Override
    public void onRightClick(View v) {}
}
