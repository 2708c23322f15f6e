/*
 * Builds a horizontal settings row in code: a label, a value that takes the remaining width, and
 * an icon that stays hidden until set. All three are filled from the SettingBar XML attributes
 * when present, and the row is clickable, with 12dp padding on every side.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.solvelin.newhope.R;

/**
 * A settings row: a label on the left, a value on the right and an optional icon after it.
 */
public final class SettingBar extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;
    private final ImageView iconView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dip to pixels for the screen's density, so at density 2.0 this gives 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setClickable(true);

        leftView = new TextView(context);
        leftView.setTextColor(getResources().getColor(R.color.text_black));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightView = new TextView(context);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, 0, 0);
        // Zero width with weight 1 gives the value all the space left after the label and the
        // icon, and its end gravity pushes its text to the right.
        addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        leftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        rightView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        rightView.setHint(array.getString(R.styleable.SettingBar_bar_rightHint));
        // Only an attribute that is present sets the icon; otherwise the icon stays hidden.
        if (array.hasValue(R.styleable.SettingBar_bar_rightIcon)) {
            setRightIcon(array.getResourceId(R.styleable.SettingBar_bar_rightIcon, 0));
        }
        // Returns the styled-attribute array to the system once it has been read.
        array.recycle();
    }

    public void setLeftText(CharSequence text) {
        leftView.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    public void setRightIcon(@DrawableRes int id) {
        iconView.setImageResource(id);
        // A resource id of 0 hides the icon, which also takes it out of the row's layout.
        iconView.setVisibility(id == 0 ? GONE : VISIBLE);
    }
}
