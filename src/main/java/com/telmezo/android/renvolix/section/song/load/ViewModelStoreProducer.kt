/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the Lazy on the first invoke.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

	class ViewModelStoreProducer(
		private val ownerDelegate: Lazy<ViewModelStoreOwner>
	) : Function0<ViewModelStore> {
		override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
	}
