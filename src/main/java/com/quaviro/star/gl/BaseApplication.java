/*
 * Keeps the running Application in a static field for global access and sets up the Facebook SDK:
 * the app ID in a static initializer, then debug mode, app-event logging and activation in
 * onCreate.
 */
package com.quaviro.star.gl;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

public class BaseApplication extends Application {
    private static BaseApplication mContext;


    static {


        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");

    }

    public static BaseApplication getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        mContext = this;

        FacebookSdk.setIsDebugEnabled(BuildConfig.DEBUG);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AppEventsLogger.activateApp(this);

    }

}
