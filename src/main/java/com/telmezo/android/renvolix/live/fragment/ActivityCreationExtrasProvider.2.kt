/*
 * Supplies view-model creation extras from the given producer, falling back to the host activity's
 * default extras.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment

private class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val fragment: Fragment,
) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    /**
     * A null producer, or one returning null, selects the activity's extras; requireActivity
     * throws if the fragment is unattached.
     */
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
