/*
 * Receives one request's outcome: the response value, or an error text.
 */
package com.telmezo.android.renvolix.common.base

interface NetCallBack<T> {
    fun onSuccess(resp: T)
    fun onError(errorMsg: String)
}
