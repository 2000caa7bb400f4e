// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves here.
package com.github.lzyzsd.jsbridge;

/**
 * Takes the answer to one message, the page's or the native side's.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
