/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared with
 * that activity and its other fragments.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
