/*
 * Supplies ViewModel creation extras for a fragment, and falls back to its host activity's
 * defaults when no producer is given.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityCreationExtras(
  private val extrasProducer: (Function0<CreationExtras>)?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  /**
   * The activity is read only when the producer is null, and requireActivity throws if the
   * fragment is detached.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
    ?: fragment.requireActivity().defaultViewModelCreationExtras
}
