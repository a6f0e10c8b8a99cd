/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A non-owner result throws ClassCastException.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
