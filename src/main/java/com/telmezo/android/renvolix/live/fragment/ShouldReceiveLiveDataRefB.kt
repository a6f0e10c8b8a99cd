/*
 * Exposes the fragment's shouldReceiveLiveData check as a Boolean function, queried on each call.
 */
package com.telmezo.android.renvolix.live.fragment

private class ShouldReceiveLiveDataRefB(private val receiver: LiveFragment) : () -> Boolean {
    override fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
