/*
 * Fills levelFourEdit with 100 minus the three values in levelOneEdit, levelTwoEdit and shanc,
 * formatted to two decimals.
 */
package com.solvelin.newhope.ui.activity.siyang;

import app.util.StringUtils;

class ThreeFieldRemainderUpdater implements Runnable {
    final Pennsylvania_new activity;

    ThreeFieldRemainderUpdater(Pennsylvania_new pennsylvania_new) {
        activity = pennsylvania_new;
    }

    @Override
    public void run() {
        //自动计算 第四层占比
        String oneStr = activity.levelOneEdit.getText().toString();
        String twoStr = activity.levelTwoEdit.getText().toString();
        String threeStr = activity.shanc.getText().toString();
        // Each empty field counts as 0, so 30, 25 and an empty third field give 45.00.
        if (StringUtils.isEmpty(oneStr)) {
            oneStr = "0";
        }
        if (StringUtils.isEmpty(twoStr)) {
            twoStr = "0";
        }
        if (StringUtils.isEmpty(threeStr)) {
            threeStr = "0";
        }
        double four;
        try {
            // Nothing keeps the result within 0 to 100: 60, 50 and 0 write -10.00.
            four = 100 - Double.parseDouble(oneStr) - Double.parseDouble(twoStr) - Double.parseDouble(threeStr);
        } catch (NumberFormatException e) {
            // Unfinished input such as "." or "-": leave sc as it is until a number is typed.
            return;
        }
        String result = String.format("%.2f", four);
        activity.levelFourEdit.setText(result);
    }
}
