/*
 * Adapts an owner-producing lambda to a function object; each invoke calls ownerProducer again
 * instead of caching its result.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
