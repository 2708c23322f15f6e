/*
 * Gives any implementer hint behaviour through default methods that all forward to HintHelper. An
 * implementer only supplies getHintLayout, which the helper uses to show and hide hints.
 */
package ui.hint;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import com.solvelin.newhope.widget.HintLayout;

public interface HintHost {

    HintLayout getHintLayout();

    default void showError(View.OnClickListener listener) {
        HintHelper.showError(this, listener);
    }

    default void showLoading() {
        HintHelper.showLoading(this);
    }

    default void showEmpty() {
        HintHelper.showEmpty(this);
    }

    default void showRawAnim(@RawRes int animRes) {
        HintHelper.showAnim(this, animRes);
    }

    default void showHint(Drawable drawableId, CharSequence hint, View.OnClickListener listener) {
        HintHelper.showHint(this, drawableId, hint, listener);
    }

    default void showHintRes(@DrawableRes int iconId, @StringRes int hintId, View.OnClickListener listener) {
        HintHelper.showHintRes(this, iconId, hintId, listener);
    }

    /**
     * Hides the hint layout whatever it shows, not only the loading animation.
     */
    default void hideLoading() {
        HintHelper.hideHint(this);
    }
}
