/*
 * Supplies the ViewModel factory for a lazily resolved owner, preferring the owner's default
 * factory and falling back to the fragment's.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value here, not at construction, defers resolving the owner until the
        // factory is first requested.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        // 优先使用 owner 的默认工厂，没有时使用 Fragment 的默认工厂
        val factory: ViewModelProvider.Factory? =
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return factory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
