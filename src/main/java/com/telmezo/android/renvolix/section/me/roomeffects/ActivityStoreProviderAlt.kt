/*
 * Expression-bodied variant that returns the activity's ViewModelStore on each invoke, so the
 * lookup waits until it is needed.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderAlt(private val activity: ComponentActivity) : Function0<
    ViewModelStore> {
  public operator override fun invoke(): ViewModelStore = activity.viewModelStore
}
