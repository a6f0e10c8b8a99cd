/*
 * Supplies the host activity's ViewModelStore for a fragment, so ViewModels obtained through it
 * are shared at activity scope.
 */
package com.telmezo.android.renvolix.section.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
