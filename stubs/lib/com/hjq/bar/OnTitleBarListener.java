/*
 * Replacement for the TitleBar library (com.hjq:titlebar 6.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.bar;

import android.view.View;

/** Clicks on the three parts of a TitleBar. */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
