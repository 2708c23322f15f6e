package com.solvelin.newhope.ui.activity.siyang;

/**
 * Same job as LevelOneTextWatcher, for the third level.
 */
class LevelThreeTextWatcher extends LevelOneTextWatcher {
    LevelThreeTextWatcher(Pennsylvania_new activity) {
        // Inherits every hook unchanged from LevelOneTextWatcher.
        super(activity);
    }
}
