/*
 * Picks the ViewModel factory for a fragment. Reading the lazy owner creates it on the first call;
 * the owner's default factory is used if it offers one, otherwise the fragment's own.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
	Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}

}
