/*
 * About screen that only gives its layout to the MyActivity base class and leaves the view and
 * data setup hooks empty.
 */
package com.solvelin.newhope.ui.activity;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;

/**
 *  关于界面
 */
public final class AboutActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
