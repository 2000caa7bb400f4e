/*
 * Listener for a download's completion, error message, percent progress and stop.
 */
package com.example.httplibrary.download;

public interface DownLoadCallBack {

    void onCompleted();

    void onError(String error);

    void onProgress(int progress);

    void onStop();

}
