/*
 * Declares Retrofit GET endpoints that return RxJava observables of untyped ApiResponse bodies for
 * an id query.
 */
package com.ixnenex.karagame.business.page.result

import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.api.ApiResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ResultSegment {
    @GET("/share/round_info")
    fun getResultSegment(@Query("id") id: String): Observable<ApiResponse<Any>>

    /**
     * Omitting id uses GameManager.currentId() at call time.
     */
    @GET("/share/round_list")
    fun getResultRoundList(@Query("id") id: String = GameManager.currentId()): Observable<ApiResponse<Any>>

}
