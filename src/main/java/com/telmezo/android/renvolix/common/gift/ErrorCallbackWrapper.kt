package com.telmezo.android.renvolix.common.gift

/**
 * Wraps an error lambda as a function object that forwards each Throwable unchanged.
 */
internal class ErrorCallbackWrapper(private val errorCallBack: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        errorCallBack(ex)
    }
}
