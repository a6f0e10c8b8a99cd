/*
 * Wraps an owner-producing lambda as a function object. Each invoke calls the lambda again, with
 * no caching.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
