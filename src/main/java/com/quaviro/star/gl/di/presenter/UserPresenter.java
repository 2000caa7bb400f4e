/*
 * Presenter for the user contract. postFireBase sends the map to the API, runs the response
 * through the shared result transform and passes the LinkBean to the view. postLoginWebView does
 * no network work: it serializes the map to JSON and picks a view callback based on the type.
 */
package com.quaviro.star.gl.di.presenter;

import com.quaviro.star.gl.BaseApplication;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.di.contract.UserContract;
import com.quaviro.star.gl.http.ApiService;
import com.quaviro.star.gl.http.ProgressSubcriber;
import com.quaviro.star.gl.http.RxHttpReponseCompat;
import com.quaviro.star.gl.http.ServiceGenerator;
import com.quaviro.star.gl.utils.GsonUtils;
import com.example.httplibrary.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {

    @Override
    public void postFireBase(HashMap params) {
        ServiceGenerator.getApiService(ApiService.class)
                .postFireBase(params)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressSubcriber<LinkBean>(BaseApplication.getContext(), getView()) {
                    @Override
                    public void onNext(LinkBean linkBean) {
                        // getView() is read when the response arrives, not when the request is
                        // made.
                        UserPresenter.this.getView().postFireBase(linkBean);
                    }
                });
    }


    @Override
    public void postLoginWebView(String type, Map params) {
        String result = GsonUtils.toJson(params);

        // Only the exact string "2" selects the guest callback; any other value, including null,
        // goes to the Google callback, and the constant-first equals avoids a
        // NullPointerException.
        if ("2".equals(type)) {
            getView().postGuestLoginWebView(result);
        } else {
            getView().postGoogleLoginWebView(result);
        }
    }


}
