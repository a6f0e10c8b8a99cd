/*
 * Supplies the host activity's ViewModelStore through a function interface, read on every invoke,
 * so ViewModels kept in it are scoped to the activity rather than the fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun interface ActivityViewModelStoreFactory : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore
}

@Suppress("FunctionNaming")
internal fun ActivityViewModelStoreFactory(fragment: Fragment): ActivityViewModelStoreFactory =
    ActivityViewModelStoreFactory {
        fragment.requireActivity().viewModelStore
    }
