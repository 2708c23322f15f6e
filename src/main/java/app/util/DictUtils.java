package app.util;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.solvelin.newhope.http.request.CodeByZdlbRequest;

/**
 * Loads the codes of one dictionary category from the farm server.
 */
public final class DictUtils {

    private DictUtils() {
    }

    public static void loadDict(Context context, String zdlb, String userId, OnHttpListener<?> listener) {
        // A GET for the codes of category zdlb as seen by userId. The answer goes to the listener.
        EasyHttp.get(context).api(new CodeByZdlbRequest().setZdlb(zdlb).setUserId(userId)).request(listener);
    }
}
