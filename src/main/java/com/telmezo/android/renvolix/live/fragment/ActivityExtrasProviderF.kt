/*
 * Supplies ViewModel creation extras: the given producer's result when one is set, otherwise the
 * hosting activity's defaults.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProviderF(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity fallback uses requireActivity, which throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
