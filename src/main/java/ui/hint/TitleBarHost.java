package ui.hint;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;

/**
 * A screen that may own a TitleBar. It also declares the bar's click callbacks.
 */
public interface TitleBarHost extends OnTitleBarListener {

    /**
     * Returns null when no TitleBar exists at any depth under viewGroup.
     */
    TitleBar findTitleBar(ViewGroup viewGroup);

    void setTitle(@StringRes int id);

    void setTitle(CharSequence title);

    void setRightTitleRes(int resId);

    void setRightTitle(CharSequence title);

    void setLeftTitleRes(int resId);

    void setLeftTitle(CharSequence title);

    void setLeftIconRes(int resId);

    void setLeftIcon(Drawable drawable);

    void setRightIconRes(int resId);

    void setRightIcon(Drawable drawable);

    CharSequence getRightTitle();

    @Nullable
    Drawable getRightIcon();

    CharSequence getLeftTitle();

    @Nullable
    Drawable getLeftIcon();

    /**
     * Null for screens without a title bar; the TitleBarHelper setters then do nothing.
     */
    @Nullable
    TitleBar getTitleBar();

    @Override
    void onTitleClick(View view);

    @Override
    void onLeftClick(View view);

    @Override
    void onRightClick(View view);
}
