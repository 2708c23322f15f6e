/*
 * Starts a cow lookup with the text in CowCard's search field, or shows a prompt asking for a
 * management number when the field is empty.
 */
package com.solvelin.newhope.ui.activity.pub;

import android.view.View;

/**
 * 搜索按钮点击监听器
 */
class CowCardSearchClickListener implements View.OnClickListener {
    final CowCard cowCard;

    CowCardSearchClickListener(CowCard cowCard) {
        this.cowCard = cowCard;
    }

    @Override
    public void onClick(View v) {
        String cowNum = cowCard.regexEditText.getText().toString();
        if (cowNum.length() > 0) {
            cowCard.loadCowMessage(cowNum);
        } else {
            cowCard.toast("请输入管理号");
        }
    }
}
