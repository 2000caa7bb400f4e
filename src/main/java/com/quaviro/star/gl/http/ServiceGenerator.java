/*
 * Builds one Retrofit instance on the first request and creates every API interface from it, so
 * all services share one OkHttp client with a 10-second connect timeout and RequestInterceptor.
 * Gson turns replies into beans such as BaseBean, and the RxJava 2 adapter lets service methods
 * return Observables for RxHttpReponseCompat.
 */
package com.quaviro.star.gl.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ServiceGenerator {

    /**
     * The API's address: the system property api.base.url, by default the API stand-in on this
     * machine.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:18089/");

    private static Retrofit sRetrofit;

    /**
     * The method is synchronized so two first calls cannot build two clients. BASE_URL is read
     * when the class loads, so a later change to the property has no effect.
     */
    public static synchronized <T> T getApiService(Class<T> service) {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new RequestInterceptor())
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit.create(service);
    }
}
