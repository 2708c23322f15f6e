/*
 * Base of a screen's pages: onCreateView inflates the layout from getLayoutId and binds its views
 * with ButterKnife, then onViewCreated runs initView and initData in that order. It also posts
 * work on a main-thread handler that is cleared when the fragment is destroyed. It serves as the
 * click listener and the request listener, and shows a failure's message as a toast.
 */
package com.solvelin.newhope.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of the pages of a screen: the view from {@link #getLayoutId()}, then {@link #initView()},
 * then {@link #initData()}; the click and request listener that the pages hand on as {@code this}.
 */
public abstract class MyFragment<A extends MyActivity> extends Fragment implements View.OnClickListener, OnHttpListener {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0, the default, means no view; the framework then does not call
        // onViewCreated, so initView and initData do not run and findViewById must not be called.
        if (getLayoutId() <= 0) {
            return null;
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first; BaseFragment sets its title-bar listener before calling this method,
        // so that listener is already in place when initView runs.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    /** Runs first: set up the views. */
    protected void initView() {
    }

    /** Runs after {@link #initView()}: load the data. */
    protected void initData() {
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // Unchecked: the host activity must be of the type A that the subclass declares, or the
        // cast fails where the result is used.
        return (A) getActivity();
    }

    /** Key events of the host screen reach its current page first; true consumes them. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // Searches the fragment's view, so this works only between onCreateView and the
        // destruction of the view; getView is null at other times.
        return getView().findViewById(id);
    }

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

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroy() {
        // Drops every pending post and postDelayed runnable, so none of them runs on a destroyed
        // page.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }
}
