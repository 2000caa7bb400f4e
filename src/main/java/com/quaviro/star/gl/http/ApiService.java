/*
 * Retrofit endpoint declarations, each returning an Observable of a BaseBean wrapper that callers
 * unwrap with RxHttpReponseCompat.compatResult.
 */
package com.quaviro.star.gl.http;

import com.quaviro.star.gl.di.LinkBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

        @GET("/calendar/day")
        Observable<BaseBean<CalendarDateBean>> getCalendarDay(@Query("date") String date,
                                                              @Query("key") String key);



        /**
         * Sent as a form body, so RequestInterceptor rebuilds it field by field; the cache header
         * is passed along unchanged.
         */
        @Headers("cache:true")
        @FormUrlEncoded
        @POST("/calendar/day")
        Observable<BaseBean<CalendarDateBean>> postCalendarDay(@Field("date") String date,
                                                               @Field("key") String key);




    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/wrongSimLink")
    Observable<BaseBean<LinkBean>> getWrongSimLink(@Query("packageName") String packageName);



    @Headers("cache:true")
    @POST("/fireBase")
    Observable<BaseBean<LinkBean>> postFireBase(@Body HashMap map);

}
