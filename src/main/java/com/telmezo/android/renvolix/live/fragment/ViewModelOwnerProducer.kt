/*
 * Returns the producer's result as a ViewModelStoreOwner; a null result or a result of another
 * type makes the cast throw.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner {
		return (ownerProducer() as ViewModelStoreOwner)
	}
}
