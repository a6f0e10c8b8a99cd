/*
 * Forwards each call to the wrapped producer, so the owner is fetched anew rather than cached.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    private val ownerProducer = ownerProducer
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
