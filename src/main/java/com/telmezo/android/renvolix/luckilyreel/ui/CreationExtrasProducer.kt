/*
 * Produces the CreationExtras used to build a view model: extras from the caller win, then the
 * owner's default extras, and CreationExtras.Empty when the owner offers no defaults.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
        kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val cet = extrasProducer?.invoke()
        if (cet != null) return cet
        // Reading the lazy owner here means it is resolved only when no explicit extras were
        // supplied.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
