/*
 * Supplies CreationExtras for a lazily created ViewModel. A caller-given producer wins when it
 * returns non-null. Otherwise the owner's default extras are used, or CreationExtras.Empty when
 * the owner offers none.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // ownerDelegate is only read after this line, so the owner is resolved only when the
        // producer is absent or yields null.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
