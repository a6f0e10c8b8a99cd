/*
 * Returns the host activity's ViewModelStore for a fragment on each call; requireActivity throws
 * if the fragment is not attached.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProducer constructor(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
   override operator fun invoke(): ViewModelStore {
      return fragment.requireActivity().viewModelStore
   }
}
