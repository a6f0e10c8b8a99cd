/*
 * Returns the ViewModelStore of a lazily resolved owner. The first call forces the Lazy, so the
 * owner must be available by then.
 */
package com.telmezo.android.renvolix.section.discover.moment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class MomentFragmentR(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val vmOwner = ownerDelegate.value
        val vm = vmOwner.viewModelStore
        return vm
    }
}
