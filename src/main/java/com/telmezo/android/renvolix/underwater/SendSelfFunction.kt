/*
 * Wraps the dialog's sendSelf as a no-argument function object.
 */
package com.telmezo.android.renvolix.underwater

internal class SendSelfFunction(private val receiver: UnderWaterDialog) : () -> Unit {
    override fun invoke() = receiver.sendSelf()
}
