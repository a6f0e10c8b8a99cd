/*
 * Gives the fragment's shouldReceiveLiveData check as a Boolean function, computed again per
 * invocation.
 */
package com.telmezo.android.renvolix.live.fragment

private class ShouldReceiveLiveDataRefE(private val receiver: LiveFragment) : () -> Boolean {
    override fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
