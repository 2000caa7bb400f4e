package com.example.httplibrary.mvp;

/**
 * Holds the view that results are handed to; attach must run before getView is used.
 */
public class BasePresenter<V extends BaseView> {

    private V mView;

    public void attach(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
