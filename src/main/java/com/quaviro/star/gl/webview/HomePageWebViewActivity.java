/*
 * Main page after sign-in. It registers bridge handlers that the page calls to get the login
 * payload, sign out, open games and links, and report checkout and purchase events to app-event
 * logging. Games opened with "opengame" return a floating-button choice, which onActivityResult
 * relays to the page as androidback or openstore. The back key is swallowed, so navigation stays
 * inside the page.
 */
package com.quaviro.star.gl.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.quaviro.star.gl.activity.LoginActivity;
import com.quaviro.star.gl.bean.InvestBean;
import com.quaviro.star.gl.bean.WebViewUserLoginBean;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.utils.GsonUtils;
import com.quaviro.star.gl.utils.Utils;
import com.facebook.appevents.AppEventsLogger;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.firebase.auth.FirebaseAuth;

import java.math.BigDecimal;
import java.util.Currency;

public class HomePageWebViewActivity extends BaseWebViewActivity {

    /**
     * Request code shared by the opengame launch and the check in onActivityResult.
     */
    private static int open_game_requestCode = 1;

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplication());
    }


    /**
     * Created in onCreate before any handler is registered, so the event handlers below find it
     * set.
     */
    private AppEventsLogger logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logger = AppEventsLogger.newLogger(this);


        WebViewUserLoginBean webViewUserLoginBean = new WebViewUserLoginBean();
        // Built once per creation from the intent token and this device's id; every userlogin
        // request reuses the same JSON.
        webViewUserLoginBean.setToken(mUserToken);
        webViewUserLoginBean.setId(Utils.getDeviceIdUniqueIdentifier(mActivity));


        String mWebViewUserLoginJson = GsonUtils.toJson(webViewUserLoginBean);


        webView.registerHandler("userlogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers by calling the page's own userlogin handler with the payload, then
                // acknowledges the request with "success".
                webView.callHandler("userlogin", mWebViewUserLoginJson, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
                function.onCallBack("success");
            }

        });

        //退出游戏
        webView.registerHandler("exitgame", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Signs out, opens LoginActivity flagged with log_out, and finishes this page
                // before acknowledging.
                FirebaseAuth.getInstance().signOut();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("log_out",true);
                startActivity(intent);
                finish();
                function.onCallBack("success");
            }

        });

        //H5 打开游戏
        webView.registerHandler("opengame", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Example: data with link L and direction "0" opens L in GameWebViewActivity in
                // landscape.
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                Intent intent = new Intent(mActivity, GameWebViewActivity.class);
                intent.putExtra("webview_url", linkBean.getLink());
                intent.putExtra("screen_direction", linkBean.getDirection());
                // Started for result so the floating-button choice comes back to onActivityResult.
                startActivityForResult(intent, open_game_requestCode);
                function.onCallBack("success");
            }

        });

        //H5 打开客服
        webView.registerHandler("openservice", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                // The link is handed to whichever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(linkBean.getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                function.onCallBack("success");
            }

        });

        //H5 预购买
        webView.registerHandler("prepurchase", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Example: unit "USD" and count "9.99" log an initiated-checkout event of value
                // 9.99 with fb_currency USD; a non-numeric count throws before the reply is sent.
                InvestBean investBean = GsonUtils.fromJson(data, InvestBean.class);
                String unit = investBean.getUnit();
                String count = investBean.getCount(); // the amount you are charging your user
                Bundle params = new Bundle();
                params.putString("fb_currency", unit);
                params.putString("fb_content_type", "product");
                logger.logEvent("fb_mobile_initiated_checkout",Double.parseDouble(count),params);
                function.onCallBack("success");
            }

        });
        //H5 购买
        webView.registerHandler("purchase", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                InvestBean investBean = GsonUtils.fromJson(data, InvestBean.class);
                String unit = investBean.getUnit();
                String count = investBean.getCount(); // the amount you are charging your user
                Bundle params = new Bundle();
                params.putString("fb_currency", unit);
                params.putString("fb_content_type", "product");
                // Currency.getInstance accepts only ISO 4217 codes and throws otherwise;
                // BigDecimal.valueOf keeps 9.99 as 9.99 rather than its binary expansion.
                logger.logPurchase(BigDecimal.valueOf(Double.parseDouble(count)), Currency.getInstance(unit), params);
                function.onCallBack("success");
            }

        });

        //H5 充值连接
        webView.registerHandler("chargeurl", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                Uri uri = Uri.parse(linkBean.getLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                function.onCallBack("success");
            }

        });

        //H5 介绍
        webView.registerHandler("introduce", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LinkBean linkBean = GsonUtils.fromJson(data, LinkBean.class);
                // Uses no screen_direction and a plain startActivity, so the game opens in
                // portrait and its button result is not delivered here.
                Intent intent = new Intent(mActivity, GameWebViewActivity.class);
                intent.putExtra("webview_url", linkBean.getLink());
                startActivity(intent);
                function.onCallBack("success");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only game results with RESULT_OK are handled; leaving the game without a button choice
        // gives RESULT_CANCELED and is ignored.
        if (requestCode == open_game_requestCode && resultCode == RESULT_OK) {
            String position = data.getStringExtra("position");
            if ("dfb_back".equals(position)) {
                // Tells the page the player left the game; the toast only echoes the handler name.
                webView.callHandler("androidback", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
                Toast.makeText(mActivity, "androidback", Toast.LENGTH_SHORT).show();
            } else if ("dfb_addcash".equals(position)) {
                webView.callHandler("openstore", "openstore", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }

    }

    /**
     * The empty body drops the back press. Once the base onKeyDown has no web history left to step
     * through, back does nothing.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

}
