package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 返回宿主 Activity 级别 ViewModelStore 的提供者。
 * Activity 级别共享 ViewModel 时获取其 ViewModelStore。
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment): ()->ViewModelStore{
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
