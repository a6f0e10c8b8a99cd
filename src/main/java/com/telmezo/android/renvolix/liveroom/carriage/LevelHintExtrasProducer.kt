/*
 * Supplies creation extras for a view model lookup, preferring the given producer, then the
 * owner's default extras, then empty extras.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LevelHintExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                              private val ownerDelegate: Lazy<ViewModelStoreOwner>):
        Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras: CreationExtras? = extrasProducer?.invoke()
        // The lazy owner is forced only when the producer is null or returns null.
        return extras ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
