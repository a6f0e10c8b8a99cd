/*
 * Lazily yields creation extras for an activity-scoped ViewModel, preferring the caller's producer
 * over the host activity's defaults.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val temp = extrasProducer
        // A null producer and a null result both fall back to the activity.
        return temp?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
