/*
 * Shared implementation behind HintHost's default methods: drives a host's HintLayout to show a
 * loading animation or an empty, error or custom hint, and to hide it. Calls route back through
 * the host: showLoading calls host.showRawAnim, and showError and showEmpty call host.showHintRes,
 * which calls host.showHint. A host that overrides one of these therefore changes every path
 * through it. Resource lookups use the Application and the top activity held by ActivityStack, so
 * ActivityStack.init must have run and an activity must be current.
 */
package ui.hint;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.support.ActivityStack;

import com.solvelin.newhope.R;
import com.solvelin.newhope.widget.HintLayout;

public final class HintHelper {

    public static void showError(HintHost host, View.OnClickListener listener) {
        Application application = ActivityStack.getInstance().getApplication();

        // Without an initialized ActivityStack, or without a ConnectivityManager, the network
        // check is skipped and the generic request error is shown.
        if (application != null) {
            ConnectivityManager connectivityManager = ContextCompat.getSystemService(application, ConnectivityManager.class);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // No active network, or one that is not connected, picks the network error hint
                // instead of the request error.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    host.showHintRes(R.drawable.ic_hint_nerwork, R.string.hint_layout_error_network, listener);
                    return;
                }
            }
        }
        host.showHintRes(R.drawable.ic_hint_error, R.string.hint_layout_error_request, listener);
    }

    public static void showLoading(HintHost host) {
        host.showRawAnim(R.raw.loading);
    }

    public static void showEmpty(HintHost host) {
        host.showHintRes(R.drawable.ic_hint_empty, R.string.hint_layout_no_data, null);
    }

    public static void showHint(HintHost host, Drawable drawable, CharSequence text, View.OnClickListener listener) {
        HintLayout hintLayout = host.getHintLayout();
        hintLayout.show();
        hintLayout.setIcon(drawable);
        hintLayout.setHint(text);
        hintLayout.setOnClickListener(listener);
    }

    public static void showAnim(HintHost host, int animRes) {
        HintLayout hintLayout = host.getHintLayout();
        hintLayout.show();
        hintLayout.setAnim(animRes);
        // Clears the text and click listener left from a previous hint, so only the animation
        // shows.
        hintLayout.setHint("");
        hintLayout.setOnClickListener(null);
    }

    public static void showHintRes(HintHost host, int iconId, int hintId, View.OnClickListener listener) {
        // Needs a current top activity in ActivityStack, which supplies both the drawable and the
        // string.
        host.showHint(ContextCompat.getDrawable(ActivityStack.getInstance().getTopActivity(), iconId), ActivityStack.getInstance().getTopActivity().getString(hintId), listener);
    }

    public static void hideHint(HintHost host) {
        HintLayout hintLayout = host.getHintLayout();
        // Tolerates a host without a layout and skips hiding when nothing is showing.
        if (hintLayout != null && hintLayout.isShowing()) {
            hintLayout.hide();
        }
    }
}
