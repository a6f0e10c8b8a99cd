/*
 * Lazy source of CreationExtras for ViewModel creation that prefers a caller-supplied producer
 * over the activity's own defaults.
 */
package com.telmezo.android.renvolix.section.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProviderAlt(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Without a producer, defaultViewModelCreationExtras is read from the activity at
        // invocation time.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
