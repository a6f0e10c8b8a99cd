/*
 * Supplies CreationExtras for creating a view model: the given producer's result when there is
 * one, otherwise the host activity's default extras.
 */
package com.telmezo.android.renvolix.section.singsing

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            // This check handles a producer that returns null despite its declared non-null type.
            if (extras != null) {
                return extras
            }
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
