/*
 * Turns the fragment's shouldReceiveLiveData check into a Boolean function, re-evaluated on every
 * call.
 */
package com.telmezo.android.renvolix.live.fragment

private class ShouldReceiveLiveDataRefC(private val receiver: LiveFragment) : () -> Boolean {
    override fun invoke(): Boolean = receiver.shouldReceiveLiveData()
}
