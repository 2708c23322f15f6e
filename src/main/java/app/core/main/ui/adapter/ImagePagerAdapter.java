/*
 * Supplies a ViewPager with one page per entry of the address list. Each page is a new ImageView
 * that Glide loads from its address and that is added to the container, and that same view is
 * returned as the page key, so destroyItem removes it and isViewFromObject matches by identity.
 */
package app.core.main.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One page per image address.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<String> urls;

    public ImagePagerAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = new ImageView(activity);
        // FIT_CENTER scales the whole image into the page and keeps its aspect ratio, so nothing
        // is cropped.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(urls.get(position)).into(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
