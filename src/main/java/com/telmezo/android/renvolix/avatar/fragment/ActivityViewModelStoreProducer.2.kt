/*
 * Hands out the host activity's ViewModelStore, so view models kept there are shared across the
 * activity instead of being tied to one fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer
(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val requireActivity: ComponentActivity = this.fragment.requireActivity()
        val viewModelStore: ViewModelStore = requireActivity.viewModelStore
        return viewModelStore
    }
}
