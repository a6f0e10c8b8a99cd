/*
 * Supplies the factory for a lazily resolved ViewModelStoreOwner. The owner is read on each call,
 * and its default factory is used when it has one; otherwise the fragment's default factory is
 * used.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 为 viewModels 提供 ViewModelProvider.Factory，优先使用 owner 的默认工厂
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner, so invoke must run only once that owner can be
        // resolved.
        val owner = ownerDelegate.value

        // 转换为HasDefaultViewModelProviderFactory并获取工厂
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
