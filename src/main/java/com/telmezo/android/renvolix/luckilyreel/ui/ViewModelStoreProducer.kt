/*
 * Returns the lazily resolved owner's ViewModelStore, so the owner is created on the first invoke
 * and reused afterwards.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
        kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
