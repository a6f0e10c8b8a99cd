/*
 * Wraps an owner producer as a function object; each call runs the wrapped producer again rather
 * than caching its owner.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
        private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
