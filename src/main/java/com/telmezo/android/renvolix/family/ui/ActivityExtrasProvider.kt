/*
 * Supplies view-model creation extras, using the given producer when one exists and otherwise the
 * activity's default creation extras.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasProvider(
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
