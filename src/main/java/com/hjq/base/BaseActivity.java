package com.hjq.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: the content view from {@link #getLayoutId()}, then {@link #initView()},
 * then {@link #initData()}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Result of a screen started by {@link #startActivityForResult(Intent, OnActivityCallback)}. */
    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private final SparseArray<OnActivityCallback> activityCallbacks = new SparseArray<>();
    /**
     * Codes start at 0x100 and grow by one per call, so each pending screen has its own code. They
     * stay apart from small codes passed straight to the platform call.
     */
    private int nextRequestCode = 0x100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so its views can be found there.
        initLayout();
        initView();
        initData();
    }

    /** Sets the content view; subclasses bind their views after it. */
    protected void initLayout() {
        // A layout id of 0 means no content view is set here; the subclass sets its own.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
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

    public BaseActivity getActivity() {
        return this;
    }

    /** Starts a screen whose result goes to the callback. */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode = nextRequestCode++;
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        OnActivityCallback callback = activityCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback runs once.
            activityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        // Codes not started through the callback overload go to the default handling, fragments
        // included.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
