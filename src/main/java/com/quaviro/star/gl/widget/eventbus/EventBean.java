package com.quaviro.star.gl.widget.eventbus;

/**
 * An event posted through EventBus to the screens that registered for it.
 */
public class EventBean {
}
