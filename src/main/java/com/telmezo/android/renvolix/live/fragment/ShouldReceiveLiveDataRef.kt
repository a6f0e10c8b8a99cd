/*
 * Wraps the fragment's shouldReceiveLiveData check as a no-argument Boolean function.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef(private val receiver: BaseAvFragment<*>): () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
