/*
 * Returns the viewModelStore of the owner held in the Lazy, resolving that owner on first invoke,
 * just as OwnerViewModelStoreProducer does.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreFromOwnerProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
