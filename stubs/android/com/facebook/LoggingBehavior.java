// Stand-in for the Facebook SDK (an ad service, not rebuilt here): nothing is sent.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
