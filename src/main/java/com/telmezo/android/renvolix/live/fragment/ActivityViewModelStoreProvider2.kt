/*
 * Returns the host activity's view-model store, so view models obtained through it are shared at
 * activity scope.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
