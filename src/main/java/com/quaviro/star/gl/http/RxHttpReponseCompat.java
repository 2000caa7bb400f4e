package com.quaviro.star.gl.http;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHttpReponseCompat {

    /**
     * Unwraps the envelope: its data on code 200, else an error carrying msg. The call runs on an
     * io thread and the result arrives on the main thread.
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> compatResult() {
        return upstream -> upstream
                .flatMap(bean -> bean.getCode() == BaseBean.SUCCESS
                        ? Observable.just(bean.getData())
                        : Observable.<T>error(new RuntimeException(bean.getMsg())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
