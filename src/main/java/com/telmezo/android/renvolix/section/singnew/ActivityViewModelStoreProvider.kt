/*
 * Yields the host activity's ViewModelStore, so view models outlive this fragment within that
 * activity.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
