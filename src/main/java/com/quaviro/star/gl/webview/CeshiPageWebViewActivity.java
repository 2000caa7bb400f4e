/*
 * After the base setup, sends the page a login payload built from the stored user map through the
 * "login" bridge handler. It answers the page's "test" handler with a fixed text, and makes back
 * open the home screen instead of closing.
 */
package com.quaviro.star.gl.webview;

import android.content.Intent;
import android.os.Bundle;

import com.quaviro.star.gl.bean.WebViewUserLoginBean;
import com.quaviro.star.gl.utils.GsonUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class CeshiPageWebViewActivity extends BaseWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewUserLoginBean webViewUserLoginBean = new WebViewUserLoginBean();
        // Both values are cast to String, so idToken and deviceId must be JSON strings in the
        // stored user info.
        webViewUserLoginBean.setToken((String) mUserHashMap.get("idToken"));
        webViewUserLoginBean.setId((String) mUserHashMap.get("deviceId"));

        String loginJson = GsonUtils.toJson(webViewUserLoginBean);
        webView.callHandler("login", loginJson, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }

        });


        webView.registerHandler("test", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("指定Handler收到Web发来的数据，回传数据给你");
            }

        });
    }

    @Override
    public void onBackPressed() {
        // 回到桌面
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK with the HOME category brings up the launcher; this activity is not finished
        // and stays in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);

    }
}
