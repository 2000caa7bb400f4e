// Stand-in for the Facebook SDK (an ad service, not rebuilt here): nothing is sent.
package com.facebook;

/**
 * Keeps the app id for the event log; debug mode and logging behaviours change nothing here,
 * as every event is logged.
 */
public class FacebookSdk {

    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
