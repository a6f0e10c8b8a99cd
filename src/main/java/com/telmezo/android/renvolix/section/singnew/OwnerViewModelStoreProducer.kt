/*
 * Supplies the store of a lazily resolved ViewModelStoreOwner; the first call forces the lazy
 * owner, later calls reuse it.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
