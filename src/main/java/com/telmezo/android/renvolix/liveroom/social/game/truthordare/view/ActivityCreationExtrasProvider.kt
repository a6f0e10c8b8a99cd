/*
 * Supplies CreationExtras for a fragment's view models, using the given producer when present and
 * otherwise the host activity's defaults.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                                             private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
