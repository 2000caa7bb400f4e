// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves here.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the page's bridge URLs to its BridgeWebView instead of loading them.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return webView.handleBridgeUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }
}
