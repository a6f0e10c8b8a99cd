/*
 * Result of a cursor-based load: Success holds cursor and data, Error holds cursor and throwable.
 */
package com.telmezo.android.renvolix.data.bean

sealed class LoadCursorResult<T> {
    class Success<T>(val cursor: Long, val data: T) : LoadCursorResult<T>()
    class Error<T>(val cursor: Long, val err: Throwable) : LoadCursorResult<T>()
}
