/*
 * Returns the hosting activity's ViewModelStore, so ViewModels obtained through it live as long as
 * that activity.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
  private val fragment: Fragment
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
