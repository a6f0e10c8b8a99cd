/*
 * Returns the caller's CreationExtras when a producer is given, otherwise the activity's default
 * extras, resolved on each invocation.
 */
package com.telmezo.android.renvolix.section.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
