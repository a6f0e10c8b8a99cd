/*
 * Presents shouldReceiveLiveData as a Boolean-returning function, checking the fragment afresh on
 * each call.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef34(private val receiver: BaseAvFragment<*>) : () -> Boolean {
    override operator fun invoke() = receiver.shouldReceiveLiveData()
}
