/*
 * Ignores the success payload, whatever its type, and only calls onSuccess.
 */
package com.telmezo.android.renvolix.common.gift

internal class FreeGiftSuccessHandler(private val onSuccess: () -> Unit) : (Any) -> Unit {
    override fun invoke(it: Any) {
        onSuccess()
    }
}
