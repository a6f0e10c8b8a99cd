package com.ixnenex.karagame.business.api;

import com.google.gson.n;

import io.reactivex.m;

import retrofit2.http.GET;

public interface HomeEntryApi {
    /**
     * Like /config, this path is rooted at the base URL's host by its leading slash.
     */
    @GET("/home/entry")
    m<ApiResponse<n>> getHomeEntry();
}
