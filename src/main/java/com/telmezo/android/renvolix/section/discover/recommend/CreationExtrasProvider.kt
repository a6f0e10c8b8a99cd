/*
 * Picks the CreationExtras for a ViewModel lookup: an explicit producer first, then the owner's
 * defaults, then an empty set.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras
{
    override fun invoke(): CreationExtras
    {
        // The lazy owner is only read when no producer is given; an owner without a default
        // factory yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
