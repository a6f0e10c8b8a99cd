/*
 * Supplies the CreationExtras for a view model lookup: a given producer wins when it yields a
 * value, otherwise the hosting activity's default extras are used.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The return inside also exits invoke, so requireActivity is reached only when the
        // producer is null or returns null.
        this.extrasProducer?.invoke()?.also { creationExtras ->
            return creationExtras
        }
        val requireActivity: ComponentActivity = this.fragment.requireActivity()
        val defaultViewModelCreationExtras: CreationExtras = requireActivity.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }

}
