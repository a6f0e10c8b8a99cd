/*
 * Chooses the ViewModelProvider.Factory for a lookup, preferring the lazily resolved owner's
 * default factory over the fragment's own.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory
    {
        // Reading ownerDelegate here forces the owner; if it lacks a default factory, the
        // fragment's factory is used instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
