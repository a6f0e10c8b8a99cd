package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // With the activity's store, view models outlive this fragment and are shared with sibling
        // fragments.
        return fragment.requireActivity().viewModelStore
    }
}
