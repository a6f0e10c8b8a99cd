/*
 * Supplies ViewModel CreationExtras on demand: the producer's result when a producer is given,
 * otherwise the activity's defaultViewModelCreationExtras, read on each call.
 */
package com.telmezo.android.renvolix.section.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
            (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
}
