/*
 * Holds an ordered list of fragment pages for a ViewPager and tracks the page the pager reports as
 * primary, remembering the pager from that same call. setCurrentItem finds the first page whose
 * class is exactly the given class and moves the pager there. Until the pager has reported a
 * primary page, the adapter holds no pager and setCurrentItem does nothing.
 */
package com.hjq.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, each a fragment; a page is selected by the fragment's class. Only the page
 * on screen is resumed.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private F currentFragment;
    private ViewPager viewPager;

    public BaseFragmentAdapter(FragmentActivity activity) {
        // With this behaviour only the primary page reaches the resumed state, and the other pages
        // stop at started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (F) object;
        if (container instanceof ViewPager) {
            viewPager = (ViewPager) container;
        }
        super.setPrimaryItem(container, position, object);
    }

    /** The page on screen. */
    public F getCurrentFragment() {
        return currentFragment;
    }

    /** Shows the page of the given fragment class. */
    public void setCurrentItem(Class<? extends F> cls) {
        for (int i = 0; i < fragments.size(); i++) {
            // This is an exact class match, so a page whose class is a subclass of cls is not
            // found.
            if (fragments.get(i).getClass() == cls) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i);
                }
                return;
            }
        }
    }
}
