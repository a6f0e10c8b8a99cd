/*
 * Declares the Retrofit GET /game/summary call. The room id and user id travel as the room_id and
 * uid query parameters, and a wrapped GameSummary comes back.
 */
package com.ixnenex.karagame.business.api;

import com.ixnenex.karagame.business.entity.GameSummary;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SummaryApi {
    @GET("/game/summary")
    Maybe<ApiResponse<GameSummary>> getResult(@Query("room_id") String roomId, @Query("uid") String uuid);
}
