/*
 * Returns the host activity's view-model store, so view models taken from it live at activity
 * scope.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment

private class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore =
        fragment.requireActivity().viewModelStore
}
