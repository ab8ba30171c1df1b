package com.zalredor.saidthetree.utils;

import android.support.annotation.NonNull;

import com.zalredor.saidthetree.api.ApiService;

import java.util.concurrent.TimeUnit;

import b.w;
import d.n;

/**
 * <pre>
 *     desc  : Api 工具类
 * </pre>
 */
public class ApiFactory {

    @NonNull
    private static w buildHttpClient() {

        w.a_2 httpBuilder = new w.a_2();

        // Both builder calls get the same 10-second value.
        httpBuilder.a(10, TimeUnit.SECONDS)
                .b(10, TimeUnit.SECONDS);


        return httpBuilder.a();
    }

    public static ApiService createApiService() {

        // Each call builds a separate client, so every ApiService gets its own.
        w httpClient = buildHttpClient();

        n retrofit = new n.a_2()
                .a("https://app.example/")
                .a(d.b.a.a_2.a())
                .a(d.a.a.h.a())
                .a(httpClient)
                .a();

        return retrofit.a(ApiService.class);
    }

}
