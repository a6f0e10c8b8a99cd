/*
 * Casts the result of an owner lambda to ViewModelStoreOwner; any other result throws
 * ClassCastException.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import androidx.lifecycle.ViewModelStoreOwner

class LevelHintOwnerProducer(private val ownerProducer: () -> Any):
        Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
