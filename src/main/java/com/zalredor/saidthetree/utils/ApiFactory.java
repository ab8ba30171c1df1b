/*
 * Builds a Retrofit-backed ApiService whose calls go through an OkHttpClient with 10-second
 * connect and read timeouts, convert JSON bodies with Gson and return RxJava 2 types. Each call
 * builds a fresh client and Retrofit instance, and nothing is cached between calls.
 */
package com.zalredor.saidthetree.utils;

import android.support.annotation.NonNull;

import com.zalredor.saidthetree.api.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * <pre>
 *     desc  : Api 工具类
 * </pre>
 */
public class ApiFactory {

    @NonNull
    private static OkHttpClient buildHttpClient() {

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        httpBuilder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);


        return httpBuilder.build();
    }

    public static ApiService createApiService() {

        OkHttpClient httpClient = buildHttpClient();

        // The base URL comes from the "saidthetree.server" system property, or a default host when
        // it is unset. A "/" is appended because Retrofit rejects base URLs that do not end with a
        // slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("saidthetree.server", "https://app.example") + "/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();

        return retrofit.create(ApiService.class);
    }

    /**
     * Returns the same kind of service as createApiService, built with the same client settings.
     */
    public static ApiService getDownloadService() { return createApiService(); }

}
