/*
 * Pairs a presenter request that fetches the wrong-SIM link with the view callback that receives
 * the resulting LinkBean.
 */
package com.quaviro.star.gl.di.contract;

import com.quaviro.star.gl.di.LinkBean;
import com.example.httplibrary.mvp.BaseView;

public interface WrongSimLinkContract {

    interface View extends BaseView {
        void getWrongSimLinkSuccess(LinkBean linkBean);
    }


    interface Presenter {
        void getWrongSimLink();
    }

}
