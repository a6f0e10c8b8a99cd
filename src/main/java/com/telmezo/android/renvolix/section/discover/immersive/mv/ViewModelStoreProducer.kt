/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing the Lazy to initialize on the
 * first call.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
