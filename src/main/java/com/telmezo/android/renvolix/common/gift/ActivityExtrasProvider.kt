/*
 * Supplies view-model creation extras for a fragment: a given producer's result wins, otherwise
 * the hosting activity's defaults, which needs the fragment attached.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProvider(
    val extrasProducer: (() -> CreationExtras)?,
    val fragment: Fragment
) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
