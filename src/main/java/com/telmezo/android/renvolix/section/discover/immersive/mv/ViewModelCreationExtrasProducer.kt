/*
 * Resolves CreationExtras for ViewModel creation through a three-step fallback.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A non-null extrasProducer always wins; otherwise the lazy owner's default extras are
        // used when it implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty
        // when neither applies.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
