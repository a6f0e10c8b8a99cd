/*
 * Exposes the fragment's shouldReceiveLiveData result through a plain () -> Boolean function.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ShouldReceiveLiveDataRef33(private val receiver: BaseAvFragment<*>): () -> Boolean {
    override fun invoke(): Boolean {
        return receiver.shouldReceiveLiveData()
    }
}
