/*
 * Supplies the CreationExtras for a view model. It returns the given producer's result when a
 * producer is set, and otherwise the host activity's default extras.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {
    /**
     * requireActivity throws when the fragment is not attached, so this should only be called
     * after attach.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity()
            .defaultViewModelCreationExtras
}
