/*
 * Turns a producer of Any into a ViewModelStoreOwner supplier by casting, and throws
 * ClassCastException for a non-owner.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
