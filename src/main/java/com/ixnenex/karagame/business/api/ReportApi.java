/*
 * Declares the Retrofit POST /report call, which sends a Report serialized as the request body and
 * gets back an untyped Object payload.
 */
package com.ixnenex.karagame.business.api;

import com.ixnenex.karagame.business.entity.Report;

import io.reactivex.Maybe;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportApi {
    @POST("/report")
    Maybe<ApiResponse<Object>> report(@Body Report report);
}
