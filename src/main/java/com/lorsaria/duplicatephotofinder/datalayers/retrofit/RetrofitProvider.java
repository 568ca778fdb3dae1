package com.lorsaria.duplicatephotofinder.datalayers.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This provider is for getting retrofit instance. The ad and consent servers' base URLs are the
 * settings ad.server.url and consent.server.url (system properties), with the servers' own
 * addresses as defaults.
 */

public class RetrofitProvider {
    private static HttpLoggingInterceptor loggingInterceptor;
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    private static Retrofit analysisRetrofit;
    private static Retrofit adRetrofit;
    private static Retrofit consentRetrofit;

    static {
        // Log messages are discarded
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * This method is for creating a service on the ad server
     *
     * @return service instance
     */

    public static <S> S createAdService(
            Class<S> serviceClass) {
        return getAdRetrofit().create(serviceClass);
    }
    public static <S> S createConsentService(
            Class<S> serviceClass) {
        return getRetrofitForConsent().create(serviceClass);
    }
    private static Retrofit getAdRetrofit() {
        if (adRetrofit != null) {
            return adRetrofit;
        }

        adRetrofit = new Retrofit
                .Builder()
                .baseUrl(System.getProperty("ad.server.url", "http://adserver.example/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return adRetrofit;
    }

    /**
     * This method is for http client intercepter to retrofit
     *
     * @return shared http client
     */
    private static OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient
                    .Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }

        return okHttpClient;
    }

    private static Retrofit getRetrofit() {
        if (retrofit != null) {
            return retrofit;
        }

        retrofit = new Retrofit
                .Builder()
                .baseUrl("http://adserver.example/")
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    private static Retrofit getRetrofitForConsent() {
        if (consentRetrofit != null) {
            return consentRetrofit;
        }

        consentRetrofit = new Retrofit
                .Builder()
                .baseUrl(System.getProperty("consent.server.url", "http://consentserver.example:8081/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return consentRetrofit;
    }

    /**
     * This Method is used to set retrofit service according to class used
     */

    public <S> S createService(
            Class<S> serviceClass) {

        return getRetrofit().create(serviceClass);
    }
}
