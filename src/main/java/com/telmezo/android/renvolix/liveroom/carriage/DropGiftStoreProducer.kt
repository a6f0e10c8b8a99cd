/*
 * Returns the view model store of a lazy owner, forcing the owner's creation on the first call.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DropGiftStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
