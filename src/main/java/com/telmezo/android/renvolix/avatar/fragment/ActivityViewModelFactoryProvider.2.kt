/*
 * Wraps the host activity's default ViewModel factory in a function interface; the activity is
 * looked up on each invoke, so calling it while the fragment is detached makes requireActivity
 * throw.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal fun interface ActivityViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory
}

@Suppress("FunctionNaming")
internal fun ActivityViewModelFactoryProvider(
    fragment: Fragment
): ActivityViewModelFactoryProvider = ActivityViewModelFactoryProvider {
    fragment.requireActivity().defaultViewModelProviderFactory
}
