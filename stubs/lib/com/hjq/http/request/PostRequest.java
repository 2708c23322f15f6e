/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.request;

import android.content.Context;

import com.hjq.http.model.BodyType;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * A POST request: the fields go as a JSON object (BodyType.JSON), as a form, or as multipart
 * form data when one of them is a File.
 */
public final class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public PostRequest(Context context) {
        super(context);
    }

    @Override
    protected Request createRequest(String url, Map<String, Object> params, BodyType type) {
        RequestBody body;
        if (type == BodyType.JSON) {
            // JSONObject(Map) wraps each value, so a Map of JSONArrays becomes a nested object.
            body = RequestBody.create(JSON, new JSONObject(params).toString());
        } else if (params.values().stream().anyMatch(value -> value instanceof File)) {
            body = multipart(params);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    private static RequestBody multipart(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof File) {
                File file = (File) param.getValue();
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                builder.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(
                        MediaType.parse(mime != null ? mime : "application/octet-stream"), file));
            } else {
                builder.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return builder.build();
    }
}
