/*
 * Returns the activity's default ViewModel factory, read afresh on each call rather than captured
 * when this object is built.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity) : Function0<
    ViewModelProvider.Factory> {
  public operator override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
