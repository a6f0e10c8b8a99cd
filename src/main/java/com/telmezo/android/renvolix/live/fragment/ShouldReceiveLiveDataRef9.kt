/*
 * Exposes the fragment's shouldReceiveLiveData check as a function, re-evaluated on every invoke.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef9(private val receiver: BaseAvFragment<*>) : () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
