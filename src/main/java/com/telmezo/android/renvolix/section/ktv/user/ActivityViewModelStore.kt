/*
 * Lazily returns the host activity's ViewModelStore, so ViewModels come from the activity's scope
 * rather than the fragment's.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val temp = fragment
        // Throws when the fragment is detached.
        return temp.requireActivity().viewModelStore
    }
}
