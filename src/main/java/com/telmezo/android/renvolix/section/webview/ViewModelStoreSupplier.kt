/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call initializes the Lazy,
 * and later calls reuse that same owner.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
