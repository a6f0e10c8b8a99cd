package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

/**
 * Supplies CreationExtras for activity-scoped ViewModels; the activity fallback calls
 * requireActivity, which throws if the fragment is not attached.
 */
class ActivityCreationExtrasProducer constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
   override operator fun invoke(): CreationExtras {
      // Falls back to the activity's default extras when no producer is given or it yields null
      return extrasProducer?.invoke()
         ?: fragment.requireActivity().defaultViewModelCreationExtras
   }
}
