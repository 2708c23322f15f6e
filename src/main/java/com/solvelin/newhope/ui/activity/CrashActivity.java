/*
 * Shows the screen that follows an app crash: it reads the crash configuration from the launching
 * intent and offers a restart button and a log button, which opens a dialog of the error details
 * that can be copied to the clipboard. A click enters onClick, which builds an AspectJ join point
 * and passes it, with the cached SingleClick annotation, to onCrashButtonClickAdvice. That advice
 * drops a quick repeat click on the same view and otherwise records the click and calls
 * onCrashButtonClick. The static initializer sets up the static join point before any click can
 * arrive.
 */
package com.solvelin.newhope.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.aspectj.runtime.reflect.Factory;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.other.LogUtils;

import java.lang.annotation.Annotation;
import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public final class CrashActivity extends MyActivity {

    // Builds the AspectJ static join point for onClick
    private static void initJoinPoints() {
        Factory factory = new Factory("CrashActivity.java", CrashActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solvelin.newhope.ui.activity.CrashActivity", "android.view.View", "v", "", "void"), 50);
    }

    /**
     * Set once by initJoinPoints from the static initializer and read by every onClick call.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Null until the first click, which fetches it by reflection; later clicks reuse the cached
     * value.
     */
    private static Annotation onClickAnnotation;
    /**
     * The restart button hands this config to restartApplication.
     */
    private CaocConfig config;
    /**
     * Built on the first log click and kept, so later clicks show the same dialog without
     * rebuilding it.
     */
    private AlertDialog dialog;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    protected void initData() {
        this.config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // Without a config from the intent there is nothing to restart with, so the screen closes.
        if (this.config == null) {
            finish();
        }
    }

    @Override
    protected void initView() {
        // Both buttons go to onClick and so through the repeat-click check.
        setOnClickListener(new int[]{R.id.btn_crash_restart, R.id.btn_crash_log});
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            if (annotation == null) {
                annotation = CrashActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            onCrashButtonClickAdvice(this, v, joinPoint, aspect, proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any checked throwable leaves through rethrow unchanged, because onClick cannot
            // declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    private static final void onCrashButtonClick(CrashActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.btn_crash_log:
                if (activity.dialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.crash_error_details).setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity, activity.getIntent())).setPositiveButton(R.string.crash_close, null).setNeutralButton(R.string.crash_copy_log, (dialogInterface, which) -> activity.copyErrorLog());
                    activity.dialog = builder.create();
                }
                activity.dialog.show();
                // The message view is looked up after show(), because the dialog's views are not
                // ready before that; unit 2 is scaled pixels, so the text becomes 12sp.
                TextView textView = (TextView) activity.dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(2, 12.0f);
                    return;
                }
                return;
            case R.id.btn_crash_restart:
                CustomActivityOnCrash.restartApplication(activity, activity.config);
                return;
            default:
                return;
        }
    }

    private void copyErrorLog() {
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(getString(R.string.crash_error_info), CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent())));
    }

    static {
        initJoinPoints();
    }

    private static final void onCrashButtonClickAdvice(CrashActivity activity, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        View view = null;
        // onClick passes only v, so view ends up as v, or stays null when v is null and the click
        // is silently dropped.
        for (Object obj : proceedingJoinPoint.getArgs()) {
            if (obj instanceof View) {
                view = (View) obj;
            }
        }
        if (view != null) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Ignore a click on the same view that follows the last one within the configured interval
            int fastClick = 0;
            // For example, with value 500 and the last click on this same id 300 ms ago, 300 < 500
            // and the click is dropped; a click on a different id always passes.
            if (currentTimeMillis - SingleClickAspect.getLastClickTime(aspect) < singleClick.value() && view.getId() == SingleClickAspect.getLastClickId(aspect)) {
                fastClick = 1;
            }
            if (fastClick != 0) {
                LogUtils.logWarn("SingleClick", "发生快速点击");
                return;
            }
            // Time and id are stored before the handler runs, so a click whose handler throws
            // still starts a new interval.
            SingleClickAspect.setLastClickTime(aspect, currentTimeMillis);
            SingleClickAspect.setLastClickId(aspect, view.getId());
            onCrashButtonClick(activity, v, proceedingJoinPoint);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
