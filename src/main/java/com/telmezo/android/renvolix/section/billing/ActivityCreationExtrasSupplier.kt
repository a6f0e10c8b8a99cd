/*
 * Supplies the CreationExtras for an activity-scoped ViewModel lookup from a fragment. The given
 * producer's result is used when it is non-null; otherwise the host activity's default extras are
 * used.
 */
package com.telmezo.android.renvolix.section.billing

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras?)?,
                                             private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached, so invoke this only while it is
        // attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
