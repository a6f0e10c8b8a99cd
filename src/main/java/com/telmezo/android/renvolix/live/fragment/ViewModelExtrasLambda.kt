/*
 * Builds CreationExtras for a ViewModel request, and resolves the lazy owner only when no extras
 * producer was given.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the producer's extras when present, otherwise the owner's default extras, otherwise empty extras.
 */
class ViewModelExtrasLambda(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Returning here skips owner resolution entirely.
        extrasProducer?.invoke()?.let { return it }
        // Reading value here may create the owner on first use.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
