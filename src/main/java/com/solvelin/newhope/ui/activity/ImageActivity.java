/*
 * Full-screen image viewer. start packs a URL list and start index into the intent; initData reads
 * them back, finishes at once when the list is null or empty, and otherwise shows the images in a
 * ViewPager whose page indicator is linked in initView. The title bar and swipe-back are disabled,
 * and startSingle and startWithList both go through start with index 0.
 */
package com.solvelin.newhope.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.core.main.ui.adapter.ImagePagerAdapter;

import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.CheckNet;
import com.solvelin.newhope.aop.DebugLog;
import com.solvelin.newhope.common.MyActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

/**
 * 类描述：图片查看界面
 */
public final class ImageActivity extends MyActivity {

    @BindView(R.id.vp_image_pager)
    ViewPager mViewPager;

    @BindView(R.id.pv_image_indicator)
    PageIndicatorView mIndicatorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initData() {
        ArrayList<String> list = getStringArrayList(PICTURE);
        // Index 0 needs no jump because the pager already opens on the first image.
        int index = getInt(INDEX);

        if (list == null || list.size() <= 0) {
            finish();
            return;
        }

        mViewPager.setAdapter(new ImagePagerAdapter(this, list));

        // 跳转到对应图片索引的位置
        if (index != 0 && index <= list.size()) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void initView() {
        mIndicatorView.setViewPager(mViewPager);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected ImmersionBar createBarConfig() {
        // Extends the base bar setup with full screen, a hidden status bar and a transparent
        // navigation bar.
        return super.createBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar();
    }

    /**
     * 启动图片查看界面（网络检查与日志由切面织入）
     */
    @DebugLog
    @CheckNet
    public static void start(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImageActivity.class);
        // PICTURE and INDEX are the private keys initData reads back, so callers must launch
        // through start.
        intent.putExtra(PICTURE, urls);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    public static void startSingle(Context context, String url) {
        // Wraps one URL in a one-element list, which opens at index 0.
        ArrayList<String> arrayList = new ArrayList<>(1);
        arrayList.add(url);
        startWithList(context, arrayList);
    }

    public static void startWithList(Context context, ArrayList<String> urls) {
        ImageActivity.start(context, urls, 0);
    }

    // 图片列表 Key
    private static final String PICTURE = "picture";
    // 显示索引值 Key
    private static final String INDEX = "index";
}
