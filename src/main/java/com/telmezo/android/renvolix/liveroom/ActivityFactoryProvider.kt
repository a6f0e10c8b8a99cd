package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * LiveRoomFragment 中 activityViewModels 的 factoryProducer。
 * 取宿主 Activity 的 defaultViewModelProviderFactory。
 */
class ActivityFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    /**
     * The Activity is resolved on each call, so this throws IllegalStateException if the fragment
     * is detached at that moment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
