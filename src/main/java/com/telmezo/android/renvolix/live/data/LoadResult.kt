/*
 * A paged load outcome: Success holds data and Error holds the throwable, each tagged with page
 * and type.
 */
package com.telmezo.android.renvolix.live.data

sealed class LoadResult<T> {
    class Success<T>(val page: Int, val data: T, val type: String) : LoadResult<T>()
    class Error<T>(val page: Int, val err: Throwable, val type: String) : LoadResult<T>()
}
