package com.solvelin.newhope.common;

import android.graphics.drawable.Drawable;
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
import ui.hint.HintHelper;
import ui.hint.HintHost;
import ui.hint.TitleBarHelper;
import ui.hint.TitleBarHost;

/**
 * Base of the app's screens: binds the views, the title bar and the status bar, and is the
 * click, title-bar and request listener that the screens hand on as {@code this}.
 */
public abstract class MyActivity extends BaseActivity
        implements View.OnClickListener, TitleBarHost, HintHost, OnHttpListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TitleBar titleBar;
    private ImmersionBar statusBarConfig;

    @Override
    protected void initLayout() {
        super.initLayout();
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
        return getIntent().getIntExtra(name, 0);
    }

    public ArrayList<String> getStringArrayList(String name) {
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
            titleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
        }
        return titleBar;
    }

    @Override
    public TitleBar findTitleBar(ViewGroup viewGroup) {
        return TitleBarHelper.findTitleBar(this, viewGroup);
    }

    @Override
    public void setTitle(@StringRes int id) {
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TitleBarHelper.setTitle(this, title);
    }

    @Override
    public void setRightTitleRes(int resId) {
        TitleBarHelper.setRightTitleRes(this, resId);
    }

    @Override
    public void setRightTitle(CharSequence title) {
        TitleBarHelper.setRightTitle(this, title);
    }

    @Override
    public void setLeftTitleRes(int resId) {
        TitleBarHelper.setLeftTitleRes(this, resId);
    }

    @Override
    public void setLeftTitle(CharSequence title) {
        TitleBarHelper.setLeftTitle(this, title);
    }

    @Override
    public void setLeftIconRes(int resId) {
        TitleBarHelper.setLeftIconRes(this, resId);
    }

    @Override
    public void setLeftIcon(Drawable drawable) {
        TitleBarHelper.setLeftIcon(this, drawable);
    }

    @Override
    public void setRightIconRes(int resId) {
        TitleBarHelper.setRightIconRes(this, resId);
    }

    @Override
    public void setRightIcon(Drawable drawable) {
        TitleBarHelper.setRightIcon(this, drawable);
    }

    @Override
    public CharSequence getRightTitle() {
        return TitleBarHelper.getRightTitle2(this);
    }

    @Override
    @Nullable
    public Drawable getRightIcon() {
        return TitleBarHelper.getRightIcon2(this);
    }

    @Override
    public CharSequence getLeftTitle() {
        return TitleBarHelper.getLeftTitle2(this);
    }

    @Override
    @Nullable
    public Drawable getLeftIcon() {
        return TitleBarHelper.getLeftIcon2(this);
    }

    /** The title bar's back part leaves the screen. */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

    // Hint layer: screens without a HintLayout have nothing to show or hide.

    @Override
    public HintLayout getHintLayout() {
        return null;
    }

    @Override
    public void showError(View.OnClickListener listener) {
        HintHelper.showError(this, listener);
    }

    @Override
    public void showLoading() {
        HintHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        HintHelper.showEmpty(this);
    }

    @Override
    public void showRawAnim(int animRes) {
        HintHelper.showAnim(this, animRes);
    }

    @Override
    public void showHint(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this, drawable, hint, listener);
    }

    @Override
    public void showHintRes(int iconId, int hintId, View.OnClickListener listener) {
        HintHelper.showHintRes(this, iconId, hintId, listener);
    }

    @Override
    public void hideLoading() {
        HintHelper.hideHint(this);
    }
}
