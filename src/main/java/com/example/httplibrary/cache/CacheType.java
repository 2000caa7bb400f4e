/*
 * String constants that label whether a value came from memory cache or disk cache.
 */
package com.example.httplibrary.cache;

/**
 *cache string type
 */

public class CacheType {
    public static final String MEMORY_CACHE = "from memory cache";
    public static final String DISK_CACHE = "from disk cache";
}
