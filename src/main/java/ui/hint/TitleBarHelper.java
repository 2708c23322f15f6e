/*
 * Implements TitleBarHost's default behaviour: finding a TitleBar in a view tree and reading or
 * changing its title, side texts and icons. Every setter and getter first asks host.getTitleBar().
 * With no bar, setters do nothing and getters return an empty string or null, so hosts can call
 * them before their bar exists. The three click handlers have empty bodies, so TitleBarHost's
 * default click callbacks react to nothing.
 */
package ui.hint;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.bar.TitleBar;

public final class TitleBarHelper {

    public static TitleBar findTitleBar(TitleBarHost host, ViewGroup viewGroup) {
        // Depth-first search in child order: the first TitleBar met wins, so a bar nested in an
        // earlier child beats a direct child that comes later.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TitleBar) {
                return (TitleBar) child;
            } else if (child instanceof ViewGroup) {
                // The recursion goes through the host rather than this method, so a host that
                // overrides findTitleBar also controls the nested search.
                TitleBar result = host.findTitleBar((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * getTitleBar is called twice here and in each method below, so the host should return the
     * same bar every time.
     */
    public static void setTitleRes(TitleBarHost host, int id) {
        // Resolves the string with the bar's resources and then routes through
        // host.setTitle(CharSequence), so an override of that method also sees resource titles.
        if (host.getTitleBar() != null)
            host.setTitle(host.getTitleBar().getResources().getString(id));
    }

    public static void setTitle(TitleBarHost host, CharSequence title) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setTitle(title);
    }

    public static void setRightTitleRes(TitleBarHost host, int id) {
        // Unlike setTitleRes, the resource id goes straight to the TitleBar.
        if (host.getTitleBar() != null)
            host.getTitleBar().setRightTitle(id);
    }

    public static void setRightTitle(TitleBarHost host, CharSequence title) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setRightTitle(title);
    }

    public static void setLeftTitleRes(TitleBarHost host, int id) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setLeftTitle(id);
    }

    public static void setLeftTitle(TitleBarHost host, CharSequence title) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setLeftTitle(title);
    }

    public static void setLeftIconRes(TitleBarHost host, int id) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setLeftIcon(id);
    }

    public static void setLeftIcon(TitleBarHost host, Drawable icon) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setLeftIcon(icon);
    }

    public static void setRightIconRes(TitleBarHost host, int id) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setRightIcon(id);
    }

    public static void setRightIcon(TitleBarHost host, Drawable icon) {
        if (host.getTitleBar() != null)
            host.getTitleBar().setRightIcon(icon);
    }

    /**
     * With no bar this returns an empty string rather than null.
     */
    public static CharSequence getLeftTitle2(TitleBarHost host) {
        if (host.getTitleBar() != null)
            return host.getTitleBar().getLeftTitle();
        else
            return "";
    }

    @Nullable
    public static Drawable getLeftIcon2(TitleBarHost host) {
        // Icons read as null when the host has no bar.
        if (host.getTitleBar() != null)
            return host.getTitleBar().getLeftIcon();
        return null;
    }

    public static CharSequence getRightTitle2(TitleBarHost host) {
        if (host.getTitleBar() != null)
            return host.getTitleBar().getRightTitle();
        else
            return "";
    }

    /**
     * Empty body: with it, the default right, left and title click callbacks of TitleBarHost do
     * nothing.
     */
    public static void onRightClick(TitleBarHost host, View view) {
    }

    public static void onLeftClick(TitleBarHost host, View view) {
    }

    public static void onTitleClick(TitleBarHost host, View view) {
    }

    @Nullable
    public static Drawable getRightIcon2(TitleBarHost host) {
        if (host.getTitleBar() != null)
            return host.getTitleBar().getRightIcon();
        return null;
    }
}
