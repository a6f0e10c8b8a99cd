/*
 * Picks the ViewModelProvider.Factory for a ViewModel: the lazy owner's default factory when it
 * has one, else the fragment's default factory.
 */
package com.telmezo.android.renvolix.underwater

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentFactoryResolver(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // 优先使用 owner 的默认工厂
        // 再使用 fragment 的默认工厂
        val owner = ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory casts to null, so
        // the fragment's factory is used.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
