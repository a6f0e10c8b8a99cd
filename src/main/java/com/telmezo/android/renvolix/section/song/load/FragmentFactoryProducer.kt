/*
 * Picks the ViewModel factory: the owner's own default factory when it implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

	class FragmentFactoryProducer(
		private val fragment: Fragment,
		private val ownerDelegate: Lazy<ViewModelStoreOwner>
	) : Function0<ViewModelProvider.Factory> {
		override fun invoke(): ViewModelProvider.Factory {
			// The owner is resolved when invoke runs, not when this object is built.
			val owner = ownerDelegate.value
			return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
				?: fragment.defaultViewModelProviderFactory
		}
	}
