/*
 * Lays out a RecyclerView list like a picker wheel: a LinearSnapHelper settles the nearest item in
 * the centre, each child is scaled, and optionally faded, by its distance from the centre, and the
 * view can be sized to show an exact number of item slots. Layout and every scroll step recompute
 * the scale, measurement adds padding so the first and last items can reach the centre, and when
 * scrolling goes idle the centred position is reported to the listener. Instances come from the
 * Builder, since the constructor is private.
 */
package com.solvelin.newhope.other;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 *    desc   : 滚轮选择样式的 LayoutManager，越靠近中间的条目越大，两侧按比例缩小
 */
public class PickerLayoutManager extends LinearLayoutManager {

    /**
     * Attached in onAttachedToWindow; getCurrentPosition also uses it to find the centred child.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    /**
     * Number of item slots the view is sized to show. 0 skips the sizing in onMeasure and makes
     * isAutoMeasureEnabled() return true.
     */
    private final int visibleCount;
    private final int orientation;
    private final float minScale;
    private final boolean alphaEnabled;

    /**
     * Held only while attached; onMeasure and the idle callback read it.
     */
    private RecyclerView recyclerView;
    private OnItemSelectedListener itemListener;

    private PickerLayoutManager(Context context, int orientation, boolean reverse,
                                int visibleCount, float minScale, boolean alphaEnabled) {
        super(context, orientation, reverse);
        this.visibleCount = visibleCount;
        this.orientation = orientation;
        this.alphaEnabled = alphaEnabled;
        this.minScale = minScale;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerView = recyclerView;
        // Keeps items that scroll into the padding added by onMeasure visible instead of clipped.
        this.recyclerView.setClipToPadding(false);
        snapHelper.attachToRecyclerView(this.recyclerView);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerView = null;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        // Start from the size the specs allow, with padding and minimum size; used as is when no
        // item slots are fitted.
        int width = RecyclerView.LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), ViewCompat.getMinimumWidth(recyclerView));
        int height = RecyclerView.LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), ViewCompat.getMinimumHeight(recyclerView));

        if (state.getItemCount() != 0 && visibleCount != 0) {
            // Only position 0 is measured, so every item is sized as if it matched it.
            View viewForMeasuring = recycler.getViewForPosition(0);
            measureChildWithMargins(viewForMeasuring, widthSpec, heightSpec);
            if (orientation == HORIZONTAL) {
                int measuredWidth = viewForMeasuring.getMeasuredWidth();
                // Example: visibleCount 3 and items 100 wide give width 300 and padding 100 on
                // each side, so the first item can sit in the middle slot. Integer division makes
                // an even count such as 4 give padding of (4 - 1) / 2 = 1 slot with width 400.
                int padding = (visibleCount - 1) / 2 * measuredWidth;
                width = measuredWidth * visibleCount;
                recyclerView.setPadding(padding, 0, padding, 0);
            } else if (orientation == VERTICAL) {
                int measuredHeight = viewForMeasuring.getMeasuredHeight();
                int padding = (visibleCount - 1) / 2 * measuredHeight;
                height = measuredHeight * visibleCount;
                recyclerView.setPadding(0,padding, 0, padding);
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Returning false when visibleCount is set makes RecyclerView call the onMeasure above instead
     * of auto-measuring children.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return visibleCount == 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scale is applied to children at their positions before this scroll step moves them.
        applyHorizontalScale();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        applyVerticalScale();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // The pre-layout pass used for item animations is skipped; scale is set only after the
        // real layout.
        if (getItemCount() >= 0 && !state.isPreLayout()) {
            if (orientation == HORIZONTAL) {
                applyHorizontalScale();
            } else if (orientation == VERTICAL) {
                applyVerticalScale();
            }
        }
    }

    /**
     * Scale falls linearly from 1 at the centre to minScale at a distance of half the height or
     * more. Example: height 300 and minScale 0.6 give a child centred at 150 a scale of 1, one at
     * 50 a scale of 1 - 0.4 * 100 / 150 ≈ 0.733, and one at 0 or beyond 0.6. With alphaEnabled the
     * same value becomes its alpha.
     */
    private void applyVerticalScale() {
        float midpoint = getHeight() / 2.f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                float childMidpoint = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.f;
                float offset = -(1 - minScale) * Math.min(midpoint, Math.abs(midpoint - childMidpoint)) / midpoint;
                float scale = offset + 1.f;

                child.setScaleX(scale);
                child.setScaleY(scale);
                if (alphaEnabled) {
                    child.setAlpha(scale);
                }
            }
        }
    }

    /**
     * Same curve as applyVerticalScale, measured along the width.
     */
    private void applyHorizontalScale() {
        float midpoint = getWidth() / 2.f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
                float offset = -(1 - minScale) * Math.min(midpoint, Math.abs(midpoint - childMidpoint)) / midpoint;
                float scale = offset + 1.f;
                child.setScaleX(scale);
                child.setScaleY(scale);
                if (alphaEnabled) {
                    child.setAlpha(scale);
                }
            }
        }
    }

    /**
     * Adapter position of the child nearest the centre; 0 when the snap helper finds none, as with
     * an empty list, which looks the same as the first item.
     */
    public int getCurrentPosition() {
        View snapView = snapHelper.findSnapView(this);
        if (snapView != null) {
            return getPosition(snapView);
        }
        return 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state reports a selection; dragging and settling states do not.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (itemListener != null) {
                itemListener.onItemSelected(recyclerView, getCurrentPosition());
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemListener = listener;
    }

    /**
     * Defaults are 3 visible slots, vertical orientation, minScale 0.6, alpha on and no reversed
     * layout.
     */
    public final static class Builder {

        private final Context context;
        private int visibleCount = 3;
        private int orientation = VERTICAL;
        private float minScale = 0.6f;
        private boolean reverseLayout;
        private boolean alphaEnabled = true;

        private OnItemSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVisibleCount(int visibleCount) {
            this.visibleCount = visibleCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setMinScale(float scale) {
            this.minScale = scale;
            return this;
        }

        public Builder setReverseLayout(boolean reverse) {
            this.reverseLayout = reverse;
            return this;
        }

        public Builder setAlphaEnabled(boolean alphaEnabled) {
            this.alphaEnabled = alphaEnabled;
            return this;
        }

        public Builder setOnItemSelectedListener(OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public PickerLayoutManager build() {
            PickerLayoutManager manager = new PickerLayoutManager(context, orientation,
                    reverseLayout, visibleCount, minScale, alphaEnabled);
            if (listener != null) {
                manager.setOnItemSelectedListener(listener);
            }
            return manager;
        }

        /**
         * Builds a new manager on each call and sets it on the view.
         */
        public void attachTo(RecyclerView view) {
            view.setLayoutManager(this.build());
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, int adapterPosition);
    }
}
