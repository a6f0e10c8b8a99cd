/*
 * Yields creation extras for ViewModel lookup: the optional producer's output if present, else the
 * activity's defaultViewModelCreationExtras, read on each call.
 */
package com.telmezo.android.renvolix.live

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LiveActivityDefaultExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
