/*
 * Supplies ViewModel creation extras from the given producer when one is set, otherwise the host
 * activity's default extras for the fragment.
 */
package com.telmezo.android.renvolix.section.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras )?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
