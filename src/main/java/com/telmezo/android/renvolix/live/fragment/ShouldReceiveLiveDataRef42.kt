/*
 * Exposes the fragment's shouldReceiveLiveData check as a Function0 whose result is computed per
 * call.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef42(private val receiver: BaseAvFragment<*>) : Function0<Boolean> {
    override operator fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
