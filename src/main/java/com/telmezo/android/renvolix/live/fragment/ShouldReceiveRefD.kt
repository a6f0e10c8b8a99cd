/*
 * Reads the fragment's shouldReceiveLiveData() on every call, so the answer tracks current state.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveRefD(
    private val receiver: LiveFragment,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
