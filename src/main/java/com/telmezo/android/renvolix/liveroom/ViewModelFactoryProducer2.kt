/*
 * Chooses the ViewModelProvider.Factory for a lookup: the lazily resolved owner's default factory
 * if the owner provides one, otherwise the given fragment's default factory.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

//Custom Producer for ViewModelProvider.Factory based on ownerDelegate
class ViewModelFactoryProducer2(private val viewModelsFragment: Fragment,private val ownerDelegate : Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The first read resolves the owner; later calls reuse that same instance.
        val viewModelStoreOwner = ownerDelegate.value
        return (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
    }

}
