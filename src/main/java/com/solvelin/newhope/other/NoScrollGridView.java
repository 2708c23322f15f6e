/*
 * A grid view that lays out all of its rows instead of scrolling them, because onMeasure replaces
 * the height constraint it receives.
 */
package com.solvelin.newhope.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{
  public NoScrollGridView(Context paramContext)
  {
    super(paramContext);
  }

  public NoScrollGridView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public NoScrollGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // Measure at full height so the grid never scrolls inside a scrolling parent.
    int i = View.MeasureSpec.makeMeasureSpec(536870911, -2147483648);
    // The width spec from the parent is passed through unchanged; only the height spec is swapped
    // for the one built above.
    super.onMeasure(paramInt1, i);
  }
}
