/*
 * Wraps the fragment's shouldReceiveLiveData check as a function and returns its current value on
 * each invoke.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef52(private val receiver: BaseAvFragment<*>) : Function0<Boolean> {
    override operator fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
