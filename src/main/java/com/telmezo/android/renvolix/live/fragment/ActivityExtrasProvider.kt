package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the producer's extras, or the host activity's default creation extras when there are none. */
class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException if the fragment is detached, so only invoke
        // this once it is attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
