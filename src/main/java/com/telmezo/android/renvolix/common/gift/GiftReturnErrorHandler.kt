/*
 * Wraps an error lambda as a function object that forwards each Throwable unchanged.
 */
package com.telmezo.android.renvolix.common.gift

internal class GiftReturnErrorHandler(private val errorCallBack: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        errorCallBack(ex)
    }
}
