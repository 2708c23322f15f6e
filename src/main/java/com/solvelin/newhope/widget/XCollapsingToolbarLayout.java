/*
 * Overrides setScrimsShown so the parent still shows or hides the scrims, then the layout records
 * the new state and tells the listener only when it differs from the last recorded one.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A CollapsingToolbarLayout that tells a listener when its scrims show or hide.
 */
public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public interface OnScrimsListener {
        void onScrimsStateChanged(XCollapsingToolbarLayout layout, boolean shown);
    }

    private OnScrimsListener listener;
    /**
     * Starts false, so a first call that shows the scrims is reported and a first hide is not.
     */
    private boolean scrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        this.listener = listener;
    }

    public boolean isScrimsShown() {
        return scrimsShown;
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        if (scrimsShown != shown) {
            scrimsShown = shown;
            if (listener != null) {
                listener.onScrimsStateChanged(this, shown);
            }
        }
    }
}
