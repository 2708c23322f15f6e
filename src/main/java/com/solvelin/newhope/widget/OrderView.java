/*
 * Inflates a vertical tile made of a title, a content text and a right-hand divider line, and
 * exposes getters and setters for them. Only the constructors that take an AttributeSet run init,
 * so the getters and setters need a tile built through one of them. Empty content reads back as
 * "0", so a tile with no value set reports zero.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solvelin.newhope.R;

/**
 * 智能栏选项
 *
 */
public class OrderView extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private View rightLine;

    private Context context;

    public OrderView(Context context) {
        super(context);
    }

    public OrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        // With attachToRoot true, the layout's children become children of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_order, this, true);

        RelativeLayout layout = view.findViewById(R.id.view_order_layout);

        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);

        rightLine = view.findViewById(R.id.right_line);

    }

    /**
     * 获取内容
     */
    public String getContent() {
        String text = contentView.getText().toString();
        // An empty content text is reported as "0", e.g. for a tile whose count was never set.
        if (text.isEmpty()) text = "0";
        return text;
    }

    /**
     * 获取标题
     */
    public String getTitle() {
        String text = titleView.getText().toString();
        // An empty title is returned unchanged as an empty string.
        if (text.isEmpty()) text = "";
        return text;
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * 设置内容颜色
     */
    public void setContentTextColor(int color) {
        // Takes a colour value such as 0xFF333333, not a colour resource id.
        contentView.setTextColor(color);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Scrolls a title too long for the tile. */
    public void startMarquee() {
        // A marquee scrolls only on a single-line text view that is selected, so all three
        // settings are needed together.
        titleView.setSingleLine(true);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        titleView.setSelected(true);
    }

    public void hideRightLine() {
        // GONE removes the divider's space from the layout as well as hiding it.
        rightLine.setVisibility(View.GONE);
    }
}
