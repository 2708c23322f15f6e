package com.solvelin.newhope.ui.activity.duniu;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager for the growth screen, which overrides canScrollVertically() to return
 * false.
 */
class GrowthFlexLayoutManager extends FlexboxLayoutManager {
   final Growth growth;

   GrowthFlexLayoutManager(Growth growth, Context context, int flexDirection, int flexWrap) {
      super(context, flexDirection, flexWrap);
      this.growth = growth;
   }

   @Override
   public boolean canScrollVertically() {
      return false;
   }
}
