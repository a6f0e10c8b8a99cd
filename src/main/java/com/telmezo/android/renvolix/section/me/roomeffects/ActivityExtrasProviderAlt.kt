/*
 * Expression-bodied twin of the extras supplier: it uses the given producer, else the activity's
 * default creation extras.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProviderAlt(private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity) : Function0<CreationExtras>{
  /**
   * The elvis fires only for a null producer.
   */
  public operator override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
