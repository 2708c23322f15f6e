/*
 * Draws a timeline column to the left of each visible RecyclerView item: each item is shifted
 * right and down, and a three-ring marker is drawn beside its vertical centre with line segments
 * above and below it that join the neighbouring markers.
 */
package com.solvelin.newhope.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Colours and sizes are fixed in code; the context passed to the constructor is not used.
 */
public class TimelineItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private Bitmap markerBitmap;
    private int leftOffset;
    private int topOffset;
    private int markerRadius;

    /**
     * The offsets and radius are raw pixel values, not density-scaled.
     */
    public TimelineItemDecoration(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        leftOffset = 200; // 偏移量
        topOffset = 60;
        markerRadius=16;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets 200 px on the left for the timeline and 60 px on top, replacing anything
        // the superclass set.
        outRect.set(leftOffset, topOffset, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childHeight = child.getHeight();

            // Integer division gives 200 / 3 = 66, so the marker centre sits 66 px left of the
            // item's left edge, inside the reserved margin.
            float x = child.getLeft() - leftOffset / 3;
            // Centred vertically on the item; e.g. a 120 px tall item at top 300 gives y = 360.
            float y = child.getTop() + childHeight / 2;


            paint.setColor(Color.parseColor("#5F5F5F"));
            // The three circles have radii 16, 12 and 6 and are drawn from largest to smallest, so
            // each one paints over the centre of the previous one and leaves rings.
            c.drawCircle(x, y, markerRadius, paint); // 画标记点

            paint.setColor(Color.parseColor("#FFFFFFFF"));
            c.drawCircle(x, y, markerRadius - 4, paint); // 画标记点

            paint.setColor(Color.parseColor("#F52F30"));
            c.drawCircle(x, y, markerRadius - 10, paint); // 画标记点


            // 绘制竖线（上下分别绘制，与点相连）
            paint.setColor(Color.parseColor("#5F5F5F")); // 竖线颜色
            // The stroke width only affects the lines drawn below; the circles are filled shapes.
            paint.setStrokeWidth(5); // 竖线宽度


            // 上半段线
            c.drawLine(x, child.getTop() - topOffset, x, y - markerRadius, paint);

            // 下半段线
            c.drawLine(x, y + markerRadius, x, child.getBottom() + 50, paint);


        }
    }

}
