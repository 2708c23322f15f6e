/*
 * Covers its content with a hint overlay, a Lottie animation plus a text, that is inflated lazily
 * on the first show() and afterwards only toggled between VISIBLE and INVISIBLE. Until show() has
 * run, animView and hintText are null: setIcon and setHint do nothing, and setAnim needs show() to
 * have been called first. Click listeners go to the overlay while it is showing and to the frame
 * otherwise.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.solvelin.newhope.R;

/**
 *    desc   : 提示布局
 */
public final class HintLayout extends FrameLayout {

    private ViewGroup contentView;
    private LottieAnimationView animView;
    private TextView hintText;

    public HintLayout(@NonNull Context context) {
        this(context, null);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A clickable, focusable frame consumes touches itself, so they do not reach views behind
        // it.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void createView() {
        // Passing this as the parent gives the inflated root proper layout params, but
        // attachToRoot is false so the background can be fixed before addView attaches it.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
        animView = contentView.findViewById(R.id.iv_hint_icon);
        hintText = contentView.findViewById(R.id.iv_hint_text);

        if (contentView.getBackground() == null) {
            // 如果当前的背景为空，就从当前主题中获取窗口的背景样式
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
            // The typed array is recycled right after its single drawable is read.
            contentView.setBackground(typedArray.getDrawable(0));
            typedArray.recycle();
        }


        addView(contentView);
    }

    public void hide() {
        if (contentView != null && isShowing()) {
            // INVISIBLE rather than GONE keeps the overlay in the layout, and a later show()
            // reuses it without inflating again.
            contentView.setVisibility(INVISIBLE);
        }
    }

    public boolean isShowing() {
        // Returns false before the first show(), since the overlay does not exist yet.
        return contentView != null && contentView.getVisibility() == VISIBLE;
    }

    public void show() {
        if (contentView == null) {
            // Inflation happens only once, on the first call.
            createView();
        }
        if (!isShowing()) {
            contentView.setVisibility(VISIBLE);
        }
    }

    public void setAnim(@RawRes int id) {
        animView.setAnimation(id);
    }

    public void setIcon(@DrawableRes int id) {
        setIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public void setIcon(Drawable drawable) {
        if (animView != null) {
            animView.setImageDrawable(drawable);
        }
    }

    public void setHint(@StringRes int id) {
        setHint(getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        if (hintText != null && text != null) {
            hintText.setText(text);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // The target is picked when this is called, so a listener set while hidden stays on the
        // frame even after the overlay is shown.
        if (isShowing()) {
            contentView.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }
}
