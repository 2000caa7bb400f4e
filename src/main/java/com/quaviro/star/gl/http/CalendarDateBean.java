package com.quaviro.star.gl.http;

/**
 * The data of the /calendar/day calls.
 */
public class CalendarDateBean {
}
