/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup, letting the lazily resolved owner
 * supply it before the fragment does.
 */
package com.telmezo.android.renvolix.section.discover.moment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            // Reading the Lazy resolves the owner on the first call and reuses the same instance
            // on later calls.
            val owner = ownerDelegate.value
            // Prefer the owner's default factory, fall back to the fragment's
            (owner as? HasDefaultViewModelProviderFactory)?.let {
                return it.defaultViewModelProviderFactory
            }
            // Reached when the owner does not implement HasDefaultViewModelProviderFactory, so the
            // fragment's default factory is returned.
            return fragment.defaultViewModelProviderFactory

        }
    }
