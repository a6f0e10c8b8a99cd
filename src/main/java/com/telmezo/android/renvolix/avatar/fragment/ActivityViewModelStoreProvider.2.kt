/*
 * Returns the activity's ViewModelStore lazily: requireActivity runs at each invoke, so the call
 * must happen while the fragment is attached, or it throws IllegalStateException.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun interface ActivityViewModelStoreProvider : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore
}

@Suppress("FunctionNaming")
internal fun ActivityViewModelStoreProvider(
    fragment: Fragment
): ActivityViewModelStoreProvider = ActivityViewModelStoreProvider {
    fragment.requireActivity().viewModelStore
}
