/*
 * Gives the items of a GridLayoutManager-backed RecyclerView equal spacing on their edges and
 * draws nothing.
 */
package com.solvelin.newhope.other;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Spacing in pixels, used for every offset set below.
     */
    private final int spacing;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // The adapter position decides which column and row the item is in.
        int position = parent.getChildAdapterPosition(view);
        // The cast requires the RecyclerView to use a GridLayoutManager; any other layout manager
        // makes it throw.
        int spanCount=((GridLayoutManager) parent.getLayoutManager()).getSpanCount();;
        // 设置列间的间隔
        if ((position + 1) % spanCount == 0) { // 最后一列设置右侧偏移
            outRect.right = spacing;
        }
        // 设置行间的间隔
        if (position < spanCount) { // 第一行设置顶部偏移
            outRect.top = spacing;
        }
        // Every item gets left and bottom spacing, so the gaps between columns and between rows
        // each equal one spacing value.
        outRect.left = spacing;
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 不需要在 onDraw 中绘制任何内容
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    }
}
