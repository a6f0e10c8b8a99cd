/*
 * Supplies CreationExtras for ViewModel creation in this order. First comes the producer's result,
 * if both the producer and its result are non-null. Next come the owner's default extras, if it
 * offers them. Last comes CreationExtras.Empty.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtras2(private val extrasProducer: (() -> CreationExtras?)?, val ownerDelegate:
Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		extrasProducer?.invoke()?.let { return it }
		return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}
