package com.telmezo.android.renvolix.section.ktv.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

  /**
   * Activity's default factory; throws IllegalStateException if the fragment is detached.
   */
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
