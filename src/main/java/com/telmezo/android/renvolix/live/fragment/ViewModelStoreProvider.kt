/*
 * Supplies the view model store of a lazily resolved owner, resolving that owner on the first
 * invoke.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
