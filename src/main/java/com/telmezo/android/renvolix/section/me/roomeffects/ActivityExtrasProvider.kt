/*
 * Supplies ViewModel creation extras: the caller's producer when one is given, otherwise the
 * activity's default extras.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity) : Function0<CreationExtras> {
  public operator override fun invoke(): CreationExtras {
    // The fallback applies only when the producer itself is null.
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
