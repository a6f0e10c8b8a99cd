package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Each invoke recomputes the extras; nothing is cached between calls.
 */
internal fun interface ActivityCreationExtrasProvider : () -> CreationExtras {
    override operator fun invoke(): CreationExtras
}

/**
 * Shares the interface's name so call sites read like a constructor.
 */
@Suppress("FunctionNaming")
internal fun ActivityCreationExtrasProvider(
    fragment: Fragment,
    extrasProducer: (() -> CreationExtras)?
): ActivityCreationExtrasProvider = ActivityCreationExtrasProvider {
    // Falls back to the activity's default extras when no producer gives any.
    extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
