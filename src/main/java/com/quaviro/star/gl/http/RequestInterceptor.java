/*
 * OkHttp interceptor that rewrites each request before it is sent. GET requests get an added "o:
 * Android" header, and POST requests whose body is a FormBody get their form rebuilt with the same
 * encoded fields. Every other request, and any request whose rewrite throws, proceeds exactly as
 * it arrived.
 */
package com.quaviro.star.gl.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述:	    【在原始Request的基础上加上所需的特殊参数】
 */
public class RequestInterceptor implements Interceptor {

    private String access_token;

    @Override
    public Response intercept(Chain chain)
            throws IOException {

        Request originalRequest = chain.request();
        Request request;
        try {
            // The comparison is exact, so methods such as PUT or DELETE fall through to the
            // unchanged branch.
            if (originalRequest.method().equals("GET")) {
                request = addGetParams(originalRequest);
            } else if (originalRequest.method().equals("POST")) {
                request = addPostParams(originalRequest);
            } else {
                request = originalRequest;
            }
        } catch (Exception e) {
            e.printStackTrace();
            request = originalRequest;
        }
        return chain.proceed(request);
    }

    /**
     * 为get请求添加公共请求头
     */
    private Request addGetParams(Request request) throws MalformedURLException {

        // Rebuilds the URL without changes; the query is left exactly as the caller built it.
        HttpUrl url = request.url()
                .newBuilder()
                .build();

        Request.Builder urlBuilder = request.newBuilder().url(url);
        Request newRequest = urlBuilder.build();

        // Converting to java.net.URL can throw MalformedURLException, which intercept catches.
        URL url1 = new URL(url.toString());
        return getRequest(newRequest, url1);
    }

    /**
     * 重新构建post的form表单请求
     */
    private Request addPostParams(Request request) throws
            UnsupportedEncodingException,
            NoSuchAlgorithmException,
            InvalidKeyException {

        // Bodies of any other type, such as the JSON map from postFireBase, are returned
        // untouched.
        if (request.body() instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();

            FormBody formBody = (FormBody) request.body();
            HttpUrl url = request.url();
            Request.Builder urlBuilder = request.newBuilder().url(url);
            Request newRequest = urlBuilder.build();

            //把原来的参数添加到新的构造器，（因为没找到直接添加，所以就新构造了一个formBody）
            for (int i = 0; i < formBody.size(); i++) {
                // addEncoded copies names and values that are already encoded, so "a%20b" stays as
                // it is instead of being encoded again.
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            request = postRequest(newRequest, bodyBuilder);
        }
        return request;
    }

    /**
     * 重新构建post请求
     */
    private Request postRequest(Request request, FormBody.Builder builder) {
        return request
                .newBuilder()
                .post(builder.build())
                .build();
    }

    /**
     * 重新构建get请求，添加公共请求头
     */
    private Request getRequest(Request request, URL url) {
        // addHeader appends rather than replaces, so a request that already has an "o" header ends
        // up carrying two.
        return request
                .newBuilder()
                .url(url)
                .addHeader("o", "Android")
                .build();
    }

    /**
     * 获取时间戳
     */
    private String getTimestamp() {
        return System.currentTimeMillis() + "";
    }

}
