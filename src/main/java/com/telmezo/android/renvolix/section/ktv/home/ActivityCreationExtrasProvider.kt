package com.telmezo.android.renvolix.section.ktv.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {

  /**
   * A given producer wins; otherwise the activity's defaults, which throws when detached.
   */
  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
