/*
 * Draws a fixed box of six password cells: a bordered rectangle, inner dividers, and a filled dot
 * in each of the first passwordLength cells. Cell sizes are converted from dp to pixels in the
 * constructor, and the border path is built right after from those pixel sizes. setPassWordLength
 * stores the count and requests a redraw; the view holds no password text itself. Under
 * wrap_content it measures to exactly six cells wide and one cell high.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * desc   : 密码输入框。
 */
public final class PasswordView extends View {

    /** 固定密码长度 */
    public static final int PASSWORD_LENGTH = 6;

    private final static int dotColor = 0xFF666666;
    private final static int lineColor = 0xFFECECEC;
    /**
     * Dot radius in raw pixels, not converted from dp.
     */
    private final static int circleRadius = 15;

    private final Paint linePaint;
    private final Paint dotPaint;

    private final Path borderPath;

    /**
     * Start as dp values and are replaced by pixels in the constructor.
     */
    private int cellWidth = 44;   // 格子宽度
    private int cellHeight = 41;  // 格子高度

    private int passwordLength = 0; // 已经输入密码的长度

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The conversion must come before the border path is built; at density 2.0 the cells
        // become 88 by 82 px, so the box is 528 px wide.
        cellWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cellWidth, getResources().getDisplayMetrics());
        cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cellHeight, getResources().getDisplayMetrics());

        // 初始化线条画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

        // 构造外框路径
        borderPath = new Path();
        borderPath.moveTo(0, 0);
        // Width covers all six cells, cellWidth * 6.
        borderPath.lineTo(cellWidth * PASSWORD_LENGTH, 0);
        borderPath.lineTo(cellWidth * PASSWORD_LENGTH, cellHeight);
        borderPath.lineTo(0, cellHeight);
        borderPath.close();

        // 初始化点画笔
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制外部边框
        linePaint.setStrokeWidth(5);
        // The stroke straddles the path, so part of the 5 px border falls outside the view's
        // bounds at its edges.
        canvas.drawPath(borderPath, linePaint);

        // 绘制内部分隔线
        linePaint.setStrokeWidth(3);
        // Five dividers at x = cellWidth * i for i from 1 to 5, splitting the box into six cells.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, cellHeight, linePaint);
        }

        if (passwordLength == 0) return;

        // 绘制密码圆点
        for (int i = 1; i <= passwordLength; i++) {
            // Dot i is centred in cell i at cellWidth * i - cellWidth / 2, e.g. with 88 px cells
            // dot 1 is at x 44 and dot 3 at x 220; nothing caps the count at six, and a negative
            // count draws no dots.
            canvas.drawCircle(cellWidth * i - cellWidth / 2.0f, cellHeight / 2.0f, circleRadius, dotPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 适配 WRAP_CONTENT 属性
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            // Replaces an AT_MOST or UNSPECIFIED width with an exact six-cell width, e.g. 528 px
            // at density 2.0.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(cellWidth * PASSWORD_LENGTH, MeasureSpec.EXACTLY);
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the length as given, with no clamping, and invalidate() schedules onDraw to redraw
     * the dots.
     */
    public void setPassWordLength(int length) {
        passwordLength = length;
        invalidate(); // 重绘可以更改密码图案
    }

}
