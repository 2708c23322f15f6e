package com.solvelin.newhope.ui.activity.siyang;

/**
 * Same job as LevelOneTextWatcher, for the second level.
 */
class LevelTwoTextWatcher extends LevelOneTextWatcher {
    LevelTwoTextWatcher(Pennsylvania_new activity) {
        // Inherits every hook unchanged from LevelOneTextWatcher.
        super(activity);
    }
}
