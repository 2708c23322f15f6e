/*
 * Turns OkHttp responses into the value type a request asks for, and maps failures to the HTTP
 * library's exception types. requestSucceed checks the status first, then chooses by target type:
 * the raw Response, a decoded Bitmap, plain text, validated JSON text, or a Gson-parsed object.
 * For an HttpResult, the code chooses between success, a logout with a redirect to login (1001),
 * and a ResultException. requestFail sorts a thrown exception by its type and logs the result.
 * Messages are shown through MessageHelper, with this converter as the host.
 */
package app.net.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.StringRes;

import ui.hint.MessageHost;
import ui.hint.MessageHelper;
import app.support.ActivityStack;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.EasyLog;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.ui.activity.LoginActivity;
import com.solvelin.newhope.ui.bean.TSysMobileUser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.exception.TokenException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截、转换
 *
 */

public final class ResponseConverter implements IRequestHandler, MessageHost {

    /**
     * One Gson instance is shared by every conversion; Gson is thread-safe, so concurrent requests
     * can use it.
     */
    private static final Gson gson = new Gson();

    @Override
    public Object requestSucceed(Context context, Response response, Type type) throws Exception {
        // isSuccessful means a 2xx status, so error responses fail here before any body is read or
        // parsed.
        if (!response.isSuccessful()) {
            System.out.println(response.code());
            throw new ResponseException(context.getString(R.string.http_server_error), response);
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        // Response and Bitmap targets return before the body is read as text, because an OkHttp
        // body can be consumed only once.
        if (Response.class.equals(type)) {
            return response;
        }

        // decodeStream returns null when the bytes are not a decodable image.
        if (Bitmap.class.equals(type)) {
            return BitmapFactory.decodeStream(body.byteStream());
        }

        String text;
        try {
            // Reads the whole body into memory; the JSON branches below return this text, not a
            // parsed object.
            text = body.string();

        } catch (IOException e) {
            throw new DataException(context.getString(R.string.http_data_explain_error), e);
        }

        if (String.class.equals(type)) {
            return text;

        } else if (JSONObject.class.equals(type)) {
            // 仅校验 JSON 格式，返回原始文本
            try {
                // The object is built only so that malformed JSON fails fast; it is discarded, and
                // the text is returned at the end.
                new JSONObject(text);
            } catch (JSONException e) {
                throw new DataException(context.getString(R.string.http_data_explain_error), e);
            }

        } else if (JSONArray.class.equals(type)) {
            try {
                new JSONArray(text);
            } catch (JSONException e) {
                throw new DataException(context.getString(R.string.http_data_explain_error), e);
            }

        } else {
            Object gsonResult;

            try {
                // type can be a parameterized type such as HttpResult of a list, and Gson fills
                // data to match it.
                gsonResult = gson.fromJson(text, type);
            } catch (JsonSyntaxException e) {
                throw new DataException(context.getString(R.string.http_data_explain_error), e);
            }

            // 根据 code 值判断请求结果，1001 为登录失效
            if (gsonResult instanceof HttpResult) {
                HttpResult result = (HttpResult) gsonResult;
                // Example: code 200 returns the parsed result, 1001 logs the user out, and any
                // other code, say 500, throws a ResultException carrying msg.
                if (result.getCode() == 200) {
                    return gsonResult;
                }
                if (result.getCode()==1001){//登入失效处理
                    // The logout steps run in order; if one throws, the rest are skipped and the
                    // exception is dropped, but the TokenException below is still thrown.
                    try {
                        ((MyApplication) context.getApplicationContext()).clearLoginInfo();
                        Intent intent=new Intent(context, LoginActivity.class);
                        if (!(context instanceof Activity)) {
                            // Starting an activity from a non-activity context needs
                            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        // Removes the stored TSysMobileUser records from the xUtils database
                        // configured by the application.
                        org.xutils.x.getDb(((MyApplication) context.getApplicationContext()).getDbConfig()).delete(TSysMobileUser.class);
                        showText(context.getString(R.string.http_account_error));
                    }catch (Exception e){

                    }
                    throw new TokenException(context.getString(R.string.http_account_error));
                }
                // Every code other than 200 and 1001 ends here, with the server's msg as the
                // exception message.
                throw new ResultException(result.getMsg(), result);

            }
        }
        // Also reached by the JSONObject and JSONArray branches once the text has been validated.
        return text;
    }

    @Override
    public Exception requestFail(Context context, Exception e) {
        Exception exception;

        // HttpException subclasses pass through unchanged; only TokenException adds navigation.
        if (e instanceof HttpException) {
            if (e instanceof TokenException) {
                // Only an Activity context starts LoginActivity here; with any other context the
                // activity stack is still cleared.
                if (context instanceof Activity) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                // 移除之前所有的 Activity
                ActivityStack.getInstance().finishAllExcept(new Class[]{LoginActivity.class});
            }
            exception = e;
        } else if (e instanceof SocketTimeoutException) {
            // context may be null on this path, so a fixed message replaces the string resource.
            if (context != null) {
                exception = new TimeoutException(context.getString(R.string.http_server_out_time), e);
            } else {
                exception = new TimeoutException("服务器请求超时，请稍后再试", e);
            }
        } else if (e instanceof UnknownHostException) {
            // Tells a failed host lookup on a live connection (reported as a server error) apart
            // from having no network at all; context must be non-null here.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                exception = new ServerException(context.getString(R.string.http_server_error), e);
            } else {
                exception = new NetworkException(context.getString(R.string.http_network_error), e);
            }
        } else if (e instanceof IOException) {
            // Reached only by IOExceptions not matched above; the timeout and unknown-host checks
            // must stay earlier because both are IOException subclasses.
            exception = new CancelException("", e);
        } else {
            // Anything else is wrapped with its own message, so callers always receive an
            // HttpException type.
            exception = new HttpException(e.getMessage(), e);
        }

        EasyLog.print(exception);
        return exception;
    }

    @Deprecated
    @Override
    public void requestStart(Context context, Call call) {
        // Both deprecated hooks just delegate to the interface defaults.
        IRequestHandler.super.requestStart(context, call);
    }

    @Deprecated
    @Override
    public void requestEnd(Context context, Call call) {
        IRequestHandler.super.requestEnd(context, call);
    }

    @Override
    public void showObject(Object result) {
        // Each show method hands this converter to MessageHelper as the host that displays the
        // message.
        MessageHelper.showObject(this, result);
    }

    @Override
    public void showText(CharSequence text) {
        MessageHelper.showText(this, text);
    }

    @Override
    public void showRes(@StringRes int id) {
        MessageHelper.showRes(this, id);
    }
}
