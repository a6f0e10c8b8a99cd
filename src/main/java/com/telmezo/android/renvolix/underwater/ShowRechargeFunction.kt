/*
 * Wraps the dialog's showRecharge as a no-argument function object.
 */
package com.telmezo.android.renvolix.underwater

internal class ShowRechargeFunction(private val receiver: UnderWaterDialog) : () -> Unit {
    override fun invoke() = receiver.showRecharge()
}
