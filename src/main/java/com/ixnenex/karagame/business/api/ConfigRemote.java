/*
 * Declares the Retrofit GET /config call, which emits the wrapped Config response as a Maybe.
 */
package com.ixnenex.karagame.business.api;

import com.ixnenex.karagame.business.entity.Config;

import io.reactivex.Maybe;

import retrofit2.http.GET;

public interface ConfigRemote {
    @GET("/config")
    Maybe<ApiResponse<Config>> getConfigRemote();
}
