/*
 * Portrait page that listens only for the page's "purchase" call, logs it as an app-event purchase
 * with amount and currency, and replies "success".
 */
package com.quaviro.star.gl.webview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.quaviro.star.gl.bean.InvestBean;
import com.quaviro.star.gl.utils.GsonUtils;
import com.facebook.appevents.AppEventsLogger;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.math.BigDecimal;
import java.util.Currency;

public class InvestWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Activates app-event logging on every resume.
        AppEventsLogger.activateApp(getApplication());
    }

    /**
     * Set in onCreate before the handler that uses it is registered.
     */
    private AppEventsLogger logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait regardless of any screen_direction extra.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        logger = AppEventsLogger.newLogger(this);
        webView.registerHandler("purchase", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                InvestBean investBean = GsonUtils.fromJson(data, InvestBean.class);
                String unit = investBean.getUnit();
                String count = investBean.getCount(); // the amount you are charging your user
                Bundle params = new Bundle();
                params.putString("fb_currency", unit);
                params.putString("fb_content_type", "product");
                // Example: unit "EUR" and count "5" log a purchase of 5.0 EUR. An unknown currency
                // code or a non-numeric count throws, and the page then gets no reply.
                logger.logPurchase(BigDecimal.valueOf(Double.parseDouble(count)), Currency.getInstance(unit), params);
                function.onCallBack("success");
            }

        });
    }

}
