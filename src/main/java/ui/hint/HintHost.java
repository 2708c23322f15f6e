package ui.hint;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import com.solvelin.newhope.widget.HintLayout;

/**
 * Contract for screens that show a HintLayout for loading, empty and error states; HintHelper
 * holds the default bodies.
 */
public interface HintHost {

    HintLayout getHintLayout();

    void showError(View.OnClickListener listener);

    void showLoading();

    void showEmpty();

    void showRawAnim(@RawRes int animRes);

    void showHint(Drawable drawableId, CharSequence hint, View.OnClickListener listener);

    void showHintRes(@DrawableRes int iconId, @StringRes int hintId, View.OnClickListener listener);

    void hideLoading();
}
