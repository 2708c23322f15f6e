package app.net.http;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.BaseRequest;

/**
 * A request to the farm server: {@code get} or {@code post}, then the request object, then the
 * listener that gets the answer.
 */
public final class RequestManager {

    private final BaseRequest<?> request;

    private RequestManager(BaseRequest<?> request) {
        this.request = request;
    }

    public static RequestManager get(Context context) {
        // Each call starts a new EasyHttp request bound to the context.
        return new RequestManager(EasyHttp.get(context));
    }

    public static RequestManager post(Context context) {
        return new RequestManager(EasyHttp.post(context));
    }

    /**
     * Returns this so the calls chain. Set the api before calling request.
     */
    public RequestManager api(IRequestApi api) {
        request.api(api);
        return this;
    }

    public void request(OnHttpListener<?> listener) {
        // The answer, or the failure, goes to the listener.
        request.request(listener);
    }
}
