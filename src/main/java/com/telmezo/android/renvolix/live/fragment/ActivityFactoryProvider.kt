package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Supplies the host activity's default view model factory. */
class ActivityFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {

    /**
     * Throws IllegalStateException unless the fragment is attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
