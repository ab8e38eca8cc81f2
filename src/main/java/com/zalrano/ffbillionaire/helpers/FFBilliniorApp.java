/*
 * Keeps the application context in a static field, set in onCreate, and builds the Retrofit API
 * client. Each call to createApi reads the api_token preference and builds a fresh OkHttpClient
 * with an AuthInterceptor. The Retrofit instance, however, is built only on the first call and
 * cached in apiService, so it keeps the client, and thus the token, from that call. Before
 * returning a proxy, createApi checks that ApiClient and all its super-interfaces are non-generic
 * interfaces. appContext must already be set, so createApi only works after onCreate has run.
 */
package com.zalrano.ffbillionaire.helpers;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import api.ApiClient;
import api.AuthInterceptor;

public class FFBilliniorApp extends Application {

    public static Retrofit apiService;

    public static Context appContext;

    public static ApiClient createApi() {
        // Falls back to "" when no token is stored.
        final String apiToken = PreferenceManager.getDefaultSharedPreferences(appContext).getString("api_token", "");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connecting may take up to 10 seconds, while reading a response may take up to 100
        // seconds.
        httpClient.connectTimeout(10L, unit);
        httpClient.readTimeout(100L, unit);
        AuthInterceptor authInterceptor = new AuthInterceptor(0, apiToken);
        httpClient.interceptors().add(authInterceptor);
        OkHttpClient client = httpClient.build();
        // Lazy one-time build: later calls skip this block and reuse the cached instance, along
        // with the client it captured.
        if (apiService == null) {
            ArrayList converterFactories = new ArrayList<>();
            // Left empty, so Retrofit uses only its built-in call adapters.
            ArrayList callAdapterFactories = new ArrayList<>();
            // The server address is the "base_url" setting.
            HttpUrl baseUrl = HttpUrl.get(PreferenceManager.getDefaultSharedPreferences(appContext).getString("base_url", "https://game-server.example/"));
            List pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            converterFactories.add(GsonConverterFactory.create(new Gson()));
            Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl);
            // Callbacks update views, so they run on the main thread whatever the host VM.
            builder.callbackExecutor(ContextCompat.getMainExecutor(appContext));
            builder.callAdapterFactories().addAll(callAdapterFactories);
            builder.converterFactories().addAll(converterFactories);
            apiService = builder.build();
        }
        Retrofit retrofit = apiService;
        // Validate the API interface and its super-interfaces, then build a proxy for it
        if (!ApiClient.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiClient.class);
        // Breadth-first walk over ApiClient and every interface it extends. Any of them that
        // declares type parameters stops the build with an exception naming it.
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiClient.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiClient.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // Returns a dynamic proxy that turns ApiClient method calls into HTTP calls through the
        // cached Retrofit.
        return retrofit.create(ApiClient.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // createApi uses this for both preferences and the main-thread executor, so it must be set
        // before any API call is made.
        appContext = getApplicationContext();
    }

}
