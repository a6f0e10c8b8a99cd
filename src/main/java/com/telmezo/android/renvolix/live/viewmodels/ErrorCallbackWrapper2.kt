/*
 * Forwards each error to the optional callback; a null callback drops it.
 */
package com.telmezo.android.renvolix.live.viewmodels

class ErrorCallbackWrapper2(private val errorCallBack: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        errorCallBack?.invoke(it)
    }
}
