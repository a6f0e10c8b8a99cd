/*
 * Supplies the CreationExtras used to build a view model: the given producer wins, then the
 * owner's default extras when it offers them, and CreationExtras.Empty otherwise.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ImmersiveMvFragmentExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    @Suppress("DEPRECATION")
    override fun invoke(): CreationExtras {
        // The owner is read from the lazy only when there is no producer or it returned null.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value
                .let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras }
            ?: CreationExtras.Empty
    }
}
