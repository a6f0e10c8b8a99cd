/*
 * Scopes ViewModels to the host activity by returning its ViewModelStore, read at invoke time from
 * an attached fragment.
 */
package com.telmezo.android.renvolix.section.singsing

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducerB(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
