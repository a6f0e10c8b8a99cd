/*
 * Exposes the fragment's shouldReceiveLiveData check as a no-argument function that is re-read
 * every time.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef72(private val receiver: BaseAvFragment<*>) : Function0<Boolean> {
    override operator fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
