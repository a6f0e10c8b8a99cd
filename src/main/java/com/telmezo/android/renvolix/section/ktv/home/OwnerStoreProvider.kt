/*
 * Casts the producer's result to ViewModelStoreOwner on every call, so a null or non-owner result
 * makes the cast throw.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerProducer: () -> Any?) :
    Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
