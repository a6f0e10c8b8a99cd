/*
 * Returns the host activity's default view model factory on every call; requireActivity throws if
 * the fragment is not attached.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
}
