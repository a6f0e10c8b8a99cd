/*
 * Supplies ViewModel creation extras as a function object. It returns the given producer's result
 * when a producer was passed, and otherwise the activity's default extras.
 */
package com.telmezo.android.renvolix.section.singnew

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

 class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The fallback depends only on whether the producer is null; the producer's result is
        // non-null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
