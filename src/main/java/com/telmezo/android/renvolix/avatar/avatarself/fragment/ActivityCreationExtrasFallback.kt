/*
 * Yields the CreationExtras for view models scoped to the fragment's activity, taking the caller's
 * producer when one is given.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasFallback(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras only when no producer was passed;
        // requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
