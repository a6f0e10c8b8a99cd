/*
 * Exposes the fragment's shouldReceiveLiveData check as a Boolean function, evaluated per call.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef10(private val receiver: BaseAvFragment<*>) : () -> Boolean {
    override operator fun invoke() = receiver.shouldReceiveLiveData()
}
