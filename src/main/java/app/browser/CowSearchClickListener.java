/*
 * On click, loads cow data in MainFragment for the number typed in regexEditText, or shows a
 * prompt toast and stops when the field is empty.
 */
package app.browser;

import android.view.View;

class CowSearchClickListener implements View.OnClickListener {
    final MainFragment fragment;
    CowSearchClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String keyword = fragment.regexEditText.getText().toString();
        if (keyword.isEmpty()) {
            fragment.toast("请输入牛号");
            return;
        }
        fragment.loadCowData(keyword);
    }
}
