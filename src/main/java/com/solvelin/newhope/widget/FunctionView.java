/*
 * Builds a vertical tile by inflating an icon and title layout into itself, then fills both from
 * the FunctionView styleable attributes. Only the constructors that take an AttributeSet run init,
 * so a tile made with the context-only constructor has no inflated children. getTitle, setIcon and
 * setTitle need one of those other constructors.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solvelin.newhope.R;

/**
 * 功能图块
 */
public class FunctionView extends LinearLayout {

    private AppCompatImageView iconView;
    private TextView titleView;

    private Context context;

    public FunctionView(Context context) {
        super(context);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        // With attachToRoot true, the inflated children are added directly to this layout and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_function, this, true);

        titleView = view.findViewById(R.id.title);
        iconView = view.findViewById(R.id.icon);

        // 获取自定义以及系统属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FunctionView);

        if (ta.hasValue(0)) { // 设置图标
            Drawable drawable = ta.getDrawable(0);
            setIcon(drawable);
        }

        if (ta.hasValue(1)) { // 设置标题
            String str = ta.getString(1);
            setTitle(str);
        }

    }


    /**
     * 获取标题
     */
    public String getTitle() {
        // Returns whatever the title view currently shows, including an empty string.
        String text = titleView.getText().toString();
        if (text.isEmpty()) text = "";
        return text;
    }

    /**
     * 设置图标
     */
    public void setIcon(Drawable drawable) {
        // Passing null clears the icon.
        iconView.setImageDrawable(drawable);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
