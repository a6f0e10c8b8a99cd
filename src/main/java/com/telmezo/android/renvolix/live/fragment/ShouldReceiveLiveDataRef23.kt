/*
 * Wraps the fragment's shouldReceiveLiveData as a no-argument Boolean function, re-evaluated each
 * call.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef23(private val receiver: BaseAvFragment<*>) : () -> Boolean {
    override operator fun invoke() = receiver.shouldReceiveLiveData()
}
