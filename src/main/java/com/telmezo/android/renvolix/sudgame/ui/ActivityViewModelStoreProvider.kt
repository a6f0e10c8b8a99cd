/*
 * Supplies the host activity's ViewModelStore, so view models are shared at activity scope; throws
 * if the fragment is detached.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
