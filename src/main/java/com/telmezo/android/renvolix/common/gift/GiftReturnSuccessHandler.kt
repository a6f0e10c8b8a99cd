/*
 * Ignores the success payload, whatever its type, and only calls successCallBack.
 */
package com.telmezo.android.renvolix.common.gift

internal class GiftReturnSuccessHandler(private val successCallBack: () -> Unit) : (Any) -> Unit {
    override fun invoke(it: Any) {
        successCallBack()
    }
}
