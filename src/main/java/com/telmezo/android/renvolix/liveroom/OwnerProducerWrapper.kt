/*
 * Forwards each call to the wrapped owner producer, so whether the owner is new or cached depends
 * on that producer.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerWrapper(private val ownerProducer: () -> ViewModelStoreOwner) :
        () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
