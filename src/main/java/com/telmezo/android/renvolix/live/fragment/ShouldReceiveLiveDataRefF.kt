/*
 * Makes the fragment's shouldReceiveLiveData check a Boolean function, read anew on each call.
 */
package com.telmezo.android.renvolix.live.fragment

private class ShouldReceiveLiveDataRefF(private val receiver: LiveFragment) : () -> Boolean {
    override fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
