/*
 * Hands the host activity's ViewModelStore to callers, so ViewModels resolved through it share
 * activity scope.
 */
package com.telmezo.android.renvolix.section.song

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only after attachment.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
