/*
 * Gives the host activity's ViewModelStore, so view models kept there belong to the activity, not
 * the fragment.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider2(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached.
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
