/*
 * Lazily returns the host activity's default ViewModel factory, so ViewModels are created against
 * the activity.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val temp = fragment
        // requireActivity throws if the fragment is detached when invoked.
        return temp.requireActivity().defaultViewModelProviderFactory
    }
}
