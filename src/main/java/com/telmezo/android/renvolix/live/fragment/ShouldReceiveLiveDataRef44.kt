/*
 * Turns the fragment's shouldReceiveLiveData into a callable Boolean function, re-checked every
 * invocation.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef44(private val receiver: BaseAvFragment<*>) : () -> Boolean {
    override operator fun invoke() = receiver.shouldReceiveLiveData()
}
