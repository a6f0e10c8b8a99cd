/*
 * Delegates to the supplied lambda each time it is invoked, returning whichever
 * ViewModelStoreOwner that lambda produces.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducerB(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
