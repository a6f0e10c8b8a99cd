/*
 * Passes each throwable unchanged to an optional failure handler, and ignores it when there is
 * none.
 */
package com.telmezo.android.renvolix.section.ad

internal class ErrorForwarder(
    private val failed: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        failed?.invoke(e)
    }
}
