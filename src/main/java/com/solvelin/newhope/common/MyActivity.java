package com.solvelin.newhope.common;

import android.os.Handler;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.solvelin.newhope.widget.HintLayout;

import java.util.ArrayList;

import butterknife.ButterKnife;
import ui.hint.HintHost;
import ui.hint.TitleBarHelper;
import ui.hint.TitleBarHost;

/**
 * Base of the app's screens: binds the views, the title bar and the status bar, and is the
 * click, title-bar and request listener that the screens hand on as {@code this}.
 */
public abstract class MyActivity extends BaseActivity
        implements View.OnClickListener, TitleBarHost, HintHost, OnHttpListener {

    /**
     * Main-thread handler. onDestroy drops whatever is still queued, so no runnable runs after the
     * screen is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TitleBar titleBar;
    private ImmersionBar statusBarConfig;

    @Override
    protected void initLayout() {
        super.initLayout();
        // Order: the views are bound, then the title-bar listener is set, then the status bar is
        // set up, which uses the same title bar.
        ButterKnife.bind(this);
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        initStatusBar();
    }

    /** Status bar: set up by {@link #createBarConfig()}, the title bar kept below it. */
    protected void initStatusBar() {
        getStatusBarConfig().init();
        if (getTitleBar() != null) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
    }

    protected ImmersionBar createBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    public ImmersionBar getStatusBarConfig() {
        if (statusBarConfig == null) {
            statusBarConfig = createBarConfig();
        }
        return statusBarConfig;
    }

    public boolean isTitleBarEnabled() {
        return true;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public android.content.Context getContext() {
        return this;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    /** Feedback for a refused input, such as a tag read twice. */
    public void signalError() {
        getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /** Registers this screen as the click listener of each view. */
    public void setOnClickListener(@IdRes int... ids) {
        // Ids with no view in this layout are skipped.
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public int getInt(String name) {
        // A missing extra reads as 0, the same as an extra passed as 0.
        return getIntent().getIntExtra(name, 0);
    }

    public ArrayList<String> getStringArrayList(String name) {
        // Null when the extra is absent.
        return getIntent().getStringArrayListExtra(name);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Requests: the screens' callbacks hand their start, result and failure on to the screen.

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    // Title bar

    @Override
    @Nullable
    public TitleBar getTitleBar() {
        if (titleBar == null && isTitleBarEnabled()) {
            // Searched under the content root. It stays null while no bar is found, and always
            // null when isTitleBarEnabled() is false.
            titleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
        }
        return titleBar;
    }

    // Activity's own setTitle wins over the interface's, so these route the title to the bar too.

    @Override
    public void setTitle(@StringRes int id) {
        // The id is resolved to text, so both overloads end in the CharSequence one below.
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        // super keeps the window title; the helper puts the same text on the title bar.
        super.setTitle(title);
        TitleBarHelper.setTitle(this, title);
    }

    /** The title bar's back part leaves the screen. */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    /** Screens without a HintLayout have nothing to show or hide. */
    @Override
    public HintLayout getHintLayout() {
        return null;
    }
}
