/*
 * Wraps the fragment's shouldReceiveLiveData check as a function and re-reads it on every invoke.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef2(private val receiver: BaseAvFragment<*>) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
