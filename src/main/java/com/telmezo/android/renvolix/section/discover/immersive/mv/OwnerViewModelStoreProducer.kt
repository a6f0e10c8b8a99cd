/*
 * Returns the view model store of the lazily resolved owner; the first invoke forces the Lazy and
 * resolves the owner at that point.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
