/*
 * Makes a relative layout checkable so its drawables can show a checked look. setChecked and
 * toggle change the flag and refresh the drawable state, which in turn calls
 * onCreateDrawableState.
 */
package com.solvelin.newhope.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout implements Checkable
{
  private static final int[] CHECKED_STATE_SET = new int[] { 16842912 };
  private boolean checked;

  public CheckableLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean isChecked()
  {
    return this.checked;
  }

  protected int[] onCreateDrawableState(int extraSpace)
  {
    // One extra slot is reserved so that the merge below has room for the single state in
    // CHECKED_STATE_SET.
    int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked())
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    return drawableState;
  }

  public void setChecked(boolean checked)
  {
    if (checked != this.checked)
    {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  public void toggle()
  {
    setChecked(!this.checked);
  }
}
