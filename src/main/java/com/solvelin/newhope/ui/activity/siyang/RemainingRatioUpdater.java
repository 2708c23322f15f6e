/*
 * Recomputes humidityEdit as 100 minus the number typed in dryMatterEdit, written with two
 * decimals.
 */
package com.solvelin.newhope.ui.activity.siyang;

import app.util.StringUtils;

class RemainingRatioUpdater implements Runnable {
    final Pennsylvania_new activity;

    RemainingRatioUpdater(Pennsylvania_new pennsylvania_new) {
        activity = pennsylvania_new;
    }

    @Override
    public void run() {
        //自动计算 含水率
        String oneStr = activity.dryMatterEdit.getText().toString();
        // An empty field counts as 0 and gives 100.00; "35.5" gives 64.50, and unparsable text
        // returns early with humidityEdit unchanged.
        if (StringUtils.isEmpty(oneStr)) {
            oneStr = "0";
        }
        double water;
        try {
            water = 100 - Double.parseDouble(oneStr);
        } catch (NumberFormatException e) {
            return;
        }
        String result = String.format("%.2f", water);
        activity.humidityEdit.setText(result);
    }
}
