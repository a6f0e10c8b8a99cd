/*
 * Returns, on each call, the host activity's default ViewModel factory.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    private val fragment = fragment

    override fun invoke(): ViewModelProvider.Factory {
        // Throws if called while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
