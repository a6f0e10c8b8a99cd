/*
 * Returns the activity's view-model store on each call, read from the activity at call time.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
