/*
 * Produces the CreationExtras for a ViewModel lookup: the supplied producer wins when it returns
 * non-null, otherwise the owner's default extras, or Empty when the owner offers none.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

	class CreationExtrasProducer(
		private val extrasProducer: (() -> CreationExtras)?,
		private val ownerDelegate: Lazy<ViewModelStoreOwner>
	) : Function0<CreationExtras> {
		override fun invoke(): CreationExtras {
			extrasProducer?.invoke()?.let { return it }
			// The owner Lazy is resolved only when the producer is absent or returns null.
			val owner = ownerDelegate.value
			return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
				?: CreationExtras.Empty
		}
	}
