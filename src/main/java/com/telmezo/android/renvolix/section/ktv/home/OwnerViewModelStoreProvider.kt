package com.telmezo.android.renvolix.section.ktv.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProvider(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

  /**
   * Reading the Lazy resolves the owner on first store access.
   */
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
