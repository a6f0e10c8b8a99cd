/*
 * Supplies view model creation extras lazily, preferring the caller's producer and falling back to
 * the activity's default extras when none is given.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                             private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
