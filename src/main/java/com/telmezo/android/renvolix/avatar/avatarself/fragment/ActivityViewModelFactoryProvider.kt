/*
 * Hands back the host activity's default ViewModelProvider.Factory, so view models built with it
 * use the activity's factory.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Call only while the fragment is attached; requireActivity throws otherwise.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
