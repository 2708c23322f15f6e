package com.solvelin.newhope.ui.activity.xinxi;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager for the tag list in CowTakePicture. Its canScrollVertically() override
 * returns false.
 */
class PictureFlexLayoutManager extends FlexboxLayoutManager {
    final CowTakePicture picture;
    PictureFlexLayoutManager(
            CowTakePicture picture,
            Context context,
            int flexDirection,
            int flexWrap
    ) {
        super(context, flexDirection, flexWrap);
        this.picture = picture;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
