// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves here.
package com.github.lzyzsd.jsbridge;

/**
 * Native code that the page calls by name; it answers through the function.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
