package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producerResult = extrasProducer?.invoke()
        // The producer's extras win, and only a null producer falls back to the activity's
        // defaults.
        return producerResult ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
