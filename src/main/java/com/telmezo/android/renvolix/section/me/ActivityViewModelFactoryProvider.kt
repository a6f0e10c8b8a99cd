package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 返回宿主 Activity 级别 ViewModelProvider.Factory 的提供者。
 * Activity 级别共享 ViewModel 时获取其 Factory。
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment): ()->ViewModelProvider.Factory{
    /**
     * Requires an attached fragment; returns the activity's default factory, not the fragment's.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
