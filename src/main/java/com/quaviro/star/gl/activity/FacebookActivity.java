/*
 * Shows a screen whose two buttons each send a fixed sample event to the Facebook app-events SDK:
 * a purchase of 100 USD or an initiated checkout of 200 USD. onCreate builds the logger and wires
 * the buttons, and onResume reports app activation each time the screen comes back to the
 * foreground.
 */
package com.quaviro.star.gl.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quaviro.star.gl.R;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookActivity extends AppCompatActivity {
    private static final String TAG = "FacebookActivity";


    /**
     * Created in onCreate; both event methods use it, so they must not be called before onCreate
     * has run.
     */
    private AppEventsLogger logger ;

    @Override
    protected void onResume() {
        super.onResume();
        // Activation is reported on every resume, not only on first launch.
        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);

        logger = AppEventsLogger.newLogger(getApplication());

        findViewById(R.id.FBPurchasedEvent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBPurchasedEvent("100","USD");
            }
        });
        findViewById(R.id.FBInitiatedCheckoutEvent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBInitiatedCheckoutEvent("200","USD");
            }
        });
    }

    /**
     * The amount string becomes a double and then a BigDecimal, so "100" turns into 100.0 before
     * logPurchase sees it. A non-numeric amount throws NumberFormatException and an unknown
     * currency code makes Currency.getInstance throw IllegalArgumentException; either way nothing
     * is logged.
     */
    public void FBPurchasedEvent(String preOrderAmount, String currency) {
        Log.e(TAG,"FBPurchasedEvent");
        Bundle parameters = new Bundle();
        //货币类型
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        //商品类型
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        //FB sdk 这里只支持 bigdecimal类型参数
        BigDecimal purchaseAmount = BigDecimal.valueOf(Double.parseDouble(preOrderAmount));

        //FB sdk 这里只支持 Currency类型参数
        Currency purchaseCurrency = Currency.getInstance(currency);
        logger.logPurchase(purchaseAmount, purchaseCurrency, parameters);
    }

    /**
     * Logs the standard initiated-checkout event with the parsed amount as its value, so "200"
     * becomes 200.0. Unlike the purchase path, the currency is only copied into the parameters and
     * is never checked as a currency code.
     */
    public void FBInitiatedCheckoutEvent(String preOrderAmount, String currency) {
        Log.e(TAG,"FBInitiatedCheckoutEvent");
        Bundle parameters = new Bundle();
        //货币类型
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        //商品类型
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                Double.parseDouble(preOrderAmount),
                parameters
        );
    }
}
