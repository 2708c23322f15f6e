package com.solvelin.newhope.ui.activity.duniu;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager for the weaning screen, which overrides canScrollVertically() to return
 * false.
 */
class WeaningFlexLayoutManager extends FlexboxLayoutManager {
   final Weaning weaning;

   WeaningFlexLayoutManager(Weaning weaning, Context context, int flexDirection, int flexWrap) {
      super(context, flexDirection, flexWrap);
      this.weaning = weaning;
   }

   @Override
   public boolean canScrollVertically() {
      return false;
   }
}
