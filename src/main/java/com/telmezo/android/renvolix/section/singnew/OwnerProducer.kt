/*
 * Forwards to the wrapped owner producer, calling it afresh on each invoke without caching the
 * result.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
