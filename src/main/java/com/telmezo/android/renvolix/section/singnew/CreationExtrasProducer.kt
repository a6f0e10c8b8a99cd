package com.telmezo.android.renvolix.section.singnew

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Turns an optional, possibly null extras supplier into the non-null producer that ViewModel
 * lookup takes.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    // Falls back to the activity's default extras when no producer is given or it yields null.
    override fun invoke(): CreationExtras = extrasProducer?.let { it() } ?: activity.defaultViewModelCreationExtras
}
