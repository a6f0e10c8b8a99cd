/*
 * Returns the ViewModelStore of the lazily resolved owner, creating that owner on the first call
 * and reusing it afterwards.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

//Custom producer based on ownerDelegate
class ViewModelStoreProducer2(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () ->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
