/*
 * Lazily hands a fragment the ViewModel factory of its host activity.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  /**
   * This is resolved on each call, so the fragment must be attached or requireActivity throws.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity()
    .defaultViewModelProviderFactory
}
