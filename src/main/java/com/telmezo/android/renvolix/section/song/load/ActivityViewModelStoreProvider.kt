/*
 * Returns the host activity's ViewModelStore, so view models built from it are shared at activity
 * scope.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
