/*
 * Gives the ViewModelStore of the lazily resolved owner. The owner is created on the first call,
 * not at construction, and reused afterwards.
 */
package com.telmezo.android.renvolix.section.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

//获取viewModelStore
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
