/*
 * Response envelope that Gson fills from JSON: code, data and msg, with getters only.
 */
package app.net.http;

/**
 * 返回对象
 *
 */

public class HttpResult<T> {

    private int code;//状态码

    private T data;//回调数据

    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
