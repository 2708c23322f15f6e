/*
 * Draws one horizontal dashed line across the view's full width at its vertical centre. The paint
 * is set up once in the constructor, and the path is reset and rebuilt on every draw, so size
 * changes are picked up.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solvelin.newhope.R;

public class DashLineView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.dash_line));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // Dashes are 8 px on and 5 px off, starting at phase 0; a 130 px wide view therefore shows
        // 10 dash-and-gap pairs.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 5}, 0));
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division, so an odd height rounds down, e.g. height 7 gives y = 3.
        int y = getHeight() / 2;
        path.reset();
        path.moveTo(0, y);
        path.lineTo(getWidth(), y);
        //根据path绘制图形
        canvas.drawPath(path, paint);
    }

}
