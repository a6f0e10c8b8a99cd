/*
 * Returns the view model store of the lazily resolved owner. The first invoke resolves
 * ownerDelegate, and later calls reuse the cached owner.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
