package com.example.httplibrary.cache;

/**
 * http cache constants
 */

public class CacheHeaders {
    /**
     * A single "name:value" string: name cache, value true.
     */
    public static final String NORMAL = "cache:true";
}
