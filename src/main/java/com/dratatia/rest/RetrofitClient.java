package com.dratatia.rest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import util.Const;

/**
 * The one Retrofit client of the app. The server is Const.BASE_URL unless the system property
 * shop.server.url names another one; the client is rebuilt when that property changes.
 * Callbacks run on the main thread.
 */
public class RetrofitClient {

    private static ApiServiceInterface apiServiceInterface;
    private static String baseUrl;

    public static synchronized ApiServiceInterface getInterface() {
        String url = System.getProperty("shop.server.url", Const.BASE_URL);
        if (apiServiceInterface == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            apiServiceInterface = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiServiceInterface.class);
            baseUrl = url;
        }
        return apiServiceInterface;
    }
}
