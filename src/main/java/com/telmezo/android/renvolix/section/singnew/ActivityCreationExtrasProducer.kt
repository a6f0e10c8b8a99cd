/*
 * Supplies CreationExtras for a view model scoped to the fragment's host activity, using the given
 * producer when there is one.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Without a producer, requireActivity throws if the fragment is not attached to an
        // activity.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
