/*
 * Supplies the ViewModelStore of an owner that is resolved lazily.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * LiveRoomFragment 中 viewModels(ownerProducer) 的 store 提供者,取 ownerDelegate.value.viewModelStore。
 */
class OwnerStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    /**
     * ownerDelegate.value is read on each call rather than in the constructor, so the owner is
     * resolved only when a store is first requested.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
