/*
 * Adapts an optional no-argument callback into a one-argument success handler and ignores the
 * result value; a null callback does nothing.
 */
package com.telmezo.android.renvolix.section.ktv.user

//成功回调
internal class SuccessCallbackAdapter(private val success: (() -> Unit)?) : (Any) -> Unit {
    override fun invoke(it: Any) {
        success?.invoke()
    }
}
