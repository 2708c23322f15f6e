/*
 * Adds title-bar handling to a screen: it is also the TitleBar click listener, and every default
 * method forwards to TitleBarHelper, which acts on whatever getTitleBar returns. Implementers must
 * provide getTitleBar and may return null. In that case setters do nothing and getters give empty
 * text or null.
 */
package ui.hint;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.bar.TitleBar;
import com.hjq.bar.OnTitleBarListener;

public interface TitleBarHost extends OnTitleBarListener {

    /**
     * Overriding this also changes how nested ViewGroups are searched, since the helper recurses
     * through it.
     */
    default TitleBar findTitleBar(ViewGroup viewGroup) {
        return TitleBarHelper.findTitleBar(this, viewGroup);
    }

    /**
     * The resource overload resolves the text through the bar's resources and then calls
     * setTitle(CharSequence) below.
     */
    default void setTitle(@StringRes int id) {
        TitleBarHelper.setTitleRes(this, id);
    }

    default void setTitle(CharSequence title) {
        TitleBarHelper.setTitle(this, title);
    }

    default void setRightTitleRes(int resId) {
        TitleBarHelper.setRightTitleRes(this, resId);
    }

    default void setRightTitle(CharSequence title) {
        TitleBarHelper.setRightTitle(this, title);
    }

    default void setLeftTitleRes(int resId) {
        TitleBarHelper.setLeftTitleRes(this, resId);
    }

    default void setLeftTitle(CharSequence title) {
        TitleBarHelper.setLeftTitle(this, title);
    }

    default void setLeftIconRes(int resId) {
        TitleBarHelper.setLeftIconRes(this, resId);
    }

    default void setLeftIcon(Drawable drawable) {
        TitleBarHelper.setLeftIcon(this, drawable);
    }

    default void setRightIconRes(int resId) {
        TitleBarHelper.setRightIconRes(this, resId);
    }

    default void setRightIcon(Drawable drawable) {
        TitleBarHelper.setRightIcon(this, drawable);
    }

    default CharSequence getRightTitle() {
        return TitleBarHelper.getRightTitle2(this);
    }

    @Nullable
    default Drawable getRightIcon() {
        return TitleBarHelper.getRightIcon2(this);
    }

    default CharSequence getLeftTitle() {
        return TitleBarHelper.getLeftTitle2(this);
    }

    @Nullable
    default Drawable getLeftIcon() {
        return TitleBarHelper.getLeftIcon2(this);
    }

    /**
     * The only abstract method here; every default method reads it, sometimes more than once per
     * call.
     */
    @Nullable
    TitleBar getTitleBar();

    @Override
    default void onTitleClick(View view) {
        TitleBarHelper.onTitleClick(this, view);
    }

    @Override
    default void onLeftClick(View view) {
        TitleBarHelper.onLeftClick(this, view);
    }

    @Override
    default void onRightClick(View view) {
        TitleBarHelper.onRightClick(this, view);
    }
}
