// Stand-in for the Facebook SDK (an ad service, not rebuilt here): nothing is sent.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeSet;

/**
 * Logs each app event with android's Log under the tag AppEventsLogger, parameters by name.
 */
public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Application application) {
        Log.i(TAG, AppEventsConstants.EVENT_NAME_ACTIVATED_APP + " app_id=" + FacebookSdk.getApplicationId()
                + " package=" + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Writes only a log line in the form the tests match; the Facebook SDK instead queues the
     * event for upload.
     */
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, eventName + " value=" + valueToSum + describe(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(TAG, AppEventsConstants.EVENT_NAME_PURCHASED + " value=" + purchaseAmount
                + " currency=" + currency.getCurrencyCode() + describe(parameters));
    }

    private static String describe(Bundle parameters) {
        StringBuilder text = new StringBuilder();
        for (String key : new TreeSet<>(parameters.keySet())) {
            text.append(' ').append(key).append('=').append(parameters.get(key));
        }
        return text.toString();
    }
}
