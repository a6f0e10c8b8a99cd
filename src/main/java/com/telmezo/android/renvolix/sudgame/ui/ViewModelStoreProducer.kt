/*
 * Returns the ViewModelStore of the owner from the lazy delegate, which is resolved on first call
 * and reused afterwards.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
