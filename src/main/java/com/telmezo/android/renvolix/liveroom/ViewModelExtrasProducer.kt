/*
 * Supplies CreationExtras for view model creation. An explicit extras producer is used first, then
 * the owner's default extras, and CreationExtras.Empty as the last fallback.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // ownerDelegate.value is read only when extrasProducer is null, so the lazy owner is not
        // resolved otherwise.
        return extrasProducer?.invoke()
                ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
