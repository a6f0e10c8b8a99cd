/*
 * Supplies view model creation extras lazily: each call uses the extras from the given producer,
 * and falls back to the activity's default extras when no producer was passed.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies [CreationExtras] from [extrasProducer], falling back to the activity's defaults.
 */
class ActivityExtrasDelegate(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A local copy lets the null check smart-cast the producer to a callable function.
        val extrasProducer = extrasProducer
        return if (extrasProducer != null) {
            extrasProducer() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }

}
