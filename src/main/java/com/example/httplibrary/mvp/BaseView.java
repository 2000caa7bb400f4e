package com.example.httplibrary.mvp;

/**
 * What a presenter asks of its screen while a request runs.
 */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showError(String msg);
}
