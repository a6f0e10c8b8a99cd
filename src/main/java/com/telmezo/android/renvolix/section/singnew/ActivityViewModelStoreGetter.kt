/*
 * Returns the host activity's ViewModelStore on each call, placing view models in activity scope.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
