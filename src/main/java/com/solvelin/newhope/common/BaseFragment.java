package com.solvelin.newhope.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.bar.TitleBar;
import com.solvelin.newhope.widget.HintLayout;

import ui.hint.HintHelper;
import ui.hint.HintHost;
import ui.hint.TitleBarHelper;
import ui.hint.TitleBarHost;

/**
 * Page with a title bar of its own and a hint layer for loading and errors.
 */
public abstract class BaseFragment<A extends MyActivity> extends MyFragment<A> implements TitleBarHost, HintHost {

    private TitleBar titleBar;

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /** Leaves the page the way the back key does. */
    public void popBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    @Nullable
    public TitleBar getTitleBar() {
        if (titleBar == null && getView() instanceof ViewGroup) {
            titleBar = findTitleBar((ViewGroup) getView());
        }
        return titleBar;
    }

    @Override
    public TitleBar findTitleBar(ViewGroup viewGroup) {
        return TitleBarHelper.findTitleBar(this, viewGroup);
    }

    @Override
    public void setTitle(@StringRes int id) {
        TitleBarHelper.setTitleRes(this, id);
    }

    @Override
    public void setTitle(CharSequence title) {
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

    @Override
    public void onLeftClick(View view) {
        TitleBarHelper.onLeftClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }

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
