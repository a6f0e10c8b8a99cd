/*
 * Wraps an owner-producing lambda and calls it again on every invoke, without caching the result.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
