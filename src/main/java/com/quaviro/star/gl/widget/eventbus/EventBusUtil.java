/*
 * Registers a subscriber with the default EventBus so that its subscribing methods receive posted
 * events.
 */
package com.quaviro.star.gl.widget.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }
}
