package com.solvelin.newhope.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.bar.TitleBar;
import com.solvelin.newhope.widget.HintLayout;

import ui.hint.HintHost;
import ui.hint.TitleBarHost;

/**
 * Page with a title bar of its own and a hint layer for loading and errors.
 */
public abstract class BaseFragment<A extends MyActivity> extends MyFragment<A> implements TitleBarHost, HintHost {

    private TitleBar titleBar;

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        // The listener is set before super.onViewCreated runs initView() and initData(), so both
        // already see it wired.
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
        // Searched only once the view exists. A found bar is cached; while none is found, every
        // call searches again.
        if (titleBar == null && getView() instanceof ViewGroup) {
            titleBar = findTitleBar((ViewGroup) getView());
        }
        return titleBar;
    }

    @Override
    public HintLayout getHintLayout() {
        return null;
    }
}
