/*
 * Hosts a web page in a BridgeWebView whose native side the subclasses extend with bridge
 * handlers. loadData parses the stored "UserInfo" JSON into mUserHashMap and takes the token
 * extra. initView configures the WebView, loads the webview_url extra and keeps a loading
 * indicator up until progress reports 100. Subclasses read webView and mUserHashMap right after
 * super.onCreate, so both must be ready by then. onKeyDown walks back through web history, and
 * onDestroy wipes WebView storage before destroying the view.
 */
package com.quaviro.star.gl.webview;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quaviro.star.gl.R;
import com.quaviro.star.gl.base.BaseActivity;
import com.example.httplibrary.download.DownLoadSPUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Map;

public class BaseWebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivityTag";
    private boolean isFirst;
    /**
     * Public so subclasses can register native handlers on it and push data to the page with
     * callHandler.
     */
    public BridgeWebView webView;
    ProgressBar webProgressBar;
    private String webPath = "";
    private String nowUrl = "";
    public Map<String, Object> mUserHashMap;
    public String mUserToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void loadData() {
        String userInfo = (String) DownLoadSPUtils.get(mActivity, "UserInfo", "");
        Gson gson = new Gson();
        // The anonymous TypeToken captures Map<String, Object> for Gson; JSON numbers in such a
        // map come back as Double, so only string values can be cast to String as the subclasses
        // do.
        mUserHashMap = gson.fromJson(userInfo, new TypeToken<Map<String, Object>>() {
        }.getType());
        // getStringExtra yields null when the launcher put no "token" extra.
        mUserToken = getIntent().getStringExtra("token");
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity);
        webProgressBar = findViewById(R.id.web_progress_bar);
        webView = findViewById(R.id.web_content_view);
        String webViewUrl = getIntent().getStringExtra("webview_url");
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        // 为true时可用H5本地缓存
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);

        //设置可以支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        String newUserAgent = webView.getSettings().getUserAgentString();
        // Appends "app" with no separator, so a user agent ending in "Safari/537.36" becomes
        // "Safari/537.36app", and the page can read that from navigator.userAgent.
        newUserAgent += "app";
        webView.getSettings().setUserAgentString(newUserAgent);
        // Black until the page finishes; onProgressChanged turns it white at 100.
        webView.setBackgroundColor(getResources().getColor(R.color.black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21; NEVER_ALLOW blocks http resources
            // inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(webViewUrl);
        showLoading();


        // Setting a chrome client replaces the one set above, so only this one receives progress
        // callbacks.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);


            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Values below 100 are ignored; each time a page reaches 100 the background turns
                // white and the loading indicator from showLoading is dismissed.
                if (newProgress == 100) {
                    webView.setBackgroundColor(getResources().getColor(R.color.white));
                    Log.d(TAG, "onProgressChanged: " + newProgress);
                    dismissLoading();
                }
            }
        });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the WebView's databases, history and form data; destroy() comes last because the
        // view must not be used after it.
        if (webView != null) {
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            webView.clearHistory();
            webView.clearFormData();
            getCacheDir().delete();
            webView.destroy();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (webView != null && webPath != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

                // Example: with history present and the current URL equal to nowUrl, back falls
                // through to the default activity handling; otherwise the WebView steps back one
                // page and returning true consumes the event.
                if (nowUrl.equals(webView.getUrl())) { // 退出H5界面，返回到APP界面
                    return super.onKeyDown(keyCode, event);
                } else {
                    webView.goBack();
                }
                return true;
            } else { // 系统默认返回键操作
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
