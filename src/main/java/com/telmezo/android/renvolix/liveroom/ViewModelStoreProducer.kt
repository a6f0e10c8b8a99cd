/*
 * Supplies a ViewModelStore by reading it from the lazily resolved owner at call time, not at
 * construction.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
