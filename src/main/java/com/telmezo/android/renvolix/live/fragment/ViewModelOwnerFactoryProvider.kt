/*
 * Picks a view-model factory for a lazily resolved owner: the owner's default factory when it has
 * one, else the fragment's.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment

private class ViewModelOwnerFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>,
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first use.
        val owner = ownerDelegate.value
        return (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
