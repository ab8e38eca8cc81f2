package com.zalrano.ffbillionaire.helpers;

import rest.BuiltInConverters;
import rest.Executor;
import rest.Platform;
import rest.PlatformHolder;
import rest.Retrofit;
import rest.RetrofitInvocationHandler;

import converter.JsonConverterFactory;

import json.Json;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import http.HttpUrl;
import http.HttpUrlBuilder;
import http.OkHttpClient;
import http.OkHttpClientBuilder;

import util.Durations;

import api.ApiClient;
import api.AuthInterceptor;

/**
 * Application class whose onCreate stores the context that createApi reads. createApi must not run
 * before onCreate.
 */
public class FFBilliniorApp extends Application {

    public static Retrofit apiService;

    public static Context appContext;

    /**
     * Builds an HTTP client with the stored "api_token", reuses a single Retrofit instance cached
     * on first call, and returns a proxy implementing ApiClient.
     */
    public static ApiClient createApi() {
        final String apiToken = PreferenceManager.getDefaultSharedPreferences(appContext).getString("api_token", "");
        OkHttpClientBuilder httpClient = new OkHttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // 10 s to connect, 100 s to read a response.
        httpClient.connectTimeout = Durations.checkDuration(10L, unit);
        httpClient.readTimeout = Durations.checkDuration(100L, unit);
        AuthInterceptor authInterceptor = new AuthInterceptor(0, apiToken);
        httpClient.interceptors.add(authInterceptor);
        OkHttpClient client = new OkHttpClient(httpClient);
        if (apiService == null) {
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
            urlBuilder.parse(null, "https://game-server.example/");
            HttpUrl baseUrl = urlBuilder.build();
            List pathSegments = baseUrl.pathSegments;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            Json json = new Json(0);
            converterFactories.add(new JsonConverterFactory(json));
            Executor callbackExecutor = PlatformHolder.callbackExecutor;
            Platform platform = PlatformHolder.platform;
            // Custom adapter factories (none here) are placed before the platform defaults, so
            // they are tried first.
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            List defaultAdapterFactories = platform.defaultCallAdapterFactories(callbackExecutor);
            adapterFactories.addAll(defaultAdapterFactories);
            List defaultConverterFactories = platform.defaultConverterFactories();
            int size = defaultConverterFactories.size();
            // One slot for BuiltInConverters, plus the JSON factory and the platform defaults, for
            // example 1 + 1 + size.
            int capacity = converterFactories.size() + 1 + size;
            ArrayList allConverterFactories = new ArrayList<>(capacity);
            // Converter order matters, since the first factory that accepts a type wins:
            // built-ins, then JSON, then platform defaults.
            allConverterFactories.add(new BuiltInConverters(0));
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(defaultConverterFactories);
            List converters = Collections.unmodifiableList(allConverterFactories);
            List adapters = Collections.unmodifiableList(adapterFactories);
            apiService = new Retrofit(client, baseUrl, converters, adapters);
        }
        Retrofit retrofit = apiService;
        // Validate the API interface and its super-interfaces, then build a proxy for it
        if (!ApiClient.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiClient and all its super-interfaces breadth-first. Any generic interface is
        // rejected because its method types cannot be resolved.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(ApiClient.class);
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
        // Every ApiClient call is routed through the handler backed by the cached Retrofit
        // instance.
        return (ApiClient) Proxy.newProxyInstance(ApiClient.class.getClassLoader(), new Class[]{ApiClient.class}, new RetrofitInvocationHandler(retrofit));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so createApi can read preferences without an activity context.
        appContext = getApplicationContext();
    }

}
