/*
 * Declares the user flow's view callbacks and presenter requests: a FireBase post that yields a
 * LinkBean, and login parameters routed to either a guest or a Google web view.
 */
package com.quaviro.star.gl.di.contract;

import com.quaviro.star.gl.di.LinkBean;
import com.example.httplibrary.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

public interface UserContract {

    interface View extends BaseView {
        void postFireBase(LinkBean linkBean);

        void postGuestLoginWebView(String params);

        void postGoogleLoginWebView(String params);
    }


    interface Presenter {
        void postFireBase(HashMap params);

        /**
         * The type value decides which of the two login view callbacks receives the JSON.
         */
        void postLoginWebView(String type,Map params);

    }

}
