package com.quaviro.star.gl.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the H5 page's side of the bridge on a page activity's web view; tests that use it run
 * with @Config(shadows = PageBridge.RecordingWebView.class).
 */
class PageBridge {

    /** Keeps every URL that a web view loads, the bridge's javascript: messages among them. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    private static final String TO_PAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";

    /** The page calls a native handler, as its bridge script does: by loading a bridge URL. */
    static void call(BaseWebViewActivity page, String handlerName, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        message.addProperty("callbackId", "page_cb_" + handlerName);
        assertTrue(shadowOf(page.webView).getWebViewClient()
                .shouldOverrideUrlLoading(page.webView, BridgeWebView.MESSAGE_URL + Uri.encode(message.toString())));
    }

    /** The newest message that the app sent to the page's handler, or the app's answer to the page's call. */
    static JsonObject sent(BaseWebViewActivity page, String key, String value) {
        List<String> loaded = ((RecordingWebView) Shadow.extract(page.webView)).loaded;
        for (int i = loaded.size() - 1; i >= 0; i--) {
            String url = loaded.get(i);
            if (url.startsWith(TO_PAGE)) {
                JsonObject message = JsonParser.parseString(url.substring(TO_PAGE.length(), url.length() - 2))
                        .getAsJsonObject();
                if (message.has(key) && value.equals(message.get(key).getAsString())) {
                    return message;
                }
            }
        }
        return null;
    }

    /** The data that the app handed to the page's handler. */
    static JsonObject handedTo(BaseWebViewActivity page, String handlerName) {
        JsonObject message = sent(page, "handlerName", handlerName);
        return message == null ? null : JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
    }

    /** The app's answer to the page's call of that handler. */
    static String answer(BaseWebViewActivity page, String handlerName) {
        JsonObject message = sent(page, "responseId", "page_cb_" + handlerName);
        return message == null ? null : message.get("responseData").getAsString();
    }
}
