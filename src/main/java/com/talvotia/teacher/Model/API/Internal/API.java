/*
 * Builds two Retrofit implementations of IApi once, when the class first loads, and both share one
 * OkHttpClient and one base URL. One decodes response bodies with JsonConverterFactory and the
 * other with FastJsonConverterFactory. Both route calls through APICallAdapterFactory. Every
 * outgoing request passes the client's interceptor, which adds a JSON Content-Type header.
 */
package com.talvotia.teacher.Model.API.Internal;

import com.talvotia.teacher.Model.API.Converter.JsonConverterFactory;
import com.talvotia.teacher.Model.API.IApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class API {
    private static OkHttpClient client=null;
    /**
     * The system property teacher.api points the app at another server, such as the stand-in.
     */
    private static final String BASE_URL = System.getProperty("teacher.api", "https://mobapi.example/api/v1.0/");
    protected static final IApi base;
    protected static final IApi fastJsonBase;

    static {
        // Must run before the two create calls, because base() and initFastJsonBase() hand the
        // client field to Retrofit and would otherwise read it while it is still null.
        initHttpClient();
        base = base().create(IApi.class);
        fastJsonBase= initFastJsonBase().create(IApi.class);
    }

    private static Retrofit initFastJsonBase() {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(APICallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    private static Retrofit base() {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(APICallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    private static void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends rather than replaces, so a request that already sets
                // Content-Type will carry both values.
                Request request = chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build();
                return chain.proceed(request);
            }
        });
        client=builder.build();
    }
}
