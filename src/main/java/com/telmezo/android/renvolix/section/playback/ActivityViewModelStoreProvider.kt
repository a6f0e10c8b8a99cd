/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive the fragment
 * itself.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
