/*
 * Success callback that ignores the unwrapped result and runs the optional success action only
 * when one was given.
 */
package com.telmezo.android.renvolix.section.ktv.user

internal class InviteSuccessCallbackInvoker(private val success: (() -> Unit)?) : (Any) -> Unit {
    override fun invoke(it: Any) {
        success?.invoke()
    }
}
