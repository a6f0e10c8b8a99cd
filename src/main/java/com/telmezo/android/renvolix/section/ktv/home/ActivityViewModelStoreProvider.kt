package com.telmezo.android.renvolix.section.ktv.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
  private val fragment: Fragment
) : () -> ViewModelStore {

  /**
   * Activity-scoped store; throws if the fragment is not attached.
   */
  override fun invoke(): ViewModelStore {
    return fragment.requireActivity().viewModelStore
  }
}
