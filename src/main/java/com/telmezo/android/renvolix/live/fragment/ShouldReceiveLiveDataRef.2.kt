/*
 * Wraps the fragment's shouldReceiveLiveData check as a no-argument Boolean function, evaluated
 * per call.
 */
package com.telmezo.android.renvolix.live.fragment

private class ShouldReceiveLiveDataRef(private val receiver: LiveFragment) : () -> Boolean {
    override fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
