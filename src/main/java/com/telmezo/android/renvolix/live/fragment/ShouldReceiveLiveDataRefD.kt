/*
 * Presents the fragment's shouldReceiveLiveData check as a Boolean function, asked afresh each
 * call.
 */
package com.telmezo.android.renvolix.live.fragment

private class ShouldReceiveLiveDataRefD(private val receiver: LiveFragment) : () -> Boolean {
    override fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
