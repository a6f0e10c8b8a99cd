/*
 * Chooses the same fallback in one expression: the producer's extras, or the hosting activity's
 * defaults when the producer is absent or returns null.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
