/*
 * Replacement for the EasyHttp library (com.hjq:http 5.0), which no registry here serves:
 * a small working stand-in written from this app's callers, with only the members they use.
 */
package com.hjq.http.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One asynchronous request: the URL is the configured server's host and path plus the api's
 * getApi(), the parameters are the api object's fields, the response goes through the configured
 * IRequestHandler, and the listener is called on the main thread.
 */
public abstract class BaseRequest<T extends BaseRequest<T>> {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IRequestApi mApi;
    private IRequestHandler mRequestHandler;
    private OnHttpListener<Object> mListener;
    private Type mResultType;

    BaseRequest(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mApi = api;
        return (T) this;
    }

    /** Builds the OkHttp request for the full URL, the api's non-null fields and the body type. */
    protected abstract Request createRequest(String url, Map<String, Object> params, BodyType type);

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = config.getServer();
        BodyType type = mApi instanceof IRequestType ? ((IRequestType) mApi).getType() : server.getType();
        String url = server.getHost() + server.getPath() + mApi.getApi();
        Call call = config.getClient().newCall(createRequest(url, fields(mApi), type));
        mRequestHandler = config.getHandler();
        mListener = (OnHttpListener<Object>) listener;
        mResultType = resultType(listener.getClass());
        runOnMain(() -> {
            if (mRequestHandler != null) {
                mRequestHandler.requestStart(mContext, call);
            }
            mListener.onStart(call);
        });
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                succeed(call, response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }
        });
    }

    /** Runs on OkHttp's thread: the handler converts the response, the listener gets it on the main thread. */
    private void succeed(Call call, Response response) {
        Object result;
        try {
            result = mRequestHandler == null ? response.body().string()
                    : mRequestHandler.requestSucceed(mContext, response, mResultType);
        } catch (Exception e) {
            response.close();
            fail(call, e);
            return;
        }
        if (result != response) {
            response.close();
        }
        mMainHandler.post(() -> {
            mListener.onSucceed(result);
            end(call);
        });
    }

    private void fail(Call call, Exception e) {
        mMainHandler.post(() -> {
            mListener.onFail(mRequestHandler == null ? e : mRequestHandler.requestFail(mContext, e));
            end(call);
        });
    }

    private void end(Call call) {
        mListener.onEnd(call);
        if (mRequestHandler != null) {
            mRequestHandler.requestEnd(mContext, call);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /** Every non-null, non-static, non-transient field of the api object and its superclasses, by name. */
    private static Map<String, Object> fields(Object api) {
        Map<String, Object> fields = new LinkedHashMap<>();
        try {
            for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || fields.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(api);
                    if (value != null) {
                        fields.put(field.getName(), value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    /** The T that the listener's class binds for OnHttpListener<T>; Object when nothing binds it. */
    private static Type resultType(Class<?> listenerClass) {
        Type type = findListenerType(listenerClass, new HashMap<>());
        return type == null || type instanceof TypeVariable ? Object.class : type;
    }

    private static Type findListenerType(Class<?> clazz, Map<TypeVariable<?>, Type> bound) {
        List<Type> supertypes = new ArrayList<>(Arrays.asList(clazz.getGenericInterfaces()));
        if (clazz.getGenericSuperclass() != null) {
            supertypes.add(clazz.getGenericSuperclass());
        }
        for (Type supertype : supertypes) {
            Class<?> raw = (Class<?>) (supertype instanceof ParameterizedType
                    ? ((ParameterizedType) supertype).getRawType() : supertype);
            // The supertype's own type variables, bound to what this class gives them.
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (supertype instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) supertype).getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    next.put(raw.getTypeParameters()[i], bound.getOrDefault(args[i], args[i]));
                }
            }
            if (raw == OnHttpListener.class) {
                return next.get(raw.getTypeParameters()[0]);
            }
            Type found = findListenerType(raw, next);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
