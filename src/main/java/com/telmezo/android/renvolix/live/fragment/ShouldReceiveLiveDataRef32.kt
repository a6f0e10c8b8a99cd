/*
 * Exposes the fragment's shouldReceiveLiveData check as a Function0 that is evaluated on each
 * call.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef32(private val receiver: BaseAvFragment<*>) : Function0<Boolean> {
    override operator fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
