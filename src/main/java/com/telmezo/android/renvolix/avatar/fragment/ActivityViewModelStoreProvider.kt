/*
 * Returns the host activity's ViewModelStore each time it is invoked, so the fragment only needs
 * to be attached when the call happens.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// 创建ViewModel的回调函数，AndroidX提供了fragment的默认实现。
// AvatarMallFragment中会告诉ViewModel工厂，将使用ActivityViewModel。
private class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
