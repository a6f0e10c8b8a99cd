/*
 * Carries one list request's outcome, either its payload or its error, plus whether that request
 * was a refresh.
 */
package com.telmezo.android.renvolix.section.recommend

sealed class RecMvListResult private constructor(private val refresh: Boolean) {
    class Success(isRefresh: Boolean, val data: Any): RecMvListResult(isRefresh)
    class Failure(isRefresh: Boolean, val error: Throwable): RecMvListResult(isRefresh)

    val isRefresh: Boolean get() = refresh
}
