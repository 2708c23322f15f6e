/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.request;

import android.content.Context;

import com.hjq.http.model.BodyType;

import java.io.File;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request: the fields go into the URL's query (File fields are left out). */
public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(Context context) {
        super(context);
    }

    @Override
    protected Request createRequest(String url, Map<String, Object> params, BodyType type) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (!(param.getValue() instanceof File)) {
                builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
