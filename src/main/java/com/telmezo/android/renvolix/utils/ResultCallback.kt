/*
 * Reports an outcome either as a String on success or as a nullable Throwable on failure.
 */
package com.telmezo.android.renvolix.utils

interface ResultCallback {
    fun onSuccess(local: String)
    fun onError(t: Throwable?)
}
