/*
 * Wraps an owner-producing lambda and calls it again on every invoke, so no owner is cached here.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
