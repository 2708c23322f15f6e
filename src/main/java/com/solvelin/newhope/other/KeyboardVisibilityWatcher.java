/*
 * Detects soft keyboard show and hide events for one activity by watching global layouts of its
 * content view. It compares the root view height with the visible display frame, treats a gap
 * larger than a quarter of the root height as an open keyboard, and reports only changes of state
 * to an optional listener. It registers itself for application-wide activity lifecycle callbacks
 * so that it can detach itself when its own activity is destroyed.
 */
package com.solvelin.newhope.other;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * keyboardOpen records the last reported state, so each open or close is reported once however
 * many layout passes follow.
 */
public final class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks {
    private Activity activity;
    private View contentView;
    private boolean keyboardOpen;
    private OnKeyboardListener listener;
    /**
     * Read from the platform dimension resource; it stays 0 when the resource is not found.
     */
    private int statusBarHeight; // 状态栏高度

    /**
     * Registering during construction means layout events start arriving right away; events before
     * setListener is called change keyboardOpen but reach no listener.
     */
    private KeyboardVisibilityWatcher(Activity activity) {
        this.activity = activity;
        contentView = activity.findViewById(android.R.id.content);

        this.activity.getApplication().registerActivityLifecycleCallbacks(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // 获取状态栏高度
        int statusBarHeightId = this.activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            statusBarHeight = this.activity.getResources().getDimensionPixelSize(statusBarHeightId);
        }
    }

    /**
     * Each call makes a new watcher with its own registrations; these are removed only when that
     * activity is destroyed.
     */
    public static KeyboardVisibilityWatcher attach(Activity activity) {
        return new KeyboardVisibilityWatcher(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * Callbacks arrive for every activity in the application, so only the destruction of the
     * watched activity detaches the listeners and clears the references.
     */
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (this.activity == activity) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.activity = null;
            contentView = null;
            this.listener = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        int heightDiff = 0;

        contentView.getWindowVisibleDisplayFrame(r);
        // The gap is the height the visible frame lacks compared with the root view, e.g. a 2000
        // px root with a 1200 px frame gives 800.
        heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);

        // The threshold is a quarter of the root height: with a 2000 px root, a gap over 500
        // counts as open. A gap of exactly 500 matches neither branch and leaves the state
        // unchanged.
        if (!keyboardOpen && heightDiff > contentView.getRootView().getHeight() / 4) {
            keyboardOpen = true;
            // When the window is not fullscreen the status bar also counts toward the gap, so its
            // height is subtracted; e.g. 800 - 60 reports 740.
            if ((this.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                // Handle keyboard open event with status bar adjustment
                if (listener != null) {
                    listener.onKeyboardShown(heightDiff - statusBarHeight);
                }
            } else {
                // Handle keyboard open event
                if (listener != null) {
                    listener.onKeyboardShown(heightDiff);
                }
            }
        } else if (keyboardOpen && heightDiff < contentView.getRootView().getHeight() / 4) {
            keyboardOpen = false;
            // Handle keyboard close event
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one, and null stops
     * notifications.
     */
    public void setListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }
}
