/*
 * On a history-list click, hides the keyboard and reloads cow data for whatever text regexEditText
 * holds; the clicked row's position and id are never read.
 */
package app.browser;

import android.view.View;
import android.widget.AdapterView;

import com.solvelin.newhope.other.Util;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MainFragment fragment;
    HistoryItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Util.hideKeyboard(fragment.getActivity());
        String keyword = fragment.regexEditText.getText().toString();
        // An empty field just returns, without the toast that CowSearchClickListener shows.
        if (keyword.isEmpty()) {
            return;
        }
        fragment.loadCowData(keyword);
    }
}
