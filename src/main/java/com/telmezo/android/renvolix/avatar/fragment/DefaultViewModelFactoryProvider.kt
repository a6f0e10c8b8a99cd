/*
 * Does the same lookup as DefaultViewModelFactoryLookup: each call returns the host activity's
 * default ViewModelProvider.Factory, read at call time rather than captured at construction.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// 创建ViewModel的回调函数，AndroidX提供了fragment的默认实现。
// AvatarMallFragment中会告诉ViewModel工厂，将使用ActivityViewModel。
public class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
