/*
 * Presenter that requests the wrong-SIM link for a fixed package name. The response goes through
 * the shared result transform and a progress subscriber tied to the view, and on success the
 * LinkBean is handed to getWrongSimLinkSuccess.
 */
package com.quaviro.star.gl.di.presenter;

import com.quaviro.star.gl.BaseApplication;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.di.contract.WrongSimLinkContract;
import com.quaviro.star.gl.http.ApiService;
import com.quaviro.star.gl.http.ProgressSubcriber;
import com.quaviro.star.gl.http.RxHttpReponseCompat;
import com.quaviro.star.gl.http.ServiceGenerator;
import com.example.httplibrary.mvp.BasePresenter;

public class WrongSimLinkPresenter extends BasePresenter<WrongSimLinkContract.View> implements WrongSimLinkContract.Presenter {

    @Override
    public void getWrongSimLink() {
        // The package name is a fixed literal sent as the packageName query parameter, not read
        // from the running app.
        ServiceGenerator.getApiService(ApiService.class)
                .getWrongSimLink("BingoSuperStar")
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressSubcriber<LinkBean>(BaseApplication.getContext(),getView()) {
                    @Override
                    public void onNext(LinkBean linkBean) {
                        // Reached only for values that pass the compatResult transform; other
                        // outcomes go to the subscriber's inherited handlers.
                        WrongSimLinkPresenter.this.getView().getWrongSimLinkSuccess(linkBean);
                    }
                });
    }

}
