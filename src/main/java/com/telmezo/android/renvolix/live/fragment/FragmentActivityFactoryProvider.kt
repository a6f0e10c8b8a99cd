/*
 * Hands out the host activity's default view-model factory on each call; requireActivity throws
 * when the fragment is unattached.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment

private class FragmentActivityFactoryProvider(private val fragment: Fragment) :
    () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
