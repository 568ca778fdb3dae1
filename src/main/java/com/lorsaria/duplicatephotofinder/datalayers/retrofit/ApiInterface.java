/*
 * Declares three Retrofit endpoints: ads fetched by app key, consent content fetched with
 * arbitrary query parameters, and a consent choice posted as a request body; each returns an
 * unexecuted Call.
 */
package com.lorsaria.duplicatephotofinder.datalayers.retrofit;

import com.lorsaria.duplicatephotofinder.datalayers.model.AdDataResponse;
import com.lorsaria.duplicatephotofinder.datalayers.model.Consent;
import com.lorsaria.duplicatephotofinder.datalayers.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * This class is for the retrofit needed interfaces
 */

public interface ApiInterface {
    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);

    @GET("/consent/privacy-policy")
    Call<Consent> getConsent(@QueryMap HashMap<String, Object> param);

    /**
     * Without a leading slash this path resolves against the base URL's path, while the two GET
     * paths above start at the host root.
     */
    @POST("consent/policy-button")
    Call<ConsentResponse> postSelection(@Body HashMap<String, Object> body);
}
