package com.quaviro.star.gl.http;

/**
 * The API's envelope: code 200 means data holds the result, any other code that msg tells why.
 */
public class BaseBean<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
