/*
 * Wraps the fragment's shouldReceiveLiveData check as a no-argument function that is evaluated
 * fresh on each call.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef12(private val receiver: BaseAvFragment<*>) : Function0<Boolean> {
    override operator fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
