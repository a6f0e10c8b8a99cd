/*
 * Supplies view model creation extras, using the producer's result when there is one and otherwise
 * the host activity's defaults.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                                     private val fragment: Fragment) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a null result both fall through to the activity default.
        extrasProducer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
