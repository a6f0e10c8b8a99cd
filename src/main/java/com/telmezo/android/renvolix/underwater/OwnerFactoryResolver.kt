/*
 * Resolves the ViewModelProvider.Factory from the lazy owner's default factory, falling back to
 * the fragment's default factory, the same as FragmentFactoryResolver.
 */
package com.telmezo.android.renvolix.underwater

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryResolver(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // 优先使用 owner 的默认工厂
        // 再使用 fragment 的默认工厂
        val owner = ownerDelegate.value
        // Owners without a default factory fall back to the fragment.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
