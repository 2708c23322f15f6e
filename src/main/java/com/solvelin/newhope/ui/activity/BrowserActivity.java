/*
 * Opens the URL given to start in the BrowserView of its layout when the screen loads its data.
 */
package com.solvelin.newhope.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;
import com.solvelin.newhope.widget.BrowserView;

import butterknife.BindView;

/**
 * A web page of the farm's site (reports, cow card, disease input) under the title bar.
 */
public final class BrowserActivity extends MyActivity {

    /**
     * Intent extra key that start writes and initData reads.
     */
    private static final String URL = "url";

    @BindView(R.id.wv_browser_view)
    BrowserView mBrowserView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(URL, url);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initData() {
        // Null when the screen was opened without this extra.
        mBrowserView.loadUrl(getIntent().getStringExtra(URL));
    }
}
