/*
 * Declares the Retrofit GET /home/entry call, whose wrapped payload stays an untyped Gson
 * JsonObject.
 */
package com.ixnenex.karagame.business.api;

import com.google.gson.JsonObject;

import io.reactivex.Maybe;

import retrofit2.http.GET;

public interface HomeEntryApi {
    @GET("/home/entry")
    Maybe<ApiResponse<JsonObject>> getHomeEntry();
}
