/*
 * Yields ViewModel creation extras, using the supplied producer's result when one is given and
 * otherwise falling back to the activity's default extras.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
