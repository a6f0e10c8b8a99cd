/*
 * Runs the producer and casts its result to ViewModelStoreOwner. A null result or another type
 * throws.
 */
package com.telmezo.android.renvolix.underwater

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner

}
