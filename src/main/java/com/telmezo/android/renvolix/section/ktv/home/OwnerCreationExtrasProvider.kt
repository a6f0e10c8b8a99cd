/*
 * Chooses CreationExtras for a ViewModel lookup in priority order: the producer's result, then the
 * owner's default extras, then empty extras.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        // The lazy owner is resolved only when no producer is given, and an owner without a
        // default factory yields CreationExtras.Empty.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
