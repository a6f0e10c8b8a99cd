/*
 * Wraps a ViewModelStoreOwner supplier and delegates each call to it, so the owner is resolved
 * only when invoked.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
