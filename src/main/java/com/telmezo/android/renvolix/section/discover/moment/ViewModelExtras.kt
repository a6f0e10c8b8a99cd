/*
 * Supplies the CreationExtras used to build a ViewModel. A non-null result from the given producer
 * wins. Otherwise the lazily resolved owner's default extras are used, and CreationExtras.Empty is
 * the final fallback.
 */
package com.telmezo.android.renvolix.section.discover.moment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ViewModelExtras(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        var defaultViewModelCreationExtras: CreationExtras? = extrasProducer?.invoke()
        if (defaultViewModelCreationExtras != null) {
            return defaultViewModelCreationExtras
        }
        // The owner delegate is only read when the producer is missing or returns null, so a
        // non-null producer result never forces the lazy owner.
        val owner = ownerDelegate.value
        defaultViewModelCreationExtras = when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> null
        }
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
