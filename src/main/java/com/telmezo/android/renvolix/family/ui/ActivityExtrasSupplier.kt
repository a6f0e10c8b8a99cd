/*
 * Supplies view-model creation extras, taking them from the optional producer when present and
 * falling back to the activity's default extras.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasSupplier(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val extras = extrasProducer?.invoke()

    return if (extras != null) {
      extras
    } else {
      activity.getDefaultViewModelCreationExtras()
    }
  }
}
