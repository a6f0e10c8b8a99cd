/*
 * Discards the result and runs the optional success action if it is set, the same as
 * InviteSuccessCallbackInvoker.
 */
package com.telmezo.android.renvolix.section.ktv.user

internal class SuccessCallbackInvoker(private val success: (() -> Unit)?) : (Any) -> Unit {
    override fun invoke(it: Any) {
        success?.invoke()
    }
}
