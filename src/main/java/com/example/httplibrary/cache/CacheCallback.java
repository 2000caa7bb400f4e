package com.example.httplibrary.cache;

/**
 * cache callback if success get cache
 * the data will call onGetCache()
 */

public interface CacheCallback {

    /**
     * Receives the cached data as one raw string.
     */
    void onGetCache(String cache);

}
