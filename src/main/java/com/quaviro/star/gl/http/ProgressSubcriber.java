package com.quaviro.star.gl.http;

import android.content.Context;

import com.example.httplibrary.mvp.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the view's loading while the call runs, and its error message if the call fails. The
 * context is not kept: the view does the showing.
 */
public abstract class ProgressSubcriber<T> implements Observer<T> {

    private final BaseView mView;

    public ProgressSubcriber(Context context, BaseView view) {
        mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mView.showLoading();
    }

    @Override
    public void onError(Throwable e) {
        mView.dismissLoading();
        mView.showError(e.getMessage());
    }

    @Override
    public void onComplete() {
        mView.dismissLoading();
    }
}
