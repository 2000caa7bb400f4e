// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves here.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view that the page and the app talk through with JSON messages.
 * To the page: loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative({...})") with
 * handlerName, data and callbackId, or responseId and responseData to answer the page.
 * From the page: it loads MESSAGE_URL followed by the URL-encoded message, handlerName, data and
 * callbackId to call a handler, or responseId and responseData to answer a callHandler.
 */
public class BridgeWebView extends WebView {

    public static final String MESSAGE_URL = "bridge://message/";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private long lastCallbackId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Calls the page's handler; its answer goes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "native_cb_" + (++lastCallbackId);
        callbacks.put(callbackId, callBack);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        message.addProperty("callbackId", callbackId);
        send(message);
    }

    private void send(JsonObject message) {
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }

    /**
     * Takes a URL that the page loads; false when it is not a bridge message.
     */
    boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(MESSAGE_URL)) {
            return false;
        }
        JsonObject message = JsonParser.parseString(Uri.decode(url.substring(MESSAGE_URL.length())))
                .getAsJsonObject();
        String responseId = text(message, "responseId");
        if (responseId != null) {
            CallBackFunction callBack = callbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(text(message, "responseData"));
            }
            return true;
        }
        final String callbackId = text(message, "callbackId");
        BridgeHandler handler = handlers.get(text(message, "handlerName"));
        if (handler != null) {
            handler.handler(text(message, "data"), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId != null) {
                        JsonObject response = new JsonObject();
                        response.addProperty("responseId", callbackId);
                        response.addProperty("responseData", data);
                        send(response);
                    }
                }
            });
        }
        return true;
    }

    private static String text(JsonObject message, String name) {
        JsonElement value = message.get(name);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
