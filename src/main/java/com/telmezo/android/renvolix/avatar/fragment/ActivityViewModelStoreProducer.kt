/*
 * Returns the hosting activity's ViewModelStore, so view models looked up through it are scoped to
 * the activity and outlive this fragment's own lifecycle.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.activity.ComponentActivity

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val requireActivity: ComponentActivity = this.fragment.requireActivity()
        val viewModelStore: ViewModelStore = requireActivity.viewModelStore
        return viewModelStore
    }
}
