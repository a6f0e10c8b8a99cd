/*
 * Resolves the lazy owner only when invoked and returns its ViewModelStore, delaying owner
 * creation until a store is first needed.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProvider(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
