/*
 * Supplies CreationExtras for a ViewModel lookup: the producer's result when a producer is given,
 * otherwise the hosting activity's default extras.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : () -> CreationExtras {

    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
