/*
 * Returns the caller's extras when a producer is given, else the host activity's default creation
 * extras; requireActivity throws if the fragment is detached.
 */
package com.telmezo.android.renvolix.sudgame.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () ->
CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity()
        .defaultViewModelCreationExtras
}
