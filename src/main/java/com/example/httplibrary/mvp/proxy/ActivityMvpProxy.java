package com.example.httplibrary.mvp.proxy;

import com.example.httplibrary.mvp.BaseView;

public interface ActivityMvpProxy {

    /**
     * Creates the presenter of each @InjectPresenter field of the view and attaches the view.
     */
    void bindAndCreatePresenter(BaseView view);
}
